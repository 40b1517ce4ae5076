/*
 * Holds one vaccine entry's name, effect, comment, ids and scheduling values as plain fields with
 * matching accessors. The month and time fields can be filled together from a
 * VaccineMonthListModel, and a public isFirstTips flag sits outside the accessors.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

public class VaccineListModel implements Serializable {
    private String vaccineName;
    private String effect;
    private String comment;
    //预防性注射
    private int preventiveInjection_id;

    public int getPreventiveInjection_id() {
        return preventiveInjection_id;
    }

    public void setPreventiveInjection_id(int preventiveInjection_id) {
        this.preventiveInjection_id = preventiveInjection_id;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public String getTime_no() {
        return time_no;
    }

    public void setTime_no(String time_no) {
        this.time_no = time_no;
    }

    /**
     * Declared after the accessors that use it, which Java permits.
     */
    private String time_no;

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    private int dayNumber;
    /**
     * The month defaults to 0 until it is set, either directly or by copying from a
     * VaccineMonthListModel.
     */
    private int month;
    private String time;

    /**
     * Copies only month and time from the given model and leaves every other field as it was; a
     * null argument throws NullPointerException on the first getter call.
     */
    public void setVaccineMonthListModel(VaccineMonthListModel in) {
        this.month = in.getMonth();
        this.time = in.getTime();
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * A public field read and written directly, with no accessor; it starts false and, being
     * non-transient, is serialized along with the rest.
     */
    public boolean isFirstTips = false;
}
