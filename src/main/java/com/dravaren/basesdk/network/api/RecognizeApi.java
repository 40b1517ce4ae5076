/*
 * Declares the single recognize upload. It sends the token header, a Cookie header supplied by the
 * caller, and a multipart body.
 */
package com.dravaren.basesdk.network.api;

import com.dravaren.basesdk.network.entity.BaseEntity;
import com.dravaren.basesdk.network.entity.RecognizeEntity;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * 识别服务器接口：上传一帧JPEG图像及参数
 */
public interface RecognizeApi {

    @POST("brs/recognize")
    Observable<BaseEntity<RecognizeEntity>> recognize(@Header("accessToken") String accessToken, @Header("Cookie") String cookie, @Body MultipartBody body);
}
