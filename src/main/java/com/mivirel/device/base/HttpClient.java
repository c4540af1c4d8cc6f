package com.mivirel.device.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The requests a presenter has running; unsubscribeAll cancels them when the page goes.
 */
public class HttpClient {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void addSubscription(Subscription subscription) {
        add(subscription);
    }

    public void unsubscribeAll() {
        // clear keeps the composite usable: subscriptions added afterwards run rather than being
        // cancelled at once.
        subscriptions.clear();
    }
}
