/*
 * Bundles a baby, the days left before its next shot and the plan split by month into one object
 * that can be written out by Java serialization, provided GetBabyInfoModel and
 * VaccineMonthListModel are serializable as well.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * The vaccination plan of one baby.
 */
public class BabyVaccineModelBean implements Serializable {

    private GetBabyInfoModel babyModel;
    /**
     * Reads 0 when the answer leaves it out, so 0 alone cannot tell a missing count from a real
     * zero.
     */
    private int nextDay; //距下次接种的天数
    private List<VaccineMonthListModel> monthVaccineModel;

    public GetBabyInfoModel getBabyModel() {
        return babyModel;
    }

    public void setBabyModel(GetBabyInfoModel babyModel) {
        this.babyModel = babyModel;
    }

    public int getNextDay() {
        return nextDay;
    }

    public void setNextDay(int nextDay) {
        this.nextDay = nextDay;
    }

    public List<VaccineMonthListModel> getMonthVaccineModel() {
        return monthVaccineModel;
    }

    public void setMonthVaccineModel(List<VaccineMonthListModel> monthVaccineModel) {
        this.monthVaccineModel = monthVaccineModel;
    }
}
