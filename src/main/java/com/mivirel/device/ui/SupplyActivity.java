/*
 * Collects a nickname and password to complete a registration whose phone number and SMS code
 * arrive as intent extras, which RegisterActivity fills under MOBILE_KEY and CODE_KEY when a code
 * was sent but no password typed. Tapping the next button hands all four values to the presenter's
 * submitForm, and the presenter closes the page through finishPage.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.control.FormContract;
import com.mivirel.device.presenter2.RegisterWithNicknamePresenter;
import com.mivirel.device.remote.RegisterWithNicknameRemote;
import com.mivirel.zhihuijia.R;

public class SupplyActivity extends BaseAppCatActivity<RegisterWithNicknamePresenter, RegisterWithNicknameRemote> implements View.OnClickListener, FormContract.FormView {

    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_pwd)
    TextView pwdTv;
    @Bind(R.id.et_name)
    EditText nameEt;
    @Bind(R.id.et_password)
    EditText passwordEt;

    public static final String MOBILE_KEY = "mobile";
    public static final String CODE_KEY = "code";
    private String mobile;
    private String code;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supply;
    }

    @Override
    protected void initView() {
        initToolbar();
        showBackButton();
        setClickViews(new int[]{R.id.tv_next});
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.supply);
        setIconFont(nameTv, "\ue6d3");
        setIconFont(pwdTv, "\ue606");
        // A missing extra leaves mobile or code null, and that null is what reaches submitForm.
        mobile = getIntent().getStringExtra(MOBILE_KEY);
        code = getIntent().getStringExtra(CODE_KEY);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_next:
                // Name and password are trimmed here; the stored mobile and code are passed as
                // received.
                presenter.submitForm(mobile, code, nameEt.getText().toString().trim(), passwordEt.getText().toString().trim());
                break;
        }
    }

}
