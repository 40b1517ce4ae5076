/*
 * Holds the columns of one local video and loads its thumbnail in the background. getThumb answers
 * at once from a static id-keyed bitmap cache or queues a request; a single worker thread drains
 * the queue, decodes each thumbnail, caches it on request and delivers results on the main thread.
 * The queue, worker reference and cache are shared statics guarded by the VideoMediaBean class
 * lock, which the worker, getThumb and cancel all hold while touching them.
 */
package com.norritra.greenlightpi.beans;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.norritra.greenlightpi.base.BaseApplication;
import com.norritra.greenlightpi.listener.Callback;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.presenter.LocalMediaPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoMediaBean implements Serializable {

    public String album;
    public String artist;
    public String bucketDisplayName;
    public String bucketId;
    public long dateTaken;
    public String displayName;
    public String mimeType;
    public int mini_thumb_magic;
    public int id;
    public int duration;
    public String path;
    public int width;
    public int size;
    public int height;
    public String title;
    public int dateModified;
    public int dateAdded;
    public String resolution;


    /**
     * Cache cap; when it is reached, removeAt(0) drops the entry with the smallest id, because
     * SparseArray keeps keys sorted, not the oldest entry.
     */
    private static final int CACHE_SIZE = 100;
    public static List<GetThumb> getThumbs = new ArrayList<>();
    /**
     * Only worker; null whenever the queue is empty and no worker is running.
     */
    public static Thread thread;
    public static SparseArray<Bitmap> bitmaps = new SparseArray<>();

    /**
     * On a cache hit the callback runs at once on the calling thread and null is returned;
     * otherwise the queued request is returned so it can be cancelled.
     */
    public Cancelable getThumb(final Callback<Bitmap> callback, boolean cache) {
        return getThumb(id, path, cache, callback);
    }

    /**
     * Static synchronized locks VideoMediaBean.class, the same lock the worker and cancel use, so
     * queue and cache changes never interleave.
     */
    private static synchronized Cancelable getThumb(Integer id, String path, boolean cache, Callback<Bitmap> callback) {
        Bitmap bitmap = bitmaps.get(id);
        if (bitmap != null) {
            callback.onResult(bitmap);
            return null;
        }
        GetThumb getThumb = new GetThumb(id, path, cache, callback);
        getThumbs.add(getThumb);
        // Starts a worker only when none runs; the worker clears thread under the lock just before
        // exiting, so a request added later starts a fresh one.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        GetThumb getThumb;
                        Bitmap bitmap;
                        synchronized (VideoMediaBean.class) {
                            if (getThumbs.size() == 0) {
                                thread = null;
                                break;
                            }
                            // Requests are served first in, first out.
                            getThumb = getThumbs.remove(0);
                            bitmap = bitmaps.get(getThumb.id);
                        }
                        // An earlier request for the same id may have filled the cache while this
                        // one waited.
                        if (bitmap != null) {
                            callbackOnUIThread(bitmap, getThumb.callback);
                        } else {
                            // Decoding happens outside the lock so new requests can be queued or
                            // cancelled meanwhile.
                            bitmap = LocalMediaPresenter.getVideoThumbnail(getThumb.path, -1);
                            synchronized (VideoMediaBean.class) {
                                // Eviction runs even when this result will not be cached.
                                if (bitmaps.size() >= CACHE_SIZE) {
                                    bitmaps.removeAt(0);
                                }
                                if (getThumb.cache) {
                                    bitmaps.put(getThumb.id, bitmap);
                                }
                                callbackOnUIThread(bitmap, getThumb.callback);
                                // 同一视频的其余请求直接复用本次生成的缩略图
                                int i = 0;
                                // Every other queued request for the same id gets this bitmap; the
                                // i-- undoes the i++ after a removal. Example: queue [5, 7, 5]
                                // after serving id 5: i=0 matches and is removed, back to i=0 on
                                // [7, 5]; 7 is skipped; i=1 matches and is removed, leaving [7].
                                while (i < getThumbs.size()) {
                                    GetThumb tempGetThumb = getThumbs.get(i);
                                    if (tempGetThumb.id.intValue() == getThumb.id.intValue()) {
                                        getThumbs.remove(i);
                                        i--;
                                        callbackOnUIThread(bitmap, tempGetThumb.callback);
                                    }
                                    i++;
                                }
                            }
                        }
                    }
                }

                // Results from the worker are always posted to the main thread through
                // BaseApplication.
                private void callbackOnUIThread(final Bitmap bitmap, final Callback<Bitmap> callback) {
                    BaseApplication.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(bitmap);
                        }
                    });
                }
            });
            thread.start();
        }
        return getThumb;
    }

    /**
     * One queued thumbnail request; it doubles as the handle callers use to cancel it.
     */
    private static class GetThumb implements Cancelable {
        Integer id;
        String path;
        boolean cache;
        Callback<Bitmap> callback;

        public GetThumb(Integer id, String path, boolean cache, Callback<Bitmap> callback) {
            this.id = id;
            this.path = path;
            this.cache = cache;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            synchronized (VideoMediaBean.class) {
                getThumbs.remove(this);
            }
        }
    }
}
