/* Stand-in for JPush (cn.jpush.android.api.JPushInterface): no push service can be had here, so these calls do nothing
 * and no message ever arrives. */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void setDebugMode(boolean debugMode) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
