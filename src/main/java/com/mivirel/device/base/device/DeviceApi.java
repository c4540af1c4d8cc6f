/*
 * Declares the device endpoints as RxJava Observables, each taking a fastjson JSONObject body.
 * BaseDevicePresenter subscribes to the modify, delete and share calls and reads retCode and
 * retMsg from their results to decide success and what to show.
 */
package com.mivirel.device.base.device;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.base.BaseApi;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;

import rx.Observable;

public interface DeviceApi extends BaseApi {
    //修改设备名称、颜色
    Observable<TemporaryPasswordModel> modifyDeviceRequest(JSONObject object);

    //删除设备
    Observable<BaseModel> deleteDeviceRequest(JSONObject object);

    //分享设备
    Observable<ShareModel> shareDeviceRequest(JSONObject object);

    //获取设备状态数目
    Observable<DevStatusModel> getDevStatus(JSONObject object);

    //获取设备状态信息
    Observable<DevStatusModel> getDevStatusDetail(JSONObject object);

    //提交结果
    Observable<ResultModel> submitResult(JSONObject object);
}
