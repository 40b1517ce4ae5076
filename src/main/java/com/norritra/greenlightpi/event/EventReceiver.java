/*
 * Callback that EventUtil invokes with each published event, of any subtype.
 */
package com.norritra.greenlightpi.event;

public interface EventReceiver {
    void onEvent(BaseEvent event);
}
