/*
 * Holds one password or key record as string and int fields and lets it pass between Android
 * components as a Parcelable. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them, so the two methods must always change together. The platform rebuilds
 * instances through CREATOR. The getters and setters only read and assign fields, with no checks
 * or conversion.
 */
package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PasswordModel implements Parcelable {
    private String cnt;
    private String createTime;	//创建时间
    private String deviceCode;	//设备码
    private String deviceId;	//设备iD
    private int expireTime;	//过期时间
    private int id;
    private String key;
    private String keyId;
    private int keyType;
    private String mobile;	//手机号码
    private String nickname;
    private int push;
    private int removed;
    private String seed;
    private int startTime;

    private int status;

    /**
     * Android finds this field by its exact name, public static CREATOR, when it unparcels the
     * class, so it must keep that name and stay static.
     */
    public static final Parcelable.Creator<PasswordModel> CREATOR = new Parcelable.Creator<PasswordModel>()
    {
        @Override
        public PasswordModel createFromParcel(Parcel source)
        {
            return new PasswordModel(source);
        }

        @Override
        public PasswordModel[] newArray(int size)
        {
            // Returns an array of the requested length in which every element is null, for the
            // framework to fill.
            return new PasswordModel[size];
        }

    };

    /**
     * Every String starts as null and every int as 0 until a setter assigns it.
     */
    public PasswordModel()
    {
    }

    /**
     * Reads 16 values, cnt first and status last, in the same order as writeToParcel. If two reads
     * of the same kind are swapped, the values land in the wrong fields without any error. If a
     * String read is swapped with an int read, every later value is misaligned.
     */
    protected PasswordModel(Parcel in)
    {
        this.cnt = in.readString();
        this.createTime = in.readString();
        this.deviceCode = in.readString();
        this.deviceId = in.readString();
        this.expireTime = in.readInt();
        this.id = in.readInt();
        this.key = in.readString();
        this.keyId = in.readString();
        this.keyType = in.readInt();
        this.mobile = in.readString();
        this.nickname = in.readString();
        this.push = in.readInt();
        this.removed = in.readInt();
        this.seed = in.readString();
        this.startTime = in.readInt();
        this.status = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getCnt()
    {
        return cnt;
    }

    public String getCreateTime()
    {
        return createTime;
    }


    public String getDeviceCode()
    {
        return deviceCode;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public int getExpireTime()
    {
        return expireTime;
    }

    public int getId()
    {
        return id;
    }

    public String getKey()
    {
        return key;
    }

    public String getKeyId()
    {
        return keyId;
    }

    public int getKeyType()
    {
        return keyType;
    }

    public String getMobile()
    {
        return mobile;
    }

    public String getNickname()
    {
        return nickname;
    }

    public int getPush()
    {
        return push;
    }

    public int getRemoved()
    {
        return removed;
    }

    public String getSeed()
    {
        return seed;
    }

    public int getStartTime()
    {
        return startTime;
    }

    public int getStatus()
    {
        return status;
    }

    public void setCnt(String cnt)
    {
        this.cnt = cnt;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public void setDeviceCode(String deviceCode)
    {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setExpireTime(int expireTime)
    {
        this.expireTime = expireTime;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setKeyId(String keyId)
    {
        this.keyId = keyId;
    }

    public void setKeyType(int keyType)
    {
        this.keyType = keyType;
    }

    public void setMobile(String mobile)
    {
        this.mobile = mobile;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void setPush(int push)
    {
        this.push = push;
    }

    public void setRemoved(int removed)
    {
        this.removed = removed;
    }

    public void setSeed(String seed)
    {
        this.seed = seed;
    }

    public void setStartTime(int startTime)
    {
        this.startTime = startTime;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    /**
     * The order of these writes is the format the Parcel constructor expects, and flags is not
     * used. A null String is written as null and comes back as null, and an int field that was
     * never set travels as 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.cnt);
        dest.writeString(this.createTime);
        dest.writeString(this.deviceCode);
        dest.writeString(this.deviceId);
        dest.writeInt(this.expireTime);
        dest.writeInt(this.id);
        dest.writeString(this.key);
        dest.writeString(this.keyId);
        dest.writeInt(this.keyType);
        dest.writeString(this.mobile);
        dest.writeString(this.nickname);
        dest.writeInt(this.push);
        dest.writeInt(this.removed);
        dest.writeString(this.seed);
        dest.writeInt(this.startTime);
        dest.writeInt(this.status);
    }
}
