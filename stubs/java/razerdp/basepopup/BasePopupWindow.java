package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Stand-in for BasePopup 1.x's BasePopupWindow (razerdp, not served by any registry): a focusable
 * full-screen PopupWindow over the activity, whose view the subclass makes in onCreatePopupView()
 * (called from this constructor). Its anima view plays the show animation and, on dismiss(), the
 * exit animation before the window closes; a click on the click-to-dismiss view dismisses it.
 */
public abstract class BasePopupWindow {

    private final Activity context;
    private final PopupWindow popupWindow;
    private final View animaView;
    private final Animation showAnimation;
    private final Animation exitAnimation;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean exiting;

    public BasePopupWindow(Activity context) {
        this.context = context;
        View popupView = onCreatePopupView();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // a background lets the back key close the window
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        animaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            if (animaView != null && animaView != dismissView) {
                animaView.setClickable(true); // clicks inside the content don't reach the dismiss view
            }
        }
        showAnimation = initShowAnimation();
        exitAnimation = initExitAnimation();
    }

    /** The popup's whole view. */
    public abstract View onCreatePopupView();

    /** The part of the view that is animated in and out. */
    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    /** The view whose click dismisses the popup, or null. */
    public abstract View getClickToDismissView();

    protected Animation initExitAnimation() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    /** A vertical move from start to end pixels (relative to the view) over durationMillis. */
    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    /** Shows the popup over the whole activity, once the activity's window is attached. */
    public void showPopupWindow() {
        if (context.isFinishing() || popupWindow.isShowing()) {
            return;
        }
        final View decor = context.getWindow().getDecorView();
        if (decor.getWindowToken() == null) {
            decor.post(new Runnable() {
                @Override
                public void run() {
                    showPopupWindow();
                }
            });
            return;
        }
        popupWindow.showAtLocation(decor, Gravity.CENTER, 0, 0);
        if (animaView != null && showAnimation != null) {
            animaView.startAnimation(showAnimation);
        }
    }

    /** Plays the exit animation, if any, and then closes the popup. */
    public void dismiss() {
        if (!popupWindow.isShowing() || exiting) {
            return;
        }
        if (animaView == null || exitAnimation == null) {
            popupWindow.dismiss();
            return;
        }
        exiting = true;
        animaView.startAnimation(exitAnimation);
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                exiting = false;
                popupWindow.dismiss();
            }
        }, exitAnimation.getDuration());
    }
}
