/*
 * Holds a tree of Serializable beans: a father, a mother and a list of imprinting entries, each
 * reached through plain getters and filled through plain setters. No method computes, checks or
 * converts anything; each getter returns its field and each setter overwrites it. A caller reads
 * data by walking down the getters, for example father, then businessUser, then userDtl, then
 * store, then activityList. The father and mother subtrees have the same shape but use separate
 * nested classes, so a value from one side cannot be assigned into the other without copying it
 * field by field.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * Root of the graph. None of the types here declares a constructor, equals, hashCode or
 * serialVersionUID. So a fresh instance returns null from all three getters, and two roots holding
 * equal values still compare unequal because equality is identity. Java derives each class's
 * serial version from that class's own structure. Adding, removing or retyping a field in any of
 * these classes changes that version, and a stream written before the change then fails to
 * deserialize with InvalidClassException.
 */
public class BindOtherModel implements Serializable{

    /**
     * Fields are plain and non-volatile, with no locking anywhere. A thread that fills this graph
     * and another that reads it need an external happens-before edge, such as a synchronized
     * handoff or a concurrent queue, for the reader to see the writes. Reading
     * getFather().getUserdtl().getImage() throws NullPointerException if any link on that path is
     * still null, since no getter substitutes a default.
     */
    private FatherBean father;
    /**
     * Typed with MotherBean, whose nested classes are distinct from FatherBean's even where the
     * fields match. A FatherBean or any of its parts therefore cannot be stored here.
     */
    private MotherBean mother;
    /**
     * The order of the list is whatever order the supplied List keeps; nothing here sorts,
     * deduplicates or filters it. For Java serialization of the root to succeed, the List
     * implementation must itself be serializable, as ArrayList is. Otherwise writing the root
     * throws NotSerializableException. Null means the list was never set, which a caller calling
     * size() must tell apart from an empty list.
     */
    private List<ImprintingListBean> imprintingList;

    /**
     * Returns the held instance, not a copy, so calling setters on the result changes this root as
     * seen by every other holder of the same root.
     */
    public FatherBean getFather() {
        return father;
    }

    /**
     * Stores the reference as given, with no check and no copy. Null clears the father subtree.
     * Later changes the caller makes to the passed object show through getFather().
     */
    public void setFather(FatherBean father) {
        this.father = father;
    }

    public MotherBean getMother() {
        return mother;
    }

    /**
     * Passing one MotherBean instance to two roots makes them share it. After that, a setName call
     * made through one root is visible through the other.
     */
    public void setMother(MotherBean mother) {
        this.mother = mother;
    }

    /**
     * Returns the stored list itself. For example, after setImprintingList(list) with an empty
     * ArrayList, calling list.add(entry) makes getImprintingList().size() go from 0 to 1 without
     * another setter call.
     */
    public List<ImprintingListBean> getImprintingList() {
        return imprintingList;
    }

    /**
     * Replaces the whole list reference; this class has no method to add or remove single entries.
     * Callers either edit the list they hold or build a new one and pass it in. Passing null makes
     * the getter return null again.
     */
    public void setImprintingList(List<ImprintingListBean> imprintingList) {
        this.imprintingList = imprintingList;
    }

    /**
     * Person record with identity strings (name, phone, token, userType), int flags and ids, two
     * String timestamps, and four nested objects. BusinessUserBean repeats most of these scalar
     * fields one level down but has no businessUser or coachUser of its own, so that nesting stops
     * after one level. Being a static nested class, it needs no enclosing root and can be created
     * alone as new BindOtherModel.FatherBean().
     */
    public static class FatherBean implements Serializable {

        /**
         * Independent of coachUser: both, either or neither may be set. Nothing here keeps either
         * field consistent with the userType string.
         */
        private BusinessUserBean businessUser;
        private CoachUserBean coachUser;
        /**
         * Kept as the String given; nothing here parses it. compareTo on two such strings orders
         * them by character, which matches time order only when both values share one fixed-width
         * layout.
         */
        private String ctime;
        /**
         * GradeBeanX has the same seven fields as GradeBean, GradeBeanXX and GradeBeanXXX, but the
         * four are unrelated types. A value read from getBusinessUser().getGrade() cannot be
         * passed to setGrade here.
         */
        private GradeBeanX grade;
        /**
         * Plain int with no range check. A fresh bean holds 0, so 0 cannot be told apart from a
         * value never set, and this class gives no meaning to any other value.
         */
        private int isFollow;
        /**
         * JavaBeans introspection names properties after the accessors. getIs_enable and
         * setIs_enable therefore form a property called is_enable, while getIsFollow forms
         * isFollow, so name-based tools see both spellings exactly as declared.
         */
        private int is_enable;
        private String name;
        private String phone;
        /**
         * A plain String field without the transient modifier. Java serialization of the root
         * therefore writes its value into the stream along with the rest of the record.
         */
        private String token;
        private String userType;
        /**
         * Starts at 0, so a record with no id set reports 0, the same as one whose id was set to
         * 0.
         */
        private int user_id;
        /**
         * The accessors here are spelled getUserdtl and setUserdtl, while BusinessUserBean uses
         * getUserDtl and setUserDtl. The property names (userdtl and userDtl) differ only in case,
         * and the types differ too: UserdtlBean holds profile fields such as birthday and area,
         * while UserDtlBean holds an image and a store.
         */
        private UserdtlBean userdtl;
        private String utime;

        /**
         * Null until setBusinessUser is called with a value. Any walk toward store or activity
         * data must check this link first.
         */
        public BusinessUserBean getBusinessUser() {
            return businessUser;
        }

        public void setBusinessUser(BusinessUserBean businessUser) {
            this.businessUser = businessUser;
        }

        public CoachUserBean getCoachUser() {
            return coachUser;
        }

