package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelled through JsonParcels, so the inherited retCode and retMsg travel with cmdId, devCode
 * and deviceModel.
 */
public class ResultModel extends BaseModel implements Parcelable {

    private String cmdId;

    private String devCode;

    private DeviceModelBean deviceModel;

    public String getCmdId() {
        return cmdId;
    }

    public String getDevCode() {
        return devCode;
    }

    public DeviceModelBean getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(DeviceModelBean deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * A plain nested class; it needs no Parcelable of its own because the whole model is parcelled
     * as JSON.
     */
    public static class DeviceModelBean {

        private String connGif;

        private String connImg;

        private String typeIcon;

        public String getConnGif() {
            return connGif;
        }

        public void setConnGif(String connGif) {
            this.connGif = connGif;
        }

        public String getConnImg() {
            return connImg;
        }

        public void setConnImg(String connImg) {
            this.connImg = connImg;
        }

        public String getTypeIcon() {
            return typeIcon;
        }

        public void setTypeIcon(String typeIcon) {
            this.typeIcon = typeIcon;
        }
    }

    /** Parcelled as its JSON. */
    public static final Creator<ResultModel> CREATOR = new JsonParcels<>(ResultModel.class);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored; the same JSON string is written every time.
        JsonParcels.write(dest, this);
    }
}
