/*
 * Drives SearchActivity through hot words, history, empty input, a tab per type of result and
 * paging inside one tab. open() builds a new activity into the search field and answers the
 * history call. The other helpers act on whichever activity open() made last. type() fills
 * et_search and fires the keyboard's search action, and results() answers SearchAll and lets the
 * main looper run. tab(i) reaches the RecyclerView inside the pager's i-th page. Each test logs in
 * with its own phone number, so its search history starts empty.
 */
package com.norritra.greenlightpi.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.ArticleInfoActivity;
import com.norritra.greenlightpi.activity.DrawingInfoActivity;
import com.norritra.greenlightpi.activity.OtherDataActivity;
import com.norritra.greenlightpi.activity.SearchActivity;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/**
 * Global search: hot words, history and clearing it, a tab per type of result, each
 * result opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends Screens {

    /**
     * Replaced by every open(); type, results and tab always work on the latest activity.
     */
    private SearchActivity search;

    private SearchActivity open() {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        answer(server, "SearchApi/MySearchHistory");
        return search;
    }

    /** Types the keyword and presses the keyboard's search key. */
    private void type(String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private void searchFor(String keyword) {
        type(keyword);
        results();
    }

    private void results() {
        answer(server, "SearchApi/SearchAll");
        // Idling the main looper for 100 ms runs tasks posted with a delay of up to 100 ms, so the
        // tabs are built before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private RecyclerView tab(int index) {
        ViewPager pager = search.findViewById(R.id.view_pager);
        // getItem(index) must return a page whose view has already been created; a null view here
        // throws NullPointerException.
        return ((MyPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void aSearchShowsATabPerTypeAndOpensItsResults() {
        int userId = id(logIn(server, "13900130021"));
        open();
        assertEquals(Arrays.asList("绘本", "积木", "睡前", "辅食"), texts(search.findViewById(R.id.flow_layout_hot_search)));
        assertEquals(Collections.emptyList(), texts(search.findViewById(R.id.flow_layout_history_search)));

        // Only whitespace counts as empty: the screen shows a toast, and no SearchAll needs
        // answering.
        type("  ");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        // Tapping a hot word starts a search the same way typing does, so results() follows it.
        tap(withText(search.findViewById(R.id.flow_layout_hot_search), "积木"));
        results();
        // Only the types that have matches get a tab, in this order.
        assertEquals(Arrays.asList("文章", "玩具"), texts(search.findViewById(R.id.magic_indicator)));
        RecyclerView articles = tab(0);
        assertEquals("积木游戏里的数学", text(row(articles, 0), R.id.tv_title));
        assertEquals("五个在家玩的亲子游戏", text(row(articles, 1), R.id.tv_title));
        tap(row(articles, 0).findViewById(R.id.container_item));
        assertEquals(4, next(ArticleDetailActivity.class).getIntent().getIntExtra("articleId", 0));

        searchFor("毛毛虫");
        assertEquals(Collections.singletonList("绘本"), texts(search.findViewById(R.id.magic_indicator)));
        // There is a single 绘本 tab, and its first row is the book with aId 102.
        tap(row(tab(0), 0).findViewById(R.id.container_item));
        assertEquals(102, next(DrawingInfoActivity.class).getIntent().getIntExtra("aId", 0));

        searchFor("情绪魔法师");
        assertEquals(Arrays.asList("音频课程", "视频课程"), texts(search.findViewById(R.id.magic_indicator)));
        tap(row(tab(0), 0).findViewById(R.id.container_item));
        next(OtherDataActivity.class);
        // A course result passes no extra to OtherDataActivity; the course is read from
        // BaseApplication's shared model, and its courses_id is expected to be 5.
        assertEquals(5, BaseApplication.getInstance().getfInstructorModel().getCourses_id());
        searchFor("小池");
        assertEquals(Collections.singletonList("线下活动"), texts(search.findViewById(R.id.magic_indicator)));
        // Offline activity rows are tapped on lin_big, not container_item.
        tap(row(tab(0), 0).findViewById(R.id.lin_big));
        next(ArticleInfoActivity.class);

        searchFor("恐龙");
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_data_view).getVisibility());
        // The empty view's texts must include the hint, and the tab list is not checked here.
        assertTrue(texts(search.findViewById(R.id.empty_data_view)).contains("无搜索结果，换个词试试吧~"));

        open();
        // The new activity lists history newest first, 恐龙 included even though it found nothing;
        // the whitespace search is not recorded.
        assertEquals(Arrays.asList("恐龙", "小池", "情绪魔法师", "毛毛虫", "积木"), texts(search.findViewById(R.id.flow_layout_history_search)));
        tap(search.findViewById(R.id.btn_clear_search_history));
        answer(server, "SearchApi/ClearSearchHistory");
        assertEquals(Collections.emptyList(), texts(search.findViewById(R.id.flow_layout_history_search)));
        // Clearing reaches the server state as well: no searchHistory row remains for this user.
        assertEquals(0, server.state.where("searchHistory", "userId", userId).size());
    }

    @Test
    public void aResultTabPagesOnWithinItsOwnType() {
        logIn(server, "13900130022");
        open();
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        for (int i = 0; i < 12; i++) {
            JsonObject article = server.state.where("articles", null, null).get(0).deepCopy();
            // Twelve copies of the first article get article_id 900 to 911 and titles 长颈鹿 0 to 11,
            // so one search matches all of them.
            article.addProperty("article_id", 900 + i);
            article.addProperty("title", "长颈鹿 " + i);
            server.state.table("articles").add(article);
            added.add(article);
        }
        try {
            searchFor("长颈鹿");
            RecyclerView articles = tab(0);
            assertEquals("长颈鹿 9", text(row(articles, 9), R.id.tv_title));
            results(); // 列表到底：这一类的第 1 页
            // The returned view is unused; the call is kept for what row() does to the list before
            // the next answer.
            row(articles, 9);
            results(); // 第 2 页接在后面
            assertEquals("长颈鹿 11", text(row(articles, 11), R.id.tv_title));
        } finally {
            // Removes the twelve copies even after a failure, so other tests see the original
            // articles table.
            added.forEach(server.state.table("articles")::remove);
        }
    }
}
