/*
 * Builds a date-time picker dialog entirely in code each time show is called. The start text is
 * parsed and clamped into the range, one WheelView per field is filled and positioned, and the OK
 * button reads the wheels back into a Calendar. The setters' options are read only inside show, so
 * they must be set before it to take effect. The precise-time option adds the hour and minute
 * wheels and also chooses the text pattern that show expects. Every result is clamped to the begin
 * and end timestamps before it reaches the callback.
 */
package com.norritra.greenlightpi.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom dialog picking a date (and, if asked, hour and minute) between two timestamps, on
 * wheels. The chosen moment goes to the Callback.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context mContext;
    private final Callback mCallback;
    private final long mBeginTime;
    private final long mEndTime;
    /**
     * Governs both the back button and taps outside the dialog.
     */
    private boolean mCancelable = true;
    private boolean mCanShowPreciseTime = true;
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim = true;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mCallback = callback;
        mBeginTime = beginTimestamp;
        mEndTime = endTimestamp;
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
    }

    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
    }

    /**
     * Opens the picker on the given date text; text outside the range, or that does not parse,
     * starts at the nearest end of the range.
     */
    public void show(String dateStr) {
        // Text that fails to parse gives 0, which the clamp lifts to the begin time whenever that
        // time is not negative.
        long time = Math.max(mBeginTime, Math.min(mEndTime, DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime)));
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(time);
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(mBeginTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(mEndTime);
        int beginYear = begin.get(Calendar.YEAR);

        LinearLayout wheels = new LinearLayout(mContext);
        // Year items run from the begin year to the end year, so the index is the current year's
        // distance from the begin year.
        final WheelView year = addWheel(wheels, numbers(beginYear, end.get(Calendar.YEAR)), current.get(Calendar.YEAR) - beginYear);
        // Calendar months are 0-based, so the month index lines up with the items 01 to 12.
        final WheelView month = addWheel(wheels, numbers(1, 12), current.get(Calendar.MONTH));
        // The day wheel always lists 01 to 31 whatever the month; the OK handler trims the day
        // later.
        final WheelView day = addWheel(wheels, numbers(1, 31), current.get(Calendar.DAY_OF_MONTH) - 1);
        final WheelView hour = mCanShowPreciseTime ? addWheel(wheels, numbers(0, 23), current.get(Calendar.HOUR_OF_DAY)) : null;
        final WheelView minute = mCanShowPreciseTime ? addWheel(wheels, numbers(0, 59), current.get(Calendar.MINUTE)) : null;

        final Dialog dialog = new Dialog(mContext);
        LinearLayout bar = new LinearLayout(mContext);
        bar.addView(button(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        // An empty weighted view takes the spare width and pushes the OK button to the far end of
        // the bar.
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(button(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                // Clearing first zeroes seconds and milliseconds, and hour and minute as well when
                // there are no time wheels.
                picked.clear();
                picked.set(Calendar.YEAR, Integer.parseInt(year.getSelectedItem()));
                picked.set(Calendar.MONTH, month.getSelectedPosition());
                // A day past the month's end (e.g. 31 in April) becomes its last day.
                picked.set(Calendar.DAY_OF_MONTH, Math.min(day.getSelectedPosition() + 1, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
                // hour and minute are created together, so minute is set whenever hour is.
                if (hour != null) {
                    picked.set(Calendar.HOUR_OF_DAY, hour.getSelectedPosition());
                    picked.set(Calendar.MINUTE, minute.getSelectedPosition());
                }
                dialog.dismiss();
                // Wheel values can still fall outside the range, e.g. a month before the begin
                // time's month in the begin year, so the result is clamped again.
                mCallback.onTimeSelected(Math.max(mBeginTime, Math.min(mEndTime, picked.getTimeInMillis())));
            }
        }));

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(mCancelable);
        dialog.setCanceledOnTouchOutside(mCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!mCanShowAnim) {
            // Zero means no window animation.
            window.setWindowAnimations(0);
        }
        dialog.show();
    }

    private WheelView addWheel(LinearLayout parent, List<String> items, int index) {
        WheelView wheel = new WheelView(mContext, null);
        wheel.setLoop(mScrollLoop);
        wheel.setItems(items, index);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView button(int textId, View.OnClickListener listener) {
        TextView tv = new TextView(mContext);
        tv.setText(textId);
        tv.setTextSize(16);
        tv.setPadding(40, 30, 40, 30);
        tv.setOnClickListener(listener);
        return tv;
    }

    /**
     * Zero-padded text for each integer from from to to inclusive, e.g. numbers(1, 3) gives 01,
     * 02, 03; the list is empty if from is greater than to.
     */
    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format("%02d", i));
        }
        return list;
    }
}
