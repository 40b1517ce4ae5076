/*
 * Shows one picture-book page in a WebView. The book id travels in the fragment arguments set by
 * newInstance. initCreat configures the WebView, and loadData builds the page URL from the user id
 * and that book id.
 */
package com.norritra.greenlightpi.fragment.newfragment;

import android.os.Bundle;

import butterknife.BindView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.base.BaseFragment;
import com.norritra.greenlightpi.utils.BaseUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 本周推荐：首页读吧入口带来的绘本（aId），显示它的绘本页，与 DrawingInfoActivity 同一页面。
 */
public class WeekRecommendFragment extends BaseFragment {

    @BindView(R.id.web_view)
    WebView web_view;

    /**
     * Use this factory: a fragment made with the plain constructor has no arguments, and loadData
     * would then fail on getArguments().
     */
    public static WeekRecommendFragment newInstance(int aId) {
        WeekRecommendFragment fragment = new WeekRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("aId", aId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_week_recommend;
    }

    @Override
    protected void initCreat() {
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebChromeClient(new WebChromeClient());
        // With a WebViewClient set, links the page opens load inside this view.
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadData() {
        // uImg is sent empty, e.g. user 12 and book 7 give pictrueBook.html?uId=12&uImg=&aId=7.
        web_view.loadUrl(BaseUtil.getUrL("h5/pictrueBook.html?uId=" + ct.getUserIds()
                + "&uImg=&aId=" + getArguments().getInt("aId")));
    }
}
