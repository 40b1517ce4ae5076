/*
 * Groups a list of SendBabyInfoModel entries with a user id and a user_identity code.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * 宝宝信息
 */

public class BabyModel {
    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<SendBabyInfoModel> babys;
    private int user_id;
    private int user_identity;

    public List<SendBabyInfoModel> getBabys() {
        return babys;
    }

    public void setBabys(List<SendBabyInfoModel> babys) {
        this.babys = babys;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getUser_identity() {
        return user_identity;
    }

    public void setUser_identity(int user_identity) {
        this.user_identity = user_identity;
    }
}
