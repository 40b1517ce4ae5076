/*
 * Builds requests for a user's dynamic entries: each static method packs its int arguments as
 * strings into a map, passes that map with a fixed endpoint path to getFullUrl from BasePresenter,
 * and hands the result plus the caller's callback to get, so results arrive only through the
 * callback.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.DynamicModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态
 *
 */

public class DynamicPresenter extends BasePresenter {

    /**
     * 获取用户的动态信息
     *
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public static void getDynamicListByUser(int userId, int pageIndex, int pageSize, final ChildResponseCallback<LzyResponse<List<DynamicModel>>> callback) {
        // Keys are sent exactly as spelled here, with camel-case userId beside lowercase pageindex
        // and pagesize.
        Map<String, String> params = new HashMap<>();
        params.put("userId",String.valueOf(userId));
        params.put("pageindex",String.valueOf(pageIndex));
        params.put("pagesize",String.valueOf(pageSize));
        get(getFullUrl("api/PersonalCenterApi/GetDynamicForUserId",params),callback);
    }

    //删除动态
    public static void deleteDynamic(int userId, int dynamicId,
                                         final ChildResponseCallback<LzyResponse> callback) {
        // Deletion is also issued through get, with both ids converted to decimal strings.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("dynamicId", String.valueOf(dynamicId));
        get(getFullUrl("api/PersonalCenterApi/DeleteDynamic", params), callback);
    }
}
