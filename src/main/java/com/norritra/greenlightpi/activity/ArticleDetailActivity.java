/*
 * Shows one article in a web view and adds a native bottom bar for commenting, collecting,
 * forwarding and sharing. Callers use one of the static startActivity overloads, and each one maps
 * its model into the same set of intent extras. initCreat reads those extras into fields and wires
 * up the web view, and onGlobalLayout builds the page URL and loads it. The page reports the
 * collect state and the comment count back through JsInterface, which sets isCancle and
 * commentNum. collect() sends isCancle and flips it when the server accepts, and sendTxt posts a
 * comment and then reloads from mUrl, so onGlobalLayout must have set mUrl before a comment is
 * sent.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.HttpLoader;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.ArticleListBean;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.BookListBean;
import com.norritra.greenlightpi.model.ContentListBean;
import com.norritra.greenlightpi.model.DynamicBean;
import com.norritra.greenlightpi.model.DynamicModel;
import com.norritra.greenlightpi.model.HomeRecommendModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.MyCollectBean;
import com.norritra.greenlightpi.model.SendQAAnswerModel;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.LogUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.norritra.greenlightpi.utils.popwindow.PopuwindowShareUtils;
import com.norritra.greenlightpi.view.pop.PopNewLogin;
import com.norritra.greenlightpi.view.x5webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 文章详情页
 **/
