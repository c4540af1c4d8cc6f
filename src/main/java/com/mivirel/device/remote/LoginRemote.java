package com.mivirel.device.remote;

import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.control.LoginContract;
import com.mivirel.device.models.LoginModel;

import b.ac;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import rx.Observable;
import rx.functions.Func1;

/**
 * Login source that also reads the stored session token.
 */
public class LoginRemote implements LoginContract.LoginRepository {
    @Override
    public Observable<LoginModel> login(ac body) {
        return ServiceProvider.getMainService().login(body).map(new Func1<LoginModel, LoginModel>() {
            @Override
            public LoginModel call(LoginModel response) {
                return response;
            }
        }).compose(RxSchedulers.<LoginModel>applySchedulers());
    }

    @Override
    public String getToken(){
        return SessionManager.getInstance().getToken();
    }

}
