/*
 * Pairs the two parents, me and other, with one list of records from both of them. Each record
 * carries only the userId of its writer, so telling whose record it is means comparing that id
 * with the two parents.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Growth records of a baby written by both parents (api/FatherStudyApi/GetBabyImprintingList).
 */
public class BabyGrowingModel {

    private UserModel me;
    private UserModel other;
    /**
     * May be null when the answer has no list; treat that the same as an empty one before
     * iterating.
     */
    private List<ImprintingListBean> imprintingList;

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

    public List<ImprintingListBean> getImprintingList() {
        return imprintingList;
    }

    public void setImprintingList(List<ImprintingListBean> imprintingList) {
        this.imprintingList = imprintingList;
    }

    public static class ImprintingListBean {

        private String content;
        private String ctime;
        /**
         * A single picture per record, unlike BabyImprintingContentListModel, which also carries a
         * fileList.
         */
        private CommonImageModel image;
        /**
         * The only link from a record back to its writer; it reads 0 when the answer leaves it
         * out.
         */
        private int userId;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public CommonImageModel getImage() {
            return image;
        }

        public void setImage(CommonImageModel image) {
            this.image = image;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
