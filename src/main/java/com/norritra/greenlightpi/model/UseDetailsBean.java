/*
 * A Serializable bean holding a name, an image path and an int duration, each stored and returned
 * unchanged.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A program used on a box.
 */
public class UseDetailsBean implements Serializable {

    private String name;
    private String imagePath;
    /**
     * duration is an int, so any formatting for display is left to callers.
     */
    private int duration; //秒

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
