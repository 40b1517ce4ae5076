/*
 * A Serializable bean grouping VaccineListModel entries under an int month and a time string, set
 * and read through plain accessors.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * The vaccines of one month of age.
 */
public class VaccineMonthListModel implements Serializable {

    /**
     * month is an int and reads as 0 when never set. time is a separate unparsed string, and
     * nothing keeps the two consistent.
     */
    private int month;
    private String time;
    private List<VaccineListModel> vaccineList;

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

    public List<VaccineListModel> getVaccineList() {
        return vaccineList;
    }

    public void setVaccineList(List<VaccineListModel> vaccineList) {
        this.vaccineList = vaccineList;
    }
}
