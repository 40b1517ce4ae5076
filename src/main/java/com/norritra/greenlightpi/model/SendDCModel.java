/*
 * A mutable bean holding an entry id, a type name and a user id, set and read through plain
 * accessors.
 */
package com.norritra.greenlightpi.model;

/**
 * An entry to delete, sent in a list to api/PersonalCenterApi/DeleteCollect and DeleteReadRecord.
 */
public class SendDCModel {

    private int id;
    /**
     * typeName is a free string supplied by the caller alongside the numeric id. It is not checked
     * against any fixed set.
     */
    private String typeName;
    private int userId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
