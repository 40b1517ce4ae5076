/*
 * Shows a web report page for one baby inside a WebView and lets that page ask the app to share
 * it. startActivity packs the baby id, name and content type into the Intent, and initCreat reads
 * them back with defaults before calling initWebView. initWebView builds the page URL from those
 * values, loads it and registers a JavaScript bridge. When the page calls shareClick on that
 * bridge, the inner JsInterface opens the activity's share popup for the page currently shown.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.common.Constants;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class GeneRepActivity extends BaseActivity {


    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ib_return)
    ImageButton ibReturn;
    @BindView(R.id.tv_history)
    TextView tvHistory;

    private int mBabyId;
    private String mBabyName;
    private int mContentTypeId;
    private String mUrl;


    @BindView(R.id.web_content)
    WebView webView;

    /**
     * These extra keys must match the ones initCreat reads; a missing key falls back there to 0 or
     * to an empty name.
     */
    public static void startActivity(Context context, int babyId, String babyName, int contentTypeId) {
        Intent intent = new Intent(context, GeneRepActivity.class);
        intent.putExtra("babyId", babyId);
        intent.putExtra("babyName", babyName);
        intent.putExtra("contentTypeId", contentTypeId);
        context.startActivity(intent);
    }

    @Override
    public void initCreat() {
        // The three fields must be filled before initWebView runs, because the page URL is built
        // from them.
        mBabyId = ExtraUtil.getIntExtra(getIntent(), "babyId", 0);
        mBabyName = ExtraUtil.getStringExtra(getIntent(), "babyName", "");
        mContentTypeId = ExtraUtil.getIntExtra(getIntent(), "contentTypeId", 0);
        initWebView();
    }

    @OnClick({R.id.ib_return, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_return:
                finish();
                break;
            case R.id.img_more:
                break;
        }
    }

    private void initWebView() {
        // JavaScript must be on for the page to reach the AndroidWebView bridge, and DOM storage
        // lets the page keep data in localStorage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        mUrl = Constants.HTML.REPORT_LIST(mBabyId, mBabyName, mContentTypeId);
        webView.loadUrl(mUrl);
        // The page reaches this object as window.AndroidWebView, and it can call only methods
        // marked @JavascriptInterface, such as shareClick.
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            // Returning false from both overloads lets the WebView load every link itself, inside
            // this screen, rather than handing it off to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });

    }

    @Override
    protected int getContentViewId() {
        return R.layout.generep_main;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    /**
     * The bridge object handed to the page, which passes this activity up to BaseJsInterface.
     */
    private class JsInterface extends BaseJsInterface {

        public JsInterface(BaseActivity activity) {
            super(activity);
        }

        @Override
        @JavascriptInterface
        public void shareClick() {
            String title = "今天在“一家老小”完成了新的测评，快来看看吧！";
            String content = "邀请你加入一家老小，随时关注宝宝成长！";
            // The page calls this on the bridge's thread; the WebView and the popup are used on the
            // UI thread.
            GeneRepActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The popup is anchored on the root layout and shares the page's current URL
                    // with "&isShare=1" appended; because '&' is used, a URL that already has a
                    // query, such as ...?babyId=3, becomes ...?babyId=3&isShare=1.
                    showSharePopupWindow(linAll, title, content, "", webView.getUrl() + "&isShare=1");
                }
            });
        }
    }


    @OnClick(R.id.tv_history)
    public void onViewClicked() {
    }


}
