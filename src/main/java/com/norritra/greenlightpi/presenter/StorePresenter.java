/*
 * Four static request helpers for store data. Each one packs its arguments into a new HashMap of
 * strings, lets getFullUrl join that map with an API path, and passes the result and the caller's
 * callback to the inherited get. The methods share no state, so they can be called in any order.
 * The callback's generic type names the model expected inside the LzyResponse.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.ChildResponseCallback;
import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.model.GetStoreContentModel;
import com.norritra.greenlightpi.model.StoreAreaModel;
import com.norritra.greenlightpi.model.StoreModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店
 *
 */

public class StorePresenter extends BasePresenter {

    /**
     * 按定位获取门店（按距离排序）及所在地区列表
     */
    public static void getStoreListByLocation(double longitude, double latitude, final ChildResponseCallback<LzyResponse<StoreAreaModel>> callback) {
        // Coordinates are sent as String.valueOf of each double, so 116.397 becomes "116.397".
        // getStoreByStoreId uses the same longitude and latitude keys.
        Map<String, String> params = new HashMap<>();
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        get(getFullUrl("api/StoreApi/GetStoreListByLocation", params), callback);
    }

    /**
     * 某地区的门店
     */
    public static void getStoreListByAreaId(int areaId, final ChildResponseCallback<LzyResponse<StoreAreaModel>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("areaId", String.valueOf(areaId));
        get(getFullUrl("api/StoreApi/GetStoreListByAreaId", params), callback);
    }

    /**
     * 门店详情（含到当前位置的距离）
     */
    public static void getStoreByStoreId(int storeId, double longitude, double latitude, final ChildResponseCallback<LzyResponse<StoreModel>> callback) {
        // The store id travels with the caller's position under the same keys as the location
        // list, so both requests send the position in one form.
        Map<String, String> params = new HashMap<>();
        params.put("storeId", String.valueOf(storeId));
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        get(getFullUrl("api/StoreApi/GetStoreByStoreId", params), callback);
    }

    /**
     * 门店发布的内容，按内容类型分组
     */
    public static void getStoreContentByStoreId(int storeId, final ChildResponseCallback<LzyResponse<List<GetStoreContentModel>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("storeId", String.valueOf(storeId));
        get(getFullUrl("api/StoreApi/GetStoreContentByStoreId", params), callback);
    }
}
