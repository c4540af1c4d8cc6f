package com.mivirel.device.models.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivirel.device.models.JsonParcels;

import java.io.Serializable;
import java.util.List;

/**
 * A pushed message. alert 0 carries a gateway or device report of some type; alert 1 is a notice
 * for the user, of msgType 1 (safety), 2 (property) or 3 (service).
 */
public class MessageModel implements Serializable, Parcelable {
    private int alert;
    private int type;
    private int online;
    private String mac;
    private int retCode;
    private String cmdId;
    private String devCode;
    private String time;
    private int msgType;
    /**
     * Each PushData must stay Serializable, or serializing a message with datas fails.
     */
    private List<PushData> datas;
    private Notice notice;

    /**
     * Must stay Serializable: MessageModel is Serializable and holds a Notice, so serializing a
     * message would throw NotSerializableException otherwise.
     */
    public static class Notice implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }

    public int getAlert() {
        return alert;
    }

    public int getType() {
        return type;
    }

    public int getOnline() {
        return online;
    }

    public String getMac() {
        return mac;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getCmdId() {
        return cmdId;
    }

    public String getDevCode() {
        return devCode;
    }

    public String getTime() {
        return time;
    }

    public int getMsgType() {
        return msgType;
    }

    public List<PushData> getDatas() {
        return datas;
    }

    public Notice getNotice() {
        return notice;
    }

    /** Parcelled as its JSON. */
    public static final Creator<MessageModel> CREATOR = new JsonParcels<>(MessageModel.class);

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Pairs with CREATOR above: both go through JsonParcels, so writing and reading stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }
}
