package com.mivirel.device.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.UrlConfig;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.control.RegisterContract;
import com.mivirel.device.message.RegisterEvent;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.presenter2.RegisterPresenter;
import com.mivirel.device.remote.RegisterRemote;
import com.mivirel.zhihuijia.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Registration screen: checks the phone number through the presenter, runs a 60-second resend
 * countdown for the verification code, and closes on a RegisterEvent.
 */
public class RegisterActivity extends BaseAppCatActivity<RegisterPresenter,RegisterRemote> implements View.OnClickListener,RegisterContract.RegisterView{

    @Bind(R.id.et_phone)
    EditText phoneEt;
    @Bind(R.id.et_code)
    EditText codeEt;
    @Bind(R.id.et_password)
    EditText passwordEt;
    @Bind(R.id.img_cancel)
    ImageView cancelImg;
    @Bind(R.id.tv_code)
    TextView codeTv;
    @Bind(R.id.tv_mobile)
    TextView mobileTv;
    @Bind(R.id.tv_password)
    TextView passwordTv;
    @Bind(R.id.tv_notice)
    TextView noticeTv;
    @Bind(R.id.tv_to_login)
    TextView toLoginTv;
    @Bind(R.id.ll_notice)
    LinearLayout noticeLL;
    @Bind(R.id.tv_code_time)
    TextView checkCodeTv;
    @Bind(R.id.img_header)
    ImageView logoImg;


    /**
     * Created on each countdown start and cancelled by stopCountDown; stays null until the first
     * code request.
     */
    private Timer timer = null;
    /**
     * Set once the code request returns and never reset here; it is passed to register.
     */
    private boolean codeSent = false;//验证码已获取

    @Override protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override protected void initView() {
        initToolbar();
        setClickViews(new int[]{R.id.img_cancel,R.id.tv_register,R.id.tv_code_time,R.id.tv_to_login,R.id.tv_agreement});
        bindClearVisibility(phoneEt,cancelImg);
        logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.logo_zhihuijia));
    }

    @Override protected void initData() {

        setIconFont(mobileTv, "\ue679");
        setIconFont(codeTv, "\ue61a");
        setIconFont(passwordTv, "\ue606");
        setIconFont(noticeTv, "\ue653");

        // Any RegisterEvent posted on the bus stops the countdown and closes this screen, so the
        // timer thread does not outlive it.
        addSubscription(RxBus.getInstance().toObservable(RegisterEvent.class).subscribe(new ApiSubscriber<RegisterEvent>() {
            @Override public void onResult(RegisterEvent registerEvent) {
                Log.i("rxbus", "register");
                stopCountDown();
                finish();
            }
        }));
    }

    /**
     * Called once the SMS code was sent: it disables the resend button and starts a countdown
     * that ticks once a second.
     */
    @Override public void onSmsSent() {
        codeSent = true;
        checkCodeTv.setEnabled(false);
        // A countdown still running is cancelled first, so only one timer writes to the button.
        stopCountDown();
        timer = new Timer();
        TimerTask countdownTask = new TimerTask() {
            // The counter is read inside the posted Runnable, so the text shows the value at the
            // time the UI thread runs it. The first tick at delay 0 shows 59.
            int seconds = 60;
            @Override public void run() {
                seconds -= 1;
                // The Timer thread must not touch views, so every update is posted to the button's
                // UI thread.
                checkCodeTv.post(new Runnable() {
                    @Override public void run() {
                        // When the count reaches 0 (or passed it before this ran late) the button
                        // is enabled again, its label is restored and the timer is cancelled.
                        if (seconds <= 0) {
                            checkCodeTv.setEnabled(true);
                            checkCodeTv.setText(getString(R.string.get_code));
                            stopCountDown();
                        } else {
                            String text = String.format("%d秒", seconds);
                            checkCodeTv.setText(text);
                        }
                    }
                });
            }
        };
        timer.schedule(countdownTask, 0, 1000);
    }

    /**
     * Once the phone is found free, the registration is submitted with the trimmed field values
     * and whether a code was sent. With a code but no password, the nickname and password are
     * asked for on the supply page instead.
     */
    @Override public void submitRegistration() {
        if (codeSent && passwordEt.getText().toString().trim().isEmpty() && !codeEt.getText().toString().trim().isEmpty()) {
            Intent intent = new Intent(this, SupplyActivity.class);
            intent.putExtra(SupplyActivity.MOBILE_KEY, phoneEt.getText().toString().trim());
            intent.putExtra(SupplyActivity.CODE_KEY, codeEt.getText().toString().trim());
            startActivity(intent);
            return;
        }
        presenter.register(phoneEt.getText().toString().trim(), codeEt.getText().toString().trim(), passwordEt.getText().toString().trim(), codeSent);
    }

    /**
     * Once the phone is found free, the SMS code is requested for it.
     */
    @Override public void requestSmsCode() {
        presenter.sendSmsCode(phoneEt.getText().toString().trim());
    }

    @Override public void onRegisterSuccess() {
        finish();
    }

    /**
     * Safe to call more than once, because Timer.cancel has no effect on a timer that is already
     * cancelled.
     */
    public void stopCountDown() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_cancel://清空
                phoneEt.setText("");
                break;
            case R.id.tv_code_time://计时
                // The second argument tells the presenter whether this check is for a code request
                // (false) or for registering (true).
                presenter.checkRegistration(phoneEt.getText().toString().trim(), false);
                break;
            case R.id.tv_register://注册
                presenter.checkRegistration(phoneEt.getText().toString().trim(), true);
                break;
            case R.id.tv_to_login://跳转登录
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.tv_agreement://协议
                FileModel fileModel = new FileModel();
                fileModel.title = getResources().getString(R.string.agreement_title);
                fileModel.url = UrlConfig.agreementUrl;
                ActivityNavigator.openWebView(RegisterActivity.this, fileModel);
                break;
        }
    }

    /**
     * The clear icon is shown only while the field holds text, and is checked again on every edit.
     */
    private void bindClearVisibility(final EditText editText, final ImageView imageView) {//有输入内容时显示清空按钮
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Cancels the countdown so its thread does not post to the views after the screen is
     * destroyed.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        stopCountDown();
    }

}
