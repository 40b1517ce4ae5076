package com.norritra.greenlightpi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请。结果都经 target.onRequestPermissionsResult 返回（调用方再交给
 * PermissionGen 分发到 @PermissionSuccess/@PermissionFail）；已全部授予时直接按授予回调。
 */
public class PermissionHelper {

    public static void requestPermission(Activity activity, int requestCode, String... permissions) {
        if (allGranted(activity, permissions)) {
            activity.onRequestPermissionsResult(requestCode, permissions, granted(permissions));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestPermission(Fragment fragment, int requestCode, String... permissions) {
        if (allGranted(fragment.getActivity(), permissions)) {
            fragment.onRequestPermissionsResult(requestCode, permissions, granted(permissions));
        } else {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static int[] granted(String[] permissions) {
        return new int[permissions.length]; // PERMISSION_GRANTED == 0
    }
}
