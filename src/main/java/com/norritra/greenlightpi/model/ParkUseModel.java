/*
 * Pairs a box's id and name and a user id with a list of UseLogModelsBean entries, all with plain
 * accessors. The class implements Serializable, so the list and its element type must also be
 * serializable for an instance to serialize.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * A box and its use log (api/BoxApi/GetUserBoxList).
 */
public class ParkUseModel implements Serializable {

    private int boxId;
    private String boxName;
    private int userId;
    private List<UseLogModelsBean> useLogModels;

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public String getBoxName() {
        return boxName;
    }

    public void setBoxName(String boxName) {
        this.boxName = boxName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<UseLogModelsBean> getUseLogModels() {
        return useLogModels;
    }

    public void setUseLogModels(List<UseLogModelsBean> useLogModels) {
        this.useLogModels = useLogModels;
    }
}
