/*
 * Gives static, typed accessors for the signed-in user's profile, counters, location and current
 * baby. Each accessor has its own key name and default and goes through the put/get helpers
 * inherited from BaseSP. Objects such as areas, the user detail and the baby are stored as JSON
 * under one key each. Login state comes from the stored user id. The current baby alone is also
 * cached in a static field, so write it only through setCurrentBaby to keep the cache and storage
 * in step.
 */
package com.norritra.greenlightpi.utils;

import com.norritra.greenlightpi.model.AreasBean;
import com.norritra.greenlightpi.model.GetBabyInfoModel;
import com.norritra.greenlightpi.model.GetUserInfoModel;

public class Sp extends BaseSP {


    private static GetBabyInfoModel currentBaby;
    /**
     * The key names are static but not final, so reassigning one would point all its accessors at
     * a different entry.
     */
    private static String USERHEADER = "userHeader";
    private static String USERNAME = "userName";// 用户名称

    private static String USERID = "userid";// 用户id
    private static String USERPHONE = "userPhone";// 用户手机号
    private static String BOXVOUCHER = "boxVoucher";// 用户券信息

    private static String ISACTIVATION = "isActivation";// 用户是否激活
    private static String ISSTOREVIP = "isStoreVip";// 店铺是否为VIP
    private static String ISSTAFF = "isStaff";// 用户是否为员工
    private static String ISREFERSHBABY = "isRefershBaby";//是否可以刷新宝宝信息
    private static String USERSEX = "userSex";// 用户性别

    private static String AUTO_LOCATION_LATITUDE = "autoLocationLatitude";// 自动定位纬度
    private static String AUTO_LOCATION_LONGITUDE = "autoLocationLongitude";// 自动定位经度
    private static String AUTO_LOCATION_NAME = "autoLocationName";// 自动定位地点


    private static String CURRENT_BABY = "currentBaby";// 当前的宝宝信息
    private static String CURRENT_INTEGRAL = "currentIntegral";// 当前积分
    private static String FANS_COUNT = "fansCount";// 粉丝数
    private static String FOLLOWERS_COUNT = "followersCount";// 关注数
    private static String UNREAD_MSG_COUNT = "unreadMsgCount";// 未读消息数

    private static String MANUAL_LOCATION_CITY = "manualLocationCity";
    private static String MANUAL_LOCATION_AREA = "manualLocationArea";
    private static String MUTE_MOMENT_AUDIO = "muteMomentAudio";
    private static String USER_DETAIL = "userDetail";

    public static void setUserId(int data) {
        putInt(USERID, data);
    }

    public static int getUserId() {
        return getInt(USERID, 0);
    }

    public static void setBoxVoucher(int data) {
        putInt(BOXVOUCHER, data);
    }

    public static int getBoxVoucher() {
        return getInt(BOXVOUCHER, 0);
    }

    public static void setUserSex(int data) {
        putInt(USERSEX, data);
    }

    public static void setIsActivation(int data) {
        putInt(ISACTIVATION, data);
    }

    /**
     * 判断是否登录
     *
     */
    public static boolean isLogin() {
        // A user counts as logged in only when a positive id is stored. With no id saved, the
        // default 0 gives false, and so does any negative id.
        return getUserId() > 0;
    }

    public static boolean checkIsLogin() {
        if (isLogin()) {
            return true;
        } else {
            // The toast is shown here on failure, so callers only need to stop their action when
            // false comes back.
            BamToast.show("请先登录");
            return false;
        }
    }

    public static int getUserSex() {

        return getInt(USERSEX, 0);
    }

    public static int getIsActivation() {
        return getInt(ISACTIVATION, 0);
    }


    // 设置用户名
    public static void setUserName(String data) {
        putString(USERNAME, data);
    }

    public static String getUserName() {
        return getString(USERNAME, "");
    }

    // 设置用户头像
    public static void setUserHeader(String data) {
        putString(USERHEADER, data);
    }

    public static String getUserHeader() {
        return getString(USERHEADER, "");
    }

    // 设置用户手机
    public static void setUserPhone(String data) {
        putString(USERPHONE, data);
    }

    public static String getUserPhone() {
        return getString(USERPHONE, "");
    }


    public static void setIsStoreVIP(boolean data) {
        putBoolean(ISSTOREVIP, data);
    }

    public static boolean getIsStoreVIP() {
        return getBoolean(ISSTOREVIP, false);
    }

