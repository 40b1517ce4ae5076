/*
 * Event carrying channel categories; the constructor copies the given list, so later edits to the
 * caller's list don't reach subscribers.
 */
package com.norritra.greenlightpi.event.subevent;

import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.model.CategoryListBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelChangedEvent extends BaseEvent {

    public List<CategoryListBean> channels = new ArrayList<>();

    public ChannelChangedEvent(List<CategoryListBean> list) {
        channels.addAll(list);
    }
}
