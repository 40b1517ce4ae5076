/*
 * Holds one appointment as text from the server: type, time, store and status all stay strings,
 * and nothing here parses the time or checks the status. Implementing Serializable lets a whole
 * appointment be written out by Java serialization, since every field is a String.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * One appointment of the user, as listed by api/PersonalCenterApi/GetPersonalAppointment.
 */
public class AppointmentsBean implements Serializable {

    private String typeName;
    /**
     * Kept as the server's text; sorting or comparing appointments by time needs a parse first.
     */
    private String appointmentTime;
    private String storeName;
    private String storeAddress;
    /**
     * Compare with equals against the listed words; a missing status leaves null, which matches
     * none of them.
     */
    private String statusStr; //appointmentIng, appointmentSuccess, appointmentCancel, appointmentFinish, appointmentOverDue
    private String appoinmentNo; //预约号

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getAppoinmentNo() {
        return appoinmentNo;
    }

    public void setAppoinmentNo(String appoinmentNo) {
        this.appoinmentNo = appoinmentNo;
    }
}
