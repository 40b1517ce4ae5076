/*
 * Retrofit declarations for the app and license server, with relative paths resolved against the
 * client's base URL. Methods returning Call run on the caller's thread when executed; methods
 * returning Observable send their request when subscribed. Later requests take the login
 * credential in the accessToken header.
 */
package com.dravaren.basesdk.network.api;

import com.dravaren.basesdk.network.entity.BaseEntity;
import com.dravaren.basesdk.network.entity.BookInfoEntity;
import com.dravaren.basesdk.network.entity.DeviceEdgeConfigEntity;
import com.dravaren.basesdk.network.entity.DeviceParamsEntity;
import com.dravaren.basesdk.network.entity.LoginEntity;
import com.dravaren.basesdk.network.entity.VersionCheckEntity;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 应用与license服务器接口，登录后的请求在 accessToken 头中带上登录凭证
 */
public interface AppApi {

    /**
     * Blocking twin of login: it returns a Call, so it can be executed directly on a thread that
     * is allowed to block.
     */
    @FormUrlEncoded
    @POST("sdk/login")
    Call<BaseEntity<LoginEntity>> loginSync(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("sdk/login")
    Observable<BaseEntity<LoginEntity>> login(@Field("username") String username, @Field("password") String password);

    /**
     * Sends the token in the accessToken header and openId as a query parameter, and returns a
     * Call rather than an Observable.
     */
    @GET("sdk/device/edge-config")
    Call<BaseEntity<DeviceEdgeConfigEntity>> getDeviceEdgeConfig(@Header("accessToken") String accessToken, @Query("openId") String openId);

    /**
     * Unlike the other calls, the response is a DeviceParamsEntity itself rather than a BaseEntity
     * wrapper, so BaseCallback cannot consume it directly.
     */
    @GET("sdk/device/params")
    Observable<DeviceParamsEntity> getDeviceParams(@Header("accessToken") String accessToken);

    @GET("sdk/book/info")
    Observable<BaseEntity<BookInfoEntity>> getBookInfo(@Header("accessToken") String accessToken, @Query("bookId") int bookId);

    /**
     * The data type is Void, so callers only look at the envelope's code and message.
     */
    @POST("sdk/read-record")
    Observable<BaseEntity<Void>> uploadReadRecord(@Header("accessToken") String accessToken, @Body RequestBody body);

    @GET("sdk/version")
    Observable<BaseEntity<VersionCheckEntity>> checkVersion(@Header("accessToken") String accessToken, @Query("currentVersion") String currentVersion);

    /**
     * 二维码里是license查询地址，带上本机的deviceId和设备型号查询
     */
    @GET
    Observable<BaseEntity<String>> queryStringResult(@Url String url, @Query("deviceId") String deviceId, @Query("deviceType") String deviceType);

    /**
     * Apart from login, this is the only call here without an accessToken header.
     */
    @POST("sdk/feedback")
    Observable<BaseEntity<Void>> submitFeedback(@Body MultipartBody body);
}
