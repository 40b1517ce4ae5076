/*
 * Mutable data holder for one area record with its id fields, name, grade, enable flag, two time
 * strings and a list of child AreasBean entries. Each getter returns its field as stored, and each
 * setter overwrites it without any check.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class AreasBeanX {

    private int area_id;
    private int fid;
    private String area_name;
    private int grade;
    private int is_enable;
    private String ctime;
    private String utime;
    /**
     * Getter and setter share this list reference directly, so changes made through the returned
     * list show up in this bean. It is null until set. Since only java.util.List is imported,
     * AreasBean resolves to the type of that name in this package.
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

}
