/*
 * Groups a list of UserListBean entries under a user-type text, with plain accessors and no
 * checks.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Recommended users of one type (api/PersonalCenterApi/GetSearchRedUser).
 */
public class GetSearchFo {

    private String searchUserType;
    /**
     * Null until set; callers check it before iterating.
     */
    private List<UserListBean> userList;

    public String getSearchUserType() {
        return searchUserType;
    }

    public void setSearchUserType(String searchUserType) {
        this.searchUserType = searchUserType;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }
}
