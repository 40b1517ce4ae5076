/*
 * Holds one file record: an id, a type name, a grade code, a path and a sort number. It is not
 * Serializable and is a separate type from the nested FileBean that has the same fields, so the
 * values must be copied across by hand.
 */
package com.norritra.greenlightpi.model;

public class FilelistBean {

    private int file_id;
    private String filetype_name;
    private String grade_code;
    private String path;
    /**
     * Only stores the number; nothing here orders a list by it.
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