        public void setCoachUser(CoachUserBean coachUser) {
            this.coachUser = coachUser;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public GradeBeanX getGrade() {
            return grade;
        }

        public void setGrade(GradeBeanX grade) {
            this.grade = grade;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIs_enable() {
            return is_enable;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public UserdtlBean getUserdtl() {
            return userdtl;
        }

        public void setUserdtl(UserdtlBean userdtl) {
            this.userdtl = userdtl;
        }

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        /**
         * Person-like record nested in the father. It mirrors FatherBean's scalar fields, but its
         * grade is a GradeBean and its detail is a UserDtlBean that leads on to a StoreBean.
         * Nothing links its user_id, token or phone to the enclosing FatherBean's, so the two
         * levels may hold different values.
         */
        public static class BusinessUserBean implements Serializable {

            private String ctime;
            private GradeBean grade;
            private int isFollow;
            private int is_enable;
            private String name;
            private String phone;
            private String token;
            /**
             * The only path from the father to store, brand, area and activity data:
             * getFather().getBusinessUser().getUserDtl().getStore().
             */
            private UserDtlBean userDtl;
            private String userType;
            private int user_id;
            private String utime;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public GradeBean getGrade() {
                return grade;
            }

            public void setGrade(GradeBean grade) {
                this.grade = grade;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getIs_enable() {
                return is_enable;
            }

            public void setIs_enable(int is_enable) {
                this.is_enable = is_enable;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public UserDtlBean getUserDtl() {
                return userDtl;
            }

            public void setUserDtl(UserDtlBean userDtl) {
                this.userDtl = userDtl;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            /**
             * Grade record. grade_id and sort_no are separate ints, and nothing here orders grades
             * by sort_no, so any ordering is done by the caller.
             */
            public static class GradeBean implements Serializable {

                private String ctime;
                private String description;
                private int grade_id;
                private String grade_name;
                private int sort_no;
                private String utime;
                /**
                 * Stored by reference with no check. Duplicates and null elements are kept as
                 * supplied, and the default is null, not an empty list.
                 */
                private List<String> userRole;

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getGrade_id() {
                    return grade_id;
                }

                public void setGrade_id(int grade_id) {
                    this.grade_id = grade_id;
                }

                public String getGrade_name() {
                    return grade_name;
                }

                public void setGrade_name(String grade_name) {
                    this.grade_name = grade_name;
                }

                public int getSort_no() {
                    return sort_no;
                }

                public void setSort_no(int sort_no) {
                    this.sort_no = sort_no;
                }

                public String getUtime() {
                    return utime;
                }

                public void setUtime(String utime) {
                    this.utime = utime;
                }

                /**
                 * Returns null for a grade that was never given roles, so for (String r :
                 * getUserRole()) throws NullPointerException unless the caller checks first.
                 */
                public List<String> getUserRole() {
                    return userRole;
                }

                public void setUserRole(List<String> userRole) {
                    this.userRole = userRole;
                }
            }

            /**
             * Detail record under BusinessUserBean, holding one image and one store. Its
             * userdtl_id is separate from the id inside FatherBean's UserdtlBean, which is a
             * different class.
             */
            public static class UserDtlBean implements Serializable {

                private String ctime;
                private ImageBean image;
                private StoreBean store;
                private int userdtl_id;
                private String utime;

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public ImageBean getImage() {
                    return image;
                }

                public void setImage(ImageBean image) {
                    this.image = image;
                }

                /**
                 * Null until set. getStore().getActivityList() on a fresh detail record therefore
                 * fails on the first call.
                 */
                public StoreBean getStore() {
                    return store;
                }

                public void setStore(StoreBean store) {
                    this.store = store;
                }

                public int getUserdtl_id() {
                    return userdtl_id;
                }

                public void setUserdtl_id(int userdtl_id) {
                    this.userdtl_id = userdtl_id;
                }

                public String getUtime() {
                    return utime;
                }

                public void setUtime(String utime) {
                    this.utime = utime;
                }

                /**
                 * File reference with five fields: file_id, filetype_name, grade_code, path and
                 * sort_no. Many other nested classes here carry the same five fields but share no
                 * supertype with this one, so code that reads path must be written per type or go
                 * through reflection.
                 */
                public static class ImageBean implements Serializable {

                    private int file_id;
                    private String filetype_name;
                    private String grade_code;
                    /**
                     * The path is returned exactly as stored. Nothing here resolves it, trims it
                     * or checks it, so an empty or relative value reaches callers unchanged.
                     */
                    private String path;
                    /**
                     * An int used only as stored data. Lists holding these beans are not sorted by
                     * it here: entries with sort_no 3, 1, 2 come back in that order until the
                     * caller sorts with a comparator on getSort_no(), giving 1, 2, 3.
                     */
                    private int sort_no;

                    public int getFile_id() {
                        return file_id;
                    }

                    public void setFile_id(int file_id) {
                        this.file_id = file_id;
                    }

                    public String getFiletype_name() {
                        return filetype_name;
                    }

                    public void setFiletype_name(String filetype_name) {
                        this.filetype_name = filetype_name;
                    }

                    public String getGrade_code() {
                        return grade_code;
                    }

                    public void setGrade_code(String grade_code) {
                        this.grade_code = grade_code;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }
                }

                /**
                 * Store record with an address, an area, a brand, one main image, an image list
                 * and an activity list. The single image and the imageList are separate fields, so
                 * the main image need not appear in the list and neither one is derived from the
                 * other.
                 */
                public static class StoreBean implements Serializable {

                    private String address;
                    private AreaBean area;
                    private BrandBean brand;
                    private String grade_code;
                    private ImageBeanXX image;
                    private String introduces;
                    /**
                     * Both coordinates are int fields with no range check; the setters store and
                     * the getters return whatever int is passed.
                     */
                    private int latitude;
                    private int longitude;
                    private int sort_no;
                    /**
                     * Not kept in step with the store_id copies held by ActivityListBean and
                     * StoreAppointmentsBean further down. Each nested object keeps whatever value
                     * it was given.
                     */
                    private int store_id;
                    private String store_name;
                    private String telephone;
                    /**
                     * Each activity carries its own day-by-day period models and its own
                     * appointment list, so most of a store's data sits under this one field. A
                     * null list and an empty list both give a reader no activities, but only the
                     * empty one survives a size() call.
                     */
                    private List<ActivityListBean> activityList;
                    private List<ImageListBeanXX> imageList;

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public AreaBean getArea() {
                        return area;
                    }

                    public void setArea(AreaBean area) {
                        this.area = area;
                    }

                    public BrandBean getBrand() {
                        return brand;
                    }

                    public void setBrand(BrandBean brand) {
                        this.brand = brand;
                    }

                    public String getGrade_code() {
                        return grade_code;
                    }

                    public void setGrade_code(String grade_code) {
                        this.grade_code = grade_code;
                    }

                    public ImageBeanXX getImage() {
                        return image;
                    }

                    public void setImage(ImageBeanXX image) {
                        this.image = image;
                    }

                    public String getIntroduces() {
                        return introduces;
                    }

                    public void setIntroduces(String introduces) {
                        this.introduces = introduces;
                    }

                    public int getLatitude() {
                        return latitude;
                    }

                    public void setLatitude(int latitude) {
                        this.latitude = latitude;
                    }

                    public int getLongitude() {
                        return longitude;
                    }

                    public void setLongitude(int longitude) {
                        this.longitude = longitude;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }

                    public int getStore_id() {
                        return store_id;
                    }

                    public void setStore_id(int store_id) {
                        this.store_id = store_id;
                    }

                    public String getStore_name() {
                        return store_name;
                    }

                    public void setStore_name(String store_name) {
                        this.store_name = store_name;
                    }

                    public String getTelephone() {
                        return telephone;
                    }

                    public void setTelephone(String telephone) {
                        this.telephone = telephone;
                    }

                    /**
                     * Returns the stored list. Sorting it in place, for example by sort_no,
                     * reorders the activities for every holder of this store.
                     */
                    public List<ActivityListBean> getActivityList() {
                        return activityList;
                    }

                    public void setActivityList(List<ActivityListBean> activityList) {
                        this.activityList = activityList;
                    }

                    public List<ImageListBeanXX> getImageList() {
                        return imageList;
                    }

                    public void setImageList(List<ImageListBeanXX> imageList) {
                        this.imageList = imageList;
                    }

                    /**
                     * Element type of StoreBean.imageList. It has the same fields as ImageBeanXX,
                     * which StoreBean uses for its single image, but it is a distinct class. An
                     * element therefore cannot be passed to setImage without copying its five
                     * fields into a new ImageBeanXX.
                     */
                    public static class ImageListBeanXX implements Serializable {
                        private int file_id;
                        private String filetype_name;
                        private String grade_code;
                        private String path;
                        private int sort_no;

                        public int getFile_id() {
                            return file_id;
                        }

                        public void setFile_id(int file_id) {
                            this.file_id = file_id;
                        }

                        public String getFiletype_name() {
                            return filetype_name;
                        }

                        public void setFiletype_name(String filetype_name) {
                            this.filetype_name = filetype_name;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public String getPath() {
                            return path;
                        }

                        public void setPath(String path) {
                            this.path = path;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }
                    }

                    /**
                     * Activity record tied to a store, with String start and end times, text, an
                     * image, an image list, day-based period models and a list of appointments.
                     * None of these is computed from another: storeAppointments is not derived
                     * from dayAppointmentPeriodModels, and stime and etime are not checked against
                     * any period's times.
                     */
                    public static class ActivityListBean implements Serializable {
                        /**
                         * Typed as String, so any text is accepted and returned, including null. A
                         * caller turning it into a Java enum with valueOf gets
                         * IllegalArgumentException for text that matches no constant.
                         */
                        private String activityAppointmentStatusEnum;
                        private String activityguidelines;
                        private String author;
                        private String content;
                        private String ctime;
                        /**
                         * Two-level structure: a list of days, each with its own list of periods.
                         * For example, two days with three and two periods hold five
                         * AppointmentPeriodModelsBean objects. The first period of the second day
                         * is
                         * getDayAppointmentPeriodModels().get(1).getAppointmentPeriodModels().get(0).
                         */
                        private List<DayAppointmentPeriodModelsBean> dayAppointmentPeriodModels;
                        /**
                         * etime and stime are independent Strings, and nothing checks that the
                         * start precedes the end.
                         */
                        private String etime;
                        private String grade_code;
                        private ImageBeanXXX image;
                        private List<ImageListBeanX> imageList;
                        private int sort_no;
                        private String stime;
                        private int storeActivity_id;
                        /**
                         * Bookings listed under this activity. Each booking also keeps its own
                         * store_id, which is not compared with this activity's store_id.
                         */
                        private List<StoreAppointmentsBean> storeAppointments;
                        private int store_id;
                        private String title;

                        public String getActivityAppointmentStatusEnum() {
                            return activityAppointmentStatusEnum;
                        }

                        public void setActivityAppointmentStatusEnum(String activityAppointmentStatusEnum) {
                            this.activityAppointmentStatusEnum = activityAppointmentStatusEnum;
                        }

                        public String getActivityguidelines() {
                            return activityguidelines;
                        }

                        public void setActivityguidelines(String activityguidelines) {
                            this.activityguidelines = activityguidelines;
                        }

                        public String getAuthor() {
                            return author;
                        }

                        public void setAuthor(String author) {
                            this.author = author;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public String getEtime() {
                            return etime;
                        }

                        public void setEtime(String etime) {
                            this.etime = etime;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public ImageBeanXXX getImage() {
                            return image;
                        }

                        public void setImage(ImageBeanXXX image) {
                            this.image = image;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }

                        public String getStime() {
                            return stime;
                        }

                        public void setStime(String stime) {
                            this.stime = stime;
                        }

                        public int getStoreActivity_id() {
                            return storeActivity_id;
                        }

                        public void setStoreActivity_id(int storeActivity_id) {
                            this.storeActivity_id = storeActivity_id;
                        }

                        public int getStore_id() {
                            return store_id;
                        }

                        public void setStore_id(int store_id) {
                            this.store_id = store_id;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public List<DayAppointmentPeriodModelsBean> getDayAppointmentPeriodModels() {
                            return dayAppointmentPeriodModels;
                        }

                        public void setDayAppointmentPeriodModels(List<DayAppointmentPeriodModelsBean> dayAppointmentPeriodModels) {
                            this.dayAppointmentPeriodModels = dayAppointmentPeriodModels;
                        }

                        public List<ImageListBeanX> getImageList() {
                            return imageList;
                        }

                        public void setImageList(List<ImageListBeanX> imageList) {
                            this.imageList = imageList;
                        }

                        public List<StoreAppointmentsBean> getStoreAppointments() {
                            return storeAppointments;
                        }

                        public void setStoreAppointments(List<StoreAppointmentsBean> storeAppointments) {
                            this.storeAppointments = storeAppointments;
                        }

                        /**
                         * One booking with its own period object, number string, time string, int
                         * status, and store and user ids. Its period is an AppointmentPeriodBean,
                         * a different type from the AppointmentPeriodModelsBean under
                         * dayAppointmentPeriodModels, though both carry the same seven fields.
                         * Since equals is not overridden either, matching a booking to a listed
                         * period means comparing a field such as appointmentPeriod_id.
                         */
                        public static class StoreAppointmentsBean implements Serializable {
                            private AppointmentPeriodBean appointmentPeriod;
                            /**
                             * Kept as a String, so leading zeros and non-digit characters in the
                             * number are preserved exactly as given.
                             */
                            private String appointment_no;
                            private String appointment_time;
                            /**
                             * int with no range check. 0 is both the default and a storable value,
                             * and no status codes are defined in this class.
                             */
                            private int status;
                            private int storeAppointment_id;
                            private int store_id;
                            /**
                             * Not tied to FatherBean.user_id or MotherBean.user_id; each field
                             * holds whatever was set on it.
                             */
                            private int user_id;

                            public AppointmentPeriodBean getAppointmentPeriod() {
                                return appointmentPeriod;
                            }

                            public void setAppointmentPeriod(AppointmentPeriodBean appointmentPeriod) {
                                this.appointmentPeriod = appointmentPeriod;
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

                            public int getStatus() {
                                return status;
                            }

                            public void setStatus(int status) {
                                this.status = status;
                            }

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

                            public int getUser_id() {
                                return user_id;
                            }

                            public void setUser_id(int user_id) {
                                this.user_id = user_id;
                            }

                            /**
                             * Period attached to a single booking. Its timeBlock uses
                             * TimeBlockBeanX, a type separate from the TimeBlockBean used by
                             * AppointmentPeriodModelsBean.
                             */
                            public static class AppointmentPeriodBean implements Serializable {
                                private int appointmentPeriod_id;
                                private String etime;
                                /**
                                 * A String rather than a boolean, so the stored text comes back
                                 * unchanged and is null when never set; this class interprets none
                                 * of its values.
                                 */
                                private String isCanAppointment;
                                /**
                                 * Starts at 0, and no relation to the size of any appointment list
                                 * is maintained.
                                 */
                                private int numberPeople;
                                private int sort_no;
                                private String stime;
                                private TimeBlockBeanX timeBlock;

                                public int getAppointmentPeriod_id() {
                                    return appointmentPeriod_id;
                                }

                                public void setAppointmentPeriod_id(int appointmentPeriod_id) {
                                    this.appointmentPeriod_id = appointmentPeriod_id;
                                }

                                public String getEtime() {
                                    return etime;
                                }

                                public void setEtime(String etime) {
                                    this.etime = etime;
                                }

                                public String getIsCanAppointment() {
                                    return isCanAppointment;
                                }

                                public void setIsCanAppointment(String isCanAppointment) {
                                    this.isCanAppointment = isCanAppointment;
                                }

                                public int getNumberPeople() {
                                    return numberPeople;
                                }

                                public void setNumberPeople(int numberPeople) {
                                    this.numberPeople = numberPeople;
                                }

                                public int getSort_no() {
                                    return sort_no;
                                }

                                public void setSort_no(int sort_no) {
                                    this.sort_no = sort_no;
                                }

                                public String getStime() {
                                    return stime;
                                }

                                public void setStime(String stime) {
                                    this.stime = stime;
                                }

                                public TimeBlockBeanX getTimeBlock() {
                                    return timeBlock;
                                }

                                public void setTimeBlock(TimeBlockBeanX timeBlock) {
                                    this.timeBlock = timeBlock;
                                }

                                /**
                                 * Group name and id pair. TimeBlockBean, TimeBlockBeanXX and
                                 * TimeBlockBeanXXX have the same two fields but are separate
                                 * types, so converting between them means copying both fields.
                                 */
                                public static class TimeBlockBeanX implements Serializable {
                                    private String groupName;
                                    private int timeBlock_id;

                                    public String getGroupName() {
                                        return groupName;
                                    }

                                    public void setGroupName(String groupName) {
                                        this.groupName = groupName;
                                    }

                                    public int getTimeBlock_id() {
                                        return timeBlock_id;
                                    }

                                    public void setTimeBlock_id(int timeBlock_id) {
                                        this.timeBlock_id = timeBlock_id;
                                    }
                                }
                            }
                        }

                        /**
                         * Element type of ActivityListBean.imageList. It is distinct from
                         * ImageBeanXXX, which holds the activity's single image.
                         */
                        public static class ImageListBeanX implements Serializable {
                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }

                        /**
                         * Groups a list of periods under one day String. The day is not parsed,
                         * and the periods are not checked to fall on it.
                         */
                        public static class DayAppointmentPeriodModelsBean implements Serializable {
                            private List<AppointmentPeriodModelsBean> appointmentPeriodModels;
                            private String day;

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
                             * Listed period under a day. Its fields match AppointmentPeriodBean,
                             * but its timeBlock is a TimeBlockBean, so the two period types cannot
                             * stand in for each other.
                             */
                            public static class AppointmentPeriodModelsBean implements Serializable {
                                private int appointmentPeriod_id;
                                private String etime;
                                private String isCanAppointment;
                                private int numberPeople;
                                private int sort_no;
                                /**
                                 * stime and etime here are Strings independent of the enclosing
                                 * day value, and nothing keeps them in order.
                                 */
                                private String stime;
                                private TimeBlockBean timeBlock;

                                public int getAppointmentPeriod_id() {
                                    return appointmentPeriod_id;
                                }

                                public void setAppointmentPeriod_id(int appointmentPeriod_id) {
                                    this.appointmentPeriod_id = appointmentPeriod_id;
                                }

                                public String getEtime() {
                                    return etime;
                                }

                                public void setEtime(String etime) {
                                    this.etime = etime;
                                }

                                public String getIsCanAppointment() {
                                    return isCanAppointment;
                                }

                                public void setIsCanAppointment(String isCanAppointment) {
                                    this.isCanAppointment = isCanAppointment;
                                }

                                public int getNumberPeople() {
                                    return numberPeople;
                                }

                                public void setNumberPeople(int numberPeople) {
                                    this.numberPeople = numberPeople;
                                }

                                public int getSort_no() {
                                    return sort_no;
                                }

                                public void setSort_no(int sort_no) {
                                    this.sort_no = sort_no;
                                }

                                public String getStime() {
                                    return stime;
                                }

                                public void setStime(String stime) {
                                    this.stime = stime;
                                }

                                public TimeBlockBean getTimeBlock() {
                                    return timeBlock;
                                }

                                public void setTimeBlock(TimeBlockBean timeBlock) {
                                    this.timeBlock = timeBlock;
                                }

                                /**
                                 * Two-field group label and id for a listed period. timeBlock_id
                                 * defaults to 0.
                                 */
                                public static class TimeBlockBean implements Serializable {
                                    private String groupName;
                                    private int timeBlock_id;

                                    public String getGroupName() {
                                        return groupName;
                                    }

                                    public void setGroupName(String groupName) {
                                        this.groupName = groupName;
                                    }

                                    public int getTimeBlock_id() {
                                        return timeBlock_id;
                                    }

                                    public void setTimeBlock_id(int timeBlock_id) {
                                        this.timeBlock_id = timeBlock_id;
                                    }
                                }
                            }
                        }

                        /**
                         * The activity's single image. It stays separate from the activity's
                         * imageList entries even when both refer to the same file_id.
                         */
                        public static class ImageBeanXXX implements Serializable {
                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }
                    }

                    /**
                     * The store's single image, typed apart from the ImageListBeanXX elements of
                     * the store's imageList.
                     */
                    public static class ImageBeanXX implements Serializable {
                        private int file_id;
                        private String filetype_name;
                        private String grade_code;
                        private String path;
                        private int sort_no;

                        public int getFile_id() {
                            return file_id;
                        }

                        public void setFile_id(int file_id) {
                            this.file_id = file_id;
                        }

                        public String getFiletype_name() {
                            return filetype_name;
                        }

                        public void setFiletype_name(String filetype_name) {
                            this.filetype_name = filetype_name;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public String getPath() {
                            return path;
                        }

                        public void setPath(String path) {
                            this.path = path;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }
                    }

                    /**
                     * Area record with an id, a name, String timestamps and the ints fid and
                     * grade. The areas list holds AreasBean objects, which declare no fields, so
                     * the list carries no readable data beyond how many entries it has.
                     */
                    public static class AreaBean implements Serializable {

                        private int area_id;
                        private String area_name;
                        private String ctime;
                        /**
                         * int defaulting to 0. No code here looks up another AreaBean by this
                         * value.
                         */
                        private int fid;
                        /**
                         * A plain int in this class, while FatherBean.grade is an object, so the
                         * name grade has different types in different classes.
                         */
                        private int grade;
                        private String utime;
                        private List<AreasBean> areas;

                        public int getArea_id() {
                            return area_id;
                        }

                        public void setArea_id(int area_id) {
                            this.area_id = area_id;
                        }

                        public String getArea_name() {
                            return area_name;
                        }

                        public void setArea_name(String area_name) {
                            this.area_name = area_name;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public int getFid() {
                            return fid;
                        }

                        public void setFid(int fid) {
                            this.fid = fid;
                        }

                        public int getGrade() {
                            return grade;
                        }

                        public void setGrade(int grade) {
                            this.grade = grade;
                        }

                        public String getUtime() {
                            return utime;
                        }

                        public void setUtime(String utime) {
                            this.utime = utime;
                        }

                        public List<AreasBean> getAreas() {
                            return areas;
                        }

                        public void setAreas(List<AreasBean> areas) {
                            this.areas = areas;
                        }

                        /**
                         * Declares no fields or methods. Java serialization writes only its class
                         * description, and an instance equals only itself.
                         */
                        public static class AreasBean implements Serializable {}
                    }

                    /**
                     * Brand record with both an image object and a separate image_id int. The two
                     * are not linked: setImage does not change image_id, and setImage_id does not
                     * change image, so they may hold unrelated values, such as image_id 0
                     * alongside a non-null image.
                     */
                    public static class BrandBean implements Serializable {

                        private int brand_id;
                        private String brand_name;
                        private String grade_code;
                        private ImageBeanX image;
                        private int image_id;
                        private String introduces;
                        private int sort_no;
                        /**
                         * Element type ImageListBean is unrelated to ImageBeanX, the type of the
                         * brand's single image.
                         */
                        private List<ImageListBean> imageList;

                        public int getBrand_id() {
                            return brand_id;
                        }

                        public void setBrand_id(int brand_id) {
                            this.brand_id = brand_id;
                        }

                        public String getBrand_name() {
                            return brand_name;
                        }

                        public void setBrand_name(String brand_name) {
                            this.brand_name = brand_name;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public ImageBeanX getImage() {
                            return image;
                        }

                        public void setImage(ImageBeanX image) {
                            this.image = image;
                        }

                        public int getImage_id() {
                            return image_id;
                        }

                        public void setImage_id(int image_id) {
                            this.image_id = image_id;
                        }

                        public String getIntroduces() {
                            return introduces;
                        }

                        public void setIntroduces(String introduces) {
                            this.introduces = introduces;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }

                        public List<ImageListBean> getImageList() {
                            return imageList;
                        }

                        public void setImageList(List<ImageListBean> imageList) {
                            this.imageList = imageList;
                        }

                        /**
                         * Element of BrandBean.imageList, with the same five fields as the other
                         * file-like beans here.
                         */
                        public static class ImageListBean implements Serializable {
                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }

                        /**
                         * The brand's single image. It is distinct from the store's ImageBeanXX,
                         * so a store image cannot be assigned to a brand directly.
                         */
                        public static class ImageBeanX implements Serializable {
                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Coach profile with counts, text labels and albums. fansCount and worksCount are stored
         * ints, not computed from fcAlbums, so worksCount can be 5 while getFcAlbums() returns
         * null or a list of 2.
         */
        public static class CoachUserBean implements Serializable {

            private String category;
            private String coachName;
            private int fansCount;
            private ImageBeanXXXX image;
            private String introduce;
            /**
             * A single String, not a list. Separators inside it are not split here.
             */
            private String label;
            private int worksCount;
            /**
             * Each album carries its own list of course models, so this list is the entry point to
             * course, comment and consumption data for the coach.
             */
            private List<FcAlbumsBean> fcAlbums;

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCoachName() {
                return coachName;
            }

            public void setCoachName(String coachName) {
                this.coachName = coachName;
            }

            public int getFansCount() {
                return fansCount;
            }

            public void setFansCount(int fansCount) {
                this.fansCount = fansCount;
            }

            public ImageBeanXXXX getImage() {
                return image;
            }

            public void setImage(ImageBeanXXXX image) {
                this.image = image;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getWorksCount() {
                return worksCount;
            }

            public void setWorksCount(int worksCount) {
                this.worksCount = worksCount;
            }

            public List<FcAlbumsBean> getFcAlbums() {
                return fcAlbums;
            }

            public void setFcAlbums(List<FcAlbumsBean> fcAlbums) {
                this.fcAlbums = fcAlbums;
            }

            /**
             * The coach's own image, separate from the album files and the course images below.
             */
            public static class ImageBeanXXXX implements Serializable {

                private int file_id;
                private String filetype_name;
                private String grade_code;
                private String path;
                private int sort_no;

                public int getFile_id() {
                    return file_id;
                }

                public void setFile_id(int file_id) {
                    this.file_id = file_id;
                }

                public String getFiletype_name() {
                    return filetype_name;
                }

                public void setFiletype_name(String filetype_name) {
                    this.filetype_name = filetype_name;
                }

                public String getGrade_code() {
                    return grade_code;
                }

                public void setGrade_code(String grade_code) {
                    this.grade_code = grade_code;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getSort_no() {
                    return sort_no;
                }

                public void setSort_no(int sort_no) {
                    this.sort_no = sort_no;
                }
            }

            /**
             * Album with counts, text, two file objects (dt_file and file) and a list of course
             * models. dt_file and file share the same five fields but are different types
             * (DtFileBean and FileBean), and each may be set or left null on its own.
             */
            public static class FcAlbumsBean implements Serializable {
                private int album_id;
                /**
                 * Stored count, not derived from the fcCoursesModels list or from anything else in
                 * this class.
                 */
                private int collectCount;
                private String content;
                private DtFileBean dt_file;
                private FileBean file;
                private String label;
                private String title;
                /**
                 * A String returned as stored. Nothing here updates it from the progress values in
                 * the consumption details.
                 */
                private String watchRecord;
                private List<FcCoursesModelsBean> fcCoursesModels;

                public int getAlbum_id() {
                    return album_id;
                }

                public void setAlbum_id(int album_id) {
                    this.album_id = album_id;
                }

                public int getCollectCount() {
                    return collectCount;
                }

                public void setCollectCount(int collectCount) {
                    this.collectCount = collectCount;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                /**
                 * Accessors keep the underscore, so introspection names this property dt_file.
                 */
                public DtFileBean getDt_file() {
                    return dt_file;
                }

                public void setDt_file(DtFileBean dt_file) {
                    this.dt_file = dt_file;
                }

                public FileBean getFile() {
                    return file;
                }

                public void setFile(FileBean file) {
                    this.file = file;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getWatchRecord() {
                    return watchRecord;
                }

                public void setWatchRecord(String watchRecord) {
                    this.watchRecord = watchRecord;
                }

                public List<FcCoursesModelsBean> getFcCoursesModels() {
                    return fcCoursesModels;
                }

                public void setFcCoursesModels(List<FcCoursesModelsBean> fcCoursesModels) {
                    this.fcCoursesModels = fcCoursesModels;
                }

                /**
                 * File record for the album's dt_file slot, with the same five fields as FileBean
                 * but no shared type.
                 */
                public static class DtFileBean implements Serializable {

                    private int file_id;
                    private String filetype_name;
                    private String grade_code;
                    private String path;
                    private int sort_no;

                    public int getFile_id() {
                        return file_id;
                    }

                    public void setFile_id(int file_id) {
                        this.file_id = file_id;
                    }

                    public String getFiletype_name() {
                        return filetype_name;
                    }

                    public void setFiletype_name(String filetype_name) {
                        this.filetype_name = filetype_name;
                    }

                    public String getGrade_code() {
                        return grade_code;
                    }

                    public void setGrade_code(String grade_code) {
                        this.grade_code = grade_code;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }
                }

                /**
                 * File record for the album's file slot. It is unrelated to FileBeanX, which is
                 * used by consumption details.
                 */
                public static class FileBean implements Serializable {

                    private int file_id;
                    private String filetype_name;
                    private String grade_code;
                    private String path;
                    private int sort_no;

                    public int getFile_id() {
                        return file_id;
                    }

                    public void setFile_id(int file_id) {
                        this.file_id = file_id;
                    }

                    public String getFiletype_name() {
                        return filetype_name;
                    }

                    public void setFiletype_name(String filetype_name) {
                        this.filetype_name = filetype_name;
                    }

                    public String getGrade_code() {
                        return grade_code;
                    }

                    public void setGrade_code(String grade_code) {
                        this.grade_code = grade_code;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }
                }

                /**
                 * Course record with pricing ints, many int flags, text fields, a classify object
                 * plus classify_id, an image, a user, and lists of comments, consumption details
                 * and images. No setter recomputes another field. Pairs such as price and
                 * discount, studyNumber and totalNumber, or classify and classify_id stay exactly
                 * as supplied.
                 */
                public static class FcCoursesModelsBean implements Serializable {

                    private String article_source;
                    private String author;
                    private ClassifyBean classify;
                    /**
                     * Not synced with getClassify().getClassify_id(); setting one leaves the other
                     * unchanged, and the classify object may be null while this holds a number.
                     */
                    private int classify_id;
                    /**
                     * consumptionType is a String while coursesType is an int, so the two type
                     * fields are read and compared differently.
                     */
                    private String consumptionType;
                    private String content;
                    private int coursesType;
                    private int courses_id;
                    private String ctime;
                    /**
                     * Nothing here combines price and discount. For example, price 100 and
                     * discount 20 are returned as 100 and 20, and any final amount is worked out
                     * by the caller.
                     */
                    private int discount;
                    /**
                     * ImageBeanXXXXX declares no fields, unlike the other image classes here, so a
                     * course's single image exposes no path. Five-field image entries for a course
                     * are in imageList.
                     */
                    private ImageBeanXXXXX image;
                    private int integral;
                    /**
                     * isPurchase, isScore and the is_ flags are ints, not booleans, so any int is
                     * accepted. Introspection names them isPurchase, isScore, is_concentration and
                     * so on, keeping the mixed spellings.
                     */
                    private int isPurchase;
                    private int isScore;
                    private int is_concentration;
                    private int is_discuss;
                    private int is_hot;
                    private int is_red;
                    private int is_top;
                    private String keydes;
                    private String practicalPeople;
                    private int price;
                    /**
                     * A String separate from the int progress values in consumptionDetails. It is
                     * not recomputed when those change.
                     */
                    private String progressShow;
                    private String purchaseNotes;
                    private int score;
                    private int sort_no;
                    /**
                     * studyNumber and totalNumber are independent ints, and nothing checks that
                     * one does not exceed the other.
                     */
                    private int studyNumber;
                    private String title;
                    private int totalNumber;
                    /**
                     * UserBean declares no fields, so this reference carries no readable data
                     * beyond being null or not.
                     */
                    private UserBean user;
                    private String utime;
                    private int vip_label;
                    /**
                     * Each comment element may itself hold a nested comments list. Only the top
                     * level has readable fields, since the nested element type is empty.
                     */
                    private List<CommentsBeanX> comments;
                    private List<ConsumptionDetailsBean> consumptionDetails;
                    private List<ImageListBeanXXX> imageList;

                    public String getArticle_source() {
                        return article_source;
                    }

                    public void setArticle_source(String article_source) {
                        this.article_source = article_source;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }

                    public ClassifyBean getClassify() {
                        return classify;
                    }

                    public void setClassify(ClassifyBean classify) {
                        this.classify = classify;
                    }

                    public int getClassify_id() {
                        return classify_id;
                    }

                    public void setClassify_id(int classify_id) {
                        this.classify_id = classify_id;
                    }

                    public String getConsumptionType() {
                        return consumptionType;
                    }

                    public void setConsumptionType(String consumptionType) {
                        this.consumptionType = consumptionType;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public int getCoursesType() {
                        return coursesType;
                    }

                    public void setCoursesType(int coursesType) {
                        this.coursesType = coursesType;
                    }

                    public int getCourses_id() {
                        return courses_id;
                    }

                    public void setCourses_id(int courses_id) {
                        this.courses_id = courses_id;
                    }

                    public String getCtime() {
                        return ctime;
                    }

                    public void setCtime(String ctime) {
                        this.ctime = ctime;
                    }

                    public int getDiscount() {
                        return discount;
                    }

                    public void setDiscount(int discount) {
                        this.discount = discount;
                    }

                    public ImageBeanXXXXX getImage() {
                        return image;
                    }

                    public void setImage(ImageBeanXXXXX image) {
                        this.image = image;
                    }

                    public int getIntegral() {
                        return integral;
                    }

                    public void setIntegral(int integral) {
                        this.integral = integral;
                    }

                    public int getIsPurchase() {
                        return isPurchase;
                    }

                    public void setIsPurchase(int isPurchase) {
                        this.isPurchase = isPurchase;
                    }

                    public int getIsScore() {
                        return isScore;
                    }

                    public void setIsScore(int isScore) {
                        this.isScore = isScore;
                    }

                    public int getIs_concentration() {
                        return is_concentration;
                    }

                    public void setIs_concentration(int is_concentration) {
                        this.is_concentration = is_concentration;
                    }

                    public int getIs_discuss() {
                        return is_discuss;
                    }

                    public void setIs_discuss(int is_discuss) {
                        this.is_discuss = is_discuss;
                    }

                    public int getIs_hot() {
                        return is_hot;
                    }

                    public void setIs_hot(int is_hot) {
                        this.is_hot = is_hot;
                    }

                    public int getIs_red() {
                        return is_red;
                    }

                    public void setIs_red(int is_red) {
                        this.is_red = is_red;
                    }

                    public int getIs_top() {
                        return is_top;
                    }

                    public void setIs_top(int is_top) {
                        this.is_top = is_top;
                    }

                    public String getKeydes() {
                        return keydes;
                    }

                    public void setKeydes(String keydes) {
                        this.keydes = keydes;
                    }

                    public String getPracticalPeople() {
                        return practicalPeople;
                    }

                    public void setPracticalPeople(String practicalPeople) {
                        this.practicalPeople = practicalPeople;
                    }

                    public int getPrice() {
                        return price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public String getProgressShow() {
                        return progressShow;
                    }

                    public void setProgressShow(String progressShow) {
                        this.progressShow = progressShow;
                    }

                    public String getPurchaseNotes() {
                        return purchaseNotes;
                    }

                    public void setPurchaseNotes(String purchaseNotes) {
                        this.purchaseNotes = purchaseNotes;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }

                    public int getStudyNumber() {
                        return studyNumber;
                    }

                    public void setStudyNumber(int studyNumber) {
                        this.studyNumber = studyNumber;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public int getTotalNumber() {
                        return totalNumber;
                    }

                    public void setTotalNumber(int totalNumber) {
                        this.totalNumber = totalNumber;
                    }

                    public UserBean getUser() {
                        return user;
                    }

                    public void setUser(UserBean user) {
                        this.user = user;
                    }

                    public String getUtime() {
                        return utime;
                    }

                    public void setUtime(String utime) {
                        this.utime = utime;
                    }

                    public int getVip_label() {
                        return vip_label;
                    }

                    public void setVip_label(int vip_label) {
                        this.vip_label = vip_label;
                    }

                    public List<CommentsBeanX> getComments() {
                        return comments;
                    }

                    public void setComments(List<CommentsBeanX> comments) {
                        this.comments = comments;
                    }

                    public List<ConsumptionDetailsBean> getConsumptionDetails() {
                        return consumptionDetails;
                    }

                    public void setConsumptionDetails(List<ConsumptionDetailsBean> consumptionDetails) {
                        this.consumptionDetails = consumptionDetails;
                    }

                    public List<ImageListBeanXXX> getImageList() {
                        return imageList;
                    }

                    public void setImageList(List<ImageListBeanXXX> imageList) {
                        this.imageList = imageList;
                    }

                    /**
                     * Category record with an id, a name, an int type, fid and sort_no. Its
                     * classifys list holds ClassifysBean objects, which declare no fields.
                     */
                    public static class ClassifyBean implements Serializable {

                        private String classifyName;
                        /**
                         * int with no defined set of values here; 0 is the default.
                         */
                        private int classifyType;
                        private int classify_id;
                        private String ctime;
                        private int fid;
                        private int sort_no;
                        private List<ClassifysBean> classifys;

                        public String getClassifyName() {
                            return classifyName;
                        }

                        public void setClassifyName(String classifyName) {
                            this.classifyName = classifyName;
                        }

                        public int getClassifyType() {
                            return classifyType;
                        }

                        public void setClassifyType(int classifyType) {
                            this.classifyType = classifyType;
                        }

                        public int getClassify_id() {
                            return classify_id;
                        }

                        public void setClassify_id(int classify_id) {
                            this.classify_id = classify_id;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public int getFid() {
                            return fid;
                        }

                        public void setFid(int fid) {
                            this.fid = fid;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }

                        public List<ClassifysBean> getClassifys() {
                            return classifys;
                        }

                        public void setClassifys(List<ClassifysBean> classifys) {
                            this.classifys = classifys;
                        }

                        /**
                         * Empty type: an instance carries no data, and a list of them conveys only
                         * its size.
                         */
                        public static class ClassifysBean implements Serializable {}
                    }

                    /**
                     * Declares no fields. In the shown code it is used only as the type of the
                     * course's image field, so getImage() returns either null or an object with
                     * nothing to read.
                     */
                    public static class ImageBeanXXXXX implements Serializable {}

                    /**
                     * Empty; in the shown code it serves only as the type of
                     * FcCoursesModelsBean.user.
                     */
                    public static class UserBean implements Serializable {}

                    /**
                     * Comment with an id, text, a timestamp, a star count, fid, a user and a
                     * nested comments list. Both UserBeanX and CommentsBean declare no fields, so
                     * for a comment's nested objects only their presence and the size of the
                     * nested list are readable.
                     */
                    public static class CommentsBeanX implements Serializable {

                        private int comment_id;
                        private String content;
                        private String ctime;
                        /**
                         * int with no range check. Values outside any rating scale are stored and
                         * returned as given.
                         */
                        private int fewStars;
                        private int fid;
                        private UserBeanX user;
                        private List<CommentsBean> comments;

                        public int getComment_id() {
                            return comment_id;
                        }

                        public void setComment_id(int comment_id) {
                            this.comment_id = comment_id;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public int getFewStars() {
                            return fewStars;
                        }

                        public void setFewStars(int fewStars) {
                            this.fewStars = fewStars;
                        }

                        public int getFid() {
                            return fid;
                        }

                        public void setFid(int fid) {
                            this.fid = fid;
                        }

                        public UserBeanX getUser() {
                            return user;
                        }

                        public void setUser(UserBeanX user) {
                            this.user = user;
                        }

                        public List<CommentsBean> getComments() {
                            return comments;
                        }

                        public void setComments(List<CommentsBean> comments) {
                            this.comments = comments;
                        }

                        /**
                         * Empty user type for a comment. It is not the same class as UserBean on
                         * the course.
                         */
                        public static class UserBeanX implements Serializable {}

                        /**
                         * Empty element type for the nested comment list. Its name differs from
                         * the enclosing CommentsBeanX by only one letter, yet it holds none of
                         * that class's fields.
                         */
                        public static class CommentsBean implements Serializable {}
                    }

                    /**
                     * Item within a course, with its own duration, progress and file. courses_id
                     * here is a separate copy and is not checked against the enclosing course's
                     * courses_id.
                     */
                    public static class ConsumptionDetailsBean implements Serializable {

                        private String content;
                        private int coursesDetail_id;
                        private int courses_id;
                        private String ctime;
                        /**
                         * duration and progress are ints. This class defines no unit for either
                         * and does not check that progress stays within duration, so duration 60
                         * with progress 90 is stored as given.
                         */
                        private int duration;
                        private FileBeanX file;
                        private int progress;
                        private String progressShow;
                        private int sort_no;
                        private String title;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public int getCoursesDetail_id() {
                            return coursesDetail_id;
                        }

                        public void setCoursesDetail_id(int coursesDetail_id) {
                            this.coursesDetail_id = coursesDetail_id;
                        }

                        public int getCourses_id() {
                            return courses_id;
                        }

                        public void setCourses_id(int courses_id) {
                            this.courses_id = courses_id;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public int getDuration() {
                            return duration;
                        }

                        public void setDuration(int duration) {
                            this.duration = duration;
                        }

                        public FileBeanX getFile() {
                            return file;
                        }

                        public void setFile(FileBeanX file) {
                            this.file = file;
                        }

                        public int getProgress() {
                            return progress;
                        }

                        public void setProgress(int progress) {
                            this.progress = progress;
                        }

                        public String getProgressShow() {
                            return progressShow;
                        }

                        public void setProgressShow(String progressShow) {
                            this.progressShow = progressShow;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        /**
                         * File record for a consumption item. Because it is a different type, it
                         * is not interchangeable with the album's FileBean.
                         */
                        public static class FileBeanX implements Serializable {

                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }
                    }

                    /**
                     * Element of the course's imageList, and the only image type under a course
                     * that carries fields.
                     */
                    public static class ImageListBeanXXX implements Serializable {

                        private int file_id;
                        private String filetype_name;
                        private String grade_code;
                        private String path;
                        private int sort_no;

                        public int getFile_id() {
                            return file_id;
                        }

                        public void setFile_id(int file_id) {
                            this.file_id = file_id;
                        }

                        public String getFiletype_name() {
                            return filetype_name;
                        }

                        public void setFiletype_name(String filetype_name) {
                            this.filetype_name = filetype_name;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public String getPath() {
                            return path;
                        }

                        public void setPath(String path) {
                            this.path = path;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }
                    }
                }
            }
        }

        /**
         * The father's own grade, a type separate from the GradeBean held by the father's business
         * record.
         */
        public static class GradeBeanX implements Serializable {
            private String ctime;
            private String description;
            private int grade_id;
            private String grade_name;
            private int sort_no;
            private String utime;
            /**
             * Same rule as the other role lists: stored by reference, null when unset, and not
             * checked for duplicates.
             */
            private List<String> userRole;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public int getSort_no() {
                return sort_no;
            }

            public void setSort_no(int sort_no) {
                this.sort_no = sort_no;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            public List<String> getUserRole() {
                return userRole;
            }

            public void setUserRole(List<String> userRole) {
                this.userRole = userRole;
            }
        }

        /**
         * Profile details of the father: area, birthday, image, integral, profession, referee,
         * resume and sex. Unlike UserDtlBean under BusinessUserBean, it has no store.
         */
        public static class UserdtlBean implements Serializable {
            private AreaBeanX area;
            /**
             * A String that is not parsed as a date here, so any text is accepted.
             */
            private String birthday;
            private String ctime;
            private ImageBeanXXXXXX image;
            /**
             * A stored int, independent of the integral field on course records.
             */
            private int integral;
            private String profession;
            /**
             * A plain String, with no link to any other bean in this graph.
             */
            private String referee;
            private String resume;
            /**
             * int defaulting to 0, with no value mapping defined in this class.
             */
            private int sex;
            private int userdtl_id;
            private String utime;

            public AreaBeanX getArea() {
                return area;
            }

            public void setArea(AreaBeanX area) {
                this.area = area;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public ImageBeanXXXXXX getImage() {
                return image;
            }

            public void setImage(ImageBeanXXXXXX image) {
                this.image = image;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getReferee() {
                return referee;
            }

            public void setReferee(String referee) {
                this.referee = referee;
            }

            public String getResume() {
                return resume;
            }

            public void setResume(String resume) {
                this.resume = resume;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getUserdtl_id() {
                return userdtl_id;
            }

            public void setUserdtl_id(int userdtl_id) {
                this.userdtl_id = userdtl_id;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            /**
             * Image for the father's profile details, separate from the business detail image
             * (ImageBean) and the coach image (ImageBeanXXXX).
             */
            public static class ImageBeanXXXXXX implements Serializable {
                private int file_id;
                private String filetype_name;
                private String grade_code;
                private String path;
                private int sort_no;

                public int getFile_id() {
                    return file_id;
                }

                public void setFile_id(int file_id) {
                    this.file_id = file_id;
                }

                public String getFiletype_name() {
                    return filetype_name;
                }

                public void setFiletype_name(String filetype_name) {
                    this.filetype_name = filetype_name;
                }

                public String getGrade_code() {
                    return grade_code;
                }

                public void setGrade_code(String grade_code) {
                    this.grade_code = grade_code;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getSort_no() {
                    return sort_no;
                }

                public void setSort_no(int sort_no) {
                    this.sort_no = sort_no;
                }
            }

            /**
             * Area for the profile details. It has the same fields as AreaBean, but its areas list
             * holds the empty AreasBeanX type.
             */
            public static class AreaBeanX implements Serializable {
                private int area_id;
                private String area_name;
                private String ctime;
                private int fid;
                private int grade;
                private String utime;
                private List<AreasBeanX> areas;

                public int getArea_id() {
                    return area_id;
                }

                public void setArea_id(int area_id) {
                    this.area_id = area_id;
                }

                public String getArea_name() {
                    return area_name;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public int getFid() {
                    return fid;
                }

                public void setFid(int fid) {
                    this.fid = fid;
                }

                public int getGrade() {
                    return grade;
                }

                public void setGrade(int grade) {
                    this.grade = grade;
                }

                public String getUtime() {
                    return utime;
                }

                public void setUtime(String utime) {
                    this.utime = utime;
                }

                public List<AreasBeanX> getAreas() {
                    return areas;
                }

                public void setAreas(List<AreasBeanX> areas) {
                    this.areas = areas;
                }

                /**
                 * No fields, so entries in AreaBeanX.areas contribute only to the list's size.
                 */
                public static class AreasBeanX implements Serializable {}
            }
        }

    }

    /**
     * Counterpart of FatherBean built from its own nested classes: BusinessUserBeanX,
     * CoachUserBeanX, GradeBeanXXX and UserdtlBeanX. Code written against FatherBean's types does
     * not compile against these. One routine handling both parents needs separate code paths or
     * reflection, since the two share no supertype except Object and Serializable.
     */
    public static class MotherBean implements Serializable {

        private BusinessUserBeanX businessUser;
        private CoachUserBeanX coachUser;
        private String ctime;
        private GradeBeanXXX grade;
        private int isFollow;
        private int is_enable;
        private String name;
        private String phone;
        private String token;
        private String userType;
        /**
         * Nothing prevents this from equalling the father's user_id, because each parent's id is
         * set on its own.
         */
        private int user_id;
        /**
         * Same case split as on the father side: this accessor is getUserdtl, while
         * BusinessUserBeanX uses getUserDtl.
         */
        private UserdtlBeanX userdtl;
        private String utime;

        public BusinessUserBeanX getBusinessUser() {
            return businessUser;
        }

        public void setBusinessUser(BusinessUserBeanX businessUser) {
            this.businessUser = businessUser;
        }

        public CoachUserBeanX getCoachUser() {
            return coachUser;
        }

        public void setCoachUser(CoachUserBeanX coachUser) {
            this.coachUser = coachUser;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public GradeBeanXXX getGrade() {
            return grade;
        }

        public void setGrade(GradeBeanXXX grade) {
            this.grade = grade;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIs_enable() {
            return is_enable;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public UserdtlBeanX getUserdtl() {
            return userdtl;
        }

        public void setUserdtl(UserdtlBeanX userdtl) {
            this.userdtl = userdtl;
        }

        public String getUtime() {
            return utime;
        }

        public void setUtime(String utime) {
            this.utime = utime;
        }

        /**
         * Counterpart of BusinessUserBean. The mother's store is reached by
         * getMother().getBusinessUser().getUserDtl().getStore(), which returns a StoreBeanX.
         */
        public static class BusinessUserBeanX implements Serializable {

            private String ctime;
            private GradeBeanXX grade;
            private int isFollow;
            private int is_enable;
            private String name;
            private String phone;
            private String token;
            private UserDtlBeanX userDtl;
            private String userType;
            private int user_id;
            private String utime;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public GradeBeanXX getGrade() {
                return grade;
            }

            public void setGrade(GradeBeanXX grade) {
                this.grade = grade;
            }

            public int getIsFollow() {
                return isFollow;
            }

            public void setIsFollow(int isFollow) {
                this.isFollow = isFollow;
            }

            public int getIs_enable() {
                return is_enable;
            }

            public void setIs_enable(int is_enable) {
                this.is_enable = is_enable;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public UserDtlBeanX getUserDtl() {
                return userDtl;
            }

            public void setUserDtl(UserDtlBeanX userDtl) {
                this.userDtl = userDtl;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            /**
             * Grade of the mother's business record, a different class from GradeBeanXXX, the
             * mother's own grade.
             */
            public static class GradeBeanXX implements Serializable {

                private String ctime;
                private String description;
                private int grade_id;
                private String grade_name;
                private int sort_no;
                private String utime;
                private List<String> userRole;

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getGrade_id() {
                    return grade_id;
                }

                public void setGrade_id(int grade_id) {
                    this.grade_id = grade_id;
                }

                public String getGrade_name() {
                    return grade_name;
                }

                public void setGrade_name(String grade_name) {
                    this.grade_name = grade_name;
                }

                public int getSort_no() {
                    return sort_no;
                }

                public void setSort_no(int sort_no) {
                    this.sort_no = sort_no;
                }

                public String getUtime() {
                    return utime;
                }

                public void setUtime(String utime) {
                    this.utime = utime;
                }

                public List<String> getUserRole() {
                    return userRole;
                }

                public void setUserRole(List<String> userRole) {
                    this.userRole = userRole;
                }
            }

            /**
             * Detail record on the mother's business side, holding one image and one StoreBeanX.
             */
            public static class UserDtlBeanX implements Serializable {

                private String ctime;
                private ImageBeanXXXXXXX image;
                private StoreBeanX store;
                private int userdtl_id;
                private String utime;

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public ImageBeanXXXXXXX getImage() {
                    return image;
                }

                public void setImage(ImageBeanXXXXXXX image) {
                    this.image = image;
                }

                public StoreBeanX getStore() {
                    return store;
                }

                public void setStore(StoreBeanX store) {
                    this.store = store;
                }

                public int getUserdtl_id() {
                    return userdtl_id;
                }

                public void setUserdtl_id(int userdtl_id) {
                    this.userdtl_id = userdtl_id;
                }

                public String getUtime() {
                    return utime;
                }

                public void setUtime(String utime) {
                    this.utime = utime;
                }

                /**
                 * Image for UserDtlBeanX. The number of X letters in these names follows no
                 * nesting order: this seven-X type sits shallower than ImageBeanXXXXXXXXX inside
                 * the store.
                 */
                public static class ImageBeanXXXXXXX implements Serializable {

                    private int file_id;
                    private String filetype_name;
                    private String grade_code;
                    private String path;
                    private int sort_no;

                    public int getFile_id() {
                        return file_id;
                    }

                    public void setFile_id(int file_id) {
                        this.file_id = file_id;
                    }

                    public String getFiletype_name() {
                        return filetype_name;
                    }

                    public void setFiletype_name(String filetype_name) {
                        this.filetype_name = filetype_name;
                    }

                    public String getGrade_code() {
                        return grade_code;
                    }

                    public void setGrade_code(String grade_code) {
                        this.grade_code = grade_code;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }
                }

                /**
                 * Store record on the mother side. The single image is an ImageBeanXXXXXXXXX, the
                 * imageList holds ImageListBeanXXXXXX, and the activityList holds
                 * ActivityListBeanX, none of which accept the father-side store types.
                 */
                public static class StoreBeanX implements Serializable {

                    private String address;
                    private AreaBeanXX area;
                    private BrandBeanX brand;
                    private String grade_code;
                    private ImageBeanXXXXXXXXX image;
                    private String introduces;
                    /**
                     * Stored and returned unchanged with no range check, as on the father-side
                     * store.
                     */
                    private int latitude;
                    private int longitude;
                    private int sort_no;
                    private int store_id;
                    private String store_name;
                    private String telephone;
                    /**
                     * List of the mother-side activities. A StoreBean's activities cannot be added
                     * here, since the element type differs.
                     */
                    private List<ActivityListBeanX> activityList;
                    private List<ImageListBeanXXXXXX> imageList;

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public AreaBeanXX getArea() {
                        return area;
                    }

                    public void setArea(AreaBeanXX area) {
                        this.area = area;
                    }

                    public BrandBeanX getBrand() {
                        return brand;
                    }

                    public void setBrand(BrandBeanX brand) {
                        this.brand = brand;
                    }

                    public String getGrade_code() {
                        return grade_code;
                    }

                    public void setGrade_code(String grade_code) {
                        this.grade_code = grade_code;
                    }

                    public ImageBeanXXXXXXXXX getImage() {
                        return image;
                    }

                    public void setImage(ImageBeanXXXXXXXXX image) {
                        this.image = image;
                    }

                    public String getIntroduces() {
                        return introduces;
                    }

                    public void setIntroduces(String introduces) {
                        this.introduces = introduces;
                    }

                    public int getLatitude() {
                        return latitude;
                    }

                    public void setLatitude(int latitude) {
                        this.latitude = latitude;
                    }

                    public int getLongitude() {
                        return longitude;
                    }

                    public void setLongitude(int longitude) {
                        this.longitude = longitude;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }

                    public int getStore_id() {
                        return store_id;
                    }

                    public void setStore_id(int store_id) {
                        this.store_id = store_id;
                    }

                    public String getStore_name() {
                        return store_name;
                    }

                    public void setStore_name(String store_name) {
                        this.store_name = store_name;
                    }

                    public String getTelephone() {
                        return telephone;
                    }

                    public void setTelephone(String telephone) {
                        this.telephone = telephone;
                    }

                    public List<ActivityListBeanX> getActivityList() {
                        return activityList;
                    }

                    public void setActivityList(List<ActivityListBeanX> activityList) {
                        this.activityList = activityList;
                    }

                    public List<ImageListBeanXXXXXX> getImageList() {
                        return imageList;
                    }

                    public void setImageList(List<ImageListBeanXXXXXX> imageList) {
                        this.imageList = imageList;
                    }

                    /**
                     * Element of StoreBeanX.imageList. Copying a father-side ImageListBeanXX entry
                     * into it means setting all five fields one by one.
                     */
                    public static class ImageListBeanXXXXXX implements Serializable {
                        private int file_id;
                        private String filetype_name;
                        private String grade_code;
                        private String path;
                        private int sort_no;

                        public int getFile_id() {
                            return file_id;
                        }

                        public void setFile_id(int file_id) {
                            this.file_id = file_id;
                        }

                        public String getFiletype_name() {
                            return filetype_name;
                        }

                        public void setFiletype_name(String filetype_name) {
                            this.filetype_name = filetype_name;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public String getPath() {
                            return path;
                        }

                        public void setPath(String path) {
                            this.path = path;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }
                    }

                    /**
                     * Mother-side activity record with the same fields as ActivityListBean. Its
                     * nested period, booking and image types all carry their own names.
                     */
                    public static class ActivityListBeanX implements Serializable {
                        /**
                         * A String like its father-side twin, so status text is compared as text,
                         * with equals and not ==.
                         */
                        private String activityAppointmentStatusEnum;
                        private String activityguidelines;
                        private String author;
                        private String content;
                        private String ctime;
                        /**
                         * An empty list and null both give a reader zero days. A loop over the
                         * days only avoids NullPointerException when the list is non-null.
                         */
                        private List<DayAppointmentPeriodModelsBeanX> dayAppointmentPeriodModels;
                        private String etime;
                        private String grade_code;
                        private ImageBeanXXXXXXXXXX image;
                        private List<ImageListBeanXXXXX> imageList;
                        private int sort_no;
                        private String stime;
                        private int storeActivity_id;
                        /**
                         * Bookings under this activity. Sorting it in place with a comparator on
                         * getStoreAppointment_id reorders it for all holders.
                         */
                        private List<StoreAppointmentsBeanX> storeAppointments;
                        private int store_id;
                        private String title;

                        public String getActivityAppointmentStatusEnum() {
                            return activityAppointmentStatusEnum;
                        }

                        public void setActivityAppointmentStatusEnum(String activityAppointmentStatusEnum) {
                            this.activityAppointmentStatusEnum = activityAppointmentStatusEnum;
                        }

                        public String getActivityguidelines() {
                            return activityguidelines;
                        }

                        public void setActivityguidelines(String activityguidelines) {
                            this.activityguidelines = activityguidelines;
                        }

                        public String getAuthor() {
                            return author;
                        }

                        public void setAuthor(String author) {
                            this.author = author;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public String getEtime() {
                            return etime;
                        }

                        public void setEtime(String etime) {
                            this.etime = etime;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public ImageBeanXXXXXXXXXX getImage() {
                            return image;
                        }

                        public void setImage(ImageBeanXXXXXXXXXX image) {
                            this.image = image;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }

                        public String getStime() {
                            return stime;
                        }

                        public void setStime(String stime) {
                            this.stime = stime;
                        }

                        public int getStoreActivity_id() {
                            return storeActivity_id;
                        }

                        public void setStoreActivity_id(int storeActivity_id) {
                            this.storeActivity_id = storeActivity_id;
                        }

                        public int getStore_id() {
                            return store_id;
                        }

                        public void setStore_id(int store_id) {
                            this.store_id = store_id;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        public List<DayAppointmentPeriodModelsBeanX> getDayAppointmentPeriodModels() {
                            return dayAppointmentPeriodModels;
                        }

                        public void setDayAppointmentPeriodModels(List<DayAppointmentPeriodModelsBeanX> dayAppointmentPeriodModels) {
                            this.dayAppointmentPeriodModels = dayAppointmentPeriodModels;
                        }

                        public List<ImageListBeanXXXXX> getImageList() {
                            return imageList;
                        }

                        public void setImageList(List<ImageListBeanXXXXX> imageList) {
                            this.imageList = imageList;
                        }

                        public List<StoreAppointmentsBeanX> getStoreAppointments() {
                            return storeAppointments;
                        }

                        public void setStoreAppointments(List<StoreAppointmentsBeanX> storeAppointments) {
                            this.storeAppointments = storeAppointments;
                        }

                        /**
                         * Booking on the mother side. Its period type AppointmentPeriodBeanX
                         * differs from the listed-period type AppointmentPeriodModelsBeanX, so
                         * matching goes through appointmentPeriod_id.
                         */
                        public static class StoreAppointmentsBeanX implements Serializable {
                            private AppointmentPeriodBeanX appointmentPeriod;
                            private String appointment_no;
                            private String appointment_time;
                            /**
                             * int status starting at 0, stored without interpretation.
                             */
                            private int status;
                            private int storeAppointment_id;
                            private int store_id;
                            private int user_id;

                            public AppointmentPeriodBeanX getAppointmentPeriod() {
                                return appointmentPeriod;
                            }

                            public void setAppointmentPeriod(AppointmentPeriodBeanX appointmentPeriod) {
                                this.appointmentPeriod = appointmentPeriod;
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

                            public int getStatus() {
                                return status;
                            }

                            public void setStatus(int status) {
                                this.status = status;
                            }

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

                            public int getUser_id() {
                                return user_id;
                            }

                            public void setUser_id(int user_id) {
                                this.user_id = user_id;
                            }

                            /**
                             * Period attached to a mother-side booking, with timeBlock typed as
                             * TimeBlockBeanXXX.
                             */
                            public static class AppointmentPeriodBeanX implements Serializable {
                                private int appointmentPeriod_id;
                                private String etime;
                                /**
                                 * Text kept exactly as set; null when never set.
                                 */
                                private String isCanAppointment;
                                private int numberPeople;
                                private int sort_no;
                                private String stime;
                                private TimeBlockBeanXXX timeBlock;

                                public int getAppointmentPeriod_id() {
                                    return appointmentPeriod_id;
                                }

                                public void setAppointmentPeriod_id(int appointmentPeriod_id) {
                                    this.appointmentPeriod_id = appointmentPeriod_id;
                                }

                                public String getEtime() {
                                    return etime;
                                }

                                public void setEtime(String etime) {
                                    this.etime = etime;
                                }

                                public String getIsCanAppointment() {
                                    return isCanAppointment;
                                }

                                public void setIsCanAppointment(String isCanAppointment) {
                                    this.isCanAppointment = isCanAppointment;
                                }

                                public int getNumberPeople() {
                                    return numberPeople;
                                }

                                public void setNumberPeople(int numberPeople) {
                                    this.numberPeople = numberPeople;
                                }

                                public int getSort_no() {
                                    return sort_no;
                                }

                                public void setSort_no(int sort_no) {
                                    this.sort_no = sort_no;
                                }

                                public String getStime() {
                                    return stime;
                                }

                                public void setStime(String stime) {
                                    this.stime = stime;
                                }

                                public TimeBlockBeanXXX getTimeBlock() {
                                    return timeBlock;
                                }

                                public void setTimeBlock(TimeBlockBeanXXX timeBlock) {
                                    this.timeBlock = timeBlock;
                                }

                                /**
                                 * Two-field time block for a booking period. A null timeBlock
                                 * makes getTimeBlock().getGroupName() throw NullPointerException.
                                 */
                                public static class TimeBlockBeanXXX implements Serializable {
                                    private String groupName;
                                    private int timeBlock_id;

                                    public String getGroupName() {
                                        return groupName;
                                    }

                                    public void setGroupName(String groupName) {
                                        this.groupName = groupName;
                                    }

                                    public int getTimeBlock_id() {
                                        return timeBlock_id;
                                    }

                                    public void setTimeBlock_id(int timeBlock_id) {
                                        this.timeBlock_id = timeBlock_id;
                                    }
                                }
                            }
                        }

                        /**
                         * Element of ActivityListBeanX.imageList, distinct from
                         * ImageBeanXXXXXXXXXX, the activity's single image.
                         */
                        public static class ImageListBeanXXXXX implements Serializable {
                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }

                        /**
                         * Day grouping on the mother side. The day String is kept unparsed, and
                         * its periods are not checked against it.
                         */
                        public static class DayAppointmentPeriodModelsBeanX implements Serializable {
                            private List<AppointmentPeriodModelsBeanX> appointmentPeriodModels;
                            private String day;

                            public String getDay() {
                                return day;
                            }

                            public void setDay(String day) {
                                this.day = day;
                            }

                            public List<AppointmentPeriodModelsBeanX> getAppointmentPeriodModels() {
                                return appointmentPeriodModels;
                            }

                            public void setAppointmentPeriodModels(List<AppointmentPeriodModelsBeanX> appointmentPeriodModels) {
                                this.appointmentPeriodModels = appointmentPeriodModels;
                            }

                            /**
                             * Listed period on the mother side, with timeBlock typed as
                             * TimeBlockBeanXX.
                             */
                            public static class AppointmentPeriodModelsBeanX implements Serializable {
                                private int appointmentPeriod_id;
                                private String etime;
                                private String isCanAppointment;
                                /**
                                 * Starts at 0 and is not tied to the size of any booking list.
                                 */
                                private int numberPeople;
                                private int sort_no;
                                private String stime;
                                private TimeBlockBeanXX timeBlock;

                                public int getAppointmentPeriod_id() {
                                    return appointmentPeriod_id;
                                }

                                public void setAppointmentPeriod_id(int appointmentPeriod_id) {
                                    this.appointmentPeriod_id = appointmentPeriod_id;
                                }

                                public String getEtime() {
                                    return etime;
                                }

                                public void setEtime(String etime) {
                                    this.etime = etime;
                                }

                                public String getIsCanAppointment() {
                                    return isCanAppointment;
                                }

                                public void setIsCanAppointment(String isCanAppointment) {
                                    this.isCanAppointment = isCanAppointment;
                                }

                                public int getNumberPeople() {
                                    return numberPeople;
                                }

                                public void setNumberPeople(int numberPeople) {
                                    this.numberPeople = numberPeople;
                                }

                                public int getSort_no() {
                                    return sort_no;
                                }

                                public void setSort_no(int sort_no) {
                                    this.sort_no = sort_no;
                                }

                                public String getStime() {
                                    return stime;
                                }

                                public void setStime(String stime) {
                                    this.stime = stime;
                                }

                                public TimeBlockBeanXX getTimeBlock() {
                                    return timeBlock;
                                }

                                public void setTimeBlock(TimeBlockBeanXX timeBlock) {
                                    this.timeBlock = timeBlock;
                                }

                                /**
                                 * Time block for a listed mother-side period, with the same two
                                 * fields as the other time block types.
                                 */
                                public static class TimeBlockBeanXX implements Serializable {
                                    private String groupName;
                                    private int timeBlock_id;

                                    public String getGroupName() {
                                        return groupName;
                                    }

                                    public void setGroupName(String groupName) {
                                        this.groupName = groupName;
                                    }

                                    public int getTimeBlock_id() {
                                        return timeBlock_id;
                                    }

                                    public void setTimeBlock_id(int timeBlock_id) {
                                        this.timeBlock_id = timeBlock_id;
                                    }
                                }
                            }
                        }

                        /**
                         * Single image of a mother-side activity.
                         */
                        public static class ImageBeanXXXXXXXXXX implements Serializable {
                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }
                    }

                    /**
                     * Single image of the mother-side store.
                     */
                    public static class ImageBeanXXXXXXXXX implements Serializable {
                        private int file_id;
                        private String filetype_name;
                        private String grade_code;
                        private String path;
                        private int sort_no;

                        public int getFile_id() {
                            return file_id;
                        }

                        public void setFile_id(int file_id) {
                            this.file_id = file_id;
                        }

                        public String getFiletype_name() {
                            return filetype_name;
                        }

                        public void setFiletype_name(String filetype_name) {
                            this.filetype_name = filetype_name;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public String getPath() {
                            return path;
                        }

                        public void setPath(String path) {
                            this.path = path;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }
                    }

                    /**
                     * Area of the mother-side store. Its int grade and fid default to 0, and its
                     * areas list holds the empty AreasBeanXX type.
                     */
                    public static class AreaBeanXX implements Serializable {

                        private int area_id;
                        private String area_name;
                        private String ctime;
                        private int fid;
                        private int grade;
                        private String utime;
                        private List<AreasBeanXX> areas;

                        public int getArea_id() {
                            return area_id;
                        }

                        public void setArea_id(int area_id) {
                            this.area_id = area_id;
                        }

                        public String getArea_name() {
                            return area_name;
                        }

                        public void setArea_name(String area_name) {
                            this.area_name = area_name;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public int getFid() {
                            return fid;
                        }

                        public void setFid(int fid) {
                            this.fid = fid;
                        }

                        public int getGrade() {
                            return grade;
                        }

                        public void setGrade(int grade) {
                            this.grade = grade;
                        }

                        public String getUtime() {
                            return utime;
                        }

                        public void setUtime(String utime) {
                            this.utime = utime;
                        }

                        public List<AreasBeanXX> getAreas() {
                            return areas;
                        }

                        public void setAreas(List<AreasBeanXX> areas) {
                            this.areas = areas;
                        }

                        /**
                         * Declares no fields, so each element is readable only as present or null.
                         */
                        public static class AreasBeanXX implements Serializable {}
                    }

                    /**
                     * Mother-side brand, also holding an image object and a separate image_id that
                     * are not kept in step with each other.
                     */
                    public static class BrandBeanX implements Serializable {

                        private int brand_id;
                        private String brand_name;
                        private String grade_code;
                        private ImageBeanXXXXXXXX image;
                        private int image_id;
                        private String introduces;
                        private int sort_no;
                        private List<ImageListBeanXXXX> imageList;

                        public int getBrand_id() {
                            return brand_id;
                        }

                        public void setBrand_id(int brand_id) {
                            this.brand_id = brand_id;
                        }

                        public String getBrand_name() {
                            return brand_name;
                        }

                        public void setBrand_name(String brand_name) {
                            this.brand_name = brand_name;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public ImageBeanXXXXXXXX getImage() {
                            return image;
                        }

                        public void setImage(ImageBeanXXXXXXXX image) {
                            this.image = image;
                        }

                        public int getImage_id() {
                            return image_id;
                        }

                        public void setImage_id(int image_id) {
                            this.image_id = image_id;
                        }

                        public String getIntroduces() {
                            return introduces;
                        }

                        public void setIntroduces(String introduces) {
                            this.introduces = introduces;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }

                        public List<ImageListBeanXXXX> getImageList() {
                            return imageList;
                        }

                        public void setImageList(List<ImageListBeanXXXX> imageList) {
                            this.imageList = imageList;
                        }

                        /**
                         * Element of BrandBeanX.imageList.
                         */
                        public static class ImageListBeanXXXX implements Serializable {
                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }

                        /**
                         * The mother-side brand's single image, typed apart from its list entries.
                         */
                        public static class ImageBeanXXXXXXXX implements Serializable {
                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }
                    }
                }
            }
        }

        /**
         * Mother-side coach profile. As on the father side, fansCount and worksCount are stored
         * values, not counts taken from fcAlbums.
         */
        public static class CoachUserBeanX implements Serializable {

            private String category;
            private String coachName;
            private int fansCount;
            /**
             * The mother-side coach image. It is not the same type as the father's ImageBeanXXXX.
             */
            private ImageBeanXXXXXXXXXXX image;
            private String introduce;
            private String label;
            private int worksCount;
            private List<FcAlbumsBeanX> fcAlbums;

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCoachName() {
                return coachName;
            }

            public void setCoachName(String coachName) {
                this.coachName = coachName;
            }

            public int getFansCount() {
                return fansCount;
            }

            public void setFansCount(int fansCount) {
                this.fansCount = fansCount;
            }

            public ImageBeanXXXXXXXXXXX getImage() {
                return image;
            }

            public void setImage(ImageBeanXXXXXXXXXXX image) {
                this.image = image;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public int getWorksCount() {
                return worksCount;
            }

            public void setWorksCount(int worksCount) {
                this.worksCount = worksCount;
            }

            public List<FcAlbumsBeanX> getFcAlbums() {
                return fcAlbums;
            }

            public void setFcAlbums(List<FcAlbumsBeanX> fcAlbums) {
                this.fcAlbums = fcAlbums;
            }

            /**
             * Five-field image for CoachUserBeanX.
             */
            public static class ImageBeanXXXXXXXXXXX implements Serializable {

                private int file_id;
                private String filetype_name;
                private String grade_code;
                private String path;
                private int sort_no;

                public int getFile_id() {
                    return file_id;
                }

                public void setFile_id(int file_id) {
                    this.file_id = file_id;
                }

                public String getFiletype_name() {
                    return filetype_name;
                }

                public void setFiletype_name(String filetype_name) {
                    this.filetype_name = filetype_name;
                }

                public String getGrade_code() {
                    return grade_code;
                }

                public void setGrade_code(String grade_code) {
                    this.grade_code = grade_code;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getSort_no() {
                    return sort_no;
                }

                public void setSort_no(int sort_no) {
                    this.sort_no = sort_no;
                }
            }

            /**
             * Mother-side album, with dt_file and file typed as DtFileBeanX and FileBeanXX; each
             * may be null independently.
             */
            public static class FcAlbumsBeanX implements Serializable {
                private int album_id;
                private int collectCount;
                private String content;
                private DtFileBeanX dt_file;
                private FileBeanXX file;
                private String label;
                private String title;
                /**
                 * A String returned as stored and not updated from any progress field.
                 */
                private String watchRecord;
                private List<FcCoursesModelsBeanX> fcCoursesModels;

                public int getAlbum_id() {
                    return album_id;
                }

                public void setAlbum_id(int album_id) {
                    this.album_id = album_id;
                }

                public int getCollectCount() {
                    return collectCount;
                }

                public void setCollectCount(int collectCount) {
                    this.collectCount = collectCount;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public DtFileBeanX getDt_file() {
                    return dt_file;
                }

                public void setDt_file(DtFileBeanX dt_file) {
                    this.dt_file = dt_file;
                }

                public FileBeanXX getFile() {
                    return file;
                }

                public void setFile(FileBeanXX file) {
                    this.file = file;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getWatchRecord() {
                    return watchRecord;
                }

                public void setWatchRecord(String watchRecord) {
                    this.watchRecord = watchRecord;
                }

                public List<FcCoursesModelsBeanX> getFcCoursesModels() {
                    return fcCoursesModels;
                }

                public void setFcCoursesModels(List<FcCoursesModelsBeanX> fcCoursesModels) {
                    this.fcCoursesModels = fcCoursesModels;
                }

                /**
                 * File for the album's dt_file slot on the mother side.
                 */
                public static class DtFileBeanX implements Serializable {

                    private int file_id;
                    private String filetype_name;
                    private String grade_code;
                    private String path;
                    private int sort_no;

                    public int getFile_id() {
                        return file_id;
                    }

                    public void setFile_id(int file_id) {
                        this.file_id = file_id;
                    }

                    public String getFiletype_name() {
                        return filetype_name;
                    }

                    public void setFiletype_name(String filetype_name) {
                        this.filetype_name = filetype_name;
                    }

                    public String getGrade_code() {
                        return grade_code;
                    }

                    public void setGrade_code(String grade_code) {
                        this.grade_code = grade_code;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }
                }

                /**
                 * File for the album's file slot on the mother side. It is distinct from
                 * FileBeanXXX, used by the consumption items below.
                 */
                public static class FileBeanXX implements Serializable {

                    private int file_id;
                    private String filetype_name;
                    private String grade_code;
                    private String path;
                    private int sort_no;

                    public int getFile_id() {
                        return file_id;
                    }

                    public void setFile_id(int file_id) {
                        this.file_id = file_id;
                    }

                    public String getFiletype_name() {
                        return filetype_name;
                    }

                    public void setFiletype_name(String filetype_name) {
                        this.filetype_name = filetype_name;
                    }

                    public String getGrade_code() {
                        return grade_code;
                    }

                    public void setGrade_code(String grade_code) {
                        this.grade_code = grade_code;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }
                }

                /**
                 * Mother-side course record with the same fields as FcCoursesModelsBean. Its
                 * image, user, classify, comment and file types are all its own, so moving a
                 * course from one parent to the other means building new objects.
                 */
                public static class FcCoursesModelsBeanX implements Serializable {

                    private String article_source;
                    private String author;
                    private ClassifyBeanX classify;
                    /**
                     * Not synced with getClassify().getClassify_id(); either one may change
                     * without the other.
                     */
                    private int classify_id;
                    private String consumptionType;
                    private String content;
                    private int coursesType;
                    private int courses_id;
                    private String ctime;
                    private int discount;
                    /**
                     * ImageBeanXXXXXXXXXXXX declares no fields, so this course image has nothing
                     * to read. Five-field images for the course are in imageList.
                     */
                    private ImageBeanXXXXXXXXXXXX image;
                    private int integral;
                    private int isPurchase;
                    private int isScore;
                    private int is_concentration;
                    private int is_discuss;
                    private int is_hot;
                    private int is_red;
                    private int is_top;
                    private String keydes;
                    private String practicalPeople;
                    /**
                     * price, discount and integral are returned exactly as set, and no total is
                     * derived from them here.
                     */
                    private int price;
                    private String progressShow;
                    private String purchaseNotes;
                    private int score;
                    private int sort_no;
                    private int studyNumber;
                    private String title;
                    private int totalNumber;
                    /**
                     * Typed with an empty class, so only whether it is null carries information.
                     */
                    private UserBeanXX user;
                    private String utime;
                    private int vip_label;
                    /**
                     * Comment list whose elements are CommentsBeanXXX, while each element's own
                     * nested list holds CommentsBeanXX. The X count again follows no nesting
                     * order.
                     */
                    private List<CommentsBeanXXX> comments;
                    private List<ConsumptionDetailsBeanX> consumptionDetails;
                    private List<ImageListBeanXXXXXXX> imageList;

                    public String getArticle_source() {
                        return article_source;
                    }

                    public void setArticle_source(String article_source) {
                        this.article_source = article_source;
                    }

                    public String getAuthor() {
                        return author;
                    }

                    public void setAuthor(String author) {
                        this.author = author;
                    }

                    public ClassifyBeanX getClassify() {
                        return classify;
                    }

                    public void setClassify(ClassifyBeanX classify) {
                        this.classify = classify;
                    }

                    public int getClassify_id() {
                        return classify_id;
                    }

                    public void setClassify_id(int classify_id) {
                        this.classify_id = classify_id;
                    }

                    public String getConsumptionType() {
                        return consumptionType;
                    }

                    public void setConsumptionType(String consumptionType) {
                        this.consumptionType = consumptionType;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public int getCoursesType() {
                        return coursesType;
                    }

                    public void setCoursesType(int coursesType) {
                        this.coursesType = coursesType;
                    }

                    public int getCourses_id() {
                        return courses_id;
                    }

                    public void setCourses_id(int courses_id) {
                        this.courses_id = courses_id;
                    }

                    public String getCtime() {
                        return ctime;
                    }

                    public void setCtime(String ctime) {
                        this.ctime = ctime;
                    }

                    public int getDiscount() {
                        return discount;
                    }

                    public void setDiscount(int discount) {
                        this.discount = discount;
                    }

                    public ImageBeanXXXXXXXXXXXX getImage() {
                        return image;
                    }

                    public void setImage(ImageBeanXXXXXXXXXXXX image) {
                        this.image = image;
                    }

                    public int getIntegral() {
                        return integral;
                    }

                    public void setIntegral(int integral) {
                        this.integral = integral;
                    }

                    public int getIsPurchase() {
                        return isPurchase;
                    }

                    public void setIsPurchase(int isPurchase) {
                        this.isPurchase = isPurchase;
                    }

                    public int getIsScore() {
                        return isScore;
                    }

                    public void setIsScore(int isScore) {
                        this.isScore = isScore;
                    }

                    public int getIs_concentration() {
                        return is_concentration;
                    }

                    public void setIs_concentration(int is_concentration) {
                        this.is_concentration = is_concentration;
                    }

                    public int getIs_discuss() {
                        return is_discuss;
                    }

                    public void setIs_discuss(int is_discuss) {
                        this.is_discuss = is_discuss;
                    }

                    public int getIs_hot() {
                        return is_hot;
                    }

                    public void setIs_hot(int is_hot) {
                        this.is_hot = is_hot;
                    }

                    public int getIs_red() {
                        return is_red;
                    }

                    public void setIs_red(int is_red) {
                        this.is_red = is_red;
                    }

                    public int getIs_top() {
                        return is_top;
                    }

                    public void setIs_top(int is_top) {
                        this.is_top = is_top;
                    }

                    public String getKeydes() {
                        return keydes;
                    }

                    public void setKeydes(String keydes) {
                        this.keydes = keydes;
                    }

                    public String getPracticalPeople() {
                        return practicalPeople;
                    }

                    public void setPracticalPeople(String practicalPeople) {
                        this.practicalPeople = practicalPeople;
                    }

                    public int getPrice() {
                        return price;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public String getProgressShow() {
                        return progressShow;
                    }

                    public void setProgressShow(String progressShow) {
                        this.progressShow = progressShow;
                    }

                    public String getPurchaseNotes() {
                        return purchaseNotes;
                    }

                    public void setPurchaseNotes(String purchaseNotes) {
                        this.purchaseNotes = purchaseNotes;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public int getSort_no() {
                        return sort_no;
                    }

                    public void setSort_no(int sort_no) {
                        this.sort_no = sort_no;
                    }

                    public int getStudyNumber() {
                        return studyNumber;
                    }

                    public void setStudyNumber(int studyNumber) {
                        this.studyNumber = studyNumber;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public int getTotalNumber() {
                        return totalNumber;
                    }

                    public void setTotalNumber(int totalNumber) {
                        this.totalNumber = totalNumber;
                    }

                    public UserBeanXX getUser() {
                        return user;
                    }

                    public void setUser(UserBeanXX user) {
                        this.user = user;
                    }

                    public String getUtime() {
                        return utime;
                    }

                    public void setUtime(String utime) {
                        this.utime = utime;
                    }

                    public int getVip_label() {
                        return vip_label;
                    }

                    public void setVip_label(int vip_label) {
                        this.vip_label = vip_label;
                    }

                    public List<CommentsBeanXXX> getComments() {
                        return comments;
                    }

                    public void setComments(List<CommentsBeanXXX> comments) {
                        this.comments = comments;
                    }

                    public List<ConsumptionDetailsBeanX> getConsumptionDetails() {
                        return consumptionDetails;
                    }

                    public void setConsumptionDetails(List<ConsumptionDetailsBeanX> consumptionDetails) {
                        this.consumptionDetails = consumptionDetails;
                    }

                    public List<ImageListBeanXXXXXXX> getImageList() {
                        return imageList;
                    }

                    public void setImageList(List<ImageListBeanXXXXXXX> imageList) {
                        this.imageList = imageList;
                    }

                    /**
                     * Mother-side category record. Its classifys list holds the empty
                     * ClassifysBeanX.
                     */
                    public static class ClassifyBeanX implements Serializable {

                        private String classifyName;
                        private int classifyType;
                        private int classify_id;
                        private String ctime;
                        private int fid;
                        private int sort_no;
                        private List<ClassifysBeanX> classifys;

                        public String getClassifyName() {
                            return classifyName;
                        }

                        public void setClassifyName(String classifyName) {
                            this.classifyName = classifyName;
                        }

                        public int getClassifyType() {
                            return classifyType;
                        }

                        public void setClassifyType(int classifyType) {
                            this.classifyType = classifyType;
                        }

                        public int getClassify_id() {
                            return classify_id;
                        }

                        public void setClassify_id(int classify_id) {
                            this.classify_id = classify_id;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public int getFid() {
                            return fid;
                        }

                        public void setFid(int fid) {
                            this.fid = fid;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }

                        public List<ClassifysBeanX> getClassifys() {
                            return classifys;
                        }

                        public void setClassifys(List<ClassifysBeanX> classifys) {
                            this.classifys = classifys;
                        }

                        /**
                         * Empty element type for ClassifyBeanX.classifys.
                         */
                        public static class ClassifysBeanX implements Serializable {}
                    }

                    /**
                     * Empty image type for the mother-side course image.
                     */
                    public static class ImageBeanXXXXXXXXXXXX implements Serializable {}

                    /**
                     * Empty user type for the mother-side course.
                     */
                    public static class UserBeanXX implements Serializable {}

                    /**
                     * Mother-side comment. Its user and nested comments are empty types, so only
                     * its own scalar fields carry data.
                     */
                    public static class CommentsBeanXXX implements Serializable {

                        private int comment_id;
                        private String content;
                        private String ctime;
                        /**
                         * int with no range check; any value is stored.
                         */
                        private int fewStars;
                        private int fid;
                        private UserBeanXXX user;
                        private List<CommentsBeanXX> comments;

                        public int getComment_id() {
                            return comment_id;
                        }

                        public void setComment_id(int comment_id) {
                            this.comment_id = comment_id;
                        }

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public int getFewStars() {
                            return fewStars;
                        }

                        public void setFewStars(int fewStars) {
                            this.fewStars = fewStars;
                        }

                        public int getFid() {
                            return fid;
                        }

                        public void setFid(int fid) {
                            this.fid = fid;
                        }

                        public UserBeanXXX getUser() {
                            return user;
                        }

                        public void setUser(UserBeanXXX user) {
                            this.user = user;
                        }

                        public List<CommentsBeanXX> getComments() {
                            return comments;
                        }

                        public void setComments(List<CommentsBeanXX> comments) {
                            this.comments = comments;
                        }

                        /**
                         * Empty user type for a mother-side comment.
                         */
                        public static class UserBeanXXX implements Serializable {}

                        /**
                         * Empty element type for the nested mother-side comment list.
                         */
                        public static class CommentsBeanXX implements Serializable {}
                    }

                    /**
                     * Mother-side consumption item. Its courses_id is not checked against the
                     * enclosing course.
                     */
                    public static class ConsumptionDetailsBeanX implements Serializable {

                        private String content;
                        private int coursesDetail_id;
                        private int courses_id;
                        private String ctime;
                        /**
                         * Stored as given, with no unit defined and no check against progress.
                         */
                        private int duration;
                        private FileBeanXXX file;
                        private int progress;
                        private String progressShow;
                        private int sort_no;
                        private String title;

                        public String getContent() {
                            return content;
                        }

                        public void setContent(String content) {
                            this.content = content;
                        }

                        public int getCoursesDetail_id() {
                            return coursesDetail_id;
                        }

                        public void setCoursesDetail_id(int coursesDetail_id) {
                            this.coursesDetail_id = coursesDetail_id;
                        }

                        public int getCourses_id() {
                            return courses_id;
                        }

                        public void setCourses_id(int courses_id) {
                            this.courses_id = courses_id;
                        }

                        public String getCtime() {
                            return ctime;
                        }

                        public void setCtime(String ctime) {
                            this.ctime = ctime;
                        }

                        public int getDuration() {
                            return duration;
                        }

                        public void setDuration(int duration) {
                            this.duration = duration;
                        }

                        public FileBeanXXX getFile() {
                            return file;
                        }

                        public void setFile(FileBeanXXX file) {
                            this.file = file;
                        }

                        public int getProgress() {
                            return progress;
                        }

                        public void setProgress(int progress) {
                            this.progress = progress;
                        }

                        public String getProgressShow() {
                            return progressShow;
                        }

                        public void setProgressShow(String progressShow) {
                            this.progressShow = progressShow;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }

                        /**
                         * File for a mother-side consumption item.
                         */
                        public static class FileBeanXXX implements Serializable {

                            private int file_id;
                            private String filetype_name;
                            private String grade_code;
                            private String path;
                            private int sort_no;

                            public int getFile_id() {
                                return file_id;
                            }

                            public void setFile_id(int file_id) {
                                this.file_id = file_id;
                            }

                            public String getFiletype_name() {
                                return filetype_name;
                            }

                            public void setFiletype_name(String filetype_name) {
                                this.filetype_name = filetype_name;
                            }

                            public String getGrade_code() {
                                return grade_code;
                            }

                            public void setGrade_code(String grade_code) {
                                this.grade_code = grade_code;
                            }

                            public String getPath() {
                                return path;
                            }

                            public void setPath(String path) {
                                this.path = path;
                            }

                            public int getSort_no() {
                                return sort_no;
                            }

                            public void setSort_no(int sort_no) {
                                this.sort_no = sort_no;
                            }
                        }
                    }

                    /**
                     * Element of the mother-side course imageList, the only course-level image
                     * type on this side with fields.
                     */
                    public static class ImageListBeanXXXXXXX implements Serializable {

                        private int file_id;
                        private String filetype_name;
                        private String grade_code;
                        private String path;
                        private int sort_no;

                        public int getFile_id() {
                            return file_id;
                        }

                        public void setFile_id(int file_id) {
                            this.file_id = file_id;
                        }

                        public String getFiletype_name() {
                            return filetype_name;
                        }

                        public void setFiletype_name(String filetype_name) {
                            this.filetype_name = filetype_name;
                        }

                        public String getGrade_code() {
                            return grade_code;
                        }

                        public void setGrade_code(String grade_code) {
                            this.grade_code = grade_code;
                        }

                        public String getPath() {
                            return path;
                        }

                        public void setPath(String path) {
                            this.path = path;
                        }

                        public int getSort_no() {
                            return sort_no;
                        }

                        public void setSort_no(int sort_no) {
                            this.sort_no = sort_no;
                        }
                    }
                }
            }
        }

        /**
         * The mother's own grade, separate from the GradeBeanXX on her business record.
         */
        public static class GradeBeanXXX implements Serializable {

            private String ctime;
            private String description;
            private int grade_id;
            private String grade_name;
            private int sort_no;
            private String utime;
            private List<String> userRole;

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }

            public int getSort_no() {
                return sort_no;
            }

            public void setSort_no(int sort_no) {
                this.sort_no = sort_no;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            public List<String> getUserRole() {
                return userRole;
            }

            public void setUserRole(List<String> userRole) {
                this.userRole = userRole;
            }
        }

        /**
         * Mother's profile details with the same fields as UserdtlBean, built from AreaBeanXXX and
         * ImageBeanXXXXXXXXXXXXX.
         */
        public static class UserdtlBeanX implements Serializable {

            private AreaBeanXXX area;
            /**
             * A String, not parsed here, so any text is accepted.
             */
            private String birthday;
            private String ctime;
            private ImageBeanXXXXXXXXXXXXX image;
            private int integral;
            private String profession;
            private String referee;
            private String resume;
            /**
             * int defaulting to 0; this class maps no values to labels.
             */
            private int sex;
            private int userdtl_id;
            private String utime;

            public AreaBeanXXX getArea() {
                return area;
            }

            public void setArea(AreaBeanXXX area) {
                this.area = area;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public ImageBeanXXXXXXXXXXXXX getImage() {
                return image;
            }

            public void setImage(ImageBeanXXXXXXXXXXXXX image) {
                this.image = image;
            }

            public int getIntegral() {
                return integral;
            }

            public void setIntegral(int integral) {
                this.integral = integral;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getReferee() {
                return referee;
            }

            public void setReferee(String referee) {
                this.referee = referee;
            }

            public String getResume() {
                return resume;
            }

            public void setResume(String resume) {
                this.resume = resume;
            }

            public int getSex() {
                return sex;
            }

            public void setSex(int sex) {
                this.sex = sex;
            }

            public int getUserdtl_id() {
                return userdtl_id;
            }

            public void setUserdtl_id(int userdtl_id) {
                this.userdtl_id = userdtl_id;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            /**
             * Area for the mother's profile. Its areas list holds the empty AreasBeanXXX type.
             */
            public static class AreaBeanXXX implements Serializable {

                private int area_id;
                private String area_name;
                private String ctime;
                private int fid;
                private int grade;
                private String utime;
                private List<AreasBeanXXX> areas;

                public int getArea_id() {
                    return area_id;
                }

                public void setArea_id(int area_id) {
                    this.area_id = area_id;
                }

                public String getArea_name() {
                    return area_name;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public int getFid() {
                    return fid;
                }

                public void setFid(int fid) {
                    this.fid = fid;
                }

                public int getGrade() {
                    return grade;
                }

                public void setGrade(int grade) {
                    this.grade = grade;
                }

                public String getUtime() {
                    return utime;
                }

                public void setUtime(String utime) {
                    this.utime = utime;
                }

                public List<AreasBeanXXX> getAreas() {
                    return areas;
                }

                public void setAreas(List<AreasBeanXXX> areas) {
                    this.areas = areas;
                }

                /**
                 * No fields, so only the size of the containing list is readable.
                 */
                public static class AreasBeanXXX implements Serializable {}
            }

            /**
             * Image for the mother's profile details.
             */
            public static class ImageBeanXXXXXXXXXXXXX implements Serializable {

                private int file_id;
                private String filetype_name;
                private String grade_code;
                private String path;
                private int sort_no;

                public int getFile_id() {
                    return file_id;
                }

                public void setFile_id(int file_id) {
                    this.file_id = file_id;
                }

                public String getFiletype_name() {
                    return filetype_name;
                }

                public void setFiletype_name(String filetype_name) {
                    this.filetype_name = filetype_name;
                }

                public String getGrade_code() {
                    return grade_code;
                }

                public void setGrade_code(String grade_code) {
                    this.grade_code = grade_code;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public int getSort_no() {
                    return sort_no;
                }

                public void setSort_no(int sort_no) {
                    this.sort_no = sort_no;
                }
            }
        }

    }

    /**
     * Entry of the root's imprintingList, with an int id, text, a String timestamp and one image.
     * Entries are not sorted by ctime or id here, so the list order is the order the caller built
     * it in.
     */
    public static class ImprintingListBean implements Serializable {

        /**
         * Starts at 0. Because equals is not overridden, two entries with the same id stay
         * distinct in a list and in a HashSet.
         */
        private int babyImprinting_id;
        private String content;
        /**
         * Kept as an unparsed String, like the other timestamps here.
         */
        private String ctime;
        /**
         * Null until set, so getImage().getPath() on a fresh entry throws NullPointerException.
         */
        private ImageBeanXXXXXXXXXXXXXX image;

        public int getBabyImprinting_id() {
            return babyImprinting_id;
        }

        public void setBabyImprinting_id(int babyImprinting_id) {
            this.babyImprinting_id = babyImprinting_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public ImageBeanXXXXXXXXXXXXXX getImage() {
            return image;
        }

        public void setImage(ImageBeanXXXXXXXXXXXXXX image) {
            this.image = image;
        }

        /**
         * Five-field image for an imprinting entry. It is separate from every other image type
         * here, so an image from a parent record must be copied field by field to be stored in an
         * entry.
         */
        public static class ImageBeanXXXXXXXXXXXXXX implements Serializable {

            private int file_id;
            private String filetype_name;
            private String grade_code;
            private String path;
            private int sort_no;

            public int getFile_id() {
                return file_id;
            }

            public void setFile_id(int file_id) {
                this.file_id = file_id;
            }

            public String getFiletype_name() {
                return filetype_name;
            }

            public void setFiletype_name(String filetype_name) {
                this.filetype_name = filetype_name;
            }

            public String getGrade_code() {
                return grade_code;
            }

            public void setGrade_code(String grade_code) {
                this.grade_code = grade_code;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getSort_no() {
                return sort_no;
            }

            public void setSort_no(int sort_no) {
                this.sort_no = sort_no;
            }
        }
    }
}
