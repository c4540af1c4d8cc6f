/*
 * Collects the settings for a new lock password and sends them to the server. Picker rows and a
 * switch fill the activity's fields: keyType and refTime hold the password type and refresh
 * interval, and createMode chooses a generated or typed password. startMillis and endMillis keep
 * the two times in order, and sendSms turns on the mobile and owner rows. The confirm button in
 * the options menu calls submitPassword, which checks the inputs in turn, builds a JSON body from
 * the fields and the time labels, and posts it through addLockPassword. On a zero retCode it posts
 * a RefreshEvent on RxBus and closes the screen.
 */
package com.mivirel.device.ui.home.zigbee;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.DateUtil;
import com.mivirel.device.base.util.PhoneUtils;
import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.message.RefreshEvent;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PasswordAddActivity extends BaseAppCatActivity implements View.OnClickListener {

    /**
     * Intent keys read by initData and applyToolbarColor. The color value is expected as hex
     * digits without a leading '#'.
     */
    public final static String EXTRA_COLOR = "color";
    public final static String EXTRA_GW_CODE = "gwCode";
    public final static String EXTRA_DEV_CODE = "devCode";

    @Bind(com.jph.takephoto.R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_lock_password)
    LinearLayout lockPasswordLayout;
    @Bind(R.id.ll_ref_time)
    LinearLayout refTimeLayout;
    @Bind(R.id.ll_mobile)
    LinearLayout mobileLayout;
    @Bind(R.id.tv_start_time)
    TextView startTimeView;
    @Bind(R.id.tv_end_time)
    TextView endTimeView;
    @Bind(R.id.tv_create_type)
    TextView createTypeView;
    @Bind(R.id.tv_password_type)
    TextView passwordTypeView;
    @Bind(R.id.tv_ref_time)
    TextView refTimeView;
    @Bind(R.id.et_phone_number)
    EditText phoneNumberEdit;
    @Bind(R.id.et_password_owner)
    EditText passwordOwnerEdit;
    @Bind(R.id.et_lock_password)
    EditText lockPasswordEdit;
    @Bind(R.id.slide_switch)
    SlideSwitch slideSwitch;
    @Bind(R.id.ll_password_owner)
    LinearLayout passwordOwnerLayout;

    private String color;
    private String gwCode;
    private String devCode;
    private int keyType = 0; //0.普通 1.动态
    private int createMode = 0;//0.自动生成 1.手动输入
    /**
     * Refresh interval in seconds, set from the refresh-time picker. Zero means none has been
     * chosen, and submitPassword refuses a dynamic password (keyType 1) while it is still zero.
     */
    private int refTime = 0; //刷新时间
    /**
     * Epoch millis of the chosen start and end times, where 0 means not yet picked. They serve
     * only to keep start no later than end; the request sends the label text instead.
     */
    private long startMillis = 0;
    private long endMillis = 0;
    /**
     * Set to 1 while the slide switch is open. It decides whether mobile and owner name must be
     * filled in, and it is sent to the server as is.
     */
    private int sendSms = 0; //是否发送短信

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_add;
    }

    @Override
    protected void initView() {
        initToolbar();
        initStatusBar();
        // These row ids are the cases handled by onClick's switch.
        setOnClickListeners(new int[]{R.id.ll_password_type, R.id.ll_create_type, R.id.ll_start_time, R.id.ll_end_time, R.id.ll_ref_time});
        // Opening the switch shows the mobile and owner rows and sets sendSms to 1. Closing it
        // hides both rows and resets sendSms to 0, so the validation in submitPassword follows the
        // switch.
        slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void onOpen() {
                mobileLayout.setVisibility(View.VISIBLE);
                passwordOwnerLayout.setVisibility(View.VISIBLE);
                sendSms = 1;
            }

            @Override
            public void onClose() {
                mobileLayout.setVisibility(View.GONE);
                passwordOwnerLayout.setVisibility(View.GONE);
                sendSms = 0;
            }
        });
    }

    @Override
    protected void initData() {
        setToolbarTitle(R.string.set_lock_password);
        gwCode = getIntent().getStringExtra(EXTRA_GW_CODE);
        devCode = getIntent().getStringExtra(EXTRA_DEV_CODE);
        // Done after the intent extras are read, because applyToolbarColor reads its own extra
        // from the same intent.
        applyToolbarColor();
        //默认不发送短信，隐藏手机号输入
        mobileLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_password_type:
                // Picker index 0 is the common type and index 1 the dynamic one. Picking index 1
                // sets keyType to 1 and shows the refresh-time row; any other pick sets keyType
                // back to 0 and hides that row.
                final List<String> passwordTypes = new ArrayList();
                passwordTypes.add(getString(R.string.common_password));
                passwordTypes.add(getString(R.string.dynamic_password));
                showOptionsPicker(passwordTypes, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (options1 == 1) {
                            keyType = 1;
                            refTimeLayout.setVisibility(View.VISIBLE);
                        } else {
                            keyType = 0;
                            refTimeLayout.setVisibility(View.GONE);
                        }
                        passwordTypeView.setText(passwordTypes.get(options1));

                    }
                });

                break;
            case R.id.ll_create_type:
                KeyboardUtils.hideKeyboard(this);
                final List<String> createModes = new ArrayList();
                createModes.add(getString(R.string.auto_create));
                createModes.add(getString(R.string.hand_write));
                showOptionsPicker(createModes, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Index 0 keeps automatic generation and hides the manual password row.
                        // Index 1 shows that row, and getLockPassword then reads the typed text
                        // instead of generating a number.
                        if (options1 == 0) {
                            createMode = 0;
                            lockPasswordLayout.setVisibility(View.GONE);
                        } else if (options1 == 1) {
                            createMode = 1;
                            lockPasswordLayout.setVisibility(View.VISIBLE);
                        }
                        createTypeView.setText(createModes.get(options1));
                    }
                });
                break;
            case R.id.ll_start_time:
                // A start time is checked against the end only once an end has been picked.
                // Example: with the end at 10:00, a start of 11:00 is rejected, while a start of
                // exactly 10:00 passes because the test is strictly greater-than.
                showTimePicker(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The field is stored only with the label, so a rejected time leaves both
                        // as they were. Submit reads the labels, not these millis.
                        if (endMillis != 0 && date.getTime() > endMillis) {
                            ToastUtils.show(getString(R.string.select_start_time_illegal));
                        } else {
                            startMillis = date.getTime();
                            startTimeView.setText(DateUtil.formatDateTime(date));
                        }

                    }
                });
                break;
            case R.id.ll_end_time:
                showTimePicker(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Mirror of the start check: with the start at 10:00, an end of 09:00 is
                        // rejected and an end of exactly 10:00 is accepted.
                        if (startMillis != 0 && startMillis > date.getTime()) {
                            ToastUtils.show(getString(R.string.select_end_time_illegal));
                        } else {
                            endMillis = date.getTime();
                            endTimeView.setText(DateUtil.formatDateTime(date));
                        }
                    }
                });
                break;
            case R.id.ll_ref_time:
                showRefTimePicker();
                break;
        }
    }

    /**
     * The action view of the action_delete menu item is reused as a confirm button. Its tv_button
     * text is relabelled, and tapping it runs submitPassword.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem delMenuItem = menu.findItem(R.id.action_delete);
        View view = delMenuItem.getActionView();
        TextView button = view.findViewById(R.id.tv_button);
        button.setTextColor(getResources().getColor(R.color.white));
        button.setText(R.string.sure);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPassword();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 依据颜色设置标题栏背景
     */
    private void applyToolbarColor() {
        // Hex digits from the intent get a '#' prepended, so "FF5722" becomes "#FF5722".
        // Color.parseColor throws IllegalArgumentException if the result is not a color it can
        // parse.
        color = getIntent().getStringExtra(EXTRA_COLOR);
        if (!TextUtils.isEmpty(color)) {
            color = "#" + color;
            toolbar.setBackgroundColor(Color.parseColor(color));
        }
    }

    /**
     * Builds eleven interval labels and opens a picker. The picked index is turned into seconds
     * for refTime, so the label list and the switch below must stay aligned index by index.
     */
    private void showRefTimePicker() {
        final List<String> items = new ArrayList();
        for (int i = 0; i < 11; ++i) {
            if (i == 0) {
                items.add("5\u5206\u949f");
            } else if (i == 1) {
                items.add("15\u5206\u949f");
            } else if (i == 2) {
                items.add("30\u5206\u949f");
            } else if (i == 3) {
                items.add("1\u5c0f\u65f6");
            } else if (i == 4) {
                items.add("3\u5c0f\u65f6");
            } else if (i == 5) {
                items.add("6\u5c0f\u65f6");
            } else if (i == 6) {
                items.add("12\u5c0f\u65f6");
            } else if (i == 7) {
                items.add("24\u5c0f\u65f6");
            } else if (i == 8) {
                items.add("48\u5c0f\u65f6");
            } else if (i == 9) {
                items.add("\u4e00\u5468");
            } else if (i == 10) {
                items.add("\u4e00\u4e2a\u6708");
            }
        }
        showOptionsPicker(items, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                refTimeView.setText(items.get(options1));
                // Index to seconds. Example: index 3 gives 3600 (60 × 60), index 9 gives 604800 (7
                // × 86400) and index 10 gives 2592000 (30 × 86400).
                switch (options1) {
                    case 0:
                        refTime = 300; //5分钟
                        break;
                    case 1:
                        refTime = 900; //15分钟
                        break;
                    case 2:
                        refTime = 1800; //30分钟
                        break;
                    case 3:
                        refTime = 3600; //1小时
                        break;
                    case 4:
                        refTime = 10800; //3小时
                        break;
                    case 5:
                        refTime = 21600; //6小时
                        break;
                    case 6:
                        refTime = 43200; //12小时
                        break;
                    case 7:
                        refTime = 86400; //24小时
                        break;
                    case 8:
                        refTime = 172800; //48小时
                        break;
                    case 9:
                        refTime = 604800; //一周
                        break;
                    case 10:
                        refTime = 2592000; //一个月
                        break;
                }
            }
        });
    }

    private void showTimePicker(TimePickerView.OnTimeSelectListener timeSelectListener) {
        TimePickerView pvTime = new TimePickerView.Builder(this, timeSelectListener)
                .isCenterLabel(false)
                .build();//时间选择器
        // Opens the picker at the current date and time.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void showOptionsPicker(List<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, listener).build();
        pvOptions.setPicker(items);
        pvOptions.show();
    }


    /**
     * Checks run in a fixed order and each failure returns before any request is sent: password
     * length, then mobile and owner name when sendSms is 1, then the start and end labels, then
     * refTime for a dynamic password.
     */
    private void submitPassword() {
        //密码
        String createPassword = getLockPassword();
        if (createPassword.length() != 6) {
            DeviceViewUtils.showHintDialog(this, getString(R.string.remind), getString(R.string.lock_password_illegl), null);
            return;
        }
        // The mobile number is checked only when sendSms is 1, but it is always put into the body,
        // even when empty.
        String mobile = phoneNumberEdit.getText().toString().trim();
        if (sendSms == 1 && DeviceViewUtils.toastIfEmpty(mobile, getString(R.string.mobile_null))) {
            return;
        }
        if (sendSms == 1 && !PhoneUtils.isMobileNumber(mobile)) {
            ToastUtils.show(getString(R.string.mobile_illegal));
            return;
        }
        String name = passwordOwnerEdit.getText().toString().trim();
        if (sendSms == 1 && DeviceViewUtils.toastIfEmpty(name, getString(R.string.owner_name_null))) {
            return;
        }
        // The times are taken from the label text written by the pickers
        // (DateUtil.formatDateTime). An empty label means no time was chosen.
        String startTime = startTimeView.getText().toString().trim();
        if (DeviceViewUtils.toastIfEmpty(startTime, getString(R.string.start_time_null))) {
            return;
        }
        String endTime = endTimeView.getText().toString().trim();
        if (DeviceViewUtils.toastIfEmpty(endTime, getString(R.string.end_time_null))) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("gwCode", gwCode);
        jsonObject.put("mobile", mobile);
        // The name can only be empty here when sendSms is 0, since otherwise it was already
        // required. It then falls back to the session user's nickname, or to the user name if the
        // nickname is empty.
        if (TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(SessionManager.getInstance().getUser().getNickName())) {
                name = SessionManager.getInstance().getUser().getNickName();
            } else {
                name = SessionManager.getInstance().getUser().getUserName();
            }
        }
        jsonObject.put("name", name);
        jsonObject.put("keyType", keyType);
        jsonObject.put("startTime", startTime);
        jsonObject.put("endTime", endTime);
        jsonObject.put("lockPwd", createPassword);
        jsonObject.put("sendSms", sendSms);
        // refTime is checked after the body is built but before anything is sent. For keyType 0
        // the refTime key is left out entirely.
        if (keyType == 1) {
            if (refTime == 0) {
                DeviceViewUtils.showHintDialog(this, null, getString(R.string.ref_time_null), null);
                return;
            }
            jsonObject.put("refTime", refTime);
        }
        showLoadingDialog(getString(R.string.sending));
        // The request is registered with addSubscription and run through
        // RxSchedulers.applySchedulers before onResult and onError touch the dialog and the
        // activity.
        addSubscription(ServiceProvider.getMainService().addLockPassword(ServiceProvider.buildRequestBody(
                21, jsonObject
        )).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<LockPasswordResult>() {
            @Override
            public void onResult(LockPasswordResult result) {
                dismissLoadingDialog();
                // Only retCode 0 triggers the RefreshEvent and finish. The server's retMsg is
                // shown as a toast on success and on failure alike.
                if (result.getRetCode() == 0) {
                    RxBus.getInstance().post(new RefreshEvent());
                    finish();
                }
                ToastUtils.show(result.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                // Error handling is left to ApiSubscriber; this override only closes the loading
                // dialog.
                super.onError(e);
                dismissLoadingDialog();
            }
        }));
    }

    /**
     * createMode 0 returns DeviceViewUtils.generateRandomNumber(6) turned into a string. Mode 1
     * returns the trimmed text of the manual field, whose length submitPassword then checks
     * against 6.
     */
    private String getLockPassword() {
        if (createMode == 0) {
            return DeviceViewUtils.generateRandomNumber(6) + "";
        }
        return lockPasswordEdit.getText().toString().trim();
    }
}
