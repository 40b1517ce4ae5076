/* Stand-in for the PLDroidShortVideo demo's Config (com.qiniu.pili.droid.shortvideo.demo.utils): where recordings and edits go. */
package com.qiniu.pili.droid.shortvideo.demo.utils;

import android.os.Environment;

public class Config {
    public static final String VIDEO_STORAGE_DIR = Environment.getExternalStorageDirectory() + "/ShortVideo/";
    public static final String RECORD_FILE_PATH = VIDEO_STORAGE_DIR + "record.mp4";
    public static final String EDITED_FILE_PATH = VIDEO_STORAGE_DIR + "edited.mp4";
}
