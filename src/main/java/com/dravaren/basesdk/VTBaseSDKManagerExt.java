/*
 * Singleton facade over NetworkClient for version checks, QR-code license lookup, read-record
 * upload and feedback submission. Each method subscribes a BaseCallback to the request and
 * forwards onSuccess or onFail to the caller's callback, skipping the forward when that callback
 * is null. initialize must run first: it stores the context weakly and seeds the stored device ID,
 * which getLicense and userFeedback read back through that context.
 */
package com.dravaren.basesdk;

import android.content.Context;

import com.dravaren.basesdk.device.DeviceIdHelper;
import com.dravaren.basesdk.api.FeedbackCallback;
import com.dravaren.basesdk.api.QRCodeAuthCallback;
import com.dravaren.basesdk.api.UploadReadRecordCallback;
import com.dravaren.basesdk.api.VersionCheckCallback;
import com.dravaren.basesdk.network.NetworkClient;
import com.dravaren.basesdk.network.base.BaseCallback;
import com.dravaren.basesdk.network.entity.BaseEntity;
import com.dravaren.basesdk.network.entity.VersionCheckEntity;

import java.lang.ref.WeakReference;

public class VTBaseSDKManagerExt {

    private static final String TAG = "VTBaseSDKManagerExt";
    /**
     * Null until initialize runs; getLicense and userFeedback dereference it, so calling them
     * earlier throws a NullPointerException.
     */
    private WeakReference<Context> mContextRefs;

    /**
     * Private so the holder below creates the only instance.
     */
    private VTBaseSDKManagerExt() {
    }

    public static VTBaseSDKManagerExt getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final VTBaseSDKManagerExt INSTANCE = new VTBaseSDKManagerExt();
    }

    /**
     * 初始化代码功能。主要用于获取Context对象，来初始化DeviceId。
     *
     * @param context 全局 Context
     */
    public void initialize(Context context) {
        // The reference is stored before seeding the ID, so it is set even if initDeviceId throws.
        mContextRefs = new WeakReference<>(context);
        DeviceIdHelper.initDeviceId(context, VTBaseConfigure.getUdidType());
    }

    /**
     * 版本更新检测
     *
     * @param verName 当前版本名
     * @param versionCheckCallback 检测成功与否的回调接口
     */
    public void appVerCheck(String verName, VersionCheckCallback versionCheckCallback) {
        // The current version name goes to the server, and the payload of the reply is handed on.
        NetworkClient
                .getInstance()
                .fetchVersionCheck(verName)
                .subscribe(new BaseCallback<VersionCheckEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity<VersionCheckEntity> entity, long createTime) {
                        //回调成功接口
                        if (versionCheckCallback != null) {
                            // Only the VersionCheckEntity payload is passed on; createTime is
                            // ignored.
                            versionCheckCallback.onVerCheckSuccess(entity.getData());
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        //回调失败接口
                        if (versionCheckCallback != null) {
                            versionCheckCallback.onVerCheckFail(code, msg);
                        }
                    }
                });

    }

    /**
     * QR code http访问结果查询接口
     */
    public void getLicense(String url, QRCodeAuthCallback qrCodeAuthCallback) {
        // The query carries the given url together with the stored device ID and the Build-based
        // device type string.
        NetworkClient.getInstance()
                .queryStringResult(url, DeviceIdHelper.getDeviceId(mContextRefs.get())
                        , DeviceIdHelper.getDeviceIdentifier())
                .subscribe(new BaseCallback<String>() {
                    @Override
                    protected void onSuccess(BaseEntity<String> entity, long createTime) {
                        //回调成功接口
                        if (qrCodeAuthCallback != null) {
                            // The string payload of the reply is delivered as the authorization
                            // result.
                            qrCodeAuthCallback.onQRCodeAuthSuccess(entity.getData());
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        //回调失败接口
                        if (qrCodeAuthCallback != null) {
                            qrCodeAuthCallback.onQRCodeAuthFail(code, msg);
                        }
                    }
                });

    }


    /**
     * 上传读取记录方法
     *
     * @param recordBase64 读取记录数据
     * @param uploadCallback               上传成功与否的回调接口
     */
    public void uploadReadRecord(String recordBase64, UploadReadRecordCallback uploadCallback) {
        //上传
        NetworkClient.getInstance().uploadReadRecord(recordBase64, uploadCallback)
                .subscribe(new BaseCallback<Void>() {
                    // The upload callback is also handed to NetworkClient itself; this handler
                    // reports success without any data.
                    @Override
                    protected void onSuccess(BaseEntity<Void> entity, long createTime) {
                        if (uploadCallback != null) {
                            //回调成功接口
                            uploadCallback.onUploadReadRecordSuccess();
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        if (uploadCallback != null) {
                            //回调失败接口
                            uploadCallback.onUploadReadRecordFail(code, msg);
                        }
                    }
                });

    }

    /**
     * 反馈上传接口
     *
     * @param feedbackJson 反馈信息
     */
    public void userFeedback(byte[] feedbackJson, FeedbackCallback feedbackCallback) {
        //反馈信息上传
        NetworkClient.getInstance().submitFeedback(
                DeviceIdHelper.getDeviceIdentifier(),//设备类型
                DeviceIdHelper.getDeviceId(mContextRefs.get()),//设备ID
                1,
                feedbackJson,//反馈信息
                "")
                .subscribe(new BaseCallback<Void>() {
                    // The feedback request sends the device type, the stored device ID, a fixed 1,
                    // the raw feedback bytes and an empty trailing string.
                    @Override
                    protected void onSuccess(BaseEntity<Void> entity, long createTime) {
                        if (feedbackCallback != null) {
                            //成功回调
                            feedbackCallback.onFeedbackSuccess();
                        }
                    }

                    // Failure code and message come straight from BaseCallback.
                    @Override
                    protected void onFail(int code, String msg) {
                        if (feedbackCallback != null) {
                            //失败回调
                            feedbackCallback.onFeedbackFail(code, msg);
                        }
                    }
                });

    }
}
