/*
 * Groups MyCollectBean entries under a type name, with plain accessors and no checks.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * One group of the collection (api/PersonalCenterApi/GetPersonalCollect).
 */
public class MyCollectModel {

    private String typeName;
    /**
     * Null until set; selection flags live on each entry, not on the group.
     */
    private List<MyCollectBean> collectList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<MyCollectBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<MyCollectBean> collectList) {
        this.collectList = collectList;
    }
}
