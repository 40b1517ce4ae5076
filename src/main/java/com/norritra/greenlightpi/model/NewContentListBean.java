/*
 * Holds one content card: id, title, summary, image and an age range given by a start and an end
 * value. It implements Serializable, which also needs the image field's type to be serializable.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A content card: a picture book, a toy or an article for an age group.
 */
public class NewContentListBean implements Serializable {

    private int content_id;
    private String title;
    private String summarize;
    private CommonImageModel image;
    /**
     * The two bounds are set separately and never checked against each other, so a start above the
     * end is kept as given; both read 0 when unset.
     */
    private int ageGroupStart;
    private int ageGroupEnd;

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public int getAgeGroupStart() {
        return ageGroupStart;
    }

    public void setAgeGroupStart(int ageGroupStart) {
        this.ageGroupStart = ageGroupStart;
    }

    public int getAgeGroupEnd() {
        return ageGroupEnd;
    }

    public void setAgeGroupEnd(int ageGroupEnd) {
        this.ageGroupEnd = ageGroupEnd;
    }
}
