/*
 * Mutable record of one answer entry: its id, title, content, counters for answers, collects,
 * likes and reads, audit and collect flags, a creation time string, and a list of attached images
 * described by the nested ImagelistBean. Accessors store and return values unchanged with no
 * validation, so any counter can hold any int, including a negative one.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class GetMyAnswerModel {

    private int answers_id;
    private String title;
    /**
     * Typed as Object, so any value can be stored here. Readers must check the runtime type before
     * casting, because a wrong cast throws ClassCastException.
     */
    private Object content;
    private int answer_number;
    private int collect_number;
    private int like_number;
    private String comment;
    private int read_count;
    /**
     * Status and flag fields are plain ints rather than booleans or enums. Whatever value is set
     * comes back unchanged, and a bean that was never set reports 0.
     */
    private int audit_status;
    private int is_collect;
    private String ctime;
    /**
     * Held by reference: the getter returns this same list and the setter replaces it without
     * copying. It is null until set.
     */
    private List<ImagelistBean> imagelist;

    public int getAnswers_id() {
        return answers_id;
    }

    public void setAnswers_id(int answers_id) {
        this.answers_id = answers_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public int getAnswer_number() {
        return answer_number;
    }

    public void setAnswer_number(int answer_number) {
        this.answer_number = answer_number;
    }

    public int getCollect_number() {
        return collect_number;
    }

    public void setCollect_number(int collect_number) {
        this.collect_number = collect_number;
    }

    public int getLike_number() {
        return like_number;
    }

    public void setLike_number(int like_number) {
        this.like_number = like_number;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getRead_count() {
        return read_count;
    }

    public void setRead_count(int read_count) {
        this.read_count = read_count;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public List<ImagelistBean> getImagelist() {
        return imagelist;
    }

    public void setImagelist(List<ImagelistBean> imagelist) {
        this.imagelist = imagelist;
    }

    /**
     * Static nested class, so instances need no enclosing GetMyAnswerModel and are created as
     * GetMyAnswerModel.ImagelistBean. Each one describes one image file with its id, path, grade
     * code, sort number and type name.
     */
    public static class ImagelistBean {

        private int file_id;
        private String path;
        private String grade_code;
        /**
         * Only stored here; nothing in these classes sorts imagelist by this value, so any
         * ordering is left to the code that fills or reads the list.
         */
        private int sort_no;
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

        public String getFiletype_name() {
            return filetype_name;
        }

        public void setFiletype_name(String filetype_name) {
            this.filetype_name = filetype_name;
        }
    }
}
