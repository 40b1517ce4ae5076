/*
 * Carries a posted item's text content, an image string, a user id and a room number as plain
 * fields with getters and setters. It is Serializable, so an instance can go through Java
 * serialization, for example into an Android Bundle.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

public class AddNewsModel implements Serializable{

    private String content;
    /**
     * Held as one String; any encoding is left to the code that fills it.
     */
    private String imageStr;
    private int user_id;
    private String room_no;

    public String getContent() {
        return content;

    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageStr() {
        return imageStr;
    }

    public void setImageStr(String imageStr) {
        this.imageStr = imageStr;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getRoom_no() {
        return room_no;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }
}
