/*
 * Field-less event published to tell receivers the followed list changed.
 */
package com.norritra.greenlightpi.event.subevent;

import com.norritra.greenlightpi.event.BaseEvent;

public class FollowedListChangedEvent extends BaseEvent {

    /*
    * 当关注列表变化时，通知订阅者
    * */

    public FollowedListChangedEvent() {

    }
}
