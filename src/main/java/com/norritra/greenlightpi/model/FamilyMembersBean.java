/*
 * Holds one member: picture path, name, relation note and user id, plus a public flag that a
 * screen toggles.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;

/**
 * A member of a family group.
 */
public class FamilyMembersBean implements Serializable {

    private String imagePath;
    private String name;
    private String relationRemark;
    private int userId;
    /**
     * Public with no accessors and false by default; it is not transient, so a serialized copy
     * keeps its checked state.
     */
    public boolean isCheck; //local

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationRemark() {
        return relationRemark;
    }

    public void setRelationRemark(String relationRemark) {
        this.relationRemark = relationRemark;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
