/*
 * Holds one collected entry with its kind as a string and a picture; isCheck is public with no
 * accessors, so a list screen sets it directly while entries are picked.
 */
package com.norritra.greenlightpi.model;

/**
 * An entry of the collection.
 */
public class CollectListBean {

    private String title;
    /**
     * Unlike the browse kinds, these words lack the course kind; compare with equals, as null
     * matches none.
     */
    private String collectModularType; //article, questions, storeContent, store, pictureBook
    private CommonImageModel image;
    public boolean isCheck; //local: chosen for deletion

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCollectModularType() {
        return collectModularType;
    }

    public void setCollectModularType(String collectModularType) {
        this.collectModularType = collectModularType;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }
}
