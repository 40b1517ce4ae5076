/*
 * Pairs a Type string with a list of CategoryListBean entries; both fields are null until set and
 * returned as stored.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class ChannelListBean {

    private String Type;
    private List<CategoryListBean> CategoryList;

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public List<CategoryListBean> getCategoryList() {
        return CategoryList;
    }

    public void setCategoryList(List<CategoryListBean> CategoryList) {
        this.CategoryList = CategoryList;
    }
}
