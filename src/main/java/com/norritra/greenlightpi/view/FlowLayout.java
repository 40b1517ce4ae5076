/*
 * Lays children out left to right and starts a new row when the next child, with its margins and
 * the horizontal gap, would pass the width inside the padding. onMeasure runs this wrapping pass
 * to find the widest row and the summed row heights plus vertical gaps and padding. onLayout
 * repeats the same wrapping on the final width, fills mAllViews and mLineHeight row by row, and
 * then positions each child. The layout-params overrides make every child carry
 * MarginLayoutParams, which both passes cast to.
 */
package com.norritra.greenlightpi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.norritra.greenlightpi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *      desc   : 流式布局
 * </pre>
 */

public class FlowLayout extends ViewGroup {
    // 每个 item 横向间距
    private int mItemSpaceHorizontal = 0;
    // 每个 item 纵向间距
    private int mItemSpaceVertical = 0;
    // 保存每一行的view
    private List<List<View>> mAllViews = new ArrayList<>();
    // 记录每一行的最大高度
    private List<Integer> mLineHeight = new ArrayList<>();

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    /**
     * Reads the two gap sizes from XML attributes; without attributes, as with the single-argument
     * constructor, both gaps stay 0.
     */
    private void init(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Indexes 0 and 1 are the first and second attributes of the FlowLayout styleable in
        // declared order, so reordering that declaration swaps the horizontal and vertical gaps.
        mItemSpaceHorizontal = typedArray.getDimensionPixelSize(0, mItemSpaceHorizontal);
        mItemSpaceVertical = typedArray.getDimensionPixelSize(1, mItemSpaceVertical);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1、计算所有子View的尺寸，再利用子 View 的尺寸，计算自己的尺寸
        int wdith = 0;
        int height = 0;
        int childCount = getChildCount();

        // 记录当前行的宽度。后续换行了重置为 0
        int lineWidth = 0;
        // 记录当前行的高度
        int lineHeight = 0;
        // 行数
        int lineCount = 0;

        int childWidth = 0;
        int childHeight = 0;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // 标志第一个 item，因为第一个前面不需要加横向间距
        boolean isFirstInLine = true;

        // 遍历所有 子元素
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 测量子view
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 得到LayoutParams
            MarginLayoutParams mLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            // 子View占据的宽度
            childWidth = child.getMeasuredWidth() + mLayoutParams.leftMargin + mLayoutParams.rightMargin;
            // Example with a 300 px inner width, gap 10 and children 100, 120 and 90 wide: the row
            // runs 100, then 100+10+120=230, and the third child would make 230+10+90=330, so it
            // wraps and the next row starts at 90.
            childHeight = child.getMeasuredHeight() + mLayoutParams.topMargin + mLayoutParams.bottomMargin;

            // 判断是否超出了容器宽度
            if (lineWidth + childWidth + (isFirstInLine ? 0 : mItemSpaceHorizontal) > widthSize - getPaddingLeft() - getPaddingRight()) {
                // 记录最大行宽
                wdith = Math.max(wdith, lineWidth);
                // 将之前行高度记为高度
                height += lineHeight;
                // Closing a row adds its height and counts it, and the wrapping child opens the
                // next row with its own size; if the very first child alone is too wide, a row of
                // height 0 is counted before it.
                lineCount++;

                // 重置行属性
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                // 未超出容器宽度，应该记录行宽
                // 添加横向间距
                lineWidth += childWidth + (isFirstInLine ? 0 : mItemSpaceHorizontal);
                // 同一行内的高度可能不一致
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // 处理最后一个子 View
            if (i == childCount - 1) {
                // The final row is never closed by a wrap, so it is added here; with no children
                // the loop is skipped and width and height stay 0 before padding.
                wdith = Math.max(lineWidth, wdith);
                height += lineHeight;
                lineCount++;
            }

            // Set only once, after the first child; a wrapped row's first child still skips the
            // gap because lineWidth is reset rather than added to.
            isFirstInLine = false;
        }

        // Gaps sit only between rows, so n rows add n-1 vertical gaps.
        if (lineCount > 1) {
            height += (lineCount - 1) * mItemSpaceVertical;
        }

        // 注意考虑容器自己本身的 padding
        wdith += getPaddingLeft();
        wdith += getPaddingRight();

        height += getPaddingTop();
        height += getPaddingBottom();

        // EXACTLY 模式下使用父布局给定的尺寸，否则使用测量出的尺寸
        setMeasuredDimension(widthSpecMode == MeasureSpec.EXACTLY ? widthSize : wdith, heightSpecMode == MeasureSpec.EXACTLY ? heightSize : height);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The rows are rebuilt on every layout pass, so they follow the current children and
        // width.
        mAllViews.clear();
        mLineHeight.clear();

        // 总容器宽度
        int width = getWidth();
        // 当前 View的LayoutParams
        MarginLayoutParams lp;
        // 某一行记录
        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int childWidth, childHeight;
        boolean isFirstInLine = true;

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            lp = (MarginLayoutParams) child.getLayoutParams();
            // 子View 占据的高度和宽度
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            // 判断是否需要换行（注意考虑 左右 padding 所占用的空间）
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin + (isFirstInLine ? 0 : mItemSpaceHorizontal) > width - getPaddingLeft() - getPaddingRight()) {
                // 保存当前行的高度
                mLineHeight.add(lineHeight);
                // 保存当前行的View
                mAllViews.add(lineViews);
                // 重置我们的行控制
                lineWidth = childWidth + lp.leftMargin + lp.rightMargin;
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<>();
            } else {
                // 未换行，累加
                lineWidth += childWidth + lp.leftMargin + lp.rightMargin + (isFirstInLine ? 0 : mItemSpaceHorizontal);
            }
            // 在我们换完行的时候，每个子 View 记录的总高度就是当前行的高度
            // 记得加上上下的边距
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);

            // 在最后加上每个子 View
            lineViews.add(child);

            isFirstInLine = false;
        }
        // 记得处理最后一行
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);
        // 距左边界长度
        int left = getPaddingLeft();
        // 距上边界长度
        int top = getPaddingTop();
        // 行数
        int lineNums = mAllViews.size();
        // Rows stack downward from the top padding; each row's height is its tallest child
        // including vertical margins, and a vertical gap follows each row.
        for (int i = 0; i < lineNums; i++) {
            // 当前行所有的 view
            lineViews = mAllViews.get(i);
            // 当前行的最大高度
            lineHeight = mLineHeight.get(i);

            //  遍历当前所有的 View
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children still hold a place in their row from the wrapping pass, but get no
                // position and do not move the left cursor.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp2 = (MarginLayoutParams) child.getLayoutParams();
                // 计算子 View 的 left 和 top
                int lc = left + lp2.leftMargin + (j > 0 ? mItemSpaceHorizontal : 0);
                int tc = top + lp2.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                // 为子元素重新布局
                child.layout(lc, tc, rc, bc);
                // 这里的 left 就是一个指针。记录上次计算的位置
                left += child.getMeasuredWidth() + lp2.leftMargin + lp2.rightMargin + (j > 0 ? mItemSpaceHorizontal : 0);
            }

            // Each new row restarts at the left padding.
            left = getPaddingLeft();
            top += lineHeight + mItemSpaceVertical;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets layout_margin attributes on children in XML be read into margin params.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converts params of other types, such as those passed to addView, so the casts in
        // onMeasure and onLayout succeed.
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for any other type makes ViewGroup convert it through
        // generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }


}
