/*
 * Holds one store content item: its ids, title, body, summary, view count, several int flags, a
 * sort number, a grade code, one display image and a list of images. The class has only plain
 * accessors, with no checks or derived values. It is Serializable.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

public class ContentListBean implements Serializable {

    private int storeContent_id;
    private String title;
    private String content;
    private int store_id;//商家id
    private int reads;//浏览数
    /**
     * Kept as a raw int like is_enable; no method here converts it, so callers compare the number
     * themselves.
     */
    private int is_discuss;
    private int contentType;//内容类型
    private int is_enable;
    private int sort_no;
    private String grade_code;
    /**
     * Stored per item, so items in one list can carry different category ids; nothing here checks
     * them against an enclosing category.
     */
    private int storeContentType_id;//文章分类id
    private String summarize;//文章简述
    /**
     * A single image, kept apart from imageList; setting one does not touch the other.
     */
    private CommonImageModel image;//展示图
    /**
     * The setter keeps the very list it is given, and the getter hands that same list back, so
     * changes made through either reference are seen by the other.
     */
    private List<CommonImageModel> imageList;

    public int getStoreContent_id() {
        return storeContent_id;
    }

    public void setStoreContent_id(int storeContent_id) {
        this.storeContent_id = storeContent_id;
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

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public int getReads() {
        return reads;
    }

    public void setReads(int reads) {
        this.reads = reads;
    }

    public int getIs_discuss() {
        return is_discuss;
    }

    public void setIs_discuss(int is_discuss) {
        this.is_discuss = is_discuss;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public String getGrade_code() {
        return grade_code;
    }

    public void setGrade_code(String grade_code) {
        this.grade_code = grade_code;
    }

    public int getStoreContentType_id() {
        return storeContentType_id;
    }

    public void setStoreContentType_id(int storeContentType_id) {
        this.storeContentType_id = storeContentType_id;
    }

    public String getSummarize() {
        return summarize;
    }

    public void setSummarize(String summarize) {
        this.summarize = summarize;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public List<CommonImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<CommonImageModel> imageList) {
        this.imageList = imageList;
    }
}
