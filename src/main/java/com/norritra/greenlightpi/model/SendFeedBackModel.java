/*
 * A request bean holding feedback text, a user id and a list of image strings, set and read
 * through plain accessors.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Request body of api/PersonalCenterApi/FeedbackMessage.
 */
public class SendFeedBackModel {

    private String content;
    private int user_id;
    /**
     * imageList stays null until set. The setter stores the caller's list reference rather than a
     * copy.
     */
    private List<String> imageList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
