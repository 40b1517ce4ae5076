/*
 * Shows a web page in the Tencent X5 WebView. startActivity packs a title and URL into extras, and
 * initCreat shows that title, then replaces it with the page's own title once one is received.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView web_view;

    /**
     * Both values go in as Intent extras; the url extra is required, because initCreat closes the
     * screen when it is empty.
     */
    public static void startActivity(Context context, String title, String url) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("getTitle", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String setBarTitle() {
        return "";
    }

    @Override
    public void initCreat() {
        String title = ExtraUtil.getStringExtra(getIntent(), "getTitle", "");
        String url = ExtraUtil.getStringExtra(getIntent(), "url", "");
        // An empty or missing url ends the activity before anything is loaded.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        tv_bar_title.setText(title);
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                tv_bar_title.setText(s);
            }
        });
        web_view.loadUrl(url);
    }
}
