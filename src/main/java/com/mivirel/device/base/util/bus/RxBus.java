package com.mivirel.device.base.util.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's one event bus: what is posted is heard by every subscriber of its type, whichever
 * accessor either side used.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    /**
     * Serialized so posts from several threads reach subscribers one at a time. PublishSubject
     * replays nothing: subscribers get only events posted after they subscribe.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType matches by instanceof, so subclasses of eventType are delivered too, on the
        // posting thread.
        return bus.ofType(eventType);
    }
}
