/*
 * Stateless static helpers that send search requests. Each builds a query-parameter map, turns the
 * API path and map into a URL with getFullUrl, and passes that URL with the caller's callback to
 * get. Results reach the caller only through the callback. No state is shared between calls.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.SearchResultData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 *
 */

public class SearchPresenter extends BasePresenter {

    /**
     * 热门搜索词
     */
    public static void getAllHotSearchList(int userId, final ChildResponseCallback<LzyResponse<List<String>>> callback) {
        get(getFullUrl("api/SearchApi/HotSearch", userParams(userId)), callback);
    }

    /**
     * 搜索历史
     */
    public static void getAllHistorySearchList(int userId, final ChildResponseCallback<LzyResponse<List<String>>> callback) {
        get(getFullUrl("api/SearchApi/MySearchHistory", userParams(userId)), callback);
    }

    /**
     * 清空搜索历史
     */
    public static void clearSearchHistory(int userId, final ChildResponseCallback<LzyResponse> callback) {
        get(getFullUrl("api/SearchApi/ClearSearchHistory", userParams(userId)), callback);
    }

    /**
     * 全部类型的搜索结果（每类一组），关键词记入搜索历史
     */
    public static void searchAll(int userId, String keyword, final ChildResponseCallback<LzyResponse<SearchResultData>> callback) {
        // A fresh map is taken from userParams, so adding the keyword does not affect any other
        // request.
        Map<String, String> params = userParams(userId);
        params.put("keyword", keyword);
        get(getFullUrl("api/SearchApi/SearchAll", params), callback);
    }

    /**
     * 某一类型的搜索结果，分页
     */
    public static void searchBySearchType(int userId, String keyword, int searchType, int pageIndex, int pageSize, final ChildResponseCallback<LzyResponse<SearchResultData>> callback) {
        // searchAll and searchBySearchType use the same path. The extra searchType and paging keys
        // are the only difference between the two requests.
        Map<String, String> params = userParams(userId);
        params.put("keyword", keyword);
        params.put("searchType", String.valueOf(searchType));
        // Paging values are sent as given under lower-case keys, with no bounds check, so 0 or
        // negative numbers pass through unchanged.
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        get(getFullUrl("api/SearchApi/SearchAll", params), callback);
    }

    /**
     * Returns a new HashMap on every call, so callers can add keys freely. userId goes in as its
     * decimal string, so 42 becomes "42".
     */
    private static Map<String, String> userParams(int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        return params;
    }
}
