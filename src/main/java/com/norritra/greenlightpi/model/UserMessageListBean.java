/*
 * A Serializable bean for one message from another user. It holds a category, a sender name, a
 * title, a time string, two image paths and a userMessage_id. Every value is stored and returned
 * unchanged through its accessor pair, with no derived fields.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A message from another user.
 */
public class UserMessageListBean implements Serializable {

    private String category; //follow, ...
    private String name;
    private String title;
    /**
     * ctime is an unparsed string, so callers do any date conversion.
     */
    private String ctime;
    /**
     * imagePath and contentImagePath are separate strings. Either may be null if it is not set.
     */
    private String imagePath;
    private String contentImagePath;
    /**
     * userMessage_id reads as 0 when never set.
     */
    private int userMessage_id;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getContentImagePath() {
        return contentImagePath;
    }

    public void setContentImagePath(String contentImagePath) {
        this.contentImagePath = contentImagePath;
    }

    public int getUserMessage_id() {
        return userMessage_id;
    }

    public void setUserMessage_id(int userMessage_id) {
        this.userMessage_id = userMessage_id;
    }
}
