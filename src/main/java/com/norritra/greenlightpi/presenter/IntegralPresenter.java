/*
 * Fetches a user's points history: the user id is the only parameter, converted to a string, and
 * the list arrives through the callback after get completes.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.IntegralListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分
 *
 */

public class IntegralPresenter extends BasePresenter {

    /**
     * 获取用户积分
     *
     * @param userId
     * @param callback
     */
    public static void getIntegralHistories(int userId, final ChildResponseCallback<LzyResponse<List<IntegralListModel>>> callback) {
        // No paging values are sent, so this side puts no page bounds on the request.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        get(getFullUrl("api/UserApi/GetIntegralForUserId", params), callback);
    }
}
