/*
 * Shows an activity's detail page in an X5 WebView, built from the serialized model passed in by
 * startActivity. The page calls back through a JavaScript bridge. A share call opens the share
 * popup with the model's title, its plain-text content, its image path and the page URL marked for
 * sharing. A submit call shows a waiting dialog, requests a location, fetches the store by the
 * model's store id and that position, then opens the reservation screen with the store. initCreat
 * must set the model before initWebView reads it.
 */
package com.norritra.greenlightpi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseActivity;
import com.norritra.greenlightpi.base.BaseJsInterface;
import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BaseDataModel;
import com.norritra.greenlightpi.model.MsgModel;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.model.StoreModel;
import com.norritra.greenlightpi.presenter.StorePresenter;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.norritra.greenlightpi.utils.ExtraUtil;
import com.norritra.greenlightpi.utils.LocationUtil;
import com.norritra.greenlightpi.utils.StatusBarUtils;
import com.norritra.greenlightpi.utils.WaitingUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.jsoup.Jsoup;

public class ArticleInfoActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    private StoreActivityModelsBean mActiivtyModel;
    private String webUrl;

    public static void startActivity(Context context, StoreActivityModelsBean actiivtyModel) {
        Intent intent = new Intent(context, ArticleInfoActivity.class);
        // The model travels as the "bean" extra, and initCreat reads it back under the same key,
        // so the two keys must stay equal.
        intent.putExtra("bean", actiivtyModel);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_article_info;
    }

    @Override
    protected String setBarTitle() {
        return null;
    }

    @Override
    public void initCreat() {
        // This has to run before initWebView, which reads the model directly to build the page
        // URL.
        mActiivtyModel = (StoreActivityModelsBean) ExtraUtil.getSerializableExtra(getIntent(), "bean");
        StatusBarUtils.whiteStatusBarOrMainColor(this);
        initWebView();
    }


    private void initWebView() {
        // The headcount stays 0 when there are no day entries or the first day has no periods.
        // Otherwise it is taken from the first period of the first day, so a first period of 20
        // people gives num=20.
        int mNumber = 0;
        if (mActiivtyModel.getDayAppointmentPeriodModels().size() > 0
                &&
                mActiivtyModel.getDayAppointmentPeriodModels().get(0).getAppointmentPeriodModels().size() > 0) {
            mNumber = mActiivtyModel.getDayAppointmentPeriodModels().get(0).getAppointmentPeriodModels().get(0).getNumberPeople();
        }
        // The page gets the activity id, that headcount and the appointment status enum as query
        // parameters. webUrl is kept in a field because shareClick appends "&isShare=1" to it.
        webUrl = "http://h5.example/h5/activeDetail.html?id=" + mActiivtyModel.getStoreActivity_id() + "&num=" + mNumber + "&status=" + mActiivtyModel.getActivityAppointmentStatusEnum();
        webView.loadUrl(webUrl);
        // The page's script must use the name "AndroidWebView" to reach shareClick and
        // submitClick.
        webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                if (s.contains("sina.cn")) {
                    webView.loadUrl("http://ask.csdn.net/questions/178242");
                    return true;
                }
                // Returning false lets the WebView load the link itself when BaseUtil.isOnHost
                // accepts it for the page's host. Any other link returns true and is not loaded.
                return !BaseUtil.isOnHost(s, "h5.example");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    String url = webResourceRequest.getUrl().toString();
                    if (url.contains("sina.cn")) {
                        webView.loadUrl("http://ask.csdn.net/questions/178242");
                        return true;
                    }
                }
                // This overload applies the same host rule to the URL taken from the request
                // object.
                return !BaseUtil.isOnHost(webResourceRequest.getUrl().toString(), "h5.example");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }


    /**
     * It is an inner class so the bridge methods can read the activity's model, webUrl and webView
     * directly.
     */
    private class JsInterface extends BaseJsInterface {
        public JsInterface(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @JavascriptInterface
        @Override
        public void shareClick() {
            String title = mActiivtyModel.getTitle();
            // The model's content is HTML, so Jsoup parses it and only the body text is kept for
            // the share description.
            String content = Jsoup.parse(mActiivtyModel.getContent()).body().text();
            // A model without an image shares an empty path rather than null.
            String path = mActiivtyModel.getImage() != null ? mActiivtyModel.getImage().getPath() : "";
            String url = webUrl + "&isShare=1";
            // The page calls the bridge on its own thread, so this popup and submitClick's waiting
            // dialog are shown on the UI thread.
            ArticleInfoActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSharePopupWindow(webView, title, content, path, url);
                }
            });
        }

        @JavascriptInterface
        public void submitClick() {
            ArticleInfoActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The whole submit flow ends in the callbacks of getStoreInfoByStoreId.
                    getLocationAndStoreInfo();
                }
            });

        }
    }


    private void getLocationAndStoreInfo() {
        // Only getStoreInfoByStoreId's callbacks dismiss this dialog, so each of them calls diss.
        WaitingUtil.getInstance().show(ct);
        LocationUtil.startLocation(ct, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    // With no location result, the store is still requested, using 0.0 for both
                    // coordinates. Longitude comes before latitude, matching the method's
                    // parameter order.
                    getStoreInfoByStoreId(mActiivtyModel.getStore_id(), 0.0, 0.0);
                } else {
                    getStoreInfoByStoreId(mActiivtyModel.getStore_id(), aMapLocation.getLongitude(), aMapLocation.getLatitude());
                }
            }
        });
    }


    private void getStoreInfoByStoreId(int store_id, double longitude, double latitude) {
        StorePresenter.getStoreByStoreId(store_id, longitude, latitude, new ChildResponseCallback<LzyResponse<StoreModel>>() {
            @Override
            public void onSucess(LzyResponse<StoreModel> t) {
                WaitingUtil.getInstance().diss();
                // The fetched store (t.Data) goes to ArticleReserveActivity together with the
                // activity model.
                ArticleReserveActivity.startActivity(ct, mActiivtyModel, t.Data, false);
            }

            @Override
            public void onFilure(String msg) {
                WaitingUtil.getInstance().diss();
                BamToast.show(msg);
            }

            @Override
            public void onError(MsgModel msg, BaseDataModel errData) {
                // The base handling runs first, then the dialog is dismissed and the returned
                // message is shown as a toast.
                super.onError(msg, errData);
                WaitingUtil.getInstance().diss();
                BamToast.show(msg.message);
            }
        });
    }
}
