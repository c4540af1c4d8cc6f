/*
 * Logs in by sending a prebuilt body to the main service, and reads the last saved mobile number
 * from SessionManager.
 */
package com.mivirel.device.remote;

import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.control.LoginContract;
import com.mivirel.device.models.LoginModel;

import okhttp3.RequestBody;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.rx.RxSchedulers;
import rx.Observable;
import rx.functions.Func1;

/**
 * Login source that also reads the saved mobile.
 */
public class LoginRemote implements LoginContract.LoginRepository {
    @Override
    public Observable<LoginModel> login(RequestBody body) {
        // The map returns each response unchanged, so callers receive exactly what the service
        // sent, after the scheduler composition.
        return ServiceProvider.getMainService().login(body).map(new Func1<LoginModel, LoginModel>() {
            @Override
            public LoginModel call(LoginModel response) {
                return response;
            }
        }).compose(RxSchedulers.<LoginModel>applySchedulers());
    }

    @Override
    public String getSavedMobile(){
        // Read from the session singleton, not the network.
        return SessionManager.getInstance().getSavedMobile();
    }

}
