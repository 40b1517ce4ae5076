/*
 * Singleton entry point that ties device-ID setup and Umeng statistics to a license-based
 * initialize-then-use flow. attach records the context and starts statistics. initialize hands the
 * license to the login initializer, which reports back through this object's own
 * InitializeCallback methods, and readies the recognizer. recognizeFrame and getBookInfo are
 * dropped unless the initializer reports authorization, and detach stops statistics and releases
 * the presenters and the network client. attach must run before detach or getReadRecordQRUrl,
 * since both dereference the stored context reference.
 */
package com.dravaren.basesdk;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.dravaren.basesdk.device.DeviceIdHelper;
import com.dravaren.basesdk.api.BookInfoCallback;
import com.dravaren.basesdk.api.InitializeCallback;
import com.dravaren.basesdk.api.RecognizeCallback;
import com.dravaren.basesdk.common.utils.LogUtil;
import com.dravaren.basesdk.login.Initializer;
import com.dravaren.basesdk.login.SdkInitializer;
import com.dravaren.basesdk.login.session.SessionStore;
import com.dravaren.basesdk.network.NetworkClient;
import com.dravaren.basesdk.recognize.DefaultRecognizePresenter;
import com.dravaren.basesdk.recognize.RecognizePresenter;

import java.lang.ref.WeakReference;

public class VTBaseSDKManager implements InitializeCallback {

    private static final String TAG = VTBaseSDKManager.class.getSimpleName();

    private static final String UMENG_KEY1 = "YOUR_UMENG_APP_KEY";
    private static final String UMENG_KEY2 = "Umeng";

    /**
     * Weak so the manager does not keep the context alive; null until attach runs, and get() may
     * return null once the context is collected.
     */
    private WeakReference<Context> mContextRefs;

    private Initializer mLoginPresenter = new SdkInitializer();//初始化类

    private RecognizePresenter mRecognizePresenter = new DefaultRecognizePresenter();//识别类

    private InitializeCallback mInitCallback;

    private String mLicense;

    static {
        // Runs once when the class is first loaded; if the native library cannot be found, loading
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("K12SDK");
    }

    /**
     * 单例
     */
    public static VTBaseSDKManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 初始化deviceId并启动友盟统计
     *
     * @param context :后台service或者其他的全局Context对象
     */
    public void attach(Context context) {
        DeviceIdHelper.initDeviceId(context, VTBaseConfigure.getUdidType());
        mContextRefs = new WeakReference<>(context);

        UMConfigure.init(context, UMENG_KEY1, UMENG_KEY2, 1, null);
        MobclickAgent.onResume(mContextRefs.get());
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * 停止统计并释放登录、识别和网络资源
     */
    public void detach() {
        MobclickAgent.onPause(mContextRefs.get());
        MobclickAgent.onPageEnd(TAG);

        mLoginPresenter.release();
        mRecognizePresenter.release();
        mInitCallback = null;
        NetworkClient.getInstance().release();
    }

    /**
     * 使用license登录SDK并初始化识别器
     */
    public void initialize(Context context, String license, InitializeCallback initCallback) {
        // An empty or null license only logs and returns, so the caller's callback is never
        // invoked.
        if (license == null || TextUtils.isEmpty(license)) {
            LogUtil.e(TAG, "mLicense is null or empty");
            return;
        }

        // The callback is stored before init so that a result delivered synchronously from init
        // still reaches the caller.
        mLicense = license;
        mInitCallback = initCallback;

        // 登录sdk
        mLoginPresenter.init(context, license, this);
        // 初始化识别器
        mRecognizePresenter.init();
    }

    @Override
    public void onInitFail(int code, String msg) {
        if (mInitCallback != null) {
            mInitCallback.onInitFail(code, msg);
        }
    }

    @Override
    public void onInitSuccess() {
        // The recognizer is told first so it is ready before the caller learns of success.
        mRecognizePresenter.onInitialized();
        if (mInitCallback != null) {
            mInitCallback.onInitSuccess();
        }
    }

    public void recognizeFrame(byte[] data, boolean needOcr, RecognizeCallback callback) {
        // An unauthorized call returns silently; the callback is never invoked.
        if (!mLoginPresenter.isAuthorized()) {
            LogUtil.w(TAG, "mInitFlag is false, can't start recognize");
            return;
        }
        mRecognizePresenter.recognize(data, needOcr, callback);
    }

    public void getBookInfo(int pageId, BookInfoCallback callback) {
        if (!mLoginPresenter.isAuthorized()) {
            LogUtil.w(TAG, "mInitFlag is false, can't start recognize");
            return;
        }
        mRecognizePresenter.getBookInfo(pageId, callback);
    }

    /**
     * Unlike recognizeFrame, this forwards without checking authorization.
     */
    public void reUploadFrame() {
        mRecognizePresenter.reUploadFrame();
    }

    @Nullable
    public String getReadRecordQRUrl() {
        // Any null part is concatenated as the text "null" rather than failing.
        return SessionStore.getHuibenUrl()
                + "&openId=" + SessionStore.getOpenId()
                + "&deviceId=" + DeviceIdHelper.getDeviceId(mContextRefs.get());
    }


    /**
     * Holder class: the instance is created on first getInstance call, and class loading makes
     * that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final VTBaseSDKManager INSTANCE = new VTBaseSDKManager();
    }

}
