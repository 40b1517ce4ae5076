/*
 * Holds reminder timing for one box: a default time, a custom time and an int flag. The class only
 * stores these values and never itself decides which time applies.
 */
package com.norritra.greenlightpi.model;

//定时提醒设置
public class GetBoxTimeRemindModel {

    private int boxId;
    private int defaultTime;//默认时间
    private int customTime;//自定义时间
    /**
     * No method picks the effective time; a caller reads this flag and then chooses customTime or
     * defaultTime.
     */
    private int isUseCustom;//是否使用自定义时间

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public int getDefaultTime() {
        return defaultTime;
    }

    public void setDefaultTime(int defaultTime) {
        this.defaultTime = defaultTime;
    }

    public int getCustomTime() {
        return customTime;
    }

    public void setCustomTime(int customTime) {
        this.customTime = customTime;
    }

    public int getIsUseCustom() {
        return isUseCustom;
    }

    public void setIsUseCustom(int isUseCustom) {
        this.isUseCustom = isUseCustom;
    }
}
