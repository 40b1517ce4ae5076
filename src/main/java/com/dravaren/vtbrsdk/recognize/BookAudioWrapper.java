/*
 * Reads a book's config.json from its folder under the app files directory and turns one page's
 * voices into an AudioConfig for VTAudioCtrl. loadAudioConfig both returns the parsed config and
 * makes it the current book, so checkBookAudioResUpdatable also switches the current book as a
 * side effect. playPageAudio only works against the last config loaded. That config is held in a
 * volatile field, so a load on one thread is seen by a play on another.
 */
package com.dravaren.vtbrsdk.recognize;

import android.content.Context;

import com.dravaren.basesdk.network.entity.BookInfoEntity;
import com.dravaren.vtbrsdk.audio.VTAudioCtrl;
import com.dravaren.vtbrsdk.audio.base.AudioConfig;
import com.dravaren.vtbrsdk.audio.base.AudioItem;
import com.dravaren.vtbrsdk.utils.LogUtil;
import com.dravaren.vtbrsdk.utils.PathUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 绘本音频资源。资源包解压在 绘本目录/bookId 下，其中 config.json 描述每页的语音文件：
 * {"bookId":1,"resourceVersion":1,"pages":[{"pageId":101,"voices":["101.wav"]}]}
 * 最近加载的配置即当前绘本，按页播放其音频。
 */
class BookAudioWrapper {
    private static final String TAG = "BookAudioWrapper";
    private static final String CONFIG_FILE = "config.json";
    /**
     * Used both as the AudioConfig priority and as the priority of each AudioItem.
     */
    private static final int PAGE_AUDIO_PRIORITY = 1;
    private static final int TYPE_VOICE = 0;

    private final Context mContext;
    /**
     * Last config loaded successfully; a failed load leaves the previous one in place.
     */
    private volatile BookConfig mBookConfig;

    BookAudioWrapper(Context context) {
        mContext = context;
    }

    /**
     * @return true 本地没有资源或资源版本旧了，需要下载
     */
    boolean checkBookAudioResUpdatable(BookInfoEntity bookInfoEntity) {
        // A missing or unreadable config counts as out of date; e.g. local version 2 against
        // server version 3 returns true, and 3 against 3 returns false.
        BookConfig config = loadAudioConfig(bookInfoEntity.getBookId());
        return config == null || config.resourceVersion < bookInfoEntity.getResourceVersion();
    }

    /**
     * 读取并设为当前绘本
     *
     * @return 资源不存在或无法读取时为null
     */
    BookConfig loadAudioConfig(int bookId) {
        File dir = new File(PathUtil.getAppFilesDirPath(mContext), String.valueOf(bookId));
        File file = new File(dir, CONFIG_FILE);
        // No folder or no config yet means the package was never unzipped here.
        if (!file.isFile()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            BookConfig config = new Gson().fromJson(reader, BookConfig.class);
            // Gson returns null for an empty file, which is treated the same as a missing one.
            if (config == null) {
                return null;
            }
            // dir is transient, so Gson neither reads nor writes it; it is set here so that voice
            // file names resolve against the book folder.
            config.dir = dir;
            mBookConfig = config;
            return config;
        } catch (IOException | JsonParseException e) {
            LogUtil.e(TAG, "bad config of book " + bookId + ": " + e);
            return null;
        }
    }

    void playPageAudio(int pageId, int pageType) {
        // Read once into a local so that a concurrent load cannot swap configs partway through.
        BookConfig config = mBookConfig;
        if (config == null || config.pages == null) {
            return;
        }
        // Only the first page entry with a matching id and a voice list is played; later
        // duplicates are ignored, and an unknown page plays nothing.
        for (PageConfig page : config.pages) {
            if (page.pageId != pageId || page.voices == null) {
                continue;
            }
            AudioConfig audioConfig = new AudioConfig();
            audioConfig.priority = PAGE_AUDIO_PRIORITY;
            for (String voice : page.voices) {
                // Each voice name is resolved inside the book folder, e.g. 101.wav for book 1
                // becomes files/vtbrsdk/1/101.wav with the default folder name.
                audioConfig.putVoiceAudio(new AudioItem(pageId, TYPE_VOICE, PAGE_AUDIO_PRIORITY,
                        new File(config.dir, voice).getAbsolutePath(), 0, false, false));
            }
            LogUtil.d(TAG, "book=" + config.bookId + ", page=" + pageId + ", type=" + pageType);
            VTAudioCtrl.getInstance().postPageAudios(config.bookId, pageId, audioConfig);
            return;
        }
    }

    static class BookConfig {
        int bookId;
        int resourceVersion;
        List<PageConfig> pages;
        transient File dir;
    }

    static class PageConfig {
        int pageId;
        List<String> voices;
    }
}
