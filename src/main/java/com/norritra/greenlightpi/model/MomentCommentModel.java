/*
 * Holds one comment: the author's nickname and photo path, the text and a time string. All four
 * are stored and returned unchanged.
 */
package com.norritra.greenlightpi.model;

/**
 * A comment of a moment.
 */
public class MomentCommentModel {

    private String nickName;
    private String photoPath;
    private String content;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String ctime;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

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
}
