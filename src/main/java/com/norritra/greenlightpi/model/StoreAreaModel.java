/*
 * Holds an area list and a store list side by side; nothing here links them, and both stay null
 * until set.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class StoreAreaModel {
    private List<AreasBean> areaList;

    public List<AreasBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreasBean> areaList) {
        this.areaList = areaList;
    }

    public List<StoreModel> getStoreListModel() {
        return storeListModel;
    }

    public void setStoreListModel(List<StoreModel> storeListModel) {
        this.storeListModel = storeListModel;
    }

    private List<StoreModel> storeListModel;
}
