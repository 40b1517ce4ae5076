/*
 * An RxJava observer that unwraps BaseEntity responses. Code 0 goes to onSuccess together with the
 * callback's creation time; any other code, or a transport error, goes to onFail. Subclasses are
 * passed to subscribe, as DefaultRecognizePresenter does, and may override onSubscribe to track
 * disposal.
 */
package com.dravaren.basesdk.network.base;

import com.dravaren.basesdk.common.utils.LogUtil;
import com.dravaren.basesdk.network.entity.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理服务器返回：code为0时回调onSuccess，否则回调onFail；网络异常转成HttpErrCode。
 * onFail默认交给onFailure，子类覆盖其中之一即可。
 */
public abstract class BaseCallback<T> implements Observer<BaseEntity<T>> {
    private static final String TAG = "BaseCallback";

    /**
     * 回调创建（即请求发起）的时间，毫秒
     */
    private final long createTime = System.currentTimeMillis();

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
        // Only the code is inspected, so data may be null even on success, and onSuccess handlers
        // must check it.
        if (entity.getCode() == 0) {
            onSuccess(entity, createTime);
        } else {
            onFail(entity.getCode(), entity.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, "request error: " + e);
        // Thrown errors are folded into codes 120 to 124, e.g. a ConnectException becomes 121. The
        // message is the exception's own message, which may be null.
        onFail(HttpErrCode.fromThrowable(e), e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseEntity<T> entity, long createTime);

    protected void onFail(int code, String msg) {
        onFailure(code, msg);
    }

    protected void onFailure(int code, String errMsg) {
        LogUtil.w(TAG, "code=" + code + ", msg=" + errMsg);
    }
}
