/*
 * A mutable request bean for a posted item: user id, text, content type, item id, a list of file
 * strings and one image path. Values pass through getters and setters unchanged. No rule here ties
 * the content type to the files or image path that go with it.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Request body of api/PersonalCenterApi/AddDynamic.
 */
public class SendImgTxtModel {

    private int userId;
    private String content;
    private String contentType; //pictext, video
    /**
     * dynamicId is an int and reads as 0 when never set.
     */
    private int dynamicId;
    /**
     * fileList keeps the caller's list reference and stays null until set. Its entries are plain
     * strings, with no format check.
     */
    private List<String> fileList;
    private String imagePath; //视频封面

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(int dynamicId) {
        this.dynamicId = dynamicId;
    }

    public List<String> getFileList() {
        return fileList;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
