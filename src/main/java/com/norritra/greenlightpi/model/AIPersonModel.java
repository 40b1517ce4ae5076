/*
 * Plain holder with getters and setters for the identity check answer. The status stays a string,
 * so callers compare it with the words noted beside the field, and an unexpected value simply
 * passes through.
 */
package com.norritra.greenlightpi.model;

/**
 * Answer of the identity card check (api/PersonalCenterApi/AiIdcard).
 */
public class AIPersonModel {

    private String remarks;
    private String authenticationStatus; //authenticated, unauthenticated, authenticating, authenticatFailure

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }
}
