/*
 * Creates the Tencent X5 WebView the app's H5 pages run in, with JavaScript and DOM storage turned
 * on in the constructor so they hold before any caller loads a page.
 */
package com.norritra.greenlightpi.view.x5webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The X5 WebView of the app's H5 pages. The pages call back through the "AndroidWebView" script
 * interface and are driven with "javascript:" URLs, so JavaScript and DOM storage are on from the
 * start.
 */
public class X5WebView extends WebView {

    /**
     * Only the constructor that layout inflation calls is declared, so the view is built from a
     * layout file or with an explicit AttributeSet.
     */
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
