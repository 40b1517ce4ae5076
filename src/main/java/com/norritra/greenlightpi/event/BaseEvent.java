/*
 * Base for app events; publish sends this instance through EventUtil.
 */
package com.norritra.greenlightpi.event;

public class BaseEvent {
    public void publish(){
        EventUtil.publishEvent(this);
    }
}
