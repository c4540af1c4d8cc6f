/*
 * Shows a feedback screen with a text box and a commit button. Pressing commit opens an alert with
 * a success message, and the alert's confirm button closes the screen.
 */
package com.mivirel.device.ui.mine.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

public class FeedbackActivity extends BaseAppCatActivity implements View.OnClickListener{
    @Bind(R.id.et_content)
    EditText contentEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        showBackIcon();
        enableBackFinish();
        // Only tv_commit is registered here, so it is the only id that onClick has to handle.
        registerClickViews(new int[] {R.id.tv_commit});
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.feedback));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_commit:
                // A new dialog is built on each press. finish runs from the dialog's own listener,
                // so the screen stays open until the user confirms.
                new MyAlertDialog(this).build().setMsg(getString(R.string.feedback_success_content)).setPositiveButton(getString(R.string.know), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
                break;
        }
    }
}
