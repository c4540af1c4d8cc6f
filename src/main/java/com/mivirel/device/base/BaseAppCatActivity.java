package com.mivirel.device.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mivirel.device.base.util.GenericTypes;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.widget.dialog.LoadingDialog;
import com.mivirel.zhihuijia.R;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base screen. Type argument 0 is created as the presenter and type argument 1 as its data source;
 * a screen that is a BaseView is attached to the presenter before its init hooks run. The hooks a
 * screen overrides run in this order: initView, initViews, init, initTitleBar, initData, initPage,
 * initListeners.
 */
public abstract class BaseAppCatActivity<T extends BasePresenter, E> extends AppCompatActivity implements BaseView {

    public T presenter;
    public E model;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private LoadingDialog loadingDialog;
    private Toolbar toolbar;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void init() {
    }

    protected void initTitleBar() {
    }

    protected void initData() {
    }

    protected void initPage() {
    }

    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes before binding, and binding before the presenter, so every hook below
        // sees bound views and an attached presenter.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        attachView();
        initView();
        initViews();
        init();
        initTitleBar();
        initData();
        initPage();
        initListeners();
    }

    public void initPresenter() {
        if (presenter == null) {
            // Indexes 0 and 1 are the class's type arguments T and E. A presenter set before
            // onCreate is kept, and then no model is created here.
            presenter = GenericTypes.getInstance(this, 0);
            model = GenericTypes.getInstance(this, 1);
        }
    }

    public void attachView() {
        // The null view check stops a second attach.
        if (presenter != null && presenter.view == null) {
            // E has no bound. Type argument 1 must implement BaseApi, or this cast throws
            // ClassCastException.
            presenter.attach(this, (BaseApi) model);
        }
    }

    public void addSubscription(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void initToolbar() {
        // The layout must contain R.id.toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Throws if the theme already supplies an action bar.
        setSupportActionBar(toolbar);
        // The title is written to tv_action_title instead of the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /** The toolbar's back arrow closes the screen. */
    public void showBackButton() {
        if (toolbar == null) {
            // Creates the toolbar on first use, so the back button can be added without calling
            // initToolbar first.
            initToolbar();
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first so it does not stay open over the screen below.
                KeyboardUtils.hideKeyboard(BaseAppCatActivity.this);
                finish();
            }
        });
    }

    public void initBackButton() {
        showBackButton();
    }

    /** The status bar takes the app's colour. */
    public void initStatusBar() {
        // Window.setStatusBarColor needs API 21 or later.
        getWindow().setStatusBarColor(getResources().getColor(R.color.action_color));
    }

    public void setTitleText(String title) {
        TextView titleTv = (TextView) findViewById(R.id.tv_action_title);
        // Layouts without a title view are skipped without error.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void setTitleText(int res) {
        setTitleText(getString(res));
    }

    public void setTitleRes(int res) {
        setTitleText(getString(res));
    }

    public void setPageTitleRes(int res) {
        setTitleText(getString(res));
    }

    /** Each view is wired to this screen's onClick, when the screen is a click listener. */
    public void setClickViews(int[] ids) {
        for (int id : ids) {
            View view = findViewById(id);
            // Ids missing from the layout are skipped. Nothing is wired unless the screen
            // implements View.OnClickListener.
            if (view != null && this instanceof View.OnClickListener) {
                view.setOnClickListener((View.OnClickListener) this);
            }
        }
    }

    public void setOnClickListeners(int... ids) {
        setClickViews(ids);
    }

    public void setClickListeners(int[] ids) {
        setClickViews(ids);
    }

    public void registerClicks(int[] ids) {
        setClickViews(ids);
    }

    public void setupToolbar() {
        initToolbar();
    }

    public void setupTitleBar() {
        initToolbar();
    }

    /** A confirm button at the toolbar's end. */
    public void setRightClickListener(View.OnClickListener listener) {
        // The toolbar must already exist through initToolbar or showBackButton, since it is used
        // below without a check.
        TextView button = new TextView(this);
        button.setText(R.string.sure);
        button.setTextColor(getResources().getColor(R.color.white));
        // Padding is in pixels, not dp.
        button.setPadding(24, 0, 24, 0);
        button.setOnClickListener(listener);
        toolbar.addView(button, new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.MATCH_PARENT, Gravity.END));
    }

    /** Writes an icon glyph into the view. */
    public void setIconFont(TextView textView, String icon) {
        textView.setText(icon);
    }

    public void setIconText(TextView textView, String icon) {
        setIconFont(textView, icon);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading(String msg) {
        // One dialog is made and reused, so repeated calls only change its text.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
        // Hides the loading dialog. Screens with a refresh view override these two methods.
        hideLoading();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // The presenter is detached so late results do not reach a destroyed screen.
            presenter.detach();
        }
        // A CompositeSubscription that has been unsubscribed also unsubscribes anything added to
        // it later.
        subscriptions.unsubscribe();
        // The dialog is dismissed together with the screen so its window is not left behind.
        hideLoading();
        ButterKnife.unbind(this);
    }

    public void registerClickViews(int[] ids) {
        setClickViews(ids);
    }

    public void setOnClickViews(int[] ids) {
        setClickViews(ids);
    }

    public void addClickListeners(int... ids) {
        setClickViews(ids);
    }

    public void setOnClickListenersById(int... ids) {
        setClickViews(ids);
    }

    public void enableBackFinish() {
        showBackButton();
    }

    public void showBackIcon() {
        showBackButton();
    }

    public void showBackNavigation() {
        showBackButton();
    }

    public void setBackNavigation() {
        showBackButton();
    }

    public void initNavigation() {
        showBackButton();
    }

    public void enableBackButton() {
        showBackButton();
    }

    /** The toolbar's back arrow does what the listener says instead of closing the screen. */
    public void setBackClickListener(View.OnClickListener listener) {
        // showBackButton first installs the closing listener. The given one then replaces it.
        showBackButton();
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void setToolbarTitle(int res) {
        setTitleText(res);
    }

    public void setToolbarTitleRes(int res) {
        setTitleText(res);
    }

    public void setAppTitle(int res) {
        setTitleText(res);
    }

    public void setPageTitle(String title) {
        setTitleText(title);
    }

    /** No swipe-back gesture comes with the app: pages close with the back arrow or key. */
    public void setSwipeBackEnable() {
    }

    public void setStatusBarTranslucentAndLightContentCompat() {
        initStatusBar();
    }

    public void showLoadingDialog(String msg) {
        showLoading(msg);
    }

    public void dismissLoadingDialog() {
        dismissLoading();
    }
}
