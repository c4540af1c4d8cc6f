/*
 * Describes one device's reported state and carries it between Android components as a Parcelable.
 * The outer class holds identity and status values, one ConfigBean and a list of ValuesBean. Each
 * of the three classes writes its fields in a fixed order in writeToParcel and reads them back in
 * that same order in its Parcel constructor, which is reached through its CREATOR. Writing the
 * outer object also writes the nested ConfigBean and every ValuesBean through their own
 * writeToParcel. A change to any one class's fields must therefore be made on both its write and
 * read sides.
 */
package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DeviceStatusModel implements Parcelable {

    private String battery;
    /**
     * May be null. writeParcelable and readParcelable carry a null through as null, so callers of
     * getConfig must check for it.
     */
    private ConfigBean config;
    private String devCode;
    private String devModel;
    private String devType;
    private String gwCode;
    /**
     * gwId, isShare and online are ints, so they read as 0 when never set. Unlike the String
     * fields, they cannot hold null to mark a missing value.
     */
    private int gwId;
    private String indexIcon;
    private String typeIcon;
    private int isShare;
    private String mac;
    private String name;
    private int online;
    private String typeName;
    private List<ValuesBean> values;

    /**
     * Empty constructor for building an instance field by field through the setters. The Parcel
     * constructor is protected, so code outside the package and its subclasses rebuilds an
     * instance from a Parcel only through CREATOR.
     */
    public DeviceStatusModel() {
    }

    public String getBattery() {
        return battery;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public String getDevCode() {
        return devCode;
    }

    public String getDevModel() {
        return devModel;
    }

    public String getDevType() {
        return devType;
    }

    public String getGwCode() {
        return gwCode;
    }

    public int getGwId() {
        return gwId;
    }

    public String getIndexIcon() {
        return indexIcon;
    }

    public int getIsShare() {
        return isShare;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getOnline() {
        return online;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ValuesBean> getValues() {
        return values;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public void setDevCode(String devCode) {
        this.devCode = devCode;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setGwCode(String gwCode) {
        this.gwCode = gwCode;
    }

    public void setGwId(int gwId) {
        this.gwId = gwId;
    }

    public void setIndexIcon(String indexIcon) {
        this.indexIcon = indexIcon;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setValues(List<ValuesBean> values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels carry no field names, only values in sequence, so this order is the format. It
        // makes 15 writes: 10 strings, 3 ints, one nested ConfigBean and one typed list. The
        // Parcel constructor must consume them in exactly the same order.
        dest.writeString(this.battery);
        // writeParcelable records the object's class name before its fields, which is why the
        // reader needs a class loader. flags are passed down unchanged.
        dest.writeParcelable(this.config, flags);
        dest.writeString(this.devCode);
        dest.writeString(this.devModel);
        dest.writeString(this.devType);
        dest.writeString(this.gwCode);
        dest.writeInt(this.gwId);
        dest.writeString(this.indexIcon);
        dest.writeString(this.typeIcon);
        dest.writeInt(this.isShare);
        dest.writeString(this.mac);
        dest.writeString(this.name);
        dest.writeInt(this.online);
        dest.writeString(this.typeName);
        // writeTypedList writes the element count and then calls writeToParcel on each ValuesBean,
        // with no class name per element. The reader must therefore be given the element type
        // through ValuesBean.CREATOR.
        dest.writeTypedList(this.values);
    }

    protected DeviceStatusModel(Parcel in) {
        this.battery = in.readString();
        // Uses ConfigBean's own class loader to resolve the class name that writeParcelable
        // stored.
        this.config = in.readParcelable(ConfigBean.class.getClassLoader());
        this.devCode = in.readString();
        this.devModel = in.readString();
        this.devType = in.readString();
        this.gwCode = in.readString();
        this.gwId = in.readInt();
        this.indexIcon = in.readString();
        this.typeIcon = in.readString();
        this.isShare = in.readInt();
        this.mac = in.readString();
        this.name = in.readString();
        this.online = in.readInt();
        this.typeName = in.readString();
        // Rebuilds each element through ValuesBean.CREATOR. If a null list was written, values
        // stays null here rather than becoming an empty list.
        this.values = in.createTypedArrayList(ValuesBean.CREATOR);
    }

    /**
     * Android looks up this field by the exact name CREATOR when reading a DeviceStatusModel from
     * a Parcel. newArray only allocates an array of nulls for the caller to fill.
     */
    public static final Creator<DeviceStatusModel> CREATOR = new Creator<DeviceStatusModel>() {
        @Override
        public DeviceStatusModel createFromParcel(Parcel source) {
            return new DeviceStatusModel(source);
        }

        @Override
        public DeviceStatusModel[] newArray(int size) {
            return new DeviceStatusModel[size];
        }
    };

    /**
     * Parcelable settings block nested in DeviceStatusModel. Its fields are written in declaration
     * order and read back in the same order.
     */
    public static class ConfigBean implements Parcelable {

        private String color;
        private int fan;
        private int mode;
        private int temp;
        private String key;
        private String keyValue;
        private String refTime;
        /**
         * onoff is a String here, while onoffs is a list of Integer and ValuesBean has an int
         * onoff. Because the types differ, values cannot be copied between them without
         * conversion.
         */
        private String onoff;
        private String level;
        private List<Integer> onoffs;

        public ConfigBean() {
        }

        public String getColor() {
            return color;
        }

        public int getFan() {
            return fan;
        }

        public String getKey() {
            return key;
        }

        public String getKeyValue() {
            return keyValue;
        }

        public String getLevel() {
            return level;
        }

        public int getMode() {
            return mode;
        }

        public String getOnoff() {
            return onoff;
        }

        public List<Integer> getOnoffs() {
            return onoffs;
        }

        public String getRefTime() {
            return refTime;
        }

        public int getTemp() {
            return temp;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFan(int fan) {
            this.fan = fan;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKeyValue(String keyValue) {
            this.keyValue = keyValue;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setOnoff(String onoff) {
            this.onoff = onoff;
        }

        public void setOnoffs(List<Integer> onoffs) {
            this.onoffs = onoffs;
        }

        public void setRefTime(String refTime) {
            this.refTime = refTime;
        }

        public void setTemp(int temp) {
            this.temp = temp;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.color);
            dest.writeInt(this.fan);
            dest.writeInt(this.mode);
            dest.writeInt(this.temp);
            dest.writeString(this.key);
            dest.writeString(this.keyValue);
            dest.writeString(this.refTime);
            dest.writeString(this.onoff);
            dest.writeString(this.level);
            // writeList tags each Integer with its type, so this generic list can be read back
            // without a typed CREATOR.
            dest.writeList(this.onoffs);
        }

        protected ConfigBean(Parcel in) {
            this.color = in.readString();
            this.fan = in.readInt();
            this.mode = in.readInt();
            this.temp = in.readInt();
            this.key = in.readString();
            this.keyValue = in.readString();
            this.refTime = in.readString();
            this.onoff = in.readString();
            this.level = in.readString();
            // readList fills a list it is given rather than returning one, so an empty ArrayList
            // is created first. As a result, onoffs is non-null after unparcelling, unlike the
            // outer class's values.
            this.onoffs = new ArrayList<Integer>();
            in.readList(this.onoffs, Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<ConfigBean> CREATOR = new Parcelable.Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel source) {
                return new ConfigBean(source);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };
    }

    public static class ValuesBean implements Parcelable {
        /**
         * H and T keep these one-letter names, with accessors getH/setH and getT/setT. They are
         * the last two values in the parcel, T before H.
         */
        private String H;
        private String T;
        private String energyDay;
        private String energyMonth;
        private String hms;
        private int day;
        private int keyId;
        private int onoff;
        private int time;
        private String week;

        public ValuesBean() {
        }

        /**
         * Reads hms, energyDay, energyMonth, keyId, day, onoff, time, week, T, H, which follows
         * writeToParcel rather than the field declarations. A mismatch can pass silently. For
         * example, if keyId were 3 and day 12 and the two readInt calls were swapped, the copy
         * would get keyId 12 and day 3 with no exception, because both are ints.
         */
        protected ValuesBean(Parcel in) {
            this.hms = in.readString();
            this.energyDay = in.readString();
            this.energyMonth = in.readString();
            this.keyId = in.readInt();
            this.day = in.readInt();
            this.onoff = in.readInt();
            this.time = in.readInt();
            this.week = in.readString();
            this.T = in.readString();
            this.H = in.readString();
        }

        public int getDay() {
            return day;
        }

        public String getEnergyDay() {
            return energyDay;
        }

        public String getEnergyMonth() {
            return energyMonth;
        }

        public String getH() {
            return H;
        }

        public String getHms() {
            return hms;
        }

        public int getKeyId() {
            return keyId;
        }

        public int getOnoff() {
            return onoff;
        }

        public String getT() {
            return T;
        }

        public int getTime() {
            return time;
        }

        public String getWeek() {
            return week;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setEnergyDay(String energyDay) {
            this.energyDay = energyDay;
        }

        public void setEnergyMonth(String energyMonth) {
            this.energyMonth = energyMonth;
        }

        public void setH(String h) {
            this.H = h;
        }

        public void setHms(String hms) {
            this.hms = hms;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public void setOnoff(int onoff) {
            this.onoff = onoff;
        }

        public void setT(String t) {
            this.T = t;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any change to this sequence must be repeated in the Parcel constructor above, value
            // for value.
            dest.writeString(this.hms);
            dest.writeString(this.energyDay);
            dest.writeString(this.energyMonth);
            dest.writeInt(this.keyId);
            dest.writeInt(this.day);
            dest.writeInt(this.onoff);
            dest.writeInt(this.time);
            dest.writeString(this.week);
            dest.writeString(this.T);
            dest.writeString(this.H);
        }

        /**
         * DeviceStatusModel's createTypedArrayList uses this to rebuild each list element, and
         * Android uses it when a ValuesBean is read on its own.
         */
        public static final Creator<ValuesBean> CREATOR = new Creator<ValuesBean>() {
            @Override
            public ValuesBean createFromParcel(Parcel source) {
                return new ValuesBean(source);
            }

            @Override
            public ValuesBean[] newArray(int size) {
                return new ValuesBean[size];
            }
        };
    }
}
