/*
 * Holds one post as sent by the server: two ids, two string codes, text, a picture path and two
 * lists of file paths. Unlike most models here, contentType is a string, not an int, so any branch
 * on it compares text with equals.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * A post of a user (api/PersonalCenterApi/GetDynamicForUserId, GetFollowDynamic).
 */
public class DynamicModel {

    /**
     * all_id and user_id are snake-case ints; both read 0 when the answer leaves them out.
     */
    private int all_id;
    private int user_id;
    private String contentType; //pictext, video
    /**
     * A second string code, independent of contentType; null matches none of the listed words.
     */
    private String moduleType; //homepageQA, homepage, business, user
    private String name;
    private String ctime;
    private String content;
    private String imagePath;
    /**
     * Kept apart from content; a post may carry all three, and nothing here fills one from
     * another.
     */
    private String contentTitle;
    private String contentIntro;
    /**
     * Two separate file lists; nothing here merges them or picks one, so a reader decides which to
     * show and checks each for null.
     */
    private List<String> contentFile_List;
    private List<String> fileList;

    public int getAll_id() {
        return all_id;
    }

    public void setAll_id(int all_id) {
        this.all_id = all_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public String getContentIntro() {
        return contentIntro;
    }

    public void setContentIntro(String contentIntro) {
        this.contentIntro = contentIntro;
    }

    public List<String> getContentFile_List() {
        return contentFile_List;
    }

    public void setContentFile_List(List<String> contentFile_List) {
        this.contentFile_List = contentFile_List;
    }

    public List<String> getFileList() {
        return fileList;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }
}
