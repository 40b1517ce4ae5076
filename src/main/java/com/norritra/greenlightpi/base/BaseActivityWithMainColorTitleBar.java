/*
 * Activity base that makes the status bar transparent, fills the title bar with the main colour,
 * turns the title text and back icon white, and only then calls initCreat so subclass setup runs
 * on an already styled bar.
 */
package com.norritra.greenlightpi.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.utils.StatusBarUtils;

public abstract class BaseActivityWithMainColorTitleBar extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        StatusBarUtils.transparencyBar(this);
        int mainColor = ContextCompat.getColor(this, R.color.main_color);
        int whiteColor = ContextCompat.getColor(this, R.color.white);
        in_action_bar.setBackgroundColor(mainColor);
        tv_bar_title.setTextColor(whiteColor);
        img_back.setImageColor(whiteColor);
        initCreat();
    }


    /**
     * Empty here; initialisation for this kind of activity runs through the initCreat call at the
     * end of onCreate instead.
     */
    @Override
    protected void callInitCreate() {

    }


}
