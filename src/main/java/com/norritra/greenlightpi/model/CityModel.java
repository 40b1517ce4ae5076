/*
 * Mutable area record with the same scalar fields as AreasBeanX plus a list of AreasBeanX
 * children, which gives a nesting of CityModel, then AreasBeanX, then AreasBean.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class CityModel {

    /**
     * Nothing is initialized here, so the int fields read 0 and the String fields read null until
     * their setters run.
     */
    private int area_id;
    private int fid;
    private String area_name;
    private int grade;
    private int is_enable;
    private String ctime;
    private String utime;
    /**
     * Refers to the top-level AreasBeanX in this package. It is stored and returned by reference,
     * not copied.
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

}
