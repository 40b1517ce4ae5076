/*
 * A two-way outcome of an authorization check, with no permission names passed.
 */
package com.norritra.greenlightpi.permission;

public interface PermissionResult {
    //授权通过
    void onGranted();

    //授权拒绝
    void onDenied();
}
