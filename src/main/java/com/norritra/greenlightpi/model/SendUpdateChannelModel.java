/*
 * A request bean pairing a user id with a list of ChannelListBean entries, set and read through
 * plain accessors.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Request body of api/CategoryApi/UpdateHomeMyChannel.
 */
public class SendUpdateChannelModel {

    private int user_id;
    /**
     * channelList keeps the caller's list and its order exactly as given.
     */
    private List<ChannelListBean> channelList;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }
}
