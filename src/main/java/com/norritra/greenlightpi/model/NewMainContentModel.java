/*
 * Holds one home-page entry: id, category id, section, content type, title, content and image
 * path, all passed through the accessors unchanged.
 */
package com.norritra.greenlightpi.model;

/**
 * An entry of the home page (api/HomeApi/GetHomeContent).
 */
public class NewMainContentModel {

    private int id;
    private int categoryId;
    /**
     * No range check is made, so values outside 1 to 3 are kept; an unset field reads 0, which is
     * none of them.
     */
    private int section; //1, 2, 3: 首页的栏目
    /**
     * A plain int whose values are neither defined nor checked in this class.
     */
    private int contentType;
    private String title;
    private String content;
    private String imagePath;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
