/*
 * Activity base that makes the status bar transparent right after the parent onCreate and then
 * calls initCreat, leaving the title bar colours untouched.
 */
package com.norritra.greenlightpi.base;

import android.os.Bundle;

import com.norritra.greenlightpi.utils.StatusBarUtils;

public abstract class BaseActivityWithTransparentTitleBar extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 沉浸式状态栏
        StatusBarUtils.transparencyBar(this);
        initCreat();
    }


    /**
     * Empty here; initialisation runs through the initCreat call in onCreate.
     */
    @Override
    protected void callInitCreate() {

    }


}
