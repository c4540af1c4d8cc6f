/*
 * Shows one lock password record passed in the launching Intent and lets the user edit its owner
 * name, unlock password and validity window before sending them to the server. initViews wires the
 * row clicks, and initData reads the Intent (toolbar color, gateway and device codes, the
 * PasswordModel) and fills the views. Edits live only in the TextViews and in the two millisecond
 * bounds until the toolbar button calls savePasswordChanges. That method validates the input,
 * compares the texts with the model and posts a JSON update. On retCode 0 it writes the values
 * back into the model and closes the screen. For key types 3 and 4 the password and mobile rows
 * are hidden and the length check is skipped.
 */
package com.mivirel.device.ui.home.zigbee;

import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.TimePickerView;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.DateUtil;
import com.mivirel.device.message.RefreshEvent;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.models.PasswordModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

import java.util.Calendar;
import java.util.Date;

public class PasswordDetailActivity
        extends BaseAppCatActivity
        implements View.OnClickListener {
    /**
     * Intent extra keys read in initData. The model must be a Parcelable, and the color must be
     * hex digits without '#', e.g. "FF8800" becomes "#FF8800".
     */
    public static final String MODEL_KEY = "model";
    public static final String COLOR_KEY = "color";
    public static final String GW_CODE_KEY = "gwCode";
    public static final String DEV_CODE_KEY = "devCode";
    /**
     * These keys serve twice: as tags telling the edit dialog and the picker which view to update,
     * and as field names in the update JSON.
     */
    private static final String NAME_KEY = "name";
    private static final String START_TIME_KEY = "startTime";
    private static final String END_TIME_KEY = "endTime";
    private static final String LOCK_PWD_KEY = "lockPwd";
    @Bind(com.jph.takephoto.R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_lock_password)
    TextView lockPasswordTv;
    @Bind(R.id.tv_phone_number)
    TextView phoneNumberTv;
    @Bind(R.id.tv_password_owner)
    TextView passwordOwnerTv;
    @Bind(R.id.tv_start_time)
    TextView timeStartTv;
    @Bind(R.id.tv_end_time)
    TextView timeEndTv;

    @Bind(R.id.ll_lock_password)
    LinearLayout lockPasswordLL;
    @Bind(R.id.ll_mobile)
    LinearLayout mobileLL;

    private String colorHex;
    private PasswordModel passwordModel;
    /**
     * Validity bounds in epoch milliseconds, seeded from the model's second timestamps. A value of
     * 0 disables the other picker's ordering check.
     */
    private long startTimeMillis = 0;
    private long endTimeMillis = 0;

    private String gwCode;
    private String devCode;
    
    /**
     * Kept in a field so the button listeners, created inside the builder chain, can reach the
     * dialog's EditText when clicked.
     */
    private MyAlertDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_detail;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initStatusBar();
        // ll_mobile is not a click target, so the phone number is shown but cannot be edited here.
        setOnClickListeners(new int[]{R.id.ll_lock_password, R.id.ll_password_owner, R.id.ll_start_time, R.id.ll_end_time});
    }

    @Override
    protected void initData() {
        // Both calls read the launching Intent; fillPasswordData needs MODEL_KEY present, since it
        // dereferences the model at once.
        applyToolbarColor();     //改变Toolbar的颜色
        fillPasswordData();      //填充数据
        setToolbarTitle(R.string.password_detail);
    }

    /**
     * A missing or empty extra leaves the layout's toolbar color. Any other value must form a
     * string Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void applyToolbarColor() {
        colorHex = getIntent().getStringExtra(COLOR_KEY);
        if (!TextUtils.isEmpty(colorHex)) {
            colorHex = "#" + colorHex;
            toolbar.setBackgroundColor(Color.parseColor(colorHex));
        }
    }

    private void fillPasswordData() {
        gwCode = getIntent().getStringExtra(GW_CODE_KEY);
        devCode = getIntent().getStringExtra(DEV_CODE_KEY);
        passwordModel = getIntent().getParcelableExtra(MODEL_KEY);
        //填充数据
        passwordOwnerTv.setText(passwordModel.getNickname());
        // The model stores seconds; widening to long before multiplying keeps a value like
        // 1,700,000,000 × 1000 out of int arithmetic.
        startTimeMillis = (long) (passwordModel.getStartTime()) * 1000;
        String startTime = DateUtil.formatDateTime(new Date((long) (passwordModel.getStartTime()) * 1000));
        timeStartTv.setText(startTime);
        endTimeMillis = (long) (passwordModel.getExpireTime()) * 1000;
        String endTime = DateUtil.formatDateTime(new Date((long) (passwordModel.getExpireTime()) * 1000));
        timeEndTv.setText(endTime);
        if (passwordModel.getKeyType() == 4 || passwordModel.getKeyType() == 3) {       //类型3和4不显示开锁密码和手机
            lockPasswordLL.setVisibility(View.GONE);
            mobileLL.setVisibility(View.GONE);
        } else {
            // For types other than 3 and 4 both rows are shown and filled. For types 3 and 4
            // lockPasswordTv keeps its layout text, which savePasswordChanges still reads and
            // sends.
            lockPasswordLL.setVisibility(View.VISIBLE);
            mobileLL.setVisibility(View.VISIBLE);
            lockPasswordTv.setText(passwordModel.getKey());
            phoneNumberTv.setText(passwordModel.getMobile());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_lock_password:
                showModifyPasswordDialog();     //修改开锁密码
                break;
            case R.id.ll_start_time:
                showTimePicker(START_TIME_KEY);     //选择开始时间
                break;
            case R.id.ll_end_time:
                showTimePicker(END_TIME_KEY);     //选择结束时间
                break;
            case R.id.ll_password_owner:    //修改机主
                showModifyOwnerDialog();
                break;
        }
    }

    //修改机主
    private void showModifyOwnerDialog() {
        showEditDialog(getResources().getString(R.string.modify_lock_owner), getResources().getString(R.string.hint_lock_owner), NAME_KEY);
    }

    //修改开锁密码
    private void showModifyPasswordDialog() {
        showEditDialog(getResources().getString(R.string.modify_lock_password), getResources().getString(R.string.hint_lock_password), LOCK_PWD_KEY);
    }

    /**
     * 启动对话框输入
     *
     * @param title 标题
     * @param msg   提示
     * @param type  内容关键字（name/lockPwd）
     */
    private void showEditDialog(String title, String msg, final String type) {
         alertDialog = new MyAlertDialog(PasswordDetailActivity.this)
                .builder().setTitle(title).setMsg(msg)
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideSoftInput(PasswordDetailActivity.this, alertDialog.getEditText());
                    }
                }).setPositiveButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideSoftInput(PasswordDetailActivity.this, alertDialog.getEditText());
                        if (type.equals(LOCK_PWD_KEY)) {
                            lockPasswordTv.setText(alertDialog.getInputText());
                        } else if (type.equals(NAME_KEY)) {
                            passwordOwnerTv.setText(alertDialog.getInputText());
                        }
                    }
                });
        EditText editText = alertDialog.getEditText();
        if (type.equals(LOCK_PWD_KEY)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);     //只能是数字
            // The filter caps input at 6 digits but does not force exactly 6; shorter entries are
            // rejected at save time.
            InputFilter[] filters = {new InputFilter.LengthFilter(6)};
            editText.setFilters(filters);
        }
        alertDialog.show();
    }

    //启动选择时间控件
    private void showTimePicker(final String type) {
        // The chosen time is checked against the opposite bound and stored in millis. The
        // displayed text uses DateUtil.formatDateTime, the same format the save check compares
        // against.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DateUtil.formatDateTime(date);
                if (type.equals(START_TIME_KEY)) {
                    // The picked time becomes the bound only once accepted, so a rejected pick
                    // leaves the bound used by the other picker's check as it was.
                    // Equal start and end are allowed. Only a start strictly after the end is
                    // refused.
                    if (endTimeMillis != 0 && date.getTime() > endTimeMillis) {
                        ToastUtils.show(getString(R.string.select_start_time_illegal));
                    } else {
                        startTimeMillis = date.getTime();
                        timeStartTv.setText(time);
                    }
                } else if (type.equals(END_TIME_KEY)) {
                    if (startTimeMillis != 0 && startTimeMillis > date.getTime()) {
                        ToastUtils.show(getString(R.string.select_end_time_illegal));
                    } else {
                        endTimeMillis = date.getTime();
                        timeEndTv.setText(time);
                    }
                }
            }
        }).isCenterLabel(false).build();
        // The picker always opens on the current time, not on the value already shown for that
        // row.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        View menuView = menuItem.getActionView();
        TextView tvButton = menuView.findViewById(R.id.tv_button);
        tvButton.setTextColor(getResources().getColor(R.color.white));
        tvButton.setText(R.string.sure);
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePasswordChanges();
            }
        });
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Gathers the edited values from the TextViews rather than from the model. It rejects a bad
     * password or an unchanged form, then sends the update. The model changes only in onResult.
     */
    private void savePasswordChanges() {
        JSONObject jsonObject = new JSONObject();
        String name = passwordOwnerTv.getText().toString().trim();
        String lockPwd = lockPasswordTv.getText().toString().trim();
        String startTime = timeStartTv.getText().toString().trim();
        String endTime = timeEndTv.getText().toString().trim();
        // Apart from types 3 and 4, the trimmed password must be exactly 6 characters; e.g.
        // "12345" shows the hint dialog and nothing is sent.
        if (passwordModel.getKeyType() == 4 || passwordModel.getKeyType() == 3) {       //类型3和4没有开锁密码
        } else if (lockPwd.length() != 6) {
            String title = getString(R.string.remind);
            String content = getString(R.string.lock_password_illegl);
            DeviceViewUtils.showHintDialog(PasswordDetailActivity.this, title, content, null);
            return;
        }
        //判断是否有内容改变
        if (name.equals(passwordModel.getNickname()) && lockPwd.equals(passwordModel.getKey())
                && startTime.equals(DateUtil.formatDateTime(new Date((long) (passwordModel.getStartTime()) * 1000)))
                && endTime.equals(DateUtil.formatDateTime(new Date((long) (passwordModel.getExpireTime()) * 1000)))) {
            ToastUtils.show(getString(R.string.please_select_content));
            return;
        }
        // Falls back to the record's id when the model has no keyId.
        jsonObject.put("keyId", passwordModel.getKeyId() == null ? passwordModel.getId() : passwordModel.getKeyId());
        jsonObject.put("token", App.token);
        jsonObject.put("devCode", devCode);
        jsonObject.put("gwCode", gwCode);
        // Mobile comes from the model because phoneNumberTv is never edited on this screen.
        jsonObject.put("mobile", passwordModel.getMobile());
        jsonObject.put(NAME_KEY, name);
        jsonObject.put("keyType", passwordModel.getKeyType());
        jsonObject.put(LOCK_PWD_KEY, lockPwd);
        // Times are sent as the formatted display strings, not as second timestamps.
        jsonObject.put(START_TIME_KEY, startTime);
        jsonObject.put(END_TIME_KEY, endTime);
        showLoadingDialog(getResources().getString(R.string.modifying));
        // ioToMain moves the callbacks to the main thread, which they need because they touch
        // views and dialogs.
        addSubscription(ServiceProvider.getMainService().updateLockPassword(ServiceProvider.buildRequestBody(21, jsonObject))
                .compose(RxSchedulers.<LockPasswordResult>ioToMain())
                .subscribe(new ApiSubscriber<LockPasswordResult>() {
                    @Override
                    public void onResult(LockPasswordResult data) {
                        dismissLoadingDialog();
                        // Only retCode 0 tells other screens to refresh and keeps the change; a
                        // refused change shows the message and leaves the password as it was.
                        if (data.getRetCode() == 0) {
                            RxBus.getInstance().post(new RefreshEvent());
                        }
                        ToastUtils.show(data.getRetMsg());
                        if (data.getRetCode() != 0) {
                            return;
                        }
                        // Times are parsed back from the display strings into millis, then divided
                        // by 1000 and cast to int seconds to match the model's setters.
                        passwordModel.setNickname(name);
                        passwordModel.setKey(lockPwd);
                        passwordModel.setStartTime((int) (DateUtil.parseDateTime(startTime) / 1000));
                        passwordModel.setExpireTime((int) (DateUtil.parseDateTime(endTime) / 1000));
                        // Types 3 and 4 close at once. Others first show a hint naming the model's
                        // mobile and close only when its button is clicked.
                        if (passwordModel.getKeyType() == 4 || passwordModel.getKeyType() == 3) {
                            finish();
                        } else {
                            String title = null;
                            String content = "开锁密码设置成功，并向手机号" + passwordModel.getMobile() + "发送密码短信";
                            DeviceViewUtils.showHintDialog(PasswordDetailActivity.this, title, content, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                    }
                }));
    }
}
