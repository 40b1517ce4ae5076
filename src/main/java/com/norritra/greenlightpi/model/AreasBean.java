/*
 * Represents an area as a tree node: its id, fid, name, grade, enable flag, ctime and utime
 * strings, and a list of child areas of the same type. The copy constructor builds a second node
 * from an existing one.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

public class AreasBean implements Serializable {
    private int area_id;
    private int fid;
    private String area_name;
    private int grade;
    private int is_enable;
    private String ctime;
    private String utime;

    public AreasBean() {
    }

    /**
     * Child areas, null until set.
     */
    private List<AreasBean> areas;

    public AreasBean(AreasBean b) {
        this.area_id = b.area_id;
        this.fid = b.fid;
        this.area_name = b.area_name;
        this.grade = b.grade;
        this.is_enable = b.is_enable;
        this.ctime = b.ctime;
        this.utime = b.utime;
        // The list reference is shared, not copied, so adding or removing children through either
        // node changes both.
        this.areas = b.areas;
    }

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
