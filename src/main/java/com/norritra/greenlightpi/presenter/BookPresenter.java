/*
 * Requests the book list of one author through a paged GET on the personal center endpoint. The
 * author id is sent as userId, and the reply goes to the caller's callback; the Cancelable from
 * get is not returned.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.BookListBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookPresenter extends BasePresenter {
    public static void getBookListByAuthorId(int authorId, int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<BookListBean>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(authorId));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        String url = getFullUrl("api/PersonalCenterApi/GetBookPage", params);
        get(url, callback);
    }
}
