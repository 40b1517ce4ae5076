/*
 * Carries a box's allowed start and end times as text plus an on/off number. Nothing here parses
 * the times or checks that the start comes before the end.
 */
package com.norritra.greenlightpi.model;

/**
 * The allowed use time of a box (api/BoxApi/GetBoxUseTime).
 */
public class GetBoxUseTimeModel {

    private String startTime; //HH:mm
    private String endTime; //HH:mm
    /**
     * Any other number is stored as given.
     */
    private int isUse; //0 关闭, 1 开启

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }
}
