/*
 * Holds one course as sent, plus helpers that turn its int and string codes into booleans and one
 * that opens the page for it. isVideoCourse and isAudioCourse read coursesType, isPurchase reads
 * the purchase flag, and isFreeConsumption reads the payment kind; startActivity relies on the
 * first two to choose a page. The object itself is handed to that page, and being Serializable it
 * can be written out whole only if every nested type and whatever value comments holds are
 * serializable too.
 */
package com.norritra.greenlightpi.model;

import android.content.Context;
import com.norritra.greenlightpi.activity.OtherDataActivity;
import com.norritra.greenlightpi.activity.PlayDetailInfoActivity;

import java.io.Serializable;
import java.util.List;

/**
 * A course of a coach: video (coursesType 2) or audio (coursesType 3). Returned by the course lists of
 * api/FamilyCoachApi and api/PersonalCenterApi, and alone by api/FamilyCoachApi/GetCoursesForId.
 */
public class FInstructorModel implements Serializable {

    private int courses_id;
    /**
     * The only input of isVideoCourse, isAudioCourse and startActivity; a missing value reads 0,
     * which is neither.
     */
    private int coursesType; //2 视频, 3 音频
    private String title;
    private String content;
    private String ctime;
    private String progressShow;
    /**
     * isFreeConsumption matches only the exact lowercase word; money, integral or null all count
     * as not free.
     */
    private String consumptionType; //money, integral, free
    private String author;
    private String article_source;
    private CommonImageModel image;
    private List<CommonImageModel> imageList;
    /**
     * A double, so compare or sum it with care for binary rounding; no discount is applied to it
     * here.
     */
    private double price;
    private int score;
    private int studyNumber;
    private int totalNumber;
    private int integral;
    /**
     * discount and integral are stored as sent; price is never recomputed from them here.
     */
    private int discount;
    private int classify_id;
    private StudyBuyModel.ClassifyBean classify;
    /**
     * Typed as Object, so a reader has to check its runtime type before casting it.
     */
    private Object comments;
    private int vip_label;
    /**
     * Stored as an int but also set from a boolean by the second setter; read the yes or no
     * through isPurchase(), which treats only 1 as bought.
     */
    private int isPurchase; //0 未购买, 1 已购买
    private int isCollect;
    private int isScore;
    private List<ConsumptionDetailsBean> consumptionDetails;
    private UserModel user;
    /**
     * Has accessors, unlike the public isCheck fields of other models, so set it through
     * setIscheck.
     */
    private boolean ischeck; //local: chosen in a list

    public int getCourses_id() {
        return courses_id;
    }

    public void setCourses_id(int courses_id) {
        this.courses_id = courses_id;
    }

    public int getCoursesType() {
        return coursesType;
    }

    public void setCoursesType(int coursesType) {
        this.coursesType = coursesType;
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

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getProgressShow() {
        return progressShow;
    }

    public void setProgressShow(String progressShow) {
        this.progressShow = progressShow;
    }

    public String getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getArticle_source() {
        return article_source;
    }

    public void setArticle_source(String article_source) {
        this.article_source = article_source;
    }

    public CommonImageModel getImage() {
        return image;
    }

    public void setImage(CommonImageModel image) {
        this.image = image;
    }

    public List<CommonImageModel> getImageList() {
        return imageList;
    }

    public void setImageList(List<CommonImageModel> imageList) {
        this.imageList = imageList;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStudyNumber() {
        return studyNumber;
    }

    public void setStudyNumber(int studyNumber) {
        this.studyNumber = studyNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getClassify_id() {
        return classify_id;
    }

    public void setClassify_id(int classify_id) {
        this.classify_id = classify_id;
    }

    public StudyBuyModel.ClassifyBean getClassify() {
        return classify;
    }

    public void setClassify(StudyBuyModel.ClassifyBean classify) {
        this.classify = classify;
    }

    public Object getComments() {
        return comments;
    }

    public void setComments(Object comments) {
        this.comments = comments;
    }

    public int getVip_label() {
        return vip_label;
    }

    public void setVip_label(int vip_label) {
        this.vip_label = vip_label;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsScore() {
        return isScore;
    }

    public void setIsScore(int isScore) {
        this.isScore = isScore;
    }

    public List<ConsumptionDetailsBean> getConsumptionDetails() {
        return consumptionDetails;
    }

    public void setConsumptionDetails(List<ConsumptionDetailsBean> consumptionDetails) {
        this.consumptionDetails = consumptionDetails;
    }

    public UserModel getUser() {
        return user;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Overloads setIsPurchase(int): true stores 1 and false stores 0, keeping the int within the
     * two values isPurchase() expects.
     */
    public void setIsPurchase(boolean isPurchase) {
        this.isPurchase = isPurchase ? 1 : 0;
    }

    /**
     * True only for exactly 1; a value such as 2 set through the int setter, or a missing flag
     * read as 0, both give false.
     */
    public boolean isPurchase() {
        return isPurchase == 1;
    }

    /**
     * Calls equals on the literal, so a null consumptionType returns false instead of throwing.
     */
    public boolean isFreeConsumption() {
        return "free".equals(consumptionType);
    }

    /**
     * Example: coursesType 2 gives true here and false in isAudioCourse; 3 gives the reverse; 0
     * gives false in both.
     */
    public boolean isVideoCourse() {
        return coursesType == 2;
    }

    public boolean isAudioCourse() {
        return coursesType == 3;
    }

    /**
     * Opens the page of the course: the video page for a video course, the audio page for an audio
     * course. Other types open nothing.
     */
    public void startActivity(Context context) {
        // The branches exclude each other since one int cannot equal both 2 and 3; a course of any
        // other type makes this return without opening a page or reporting it.
        if (isVideoCourse()) {
            PlayDetailInfoActivity.startActivity(context, this);
        } else if (isAudioCourse()) {
            OtherDataActivity.startActivity(context, this);
        }
    }
}
