/*
 * JavaScript bridge for a WebView hosted by an activity: page calls to annotated methods open a
 * user page by type, open the reservation screen, close the activity or publish a follow-list
 * change event. getIsCollect and shareClick are empty hooks for subclasses; the routing methods
 * are final.
 */
package com.norritra.greenlightpi.base;

import android.app.Activity;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.norritra.greenlightpi.activity.MyReserveActivity;
import com.norritra.greenlightpi.common.UserTypeJump;
import com.norritra.greenlightpi.event.subevent.FollowedListChangedEvent;
import com.norritra.greenlightpi.utils.popwindow.PopuwindowShareUtils;

public class BaseJsInterface {
    private Activity activity;

    public BaseJsInterface(Activity activity) {
        this.activity = activity;
    }
    @JavascriptInterface
    public final void getIsCollectParams1Params2(int operateType, int status) {
        getIsCollect(operateType, status);
    }

    @JavascriptInterface
    public final void userPicClick(int userType, String userId) {
        UserTypeJump.jumpTo(activity, userType, userId);
    }

    /**
     * Empty hook for subclasses to react to the page's share button.
     */
    @JavascriptInterface
    public void shareClick() {

    }
    @JavascriptInterface
    public final void previewAppointment() {
        BaseActivity.enterActivity(activity, MyReserveActivity.class);
    }

    @JavascriptInterface
    public final void backClick() {
        activity.finish();
    }

    /**
     * Not annotated with JavascriptInterface, so the page cannot call it; native code uses it to
     * open the share popup over v.
     */
    public void showSharePopupWindow(View v, String shareThumb, String title, String web, String explain) {
        new PopuwindowShareUtils(v, activity, shareThumb, title, web, explain);
    }

    @JavascriptInterface
    public final void isFocusAction() {
        new FollowedListChangedEvent().publish();

    }

    @JavascriptInterface
    public void getIsCollect(int operateType, int status) {

    }

}
