/*
 * Holds one family with its id, name, a user id and the member list; it can be written out whole
 * by Java serialization, which works because FamilyMembersBean is serializable too.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * A family group (api/FamilyApi/GetFamilyMember).
 */
public class FamilyMemberModel implements Serializable {

    private int familyId;
    private String familyName;
    private int userId;
    /**
     * Null when the answer leaves the list out.
     */
    private List<FamilyMembersBean> familyMembers;
    /**
     * Public with no accessors and never set here; whoever builds the list sets it, and it stays
     * false otherwise.
     */
    public boolean isMe; //local: the family was created by the current user

    public int getFamilyId() {
        return familyId;
    }

    public void setFamilyId(int familyId) {
        this.familyId = familyId;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<FamilyMembersBean> getFamilyMembers() {
        return familyMembers;
    }

    public void setFamilyMembers(List<FamilyMembersBean> familyMembers) {
        this.familyMembers = familyMembers;
    }
}
