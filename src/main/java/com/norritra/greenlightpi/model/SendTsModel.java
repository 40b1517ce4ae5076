/*
 * A request bean holding a user id, a list of strings named ts, and a storeActivity_id, set and
 * read through plain accessors.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Request body of api/BrandApi/GetAppointmentTableForTime.
 */
public class SendTsModel {

    private int user_id;
    /**
     * ts is stored by reference. Neither order, duplicates nor string format are checked.
     */
    private List<String> ts;
    private int storeActivity_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<String> getTs() {
        return ts;
    }

    public void setTs(List<String> ts) {
        this.ts = ts;
    }

    public int getStoreActivity_id() {
        return storeActivity_id;
    }

    public void setStoreActivity_id(int storeActivity_id) {
        this.storeActivity_id = storeActivity_id;
    }
}
