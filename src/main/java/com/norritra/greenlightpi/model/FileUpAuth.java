/*
 * Holds two strings, guidStr and auth, with plain accessors that do no checks. The class is
 * Serializable.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

public class FileUpAuth implements Serializable {

    private String guidStr;
    private String auth;

    public String getGuidStr() {
        return guidStr;
    }

    public void setGuidStr(String guidStr) {
        this.guidStr = guidStr;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
