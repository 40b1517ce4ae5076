/*
 * A mutable bean for one physique record: record id, height, weight, time and baby id, each stored
 * and returned unchanged.
 */
package com.norritra.greenlightpi.model;

/**
 * Request body of api/PersonalCenterApi/AddBabyPhysiqueRecord.
 */
public class SendGroupRecordModel {

    private int id; //0 新增
    private int height;
    /**
     * height and weight are both ints, so any fractional measurement must be rounded by the caller
     * before it is set.
     */
    private int weight;
    /**
     * time is stored as an unparsed string, and no format is enforced.
     */
    private String time;
    private int babyId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getBabyId() {
        return babyId;
    }

    public void setBabyId(int babyId) {
        this.babyId = babyId;
    }
}