public class ArticleDetailActivity extends BaseActivity {
    /**
     * Module type used for business items and store content; the other values used here are 0 for
     * articles and 1 for book list entries. The value is passed unchanged to the page URL and to
     * the comment, collect, forward and share requests.
     */
    private static final int MODULE_TYPE_YJLX_ARTICLE = 3;
    @BindView(R.id.webView)
    X5WebView webView;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.linear_bm)
    LinearLayout linear_bm;
    @BindView(R.id.edit_comment)
    EditText edit_comment;
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.lin_bottom_right)
    LinearLayout lin_bottom_right;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.view_empty)
    View view_empty;
    private int mArticleId;
    private int mModuleType;
    private int mContentType;
    private String mTitle;
    private String mContent;
    private String mPath;
    /**
     * Set from the page through getIsCollect and flipped by collect() only after the server
     * accepts. It also picks the star icon: 0 shows the plain star and 1 shows the collected icon.
     */
    private int isCancle;//是否收藏   1是收藏，0是取消
    private String mUrl;
    /**
     * Last comment count reported by the page; zero hides the count badge.
     */
    private int commentNum;

    /**
     * Holds the instance most recently created, assigned in initCreat.
     */
    public static ArticleDetailActivity articleDetailActivity;

    /**
     * 主页
     **/
    public static void startActivity(Context context, HomeRecommendModel homeRecommendModel) {
        // Home items keep their own contentType, which later selects the share page. A missing
        // image sends an empty path rather than null.
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("articleId", homeRecommendModel.getArticle_id());
        intent.putExtra("moduleType", 0);
        intent.putExtra("getTitle", homeRecommendModel.getTitle());
        intent.putExtra("content", homeRecommendModel.getContent());
        intent.putExtra("contentType", homeRecommendModel.getContentType());
        String path = (homeRecommendModel.getImage() != null) ? homeRecommendModel.getImage().getPath() : "";
        intent.putExtra("path", path);
        context.startActivity(intent);
    }


    /**
     * Book list entries use module type 1 and content_id as the article id. They are always
     * treated as content type 1, with the summary as the share text.
     */
    public static void startActivity(Context context, BookListBean bookListBean) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("moduleType", 1);
        intent.putExtra("articleId", bookListBean.getContent_id());
        intent.putExtra("getTitle", bookListBean.getTitle());
        intent.putExtra("content", bookListBean.getSummarize());
        intent.putExtra("contentType", 1);
        String path = (bookListBean.getImage() != null) ? bookListBean.getImage().getPath() : "";
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    /**
     * Article list entries pass getImagePath directly as the path.
     */
    public static void startActivity(Context context, ArticleListBean articleListBean) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("moduleType", 0);
        intent.putExtra("articleId", articleListBean.getArticle_id());
        intent.putExtra("getTitle", articleListBean.getTitle());
        intent.putExtra("content", articleListBean.getSummarize());
        intent.putExtra("contentType", 1);
        intent.putExtra("path", articleListBean.getImagePath());
        context.startActivity(intent);
    }


    /**
     * 最新动态
     **/
    public static void startActivity(Context context, DynamicModel dynamicModel) {
        // Only the "business" module type maps to 3; every other value falls back to 0. No
        // "content" extra is put here, so mContent takes the empty fallback in initCreat and
        // sharing sends empty text.
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        switch (dynamicModel.getModuleType()) {
            case "business":
                intent.putExtra("moduleType", MODULE_TYPE_YJLX_ARTICLE);
                break;
            default:
                intent.putExtra("moduleType", 0);
                break;
        }
        intent.putExtra("articleId", dynamicModel.getAll_id());
        intent.putExtra("getTitle", dynamicModel.getContentTitle());
        intent.putExtra("contentType", 1);
        List<String> contentFile_list = dynamicModel.getContentFile_List();
        // Uses the first content file as the image path, or an empty string when the list is null
        // or empty.
        intent.putExtra("path", (contentFile_list != null && contentFile_list.size() > 0) ? contentFile_list.get(0) : "");
        context.startActivity(intent);
    }


    /**
     * 我的收藏
     **/
    public static void startActivity(Context context, MyCollectBean bean) {
        // Collected items open with getContactId as the article id, module type 0 and no content
        // extra.
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("moduleType", 0);
        intent.putExtra("articleId", bean.getContactId());
        intent.putExtra("getTitle", bean.getTitle());
        intent.putExtra("contentType", 1);
        String path = (bean.getImage() != null) ? bean.getImage().getPath() : "";
        intent.putExtra("path", path);
        context.startActivity(intent);
    }


    /**
     * Store content always opens with module type 3 and keeps its own content type.
     */
    public static void startActivity(Context context, ContentListBean artListBean) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("moduleType", MODULE_TYPE_YJLX_ARTICLE);
        intent.putExtra("articleId", artListBean.getStoreContent_id());
        intent.putExtra("getTitle", artListBean.getTitle());
        intent.putExtra("content", artListBean.getContent());
        intent.putExtra("contentType", artListBean.getContentType());
        String path = (artListBean.getImage() != null) ? artListBean.getImage().getPath() : "";
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }


    @Override
    public void initCreat() {
        articleDetailActivity = this;
        Intent intent = getIntent();
        // Each extra is read with a fallback, so an omitted extra becomes 0, 1 or an empty string.
        // contentType falls back to 1, which is the article share page.
        mArticleId = ExtraUtil.getIntExtra(intent, "articleId", 0);
        mModuleType = ExtraUtil.getIntExtra(intent, "moduleType", 0);
        mContentType = ExtraUtil.getIntExtra(intent, "contentType", 1);
        mTitle = ExtraUtil.getStringExtra(intent, "getTitle", "");
        mContent = ExtraUtil.getStringExtra(intent, "content", "");
        mPath = ExtraUtil.getStringExtra(intent, "path", "");
        // The bridge and clients are set here, before onGlobalLayout loads the page.
        initWebView();
        addSoftInputListener();
        // With no signed-in user (id 0) the overlay is shown, and taps on it reach the view_empty
        // case, which opens the login popup.
        view_empty.setVisibility(getUserIds() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(getActivity());
    }

    private void initWebView() {
        // Registers the bridge under the name the page script calls. It must be registered before
        // the page loads in onGlobalLayout so that getIsCollect can reach it.
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        LogUtil.E("loadUrl===" + webView.getUrl());
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the navigation, so only links on the article host open
                // inside the view and every other link does nothing. Both overloads apply the same
                // check, so it holds whichever one the web view calls.
                return !BaseUtil.isOnHost(request.getUrl().toString(), "h5.example");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return !BaseUtil.isOnHost(url, "h5.example");
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
    }

    @Override
    protected void onGlobalLayout() {
        super.onGlobalLayout();
        // The user id is read at this point, not in initCreat. Example: article 12, user 5 and
        // module 3 give the query aid=12&uId=5&moduleType=3. sendTxt later reloads from this
        // value.
        mUrl = "http://h5.example/h5/articleDetail.html?aid=" + mArticleId + "&uId=" + getUserIds() + "&moduleType=" + mModuleType;
        webView.loadUrl(mUrl);
    }

    @OnClick({R.id.img_back_im, R.id.commentary, R.id.forward, R.id.img_more, R.id.tv_send, R.id.star, R.id.edit_comment, R.id.view_empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_im:
                finish();
                break;
            case R.id.commentary:
                // Runs the page's own script function with an empty argument instead of moving
                // anything natively.
                webView.loadUrl("javascript:article.moveScoll('')");
                break;
            case R.id.tv_send:
                String s = edit_comment.getText().toString();
                // Only an exact empty string is rejected; text made only of spaces is still sent.
                if (s.equals("")) {
                    BamToast.show("内容不能为空");
                    return;
                }
                // The comment carries the current user, module type and article id, so it attaches
                // to the same content the page shows.
                SendQAAnswerModel answerModel = new SendQAAnswerModel();
                answerModel.setUser_id(getUserIds());
                answerModel.setContent(edit_comment.getText().toString());
                answerModel.setModuleType(mModuleType);
                answerModel.setContent_id(mArticleId);
                sendTxt(answerModel);
                break;
            case R.id.edit_comment:
                // Tapping the field hides the right-side actions at once, before onKeyboardChanged
                // runs.
                lin_bottom_right.setVisibility(View.GONE);
                break;
            case R.id.star:
                collect();
                break;
            case R.id.view_empty:
                // The id is checked again at tap time; once the user id is non-zero, a tap on the
                // overlay does nothing.
                if (getUserIds() == 0) {
                    PopNewLogin newLogin = new PopNewLogin(ct, false, "ArticleDetailActivity");
                    newLogin.showPopupWindow();
                }
                break;
            case R.id.forward:
                ForwardActivity.startActivity(getActivity(), mArticleId, mTitle, mPath, mModuleType);
                break;
            case R.id.img_more:
                String shareUrl = "";
                // Content type picks the share page: 1 for articles, 2 for video and 3 for the mp3
                // page. Any other type leaves shareUrl empty.
                if (mContentType == 1) {
                    shareUrl = "http://h5.example/h5/articleShare.html?uId=" + getUserIds() + "&aId=" + mArticleId + "&moduleType=" + mModuleType;
                } else if (mContentType == 2) {
                    shareUrl = "http://h5.example/h5/videoShare.html?uId=" + getUserIds() + "&aId=" + mArticleId + "&moduleType=" + mModuleType;
                } else if (mContentType == 3) {
                    shareUrl = "http://h5.example/h5/mp3Share.html?uId=" + getUserIds() + "&aId=" + mArticleId + "&moduleType=" + mModuleType;
                }
                // mContent may hold HTML. Jsoup parses it, and body().text() gives the plain text
                // for the share summary, which is empty when no content extra was passed.
                Document doc = Jsoup.parse(mContent);
                PopuwindowShareUtils shareUtils = new PopuwindowShareUtils(view, ct, mTitle, doc.body().text(), mPath, shareUrl);
                break;
        }
    }

    @Override
    protected void onKeyboardChanged(boolean down) {
        // true shows the send button and hides the right-side actions, and false does the reverse,
        // so the two are never visible together.
        if (down) {
            tv_send.setVisibility(View.VISIBLE);
            lin_bottom_right.setVisibility(View.GONE);
        } else {
            tv_send.setVisibility(View.GONE);
            lin_bottom_right.setVisibility(View.VISIBLE);
        }
    }


    private class JsInterface extends BaseJsInterface {
        private Context mContext;

        public JsInterface(BaseActivity activity) {
            super(activity);
            mContext = activity;
        }

        /**
         * 是否收藏
         **/
        @JavascriptInterface
        @Override
        public void getIsCollect(int isCollect, int count) {
            // Any non-zero isCollect counts as collected. Bridge calls do not run on the UI
            // thread, so the fields are written here and the view changes are posted to the UI
            // thread below.
            isCancle = (isCollect == 0) ? 0 : 1;
            commentNum = count;
            ArticleDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page may call back after the activity is destroyed; returning here keeps
                    // its views from being touched.
                    if (isDestroyed()) return;
                    //评论数
                    if (commentNum == 0) {
                        tv_comment_num.setVisibility(View.GONE);
                    } else {
                        tv_comment_num.setVisibility(View.VISIBLE);
                        tv_comment_num.setText(String.valueOf(commentNum));
                    }
                    //收藏
                    star.setImageResource(isCancle == 0 ? R.mipmap.star_detail : R.mipmap.icon_collect_t);
                }
            });
        }
    }


    /**
     * 收藏
     **/
    private void collect() {
        // The request sends the current state as isCancel, and the server decides the action from
        // it. Example: isCancle 1 sends isCancel=1; on success it becomes 0 and the plain star is
        // shown.
        Map<String, Object> map = new HashMap<>();
        map.put("userId", getUserIds());
        map.put("articleId", mArticleId);
        map.put("moduleType", mModuleType);
        map.put("isCancel", isCancle);
        WaitingUtil.getInstance().show(ct);
        // GET request with the map encoded into the query of the collect endpoint.
        HttpLoader.getInstance(ct).get(BaseUtil.getUrl("api/ContentApi/CollectArticle", map), new ChildResponseCallback<LzyResponse>() {
            @Override
            public void onSucess(LzyResponse t) {
                WaitingUtil.getInstance().diss();
                // The state is flipped only on success, so a failed request leaves both the field
                // and the icon unchanged.
                isCancle = (isCancle == 0) ? 1 : 0;
                star.setImageResource(isCancle == 0 ? R.mipmap.star_detail : R.mipmap.icon_collect_t);
                BamToast.show(t.Msg.message);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel errData) {
                super.onError(msg, errData);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }


    private void sendTxt(SendQAAnswerModel model) {
        WaitingUtil.getInstance().show(ct);
        // POST request with the model serialized as a JSON body.
        HttpLoader.getInstance(ct).post(BaseUtil.getUrL("api/ContentApi/CreateContentComment"), BaseUtil.getJsonBody(model), new ChildResponseCallback<LzyResponse<DynamicBean>>() {
            @Override
            public void onSucess(LzyResponse<DynamicBean> t) {
                WaitingUtil.getInstance().diss();
                BamToast.show(t.Msg.message);
                edit_comment.setText("");
                hideKeyboard();
                // Reloads the page with isCommentSuccess=0 added to mUrl so the page shows the new
                // comment.
                webView.loadUrl(mUrl + "&isCommentSuccess=0");
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel errData) {
                super.onError(msg, errData);
                BamToast.show(msg.message);
            }

            @Override
            public void onFilure(String msg) {
                BamToast.show(msg);
            }
        });
    }
}
