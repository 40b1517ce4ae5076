/*
 * Fetches advertising banners through one shared request path. Each public method fixes a numeric
 * ad type and hands it to getBanner. getBanner sends that type as the type query parameter of a
 * GET to the ad endpoint, and the parsed reply goes to the caller's callback.
 */
package com.norritra.greenlightpi.presenter;

import com.norritra.greenlightpi.http.LzyResponse;
import com.norritra.greenlightpi.http.SimpleResponseCallback;
import com.norritra.greenlightpi.model.BannerModel;

import java.util.HashMap;
import java.util.Map;

public class ADPresenter extends BasePresenter {
    public static void getJTJLBanner(SimpleResponseCallback<LzyResponse<BannerModel>> callback){
        getBanner(2,callback);
    }

    public static void getYJLXBanner(SimpleResponseCallback<LzyResponse<BannerModel>> callback){
        getBanner(3,callback);
    }

    public static void getMainBanner(SimpleResponseCallback<LzyResponse<BannerModel>> callback){
        getBanner(4,callback);
    }

    /**
     * The Cancelable returned by get is dropped here, so callers of the banner methods cannot
     * suppress a late reply.
     */
    private static void getBanner(int adTypes, SimpleResponseCallback<LzyResponse<BannerModel>> callback){
        Map<String,String> params = new HashMap<>();
        params.put("type",String.valueOf(adTypes));
        String url = getFullUrl("api/AdApi/GetAdByType",params);
        get(url,callback);
    }
}
