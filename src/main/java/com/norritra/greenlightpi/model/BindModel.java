/*
 * Holds one boolean answer; the getter is named isIsBind, and an absent value reads false.
 */
package com.norritra.greenlightpi.model;

/**
 * Answer of api/UserApi/IsBind.
 */
public class BindModel {

    private boolean isBind;

    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }
}
