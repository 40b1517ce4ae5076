/* Stand-in for calendarview 3.x's CalendarView (com.haibin.calendarview): a month calendar that pages month by month on a
 * support ViewPager and selects one day. In the default mode turning to a month selects a day of it; in single mode only
 * a tap (or scrollToCurrent) selects. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout {
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;
    private static final int SELECTED_COLOR = 0xFF2E9E5B;
    private static final String WEEKDAYS = "日一二三四五六";

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final ViewPager mPager;
    private final SparseArray<LinearLayout> mPages = new SparseArray<>();
    private final int mCellHeight;
    private Calendar mSelected = today();
    private boolean mSingleMode;
    private OnDateSelectedListener mDateListener;
    private OnMonthChangeListener mMonthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // attrs reach only LinearLayout here, and none of calendarview's own XML attributes
        // (colours, heights, year range) are read, unlike the real view, which reads them.
        super(context, attrs);
        setOrientation(VERTICAL);
        mCellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        for (int i = 0; i < 7; i++) {
            header.addView(cell(String.valueOf(WEEKDAYS.charAt(i))), new LayoutParams(0, mCellHeight, 1));
        }
        addView(header);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        mPager.setAdapter(new MonthAdapter());
        mPager.setCurrentItem(pageOf(mSelected), false);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int year = MIN_YEAR + position / 12;
                int month = position % 12 + 1;
                if (mMonthListener != null) mMonthListener.onMonthChange(year, month);
                if (!mSingleMode && (mSelected == null || pageOf(mSelected) != position)) {
                    Calendar today = today();
                    select(pageOf(today) == position ? today : new Calendar(year, month, 1), false);
                }
            }
        });
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * mCellHeight));
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mDateListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthListener = listener;
    }

    /** From now on only a tap selects a day; nothing is selected until then. */
    public void setSelectSingleMode() {
        mSingleMode = true;
        mSelected = null;
        refresh();
    }

    /** Turns to this month and selects today. */
    public void scrollToCurrent() {
        Calendar today = today();
        mSelected = today;
        if (mPager.getCurrentItem() == pageOf(today)) {
            if (mMonthListener != null) mMonthListener.onMonthChange(today.getYear(), today.getMonth());
        } else {
            mPager.setCurrentItem(pageOf(today), false);
        }
        select(today, false);
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    private void select(Calendar day, boolean isClick) {
        mSelected = day;
        refresh();
        if (mDateListener != null) mDateListener.onDateSelected(day, isClick);
    }

    private void refresh() {
        for (int i = 0; i < mPages.size(); i++) fill(mPages.keyAt(i), mPages.valueAt(i));
    }

    private void fill(int position, LinearLayout page) {
        final int year = MIN_YEAR + position / 12;
        final int month = position % 12 + 1;
        GregorianCalendar first = new GregorianCalendar(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        Calendar today = today();
        for (int i = 0; i < 42; i++) {
            TextView cell = (TextView) ((ViewGroup) page.getChildAt(i / 7)).getChildAt(i % 7);
            final int day = i - offset + 1;
            // Days outside the month stay blank and unclickable here, whereas calendarview fills
            // these cells with the neighbouring months' days.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setBackground(null);
                cell.setOnClickListener(null);
                cell.setClickable(false);
                continue;
            }
            final Calendar date = new Calendar(year, month, day);
            boolean selected = date.isSameDay(mSelected);
            cell.setText(String.valueOf(day));
            cell.setTextColor(selected ? Color.WHITE : date.isSameDay(today) ? SELECTED_COLOR : Color.BLACK);
            if (selected) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
            } else {
                cell.setBackground(null);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(date, true);
                }
            });
        }
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(text);
        return cell;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static int pageOf(Calendar day) {
        return (day.getYear() - MIN_YEAR) * 12 + day.getMonth() - 1;
    }

    private class MonthAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return (MAX_YEAR - MIN_YEAR + 1) * 12;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(VERTICAL);
            for (int row = 0; row < 6; row++) {
                LinearLayout week = new LinearLayout(getContext());
                for (int col = 0; col < 7; col++) week.addView(cell(""), new LayoutParams(0, mCellHeight, 1));
                page.addView(week);
            }
            fill(position, page);
            mPages.put(position, page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mPages.remove(position);
            container.removeView((View) object);
        }
    }
}
