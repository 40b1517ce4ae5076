/*
 * Serves pages straight from the given fragment list, so the list's order is the tab order and its
 * size is the page count. FragmentPagerAdapter keeps each page it has created in the fragment
 * manager rather than destroying it.
 */
package com.norritra.greenlightpi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页四个标签页的适配器。isLogin 是创建时的登录状态。
 */
public class MyFragmentAdapter extends FragmentPagerAdapter {

    private boolean isLogin;
    private List<Fragment> mFragments;

    public MyFragmentAdapter(FragmentManager fm, boolean isLogin, List<Fragment> fragments) {
        super(fm);
        this.isLogin = isLogin;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
