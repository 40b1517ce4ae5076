/*
 * Mutable container that pairs a list of area entries with a list of StoreModel entries. The areas
 * form a three-level tree built from nested static classes: AreaListBean holds a list of its own
 * nested AreasBeanX, which holds a list of nested AreasBean. The innermost areas field is an
 * untyped Object, which ends the typed nesting. Each level repeats the same id, name, grade,
 * enable flag and two time-string fields, and every accessor stores and returns values unchanged.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class GetStoreLocaModel {

    /**
     * Both lists are shared by reference with callers and stay null until their setters run.
     */
    private List<AreaListBean> areaList;
    private List<StoreModel> storeListModel;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListBean> areaList) {
        this.areaList = areaList;
    }

    public List<StoreModel> getStoreListModel() {
        return storeListModel;
    }

    public void setStoreListModel(List<StoreModel> storeListModel) {
        this.storeListModel = storeListModel;
    }

    /**
     * Has the same fields as the top-level CityModel but is a separate class, so a CityModel
     * cannot be assigned where an AreaListBean is expected.
     */
    public static class AreaListBean {

        /**
         * As at every level of this tree, int fields read 0 and String fields read null until they
         * are set.
         */
        private int area_id;
        private int fid;
        private String area_name;
        private int grade;
        private int is_enable;
        private String ctime;
        private String utime;
        /**
         * Inside this class the simple name AreasBeanX resolves to the nested
         * GetStoreLocaModel.AreaListBean.AreasBeanX, which shadows the top-level AreasBeanX of
         * this package. A list of the top-level type therefore cannot be passed to setAreas here.
         */
        private List<AreasBeanX> areas;

        public int getArea_id() {
            return area_id;
        }

        public void setArea_id(int area_id) {
            this.area_id = area_id;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public int getIs_enable() {
            return is_enable;
        }

        public void setIs_enable(int is_enable) {
            this.is_enable = is_enable;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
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
         * Middle level of the tree. It is declared static, so it needs no enclosing AreaListBean
         * instance and is named from outside as GetStoreLocaModel.AreaListBean.AreasBeanX.
         */
        public static class AreasBeanX {

            private int area_id;
            private int fid;
            private String area_name;
            private int grade;
            private int is_enable;
            private String ctime;
            private String utime;
            /**
             * AreasBean here means the member class declared just below, which shadows any other
             * AreasBean type in the package.
             */
            private List<AreasBean> areas;

            public int getArea_id() {
                return area_id;
            }

            public void setArea_id(int area_id) {
                this.area_id = area_id;
            }

            public int getFid() {
                return fid;
            }

            public void setFid(int fid) {
                this.fid = fid;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public int getIs_enable() {
                return is_enable;
            }

            public void setIs_enable(int is_enable) {
                this.is_enable = is_enable;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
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
             * Innermost level, with the same scalar fields as its parents.
             */
            public static class AreasBean {

                private int area_id;
                private int fid;
                private String area_name;
                private int grade;
                private int is_enable;
                private String ctime;
                private String utime;
                /**
                 * Declared Object instead of a list, so any deeper children are kept untyped. Code
                 * that reads it must check the runtime type, for example with instanceof List,
                 * before using it.
                 */
                private Object areas;

                public int getArea_id() {
                    return area_id;
                }

                public void setArea_id(int area_id) {
                    this.area_id = area_id;
                }

                public int getFid() {
                    return fid;
                }

                public void setFid(int fid) {
                    this.fid = fid;
                }

                public String getArea_name() {
                    return area_name;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }

                public int getGrade() {
                    return grade;
                }

                public void setGrade(int grade) {
                    this.grade = grade;
                }

                public int getIs_enable() {
                    return is_enable;
                }

                public void setIs_enable(int is_enable) {
                    this.is_enable = is_enable;
                }

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public String getUtime() {
                    return utime;
                }

                public void setUtime(String utime) {
                    this.utime = utime;
                }

                public Object getAreas() {
                    return areas;
                }

                public void setAreas(Object areas) {
                    this.areas = areas;
                }
            }
        }
    }
}
