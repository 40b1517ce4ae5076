/*
 * Fetches inspection data for a baby through BasePresenter: each method turns its ids into string
 * parameters, builds the URL with getFullUrl and issues a get, and the parsed results are
 * delivered to the typed callback.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.EvaluationReportModel;
import com.norritra.greenlightpi.model.GetGeneCheckModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 检测
 *
 */

public class ExaminationPresenter extends BasePresenter {
    /**
     * 获取问诊问卷JSON
     *
     * @param babyId   babyId
     * @param callback callback
     */
    public static void getExaminationQuestions(int babyId, final ChildResponseCallback<LzyResponse<List<GetGeneCheckModel>>> callback) {
        // Only babyId comes from the caller; the page is fixed at index 1 with size 10, so callers
        // cannot ask for any later page.
        Map<String, String> params = new HashMap<>();
        params.put("babyId", String.valueOf(babyId));
        params.put("pageindex", String.valueOf(1));
        params.put("pagesize", String.valueOf(10));
        get(getFullUrl("api/DetectionApi/GetDetectionTypeByBabyId", params), callback);
    }

    /**
     * 获取问诊历史数据
     *
     * @param babyId        babyId
     * @param contentTypeId contentTypeId
     * @param callback      callback
     */
    public static void getExaminationHistoryList(int babyId, int contentTypeId, final ChildResponseCallback<LzyResponse<List<EvaluationReportModel>>> callback) {
        // Unlike the question request, no paging values are added here.
        Map<String, String> params = new HashMap<>();
        params.put("babyId", String.valueOf(babyId));
        params.put("contentTypeId", String.valueOf(contentTypeId));
        get(getFullUrl("api/PersonalCenterApi/GetDetectionReport", params), callback);
    }
}
