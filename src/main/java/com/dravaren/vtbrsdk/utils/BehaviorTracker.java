/*
 * Keeps an in-memory list of reading records. track appends a record for each new page and makes
 * it current, startPageAudio and stopPageAudio add elapsed audio time to that current record, and
 * uploadData sends the list as JSON. All shared state is guarded by the instance monitor. The
 * upload request itself runs outside the lock, so tracking is not blocked while it is in flight.
 */
package com.dravaren.vtbrsdk.utils;

import com.dravaren.basesdk.VTBaseSDKManagerExt;
import com.dravaren.basesdk.api.UploadReadRecordCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读行为记录：每次识别到新页记一条，页面音频的播放时长记在该页上；uploadData时以JSON上传
 */
public class BehaviorTracker {
    private static final String TAG = "BehaviorTracker";

    private final List<Record> mRecords = new ArrayList<>();
    /**
     * Record that audio time is added to; null after an upload until the next track.
     */
    private Record mCurrent;
    /**
     * Start time of the running audio in milliseconds, or 0 when no audio is running.
     */
    private long mAudioStartTime;

    private BehaviorTracker() {
    }

    public static BehaviorTracker getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final BehaviorTracker INSTANCE = new BehaviorTracker();
    }

    public synchronized void track(int bookId, int pageId, int pageType, int action) {
        mCurrent = new Record(bookId, pageId, pageType, action, System.currentTimeMillis());
        mRecords.add(mCurrent);
    }

    public synchronized void startPageAudio(int id) {
        mAudioStartTime = System.currentTimeMillis();
    }

    public synchronized void stopPageAudio(int id) {
        // A stop without a matching start, or one that follows an upload, adds nothing; e.g. start
        // at 1000 and stop at 4500 add 3500 ms to the current page.
        if (mCurrent != null && mAudioStartTime > 0) {
            // Adds rather than sets, so several audios on one page accumulate.
            mCurrent.audioDuration += System.currentTimeMillis() - mAudioStartTime;
        }
        mAudioStartTime = 0;
    }

    /**
     * 上传并清空记录，失败时记录放回
     */
    public void uploadData() {
        final List<Record> records;
        synchronized (this) {
            if (mRecords.isEmpty()) {
                return;
            }
            // Copies and clears under the lock, so records tracked during the upload go into a
            // fresh list.
            records = new ArrayList<>(mRecords);
            mRecords.clear();
            mCurrent = null;
        }
        VTBaseSDKManagerExt.getInstance().uploadReadRecord(new Gson().toJson(records), new UploadReadRecordCallback() {
            @Override
            public void onUploadReadRecordSuccess() {
                LogUtil.d(TAG, "uploaded " + records.size());
            }

            @Override
            public void onUploadReadRecordFail(int code, String msg) {
                LogUtil.w(TAG, "upload failed: " + code + ", " + msg);
                synchronized (BehaviorTracker.this) {
                    // Failed records are put back at the front, ahead of any tracked since, so the
                    // next upload keeps them in time order.
                    mRecords.addAll(0, records);
                }
            }
        });
    }

    private static class Record {
        final int bookId;
        final int pageId;
        final int pageType;
        final int action;
        final long time;
        long audioDuration;

        Record(int bookId, int pageId, int pageType, int action, long time) {
            this.bookId = bookId;
            this.pageId = pageId;
            this.pageType = pageType;
            this.action = action;
            this.time = time;
        }
    }
}
