/*
 * Groups browse history under one type name; the entries are MyCollectBean, not BrowseLiseModel,
 * so code reading a group works with that class.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * One group of the browse history (api/PersonalCenterApi/GetReadRecord).
 */
public class BrowseModel {

    private String typeName;
    /**
     * Null when the group has no list in the answer.
     */
    private List<MyCollectBean> browseList;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<MyCollectBean> getBrowseList() {
        return browseList;
    }

    public void setBrowseList(List<MyCollectBean> browseList) {
        this.browseList = browseList;
    }
}
