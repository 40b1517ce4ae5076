/* Stand-in for ShareSDK's Platform (cn.sharesdk.framework): a sign-in platform. Third-party sign-in can't be had here, so
 * no sign-in is ever valid and authorize() reports an error to the listener. */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mob.MobSDK;

public class Platform {
    private static final int ACTION_AUTHORIZING = 1;

    private final String mName;
    private final String mClientPackage;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    protected Platform(String name, String clientPackage) {
        mName = name;
        mClientPackage = clientPackage;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Whether the platform's own app is installed. */
    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null || mClientPackage == null) return false;
        try {
            context.getPackageManager().getPackageInfo(mClientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isAuthValid() {
        return false;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void authorize() {
        if (mListener != null) {
            mListener.onError(this, ACTION_AUTHORIZING, new Throwable(mName + " sign-in is not available"));
        }
    }
}
