/*
 * A Serializable user bean holding an id, phone, nickname, image, user type, an int follow flag
 * and a nested detail object. All fields are plain accessor pairs. The nested UserdtlBean carries
 * only an int sex value.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A user as returned by login and registration, and as the author of a course or an answer.
 */
public class UserModel implements Serializable {

    private int user_id;
    private String phone;
    private String nikeName;
    /**
     * image is a CommonImageModel object rather than a path string.
     */
    private CommonImageModel image;
    private String userType;
    /**
     * isFollow is an int here, whereas UserListBean keeps a boolean. Code moving values between
     * the two must convert explicitly.
     */
    private int isFollow; //0 未关注, 1 已关注
    /**
     * userdtl stays null until set, so getUserdtl().getSex() needs a null check first.
     */
    private UserdtlBean userdtl;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public UserdtlBean getUserdtl() {
        return userdtl;
    }

    public void setUserdtl(UserdtlBean userdtl) {
        this.userdtl = userdtl;
    }

    /**
     * It is static, so it can be built without a UserModel. It is Serializable, so a UserModel
     * holding one can still be serialized.
     */
    public static class UserdtlBean implements Serializable {

        private int sex; //0 妈妈, 1 爸爸

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
