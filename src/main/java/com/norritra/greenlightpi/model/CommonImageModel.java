/*
 * Describes one image file as a general-purpose record: file id, path, grade code, sort number,
 * file type id and file type name. It is Serializable, and with no equals or hashCode, two
 * instances compare by identity.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * 公用的图片实体
 */

public class CommonImageModel  implements Serializable {
    private int file_id;
    private String path;
    private String grade_code;
    /**
     * sort_no is an int that stays 0 until set.
     */
    private int sort_no;
    private int filetype_id;
    private String filetype_name;

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGrade_code() {
        return grade_code;
    }

    public void setGrade_code(String grade_code) {
        this.grade_code = grade_code;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public int getFiletype_id() {
        return filetype_id;
    }

    public void setFiletype_id(int filetype_id) {
        this.filetype_id = filetype_id;
    }

    public String getFiletype_name() {
        return filetype_name;
    }

    public void setFiletype_name(String filetype_name) {
        this.filetype_name = filetype_name;
    }
}
