package com.mivirel.device.base;

import rx.subscriptions.CompositeSubscription;

/**
 * A presenter: its screen (view), its data source (model, also named repository) and the requests
 * it has running, which are cancelled when the screen goes.
 */
public abstract class BasePresenter<E extends BaseApi, T extends BaseView> {

    public T view;
    public E model;
    public E repository;
    public CompositeSubscription requester = new CompositeSubscription();
    /**
     * Both names refer to one composite, so additions under either name are cancelled by detach.
     */
    public CompositeSubscription subscriptions = requester;

    public abstract void onStart();

    public void attach(T view, E model) {
        this.view = view;
        this.model = model;
        this.repository = model;
        // onStart runs only after view and model are set, so it may use both.
        onStart();
    }

    public void detach() {
        // clear leaves requester usable for requests made after a later attach.
        requester.clear();
        view = null;
    }

    public void showLoading(String msg) {
        // view is null after detach, so these calls then do nothing.
        if (view != null) {
            view.showLoading(msg);
        }
    }

    public void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public void showProgress(String msg) {
        showLoading(msg);
    }

    public void dismissProgress() {
        hideLoading();
    }
}
