/*
 * A Serializable bean for one message, holding a title, text, a time string and a pushMessage_id,
 * set and read through plain accessors.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A system message.
 */
public class SysMessageListBean implements Serializable {

    private String title;
    private String messageContent;
    /**
     * ctime is stored as an unparsed string, so any date handling is left to callers.
     */
    private String ctime;
    /**
     * pushMessage_id is an int and reads as 0 when never set.
     */
    private int pushMessage_id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getPushMessage_id() {
        return pushMessage_id;
    }

    public void setPushMessage_id(int pushMessage_id) {
        this.pushMessage_id = pushMessage_id;
    }
}
