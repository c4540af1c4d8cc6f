/*
 * Describes one device type or model as a Parcelable so it can travel between Android components.
 * It is also the element type of both lists in DeviceListModel. Every field except removed is a
 * String, including id and the two times. writeToParcel writes the eighteen fields in declaration
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * order. Getters and setters store and return values as given, with no checks.
 */
package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceTypeModel implements Parcelable {

    private String commType;
    private String createTime;
    private String description;
    private String deviceType;
    private String icon;
    private String iconUrl;
    /**
     * id, createTime and modifyTime are Strings here, so numeric comparison or sorting needs
     * parsing first. DevModelBean holds the same-named values as numbers.
     */
    private String id;
    /**
     * isRedirect is stored as a String, not a boolean. This class does not interpret it or link it
     * to redirectUrl.
     */
    private String isRedirect;
    private String modifyTime;
    private String name;
    private String nickname;
    private String redirectUrl;
    /**
     * removed is the only int field. It defaults to 0 when never set and is the one value written
     * with writeInt.
     */
    private int removed;
    private String to;
    private String indexIcon;
    private String modelName;
    private String productName;
    private String typeIcon;

    /**
     * No-arg constructor for filling an instance through setters. Outside the package and its
     * subclasses, Parcel data becomes an instance only through CREATOR.
     */
    public DeviceTypeModel() {
    }

    public String getCommType() {
        return commType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getIndexIcon() {
        return indexIcon;
    }

    public String getIsRedirect() {
        return isRedirect;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProductName() {
        return productName;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public int getRemoved() {
        return removed;
    }

    public String getTo() {
        return to;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setCommType(String commType) {
        this.commType = commType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndexIcon(String indexIcon) {
        this.indexIcon = indexIcon;
    }

    public void setIsRedirect(String isRedirect) {
        this.isRedirect = isRedirect;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setRemoved(int removed) {
        this.removed = removed;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the parcel format: 12 strings, then the int removed as the 13th value,
        // then 5 more strings. The Parcel constructor must match it one for one.
        dest.writeString(this.commType);
        dest.writeString(this.createTime);
        dest.writeString(this.description);
        dest.writeString(this.deviceType);
        dest.writeString(this.icon);
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
        dest.writeString(this.isRedirect);
        dest.writeString(this.modifyTime);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeString(this.redirectUrl);
        dest.writeInt(this.removed);
        dest.writeString(this.to);
        dest.writeString(this.indexIcon);
        dest.writeString(this.modelName);
        dest.writeString(this.productName);
        dest.writeString(this.typeIcon);
    }

    /**
     * Because 17 of the 18 values are Strings, swapping two readString calls raises no error and
     * only moves text into the wrong field. For example, name and nickname would trade values.
     */
    protected DeviceTypeModel(Parcel in) {
        this.commType = in.readString();
        this.createTime = in.readString();
        this.description = in.readString();
        this.deviceType = in.readString();
        this.icon = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readString();
        this.isRedirect = in.readString();
        this.modifyTime = in.readString();
        this.name = in.readString();
        this.nickname = in.readString();
        this.redirectUrl = in.readString();
        this.removed = in.readInt();
        this.to = in.readString();
        this.indexIcon = in.readString();
        this.modelName = in.readString();
        this.productName = in.readString();
        this.typeIcon = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR. newArray returns an array of nulls sized for
     * the caller.
     */
    public static final Creator<DeviceTypeModel> CREATOR = new Creator<DeviceTypeModel>() {
        @Override
        public DeviceTypeModel createFromParcel(Parcel source) {
            return new DeviceTypeModel(source);
        }

        @Override
        public DeviceTypeModel[] newArray(int size) {
            return new DeviceTypeModel[size];
        }
    };
}
