/*
 * Holds one article card of an author page: its id, title, summary and cover path, all kept as
 * they arrive.
 */
package com.norritra.greenlightpi.model;

/**
 * An article of an author page (api/PersonalCenterApi/GetArticlePage, BigVModel.articleList).
 */
public class ArticleListBean {

    /**
     * An int that stays 0 when the answer has no id.
     */
    private int article_id;
    private String title;
    private String summarize;
    /**
     * A path string as sent; nothing here turns it into a full address or checks that it is set,
     * so it can be null.
     */
    private String imagePath;

    public int getArticle_id() {
        return article_id;
    }

    public void setArticle_id(int article_id) {
        this.article_id = article_id;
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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
