/*
 * Pairs a music name with a path string for one background track. Both are stored and returned
 * unchanged, with no check that the path points anywhere.
 */
package com.norritra.greenlightpi.model;

/**
 * The background music of the moments (api/MomentApi/GetMomentBackgroundMusic).
 */
public class MomentBackgroundMusicModel {

    private String musicName;
    private String musicPath;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }
}
