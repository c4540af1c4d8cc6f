/*
 * Lets the user choose a validity period and requests a temporary lock password from the server.
 * showValidityPicker fills the shared items list with ten labels and opens a picker. The picked
 * row index is turned into seconds and passed to view.onValidityPicked with its label.
 * requestTemporaryPassword sends a reference time, lock key, and encrypted value, with an offset
 * flag, and shows the result through the view. showPasswordInput only echoes the typed text
 * through view.showToast and sends no request.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.TempPasswordGenerateContract;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.utils.TimeSlotUtil;
import com.mivirel.device.widget.myDialog.ActionPasswordInputDialog;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class TemporaryPasswordPresenter extends TempPasswordGenerateContract.TempPasswordGeneratePresenter {

    /**
     * This one list is cleared and refilled on each showValidityPicker, and the picker holds it by
     * reference.
     */
    private List<String> items = new ArrayList<>();

    private void showPicker(Activity context, final List<String> times) {
        OptionsPickerView pickerView =
                new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String time_describe = times.get(options1);
                        int time = 0;
                        // Row index maps to seconds, and the order must stay in step with the
                        // labels in showValidityPicker. Case 0 is 60*5*3 = 900, case 1 is 1800,
                        // case 2 is 3600, and case 9 is 60*60*24*30 = 2,592,000. An index outside
                        // 0 to 9 leaves time at 0.
                        switch (options1) {
                            case 0:
                                time = 60 * 5 * 3;
                                break;
                            case 1:
                                time = 60 * 5 * 6;
                                break;
                            case 2:
                                time = 60 * 60;
                                break;
                            case 3:
                                time = 60 * 60 * 3;
                                break;
                            case 4:
                                time = 60 * 60 * 6;
                                break;
                            case 5:
                                time = 60 * 60 * 12;
                                break;
                            case 6:
                                time = 60 * 60 * 24;
                                break;
                            case 7:
                                time = 60 * 60 * 24 * 2;
                                break;
                            case 8:
                                time = 60 * 60 * 24 * 7;
                                break;
                            case 9:
                                time = 60 * 60 * 24 * 30;
                                break;

                        }
                        view.onValidityPicked(time_describe, time);
                    }
                }).build();
        pickerView.setPicker(times);
        // The picker opens on the third row, which case 2 maps to 3600 seconds.
        pickerView.setSelectOptions(2);
        pickerView.show();
    }

    @Override
    public void showValidityPicker(final Activity context) {
        // The list is cleared first so that repeated calls do not append duplicate labels.
        items.clear();
        items.add("15分钟");
        items.add("30分钟");
        items.add("1小时");
        items.add("3小时");
        items.add("6小时");
        items.add("12小时");
        items.add("24小时");
        items.add("48小时");
        items.add("一周");
        items.add("一个月");
        showPicker(context, items);
    }

    /**
     * useOffset is 1 only when useAdjustment is true and
     * TimeSlotUtil.isNearInterval(effectiveTime) holds; in every other case it is 0. effectiveTime
     * is sent as refTime, lockKey as key, and encryptRandomPassword as decMac.
     */
    public void requestTemporaryPassword(final boolean useAdjustment, final long effectiveTime, String lockKey, String encryptRandomPassword) {
        showLoading(App.getInstance().getString(R.string.requesting));
        JSONObject jsonObject = new JSONObject();
        if (useAdjustment) {
            if (TimeSlotUtil.isNearInterval(effectiveTime)) {
                jsonObject.put("useOffset", 1);
            } else {
                jsonObject.put("useOffset", 0);
            }
        } else {
            jsonObject.put("useOffset", 0);
        }
        jsonObject.put("token", App.token);
        jsonObject.put("refTime", effectiveTime);
        jsonObject.put("key", lockKey);
        jsonObject.put("decMac", encryptRandomPassword);
        requester.add(repository
                .fetchTemporaryPassword(jsonObject)
                .subscribe(new ApiSubscriber<TemporaryPasswordModel>() {
            @Override
            public void onResult(TemporaryPasswordModel model) {
                hideLoading();
                if (model.getRetCode() == 0) {
                    // useAdjustment is passed back with the model so the view knows whether an
                    // offset was requested.
                    view.showGenerateResult(useAdjustment, model);
                } else {
                    ToastUtils.show(model.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    @Override
    public void showPasswordInput(Activity context) {
        // The dialog is cancellable, and a submitted input is shown through view.showToast before
        // the dialog closes itself.
        final ActionPasswordInputDialog dialog = new ActionPasswordInputDialog(context)
                .init()
                .setCancelable(true);
        dialog.setInputCallback(new ActionPasswordInputDialog.InputCallback() {
            @Override
            public void onInput(String inputContent) {
                view.showToast(inputContent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
