package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TakePhoto 4.0.x's PermissionManager (com.jph.takephoto, not served by any
 * registry): the runtime permissions a TakePhoto call needs (the camera to take a photo, and up to
 * Android 9 the shared storage for every take or pick), asking for the missing ones, and resuming
 * or failing the held-back call with the answer.
 */
public class PermissionManager {

    /** The request code of TakePhoto's permission requests. */
    public static final int REQUEST_CODE = 2000;

    public enum TPermissionType {
        /** all granted: the call runs */
        GRANTED,
        /** refused: the call fails */
        DENIED,
        /** asked for: the call waits for the answer */
        WAIT,
        /** the call needs no permission */
        NOT_NEED
    }

    private static String[] needed(Method method) {
        List<String> permissions = new ArrayList<>();
        if (method.getName().startsWith("onPickFromCapture")) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (method.getName().startsWith("onPick") && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return permissions.toArray(new String[0]);
    }

    /** NOT_NEED or GRANTED lets the call run; WAIT means the missing permissions were asked for. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = needed(method);
        if (needed.length == 0) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String p : needed) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        return TPermissionType.WAIT;
    }

    /** The answer to TakePhoto's request; NOT_NEED for another request's answer. */
    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return TPermissionType.NOT_NEED;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        return granted ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    /** GRANTED runs the held-back call again; DENIED reports it failed to the listener. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.DENIED) {
            listener.takeFail(new TResult(null), "没有获取到所需的权限");
        } else if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(new TResult(null), String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        }
    }
}
