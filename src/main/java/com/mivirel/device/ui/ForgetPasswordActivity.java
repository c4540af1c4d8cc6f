/*
 * Screen for resetting a forgotten password through a presenter. Tapping the code label asks the
 * presenter to send a reset code. Confirm passes the trimmed phone number, the code, both new
 * passwords and whether a code was requested. As the ResetView, the screen receives startCountdown
 * when a code is sent, which disables the label and runs a 60-second Timer that updates the label
 * on the UI thread. It also receives onResetSuccess, which stops the timer and closes the screen.
 */
package com.mivirel.device.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.control.reset.ResetView;
import com.mivirel.device.presenter2.ResetPasswordPresenter;
import com.mivirel.device.remote.ResetPasswordRemote;
import com.mivirel.zhihuijia.R;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPasswordActivity extends BaseAppCatActivity<ResetPasswordPresenter, ResetPasswordRemote>
        implements View.OnClickListener, ResetView {
    @Bind(R.id.tv_mobile)
    TextView mobileTv;
    @Bind(R.id.tv_code)
    TextView codeTv;
    @Bind(R.id.tv_code_time)
    TextView checkCodeTv;
    @Bind(R.id.et_phone)
    EditText phoneEt;
    @Bind(R.id.et_code)
    EditText codeEt;
    @Bind(R.id.et_new_password)
    EditText newPwdEt;
    @Bind(R.id.et_new_password_again)
    EditText newPwdAgainEt;

    private Timer countdownTimer = null;
    /**
     * Set to true by the first startCountdown and never reset, so it tells the presenter whether a
     * code was ever requested on this screen.
     */
    private boolean codeRequested = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initViews() {
        // The presenter is created and attached before the click listeners are set, because
        // onClick uses presenter.
        initPresenter();
        attachView();
        setClickListeners(new int[] {R.id.tv_code_time, R.id.tv_sure});
        setIconText(mobileTv, "\ue679");
        setIconText(codeTv, "\ue61a");
    }

    @Override
    protected void initTitleBar() {
        setTitleText(R.string.forget_password);
    }

    @Override
    public void onResetSuccess() {
        cancelCountdown();
        finish();
    }

    @Override
    public void startCountdown() {
        codeRequested = true;
        checkCodeTv.setEnabled(false);
        // Cancels any running timer so two countdowns never update the label together. A cancelled
        // Timer cannot be reused, so a new one is built.
        cancelCountdown();
        countdownTimer = new Timer();
        TimerTask countdownTask = new TimerTask() {

            // The count drops before each display. The first tick, at delay 0, shows 59, and the
            // 60th tick, about 59 s later, reaches 0 and enables the label again.
            int secondsLeft = 60;
            @Override
            public void run() {
                // Changed on the Timer thread and read later on the UI thread in the posted
                // Runnable.
                secondsLeft--;
                checkCodeTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick run late may find the count already past 0.
                        if (secondsLeft <= 0) {
                            checkCodeTv.setEnabled(true);
                            checkCodeTv.setText(getString(R.string.get_code));
                            cancelCountdown();
                        } else {
                            // For example, 42 shows as "42秒".
                            String time = String.format("%d秒", secondsLeft);
                            checkCodeTv.setText(time);
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    public void cancelCountdown(){
        // Does nothing if no countdown was ever started, and repeated calls are harmless.
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here ends the Timer's thread together with the screen.
        cancelCountdown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // All values are trimmed, so leading or trailing spaces in the passwords are
                // dropped before the presenter sees them.
                presenter.resetPassword(phoneEt.getText().toString().trim(),
                        codeEt.getText().toString().trim(),
                        newPwdEt.getText().toString().trim(),
                        newPwdAgainEt.getText().toString().trim(),
                        codeRequested);
                break;
            case R.id.tv_code_time:
                presenter.sendResetCode(phoneEt.getText().toString().trim());
                break;
        }
    }
}
