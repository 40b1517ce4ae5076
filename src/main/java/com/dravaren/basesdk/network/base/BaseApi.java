/*
 * Base class for network services. Its wrap method subscribes a request on RxJava's IO scheduler
 * and delivers the results on the Android main thread.
 */
package com.dravaren.basesdk.network.base;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络服务基类：请求在IO线程执行，结果回到主线程
 */
public abstract class BaseApi {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Adapts the main-looper Handler into an RxJava Scheduler by posting each task, so observeOn
     * lands callbacks on the UI thread.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(MAIN_HANDLER::post);

    protected <T> Observable<T> wrap(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(MAIN_THREAD);
    }
}
