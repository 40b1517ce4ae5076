/*
 * Maps transport exceptions to a contiguous band of error codes, 120 to 124, which isHttpErr
 * recognises by range.
 */
package com.dravaren.basesdk.network.base;

import android.accounts.NetworkErrorException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * 网络异常错误码（120~124）
 */
public class HttpErrCode {
    public static final int OTHER = 120;
    public static final int CONNECT = 121;
    public static final int TIMEOUT = 122;
    public static final int NETWORK = 123;
    public static final int UNKNOWN_HOST = 124;

    public static boolean isHttpErr(int code) {
        return code >= OTHER && code <= UNKNOWN_HOST;
    }

    /**
     * OkHttp的超时是SocketTimeoutException或InterruptedIOException，都算作超时
     */
    public static int fromThrowable(Throwable e) {
        // The checks use instanceof and run in order, so a subclass gets its parent's code;
        // SocketTimeoutException extends InterruptedIOException and therefore yields 122.
        if (e instanceof ConnectException) {
            return CONNECT;
        } else if (e instanceof TimeoutException || e instanceof InterruptedIOException) {
            return TIMEOUT;
        } else if (e instanceof NetworkErrorException) {
            return NETWORK;
        } else if (e instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        }
        // Any other throwable yields 120, including a wrapper exception whose cause is one of the
        // types above.
        return OTHER;
    }
}
