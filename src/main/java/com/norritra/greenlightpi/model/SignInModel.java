/*
 * Wraps a single list of SignInDataModel entries, which stays null until it is set.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * The sign-in days of the user.
 */
public class SignInModel {

    private List<SignInDataModel> signInDataList;

    public List<SignInDataModel> getSignInDataList() {
        return signInDataList;
    }

    public void setSignInDataList(List<SignInDataModel> signInDataList) {
        this.signInDataList = signInDataList;
    }
}
