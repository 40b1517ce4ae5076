/*
 * Groups three separate lists from one response, for user, system and business messages. Each list
 * has its own element type. The lists are set and read independently, and the class is
 * Serializable.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 获取所有消息
 */
public class GetAllMessageModel implements Serializable {

    /**
     * These lists stay null until their setters are called, so callers should check for null
     * before looping over them.
     */
    private List<UserMessageListBean> userMessageList;
    private List<SysMessageListBean> sysMessageList;
    private List<BusinessMessageListBean> businessMessageList;

    public List<UserMessageListBean> getUserMessageList() {
        return userMessageList;
    }

    public void setUserMessageList(List<UserMessageListBean> userMessageList) {
        this.userMessageList = userMessageList;
    }

    public List<SysMessageListBean> getSysMessageList() {
        return sysMessageList;
    }

    public void setSysMessageList(List<SysMessageListBean> sysMessageList) {
        this.sysMessageList = sysMessageList;
    }

    public List<BusinessMessageListBean> getBusinessMessageList() {
        return businessMessageList;
    }

    public void setBusinessMessageList(List<BusinessMessageListBean> businessMessageList) {
        this.businessMessageList = businessMessageList;
    }
}
