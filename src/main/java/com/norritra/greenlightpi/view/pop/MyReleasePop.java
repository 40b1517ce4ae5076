/*
 * Builds a popup menu in code: a full-size frame holding a white two-item menu in its top right
 * corner, which showPopupWindow(View) moves by margins to sit below the given anchor. Each item
 * dismisses the popup before opening its screen. The show animation is applied to the menu alone,
 * while the surrounding frame is returned as the view whose taps close the popup.
 */
package com.norritra.greenlightpi.view.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norritra.greenlightpi.activity.QuestionsEditActivtiy;
import com.norritra.greenlightpi.activity.SendImgTxtActivity;
import com.norritra.greenlightpi.model.MomentModel;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * The "发布" menu under the post button: a new picture-and-text post, or a new question. A tap
 * beside the menu closes it.
 */
public class MyReleasePop extends BasePopupWindow {
    private FrameLayout popupView;
    private LinearLayout menu;

    public MyReleasePop(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreatePopupView() {
        // When the post screen is opened this context is cast to Activity, so it must be one.
        final Context context = getContext();
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        menu.addView(PopChoiseRemind.item(context, "发布图文", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SendImgTxtActivity.startActivity((Activity) context, new ArrayList<MomentModel>(), 0);
            }
        }));
        menu.addView(PopChoiseRemind.item(context, "提问", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                context.startActivity(new Intent(context, QuestionsEditActivtiy.class));
            }
        }));
        popupView = new FrameLayout(context);
        popupView.addView(menu, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return popupView;
    }

    /**
     * Shows the menu just below the anchor, right-aligned with it.
     */
    public void showPopupWindow(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // These are the FrameLayout params given to menu when the popup view was built, so that
        // must have happened before this call.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menu.getLayoutParams();
        // The anchor's top in window coordinates plus its height puts the menu's top at the
        // anchor's bottom edge.
        params.topMargin = location[1] + anchor.getHeight();
        // The distance from the anchor's right edge to the root view's right edge, e.g. root 1080,
        // anchor left 960 and width 100 give 20; it is never negative.
        params.rightMargin = Math.max(0, anchor.getRootView().getWidth() - location[0] - anchor.getWidth());
        menu.setLayoutParams(params);
        showPopupWindow();
    }

    @Override
    public View initAnimaView() {
        return menu;
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(-300, 0, 200);
    }

    @Override
    public View getClickToDismissView() {
        return popupView;
    }
}
