/*
 * Holds one store activity as a tree of plain serializable data objects with no logic of their
 * own. The outer record keeps scalar fields, an image, an image list, per-day period groups and a
 * list of store appointments. Each day group holds periods, and each period may point to a time
 * block. Each appointment carries its own period and time-block objects, which are separate types
 * from the ones in the day groups. Every getter returns the stored reference and every setter
 * replaces it, so the lists passed in are shared with the caller rather than copied.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization needs every non-transient field value in the tree to be serializable, so the
 * nested classes all implement Serializable and any SaveImageModel held in image or imageList must
 * serialize too.
 */
public class StoreActivityModelsBean implements Serializable{

    /**
     * activityguidelines
     * content
     * image
     * stime
     * etime
     * sort_no
     * store_id
     * storeActivity_id
     * title
     * author
     */

    private String content;
    /**
     * The single image and imageList are stored separately; nothing here keeps them consistent, so
     * either can be set while the other stays null.
     */
    private SaveImageModel image;
    /**
     * The stime and etime values are kept as raw strings; nothing parses them or checks their
     * order, so any text, including an empty or null value, is accepted.
     */
    private String stime;
    private String etime;
    /**
     * The int fields default to 0 when never set, so a 0 store_id or storeActivity_id cannot be
     * told apart from a missing one.
     */
    private int store_id;
    /**
     * The sort_no value is only carried; no code in this class orders anything by it.
     */
    private int sort_no;
    private int storeActivity_id;
    private String title;
    private String author;
    private String activityguidelines;
    private String grade_code;
    /**
     * This status is held as a free String rather than an enum type, so any value passes through
     * unchecked and callers must compare the text themselves.
     */
    private String activityAppointmentStatusEnum;
    private List<SaveImageModel> imageList;
    /**
     * Null until set; a caller walking days, then periods, then time blocks must null-check at
     * each level, because every nested reference starts null.
     */
    private List<DayAppointmentPeriodModelsBean> dayAppointmentPeriodModels;
    /**
     * Each appointment here holds its own store_id, which is never checked against the outer
     * store_id.
     */
    private List<StoreAppointmentsBean> storeAppointments;

    /**
     * Reads the ctime field declared further down; Java allows a field to be used before its
     * declaration line inside a class.
     */
    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    private String ctime;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getStoreActivity_id() {
        return storeActivity_id;
    }

