/*
 * Shows a saved draft as a web page in an X5 web view and lets the user share it. initCreat reads
 * the draft's id, title, HTML content and image from the launching intent. onGlobalLayout then
 * builds the page URL from the id, loads it and keeps it in mUrl for the share popup. The page can
 * call back through the "AndroidWebView" bridge to raise an alert dialog.
 */
package com.norritra.greenlightpi.activity.newactive;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.popwindow.PopuwindowShareUtils;
import com.norritra.greenlightpi.view.x5webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.jsoup.Jsoup;

/**
 * 功能描述：草稿详情
 */
public class DraftInfoActivity extends BaseActivity {
    /**
     * Draft fields copied from the intent extras of the same names; getContent holds HTML that is
     * turned into plain text only when sharing.
     */
    private String getImage, getTitle,getContent;
    private int id;
    private String mUrl;

    @BindView(R.id.webView)
    X5WebView webView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_draft_info;
    }

    @Override
    protected String setBarTitle() {
        return "";
    }

    @Override
    public void initCreat() {
        setBarImgRight(R.mipmap.icon_draft_share);
        // A missing "id" extra falls back to 0, so the page is still requested, as "...?id=0".
        id = getIntent().getIntExtra("id", 0);
        getTitle = getIntent().getStringExtra("getTitle");
        getContent = getIntent().getStringExtra("getContent");
        getImage = getIntent().getStringExtra("getImage");
        initWebView();
    }

    @OnClick({R.id.img_bar_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_bar_right:
                // mUrl stays null until onGlobalLayout has run, so a share before the first layout
                // passes no link.
                new PopuwindowShareUtils(v, ct, getTitle, Jsoup.parse(getContent).body().text(), getImage, mUrl);
                break;
        }
    }

    private void initWebView() {
        // Page scripts reach this object as window.AndroidWebView; changing the name breaks every
        // page call to errorAlertFn.
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the web view from following the link, so only URLs that
                // BaseUtil.isOnHost accepts for the app host are loaded in place.
                return !BaseUtil.isOnHost(url, "app-host.example");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return !BaseUtil.isOnHost(request.getUrl().toString(), "app-host.example");
            }
        });
    }

    @Override
    protected void onGlobalLayout() {
        super.onGlobalLayout();
        mUrl = "http://app-host.example/h5/mp3Detail.html?id=" + id;
        webView.loadUrl(mUrl);
    }


    private class JsInterface extends BaseJsInterface {
        private Context mContext;

        public JsInterface(BaseActivity activity) {
            super(activity);
            mContext = activity;
        }

        @JavascriptInterface
        public void errorAlertFn(String data) {
            // Bridge methods are called off the main thread, so the dialog must be built and shown
            // on the UI thread.
            DraftInfoActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage(data);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            });
        }
    }
}
