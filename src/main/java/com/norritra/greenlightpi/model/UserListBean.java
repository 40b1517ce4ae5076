/*
 * A Serializable bean for a listed user: id, type, nickname, resume, image path and a follow flag.
 * Five of the six values go through accessor pairs. The follow flag alone is a public field.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A recommended user (GetSearchFo).
 */
public class UserListBean implements Serializable {

    private int userId;
    /**
     * userType is held as a free string, not as a numeric code.
     */
    private String userType;
    private String nikename;
    private String resume;
    private String imagePath;
    /**
     * isFollow has no getter or setter. It is read and written directly, starts as false, and is
     * not checked by anything in this class.
     */
    public boolean isFollow;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
