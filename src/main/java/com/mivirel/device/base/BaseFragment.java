package com.mivirel.device.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivirel.device.base.util.GenericTypes;
import com.mivirel.device.widget.dialog.LoadingDialog;
import com.mivirel.zhihuijia.R;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base tab page, like BaseAppCatActivity: type argument 0 is the presenter, 1 its data source. The
 * hooks a page overrides run in this order once its views exist: initView, initViews, init,
 * initData, initPage.
 */
public abstract class BaseFragment<T extends BasePresenter, E> extends Fragment implements BaseView {

    public T presenter;
    public E model;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void init() {
    }

    protected void initData() {
    }

    protected void initPage() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would add it twice.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Fields are bound against the inflated view, since getView() is still null here;
        // onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter and model are built from this page's type arguments 0 and 1. Either is null
        // when the subclass gives none or it cannot be created.
        presenter = GenericTypes.getInstance(this, 0);
        model = GenericTypes.getInstance(this, 1);
        // attach runs the presenter's onStart before any init hook below, so onStart must not rely
        // on views those hooks set up. A model that is not a BaseApi throws ClassCastException on
        // the cast.
        if (presenter != null) {
            presenter.attach(this, (BaseApi) model);
        }
        initView();
        initViews();
        init();
        initData();
        initPage();
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    /** Each view is wired to this page's onClick, when the page is a click listener. */
    public void setClickListeners(int... ids) {
        for (int id : ids) {
            // getView() is null before onCreateView returns and after the view is destroyed, so
            // call this only while the view exists.
            View view = getView().findViewById(id);
            // Ids missing from the layout are skipped, and a page that is not an OnClickListener
            // gets no listeners at all.
            if (view != null && this instanceof View.OnClickListener) {
                view.setOnClickListener((View.OnClickListener) this);
            }
        }
    }

    public void setTitle(String title) {
        // Only layouts that contain tv_action_title show a title; in others the call does nothing.
        TextView titleTv = (TextView) getView().findViewById(R.id.tv_action_title);
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setTitleRes(int res) {
        setTitle(getString(res));
    }

    /** Writes an icon glyph into the view. */
    public void setIcon(TextView textView, String icon) {
        textView.setText(icon);
    }

    public void setIconText(TextView textView, String icon) {
        setIcon(textView, icon);
    }

    public void setIconFontText(TextView textView, String icon) {
        setIcon(textView, icon);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    @Override
    public void showLoading(String msg) {
        // One dialog is created lazily and reused; each call replaces its message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void stopRefreshing() {
        dismissLoading();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter detaches first, so its requests stop and its view reference is dropped
        // before this page's own subscriptions, dialog and bindings go.
        if (presenter != null) {
            presenter.detach();
        }
        // clear, unlike unsubscribe, leaves the composite usable, so a recreated view can add
        // subscriptions again.
        subscriptions.clear();
        dismissLoading();
        ButterKnife.unbind(this);
    }

    public void addClickListeners(int... ids) {
        setClickListeners(ids);
    }
}
