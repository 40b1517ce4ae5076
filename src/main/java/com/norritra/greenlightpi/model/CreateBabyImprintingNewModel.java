/*
 * Gathers the text, a kind code, a time and the file paths of one new growth record into a request
 * body; nothing here checks that the code fits the files given.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * One growth record sent to api/FatherStudyApi/CreateBabyImprintingNew.
 */
public class CreateBabyImprintingNewModel {

    private String content;
    /**
     * Codes step 1, 2, 4, the same as BabyImprintingContentListModel.contentType; left unset it
     * stays 0.
     */
    private int contentType; //1 图片, 2 视频, 4 文字
    /**
     * A time string set by the caller; no format is enforced here.
     */
    private String ctime;
    /**
     * Plain path strings, while records read back carry CommonImageModel lists; null unless set.
     */
    private List<String> filePath;
    private String imagePath; //视频封面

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

    public List<String> getFilePath() {
        return filePath;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
