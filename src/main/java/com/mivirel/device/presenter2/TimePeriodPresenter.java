/*
 * Edits a timed schedule for a device: it offers an hour and minute picker and saves a start and
 * end time on chosen weekdays. showTimePicker refills the hours and minutes lists before building
 * the picker, so the selected indices always read from the current lists. A pick is reported in
 * two forms, such as "08:05" and "08.05". saveTiming rejects times still equal to the no_setting
 * placeholder and builds the request. On success it posts a TimerSavedEvent on RxBus and calls
 * view.onScheduleSaved.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.control.TimingContract;
import com.mivirel.device.message.TimerSavedEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class TimePeriodPresenter extends TimingContract.TimingPresenter {

    /**
     * After filling, hours holds "00" to "23" (24 entries) and minutes holds "00" to "59" (60
     * entries). Each index equals its numeric value, so position 8 is "08".
     */
    private List<String> hours = new ArrayList<>();
    private List<String> minutes = new ArrayList<>();

    private void fillMinutes() {
        minutes.clear();
        // The tens digit runs 0 to 5 and the units digit 0 to 9, giving 6 × 10 = 60 two-digit
        // strings.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j <= 9; j++) {
                String m = "" + i + j;
                minutes.add(m);
            }
        }
    }

    private void fillHours() {
        hours.clear();
        for (int i = 0; i < 3; i++) {
            // Tens digits 0 and 1 give "00" to "19", and tens digit 2 takes only units 0 to 3,
            // giving "20" to "23".
            if (i < 2) {
                for (int j = 0; j <= 9; j++) {
                    String h = "" + i + j;
                    hours.add(h);
                }
            } else {
                for (int j = 0; j <= 3; j++) {
                    String h = "" + i + j;
                    hours.add(h);
                }
            }
        }
    }

    @Override
    public void saveTiming(int sceneId, DeviceStatusModel deviceStatusModel, String datestampStr, String startTime, String endTime, String control) {
        // The times are compared with the localized placeholder text, so a caller must pass that
        // exact string for an unset time. Both times must be non-null.
        if (startTime.equals(App.getInstance().getString(R.string.no_setting))) {
            ToastUtils.show(App.getInstance().getString(R.string.please_select_start_time));
        } else if (endTime.equals(App.getInstance().getString(R.string.no_setting))) {
            ToastUtils.show(App.getInstance().getString(R.string.please_select_close_time));
        } else {
            showLoading(App.getInstance().getString(R.string.requesting));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", App.token);
            jsonObject.put("devCode", deviceStatusModel.getDevCode());
            jsonObject.put("devMac", deviceStatusModel.getMac());
            // The weekday string is sorted and formatted, then wrapped in brackets. A formatted
            // result r is sent as "[" + r + "]".
            String sortedStamp = DeviceViewUtils.sortAndFormatWeekdays(datestampStr);
            StringBuffer buffer = new StringBuffer(sortedStamp);
            buffer.insert(0,"[");
            buffer.insert(buffer.length(),"]");
            jsonObject.put("week", buffer.toString());
            // Seconds are appended to the picked time, so "07:30" is sent as "07:30:00".
            jsonObject.put("startTime", startTime + ":00");
            jsonObject.put("endTime", endTime + ":00");
            // Only the value "switch" is renamed, to "onoff", and every other control string is
            // sent unchanged.
            jsonObject.put("control", control.equals("switch") ? "onoff" : control);
            // A sceneId of -1 leaves the field out, and any other id is sent.
            if (sceneId != -1) {
                jsonObject.put("sceneId", sceneId);
            }
            requester.add(repository.saveTiming(jsonObject)
                    .subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        public void onResult(BaseModel result) {
                            hideLoading();
                            if (result.getRetCode() == 0) {
                                // TimerSavedEvent is posted only on success so listeners reload after
                                // a saved schedule.
                                RxBus.getInstance().post(new TimerSavedEvent());
                                view.onScheduleSaved();
                            }
                            ToastUtils.show(result.getRetMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideLoading();
                        }
                    }));
        }
    }

    @Override
    public void showTimePicker(final Activity context, String defaultTime) {
        // Both lists are rebuilt before the picker is created, and clear() keeps them at 24 and 60
        // entries across calls.
        fillHours();
        fillMinutes();
        OptionsPickerView timePicker =
                new OptionsPickerView.Builder(context,
                        new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {//返回的分别是三个级别的选中位置
                        //选中事件回调
                        view.showPickedTime(hours.get(options1) + ":" + minutes.get(option2),
                                hours.get(options1) + "." + minutes.get(option2));
                    }
                }).build();
        // Two columns are used, hours then minutes, with no third column.
        timePicker.setNPicker(hours, minutes, null);
        // defaultTime must be two-digit parts like the list entries. For example, "08:05" selects
        // indices 8 and 5, while "8:05" finds no "8" and indexOf gives -1 for the hour.
        if (!TextUtils.isEmpty(defaultTime)) {
            String[] times = defaultTime.split(":");
            if (times.length == 2) {
                timePicker.setSelectOptions(hours.indexOf(times[0]), minutes.indexOf(times[1]));
            }
        }
        timePicker.show();
    }
}
