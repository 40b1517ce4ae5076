/*
 * Wraps one list of AppointmentPeriodModelsBean entries, the bookable periods of a day, behind a
 * plain getter and setter.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * The periods that can be booked on one day (api/BrandApi/GetAppointmentTableForTime).
 */
public class GetAppointmentTableForTime {

    /**
     * Stays null until set, so callers must check it before iterating.
     */
    private List<AppointmentPeriodModelsBean> appointmentPeriodModels;

    public List<AppointmentPeriodModelsBean> getAppointmentPeriodModels() {
        return appointmentPeriodModels;
    }

    public void setAppointmentPeriodModels(List<AppointmentPeriodModelsBean> appointmentPeriodModels) {
        this.appointmentPeriodModels = appointmentPeriodModels;
    }
}
