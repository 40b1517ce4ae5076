/*
 * A bean pairing a store name with a time string for one card use, set and read through plain
 * accessors.
 */
package com.norritra.greenlightpi.model;

/**
 * A use of a VIP card.
 */
public class VIPCardConsumptionHistoryItemModel {

    private String storeName;
    /**
     * expensesTime is stored as an unparsed string.
     */
    private String expensesTime;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getExpensesTime() {
        return expensesTime;
    }

    public void setExpensesTime(String expensesTime) {
        this.expensesTime = expensesTime;
    }
}
