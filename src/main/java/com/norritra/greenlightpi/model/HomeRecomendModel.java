/*
 * Mutable record for one content item: a content type code, article id, title, body, author and
 * user fields, counters, display flags, an article type, a main image, an image list and a comment
 * list. Values are set and read through plain accessors with no validation or copying. Several
 * fields are typed Object, so they accept any value and need a runtime type check before use.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

public class HomeRecomendModel {

    /**
     * An int code with no constants or checks here. An unset bean reports 0, so a real code of 0
     * cannot be told apart from one that was never set.
     */
    private int contentType;
    private int article_id;
    private String title;
    private String content;
    private String author;
    /**
     * This field, like image_id, keydes, photo and commentlist, holds whatever was assigned to it;
     * a cast to the wrong type throws ClassCastException.
     */
    private Object business_brand_name;
    /**
     * Read counter kept as an int. There is no increment method, so it changes only through
     * setReads.
     */
    private int reads;
    /**
     * These flags are plain ints, not booleans. The accessors pass any value through, so callers
     * decide which values count as set.
     */
    private int is_top;
    private int is_hot;
    private int is_discuss;
    private int is_red;
    private int user_id;
    private String user_name;
    private int sort_no;
    private int articletype_id;
    /**
     * Holds the type's own id, fid and name. The articletype_id field above is stored separately,
     * and this class does not keep the two in sync.
     */
    private ArticletypeBean articletype;
    /**
     * image_id and image are independent fields; setting one leaves the other unchanged.
     */
    private Object image_id;
    private CommonImageModel image;
    private int is_enable;
    private String grade_code;
    private Object keydes;
    private Object photo;
    private int iscollect;
    private String utime;
    /**
     * iscollect and likecount are stored values only; nothing here updates likecount when
     * iscollect or any other field changes.
     */
    private int likecount;
    private Object commentlist;
    /**
     * Shared by reference with callers and null until set. It is separate from the single
     * CommonImageModel held in image.
     */
    private List<CommonImageModel> imageList;

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Object getBusiness_brand_name() {
        return business_brand_name;
    }

    public void setBusiness_brand_name(Object business_brand_name) {
        this.business_brand_name = business_brand_name;
    }

    public int getReads() {
        return reads;
    }

    public void setReads(int reads) {
        this.reads = reads;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_discuss() {
        return is_discuss;
    }

    public void setIs_discuss(int is_discuss) {
        this.is_discuss = is_discuss;
    }

    public int getIs_red() {
        return is_red;
    }

    public void setIs_red(int is_red) {
        this.is_red = is_red;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getSort_no() {
        return sort_no;
    }

    public void setSort_no(int sort_no) {
        this.sort_no = sort_no;
    }

    public int getArticletype_id() {
        return articletype_id;
    }

    public void setArticletype_id(int articletype_id) {
        this.articletype_id = articletype_id;
    }

    public ArticletypeBean getArticletype() {
        return articletype;
    }

    public void setArticletype(ArticletypeBean articletype) {
        this.articletype = articletype;
    }

    public Object getImage_id() {
        return image_id;
    }

    public void setImage_id(Object image_id) {
        this.image_id = image_id;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    public String getGrade_code() {
        return grade_code;
    }

    public void setGrade_code(String grade_code) {
        this.grade_code = grade_code;
    }

    public List<CommonImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<CommonImageModel> imageList) {
        this.imageList = imageList;
    }

    public Object getKeydes() {
        return keydes;
    }

    public void setKeydes(Object keydes) {
        this.keydes = keydes;
    }

    public Object getPhoto() {
        return photo;
    }

    public void setPhoto(Object photo) {
        this.photo = photo;
    }

    public int getIscollect() {
        return iscollect;
    }

    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public Object getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(Object commentlist) {
        this.commentlist = commentlist;
    }

    /**
     * Static nested type, usable as HomeRecomendModel.ArticletypeBean with no enclosing instance.
     * It holds a type id, fid and type name behind plain accessors.
     */
    public static class ArticletypeBean {

        private int articletype_id;
        private int fid;
        private String typename;

        public int getArticletype_id() {
            return articletype_id;
        }

        public void setArticletype_id(int articletype_id) {
            this.articletype_id = articletype_id;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }
    }

}
