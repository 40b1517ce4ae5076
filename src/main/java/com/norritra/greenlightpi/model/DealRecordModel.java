/*
 * Holds one order with its title, time, price and how it was paid, all kept as sent.
 */
package com.norritra.greenlightpi.model;

/**
 * An order of the user (api/PersonalCenterApi/GetOrderRecord).
 */
public class DealRecordModel {

    private String title;
    private String ctime;
    /**
     * A double, so sums of several prices can show binary rounding; round or format before
     * display.
     */
    private double price;
    /**
     * Compare with equals against the listed words; a null value matches none of them.
     */
    private String consumptionType; //money, integral, free
    private String brandStoreName;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public String getBrandStoreName() {
        return brandStoreName;
    }

    public void setBrandStoreName(String brandStoreName) {
        this.brandStoreName = brandStoreName;
    }
}
