/*
 * Talks to the app backend through a Retrofit interface backed by its own OkHttp client, with a
 * 15-second call timeout and a SessionCookieJar. Most methods read the access token from
 * SessionStore at call time and return an Observable through wrap, so a request carries only the
 * token stored before the method was called. login records the credentials it sends, and
 * loginAndGetToken later reuses them for a blocking re-login that writes the new token and openId
 * back to SessionStore. fetchDeviceEdgeConfig instead enqueues its call and stores the huiben URL
 * on success.
 */
package com.dravaren.basesdk.network;

import com.dravaren.basesdk.common.utils.LogUtil;
import com.dravaren.basesdk.network.cookie.SessionCookieJar;
import com.dravaren.basesdk.network.base.BaseApi;
import com.dravaren.basesdk.network.api.AppApi;
import com.dravaren.basesdk.network.entity.BaseEntity;
import com.dravaren.basesdk.network.entity.BookInfoEntity;
import com.dravaren.basesdk.network.entity.DeviceEdgeConfigEntity;
import com.dravaren.basesdk.network.entity.DeviceParamsEntity;
import com.dravaren.basesdk.network.entity.LoginEntity;
import com.dravaren.basesdk.network.entity.VersionCheckEntity;
import com.dravaren.basesdk.login.session.SessionStore;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class AppService extends BaseApi {
    private final static String TAG = "b";

    /**
     * Empty until login is called; loginAndGetToken sends whatever is held here.
     */
    private String username = "";
    private String password = "";

    /**
     * callTimeout caps the whole call, including retries and redirects, at 15 seconds.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .callTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .cookieJar(new SessionCookieJar())
            .build();

    /**
     * Read once when the class is initialized, so later changes to what BaseUrls returns do not
     * affect this service.
     */
    private final static String baseUrl = BaseUrls.getAppBaseUrl();
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private AppApi api = retrofit.create(AppApi.class);

    /**
     * Blocks the calling thread with execute, so it must not run on the Android main thread. On an
     * IOException or a rejected reply, it returns the token already stored, or "" if there is
     * none.
     */
    String loginAndGetToken() {
        Call<BaseEntity<LoginEntity>> call = api.loginSync(username, password);
        Response<BaseEntity<LoginEntity>> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e(TAG, e.getMessage());
        }
        if (response != null) {
            saveLoginResponse(response);
        }
        return SessionStore.getAccessToken();
    }

    private void saveLoginResponse(Response<BaseEntity<LoginEntity>> response) {
        // Only HTTP 200 with body code 0 updates the session; any other status is ignored without
        // logging, and a non-zero body code is only logged.
        if (response.code() == 200) {
            BaseEntity<LoginEntity> body = response.body();
            if (body == null) {
                LogUtil.e(TAG, "body is null");
                return;
            }
            if (body.getCode() == 0) {
                // Expects data to be non-null whenever the body code is 0.
                SessionStore.setAccessToken(body.getData().getToken());
                SessionStore.setOpenId(body.getData().getOpenId());
            } else {
                LogUtil.e(TAG, "code=" + body.getCode() + ", msg=" + body.getMsg());
            }
        }
    }

    void fetchDeviceEdgeConfig() {
        LogUtil.d(TAG, "");
        // Asynchronous; the token and openId are read now, so this must run after login has stored
        // them.
        api.getDeviceEdgeConfig(SessionStore.getAccessToken(), SessionStore.getOpenId()).enqueue(new Callback<BaseEntity<DeviceEdgeConfigEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<DeviceEdgeConfigEntity>> call, Response<BaseEntity<DeviceEdgeConfigEntity>> response) {
                if (response.code() == 200) {
                    BaseEntity<DeviceEdgeConfigEntity> body = response.body();
                    if (body == null) {
                        return;
                    }
                    if (body.getCode() == 0) {

                        // The URL is written only when data is present, so a failed or empty reply
                        // leaves any earlier URL in place.
                        if (body.getData() != null) {
                            LogUtil.d(TAG, "#getDeviceEdgeConfig HuibenUrl: " + body.getData().getHuibenUrl());
                            SessionStore.setHuibenUrl(body.getData().getHuibenUrl());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<DeviceEdgeConfigEntity>> call, Throwable t) {
                LogUtil.d(TAG, "#getDeviceEdgeConfig occur exception: " + t.toString());
            }
        });
    }

    /**
     * Cancels both calls waiting in the dispatcher queue and calls already running on this client,
     * including a blocking one from loginAndGetToken; the service stays usable afterwards.
     */
    void cancelAll() {
        LogUtil.d(TAG, "");
        if (httpClient == null) {
            return;
        }
        for (okhttp3.Call call : httpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (okhttp3.Call call : httpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }

    Observable<BaseEntity<LoginEntity>> login(String username, String password) {
        // Credentials are kept before the request is built, so a later loginAndGetToken can repeat
        // the same login.
        this.username = username;
        this.password = password;
        return wrap(api.login(username, password));
    }

    Observable<DeviceParamsEntity> fetchDeviceParams() {
        return wrap(api.getDeviceParams(SessionStore.getAccessToken()));
    }

    Observable<BaseEntity<BookInfoEntity>> fetchBookInfo(int bookId) {
        return wrap(api.getBookInfo(SessionStore.getAccessToken(), bookId));
    }

    Observable<BaseEntity<Void>> uploadReadRecord(String records) {
        // The records string is sent unchanged as a UTF-8 JSON body; nothing here checks that it
        // is JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), records);
        return wrap(api.uploadReadRecord(SessionStore.getAccessToken(), body));
    }

    Observable<BaseEntity<VersionCheckEntity>> fetchVersionCheck(String currentVersion) {
        return wrap(api.checkVersion(SessionStore.getAccessToken(), currentVersion));
    }

    Observable<BaseEntity<String>> queryStringResult(String accessToken, String openId, String type) {
        return wrap(api.queryStringResult(accessToken, openId, type));
    }

    /**
     * Builds a multipart form with four text fields followed by the image part.
     */
    Observable<BaseEntity<Void>> submitFeedback(String deviceType, String userDeviceId, int feedBackType, byte[] image, String content) {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // 机器类型
        builder.addFormDataPart("deviceType", deviceType);
        // 设备编号
        builder.addFormDataPart("userDeviceId", userDeviceId);
        // 反馈类型
        builder.addFormDataPart("feedBackType", "" + feedBackType);
        // 反馈内容
        builder.addFormDataPart("content", content);

        // The file name is the current time in milliseconds plus ".jpg"; a time of 1000 gives
        // "1000.jpg".
        String jpgName = System.currentTimeMillis() + ".jpg";
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), image);
        // setType applies to the whole body when it is built, so calling it after the text parts
        // still sends them as form fields.
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("image", jpgName, imageBody);
        MultipartBody requestBody = builder.build();
        return wrap(api.submitFeedback(requestBody));
    }
}