    public static void setIsStaff(boolean data) {
        putBoolean(ISSTAFF, data);
    }

    public static boolean getIsStaff() {
        return getBoolean(ISSTAFF, false);
    }

    public static void setIsRefreshBaby(boolean data) {
        putBoolean(ISREFERSHBABY, data);
    }

    public static boolean isRefreshBaby() {
        return getBoolean(ISREFERSHBABY, false);
    }

    /**
     * 保存手动定位地址
     *
     */
    public static void setManualLocationCity(AreasBean data) {
        // A null argument goes to putJsonObject unchanged, so what gets stored for null is decided
        // there.
        if (data == null) {
            putJsonObject(MANUAL_LOCATION_CITY, null);
            return;
        }
        AreasBean tempData = new AreasBean(data);
        // The areas list is cleared on the new object, not on data. The saved JSON holds the city
        // without its child areas, and the argument itself is never passed to setAreas.
        tempData.setAreas(null);
        putJsonObject(MANUAL_LOCATION_CITY, tempData);
    }

    public static AreasBean getManualLocationCity() {
        return getJsonObject(MANUAL_LOCATION_CITY, AreasBean.class);
    }

    /**
     * 保存手动定位地址
     *
     */
    public static void setManualLocationArea(AreasBean data) {
        if (data == null) {
            putJsonObject(MANUAL_LOCATION_AREA, null);
            return;
        }
        AreasBean tempData = new AreasBean(data);
        // Trimmed the same way as the city, so getManualLocationArea also returns an AreasBean
        // without its areas list.
        tempData.setAreas(null);
        putJsonObject(MANUAL_LOCATION_AREA, tempData);
    }

    public static AreasBean getManualLocationArea() {
        return getJsonObject(MANUAL_LOCATION_AREA, AreasBean.class);
    }

    /**
     * 保存自动定位地址
     *
     */
    public static void setAutoLocationName(String data) {
        putString(AUTO_LOCATION_NAME, data);
    }

    public static String getAutoLocationName() {
        return getString(AUTO_LOCATION_NAME, "");
    }

    public static void setAutoLocationLongitude(double data) {
        putDouble(AUTO_LOCATION_LONGITUDE, data);
    }

    public static double getAutoLocationLongitude() {
        // With nothing stored the result is 0.0, the same as a real zero coordinate, so callers
        // cannot tell the two apart from this value alone.
        return getDouble(AUTO_LOCATION_LONGITUDE, 0.0);
    }

    public static void setAutoLocationLatitude(double data) {
        putDouble(AUTO_LOCATION_LATITUDE, data);
    }

    public static double getAutoLocationLatitude() {
        return getDouble(AUTO_LOCATION_LATITUDE, 0.0);
    }

    public static void setCurrentBaby(GetBabyInfoModel data) {
        // The static cache is set before saving, so getCurrentBaby afterwards returns this very
        // object and does not parse the JSON again.
        currentBaby = data;
        putJsonObject(CURRENT_BABY, data);
    }

    public static GetBabyInfoModel getCurrentBaby() {
        // The stored JSON is parsed only on a cache miss. If the parse yields null, the field
        // stays null and the lookup repeats on the next call.
        if (currentBaby == null) {
            currentBaby = getJsonObject(CURRENT_BABY,
                    GetBabyInfoModel.class);
        }
        return currentBaby;
    }

    public static void setCurrentIntegral(int data) {
        putInt(CURRENT_INTEGRAL, data);
    }

    public static int getCurrentIntegral() {
        return getInt(CURRENT_INTEGRAL, 0);
    }

    public static void setFansCount(int data) {
        putInt(FANS_COUNT, data);
    }

    public static int getFansCount() {
        return getInt(FANS_COUNT, 0);
    }

    public static void setFollowersCount(int data) {
        putInt(FOLLOWERS_COUNT, data);
    }

    public static int getFollowersCount() {
        return getInt(FOLLOWERS_COUNT, 0);
    }

    public static void setUnreadMsgCount(int data) {
        putInt(UNREAD_MSG_COUNT, data);
    }

    public static int getUnreadMsgCount() {
        return getInt(UNREAD_MSG_COUNT, 0);
    }

    public static void setUserDetail(GetUserInfoModel data) {
        putJsonObject(USER_DETAIL, data);
    }

    public static GetUserInfoModel getUserDetail() {
        // This value is not cached here, so each call goes back to storage through getJsonObject.
        return getJsonObject(USER_DETAIL, GetUserInfoModel.class);
    }

}
