/*
 * Event that hands receivers the FInstructorModel given at construction, held by reference and not
 * checked for null.
 */
package com.norritra.greenlightpi.event.subevent;

import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.model.FInstructorModel;

public class SubscribeCourseSuccessEvent extends BaseEvent{

    //关注老师成功需要更新课程
    public FInstructorModel bean;

    public SubscribeCourseSuccessEvent(FInstructorModel bean) {
        this.bean = bean;
    }
}
