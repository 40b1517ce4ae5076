/*
 * Talks to the moment feed endpoints: listing a user's or VIP moments, liking, commenting, loading
 * comments, and fetching the background-music and chartlet endpoints. Read operations build string
 * parameter maps for getFullUrl and use get, while commenting posts a JSON map. Every method is
 * static and returns nothing, reporting only through its callback.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.MomentBackgroundMusicModel;
import com.norritra.greenlightpi.model.MomentChartletModel;
import com.norritra.greenlightpi.model.MomentCommentListModel;
import com.norritra.greenlightpi.model.MomentModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 随心看
 */

public class MomentPresenter extends BasePresenter {


    //获取随心看背景音乐
    public static void getMomentBackgroundMusic(final ChildResponseCallback<LzyResponse<MomentBackgroundMusicModel>> callback) {
        get(getFullUrl("api/MomentApi/GetMomentBackgroundMusic"), callback);
    }


    //获取指定用户的随心看频道信息
    public static void getMomentForUser(int userId, int storeId, int pageIndex, int pageSize, final SimpleResponseCallback<LzyResponse<List<MomentModel>>> callback) {
        // Paging keys here carry a page. prefix, unlike the plain pageindex and pagesize used by
        // getMomentCommentList.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("storeId", String.valueOf(storeId));
        params.put("page.pageindex", String.valueOf(pageIndex));
        params.put("page.pagesize", String.valueOf(pageSize));
        get(getFullUrl("api/MomentApi/GetMomentForUser", params), callback);
    }

    //获取VIP会员随心看频道信息
    public static void getVIPMomentList(int userId, int pageIndex, int pageSize, final ChildResponseCallback<LzyResponse<List<MomentModel>>> callback) {
        // Same paging keys as getMomentForUser, but without a storeId.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("page.pageindex", String.valueOf(pageIndex));
        params.put("page.pagesize", String.valueOf(pageSize));
        get(getFullUrl("api/MomentApi/GetVipMomentList", params), callback);
    }

    //对随心看点赞或者取消点赞
    public static void likeMoment(int userId, int articleId, boolean isLike, final SimpleResponseCallback<LzyResponse<Object>> callback) {
        // Liking goes through the ContentApi path rather than MomentApi.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("articleId", String.valueOf(articleId));
        // moduleType is fixed at 10, the same value commentMoment sends.
        params.put("moduleType", String.valueOf(10));
        // The boolean is sent as a digit under the isCancel key: true becomes "1" and false
        // becomes "0".
        params.put("isCancel", String.valueOf(isLike ? 1 : 0));
        get(getFullUrl("api/ContentApi/LikeArticle", params), callback);
    }

    //对随心看进行评论
    public static void commentMoment(int userId, int contentId, String content, final SimpleResponseCallback<LzyResponse<Object>> callback) {
        // Values stay as Integer and String objects because the map is posted as JSON; keys here
        // use snake_case user_id and content_id, while moduleType keeps camelCase.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("content_id", contentId);
        params.put("content", content);
        params.put("moduleType", 10);
        postJson(getFullUrl("api/ContentApi/CreateContentComment"), params, callback);
    }

    //获取随心看评论列表
    public static void getMomentCommentList(int articleId, int pageIndex, int pageSize, final SimpleResponseCallback<LzyResponse<MomentCommentListModel>> callback) {
        Map<String, String> params = new HashMap<>();
        // The articleId argument is sent under the momentId key.
        params.put("momentId", String.valueOf(articleId));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        get(getFullUrl("api/MomentApi/GetMomentCommentList", params), callback);
    }

    //获取随心看的表情包
    public static void getMomentChartlet(final SimpleResponseCallback<LzyResponse<List<MomentChartletModel>>> callback) {
        get(getFullUrl("api/MomentApi/GetMomentChartlet"), callback);
    }

}
