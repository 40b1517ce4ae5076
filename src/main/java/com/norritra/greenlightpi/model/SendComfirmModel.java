/*
 * A request bean pairing a user id with a list of baby ids, set and read through plain accessors.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Request body of api/PersonalCenterApi/BindConfirmBabys.
 */
public class SendComfirmModel {

    private int userId;
    /**
     * babys stores the caller's list reference as given. Nothing here rejects duplicates or null
     * elements.
     */
    private List<Integer> babys;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<Integer> getBabys() {
        return babys;
    }

    public void setBabys(List<Integer> babys) {
        this.babys = babys;
    }
}
