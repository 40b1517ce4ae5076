/*
 * Describes one bookable period of an appointment: its id, start and end times as strings, the
 * time block it belongs to, a sort number, a people count and a booking flag. The nested
 * TimeBlockBean carries the block's id and group name.
 */
package com.norritra.greenlightpi.model;

/**
 * 预约的具体时段
 */

public class AppointmentPeriodModelsBean {
    private int appointmentPeriod_id;
    private String stime;
    private String etime;
    private TimeBlockBean timeBlock;
    private int sort_no;
    private int numberPeople;
    /**
     * A String rather than a boolean, and its values are not interpreted here.
     */
    private String isCanAppointment;

    /**
     * Public with no getter or setter, and false until set.
     */
    public boolean isCheck;
    public int getAppointmentPeriod_id() {
        return appointmentPeriod_id;
    }

    public void setAppointmentPeriod_id(int appointmentPeriod_id) {
        this.appointmentPeriod_id = appointmentPeriod_id;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public TimeBlockBean getTimeBlock() {
        return timeBlock;
    }

    public void setTimeBlock(TimeBlockBean timeBlock) {
        this.timeBlock = timeBlock;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public int getNumberPeople() {
        return numberPeople;
    }

    public void setNumberPeople(int numberPeople) {
        this.numberPeople = numberPeople;
    }

    public String getIsCanAppointment() {
        return isCanAppointment;
    }

    public void setIsCanAppointment(String isCanAppointment) {
        this.isCanAppointment = isCanAppointment;
    }

    public static class TimeBlockBean {
        private int timeBlock_id;
        private String groupName;

        public int getTimeBlock_id() {
            return timeBlock_id;
        }

        public void setTimeBlock_id(int timeBlock_id) {
            this.timeBlock_id = timeBlock_id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
