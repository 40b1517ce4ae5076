/*
 * Holds one answer to a question: text, time, any number of pictures and the writer as a
 * UserModel.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * An answer of a question, an entry of QADetailModel.commentList.
 */
public class CommentListBean {

    private String content;
    private String ctime;
    /**
     * Null when the answer carries no pictures; check before reading its size or an index.
     */
    private List<CommonImageModel> imageList;
    /**
     * The writer as a whole object, unlike records elsewhere that carry only a user id; may be
     * null if left out.
     */
    private UserModel user;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public List<CommonImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<CommonImageModel> imageList) {
        this.imageList = imageList;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }
}
