/*
 * Static requests for membership cards, card orders and points, all built the same way: a string
 * map of parameters, getFullUrl to join it with an API path, and the inherited get with the
 * caller's callback. Card endpoints sit under api/VipApi, while withdrawal and the point records
 * go to api/UserApi. The two point-record lists share pageParams because both send userId with the
 * same paging keys. The consumption history builds its own map because it is keyed by a user card
 * id instead.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.IntegralRecordModel;
import com.norritra.greenlightpi.model.MyVIPCardModel;
import com.norritra.greenlightpi.model.PayResultModel;
import com.norritra.greenlightpi.model.VIPCardConsumptionHistoryModel;
import com.norritra.greenlightpi.model.VIPCardTypeModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员卡与积分
 *
 */

public class VIPPresenter extends BasePresenter {

    /**
     * 门店可购买的会员卡，按卡类型分组
     */
    public static void getVIPCardByStoreId(int userId, int storeId, final ChildResponseCallback<LzyResponse<List<VIPCardTypeModel>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("storeId", String.valueOf(storeId));
        get(getFullUrl("api/VipApi/GetVIPCardByStoreId", params), callback);
    }

    /**
     * 我的会员卡
     */
    public static void getMyVIPCardList(int userId, final ChildResponseCallback<LzyResponse<List<MyVIPCardModel>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        get(getFullUrl("api/VipApi/GetMyVIPCardList", params), callback);
    }

    /**
     * 会员卡消费记录，分页
     */
    public static void getVIPCardConsumptionHistories(int userCardId, int pageIndex, int pageSize, final ChildResponseCallback<LzyResponse<VIPCardConsumptionHistoryModel>> callback) {
        Map<String, String> params = new HashMap<>();
        // The endpoint's keys are all lower case (pageindex, pagesize) and the card key is
        // userCard_id. pageIndex and pageSize pass through unchanged, so whether the first page is
        // 0 or 1 is settled between caller and server.
        params.put("userCard_id", String.valueOf(userCardId));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        get(getFullUrl("api/VipApi/GetVIPCardConsumptionHistories", params), callback);
    }

    /**
     * 购买会员卡下单
     *
     * @param payType 1 微信，2 支付宝
     */
    public static void placeAnOrder(int userId, int cardId, double cardPrice, int payType, final ChildResponseCallback<LzyResponse<PayResultModel>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("cardId", String.valueOf(cardId));
        // String.valueOf writes the price in Java's double form: 99 becomes "99.0" and 19.9
        // becomes "19.9". The other three values are plain integers.
        params.put("cardPrice", String.valueOf(cardPrice));
        params.put("payType", String.valueOf(payType));
        get(getFullUrl("api/VipApi/PlaceAnOrder", params), callback);
    }

    /**
     * 积分提现
     */
    public static void withdraw(int userId, int integral, final ChildResponseCallback<LzyResponse<Object>> callback) {
        Map<String, String> params = new HashMap<>();
        // The point amount is sent exactly as given, zero or negative included. No local check is
        // made.
        params.put("userId", String.valueOf(userId));
        params.put("integral", String.valueOf(integral));
        get(getFullUrl("api/UserApi/Withdraw", params), callback);
    }

    /**
     * 积分收入记录，分页
     */
    public static void getIntegralIncomeList(int userId, int pageIndex, int pageSize, final ChildResponseCallback<LzyResponse<List<IntegralRecordModel>>> callback) {
        get(getFullUrl("api/UserApi/GetIntegralIncomeList", pageParams(userId, pageIndex, pageSize)), callback);
    }

    /**
     * 积分支出记录，分页
     */
    public static void getIntegralExpendList(int userId, int pageIndex, int pageSize, final ChildResponseCallback<LzyResponse<List<IntegralRecordModel>>> callback) {
        get(getFullUrl("api/UserApi/GetIntegralExpendList", pageParams(userId, pageIndex, pageSize)), callback);
    }

    /**
     * Shared by both point-record lists. For example, (7, 1, 20) gives userId=7, pageindex=1 and
     * pagesize=20. A new map is returned on each call, so a caller may change it without affecting
     * other requests.
     */
    private static Map<String, String> pageParams(int userId, int pageIndex, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }
}
