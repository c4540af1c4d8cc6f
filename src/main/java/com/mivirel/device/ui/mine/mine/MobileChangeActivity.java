/*
 * Lets the user change their phone number in two steps: request an SMS code for a valid number,
 * then submit the number with that code. A successful code request starts a per-second countdown
 * on the code button, driven by a Timer whose ticks are posted to the main thread. codeSent blocks
 * submission until the first code request succeeds. A successful change closes the screen, and
 * both the back button and onDestroy cancel the timer.
 */
package com.mivirel.device.ui.mine.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.PhoneUtils;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.models.BaseModel;
import com.mivirel.zhihuijia.R;

import java.util.Timer;
import java.util.TimerTask;

public class MobileChangeActivity extends BaseAppCatActivity implements View.OnClickListener {

    /**
     * Holds the current Timer so cancelCountdown can stop it. The field is never cleared, so
     * cancel may run again on an already cancelled Timer, which Timer permits.
     */
    private Timer countdownTimer = null;
    /**
     * Set when a code request succeeds and never reset afterwards, so later submits stay allowed
     * even after the countdown ends.
     */
    private boolean codeSent = false;

    @Bind(R.id.et_mobile)
    EditText mobileEt;
    @Bind(R.id.et_code)
    EditText codeEt;
    @Bind(R.id.tv_mobile)
    TextView mobileTv;
    @Bind(R.id.tv_code)
    TextView codeTv;
    @Bind(R.id.tv_code_time)
    TextView checkCodeTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_change;
    }

    @Override
    protected void initView() {
        showBackIcon();
        setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(MobileChangeActivity.this);
                cancelCountdown();
                finish();
            }
        });
        registerClickViews(new int[]{R.id.tv_code_time, R.id.tv_sure});
        setIconFont(mobileTv, "\ue679");
        setIconFont(codeTv, "\ue61a");
    }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.modify_mobile));
    }

    /**
     * Starts a 60-second countdown on the code button, which stays disabled until the count
     * reaches 0. A countdown still running is cancelled before the new Timer starts.
     */
    public void startCountdown() {
        codeSent = true;
        // The first tick runs at once and shows 59. The 60th tick, about 59 seconds later, brings
        // second to 0, re-enables the button, restores its label and cancels the Timer.
        checkCodeTv.setEnabled(false);
        cancelCountdown();
        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {
            int second = 60;

            @Override
            public void run() {
                second--;
                //必须切回主线程更新UI,否则crash
                checkCodeTv.post(new Runnable() {
                    @Override
                    public void run() {
                        // This reads second on the main thread while the timer thread keeps
                        // decrementing it, so a late run may find it already past 0.
                        if (second <= 0) {
                            checkCodeTv.setEnabled(true);
                            checkCodeTv.setText(getString(R.string.get_code));
                            cancelCountdown();
                        } else {
                            String content = String.format("%d秒", second);
                            checkCodeTv.setText(content);
                        }
                    }
                });
            }
        };

        //每隔1000 ms执行一次task
        countdownTimer.schedule(task, 0, 1000);
    }

    /**
     * This only cancels the Timer and leaves the field set, so calling it twice, or from inside a
     * tick, does no harm.
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Checks run in order: whether a code was sent, then an empty number, then an
                // empty code. The first failure shows its toast and stops.
                if (!codeSent) {
                    ToastUtils.show(getString(R.string.send_check_code_illegal));
                    return;
                }
                String mobile = mobileEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(getString(R.string.mobile_null));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(getString(R.string.check_code_null));
                    return;
                }

                submitMobileChange(mobile, code);
                break;
            case R.id.tv_code_time:
                // The number must be non-empty and pass PhoneUtils.isMobileNumber before any code
                // request is sent.
                String phoneNumber = mobileEt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showWarning(App.application.getString(R.string.phone_number_null));
                    return;
                }
                if (!PhoneUtils.isMobileNumber(phoneNumber)) {
                    ToastUtils.showWarning(getString(R.string.mobile_illegal));
                    return;
                }
                sendCheckCode(phoneNumber);
                break;
        }
    }

    private void submitMobileChange(String mobile, String verCode) {
        showLoading(getString(R.string.modifying));
        JSONObject body = new JSONObject();
        body.put("token", App.token);
        body.put("mobile", mobile);
        body.put("verCode", verCode);
        // Sends App.token with the new number and code. Loading is dismissed in onResult and
        // onError, the server message is toasted either way, and only a zero retCode closes the
        // screen.
        addSubscription(ServiceProvider.getMainService().changeMobile(ServiceProvider.buildRequestBody(20, body))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel response) {
                        dismissLoading();
                        ToastUtils.show(response.getRetMsg());
                        if (response.getRetCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                }));

    }

    private void sendCheckCode(String mobile) {
        showLoading(getString(R.string.sending));
        JSONObject body = new JSONObject();
        body.put("mobile", mobile);
        body.put("smsType", 2);//2用户手机号修改
        addSubscription(ServiceProvider.getMainService().sendSmsCode(ServiceProvider.buildRequestBody(15, body))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel response) {
                        // The countdown starts only on a zero retCode. Here loading is hidden in
                        // onCompleted or onError, not in onResult.
                        if (response.getRetCode() == 0) {
                            startCountdown();
                        }
                        ToastUtils.show(response.getRetMsg());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from being posted to the views of the destroyed
        // screen.
        cancelCountdown();
    }
}
