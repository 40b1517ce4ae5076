/*
 * Holds one user found by a search: image, nickname, resume, type text, id and follow state. All
 * are passed through getters and setters unchanged.
 */
package com.norritra.greenlightpi.model;

/**
 * A user found by name (api/UserApi/GetSearchUser).
 */
public class GetSearchModel {

    private CommonImageModel image;
    private String nikeName;
    private String resume;
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    private String userType;
    private int user_id;
    /**
     * Kept as an int rather than a boolean, so any other value is stored as given; an unset field
     * reads 0.
     */
    private int isFollow; //0 未关注, 1 已关注

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }
}
