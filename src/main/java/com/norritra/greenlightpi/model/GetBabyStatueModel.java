/*
 * Pairs a GetBabyInfoModel with a title, content text, a day count and a time string for one daily
 * entry. All values pass through getters and setters unchanged.
 */
package com.norritra.greenlightpi.model;

/**
 * The daily change of a baby (api/RecommendApi/GetEveryDayRed).
 */
public class GetBabyStatueModel {

    private GetBabyInfoModel baby;
    private String content;
    private String title;
    private int days;
    private String time;
    /**
     * A public field with no accessors, read and written directly; it starts false for every new
     * instance.
     */
    public boolean isCheck; //local

    public GetBabyInfoModel getBaby() {
        return baby;
    }

    public void setBaby(GetBabyInfoModel baby) {
        this.baby = baby;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
