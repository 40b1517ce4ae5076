/*
 * Holds one string type value, read and written through a plain getter and setter, with no checks.
 */
package com.norritra.greenlightpi.model;

/**
 * The extra of a push message.
 */
public class PushModel {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
