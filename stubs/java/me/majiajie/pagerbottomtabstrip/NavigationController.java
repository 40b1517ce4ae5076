/* Stand-in for PagerBottomTabStrip 2.x's NavigationController: selects the bottom bar's tabs, tells the listeners and keeps a ViewPager in step. */
package me.majiajie.pagerbottomtabstrip;

import android.support.v4.view.ViewPager;
import android.view.View;

import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationController {
    private final List<PageBottomTabLayout.Tab> mTabs;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private int mSelected = -1;

    NavigationController(List<PageBottomTabLayout.Tab> tabs) {
        mTabs = tabs;
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, true);
                }
            });
        }
        if (!tabs.isEmpty()) select(0, false);
    }

    public int getItemCount() {
        return mTabs.size();
    }

    public void setSelect(int index) {
        select(index, true);
    }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) {
        mListeners.add(listener);
    }

    /** A chosen tab turns the pager's page, and a turned page selects its tab. */
    public void setupWithViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, false);
            }
        });
        addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                viewPager.setCurrentItem(index, false);
            }

            @Override
            public void onRepeat(int index) {
            }
        });
    }

    private void select(int index, boolean notify) {
        if (index < 0 || index >= mTabs.size()) return;
        int old = mSelected;
        if (index == old) {
            if (notify) {
                for (OnTabItemSelectedListener listener : new ArrayList<>(mListeners)) listener.onRepeat(index);
            }
            return;
        }
        mSelected = index;
        if (old >= 0) mTabs.get(old).setChecked(false);
        mTabs.get(index).setChecked(true);
        if (notify) {
            for (OnTabItemSelectedListener listener : new ArrayList<>(mListeners)) listener.onSelected(index, old);
        }
    }
}
