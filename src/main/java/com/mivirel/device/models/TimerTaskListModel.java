/*
 * Wraps a list of scheduled task entries on top of BaseModel. Each entry is a nested Parcelable
 * that holds start and end times as text, a week string, a sequence string, a scene id, a status
 * and a value. The outer class only stores the list behind a plain getter and setter. Parcel
 * support is defined on the item class, whose constructor and writeToParcel must keep the same
 * field order.
 */
package com.mivirel.device.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 定时任务列表
 */

public class TimerTaskListModel extends BaseModel {
    /**
     * Stays null until it is set. The getter returns this same list object, so a caller that
     * modifies it changes this model.
     */
    private List<TimerTaskItemModel> timerTaskList;

    public List<TimerTaskItemModel> getTimerTaskList() {
        return timerTaskList;
    }

    public void setTimerTaskList(List<TimerTaskItemModel> timerTaskList) {
        this.timerTaskList = timerTaskList;
    }

    /**
     * Static nested class, so an item can be created and unparcelled without an outer
     * TimerTaskListModel.
     */
    public static class TimerTaskItemModel implements Parcelable {
        private String endTime;//结束时间
        private String nums;//序号
        private int sceneId;//场景id
        private String startTime;//开始时间
        private int status;//状态
        private int value;
        private String week;//星期

        /**
         * The framework looks this up by name to rebuild items, for example when a list of them is
         * read from a Parcel.
         */
        public static final Creator<TimerTaskItemModel> CREATOR = new Creator<TimerTaskItemModel>() {
            @Override
            public TimerTaskItemModel createFromParcel(Parcel in) {
                return new TimerTaskItemModel(in);
            }

            @Override
            public TimerTaskItemModel[] newArray(int size) {
                return new TimerTaskItemModel[size];
            }
        };

        public TimerTaskItemModel() {
        }

        /**
         * Reads seven values in write order: endTime, nums, sceneId, startTime, status, value,
         * week. Moving one read shifts every value after it.
         */
        protected TimerTaskItemModel(Parcel in) {
            endTime = in.readString();
            nums = in.readString();
            sceneId = in.readInt();
            startTime = in.readString();
            status = in.readInt();
            value = in.readInt();
            week = in.readString();
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getNums() {
            return nums;
        }

        public int getSceneId() {
            return sceneId;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public int getValue() {
            return value;
        }

        public String getWeek() {
            return week;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public void setSceneId(int sceneId) {
            this.sceneId = sceneId;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        /**
         * The sequence here must match the Parcel constructor, and flags is ignored. Null strings
         * survive the round trip as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(endTime);
            dest.writeString(nums);
            dest.writeInt(sceneId);
            dest.writeString(startTime);
            dest.writeInt(status);
            dest.writeInt(value);
            dest.writeString(week);
        }
    }
}
