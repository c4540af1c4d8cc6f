/*
 * Handles renaming and deleting a gateway. editGatewayName opens a non-cancelable dialog
 * pre-filled with the given text. Confirming reads whatever the dialog holds at that moment, sends
 * it with the gateway code, and tells the view the new name only on return code 0. deleteGateway
 * sends the code straight away and closes the page on code 0. Both show the server's message as a
 * toast, whatever the code.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.GatewayDetailContract.GatewayEditPresenterBase;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

public class GatewayEditPresenter extends GatewayEditPresenterBase {
    @Override
    public void editGatewayName(final Activity activity, String content, final String gwCode) {
        // Kept in a final local so the positive button's listener, attached afterwards, can read
        // the edited text from it. The cancel handler does nothing of its own.
        final MyAlertDialog dialog = new MyAlertDialog(activity).init().setTitle
                (activity.getResources().getString(R.string.modify_gateway_name)).setContent
                (content).setCancelable(false).setNegativeButton(activity.getString(R.string.cancel),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        dialog.setPositiveButton(activity.getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time rather than when the dialog was built, so the user's edit is
                // what gets sent. No emptiness check is made here.
                final String gwName = dialog.getContent();
                showLoading(activity.getString(R.string.modifying));
                JSONObject requestBody = new JSONObject();
                requestBody.put("token", App.token);
                requestBody.put("gwCode", gwCode);
                requestBody.put("gwName", gwName);
                requester.add(model.editGatewayName(requestBody).subscribe(new
                        ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model) {
                        hideLoading();
                        if (model.getRetCode() == 0) {
                            // gwName is final, so the callback shows the exact name that was sent.
                            GatewayEditPresenter.this.view.showName(gwName);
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
        });
        dialog.show();
    }

    @Override
    public void deleteGateway(String gwCode) {
        // This method asks for no confirmation itself; the request goes out as soon as it is
        // called.
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        requestBody.put("gwCode", gwCode);
        requester.add(model.deleteGateway(requestBody).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel model) {
                hideLoading();
                if (model.getRetCode() == 0) {
                    view.closePage();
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
