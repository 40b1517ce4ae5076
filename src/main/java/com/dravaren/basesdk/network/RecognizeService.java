/*
 * Sends images for recognition to a separate backend through its own OkHttp client, which adds an
 * AuthInterceptor instead of the cookie jar AppService uses. recognize builds a multipart form
 * from the image and the caller's parameters. It attaches the access token and cookie header read
 * from SessionStore at call time, so it depends on login and cookies having been stored first.
 * cancelAll lets NetworkClient.release stop this client's queued and running calls.
 */
package com.dravaren.basesdk.network;

import com.dravaren.basesdk.network.interceptor.AuthInterceptor;
import com.dravaren.basesdk.network.base.BaseApi;
import com.dravaren.basesdk.network.api.RecognizeApi;
import com.dravaren.basesdk.network.entity.BaseEntity;
import com.dravaren.basesdk.network.entity.RecognizeEntity;
import com.dravaren.basesdk.login.session.SessionStore;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络识别接口，支持取消操作（隔绝包外类及Http细节）
 */
class RecognizeService extends BaseApi {
    private static final String TAG = "a";

    /**
     * Same 15-second whole-call limit as AppService, but no cookie jar is set; recognize passes
     * the cookie header explicitly instead.
     */
    private OkHttpClient httpClient = new OkHttpClient.Builder()
            .callTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(new AuthInterceptor())
            .build();

    private final static String baseUrl = BaseUrls.getRecognizeBaseUrl();
    private Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    private RecognizeApi api = retrofit.create(RecognizeApi.class);

    Observable<BaseEntity<RecognizeEntity>> recognize(HashMap<String, String> paramsMap, byte[] image) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The file name is the current time in milliseconds plus ".jpg"; a time of 1000 gives
        // "1000.jpg".
        String jpgName = System.currentTimeMillis() + ".jpg";
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), image);
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("image", jpgName, imageBody);
        // Each map entry adds one text part; an empty map sends only the image, and a null map
        // throws here.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            // push text parameter
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        MultipartBody requestBody = builder.build();

        // Token and cookie header are read when the request is built; with no stored cookies the
        // header value is "".
        return wrap(api.recognize(SessionStore.getAccessToken(), SessionStore.getCookieHeader(), requestBody));
    }

    /**
     * Cancels every call on this client, whether queued or running; the service stays usable for
     * new requests.
     */
    void cancelAll() {
        if (httpClient == null) {
            return;
        }
        for (Call call : httpClient.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : httpClient.dispatcher().runningCalls()) {
            call.cancel();
        }
    }
}
