/*
 * Serves as the single entry point the rest of the SDK uses for network calls. One lazily created
 * instance owns an AppService and a RecognizeService and forwards each request to the matching
 * one. Recognition goes to RecognizeService, and every other call goes to AppService. release
 * cancels queued and running calls on both services' clients.
 */
package com.dravaren.basesdk.network;

import com.dravaren.basesdk.api.UploadReadRecordCallback;
import com.dravaren.basesdk.network.entity.BaseEntity;
import com.dravaren.basesdk.network.entity.BookInfoEntity;
import com.dravaren.basesdk.network.entity.DeviceParamsEntity;
import com.dravaren.basesdk.network.entity.LoginEntity;
import com.dravaren.basesdk.network.entity.RecognizeEntity;
import com.dravaren.basesdk.network.entity.VersionCheckEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public class NetworkClient {
    private static final String TAG = "c";

    private AppService appService;
    private RecognizeService recognizeService;

    /**
     * Private, so the holder below is the only place an instance is made; both services and their
     * HTTP clients are built here once.
     */
    private NetworkClient() {
        appService = new AppService();
        recognizeService = new RecognizeService();
    }

    /**
     * 封装getInstance()单例获取方法
     *
     * @return NetworkClient实例
     */
    public static NetworkClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 持有单例实例
     */
    public static class InstanceHolder {
        /**
         * The JVM initializes this nested class, and so builds the instance, on the first
         * getInstance call and only once, giving every caller the same object.
         */
        private static final NetworkClient INSTANCE = new NetworkClient();
    }

    /**
     * Performs a blocking login with the credentials from the last login call and returns the
     * stored token, which may be empty.
     */
    public String getLoginToken() {
        return appService.loginAndGetToken();
    }

    public void fetchDeviceEdgeConfig() {
        appService.fetchDeviceEdgeConfig();
    }

    /**
     * Cancels pending work but keeps both services usable; data already in SessionStore is left
     * unchanged.
     */
    public void release() {
        appService.cancelAll();
        recognizeService.cancelAll();
    }

    public Observable<BaseEntity<LoginEntity>> login(String username, String password) {
        return appService.login(username, password);
    }

    public Observable<DeviceParamsEntity> fetchDeviceParams() {
        return appService.fetchDeviceParams();
    }

    /**
     * The map's entries become text form fields sent next to the image.
     */
    public Observable<BaseEntity<RecognizeEntity>> recognize(HashMap<String, String> paramsMap, byte[] image) {
        return recognizeService.recognize(paramsMap, image);
    }

    public Observable<BaseEntity<BookInfoEntity>> fetchBookInfo(int bookId) {
        return appService.fetchBookInfo(bookId);
    }

    public Observable<BaseEntity<VersionCheckEntity>> fetchVersionCheck(String currentVersion) {
        return appService.fetchVersionCheck(currentVersion);
    }

    public Observable<BaseEntity<String>> queryStringResult(String accessToken, String openId, String type) {
        return appService.queryStringResult(accessToken, openId, type);
    }

    public Observable<BaseEntity<Void>> uploadReadRecord(String records, UploadReadRecordCallback callback) {
        return appService.uploadReadRecord(records);
    }

    public Observable<BaseEntity<Void>> submitFeedback(String deviceType, String userDeviceId, int feedBackType, byte[] image, String content) {
        return appService.submitFeedback(deviceType, userDeviceId, feedBackType, image, content);
    }
}
