/*
 * Event carrying the StoreModel that was checked, passed by reference to each receiver.
 */
package com.norritra.greenlightpi.event.subevent;

import com.norritra.greenlightpi.event.BaseEvent;
import com.norritra.greenlightpi.model.StoreModel;

public class OnStoreCheckedEvent extends BaseEvent{

    public StoreModel storeModel;

    public OnStoreCheckedEvent(StoreModel storeModel) {
        this.storeModel = storeModel;
    }
}
