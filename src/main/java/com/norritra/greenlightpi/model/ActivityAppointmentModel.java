/*
 * Holds one appointment request: the user, store activity and appointment period, each as an int
 * id, plus the appointment time as a String.
 */
package com.norritra.greenlightpi.model;

/**
 * 预约
 */

public class ActivityAppointmentModel {
    private int user_id;
    private int storeActivity_id;
    private int appointmentPeriod_id;
    /**
     * Kept as text, and no format is checked here.
     */
    private String appointment_time;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStoreActivity_id() {
        return storeActivity_id;
    }

    public void setStoreActivity_id(int storeActivity_id) {
        this.storeActivity_id = storeActivity_id;
    }

    public int getAppointmentPeriod_id() {
        return appointmentPeriod_id;
    }

    public void setAppointmentPeriod_id(int appointmentPeriod_id) {
        this.appointmentPeriod_id = appointmentPeriod_id;
    }

    public String getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }
}
