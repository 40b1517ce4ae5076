/*
 * Holds the header of an author page, its counts and follow flag, plus the article list. Because
 * GetBookModel and GetCoachModel extend it, any field added, removed or renamed here changes what
 * they read as well.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Author page of a writer (api/PersonalCenterApi/GetArticleUser). GetBookModel and GetCoachModel are the
 * same page with another list of works, so they extend this class.
 */
public class BigVModel {

    private String imagePath;
    /**
     * Spelled nikeName; keep that spelling, as the class carries no other mapping to the key of
     * the answer.
     */
    private String nikeName;
    /**
     * Stays 0 when the answer leaves it out, so a missing flag reads the same as not followed.
     */
    private int isFollow; //0 未关注, 1 已关注
    private String label;
    /**
     * Counts are stored as sent; worksCount is never derived from the size of articleList, so the
     * two can differ.
     */
    private int fansCount;
    private int worksCount;
    private String resume;
    /**
     * Null when the answer leaves the list out; check before iterating.
     */
    private List<ArticleListBean> articleList;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getWorksCount() {
        return worksCount;
    }

    public void setWorksCount(int worksCount) {
        this.worksCount = worksCount;
    }

    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public void setArticleList(List<ArticleListBean> articleList) {
        this.articleList = articleList;
    }
}
