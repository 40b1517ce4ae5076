/*
 * A mutable bean that groups a question's title, text, images, two int flags, two counters and a
 * comment list. Every field is set and read only through its paired getter and setter. There is no
 * validation and no derived value.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * A question with its answers (api/ContentApi/GetDetail).
 */
public class QADetailModel {

    private String title;
    private String content;
    /**
     * The list setters store the caller's reference as given. A list that is never set stays null,
     * so code that reads it must check for null before iterating.
     */
    private List<CommonImageModel> imagelist;
    /**
     * Unset int fields read as 0 rather than failing, so a bean filled without them still returns
     * usable numbers.
     */
    private int iscollect;
    private int isLike;
    /**
     * likeCount and commentCount are stored numbers. Nothing here keeps commentCount equal to the
     * size of commentList.
     */
    private int likeCount;
    private int commentCount;
    private List<CommentListBean> commentList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<CommonImageModel> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<CommonImageModel> imagelist) {
        this.imagelist = imagelist;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentListBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }
}