    public void setStoreActivity_id(int storeActivity_id) {
        this.storeActivity_id = storeActivity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SaveImageModel getImage() {
        return image;
    }

    public void setImage(SaveImageModel image) {
        this.image = image;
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

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public String getActivityguidelines() {
        return activityguidelines;
    }

    public void setActivityguidelines(String activityguidelines) {
        this.activityguidelines = activityguidelines;
    }

    public String getGrade_code() {
        return grade_code;
    }

    public void setGrade_code(String grade_code) {
        this.grade_code = grade_code;
    }

    public String getActivityAppointmentStatusEnum() {
        return activityAppointmentStatusEnum;
    }

    public void setActivityAppointmentStatusEnum(String activityAppointmentStatusEnum) {
        this.activityAppointmentStatusEnum = activityAppointmentStatusEnum;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this object's state
     * directly.
     */
    public List<SaveImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<SaveImageModel> imageList) {
        this.imageList = imageList;
    }

    public List<DayAppointmentPeriodModelsBean> getDayAppointmentPeriodModels() {
        return dayAppointmentPeriodModels;
    }

    public void setDayAppointmentPeriodModels(List<DayAppointmentPeriodModelsBean> dayAppointmentPeriodModels) {
        this.dayAppointmentPeriodModels = dayAppointmentPeriodModels;
    }

    public List<StoreAppointmentsBean> getStoreAppointments() {
        return storeAppointments;
    }

    public void setStoreAppointments(List<StoreAppointmentsBean> storeAppointments) {
        this.storeAppointments = storeAppointments;
    }

    /**
     * Groups the periods of one day under a day string; the day is never parsed or checked, and
     * nothing prevents two groups with the same day.
     */
    public static class DayAppointmentPeriodModelsBean implements Serializable{
        /**
         * day
         * appointmentPeriodModels
         */

        private String day;
        private List<AppointmentPeriodModelsBean> appointmentPeriodModels;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<AppointmentPeriodModelsBean> getAppointmentPeriodModels() {
            return appointmentPeriodModels;
        }

        public void setAppointmentPeriodModels(List<AppointmentPeriodModelsBean> appointmentPeriodModels) {
            this.appointmentPeriodModels = appointmentPeriodModels;
        }

        /**
         * One period within a day group; its fields match AppointmentPeriodBean one for one, but
         * the types are distinct, so moving a value between them needs a field-by-field copy.
         */
        public static class AppointmentPeriodModelsBean implements Serializable{
            /**
             * timeBlock
             * stime
             * etime
             * appointmentPeriod_id
             * sort_no
             * numberPeople
             * isCanAppointment
             */

            private int appointmentPeriod_id;
            private String stime;
            private String etime;
            /**
             * May be null when never set; getTimeBlock returns whatever reference was stored.
             */
            private TimeBlockBean timeBlock;
            private int sort_no;
            /**
             * The numberPeople count is an int defaulting to 0; no bound or sign check is made, so
             * negative values are kept as given.
             */
            private int numberPeople;
            /**
             * Held as a String, not a boolean, so callers must compare its text to decide whether
             * booking is allowed.
             */
            private String isCanAppointment;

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

            /**
             * Time-block data nested under a day-group period; it has the same two fields as
             * TimeBlockBeanX but cannot be assigned to it.
             */
            public static class TimeBlockBean implements Serializable{
                /**
                 * timeBlock_id
                 * groupName
                 */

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
    }

    /**
     * A single appointment record carrying its own copy of the period it was booked for rather
     * than a link into dayAppointmentPeriodModels.
     */
    public static class StoreAppointmentsBean implements Serializable{
        /**
         * status
         * store_id
         * storeAppointment_id
         * user_id
         * appointment_time
         * appointment_no
         * appointmentPeriod
         */

        private String appointment_time;
        /**
         * The appointment_no value is a String, unlike the int ids, so leading zeros or letters
         * pass through unchanged.
         */
        private String appointment_no;
        /**
         * The status is an int code here, while the outer record uses a String status; the two are
         * never converted into each other.
         */
        private int status;
        private int store_id;
        private int storeAppointment_id;
        private int user_id;
        /**
         * Holds a separate period object, so a change made to a period in a day group does not
         * show up here.
         */
        private AppointmentPeriodBean appointmentPeriod;

        public int getStoreAppointment_id() {
            return storeAppointment_id;
        }

        public void setStoreAppointment_id(int storeAppointment_id) {
            this.storeAppointment_id = storeAppointment_id;
        }

        public int getStore_id() {
            return store_id;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public String getAppointment_no() {
            return appointment_no;
        }

        public void setAppointment_no(String appointment_no) {
            this.appointment_no = appointment_no;
        }

        public String getAppointment_time() {
            return appointment_time;
        }

        public void setAppointment_time(String appointment_time) {
            this.appointment_time = appointment_time;
        }


        public AppointmentPeriodBean getAppointmentPeriod() {
            return appointmentPeriod;
        }

        public void setAppointmentPeriod(AppointmentPeriodBean appointmentPeriod) {
            this.appointmentPeriod = appointmentPeriod;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * The same fields as AppointmentPeriodModelsBean, declared again under the appointment
         * with its own time-block type.
         */
        public static class AppointmentPeriodBean implements Serializable{
            /**
             * timeBlock
             * stime
             * etime
             * appointmentPeriod_id
             * sort_no
             * numberPeople
             * isCanAppointment
             */

            private int appointmentPeriod_id;
            private String stime;
            private String etime;
            private int sort_no;
            private int numberPeople;
            private String isCanAppointment;
            /**
             * Typed as TimeBlockBeanX, so a TimeBlockBean from a day-group period cannot be stored
             * here without copying its fields.
             */
            private TimeBlockBeanX timeBlock;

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

            public TimeBlockBeanX getTimeBlock() {
                return timeBlock;
            }

            public void setTimeBlock(TimeBlockBeanX timeBlock) {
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

            /**
             * Mirror of TimeBlockBean for appointment periods, holding groupName and timeBlock_id
             * with the same default-null and default-0 behaviour.
             */
            public static class TimeBlockBeanX implements Serializable{
                /**
                 * groupName
                 * timeBlock_id
                 */

                private String groupName;
                private int timeBlock_id;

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
    }
}
