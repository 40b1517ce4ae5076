/*
 * Collects the parameters of one purchase: user id, pay type code, price, subject, body text,
 * integral amount, order number, course id, consumption type and order source. It is Serializable,
 * and its getters and setters come in a different order from the fields.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

public class BuyParamsModel implements Serializable{
    private int user_id;
    /**
     * An int code whose values are not defined here.
     */
    private int payTypeEnum;
    /**
     * Kept as a String, so this class does no rounding or number parsing.
     */
    private String price;
    private String subject;
    private String body;
    private int integral;
    private String order_no;
    private int courses_id;
    /**
     * consumptionType and orderSources are int codes with no values defined here.
     */
    private int consumptionType;
    private int orderSources;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(int consumptionType) {
        this.consumptionType = consumptionType;
    }

    public int getCourses_id() {
        return courses_id;
    }

    public void setCourses_id(int courses_id) {
        this.courses_id = courses_id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getOrderSources() {
        return orderSources;
    }

    public void setOrderSources(int orderSources) {
        this.orderSources = orderSources;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getPayTypeEnum() {
        return payTypeEnum;
    }

    public void setPayTypeEnum(int payTypeEnum) {
        this.payTypeEnum = payTypeEnum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
