/*
 * Manages a lock's password list: loading it, deleting an entry, and updating one. Every request
 * carries App.token and the device code, and shows the presenter's loading dialog until the result
 * or error arrives. Deleting reloads the list through loadPasswordList with the same devCode and
 * type, so a delete is followed by a second request. An entry is identified by keyId when
 * getKeyId() is non-null and by its id otherwise, and delete and update apply the same rule.
 * Server messages are shown with ToastUtils.
 */
package com.mivirel.device.presenter2;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.PasswordContract;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.models.PasswordListModel;
import com.mivirel.device.models.PasswordModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.zhihuijia.R;

public class PasswordPresenter extends PasswordContract.PasswordPresenter {
    @Override
    public void deletePassword(PasswordModel passwordModel, String devCode, String gwCode, int type) {
        showLoading(App.getInstance().getString(R.string.deleting));
        JSONObject submitJsonObject = new JSONObject();
        submitJsonObject.put("token", App.token);
        submitJsonObject.put("devCode", devCode);
        submitJsonObject.put("gwCode", gwCode);
        // This uses getKeyId() when it is non-null and otherwise falls back to getId(), matching
        // updatePassword.
        submitJsonObject.put("keyId", passwordModel.getKeyId() == null ? passwordModel.getId() : passwordModel.getKeyId());
        requester.add(repository.deletePassword(submitJsonObject).subscribe(new ApiSubscriber<ResultModel>() {
            @Override
            public void onResult(ResultModel model) {
                hideLoading();
                // On success the list is reloaded through loadPasswordList, which shows its own
                // loading dialog after this one is hidden.
                if (model.getRetCode() == 0) {
                    loadPasswordList(devCode, type);
                }
                // The toast is shown on both success and failure, so the server's retMsg is always
                // visible.
                ToastUtils.show(model.getRetMsg());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    @Override
    public void loadPasswordList(String devCode, int type) {
        showLoading(App.getInstance().getString(R.string.loading));
        JSONObject submitJsonObject = new JSONObject();
        submitJsonObject.put("token", App.token);
        submitJsonObject.put("devCode", devCode);
        // A type of -1 leaves the field out of the request entirely. Any other value, including 0,
        // is sent as a filter.
        if (type != -1) {
            submitJsonObject.put("type", type);
        }
        requester.add(repository
                .fetchPasswordList(submitJsonObject)
                .subscribe(new ApiSubscriber<PasswordListModel>() {
                    @Override
                    public void onResult(PasswordListModel model) {
                        hideLoading();
                        // On a non-zero retCode the current list stays as it is and only the
                        // message is shown.
                        if (model.getRetCode() == 0) {
                            view.showPasswordList(model);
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
    public void updatePassword(final String devCode, String gwCode, PasswordModel passwordModel, int push, final PasswordContract.PasswordActionListener listener) {
        showLoading(App.getInstance().getString(R.string.loading));
        JSONObject submitJsonObject = new JSONObject();
        submitJsonObject.put("token", App.token);
        submitJsonObject.put("devCode", devCode);
        submitJsonObject.put("gwCode", gwCode);
        // Model fields are renamed for the request: nickname is sent as name, and expireTime as
        // endTime.
        submitJsonObject.put("mobile", passwordModel.getMobile());
        submitJsonObject.put("name", passwordModel.getNickname());
        submitJsonObject.put("keyType", passwordModel.getKeyType());
        submitJsonObject.put("startTime", passwordModel.getStartTime());
        submitJsonObject.put("endTime", passwordModel.getExpireTime());
        if (passwordModel.getKeyId() != null) {
            submitJsonObject.put("keyId", passwordModel.getKeyId());
        } else {
            submitJsonObject.put("keyId", passwordModel.getId());
        }
        // push is forwarded as the caller gives it, while sendSms is always sent as 0 from here.
        submitJsonObject.put("push", push);
        submitJsonObject.put("sendSms", 0);

        requester.add(repository
                .savePassword(submitJsonObject)
                .subscribe(new ApiSubscriber<LockPasswordResult>() {
                    @Override
                    public void onResult(LockPasswordResult model) {
                        hideLoading();
                        // The listener hears success or failure only from a result. A request
                        // error reaches onError below, which hides the loading dialog without
                        // calling the listener.
                        if (model.getRetCode() == 0) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                        ToastUtils.show(model.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                }));
    }
}
