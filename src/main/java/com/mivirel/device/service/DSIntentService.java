/*
 * Receives callbacks from the push SDK and turns the JSON payloads it delivers into toasts, RxBus
 * events or cached messages. When a client id arrives, it is stored in App.clientId. For each
 * payload, a feedback receipt is sent, the bytes are parsed with Gson into a MessageModel, and the
 * code branches on the alert field. Alert 0 messages are routed by type to toasts or to events for
 * gateway online, add-device success, gateway data and device code. Alert 1 messages open the
 * splash screen when the app is in the background and are cached.
 */
package com.mivirel.device.service;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.App;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.message.AddDeviceSuccessEvent;
import com.mivirel.device.message.DeviceCodeEvent;
import com.mivirel.device.message.GatewayOnlineEvent;
import com.mivirel.device.message.PushMessage;
import com.mivirel.device.models.local.MessageModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.utils.DataCache;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.zhihuijia.R;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.ArrayList;
import java.util.List;

public class DSIntentService extends GTIntentService {
    /**
     * This list is never read or written.
     */
    private List<MessageModel> messages = new ArrayList<>();
    /**
     * No-op: the service process id is not used.
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }
    /**
     * Each new client id overwrites the earlier value in the static App.clientId.
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        App.clientId = clientid;
    }
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        byte[] payload = msg.getPayload();
        //第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        // The receipt is sent before the payload is checked, so even a null payload is
        // acknowledged. Its result is only logged, and a failed receipt does not stop processing.
        Log.d("GTIntentService", "call sendFeedbackMessage = " + (result ? "success" : "failed"));
        if (payload != null) {
            // Decodes using the platform default charset, which is UTF-8 on Android.
            String data = new String(payload);
            Log.i("GTIntentService", "onReceiveMessageData ->" + "messageContent1 = " + data);
            // Gson returns null for an empty string, and the null check below covers that case.
            MessageModel message = new Gson().fromJson(data, MessageModel.class);
            if (message != null) {
                // Alert 0 is routed by type below and alert 1 is handled in the else branch. Any
                // other alert value is dropped without action.
                if(message.getAlert() == 0) {
                    // Types other than 6, 7, 8, 9 and 10 match no case and are ignored.
                    switch (message.getType()) {
                        case 6:
                            //网关
                            ToastUtils.show(App.getInstance().getString(R.string.gateway_offline));
                            break;
                        // An event is posted only when online is 1 and mac is non-empty. An
                        // offline flag or a missing mac does nothing.
                        case 7://online gateway
                            if(message.getOnline() == 1) {
                                if(!TextUtils.isEmpty(message.getMac()))
                                    RxBus.getInstance().post(new GatewayOnlineEvent(message.getMac()));
                            }
                            break;
                        case 8:
                            //网关返回状态
                            switch (message.getRetCode()) {
                                case 0:
                                    // Success is reported only when the reply's command id equals
                                    // the one stored in App.pendingCmdId, so replies to other commands
                                    // stay silent.
                                    if (App.pendingCmdId.equals(message.getCmdId())) {
                                        RxBus.getInstance().post(new AddDeviceSuccessEvent());
                                        ToastUtils.show(getString(R.string.add_device_success));
                                    }
                                    break;
                                case 99:
                                    ToastUtils.show(getString(R.string.receive_order_wait_oprate));
                                    break;
                                case 104:
                                    ToastUtils.show(getString(R.string.operate_timeout));
                                    break;
                            }
                            break;
                        case 9:
                            //网关数据
                            if(message.getDatas() != null && message.getDatas().size() > 0) {
                                List<PushData> datas = message.getDatas();
                                if(datas.size() > 0) {
                                    // Passes the gateway mac, the data list and the whole message
                                    // to RxBus subscribers.
                                    PushMessage pushMessage = new PushMessage(message.getMac(), datas, message);
                                    RxBus.getInstance().post(pushMessage);
                                }
                            }
                            break;
                        case 10:
                            // Posts the device code and shows the same success toast as retCode 0
                            // under type 8, but without the pendingCmdId comparison.
                            RxBus.getInstance().post(new DeviceCodeEvent(message.getDevCode()));
                            ToastUtils.show(getString(R.string.add_device_success));
                            break;
                    }
                } else if (message.getAlert() == 1) {
                    // The splash screen opens only when the app is not in the foreground. The
                    // message is cached under the key "message_list" in either case.
                    if (!DeviceViewUtils.isAppInForeground(App.application))
                        ActivityNavigator.openSplash(App.application);
                    DataCache.getInstance().put(message, "message_list");
                }
            }
        }
    }


    /**
     * No-op: changes in the online state are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        // Only the client id of the command result is logged, and the command is not acted on.
        Log.e("GTIntentService", "onReceiveCommandResult ->" + "messageContent = " + cmdMessage.getClientId());
    }
}
