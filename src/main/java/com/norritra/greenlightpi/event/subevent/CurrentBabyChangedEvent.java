package com.norritra.greenlightpi.event.subevent;

import com.norritra.greenlightpi.event.BaseEvent;

/**
 * 当前宝宝变换
 *
 */
public class CurrentBabyChangedEvent extends BaseEvent {
}
