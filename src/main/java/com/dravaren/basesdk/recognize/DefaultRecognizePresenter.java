/*
 * Uploads camera frames for recognition one at a time and fetches book info, both through
 * NetworkClient, with results delivered by BaseCallback subclasses. mRecognizing gates recognize,
 * so frames that arrive during a request are ignored; it is cleared on both the success and the
 * fail path. The last frame, its OCR flag and its callback are remembered for reUploadFrame.
 * onInitialized snapshots DeviceParams into mParams, which every request copies and extends with
 * needOcr. init and release dispose pending requests.
 */
package com.dravaren.basesdk.recognize;

import com.dravaren.basesdk.api.BookInfoCallback;
import com.dravaren.basesdk.api.RecognizeCallback;
import com.dravaren.basesdk.common.DeviceParams;
import com.dravaren.basesdk.network.NetworkClient;
import com.dravaren.basesdk.network.base.BaseCallback;
import com.dravaren.basesdk.network.entity.BaseEntity;
import com.dravaren.basesdk.network.entity.BookInfoEntity;
import com.dravaren.basesdk.network.entity.RecognizeEntity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 默认识别器。同一时间只有一帧在识别，其间到达的帧被丢弃；最近上传的一帧保留，供reUploadFrame重传。
 * 识别请求带上服务器下发的设备参数。
 */
public class DefaultRecognizePresenter implements RecognizePresenter {

    /**
     * Only accessed inside synchronized(mParams), so a refresh in onInitialized and the copy taken
     * for a request never interleave.
     */
    private final HashMap<String, String> mParams = new HashMap<>();
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * volatile, so a reset made on the thread that receives callbacks is visible to callers on
     * other threads.
     */
    private volatile boolean mRecognizing;
    private byte[] mLastFrame;
    private boolean mLastNeedOcr;
    private RecognizeCallback mLastCallback;

    @Override
    public void init() {
        // clear disposes pending requests but keeps the container usable, so later subscriptions
        // are still tracked.
        mDisposables.clear();
        // Resetting the flag here matters: a disposed request never reaches onSuccess or onFail,
        // which are what normally clear it.
        mRecognizing = false;
        mLastFrame = null;
    }

    @Override
    public void onInitialized() {
        synchronized (mParams) {
            mParams.clear();
            mParams.putAll(DeviceParams.getParams());
        }
    }

    @Override
    public void release() {
        mDisposables.clear();
        mRecognizing = false;
        mLastFrame = null;
        mLastCallback = null;
    }

    @Override
    public void recognize(byte[] data, boolean needOcr, RecognizeCallback callback) {
        // Frames are dropped, not queued; a frame that arrives mid-request is discarded and its
        // callback never runs.
        if (mRecognizing) {
            return;
        }
        mRecognizing = true;
        mLastFrame = data;
        mLastNeedOcr = needOcr;
        mLastCallback = callback;

        HashMap<String, String> params;
        synchronized (mParams) {
            params = new HashMap<>(mParams);
        }
        // needOcr is added to the copy after the server parameters, so it overrides any server key
        // of the same name.
        params.put("needOcr", String.valueOf(needOcr));
        NetworkClient.getInstance().recognize(params, data)
                .subscribe(new BaseCallback<RecognizeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that init or release can dispose the request; BaseCallback's
                        // own onSubscribe does nothing.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void onSuccess(BaseEntity<RecognizeEntity> entity, long createTime) {
                        mRecognizing = false;
                        // A success with no data or no brs is still reported as success, with an
                        // empty BrsBean, so callers check getData() to detect no match.
                        RecognizeEntity.BrsBean brs = entity.getData() == null ? null : entity.getData().getBrs();
                        // elapsed is measured from the BaseCallback's construction; e.g. created
                        // at 1000 ms and answered at 1350 ms gives 350.
                        callback.onRecognizeSuccess(brs == null ? new RecognizeEntity.BrsBean() : brs,
                                System.currentTimeMillis() - createTime);
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Overriding onFail bypasses BaseCallback's onFailure logging.
                        mRecognizing = false;
                        callback.onRecognizeFail(code, msg);
                    }
                });
    }

    @Override
    public void getBookInfo(int bookId, BookInfoCallback callback) {
        NetworkClient.getInstance().fetchBookInfo(bookId)
                .subscribe(new BaseCallback<BookInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Book lookups share the same container, so init and release cancel them
                        // too.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void onSuccess(BaseEntity<BookInfoEntity> entity, long createTime) {
                        // getData() may be null here and is passed on unchecked.
                        callback.onGetBookSuccess(entity.getData());
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        callback.onGetBookFail(code, msg);
                    }
                });
    }

    @Override
    public void reUploadFrame() {
        byte[] frame = mLastFrame;
        RecognizeCallback callback = mLastCallback;
        // Does nothing before any frame has been sent, after init or release, or while a request
        // is in flight.
        if (frame != null && callback != null && !mRecognizing) {
            // The resend goes through recognize, so it is gated like any other frame and uses the
            // current mParams, not those of the original upload.
            recognize(frame, mLastNeedOcr, callback);
        }
    }
}
