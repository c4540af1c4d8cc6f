/*
 * Plain holder for one record entry: week and hms text, the H and T strings, and the int fields
 * time, keyId and onoff, each with a getter and setter that do no checks.
 */
package com.mivirel.device.models;

public class RecordItemModel {
    private String week;//周
    /**
     * time and hms are set separately, and nothing in this class keeps them consistent.
     */
    private int time;
    private String hms;//时分秒
    private String H;
    private String T;
    private int keyId;
    private int onoff;

    public String getH() {
        return H;
    }

    public void setH(String h) {
        this.H = h;
    }

    public String getHms() {
        return hms;
    }

    public void setHms(String hms) {
        this.hms = hms;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public int getOnoff() {
        return onoff;
    }

    public void setOnoff(int onoff) {
        this.onoff = onoff;
    }

    public String getT() {
        return T;
    }

    public void setT(String t) {
        this.T = t;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
