/* Stand-in for PickTime v1.0.1's DatePickDialog (com.codbking.widget): a dialog with year, month, day, hour and minute
 * wheels (android.widget.NumberPicker), the chosen date shown in the message format, and cancel / confirm buttons. */
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickDialog extends Dialog {
    private final TextView mTitle;
    private final TextView mMessage;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final LinearLayout mContent;
    private String mMessageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener mChangeListener;
    private OnSureLisener mSureListener;

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        mContent.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(context);
        mTitle.setTextSize(18);
        mContent.addView(mTitle);
        mMessage = new TextView(context);
        mContent.addView(mMessage);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        Calendar now = Calendar.getInstance();
        mYear = wheel(wheels, 0, 9999, now.get(Calendar.YEAR));
        mMonth = wheel(wheels, 1, 12, now.get(Calendar.MONTH) + 1);
        mDay = wheel(wheels, 1, 31, now.get(Calendar.DAY_OF_MONTH));
        mHour = wheel(wheels, 0, 23, now.get(Calendar.HOUR_OF_DAY));
        mMinute = wheel(wheels, 0, 59, now.get(Calendar.MINUTE));
        setYearLimt(10);
        mContent.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(cancel);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mSureListener != null) mSureListener.onSure(getDate());
            }
        });
        buttons.addView(sure);
        mContent.addView(buttons);
        onWheelChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mContent);
    }

    /** Years from this many before this year to this many after. */
    public void setYearLimt(int yearLimit) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        mYear.setMinValue(year - yearLimit);
        mYear.setMaxValue(year + yearLimit);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /** TYPE_ALL, the only type, is what the dialog always offers. */
    public void setType(DateType type) {
    }

    public void setMessageFormat(String format) {
        mMessageFormat = format;
        onWheelChanged();
    }

    public void setOnChangeLisener(OnChangeLisener listener) {
        mChangeListener = listener;
    }

    public void setOnSureLisener(OnSureLisener listener) {
        mSureListener = listener;
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged();
                if (mChangeListener != null) mChangeListener.onChanged(getDate());
            }
        });
        parent.addView(picker);
        return picker;
    }

    private void onWheelChanged() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
        mMessage.setText(new SimpleDateFormat(mMessageFormat, Locale.getDefault()).format(getDate()));
    }

    private Date getDate() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), mHour.getValue(), mMinute.getValue());
        return date.getTime();
    }
}
