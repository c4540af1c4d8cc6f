/*
 * Declares a form-submission flow: the presenter takes four strings, the repository posts a
 * JSONObject and returns a BaseModel Observable, and the view exposes only finishPage.
 */
package com.mivirel.device.control;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.base.BasePresenter;
import com.mivirel.device.base.BaseView;
import com.mivirel.device.models.BaseModel;

import rx.Observable;

public interface FormContract {
    interface FormRepository extends BaseApi {
        Observable<BaseModel> postData(JSONObject json);
    }

    interface FormView extends BaseView {
        void finishPage();
    }

    public abstract class FormPresenter extends BasePresenter<FormRepository, FormView> {
        @Override
        public void onStart() {}

        /**
         * All four values are passed as separate strings.
         */
        public abstract void submitForm(String mobile, String verCode, String nickname, String password);
    }
}
