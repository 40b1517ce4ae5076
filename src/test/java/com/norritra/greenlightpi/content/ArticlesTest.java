/*
 * Tests for the article screens. They start logged out with the NoLoginView preference set, and
 * they log in where a test needs a user. answer lets the server reply to a named request before
 * the next assertion. knowledge, shownArticles and article open the channel tabs, the current
 * tab's list and a detail screen. pageUrl reads the URL last loaded into the X5WebView's inner
 * WebView, and the tests check user and article ids in it.
 */
package com.norritra.greenlightpi.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.SPUtils;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.Screens;
import com.norritra.greenlightpi.activity.ArticleDetailActivity;
import com.norritra.greenlightpi.activity.EditChannelActivity;
import com.norritra.greenlightpi.activity.ForwardActivity;
import com.norritra.greenlightpi.activity.MainActivity;
import com.norritra.greenlightpi.activity.newactive.KnowledgeActivity;
import com.norritra.greenlightpi.adapter.ChannelAdapter;
import com.norritra.greenlightpi.adapter.MyPagerAdapter;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.utils.Sp;
import com.norritra.greenlightpi.view.x5webview.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Browsing and reading articles, editing my channels, and collecting, commenting on,
 * forwarding and sharing an article.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticlesTest extends Screens {

    @Before
    public void setUp() {
        // Set before each test, before any screen starts.
        SPUtils.getInstance().put("NoLoginView", true);
    }

    private KnowledgeActivity knowledge() {
        KnowledgeActivity knowledge = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        // The tabs exist only after the server has answered the my-channels request.
        answer(server, "CategoryApi/GetHomeMyChannel");
        return knowledge;
    }

    /** The articles of the channel tab shown. */
    private RecyclerView shownArticles(KnowledgeActivity knowledge) {
        ViewPager pager = knowledge.findViewById(R.id.viewpager);
        answer(server, "ArticleApi/GetArticleList");
        // The list is read from the fragment of the pager's current item.
        return ((MyPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.rv_article);
    }

    private ArticleDetailActivity article(int articleId) {
        // The "t" title is checked again on the forward screen.
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class,
                new android.content.Intent().putExtra("articleId", articleId).putExtra("getTitle", "t")
                        .putExtra("content", "<p>c</p>").putExtra("contentType", 1)).setup().get();
        idle();
        return detail;
    }

    private static String pageUrl(ArticleDetailActivity detail) {
        X5WebView web = detail.findViewById(R.id.webView);
        // getView is cast to WebView to reach Robolectric's shadow, which records loaded URLs.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    @Test
    public void homeOpensTheChannelTabsAndAnArticleOfOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        answer(server, "HomeApi/GetHomeContent");
        tap(main.findViewById(R.id.tv_more1));
        KnowledgeActivity knowledge = next(KnowledgeActivity.class);
        answer(server, "CategoryApi/GetHomeMyChannel");
        assertEquals(Arrays.asList("育儿", "早教", "健康"), texts(knowledge.findViewById(R.id.magic_indicator)));

        RecyclerView articles = shownArticles(knowledge);
        assertEquals("如何陪伴两岁宝宝", text(row(articles, 1), R.id.tv_title));
        assertEquals("育儿", text(row(articles, 1), R.id.tv_type));
        row(articles, 1).performClick();
        ArticleDetailActivity detail = next(ArticleDetailActivity.class);
        idle();
        // Opened while logged out, so the page URL carries uId=0.
        assertTrue(pageUrl(detail), pageUrl(detail).contains("articleDetail.html?aid=2&uId=0&moduleType=0"));
    }

    @Test
    public void editingChannelsNeedsALoginThenSavesAndRebuildsTheTabs() {
        KnowledgeActivity knowledge = knowledge();
        tap(knowledge.findViewById(R.id.ib_channel_detail));
        // Editing channels while logged out only shows a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        logIn(server, "13900130001");
        tap(knowledge.findViewById(R.id.ib_channel_detail));
        EditChannelActivity edit = next(EditChannelActivity.class);
        answer(server, "CategoryApi/GetHomeAllChannel");
        RecyclerView grid = edit.findViewById(R.id.recy);
        // Row 5 is a channel that is not yet among mine, shown with a "+".
        assertEquals("+ 营养", text(row(grid, 5), R.id.tv_cell));
        row(grid, 5).performClick();                 // 营养 joins my channels
        row(grid, 2).performClick();                 // 早教 leaves them
        ((ChannelAdapter) grid.getAdapter()).onItemMove(1, 3); // 育儿 dragged behind 营养
        edit.onBackPressed();
        answer(server, "CategoryApi/UpdateHomeMyChannel");
        // Going back saves the edit, and the existing screen rebuilds its tabs in the new order.
        assertEquals(Arrays.asList("营养", "健康", "育儿"), texts(knowledge.findViewById(R.id.magic_indicator)));

        // A new screen shows the same order, so it came from the server's saved channels.
        assertEquals(Arrays.asList("营养", "健康", "育儿"), texts(knowledge().findViewById(R.id.magic_indicator)));
        Sp.setUserId(0);
        // With user id 0, the screen falls back to the default channels.
        assertEquals(Arrays.asList("育儿", "早教", "健康"), texts(knowledge().findViewById(R.id.magic_indicator)));
    }

    @Test
    public void aReaderCollectsAndCommentsOnAnArticle() {
        int userId = id(logIn(server, "13900130002"));
        ArticleDetailActivity detail = article(3);
        // For a logged-in reader the empty overlay is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.view_empty).getVisibility());

        tap(detail.findViewById(R.id.star));
        answer(server, "ContentApi/CollectArticle");
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state.where("collects", "user_id", userId).size());
        tap(detail.findViewById(R.id.star));
        answer(server, "ContentApi/CollectArticle");
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // The same star toggles the collection, adding then removing the server record.
        assertEquals(0, server.state.where("collects", "user_id", userId).size());

        tap(detail.findViewById(R.id.tv_send));
        // An empty comment is refused and no request is sent.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.edit_comment)).setText("写得真好");
        tap(detail.findViewById(R.id.tv_send));
        answer(server, "ContentApi/CreateContentComment");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("写得真好", server.state.find("comments", "user_id", userId).get("content").getAsString());
        // After commenting, the page reloads with the reader's id and isCommentSuccess=0.
        assertTrue(pageUrl(detail).endsWith("aid=3&uId=" + userId + "&moduleType=0&isCommentSuccess=0"));
    }

    @Test
    public void thePageTellsTheCollectStateAndCommentCount() {
        logIn(server, "13900130003");
        ArticleDetailActivity detail = article(1);
        // 页面的 JavaScript 调用 AndroidWebView.getIsCollect(1, 4)：已收藏，4 条评论
        X5WebView web = detail.findViewById(R.id.webView);
        // The bridge is fetched from the WebView's shadow and called directly, the way the page's
        // script would call it.
        Object bridge = shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("AndroidWebView");
        ((BaseJsInterface) bridge).getIsCollect(1, 4);
        // Idling lets any work the call queued on the main looper run before the count is read.
        idle();
        assertEquals("4", text(detail.getWindow().getDecorView(), R.id.tv_comment_num));
        tap(detail.findViewById(R.id.star));
        answer(server, "ContentApi/CollectArticle");
        // Because the page reported the article as collected, the next star tap cancels.
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReaderForwardsAndSharesAnArticle() {
        int userId = id(logIn(server, "13900130004"));
        ArticleDetailActivity detail = article(4);
        tap(detail.findViewById(R.id.forward));
        ForwardActivity forward = next(ForwardActivity.class);
        assertEquals("t", text(forward.getWindow().getDecorView(), R.id.tv_title));
        ((EditText) forward.findViewById(R.id.edit_content)).setText("推荐给大家");
        tap(forward.findViewById(R.id.tv_send));
        answer(server, "ContentApi/TranspondQuestion");
        assertEquals("转发成功", ShadowToast.getTextOfLatestToast());
        assertTrue(forward.isFinishing());
        // The forward record ties this reader to article 4.
        assertEquals(4, server.state.find("forwards", "userId", userId).get("articleId").getAsInt());

        tap(detail.findViewById(R.id.img_more));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The share popup's tv_4 copies the share link to the clipboard.
        tap(share.getContentView().findViewById(R.id.tv_4));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("articleShare.html?uId=" + userId + "&aId=4&moduleType=0"));
    }

    @Test
    public void aLoggedOutReaderIsAskedToLogIn() {
        ArticleDetailActivity detail = article(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.view_empty).getVisibility());
        tap(detail.findViewById(R.id.view_empty));
        // Tapping the overlay while logged out shows a popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }
}
