/*
 * OkHttp interceptor that passes each request through unchanged. On an HTTP 401 it retries the
 * request once, with the accessToken header replaced by the value of NetworkClient.getLoginToken.
 */
package com.dravaren.basesdk.network.interceptor;

import com.dravaren.basesdk.network.NetworkClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器返回401（凭证缺失或过期）时，用保存的license重新登录，并带新凭证重试一次。
 * 运行在OkHttp的线程，可以阻塞。
 */
public class AuthInterceptor implements Interceptor {

    private static final int UNAUTHORIZED = 401;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.code() != UNAUTHORIZED) {
            return response;
        }
        // Closing the 401 response releases its connection before the chain proceeds again.
        response.close();
        String token = NetworkClient.getInstance().getLoginToken();
        // The retry's response is returned as it is, even if it is another 401, so there is never
        // a second retry.
        return chain.proceed(request.newBuilder().header("accessToken", token).build());
    }
}
