/*
 * Holds one usage log entry: a date string, an int usage amount, remarks and a list of detail
 * rows. It is pure data, and the getters return the stored references unchanged.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

public class UseLogModelsBean implements Serializable{

    /**
     * useDetails
     * date
     * useTime
     * remarks
     */

    private String date;
    /**
     * An int that defaults to 0 when never set; no range or unit check is made.
     */
    private int useTime;
    private String remarks;
    /**
     * Each UseDetailsBean in this list must be serializable for the entry to serialize, and the
     * list stays null until set.
     */
    private List<UseDetailsBean> useDetails;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getUseTime() {
        return useTime;
    }

    public void setUseTime(int useTime) {
        this.useTime = useTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<UseDetailsBean> getUseDetails() {
        return useDetails;
    }

    public void setUseDetails(List<UseDetailsBean> useDetails) {
        this.useDetails = useDetails;
    }
}
