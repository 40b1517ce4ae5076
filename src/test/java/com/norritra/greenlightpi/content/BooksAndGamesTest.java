/*
 * Drives the home page's second section into the reading screen and the play screen, following
 * each tap into the activity it starts and checking titles, tabs, web page URLs and the aId
 * extras. openFromHome builds MainActivity, answers its home content call and taps entry 0 or 1 of
 * rv_type2. After that, each answer(...) comes after the screen that needs it is obtained with
 * next(...). pageUrl and rowTitle read what a screen shows. The expected titles and ids are
 * whatever server holds, and neither test changes it.
 */
package com.norritra.greenlightpi.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.DrawingInfoActivity;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.activity.newactive.DuBaActivity;
import com.norritra.greenlightpi.activity.newactive.WanBaActivity;
import com.norritra.greenlightpi.activity.newactive.WanBaMoreActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.AppServer;

/**
 * The picture-book lists (读吧) and the games and toys library (玩吧), both entered from
 * the second section of the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksAndGamesTest extends Screens {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts with NoLoginView stored as true in SPUtils'
        // default preferences, the same as in HomeFeedTest.
        SPUtils.getInstance().put("NoLoginView", true);
    }

    /** Taps the home page's 读吧 (0) or 玩吧 (1) entry. */
    private static void openFromHome(AppServer server, int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Answered after setup(), so the list the tap below reads is filled from the home content;
        // entry 0 is 读吧 and 1 is 玩吧.
        answer(server, "HomeApi/GetHomeContent");
        tap(row(main.findViewById(R.id.rv_type2), entry).findViewById(R.id.lin_big));
    }

    private static String pageUrl(android.app.Activity screen, int webViewId) {
        WebView web = screen.findViewById(webViewId);
        // The cast throws ClassCastException unless the Tencent WebView's getView() is a system
        // android.webkit.WebView; Robolectric's shadow then returns the URL of the last load call.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    private static String rowTitle(RecyclerView list, int position) {
        // Trimmed, so padding around a title in tv_title doesn't change the comparison.
        return text(row(list, position), R.id.tv_title).trim();
    }

    @Test
    public void readingListsOfferTheWeeksBookAndTheCategorysBooks() {
        openFromHome(server, 0);
        DuBaActivity duba = next(DuBaActivity.class);
        assertEquals(Arrays.asList("本周推荐", "阅读书单"), texts(duba.findViewById(R.id.magic_indicator_father)));
        // endsWith leaves out the host, so only the page name and its query must match; aId=101 is
        // this week's book.
        assertTrue(pageUrl(duba, R.id.web_view).endsWith("h5/pictrueBook.html?uId=0&uImg=&aId=101"));

        tap(withText(duba.findViewById(R.id.magic_indicator_father), "阅读书单"));
        answer(server, "FatherStudyApi/GetContentList");
        RecyclerView books = duba.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("猜猜我有多爱你", "好饿的毛毛虫", "大卫，不可以"),
                Arrays.asList(rowTitle(books, 0), rowTitle(books, 1), rowTitle(books, 2)));
        assertEquals("3~6岁", text(row(books, 2), R.id.tv_age));

        // Row 1 is the second book, so the detail page it opens is expected to load aId=102.
        tap(row(books, 1).findViewById(R.id.container_item));
        DrawingInfoActivity book = next(DrawingInfoActivity.class);
        assertTrue(pageUrl(book, R.id.webView).endsWith("pictrueBook.html?uId=0&uImg=&aId=102"));
        tap(book.findViewById(R.id.img_more));
        // The popup is found through Robolectric's application shadow, because the test holds no
        // reference to the window that img_more opens.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void playHomeFeaturesAGameAndOpensTheGamesAndToysLibraries() {
        openFromHome(server, 1);
        WanBaActivity wanba = next(WanBaActivity.class);
        answer(server, "FatherStudyApi/GetPlayHome");
        // Searched from the decor view, so findViewById returns the first tv_title in tree order,
        // expected to be the featured game and not a row of the list below.
        assertEquals("彩虹积木城堡", text(wanba.getWindow().getDecorView(), R.id.tv_title).trim());
        RecyclerView games = wanba.findViewById(R.id.recyclerView);
        assertEquals(3, games.getAdapter().getItemCount());
        assertEquals("声音捉迷藏", rowTitle(games, 0));

        // wanba.findViewById also returns the first container_item, here the featured game, which
        // carries aId 201.
        tap(wanba.findViewById(R.id.container_item));
        assertEquals(201, next(DrawingInfoActivity.class).getIntent().getIntExtra("aId", 0));

        tap(wanba.findViewById(R.id.tv_more1));
        WanBaMoreActivity more = next(WanBaMoreActivity.class);
        answer(server, "FatherStudyApi/GetAlsoPlay");
        RecyclerView all = more.findViewById(R.id.recyclerView);
        assertEquals("影子游戏", rowTitle(all, 4));

        // wanba's views are still clicked after more was started; a click in Robolectric doesn't
        // need the earlier activity to be in front.
        tap(wanba.findViewById(R.id.rel_yxk));
        WanBaMoreActivity toys = next(WanBaMoreActivity.class);
        // The toys library reads GetContentList, the same call as the reading list, so the same
        // answer path is used.
        answer(server, "FatherStudyApi/GetContentList");
        RecyclerView toyList = toys.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("木质积木100粒", "布艺绘本"), Arrays.asList(rowTitle(toyList, 0), rowTitle(toyList, 1)));
        tap(row(toyList, 1).findViewById(R.id.container_item));
        assertEquals(302, next(DrawingInfoActivity.class).getIntent().getIntExtra("aId", 0));
    }
}
