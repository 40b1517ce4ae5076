/*
 * Loads baby data for one parent user with GET requests whose query strings come from getFullUrl.
 * Each method returns the Cancelable wrapper from BasePresenter.get. The caller can then stop its
 * callback from running once the data is no longer needed.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.GetBabyStatueModel;

import java.util.HashMap;
import java.util.List;

public class BabyPresenter extends BasePresenter {

    /**
     * 获取宝宝信息
     * @param userId 用户id
     * @param callback
     */
    public static Cancelable getBabyListByParentUserId(int userId, ChildResponseCallback<LzyResponse<List<GetBabyInfoModel>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // This endpoint reads the parent id as userId.
        params.put("userId", String.valueOf(userId));
        String url = getFullUrl("api/FatherStudyApi/GetBabyList", params);
        return get(url, callback);
    }

    /**
     * 获取每天变化信息
     * @param userId 用户id
     * @param callback
     */
    public static Cancelable getBabyDayChangedByParentUserId(int userId, ChildResponseCallback<LzyResponse<List<GetBabyStatueModel>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The daily-change endpoint reads the same parent id as user_id. Keep each key as written,
        // or that endpoint gets no id.
        params.put("user_id", String.valueOf(userId));
        String url = getFullUrl("api/RecommendApi/GetEveryDayRed", params);
        return get(url, callback);
    }
}
