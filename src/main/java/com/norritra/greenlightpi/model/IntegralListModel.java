/*
 * Records one change of integral: a type string, an amount, a time string and a source text, all
 * stored without checks.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A change of the integral (api/UserApi/GetIntegralForUserId).
 */
public class IntegralListModel implements Serializable {

    private String integral_type; //income, expend
    /**
     * Kept as given. Nothing here applies a sign from integral_type, so showing income or expense
     * needs both fields.
     */
    private int amount;
    private String ctime;
    private String source;

    public String getIntegral_type() {
        return integral_type;
    }

    public void setIntegral_type(String integral_type) {
        this.integral_type = integral_type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
