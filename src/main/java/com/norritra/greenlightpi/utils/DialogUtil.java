/*
 * Builds and shows AlertDialogs of three kinds: message dialogs with one or two buttons, a date
 * picker and a text editor. Every confirm and alert overload fills in a default title and button
 * texts and hands off to the seven-argument showConfirmDialog, which is the only place those
 * message dialogs are built. The date and text dialogs report the user's choice through a Callback
 * only when the positive button is pressed, and cancelling never calls it. No state is kept
 * between calls.
 */
package com.norritra.greenlightpi.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;

import com.norritra.greenlightpi.R;
import com.norritra.greenlightpi.listener.Callback;

import java.security.InvalidParameterException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 对话框工具类
 */
public class DialogUtil {

	/**
	 * Confirm overloads use 提示 as the default title and 确定 and 取消 as the button texts, so both
	 * buttons appear.
	 */
	public static void showConfirmDialog(Context context, String message, OnClickListener onClickListener) {
		showConfirmDialog(context, "提示", message, "确定", "取消", onClickListener, null);
	}

	public static void showConfirmDialog(Context context, String message, OnClickListener onClickListener, OnCancelListener onCancelListener) {
		showConfirmDialog(context, "提示", message, "确定", "取消", onClickListener, onCancelListener);
	}

	public static void showConfirmDialog(Context context, String title, String message, OnClickListener onClickListener) {
		showConfirmDialog(context, title, message, "确定", "取消", onClickListener, null);
	}

	public static void showConfirmDialog(Context context, String title, String message, OnClickListener onClickListener, OnCancelListener onCancelListener) {
		showConfirmDialog(context, title, message, "确定", "取消", onClickListener, onCancelListener);
	}

	/**
	 * Alert overloads pass null as the negative text, so only the single 确定 button is added.
	 */
	public static void showAlertDialog(Context context, String message, OnClickListener onClickListener) {
		showConfirmDialog(context, "提示", message, "确定", null, onClickListener, null);
	}

	public static void showAlertDialog(Context context, String message, OnClickListener onClickListener, OnCancelListener onCancelListener) {
		showConfirmDialog(context, "提示", message, "确定", null, onClickListener, onCancelListener);
	}

	public static void showAlertDialog(Context context, String message) {
		showConfirmDialog(context, "提示", message, "确定", null, null, null);
	}

	/**
	 * 显示一个确认对话框
	 */
	public static void showConfirmDialog(Context context, String title, String message, String postiveText, String negativeText, OnClickListener onClickListener, OnCancelListener onCancelListener) {
		// A null context returns without showing anything and without calling either listener.
		if (context == null) return;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// With no listener given, each button just dismisses the dialog.
		if (onClickListener == null) {
			onClickListener = new OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			};
		}
		// Null or empty text skips that button. Both buttons share one listener, so a caller tells
		// them apart by the which argument, DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
		if (!TextUtils.isEmpty(negativeText)) builder.setNegativeButton(negativeText, onClickListener);
		if (!TextUtils.isEmpty(postiveText)) builder.setPositiveButton(postiveText, onClickListener);
		// The cancel listener runs when the dialog is cancelled, for example by the back key, and
		// not when a button is pressed; null leaves none set.
		builder.setOnCancelListener(onCancelListener);
		//show方法可能会抛出异常WindowManager$BadTokenException: Unable to add window -- token null is not valid; is your activity running?
		try {
			builder.create().show();
		}
		catch (WindowManager.BadTokenException ignored) {
		}
	}

	/**
	 * 显示一个日期选择对话框
	 */
	public static void showDatePickerDialog(Context context, long minTimestamp, long maxTimestamp, Callback<Date> callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final DatePicker datePicker = new DatePicker(context);
		// Bounds are epoch milliseconds; zero or a negative value leaves the picker's own default
		// for that side.
		if (minTimestamp > 0) datePicker.setMinDate(minTimestamp);
		if (maxTimestamp > 0) datePicker.setMaxDate(maxTimestamp);
		builder.setView(datePicker);
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String year = String.valueOf(datePicker.getYear());
				// DatePicker months are zero-based, so March arrives as 2 and is shifted to 3
				// before DateTimeUtil.addZero.
				String month = DateTimeUtil.addZero(datePicker.getMonth() + 1);
				String day = DateTimeUtil.addZero(datePicker.getDayOfMonth());
				// The year-month-day string is parsed in the default time zone, so the resulting
				// Date is midnight local time of the picked day.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
				try {
					Date date = dateFormat.parse(String.format("%s-%s-%s", year, month, day));
					callback.onResult(date);
				}
				catch (ParseException e) {
					// A parse failure leaves the click handler as an unchecked
					// InvalidParameterException and the callback is not reached.
					throw new InvalidParameterException(e.getLocalizedMessage());
				}
			}
		});
		// Cancel has no listener, so it only closes the dialog and the callback is not called.
		builder.setNegativeButton(R.string.cancel, null);
		builder.show();
	}

	/**
	 * 显示一个文本编辑对话框
	 *
	 * @param context context
	 * @param text    the text to edit
	 * @param result  the result callback, please check if the edited text is changed.
	 */
	public static void showEditTextDialog(Context context, CharSequence text, Callback<CharSequence> result) {
		final EditText edit = new EditText(context);
		edit.setText(text);
		// Uses the framework android.app.AlertDialog.Builder, not the support-library builder used
		// by the other dialogs.
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setView(edit);
		builder.setTitle("请输入文字");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Runs only on 确定 and passes whatever the EditText holds at that moment, changed
				// or not.
				result.onResult(edit.getText());
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Cancelling closes the dialog without calling result.
				dialog.cancel();
			}
		});
		builder.show();
	}

}
