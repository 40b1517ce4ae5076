/*
 * Holds one collected or viewed item: two ids, a title, content, an image, a module type string
 * and a local selection flag, with no logic beyond the accessors.
 */
package com.norritra.greenlightpi.model;

/**
 * An entry of the collection or of the browse history.
 */
public class MyCollectBean {

    /**
     * Kept apart from id, and this class does not decide which of the two a caller needs.
     */
    private int contactId;
    private int id;
    private String title;
    private String content;
    private CommonImageModel image;
    private String modularType; //article, questions, storeContent, store, pictureBook, course, album
    /**
     * A public field without accessors; it starts false for each new instance.
     */
    public boolean isCheck; //local: chosen for deletion

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }
}
