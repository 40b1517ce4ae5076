/*
 * Holds one integral record with a date string, a description, an amount and an audit flag; values
 * pass through the accessors unchanged.
 */
package com.norritra.greenlightpi.model;

/**
 * An income or a withdrawal of integral.
 */
public class IntegralRecordModel {

    /**
     * Kept as text; no parsing or ordering by date happens here.
     */
    private String dateTime;
    private String description;
    private int integral;
    /**
     * Defaults to false, so a record whose flag is never set reads as not passed.
     */
    private boolean auditPassed;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public boolean isAuditPassed() {
        return auditPassed;
    }

    public void setAuditPassed(boolean auditPassed) {
        this.auditPassed = auditPassed;
    }
}
