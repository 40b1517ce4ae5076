/*
 * Holds one store message with text fields kept as sent and an int id; it can be written out by
 * Java serialization as a whole since every field is a String or an int.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * An activity message of a store.
 */
public class BusinessMessageListBean implements Serializable {

    private String storeName;
    private String title;
    /**
     * Server text; nothing here parses it, so sorting messages by time needs a parse first.
     */
    private String ctime;
    private String remark;
    private String imagePath;
    /**
     * The only numeric field; it reads 0 when the answer leaves it out.
     */
    private int pushMessage_id;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getPushMessage_id() {
        return pushMessage_id;
    }

    public void setPushMessage_id(int pushMessage_id) {
        this.pushMessage_id = pushMessage_id;
    }
}
