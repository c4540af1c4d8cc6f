package com.mivirel.device.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Plain base screen: sets the layout, binds its views, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds, since binding looks views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        // initView runs first, so data loaded here finds the views already set up.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding drops the references to the destroyed screen's views.
        ButterKnife.unbind(this);
    }
}
