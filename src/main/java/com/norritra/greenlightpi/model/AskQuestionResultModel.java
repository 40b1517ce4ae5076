/*
 * Holds one question-and-answer entry: its id, title and content, counts of answers, collections,
 * likes and reads, an audit status, an is_collect flag, a ctime string and a list of images. The
 * nested ImagelistBean describes each image by file id, path, grade code, sort number and file
 * type name. Neither class is Serializable, unlike CommonImageModel.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * 问答相关实体
 */

public class AskQuestionResultModel {

    private int answers_id;
    private String title;
    private String content;
    /**
     * The counts are plain ints and stay 0 until set.
     */
    private int answer_number;
    private int collect_number;
    private int like_number;
    /**
     * Typed as Object, so any value can be stored and readers must check its runtime type before
     * use.
     */
    private Object comment;
    private int read_count;
    private int audit_status;
    private int is_collect;
    private String ctime;
    /**
     * Null until set; the getter and setter pass the same list reference rather than a copy.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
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

    public Object getComment() {
        return comment;
    }

    public void setComment(Object comment) {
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
     * Has the same fields as CommonImageModel apart from filetype_id, and is not Serializable.
     */
    public static class ImagelistBean {

        private int file_id;
        private String path;
        private String grade_code;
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
