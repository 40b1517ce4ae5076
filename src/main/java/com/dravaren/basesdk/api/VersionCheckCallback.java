/*
 * Delivers the server's version-check entity on success, or a failure code and message.
 */
package com.dravaren.basesdk.api;

import com.dravaren.basesdk.network.entity.VersionCheckEntity;

/**
 * 版本检测结果回调
 */
public interface VersionCheckCallback {

    void onVerCheckSuccess(VersionCheckEntity versionCheckEntity);

    void onVerCheckFail(int code, String msg);
}
