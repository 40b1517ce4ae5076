/*
 * Holds one static list of weakly referenced receivers and hands each published event to every
 * receiver still reachable, so registration alone never keeps a receiver alive.
 */
package com.norritra.greenlightpi.event;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EventUtil {

    private static List<WeakReference<EventReceiver>> mReceivers = new ArrayList<>();

    public static void registerReceiver(EventReceiver receiver){
        mReceivers.add(new WeakReference<EventReceiver>(receiver));
    }

    public static void unregisterReceiver(EventReceiver receiver){
        for (int i = 0; i < mReceivers.size(); i++) {
            WeakReference<EventReceiver> weakReference = mReceivers.get(i);
            if (weakReference.get() == null || weakReference.get() == receiver) {
                mReceivers.remove(i);
                // Steps back so the element shifted into slot i is also checked.
                i -= 1;
            }
        }
    }

    public static void publishEvent(BaseEvent event){
        // Iterates a copy so a receiver may register or unregister inside onEvent.
        for (WeakReference<EventReceiver> weakReference : new ArrayList<>(mReceivers)) {
            if (weakReference.get() != null) {
                weakReference.get().onEvent(event);
            }
        }
    }

}
