/*
 * Holds one growth record with its writer's name and photo inline, so it stands alone without a
 * separate pair of parents. Text, a single image and a list of files sit side by side, with
 * contentType as an int code for the kind of record. Being Serializable, a record can be written
 * out whole only if CommonImageModel is serializable too.
 */
package com.norritra.greenlightpi.model;

import java.io.Serializable;
import java.util.List;

/**
 * One growth record of a baby, an entry of FatherStudyBabyImprintingListModel.imprintingList.
 */
public class BabyImprintingContentListModel implements Serializable {

    private String content;
    /**
     * Values step 1, 2, 4 rather than 1, 2, 3; a missing code reads 0, which is none of them, so a
     * switch over it needs a default.
     */
    private int contentType; //1 图片, 2 视频, 4 文字
    private String ctime;
    /**
     * Null when the answer has no files; check before reading its size.
     */
    private List<CommonImageModel> fileList;
    private CommonImageModel image;
    private String nickName;
    private String photoPath;
    /**
     * Snake-case id, unlike the userId of BabyGrowingModel.ImprintingListBean, so the two record
     * classes are read differently.
     */
    private int user_id;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public List<CommonImageModel> getFileList() {
        return fileList;
    }

    public void setFileList(List<CommonImageModel> fileList) {
        this.fileList = fileList;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
