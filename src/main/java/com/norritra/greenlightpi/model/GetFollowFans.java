/*
 * Holds two lists, follows and fans, that use the same FollowsFansListBean element type. Because
 * of that, code that handles one row type can handle both lists.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class GetFollowFans {

    private List<FollowsFansListBean> followsList;
    private List<FollowsFansListBean> fansList;

    public List<FollowsFansListBean> getFollowsList() {
        return followsList;
    }

    public void setFollowsList(List<FollowsFansListBean> followsList) {
        this.followsList = followsList;
    }

    public List<FollowsFansListBean> getFansList() {
        return fansList;
    }

    public void setFansList(List<FollowsFansListBean> fansList) {
        this.fansList = fansList;
    }
}
