/*
 * Base ViewPager adapter that recycles page views: a destroyed page's view is detached and queued,
 * and the next instantiateItem passes it to getView as convertView. Pages are tracked by position
 * so destroyItem can find their views, and each page's object is its view. After
 * notifyDataSetChanged, getItemPosition reports POSITION_NONE for the next getCount() calls, so
 * the current pages are destroyed and rebuilt.
 */
package org.hg.library.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class SimplePagerAdapter extends PagerAdapter {

    private List<View> convertViews = new ArrayList<>();

    @SuppressLint("UseSparseArrays")
    private Map<Integer, View> views = new HashMap<>();
    private int mChildCount = 0;

    public abstract View getView(int position, View convertView, ViewGroup container);

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuses the oldest queued view, or passes null when the queue is empty, so getView must
        // handle both cases.
        View view = getView(position, convertViews.size() > 0 ? convertViews.remove(0) : null, container);
        container.addView(view);
        views.put(position, view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = views.remove(position);
        if (null != view) {
            container.removeView(view);
            convertViews.add(view);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final Object instantiateItem(@NonNull View container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Counts down once per call. For example, with 3 pages the first 3 calls after
        // notifyDataSetChanged return POSITION_NONE, and later calls fall back to the default.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
