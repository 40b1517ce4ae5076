/*
 * Runs the SDK start-up handshake: it builds a license and appCode from the device, logs in with
 * them, and on success stores the session token and openId, then requests device parameters and
 * the edge config. Each step is asynchronous and reports back through the one InitializeCallback
 * kept in a field. onInitSuccess fires only after device parameters are applied, and onInitFail
 * fires from whichever step fails. isAuthorized reads the flag set at that same point.
 */
package com.dravaren.basesdk.login;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.ArrayMap;

import com.dravaren.basesdk.device.DeviceIdHelper;
import com.dravaren.basesdk.api.InitializeCallback;
import com.dravaren.basesdk.common.DeviceParams;
import com.dravaren.basesdk.common.utils.LogUtil;
import com.dravaren.basesdk.login.session.SessionStore;
import com.dravaren.basesdk.network.NetworkClient;
import com.dravaren.basesdk.network.base.BaseCallback;
import com.dravaren.basesdk.network.entity.BaseEntity;
import com.dravaren.basesdk.network.entity.DeviceParamsEntity;
import com.dravaren.basesdk.network.entity.LoginEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class SdkInitializer implements Initializer {
    private static final String TAG = "b";

    /**
     * Set to true only in handleDeviceParams, after a usable device parameter entry is applied;
     * nothing in this class sets it back to false.
     */
    private boolean authorized = false;

    /**
     * Filled by generateLoginInfo with the keys "license" and "appCode", which init reads back for
     * the login request.
     */
    private ArrayMap<String, String> loginParams = new ArrayMap<>();
    /**
     * Stored by init so the asynchronous login and device-parameter callbacks report to the same
     * caller; it may be null, so every use is guarded.
     */
    private InitializeCallback callback;

    @Override
    public void init(Context context, String licenseKey, final InitializeCallback callback) {
        this.callback = callback;
        if (!generateLoginInfo(context, licenseKey)) {
            LogUtil.e(TAG, "generate login info error");
            if (callback != null) {
                callback.onInitFail(-1, "generate login info error");
            }
        }

        // Sends the generated license as the username and appCode as the password;
        // AppService.login keeps both for a later synchronous re-login.
        NetworkClient.getInstance()
                .login(loginParams.get("license"), loginParams.get("appCode"))
                .subscribe(new BaseCallback<LoginEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity<LoginEntity> entity, long time) {
                        LogUtil.d(TAG, "authLicense# success");
                        // Token and openId must be stored before the next two calls, because
                        // fetchDeviceParams and fetchDeviceEdgeConfig read them from SessionStore
                        // when they build their requests.
                        SessionStore.setAccessToken(entity.getData().getToken());
                        SessionStore.setOpenId(entity.getData().getOpenId());
                        fetchDeviceParams();
                        // Runs alongside the device-parameter request; its outcome only sets the
                        // huiben URL and never reaches the callback.
                        NetworkClient.getInstance().fetchDeviceEdgeConfig();
                    }

                    @Override
                    protected void onFailure(int code, String errMsg) {
                        // Login failures go straight to onInitFail with the server's code and
                        // message, and neither follow-up request is sent.
                        LogUtil.d(TAG, "authLicense# errMsg=" + errMsg);
                        if (callback != null) {
                            callback.onInitFail(code, errMsg);
                        }
                    }
                });
    }

    private void fetchDeviceParams() {
        NetworkClient.getInstance()
                .fetchDeviceParams()
                .subscribe(new Observer<DeviceParamsEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeviceParamsEntity entity) {
                        handleDeviceParams(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String msg = e.getMessage();
                        // 120 is the code for any error not matched below; the checks map
                        // ConnectException to 121, TimeoutException to 122, NetworkErrorException
                        // to 123 and UnknownHostException to 124, so a host that cannot be
                        // resolved reports 124.
                        int errorCode = 120;
                        if (e instanceof ConnectException) {
                            errorCode = 121;
                        } else if (e instanceof TimeoutException) {
                            errorCode = 122;
                        } else if (e instanceof NetworkErrorException) {
                            errorCode = 123;
                        } else if (e instanceof UnknownHostException) {
                            errorCode = 124;
                        }
                        if (callback != null) {
                            callback.onInitFail(errorCode, msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleDeviceParams(DeviceParamsEntity deviceParamsEntity) {
        // Success needs a non-null entity with code 0 and a non-null data list; only the first
        // element is used, so the list is expected to hold at least one entry.
        if (deviceParamsEntity != null && deviceParamsEntity.getCode() == 0
                && deviceParamsEntity.getData() != null) {
            DeviceParamsEntity.DataBean bean = deviceParamsEntity.getData().get(0);
            if (bean != null) {
                // Parameters are applied before the flag and the success callback, so code running
                // in onInitSuccess already sees them.
                DeviceParams.setupParamsFromStr(bean.getParameters());
                authorized = true;
                if (callback != null) {
                    callback.onInitSuccess();
                }
                return;
            }
        }

        // Any check above that fails falls through to this single failure report with code -2.
        if (callback != null) {
            callback.onInitFail(-2, "get device params error");
        }
    }

    @Override
    public void release() {
    }

    @Override
    public boolean isAuthorized() {
        return authorized;
    }

    /**
     * Derives the login pair from the device id and device identifier through LicenseGenerator.
     * The result is split on '|', so "abc|xyz" gives license "abc" and appCode "xyz". The string
     * must contain at least one '|', or indexing splits[1] throws.
     */
    private boolean generateLoginInfo(Context context, String appCode) {
        String deviceId = DeviceIdHelper.getDeviceId(context);
        String deviceBrand = DeviceIdHelper.getDeviceIdentifier();
        String license = LicenseGenerator.getInstance().generate(appCode, deviceId, deviceBrand);
        String[] splits = license.split("\\|");
        loginParams.put("license", splits[0]);
        loginParams.put("appCode", splits[1]);

        LogUtil.d(TAG, "deviceId=" + deviceId);
        LogUtil.d(TAG, "deviceBrand=" + deviceBrand);
        LogUtil.d(TAG, "license generated");
        LogUtil.d(TAG, "appCode generated");
        // Returns true on every path that reaches here.
        return true;
    }
}
