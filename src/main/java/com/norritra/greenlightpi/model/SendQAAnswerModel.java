/*
 * A request bean for an answer: text, content id, module type, user id and a list of image
 * strings, all read and written through plain accessors.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Request body of api/ContentApi/CreateContentComment.
 */
public class SendQAAnswerModel {

    private String content;
    /**
     * content_id and moduleType are ints that default to 0 and are stored with no range check.
     */
    private int content_id;
    private int moduleType;
    private int user_id;
    /**
     * imageList stays null until set. It holds the caller's reference.
     */
    private List<String> imageList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public int getModuleType() {
        return moduleType;
    }

    public void setModuleType(int moduleType) {
        this.moduleType = moduleType;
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
