package com.norritra.greenlightpi.event.subevent;

import com.norritra.greenlightpi.event.BaseEvent;

/**
 * 定位监听
 * 广播
 *
 */

public class OnLocationChangedEvent extends BaseEvent {
    /**
     * 注册监听以在定位信息改变时做出响应
     */
}
