/*
 * Holds one browse entry with its kind as a string code and a picture; isCheck is a public field
 * with no accessors, so screens flip it directly.
 */
package com.norritra.greenlightpi.model;

/**
 * An entry of the browse history.
 */
public class BrowseLiseModel {

    private String title;
    /**
     * Compare with equals; any word outside the listed ones, or null, belongs to no known kind.
     */
    private String browseModularType; //article, questions, storeContent, store, pictureBook, 课程
    private CommonImageModel image;
    public boolean isCheck; //local: chosen for deletion

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrowseModularType() {
        return browseModularType;
    }

    public void setBrowseModularType(String browseModularType) {
        this.browseModularType = browseModularType;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }
}
