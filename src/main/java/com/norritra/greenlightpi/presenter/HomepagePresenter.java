/*
 * Requests the question-and-answer list for a user by posting a JSON body rather than sending URL
 * parameters.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.PageModel;
import com.norritra.greenlightpi.model.QAListModel;
import com.norritra.greenlightpi.model.SendQAModel;

import java.util.List;

/**
 * 主页
 *
 */

public class HomepagePresenter extends BasePresenter {

    /**
     * 问答列表
     *
     * @param userId       int
     * @param pageindex    int
     * @param pagesize     int
     * @param responseCallback responseCallback
     */
    public static void getQAList(int userId, int pageindex, int pagesize, final ChildResponseCallback<LzyResponse<List<QAListModel>>> responseCallback) {
        // Paging is nested: pageindex and pagesize go on a PageModel, which is attached to
        // SendQAModel alongside userId, and postJson receives that whole object as the body.
        SendQAModel sendQAModel = new SendQAModel();
        PageModel pageModel = new PageModel();
        pageModel.pageindex = pageindex;
        pageModel.pagesize = pagesize;
        sendQAModel.setPage(pageModel);
        sendQAModel.setUserId(userId);
        postJson(getFullUrl("api/QAApi/QuestionList"), sendQAModel, responseCallback);
    }
}
