/*
 * Static helpers for sign-in requests. Each sends the user id as its only parameter, building the
 * URL with getFullUrl and passing it with the callback to get. Results come back only through that
 * callback.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.SignInModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 签到
 *
 */

public class SignPresenter extends BasePresenter {

    /**
     * 签到记录
     */
    public static void getSignList(int userId, final ChildResponseCallback<LzyResponse<SignInModel>> callback) {
        get(getFullUrl("api/UserApi/GetSignInList", userParams(userId)), callback);
    }

    /**
     * 今日签到（加积分）
     */
    public static void sign(int userId, final ChildResponseCallback<LzyResponse<String>> callback) {
        get(getFullUrl("api/UserApi/SignIn", userParams(userId)), callback);
    }

    /**
     * Works the same way as the private helper in SearchPresenter: each call builds a new map
     * holding only the userId string.
     */
    private static Map<String, String> userParams(int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        return params;
    }
}
