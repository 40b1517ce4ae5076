/*
 * Shows a picture-book page for one item in a JavaScript-enabled WebView. The page URL carries the
 * current user id and the "aId" intent extra. The page can call back through the registered bridge
 * to open ArticleReserveActivity with values from the "bundle" extra, or to trigger a share toast.
 * The top-bar buttons either close the screen or open a share popup that reuses the same page URL.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.popwindow.PopuwindowShareUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DrawingInfoActivity extends BaseActivity {

    @BindView(R.id.img_back_im)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.linear_all)
    RelativeLayout linearAll;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void initCreat() {
        // This override of the BaseActivity hook is the only place the WebView is configured and
        // loaded.
        initWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.whiteStatusBarOrMainColor(this);
    }

    private void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);

        // The query is built as uId from getUserIds(), an empty uImg, and aId from the intent,
        // which defaults to 0. For example, aId 7 gives "...&uImg=&aId=7".
        webView.loadUrl("http://h5host.example/h5/pictrueBook.html?uId=" + getUserIds() + "&uImg=&aId=" + getIntent().getIntExtra("aId", 0));
        // Page scripts reach JsInterface's methods under the name "AndroidWebView".
        webView.addJavascriptInterface(new DrawingInfoActivity.JsInterface(this), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL containing "sina.cn" is replaced by a fixed page, and returning true
                // stops the WebView from loading the original.
                if (url.toString().contains("sina.cn")) {
                    view.loadUrl("http://ask.csdn.net/questions/178242");
                    return true;
                }
                // Returning true keeps the WebView from loading the URL itself, so it only follows
                // links for which BaseUtil.isOnHost is true for "h5host.example".
                return !BaseUtil.isOnHost(url, "h5host.example");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The SDK_INT check guards only the "sina.cn" redirect; the host check below runs
                // on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (request.getUrl().toString().contains("sina.cn")) {
                        view.loadUrl("http://ask.csdn.net/questions/178242");
                        return true;
                    }
                }
                return !BaseUtil.isOnHost(request.getUrl().toString(), "h5host.example");
            }

            @Override
            public void onPageFinished(WebView view, String url) {//页面加载完成
                super.onPageFinished(view, url);
            }
        });
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_article_info_gene;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @OnClick({R.id.img_back_im, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_im:
                finish();
                break;
            case R.id.img_more:

                // The share link is built exactly like the loaded page URL, and the title, content
                // and path extras are passed as they are, including null when absent.
                new PopuwindowShareUtils(linearAll, this, getIntent().getStringExtra("title"), getIntent().getStringExtra("content"), getIntent().getStringExtra("path"), "http://h5host.example/h5/pictrueBook.html?uId=" + getUserIds() + "&uImg=&aId=" + getIntent().getIntExtra("aId", 0));

                break;
        }
    }

    /**
     * As an inner class it reads the enclosing activity's intent to build the booking bundle.
     */
    private class JsInterface extends BaseJsInterface {
        private Context mContext;

        public JsInterface(BaseActivity context) {
            super(context);
            mContext = context;
        }

        /**
         * 提交需求点击
         */
        @JavascriptInterface
        public void submitClick() {
            // Only a screen started with a "bundle" extra has the activity to book.
            if (DrawingInfoActivity.this.getIntent().getBundleExtra("bundle") == null) {
                return;
            }
            Bundle bundle = new Bundle();
            // Each value is copied from the "bundle" extra under the same key, and Bundle.getInt
            // yields 0 when "id" is missing.
            bundle.putInt("id", DrawingInfoActivity.this.getIntent().getBundleExtra("bundle").getInt("id"));
            bundle.putString("typeName", DrawingInfoActivity.this.getIntent().getBundleExtra("bundle").getString("typeName"));
            bundle.putString("title", DrawingInfoActivity.this.getIntent().getBundleExtra("bundle").getString("title"));
            bundle.putString("storeTel", DrawingInfoActivity.this.getIntent().getBundleExtra("bundle").getString("storeTel"));
            bundle.putString("storeAdress", DrawingInfoActivity.this.getIntent().getBundleExtra("bundle").getString("storeAdress"));
            DrawingInfoActivity.this.enterActivity(ArticleReserveActivity.class, bundle);
        }

        @JavascriptInterface
        @Override
        public void shareClick() {
            BamToast.show("分享弹窗");
        }

    }

}
