package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

/**
 * Stand-in for the GeTui push SDK (not served; the real one holds a connection to GeTui's cloud).
 * initialize gives this install a client id; registerPushIntentService names the app's receiving
 * service and tells it the id. A push for that client id, handed in with push (as the cloud server
 * does), reaches the service's onReceiveMessageData on the main thread.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String clientId;
    private Class<? extends GTIntentService> serviceClass;
    private int messageCount;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * pushService is ignored here, unlike the real SDK, which starts that service.
     */
    public synchronized void initialize(Context context, Class<?> pushService) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        boolean changed = serviceClass != service;
        serviceClass = service;
        if (changed && clientId != null) {
            GTIntentService receiver = newReceiver();
            receiver.onReceiveClientId(this.context, clientId);
        }
    }

    public String getClientid(Context context) {
        return clientId;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        // Sends nothing here: true just when both ids are given.
        return taskId != null && messageId != null;
    }

    /** Delivers a payload pushed to clientId; false when it is not this install's id. */
    public boolean push(String clientId, final byte[] payload) {
        if (this.clientId == null || !this.clientId.equals(clientId) || serviceClass == null) {
            return false;
        }
        final String messageId = "msg" + (++messageCount);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                newReceiver().onReceiveMessageData(context, new GTTransmitMessage("task", messageId, payload));
            }
        });
        return true;
    }

    private GTIntentService newReceiver() {
        try {
            GTIntentService receiver = serviceClass.newInstance();
            receiver.attach(context);
            return receiver;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
