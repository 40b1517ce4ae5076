/*
 * Application object that sets up the process-wide libraries (xUtils, OkGo, toast helper, network
 * listener, push and analytics, MobSDK, X5 web kernel) once in onCreate. It also works as a shared
 * holder: other code reaches the single instance through getInstance or getmInstance and reads or
 * writes the instructor models, store article list, service connection, index, progress and
 * background flag through plain getters and setters. A main-thread Handler created in onCreate
 * backs the static runOnUiThread helper.
 */
package com.norritra.greenlightpi.base;

import android.content.ServiceConnection;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.norritra.greenlightpi.model.FInstructorModel;
import com.norritra.greenlightpi.model.StoreActivityModelsBean;
import com.norritra.greenlightpi.receiver.NetworkStatusListenerUtil;
import com.norritra.greenlightpi.utils.BamToast;
import com.norritra.greenlightpi.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import okhttp3.Credentials;

import org.xutils.x;

public class BaseApplication extends MultiDexApplication {
    /**
     * Created in onCreate, on the main thread, so it is bound to the main looper; it stays null
     * until then.
     */
    private static Handler mHandler;
    /**
     * Assigned first in onCreate; getInstance and getmInstance both return it and give null before
     * that point.
     */
    private static BaseApplication mInstance;
    private ServiceConnection mServiceConnection;
    private int index;
    private int progress;
    private boolean isbackground = false;


    /**
     * Detail and list instructor models are separate objects, so replacing one with a setter
     * leaves the other unchanged.
     */
    private FInstructorModel fInstructorDetailModel = new FInstructorModel();
    private FInstructorModel fInstructorModel = new FInstructorModel();

    private List<StoreActivityModelsBean> storeArticleList = new ArrayList<>();

    public List<StoreActivityModelsBean> getStoreArticleList() {
        return storeArticleList;
    }

    public void setStoreArticleList(List<StoreActivityModelsBean> storeArticleList) {
        this.storeArticleList = storeArticleList;
    }

    public static BaseApplication getmInstance() {
        return mInstance;
    }

    public static void setmInstance(BaseApplication mInstance) {
        BaseApplication.mInstance = mInstance;
    }

    public FInstructorModel getfInstructorModel() {
        return fInstructorModel;
    }

    public void setfInstructorModel(FInstructorModel fInstructorModel) {
        this.fInstructorModel = fInstructorModel;
    }

    public ServiceConnection getmServiceConnection() {
        return mServiceConnection;
    }

    public void setmServiceConnection(ServiceConnection mServiceConnection) {
        this.mServiceConnection = mServiceConnection;
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isIsbackground() {
        return isbackground;
    }

    public void setIsbackground(boolean isbackground) {
        this.isbackground = isbackground;
    }

    public FInstructorModel getfInstructorDetailModel() {
        return fInstructorDetailModel;
    }

    public void setfInstructorDetailModel(FInstructorModel fInstructorDetailModel) {
        this.fInstructorDetailModel = fInstructorDetailModel;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
    /**
     * Unbinds whatever connection was stored with setmServiceConnection; if that connection is not
     * currently bound, Android's unbindService throws IllegalArgumentException.
     */
    public void unbind() {
        LogUtil.E("unbind===");
        unbindService(getmServiceConnection());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any library init so that calls such as BamToast.init(mInstance) receive a
        // non-null instance.
        mInstance = this;
        // The no-argument Handler constructor uses the current thread's looper, which in
        // Application.onCreate is the main thread.
        mHandler = new Handler();
        x.Ext.init(this);
        initOkGo();
        BamToast.init(mInstance);
        NetworkStatusListenerUtil.init(this);
        initJPush();
        MobSDK.init(this);
        initX5WebView();
    }

    private void initWeChatPay() {
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }


    private void initOkGo() {
        OkGo.init(this);
        HttpHeaders headers = new HttpHeaders();
        // Basic Authorization header that addCommonHeaders below attaches to every request sent
        // through OkGo.
        headers.put("Authorization", Credentials.basic("API_USERNAME", "API_PASSWORD"));
        // Any exception while configuring is only printed, so startup continues with whatever
        // settings were applied before it.
        try {
            // Connect, read and write timeouts are 60000 ms (60 s); cache time is 60000 * 60 =
            // 3,600,000 ms, one hour; cached data is returned first and then the network is
            // queried; a retry count of 0 means failed requests are not repeated.
            OkGo.getInstance().debug("OkGo", Level.INFO, false)
                    .setConnectTimeout(60000)               //全局的连接超时时间
                    .setReadTimeOut(60000)                  //全局的读取超时时间
                    .setWriteTimeOut(60000)                 //全局的写入超时时间
                    .setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)     //设置缓存模式
                    .setCacheTime(60000 * 60)  //设置缓存时间
                    .setRetryCount(0)
                    .addCommonHeaders(headers)
                    .setCookieStore(new PersistentCookieStore());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Push and analytics SDKs are both initialised with debug output switched off.
     */
    private void initJPush() {
        JPushInterface.init(this);
        JPushInterface.initCrashHandler(this);
        JPushInterface.setDebugMode(false);

        // 初始化极光统计分析SDK
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.setDebugMode(false);
    }

    private void initX5WebView() {
        //x5内核初始化接口
        QbSdk.preInit(getApplicationContext());
    }

    /**
     * Posts r to the main thread; calling it before onCreate has created mHandler throws
     * NullPointerException.
     */
    public static void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }

}
