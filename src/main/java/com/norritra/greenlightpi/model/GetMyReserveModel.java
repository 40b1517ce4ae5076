/*
 * Groups appointments under one status label: a status text and a list of AppointmentsBean
 * entries, both set and read without checks.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * The appointments of one status (api/PersonalCenterApi/GetPersonalAppointment).
 */
public class GetMyReserveModel {

    private String statusStr;
    /**
     * Null until set, so an unset group and an empty one can be told apart.
     */
    private List<AppointmentsBean> appointments;

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public List<AppointmentsBean> getAppointments() {
        return appointments;
    }

    public void setAppointments(List<AppointmentsBean> appointments) {
        this.appointments = appointments;
    }
}
