/*
 * Writes the title and the page address, including the current user id, into its own intent before
 * WebViewActivity reads them, so the super call has to stay after the two putExtra calls.
 */
package com.norritra.greenlightpi.activity;

import com.norritra.greenlightpi.utils.BaseUtil;

/**
 * 宝宝档案：WebViewActivity 打开后端的宝宝档案页。
 */
public class BabyFileWebActivity extends WebViewActivity {

    @Override
    public void initCreat() {
        getIntent().putExtra("getTitle", "宝宝档案");
        getIntent().putExtra("url", BaseUtil.getUrL("h5/babyFile.html?userId=" + getUserIds()));
        super.initCreat();
    }
}
