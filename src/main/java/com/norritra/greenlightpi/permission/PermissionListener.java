/*
 * Callbacks for the outcome of a permission request, passing permission names on the non-granted
 * paths.
 */
package com.norritra.greenlightpi.permission;

import java.util.List;

public interface PermissionListener {

    void onGranted();//允许

    void onDenied(List<String> deniedPermissions);//拒绝

    void onShouldShowRationale(List<String> shouldShowRationalePermisssions);//被勾选了不再提示
}
