/*
 * Builds a bottom menu in code over a half-transparent backdrop: one item per preset minute count,
 * then a custom item and a cancel item. Every item dismisses the popup first. The preset and
 * custom items then reach the screen through ParentCenterActivity's static parentCenterActivity
 * field, so that screen must exist while the menu is open. The item factory is also used by
 * MyReleasePop.
 */
package com.norritra.greenlightpi.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norritra.greenlightpi.activity.newactive.ParentCenterActivity;

import razerdp.basepopup.BasePopupWindow;

/**
 * The reminder-time menu of the box screen: a preset number of minutes is saved as the default
 * time; "自定义" opens the screen's own input for a custom time.
 */
public class PopChoiseRemind extends BasePopupWindow {
    private static final int[] MINUTES = {5, 10, 15, 30};

    private View popupView;
    private LinearLayout menu;

    /**
     * The context must be an Activity, since it is cast to one for the base class.
     */
    public PopChoiseRemind(Context ct) {
        super((Activity) ct);
    }

    @Override
    public View onCreatePopupView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        // Bottom gravity pushes the menu to the foot of the root, leaving the dark backdrop above
        // it.
        root.setGravity(Gravity.BOTTOM);
        root.setBackgroundColor(0x80000000);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        // One item per entry, in array order; each handler keeps its own final copy of the minute
        // value.
        for (final int minute : MINUTES) {
            menu.addView(item(context, minute + "分钟", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    ParentCenterActivity.parentCenterActivity.setBoxTimeRemind(false, minute);
                }
            }));
        }
        menu.addView(item(context, "自定义", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ParentCenterActivity.parentCenterActivity.showDiyRemind();
            }
        }));
        menu.addView(item(context, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        root.addView(menu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        popupView = root;
        return root;
    }

    /**
     * Package-private so MyReleasePop builds its items the same way; the padding is in pixels.
     */
    static TextView item(Context context, String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 36, 0, 36);
        tv.setOnClickListener(listener);
        return tv;
    }

    @Override
    public View initAnimaView() {
        return menu;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    @Override
    public View getClickToDismissView() {
        // The whole root, backdrop included, is returned as the click-to-dismiss view.
        return popupView;
    }
}
