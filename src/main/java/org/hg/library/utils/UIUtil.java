/*
 * Gives static helpers for dp-to-pixel conversion, screen and view widths, setting a view's height
 * and scrolling a list item to the top. Each method is stateless and works only from the context,
 * view or layout manager passed to it.
 */
package org.hg.library.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.view.View;
import android.view.ViewGroup;

/**
 * 尺寸与布局的小工具
 */
public class UIUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 4 dp at density 2.75 gives 11.0
        // + 0.5, which truncates to 11, and 3 dp gives 8.25 + 0.5, which truncates to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 已布局的 View 取实际宽度，未布局的先测量
     */
    public static int getViewWidth(View view) {
        // A width above zero means the view has been laid out; a view not yet laid out reports 0
        // here.
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        // UNSPECIFIED on both axes measures the width the content asks for with no parent limit,
        // so it can be larger than the width the view later gets.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view with no layout params yet is given ones that fill the parent's width; existing
        // params keep their width and lose only their height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * 平滑滚动，使 position 的 item 停在列表顶部
     */
    public static void smoothScrollItemToStart(Context context, LinearLayoutManager layoutManager, int position) {
        // Snapping to start on both axes puts the item at the top of a vertical list or at the
        // left edge of a horizontal one.
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        layoutManager.startSmoothScroll(scroller);
    }
}
