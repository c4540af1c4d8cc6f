package com.mivirel.device.message;

import com.mivirel.device.models.local.MessageModel;
import com.mivirel.device.models.local.PushData;

import java.util.List;

/**
 * Holds one push notification as its title, its data entries and its message, all kept as public
 * fields.
 */
public class PushMessage {
    public String title;
    public List<PushData> pushData;
    public MessageModel message;

    public PushMessage(String title, List<PushData> pushData, MessageModel message) {
        this.title = title;
        this.pushData = pushData;
        this.message = message;
    }
}
