/*
 * Holds one process-wide event bus. post pushes any object into a shared, serialized publish
 * subject, and subscribers get only the events posted after they subscribe.
 */
package com.norritra.greenlightpi.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private static volatile RxBus mInstance;
    private static final Subject bus;

    private RxBus() {
        bus.throttleFirst(800L, TimeUnit.MILLISECONDS);
    }

    public static RxBus getInstance() {
        RxBus rxBus = mInstance;
        if (mInstance == null) {
            synchronized (com.norritra.greenlightpi.utils.RxBus.class) {
                rxBus = mInstance;
                if (mInstance == null) {
                    rxBus = new RxBus();
                    mInstance = rxBus;
                }
            }
        }

        return rxBus;
    }

    public void post(Object obj) {
        bus.onNext(obj);
    }

    /**
     * ofType filters with an instanceof check, so a listener for a parent class also receives
     * events of its subclasses.
     */
    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    static {
        bus = new SerializedSubject(PublishSubject.create());
    }
}
