/*
 * Groups a store's activities under one type name: a name string and a list of
 * StoreActivityModelsBean entries, with no logic beyond the accessors.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * The activities of a store of one type (api/BrandApi/GetStoreActivity).
 */
public class GetStoreActivityModel {

    private String typeName;
    /**
     * Null until set; callers check it before iterating.
     */
    private List<StoreActivityModelsBean> storeActivityModels;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<StoreActivityModelsBean> getStoreActivityModels() {
        return storeActivityModels;
    }

    public void setStoreActivityModels(List<StoreActivityModelsBean> storeActivityModels) {
        this.storeActivityModels = storeActivityModels;
    }
}
