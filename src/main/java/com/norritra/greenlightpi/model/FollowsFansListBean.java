/*
 * Holds one entry of a follow or fan list: a nested UserBean with the person's id, type, image
 * path, name and introduction, plus a flag for whether the follow goes both ways. The outer object
 * only wraps the user and the flag, and all reading and writing goes through plain getters and
 * setters with no checks.
 */
package com.norritra.greenlightpi.model;

/**
 * A followed user or a fan (GetFollowFans).
 */
public class FollowsFansListBean {

    private UserBean user;
    /**
     * Defaults to false when never set, so a missing flag reads as not mutual.
     */
    private boolean eachOther;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isEachOther() {
        return eachOther;
    }

    public void setEachOther(boolean eachOther) {
        this.eachOther = eachOther;
    }

    /**
     * A static nested class, so a UserBean can be created without an outer instance.
     */
    public static class UserBean {

        private int userId;
        private String userType;
        private String imagePath;
        private String name;
        private String introduce;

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

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
