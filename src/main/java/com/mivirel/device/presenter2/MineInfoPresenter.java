package com.mivirel.device.presenter2;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.control.MineInfoContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.zhihuijia.R;

/**
 * Shows the saved profile; a change (nickName, signature, sex or headimgUrl) is sent to the
 * server and its answer handed to the screen with the field and value.
 */
public class MineInfoPresenter extends MineInfoContract.Presenter {

    @Override
    public void loadUserInfo() {
        view.showUserInfo();
    }

    @Override
    public void updateUserInfo(final String key, final String value) {
        // key becomes the JSON field name. token is put first, so a key named "token" would
        // replace the token with value.
        showLoading(App.getInstance().getString(R.string.modifying));
        JSONObject json = new JSONObject();
        json.put("token", App.token);
        json.put(key, value);
        requester.add(model.updateUserInfo(json).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel response) {
                hideLoading();
                // key and value are passed back with the response, and onInfoUpdated runs whatever
                // the return code.
                view.onInfoUpdated(response, key, value);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }
}
