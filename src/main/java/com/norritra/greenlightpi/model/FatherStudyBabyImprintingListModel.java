/*
 * Holds two users, me and other, together with a list of imprinting content entries and two int
 * flags. getTodayHasDataBoolean turns one of those flags into a boolean. The other flag, isBind,
 * has no such helper and stays a raw number. The class is Serializable.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

public class FatherStudyBabyImprintingListModel implements Serializable {
    private UserModel me;
    private UserModel other;
    private List<BabyImprintingContentListModel> imprintingList;
    /**
     * Kept as a raw int; callers must compare the value themselves.
     */
    private int isBind;//是否绑定
    private int todayHasData;//今天是否已有数据，1 为有

    public UserModel getMe() {
        return me;
    }

    public void setMe(UserModel me) {
        this.me = me;
    }

    public UserModel getOther() {
        return other;
    }

    public void setOther(UserModel other) {
        this.other = other;
    }

    public List<BabyImprintingContentListModel> getImprintingList() {
        return imprintingList;
    }

    public void setImprintingList(List<BabyImprintingContentListModel> imprintingList) {
        this.imprintingList = imprintingList;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public int getTodayHasData() {
        return todayHasData;
    }

    /**
     * True only when the flag is exactly 1, so 0, 2 or any negative value gives false.
     */
    public boolean getTodayHasDataBoolean() {
        return todayHasData == 1;
    }

    public void setTodayHasData(int todayHasData) {
        this.todayHasData = todayHasData;
    }


}
