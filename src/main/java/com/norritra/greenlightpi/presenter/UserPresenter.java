/*
 * Static requests for user relations and profile data. Each builds a string parameter map for
 * getFullUrl and hands the URL and the callback to the inherited get.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.GetUserInfoModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户
 *
 */

public class UserPresenter extends BasePresenter {

    /**
     * 关注或取消关注
     *
     * @param userId       当前用户
     * @param targetUserId 被关注的用户
     * @param follow       true 关注，false 取消关注
     */
    public static void followOrUnfollowUser(int userId, int targetUserId, boolean follow, final ChildResponseCallback<LzyResponse> callback) {
        // Same keys as the direct calls: user_id is the viewed user, followed_user_id the current one.
        Map<String, String> params = new HashMap<>();
        // The follow flag only chooses between ConcernUser and CancelConcern. Both endpoints
        // receive the same two parameters.
        params.put("user_id", String.valueOf(targetUserId));
        params.put("followed_user_id", String.valueOf(userId));
        get(getFullUrl(follow ? "api/UserApi/ConcernUser" : "api/UserApi/CancelConcern", params), callback);
    }

    /**
     * 当前用户的个人中心信息
     */
    public static void getUserDetail(int userId, final ChildResponseCallback<LzyResponse<GetUserInfoModel>> callback) {
        Map<String, String> params = new HashMap<>();
        // The one userId fills both userId and currentUserId, so the personal center is requested
        // as the user viewing their own profile.
        params.put("userId", String.valueOf(userId));
        params.put("currentUserId", String.valueOf(userId));
        get(getFullUrl("api/PersonalCenterApi/GetPersonalCenterUser", params), callback);
    }
}
