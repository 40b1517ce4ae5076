/*
 * Serves pages from mFragmentList. Any fragment no longer in that list is reported as
 * POSITION_NONE, so after setFragments the pager drops removed pages instead of keeping stale
 * ones.
 */
package com.norritra.greenlightpi.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的 Fragment 分页适配器。页面不按标签复用，所以换一个新适配器就换掉全部旧页面。
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * 当前的页面；SearchActivity 换适配器前读它来移除旧页面。
     */
    public List<Fragment> mFragmentList = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public MyPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mFragmentList = list;
    }

    public void setFragments(List<Fragment> list) {
        this.mFragmentList = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mFragmentList.indexOf(object);
        // Example: the old list held A and B, and setFragments gives C and D. indexOf(A) is -1, so
        // A is removed; a fragment kept at a new index is moved there.
        return index >= 0 ? index : POSITION_NONE;
    }
}
