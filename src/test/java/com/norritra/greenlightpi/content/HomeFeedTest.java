/*
 * Checks the home feed of MainActivity, first for a visitor and then for a logged-in user with a
 * box. The first test answers the ad and home content calls and counts the items of the banner and
 * the three section lists. It then follows taps to an article and to search, and adds a home
 * content row to server state to see it appear after a pull to refresh. The second test assigns a
 * box to the logged-in user before the activity is built, so that the box call has a row to show.
 */
package com.norritra.greenlightpi.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.activity.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home feed: banner, the box usage card of a logged-in user, the three sections, pull
 * to refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest extends Screens {

    @Before
    public void setUp() {
        // Sets NoLoginView to true in SPUtils' preferences before each test, as BooksAndGamesTest
        // does.
        SPUtils.getInstance().put("NoLoginView", true);
    }

    @Test
    public void homeShowsBannerAndSectionsAndOpensAnArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both calls are answered before any view is read, because the banner and the three lists
        // are all filled from them.
        answer(server, "AdApi/GetAdByType");
        answer(server, "HomeApi/GetHomeContent");

        ViewGroup banner = main.findViewById(R.id.banner);
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        RecyclerView articles = main.findViewById(R.id.rv_type1);
        assertEquals(2, articles.getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_type2)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_type3)).getAdapter().getItemCount());
        // Row 1 of rv_type1 is the second article; tapping its lin_big must open the detail page
        // with articleId 5.
        assertEquals("春季宝宝防感冒", text(row(articles, 1), R.id.tv_title));

        tap(row(articles, 1).findViewById(R.id.lin_big));
        ArticleDetailActivity detail = next(ArticleDetailActivity.class);
        assertEquals(5, detail.getIntent().getIntExtra("articleId", 0));

        tap(main.findViewById(R.id.layout_search));
        next(SearchActivity.class);

        // 后台新上了一篇文章，下拉刷新后出现
        JsonObject added = server.state.where("homeContent", null, null).get(0).deepCopy();
        added.addProperty("id", 8);
        added.addProperty("title", "五个在家玩的亲子游戏");
        server.state.table("homeContent").add(added);
        try {
            SwipeRefreshLayout refresh = main.findViewById(R.id.refersh);
            // The pull must end with the refresh indicator off, which the test checks only after
            // GetHomeContent is answered again.
            pull(refresh);
            answer(server, "HomeApi/GetHomeContent");
            assertFalse(refresh.isRefreshing());
            articles = main.findViewById(R.id.rv_type1);
            // The added article is expected as the third row, after the two that were there
            // before.
            assertEquals("五个在家玩的亲子游戏", text(row(articles, 2), R.id.tv_title));
        } finally {
            // Runs even if an assertion fails, so later tests see the table without the added row;
            // Gson's JsonObject remove matches by equals.
            server.state.table("homeContent").remove(added);
        }
    }

    @Test
    public void aLoggedInHomeShowsTheBoxUsageCardThenTheSections() {
        int userId = id(logIn(server, "13900130031"));
        // Box 3 gets this user's id before MainActivity is built, so GetUserBoxList, which is
        // answered first, has a box to list in rv_type0.
        server.state.find("boxes", "boxId", 3).addProperty("userId", userId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(server, "BoxApi/GetUserBoxList");
        answer(server, "HomeApi/GetHomeContent");

        assertEquals(View.VISIBLE, main.findViewById(R.id.lin_parkuse).getVisibility());
        assertEquals("独角兽乐园 0003", text(row(main.findViewById(R.id.rv_type0), 0), R.id.tv_use_title));
        // The box card is added to the sections and does not replace them; both article lists
        // still hold two items.
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_type1)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rv_type3)).getAdapter().getItemCount());
    }
}
