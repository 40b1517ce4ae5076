/* Stand-in for PLDroidShortVideo's PLShortVideoEditor (com.qiniu.pili.droid.shortvideo): the editing engine (GL playback,
 * filters, encoding) can't be had here, so playback calls do nothing and nothing is saved. The source's length is read
 * with MediaMetadataRetriever, and image and text overlays are laid over the preview so they can be placed. */
package com.qiniu.pili.droid.shortvideo;

import android.media.MediaMetadataRetriever;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;

public class PLShortVideoEditor {
    private final GLSurfaceView mPreview;
    private PLVideoEditSetting mSetting;

    public PLShortVideoEditor(GLSurfaceView preview) {
        mPreview = preview;
    }

    public void setVideoEditSetting(PLVideoEditSetting setting) {
        mSetting = setting;
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
    }

    /** 0 when the source can't be read. */
    public long getDurationMs() {
        if (mSetting == null || mSetting.getSourceFilepath() == null) return 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mSetting.getSourceFilepath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : 0;
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public void startPlayback(PLVideoFilterListener listener) {
    }

    public void resumePlayback() {
    }

    public void pausePlayback() {
    }

    public void stopPlayback() {
    }

    public void cancelSave() {
    }

    public void addImageView(PLImageView view) {
        addOverlay(view);
    }

    public void addTextView(PLTextView view) {
        addOverlay(view);
    }

    public void removeImageView(PLImageView view) {
        removeOverlay(view);
    }

    public void removeTextView(PLTextView view) {
        removeOverlay(view);
    }

    /** Overlays stay for the whole preview. */
    public void setViewTimeline(View view, long startMs, long durationMs) {
    }

    private void addOverlay(View view) {
        if (mPreview.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPreview.getParent()).addView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void removeOverlay(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
