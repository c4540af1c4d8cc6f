package com.mivirel.device.message;

import com.mivirel.device.models.local.MessageModel;
import com.mivirel.device.models.local.PushData;

import java.util.List;

/**
 * Holds one push notification as the MAC of the device it reports on, its data entries and its
 * message, all kept as public fields.
 */
public class PushMessage {
    public String mac;
    public List<PushData> pushData;
    public MessageModel message;

    public PushMessage(String mac, List<PushData> pushData, MessageModel message) {
        this.mac = mac;
        this.pushData = pushData;
        this.message = message;
    }
}
