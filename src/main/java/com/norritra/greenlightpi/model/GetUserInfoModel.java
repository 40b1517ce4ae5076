/*
 * Holds a user's personal-center data: identity and profile text, an image, a sex value, a binding
 * image path and bind flag, an authentication status string, several counters and point balances,
 * and follow, activation and VIP flags. Only isAuth derives a value, by comparing the status
 * string; every other member is stored and returned as given. The class implements Serializable,
 * so the image field's type must also be serializable for an instance to serialize.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * The personal center of a user (api/PersonalCenterApi/GetPersonalCenterUser).
 */
public class GetUserInfoModel implements Serializable {

    private int userId;
    private String nikename;
    private String resume;
    private String label;
    private CommonImageModel image;
    /**
     * Unlike GetBabyInfoModel, this class has no helper that maps the value, so callers compare
     * the int themselves.
     */
    private int sex; //0 妈妈, 1 爸爸
    private String bindImagePath;
    /**
     * Kept as free text, so any other string, or null, is stored as given; only isAuth interprets
     * it.
     */
    private String authenticationStatus; //authenticated, unauthenticated, authenticating, authenticatFailure
    /**
     * These counters are plain ints set from outside, and nothing here recomputes them when
     * follows or trends change.
     */
    private int fansCount;
    private int followsCount;
    private int trendsCount;
    private int orderCount;
    private int messageCount;
    private int cardIntegral;
    private int boxVoucher;
    /**
     * An int flag with no helper; callers decide which values count as active.
     */
    private int isActivation;
    /**
     * Stored as an int, while vip and bind are booleans.
     */
    private int isFollow;
    private int integral;
    private boolean vip;
    private boolean bind;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNikename() {
        return nikename;
    }

    public void setNikename(String nikename) {
        this.nikename = nikename;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBindImagePath() {
        return bindImagePath;
    }

    public void setBindImagePath(String bindImagePath) {
        this.bindImagePath = bindImagePath;
    }

    public String getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(String authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFollowsCount() {
        return followsCount;
    }

    public void setFollowsCount(int followsCount) {
        this.followsCount = followsCount;
    }

    public int getTrendsCount() {
        return trendsCount;
    }

    public void setTrendsCount(int trendsCount) {
        this.trendsCount = trendsCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getCardIntegral() {
        return cardIntegral;
    }

    public void setCardIntegral(int cardIntegral) {
        this.cardIntegral = cardIntegral;
    }

    public int getBoxVoucher() {
        return boxVoucher;
    }

    public void setBoxVoucher(int boxVoucher) {
        this.boxVoucher = boxVoucher;
    }

    public int getIsActivation() {
        return isActivation;
    }

    public void setIsActivation(int isActivation) {
        this.isActivation = isActivation;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    /**
     * Returns true only for the exact, case-sensitive string authenticated; authenticating,
     * authenticatFailure, unauthenticated, any other text and null all give false. Calling equals
     * on the literal keeps a null status from throwing.
     */
    public boolean isAuth() {
        return "authenticated".equals(authenticationStatus);
    }
}
