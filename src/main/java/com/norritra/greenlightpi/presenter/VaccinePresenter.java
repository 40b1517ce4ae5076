/*
 * Single static request for a user's vaccination plans. The userId goes into a string map,
 * getFullUrl joins it with the BabyApi path, and the inherited get is called with a callback typed
 * for a list of BabyVaccineModelBean.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BabyVaccineModelBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 疫苗
 *
 */

public class VaccinePresenter extends BasePresenter {

    /**
     * 用户所有宝宝的疫苗接种计划（按生日计算）
     */
    public static void getVaccineForUser(int userId, final ChildResponseCallback<LzyResponse<List<BabyVaccineModelBean>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        get(getFullUrl("api/BabyApi/GetVaccineForUser", params), callback);
    }
}
