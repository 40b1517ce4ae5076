/*
 * Reads video metadata from the Android MediaStore and decodes frames from video files.
 * queryLocalVideoList scans every row of the external video table into VideoMediaBean objects,
 * getVideoInfo reads only the first row behind a given content Uri, and getVideoThumbnail pulls a
 * single frame with MediaMetadataRetriever. None of the methods throw: failures are printed and
 * yield an empty or partial list, or null. Each cursor and retriever is closed or released in a
 * finally block.
 */
package com.norritra.greenlightpi.presenter;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.norritra.greenlightpi.beans.VideoMediaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and no state, so calls are independent and need no setup order.
 */
public class LocalMediaPresenter {

    /**
     * Returns a list that is never null; with no videos, a null cursor or an error before the
     * first row it is empty.
     */
    public static List<VideoMediaBean> queryLocalVideoList(Context context) {
        List<VideoMediaBean> videoList = new ArrayList<>();
        // Projection passed to the query; the loop below copies a subset of these columns into
        // each bean.
        String[] video_columns = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.DESCRIPTION, MediaStore.Video.Media.IS_PRIVATE,
                MediaStore.Video.Media.TAGS, MediaStore.Video.Media.CATEGORY,
                MediaStore.Video.Media.LANGUAGE, MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.LONGITUDE, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BOOKMARK, MediaStore.Video.Media.DATA };

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // No selection, arguments or sort order are given, so every external video row is
            // returned in whatever order the provider chooses.
            cursor = contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video_columns,
                    null, null, null);
            // query can return null, in which case the list stays empty.
            if (cursor != null) {
                // moveToNext starts before the first row, so the first call lands on row zero and
                // the loop ends after the last row.
                while (cursor.moveToNext()) {
                    VideoMediaBean videoMediaBean = new VideoMediaBean();
                    videoMediaBean.path = cursor.getString(cursor
                            .getColumnIndex(MediaStore.Video.Media.DATA));
                    videoMediaBean.displayName = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    videoMediaBean.artist = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                    videoMediaBean.album = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                    videoMediaBean.mini_thumb_magic = cursor
                            .getInt(cursor.getColumnIndex(MediaStore.Video.Media.MINI_THUMB_MAGIC));
                    videoMediaBean.title = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                    videoMediaBean.resolution = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                    videoMediaBean.size = cursor
                            .getInt(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    videoMediaBean.duration = cursor
                            .getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    videoMediaBean.bucketId = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    videoMediaBean.dateAdded = cursor
                            .getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                    // DATE_TAKEN is the only column read with getLong; the other dates use getInt.
                    videoMediaBean.dateTaken = cursor
                            .getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                    videoMediaBean.dateModified = cursor
                            .getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                    videoMediaBean.mimeType = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    videoMediaBean.width = cursor
                            .getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                    videoMediaBean.id = cursor
                            .getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    videoMediaBean.height = cursor
                            .getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                    videoMediaBean.bucketDisplayName = cursor
                            .getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    // Each bean is added only after all its fields are set, so a failure midway
                    // through a row drops that row but keeps earlier ones.
                    videoList.add(videoMediaBean);
                }
            }

        } catch (Exception e) {
            // Any exception, including one thrown by a column read, ends the scan; rows already
            // added are still returned.
            e.printStackTrace();

        } finally {
            // Closing in finally releases the cursor on both the normal and the error path; a
            // failure while closing is ignored so it cannot replace the result.
            if(cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {

                }
            }
        }

        return videoList;
    }


    /**
     * Returns null when the Uri yields no cursor, no rows or an error; otherwise it returns the
     * first row only, even if the query matches more.
     */
    public static VideoMediaBean getVideoInfo(Context context, Uri uri) {

        VideoMediaBean videoMediaBean = null;

        String[] video_columns = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.ALBUM, MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.DESCRIPTION, MediaStore.Video.Media.IS_PRIVATE,
                MediaStore.Video.Media.TAGS, MediaStore.Video.Media.CATEGORY,
                MediaStore.Video.Media.LANGUAGE, MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.LONGITUDE, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.BOOKMARK, MediaStore.Video.Media.DATA };

        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;

        try {
            // The caller's Uri takes the place of the external content table, with the same
            // projection and no filter.
            cursor = contentResolver.query(
                    uri, video_columns,
                    null, null, null);
            // moveToNext here moves to the first row; any further rows are never read.
            if (cursor != null && cursor.moveToNext()) {
                // only hand out the bean once every column has been read
                VideoMediaBean bean = new VideoMediaBean();
                bean.path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Video.Media.DATA));
                bean.displayName = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                bean.artist = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                bean.album = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                bean.mini_thumb_magic = cursor
                        .getInt(cursor.getColumnIndex(MediaStore.Video.Media.MINI_THUMB_MAGIC));
                bean.title = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                bean.resolution = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                bean.size = cursor
                        .getInt(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                bean.duration = cursor
                        .getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                bean.bucketId = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                bean.dateAdded = cursor
                        .getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                bean.dateTaken = cursor
                        .getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                bean.dateModified = cursor
                        .getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                bean.mimeType = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                bean.width = cursor
                        .getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                bean.id = cursor
                        .getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                bean.height = cursor
                        .getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                bean.bucketDisplayName = cursor
                        .getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                // If any getter above throws, this assignment is skipped and null is returned
                // instead of a half-filled bean.
                videoMediaBean = bean;
            }
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Same close-and-ignore handling as in queryLocalVideoList.
            if(cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {

                }
            }
        }

        return videoMediaBean;
    }


    /**
     * Opens videoPath as a data source and asks for the frame closest to the time value given by
     * kind; returns null if setDataSource or the frame read throws a RuntimeException.
     */
    public static Bitmap getVideoThumbnail(String videoPath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // getFrameAtTime may itself return null when no frame can be produced, and that null
            // is passed back unchanged.
            bitmap = retriever.getFrameAtTime(kind,
                    MediaMetadataRetriever.OPTION_CLOSEST);
            // Returning from inside try still runs the finally block, so the retriever is released
            // before the bitmap reaches the caller.
            return bitmap;
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (retriever != null) {
                    // release frees the native resources held by the retriever; a failure here is
                    // only printed.
                    retriever.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return null;
    }

}
