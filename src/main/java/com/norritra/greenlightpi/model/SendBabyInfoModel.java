/*
 * A mutable bean describing a baby: id, nickname, sex, birthday, weight, height, image paths, user
 * id and user role. Each value is stored and returned unchanged through its accessor pair. There
 * are no derived values or validation.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * A baby as sent to api/PersonalCenterApi/AddOrEditBaby and in BabyModel.
 */
public class SendBabyInfoModel {

    /**
     * babyId, sex, userId and userRole are ints and default to 0 if never set.
     */
    private int babyId;
    private String nikename;
    private int sex;
    /**
     * birthday is kept as an unparsed string, and no date format is enforced here.
     */
    private String birthday;
    /**
     * weight is a float while height is an int, so height cannot carry a fractional part.
     */
    private float weight;
    private int height;
    /**
     * imagePath is a list of strings despite its singular name. It stays null until set, and the
     * setter stores the caller's reference.
     */
    private List<String> imagePath;
    private int userId;
    private int userRole;

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<String> getImagePath() {
        return imagePath;
    }

    public void setImagePath(List<String> imagePath) {
        this.imagePath = imagePath;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
