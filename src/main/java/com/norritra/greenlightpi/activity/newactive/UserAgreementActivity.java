/*
 * Opens the user agreement by writing the title and URL extras onto this activity's own intent.
 * WebViewActivity.initCreat then reads them, so both puts must come before the super call.
 */
package com.norritra.greenlightpi.activity.newactive;

import com.norritra.greenlightpi.activity.WebViewActivity;
import com.norritra.greenlightpi.utils.BaseUtil;

/**
 * 用户协议：与登录弹窗里的协议同一个页面，经 WebViewActivity 打开。
 */
public class UserAgreementActivity extends WebViewActivity {

    @Override
    public void initCreat() {
        getIntent().putExtra("getTitle", "用户协议");
        getIntent().putExtra("url", BaseUtil.getUrL("h5/agreement.html"));
        super.initCreat();
    }
}
