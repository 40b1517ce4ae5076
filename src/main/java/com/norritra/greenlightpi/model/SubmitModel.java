/*
 * Carries the four strings of a completed appointment, each one kept exactly as it was set. It has
 * no checks or formatting, and every field stays null until its setter is called.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * Serializable with only String fields, so the whole object serializes without any further
 * requirements.
 */
public class SubmitModel implements Serializable {

    private String appointment_no;
    private String store_name;
    private String appointment_address;
    /**
     * The appointment_time value is kept as raw text; no parsing or date conversion happens here.
     */
    private String appointment_time;

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getAppointment_no() {
        return appointment_no;
    }

    public void setAppointment_no(String appointment_no) {
        this.appointment_no = appointment_no;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getAppointment_address() {
        return appointment_address;
    }

    public void setAppointment_address(String appointment_address) {
        this.appointment_address = appointment_address;
    }


}
