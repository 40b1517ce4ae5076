/*
 * Extends BigVModel with a list of FInstructorModel entries as the coach's courses; it adds no
 * other state or logic.
 */
package com.norritra.greenlightpi.model;

import java.util.List;

/**
 * Author page of a coach (api/PersonalCenterApi/GetCoachUser).
 */
public class GetCoachModel extends BigVModel {

    private List<FInstructorModel> coursesList;

    public List<FInstructorModel> getCoursesList() {
        return coursesList;
    }

    public void setCoursesList(List<FInstructorModel> coursesList) {
        this.coursesList = coursesList;
    }
}
