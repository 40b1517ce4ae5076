/*
 * Shows a course-comment web page in an X5 WebView and links its JavaScript buttons to native
 * screens. initCreat reads the serialized instructor model from the intent and loads the page with
 * the course id and user id as query values. The page calls submitClick, which passes fields from
 * the intent's "bundle" extra on to ArticleReserveActivity, or writeComment, which opens
 * CommentaryActivity for a result. A RESULT_OK result reloads the page.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.view.x5webview.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CommentActivity extends BaseActivity {
    @BindView(R.id.webView)
    X5WebView webView;
    /**
     * Set in initCreat from the intent; if the extra is missing it stays null and loadWebViewRight
     * throws on getCourses_id.
     */
    private   FInstructorModel fInstructorModel;

    @Override
    protected int getContentViewId() {
        return R.layout.comment_main;
    }


    @Override
    protected String setBarTitle() {
        return getString(R.string.write_comment);
    }

    @Override
    public void initCreat() {
        fInstructorModel = (FInstructorModel) getIntent().getSerializableExtra("fInstructorModel");
        loadWebViewRight();
    }

    /**
     * Also runs after a successful result, so settings, the JavaScript interface and both clients
     * are applied again and the page reloads with the current query values.
     */
    private void loadWebViewRight() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("http://business.app.example/h5/commentDetail.html?coursesId=" + fInstructorModel.getCourses_id() + "&userId=" + getUserIds());
        // The page's script reaches submitClick and writeComment through the name
        // "AndroidWebView".
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                if (s.toString().contains("sina.cn")) {
                    webView.loadUrl("http://ask.csdn.net/questions/178242");
                    return true;
                }
                // Returning true stops the WebView from loading the URL itself, so only URLs on
                // the business host open here and other links are dropped.
                return !BaseUtil.isOnHost(s, "business.app.example");
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, WebResourceRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("sina.cn")) {
                        webView.loadUrl("http://ask.csdn.net/questions/178242");
                        return true;
                    }
                }
                // Request-based variant with the same host rule, so both callback forms filter
                // links alike.
                return !BaseUtil.isOnHost(request.getUrl().toString(), "business.app.example");
            }

            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String url) {
                super.onPageFinished(webView, url);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the page whatever the requestCode; writeComment is the caller and
        // uses request code 1.
        if (resultCode == RESULT_OK) {
            loadWebViewRight();
        }
    }

    private class JsInterface extends BaseJsInterface {
        private Context mContext;

        public JsInterface(BaseActivity activity) {
            super(activity);
            this.mContext = activity;
        }


        @JavascriptInterface
        public void submitClick() {
            // Only a screen started with a "bundle" extra has the activity to book.
            if (CommentActivity.this.getIntent().getBundleExtra("bundle") == null) {
                return;
            }
            Bundle b = new Bundle();
            // Each field is read from the intent's bundle again; a missing id becomes 0 and
            // missing strings become null.
            b.putInt("id", CommentActivity.this.getIntent().getBundleExtra("bundle").getInt("id"));
            b.putString("typeName", CommentActivity.this.getIntent().getBundleExtra("bundle").getString("typeName"));
            b.putString("title", CommentActivity.this.getIntent().getBundleExtra("bundle").getString("title"));
            b.putString("storeTel", CommentActivity.this.getIntent().getBundleExtra("bundle").getString("storeTel"));
            b.putString("storeAdress", CommentActivity.this.getIntent().getBundleExtra("bundle").getString("storeAdress"));
            CommentActivity.this.enterActivity(ArticleReserveActivity.class,b);
        }

        @JavascriptInterface
        public void writeComment() {
          // Request code 1; when CommentaryActivity returns RESULT_OK, onActivityResult reloads
          // the comment page.
          CommentaryActivity.startActivityForResult(CommentActivity.this,fInstructorModel,1);
        }

    }
}
