/*
 * Base RxJava subscriber for API calls. Subclasses implement onResult, which receives each emitted
 * response. The exception is a BaseModel whose retCode is 9006, which instead sends the user back
 * to the login screen.
 */
package com.mivirel.device.api;

import android.util.Log;
import android.widget.Toast;

import com.mivirel.device.App;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.models.BaseModel;

import java.net.SocketTimeoutException;

import rx.Subscriber;

public abstract class ApiSubscriber<T> extends Subscriber {

    public abstract void onResult(T t);

    @Override
    public void onCompleted() {
        Log.i("apiSub:", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // Only these two error types show a toast, and every other error ends the stream with no
        // message.
        if (e instanceof ApiException) {
            Toast.makeText(App.application, e.getMessage(),Toast.LENGTH_SHORT).show();
        }else if(e instanceof SocketTimeoutException){
            Toast.makeText(App.application, "\u7f51\u7edc\u8bf7\u6c42\u8d85\u65f6",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(Object o) {
        if (o instanceof BaseModel) {
            BaseModel model = (BaseModel) o;
            // retCode 9006 sends the user back to login instead of delivering the result
            if (model.getRetCode() == 9006) {
                ActivityNavigator.logoutToLogin(App.application);
            } else {
                onResult((T) o);
            }
        } else {
            // Values that are not a BaseModel skip the 9006 check.
            onResult((T) o);
        }
    }
}
