/*
 * Groups the user, the course and its chapter with the played time into one body for a watch
 * record. Every field is a plain int, so any setter not called leaves 0 in place, never null.
 */
package com.norritra.greenlightpi.model;

/**
 * Request body of api/FamilyCoachApi/AddFcWatchRecord: how long a chapter of a course was played.
 */
public class AddReadModel {

    private int userId;
    private int coursesId;
    private int coursesDetailId;
    /**
     * Whole seconds only; a fractional play position has to be rounded or cut before it is set.
     */
    private int often; //已播放的秒数

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCoursesId() {
        return coursesId;
    }

    public void setCoursesId(int coursesId) {
        this.coursesId = coursesId;
    }

    public int getCoursesDetailId() {
        return coursesDetailId;
    }

    public void setCoursesDetailId(int coursesDetailId) {
        this.coursesDetailId = coursesDetailId;
    }

    public int getOften() {
        return often;
    }

    public void setOften(int often) {
        this.often = often;
    }
}
