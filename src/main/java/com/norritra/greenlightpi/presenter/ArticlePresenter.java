/*
 * Builds GET requests for the article feeds and passes the replies to the caller's callback. Each
 * method puts its ids and paging values into a string map, turns it into a query URL with
 * getFullUrl, and sends it through the shared get in BasePresenter. Only the channel lookup
 * returns the Cancelable; the list methods return nothing.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.listener.Cancelable;
import com.norritra.greenlightpi.model.ArticleListBean;
import com.norritra.greenlightpi.model.ChannelListBean;
import com.norritra.greenlightpi.model.HomeRecommendModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticlePresenter extends BasePresenter {
    //获取微头条和所有分类文章
    public static Cancelable getAllArticleTypes(int userId, ChildResponseCallback<LzyResponse<List<ChannelListBean>>> callback) {
        Map<String, String> params = new HashMap<>();
        // The user id is sent as a string under user_id, because the query map only holds strings.
        params.put("user_id", String.valueOf(userId));
        String url = getFullUrl("api/CategoryApi/GetHomeMyChannel", params);
        // Returning the wrapper from get lets the caller cancel it, so a reply that arrives after
        // a screen is gone does not reach its callback.
        return get(url, callback);
    }

    //获取微头条和所有文章
    public static void getRecommendArticleList(int userId, int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<HomeRecommendModel>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        // Paging values are passed through unchecked, so callers must supply a page index and page
        // size the endpoint accepts.
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        String url = getFullUrl("api/RecommendApi/GetHomeRecommend", params);
        get(url, callback);
    }

    //获取选择的文章
    public static void getArticleListByTypeId(int articleTypeId, int pageIndex, int pageSize, ChildResponseCallback<LzyResponse<List<HomeRecommendModel>>> callback) {
        Map<String, String> params = new HashMap<>();
        // Only the article type id and paging are sent; no user id goes with this request.
        params.put("articletype_id", String.valueOf(articleTypeId));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        String url = getFullUrl("api/ArticleApi/GetArticleList", params);
        get(url, callback);
    }

    /**
     * 个人中心--作者的文章列表
     *
     * @param authorId 作者id
     * @param pageindex
     * @param pagesize
     * @param callback
     */
    public static void getArticleListByAuthorId(int authorId, int pageindex, int pagesize,
                                                ChildResponseCallback<LzyResponse<List<ArticleListBean>>> callback) {
        Map<String, String> map = new HashMap<>();
        // The author id is sent under userId, not the user_id used by the home feed calls. Keys
        // are sent exactly as written, so renaming one changes what that endpoint receives.
        map.put("userId", String.valueOf(authorId));
        map.put("pageindex", String.valueOf(pageindex));
        map.put("pagesize", String.valueOf(pagesize));
        String url = getFullUrl("api/PersonalCenterApi/GetArticlePage", map);
        get(url, callback);
    }


}
