/*
 * Sends one user with many course ids in one body, so several courses are handled by a single
 * request.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Request body of api/FamilyCoachApi/CancelCollectCoursess and api/FamilyCoachApi/DeleteWatchRecord.
 */
public class CancleModel {

    private int userId;
    /**
     * Left null unless set; fill it before the body is sent.
     */
    private List<Integer> coursesIds;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<Integer> getCoursesIds() {
        return coursesIds;
    }

    public void setCoursesIds(List<Integer> coursesIds) {
        this.coursesIds = coursesIds;
    }
}
