/* Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface): no analytics service here, so these
 * calls record and send nothing. */
package cn.jiguang.analytics.android.api;

import android.content.Context;

public class JAnalyticsInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
