/*
 * Creates or edits one timer: it shows the repeat days and the open and close times, lets the user
 * change them, and sends them to the presenter. initData reads the timer, device status and type
 * from the intent and fills the labels when a timer is given. Clicks open the repeat-day screen or
 * the time picker, and pickerType records which time the picker's answer belongs to. Confirming
 * passes sceneId -1 for a new timer or the timer's own sceneId, and onScheduleSaved closes the
 * screen.
 */
package com.mivirel.device.ui.home.timing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.TimingContract;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.TimerTaskListModel;
import com.mivirel.device.presenter2.TimePeriodPresenter;
import com.mivirel.device.remote.TimingAddRemote;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.zhihuijia.R;

/**
 * 定时任务管理
 */
public class TimingAddActivity extends BaseAppCatActivity<TimePeriodPresenter, TimingAddRemote> implements View.OnClickListener, TimingContract.TimingView {
    public static final String EXTRA_TIME = "time";
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_TIMER = "timer";
    public static final String EXTRA_TYPE = "type";
    private static final int REQUEST_REPEAT = 1001;

    @Bind(R.id.tv_open_time)
    TextView tvOpenTime;
    @Bind(R.id.tv_close_time)
    TextView tvCloseTime;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;

    /**
     * Times are held as HH.MM floats for the ordering checks, so 08:30 becomes 8.3; -1 means the
     * time is not known yet.
     */
    private float openTimeValue = -1;
    private float closeTimeValue = -1;
    /**
     * The selected days as a comma-separated string, the same form TimeSelectActivity receives and
     * returns.
     */
    private String week = "";
    /**
     * 1 开启时间，2 关闭时间
     */
    private int pickerType = 0;
    private String type = "";
    private DeviceStatusModel deviceStatus = null;
    private TimerTaskListModel.TimerTaskItemModel timerTaskItem = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_add;
    }

    @Override
    public void showPickedTime(String time, String time1) {
        if (pickerType == 1) {
            openTimeValue = NumberParser.parseFloat(time1);

            if (closeTimeValue != -1 && openTimeValue > closeTimeValue) {
                ToastUtils.show(getString(R.string.open_time_illeage));
            } else {
                tvOpenTime.setText(time);
            }
        } else if (pickerType == 2) {
            closeTimeValue = NumberParser.parseFloat(time1);

            if (openTimeValue != -1 && closeTimeValue < openTimeValue) {
                ToastUtils.show(getString(R.string.close_time_illeage));
            } else {
                tvCloseTime.setText(time);
            }
        }
    }

    @Override
    protected void initView() {
        initToolbar();
        initStatusBar();
        registerClicks(new int[]{R.id.ll_repeat, R.id.ll_open_time, R.id.ll_close_time, R.id.tv_clear_open, R.id.tv_clear_close, R.id.tv_sure});
    }

    @Override
    protected void initData() {
        timerTaskItem = getIntent().getParcelableExtra(EXTRA_TIMER);
        deviceStatus = getIntent().getParcelableExtra(EXTRA_DATA);
        type = getIntent().getStringExtra(EXTRA_TYPE);

        if (type.equals("switch")) {
            llSelect.setVisibility(View.VISIBLE);
        } else {
            llSelect.setVisibility(View.GONE);
        }

        String title = getString(R.string.timing_add);
        if (timerTaskItem != null) {
            // Drops the first and last character of the stored week string to get the
            // comma-separated day list; an empty remainder shows the never text.
            week = timerTaskItem.getWeek().substring(1, timerTaskItem.getWeek().length() - 1);
            if (TextUtils.isEmpty(week)) {
                tvTime.setText(getString(R.string.never));
            } else {
                tvTime.setText(DeviceViewUtils.formatRepeatDays(week));
            }

            String startTime = timerTaskItem.getStartTime();
            // An 8-character time such as 08:30:00 is cut to 08:30 and parsed as 8.3 for the
            // ordering check; other lengths are shown as they are and leave the value at -1.
            if (startTime.length() == 8) {
                startTime = startTime.substring(0, 5);
                openTimeValue = NumberParser.parseFloat(startTime.replace(":", "."));
            }
            tvOpenTime.setText(startTime);

            String endTime = timerTaskItem.getEndTime();
            if (endTime.length() == 8) {
                endTime = endTime.substring(0, 5);
                closeTimeValue = NumberParser.parseFloat(endTime.replace(":", "."));
            }
            tvCloseTime.setText(endTime);
            title = getString(R.string.timing_modify);
        } else {
            title = getString(R.string.timing_add);
        }
        setTitleText(title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the repeat-day screen changes week.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_REPEAT) {
                // week keeps the string exactly as returned, while the label shows the sorted and
                // formatted version, or the never text when that version is empty.
                week = data.getStringExtra(EXTRA_TIME);
                String result = DeviceViewUtils.sortAndFormatWeekdays(week);
                if (!TextUtils.isEmpty(result)) {
                    tvTime.setText(DeviceViewUtils.formatRepeatDays(result));
                } else {
                    tvTime.setText(getString(R.string.never));
                }
            }
        }
    }

    private void resetTime(TextView textView) {
        textView.setText(getString(R.string.no_setting));
    }

    private void saveTimer(int sceneId) {
        // The labels' texts are sent as they stand, so a cleared field sends the no-setting text.
        presenter.saveTiming(sceneId, deviceStatus, week, tvOpenTime.getText().toString(),
                tvCloseTime.getText().toString(), type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // A missing timer means this screen is adding a new one, so -1 is passed as the
                // sceneId.
                if (timerTaskItem == null) {
                    saveTimer(-1);
                } else {
                    saveTimer(timerTaskItem.getSceneId());
                }

                break;
            case R.id.ll_repeat:
                // The current week is passed in so the picker opens with those days selected; the
                // answer comes back in onActivityResult under REQUEST_REPEAT.
                ActivityNavigator.openTimeSelect(this, week, REQUEST_REPEAT);
                break;
            case R.id.ll_open_time:
                // Must be set before opening the picker so showPickedTime knows which field to
                // fill.
                pickerType = 1;
                presenter.showTimePicker(this, tvOpenTime.getText().toString());
                break;
            case R.id.tv_clear_open:
                resetTime(tvOpenTime);
                break;
            case R.id.ll_close_time:
                pickerType = 2;
                // The picker starts from the label's current text.
                presenter.showTimePicker(this, tvCloseTime.getText().toString());
                break;
            case R.id.tv_clear_close:
                resetTime(tvCloseTime);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScheduleSaved() {
        finish();
    }
}
