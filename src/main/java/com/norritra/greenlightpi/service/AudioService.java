/*
 * Holds a URL and takes a player from MediaPlayer.getLanSoVideoPlayer() on the first start, then
 * sets the URL as its source and starts it. getInstance builds a new instance on every call, so
 * callers share no state.
 */
package com.norritra.greenlightpi.service;

import com.norritra.greenlightpi.media.MediaPlayer;

public class AudioService {

    private String mUrl;

    private MediaPlayer mMediaPlayer;

    public static AudioService getInstance() {
        return new AudioService();
    }

    private AudioService() {

    }

    private void initMediaPlayer() {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.getLanSoVideoPlayer();
        }
    }

    public void setSource(String source) {
        mUrl = source;
    }

    public void start() {
        initMediaPlayer();
        // setSource must run before start, because start passes mUrl straight to the player.
        mMediaPlayer.setDataSource(mUrl);
        mMediaPlayer.start();
    }

    private void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

}
