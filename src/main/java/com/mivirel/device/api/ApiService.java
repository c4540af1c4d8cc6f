/*
 * Declares the Retrofit interface for the app's server calls. Each method becomes one HTTP request
 * and returns an RxJava Observable that sends it when subscribed and emits the Gson-parsed model.
 * Every method except checkUpdate and getWeather POSTs a JSON RequestBody to the same
 * SmartAppService/appService path. For those shared-path calls, only the body can select the
 * operation, for example the reqType inside the envelope that ServiceProvider.buildRequestBody
 * builds. Relative paths resolve against the base URL of whichever Retrofit instance created the
 * service, and getWeather is the only GET, sending its map as query parameters.
 */
package com.mivirel.device.api;

import okhttp3.RequestBody;

import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.CheckRegisterModel;
import com.mivirel.device.models.DevParamModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceTypeInfoModel;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.LockPasswordResult;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.models.PasswordListModel;
import com.mivirel.device.models.RecordsModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.ShareAllModel;
import com.mivirel.device.models.ShareModel;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.models.TimerTaskListModel;
import com.mivirel.device.models.UpdateModel;
import com.mivirel.device.models.WeatherModel;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Callers get instances from ServiceProvider's getters, and which base URL a relative path lands
 * on depends on the instance used.
 */
public interface ApiService {

    // 登录
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @POST("SmartAppService/appService")
    Observable<LoginModel> login(@Body RequestBody body);

    // 设备列表
    @POST("SmartAppService/appService")
    Observable<DeviceListModel> getDeviceList(@Body RequestBody body);

    /**
     * Posts to the shared path, and the reply parses into GatewayListModel.
     */
    @POST("SmartAppService/appService")
    Observable<GatewayListModel> getGatewayList(@Body RequestBody body);

    /**
     * Has the same path and response type as getGatewayList, so only what the caller puts in the
     * body tells the two apart.
     */
    @POST("SmartAppService/appService")
    Observable<GatewayListModel> getGatewayListPage(@Body RequestBody body);

    /**
     * The reply parses into ResultModel, the type getResult, sendCommand and submitResult also
     * return.
     */
    @POST("SmartAppService/appService")
    Observable<ResultModel> getOperationResult(@Body RequestBody body);

    /**
     * The reply is a bare BaseModel, so ApiSubscriber's retCode 9006 check applies to it.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> switchSingleKey(@Body RequestBody body);

    /**
     * The reply parses into TimerTaskListModel, and nothing is sent until the Observable is
     * subscribed.
     */
    @POST("SmartAppService/appService")
    Observable<TimerTaskListModel> getTimerTaskList(@Body RequestBody body);

    /**
     * Returns only a BaseModel, so no task data comes back beyond what that model holds.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> addTimerTask(@Body RequestBody body);

    /**
     * Uses the same path and response type as addTimerTask, so the body decides which one runs.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateTimerTask(@Body RequestBody body);

    /**
     * The reply is a bare BaseModel.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> renameDevice(@Body RequestBody body);

    /**
     * The reply parses into DeviceTypeInfoModel, the type queryDeviceModelInfo also returns.
     */
    @POST("SmartAppService/appService")
    Observable<DeviceTypeInfoModel> getDeviceTypeInfo(@Body RequestBody body);

    /**
     * Posts to the shared path and gets a BaseModel reply.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateDeviceState(@Body RequestBody body);

    /**
     * The reply is a BaseModel only, with no firmware data returned.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> upgradeFirmware(@Body RequestBody body);

    /**
     * addPassword, deletePassword and updatePassword share both path and response type, so the
     * body must select the operation.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> addPassword(@Body RequestBody body);

    /**
     * As with addPassword, the body alone distinguishes this call.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> deletePassword(@Body RequestBody body);

    /**
     * The reply is a BaseModel, unlike updateLockPassword, which returns LockPasswordResult.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> updatePassword(@Body RequestBody body);

    /**
     * The reply parses into PasswordListModel.
     */
    @POST("SmartAppService/appService")
    Observable<PasswordListModel> getPasswordList(@Body RequestBody body);

    /**
     * The reply parses into TemporaryPasswordModel, also returned by getTempPasswordAlt,
     * modifyDevice and queryTemporaryPassword.
     */
    @POST("SmartAppService/appService")
    Observable<TemporaryPasswordModel> getTempPassword(@Body RequestBody body);

    /**
     * Has the same response type as getOperationResult.
     */
    @POST("SmartAppService/appService")
    Observable<ResultModel> getResult(@Body RequestBody body);

    /**
     * The reply parses into LockPasswordResult, like addLockPassword and updateLockPassword.
     */
    @POST("SmartAppService/appService")
    Observable<LockPasswordResult> saveLockPassword(@Body RequestBody body);

    /**
     * The reply parses into RecordsModel, the type getRecordList also returns.
     */
    @POST("SmartAppService/appService")
    Observable<RecordsModel> getRecords(@Body RequestBody body);

    /**
     * The reply is a bare BaseModel, so under ApiSubscriber a retCode of 9006 goes to the login
     * screen instead of onResult.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> remoteOpenDoor(@Body RequestBody body);

    /**
     * Gets a BaseModel reply and is handled like remoteOpenDoor.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> remoteSwitchLock(@Body RequestBody body);

    /**
     * Posts to the shared path and gets a BaseModel reply.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> setAutoLock(@Body RequestBody body);

    /**
     * Gets a BaseModel reply, and the body carries every parameter.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> sendDynamicPasswordKey(@Body RequestBody body);

    /**
     * Has the same path and response type as getTempPassword.
     */
    @POST("SmartAppService/appService")
    Observable<TemporaryPasswordModel> getTempPasswordAlt(@Body RequestBody body);

    /**
     * Gets a BaseModel reply from the shared path.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> addSubDevice(@Body RequestBody body);

    /**
     * Gets a BaseModel reply, with no gateway data returned.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> resetGateway(@Body RequestBody body);

    /**
     * The reply parses into DevParamModel, and setDevParams posts back to the same path.
     */
    @POST("SmartAppService/appService")
    Observable<DevParamModel> getDevParams(@Body RequestBody body);

    /**
     * Pairs with getDevParams, but its reply is only a BaseModel.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> setDevParams(@Body RequestBody body);

    /**
     * One of several calls that return DevStatusModel, so the body chooses which status query
     * runs.
     */
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> getDeviceStatusInfo(@Body RequestBody body);

    /**
     * Gets a BaseModel reply on the shared path.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateDeviceControlState(@Body RequestBody body);

    /**
     * The reply parses into ShareModel, the same type shareDevice returns.
     */
    @POST("SmartAppService/appService")
    Observable<ShareModel> getShareInfo(@Body RequestBody body);

    /**
     * Gets a BaseModel reply.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> deleteShare(@Body RequestBody body);

    /**
     * The reply parses into ShareAllModel.
     */
    @POST("SmartAppService/appService")
    Observable<ShareAllModel> getShareAll(@Body RequestBody body);

    /**
     * Gets a BaseModel reply, and the body alone describes the target.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> controlDeviceGroup(@Body RequestBody body);

    /**
     * Pairs with addTimerTask and updateTimerTask on the same path, and only the body differs.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> deleteTimerTask(@Body RequestBody body);

    /**
     * Gets a BaseModel reply on the shared path.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> controlDeviceType(@Body RequestBody body);

    /**
     * The reply parses into CheckRegisterModel.
     */
    @POST("SmartAppService/appService")
    Observable<CheckRegisterModel> checkRegister(@Body RequestBody body);

    /**
     * Gets a DevStatusModel reply, like getDeviceStatusInfo.
     */
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> getDeviceStatus(@Body RequestBody body);

    /**
     * Uses its own path rather than SmartAppService/appService, and the reply parses into
     * UpdateModel.
     */
    @POST("public/rest/update")
    Observable<UpdateModel> checkUpdate(@Body RequestBody body);
    // 天气查询
    @Headers({"Content-Type: application/json","Accept: application/json"})
    @GET("public/rest/weather")
    Observable<WeatherModel> getWeather(@QueryMap Map<String, Object> key);

    // 注册
    @POST("SmartAppService/appService")
    Observable<BaseModel> postData(@Body RequestBody body);

    // 发送短信验证码
    @POST("SmartAppService/appService")
    Observable<BaseModel> sendRegisterSmsCode(@Body RequestBody body);

    /**
     * Has the same path and response type as sendRegisterSmsCode, so the body tells them apart.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> sendSmsCode(@Body RequestBody body);

    /**
     * Gets a BaseModel reply from the shared path.
     */
    @POST("SmartAppService/appService")
    Observable<BaseModel> cancelBinding(@Body RequestBody body);

    // 重置密码
    @POST("SmartAppService/appService")
    Observable<BaseModel> resetPassword(@Body RequestBody body);

    // 添加网关
    @POST("SmartAppService/appService")
    Observable<GatewayListModel> addGateway(@Body RequestBody body);

    // 设备状态列表（分享给我的设备）
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> scanAllDeviceStatus(@Body RequestBody body);

    // 设备类型、型号
    @POST("SmartAppService/appService")
    Observable<DeviceListModel> queryDeviceTypes(@Body RequestBody body);

    // 修改设备（名称、颜色、型号）
    @POST("SmartAppService/appService")
    Observable<ResultModel> sendCommand(@Body RequestBody body);

    // 设备控制（开锁、开关）
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateDeviceSetting(@Body RequestBody body);

    // 按分享码添加分享设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> addSharedDevice(@Body RequestBody body);

    // 按密钥对添加全部分享设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> addAllSharedDevices(@Body RequestBody body);

    // 场景列表
    @POST("SmartAppService/appService")
    Observable<BaseModel> postRequest(@Body RequestBody body);

    // 修改设备名称、颜色（返回结果）
    @POST("SmartAppService/appService")
    Observable<TemporaryPasswordModel> modifyDevice(@Body RequestBody body);

    // 删除设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> deleteDevice(@Body RequestBody body);

    // 分享设备
    @POST("SmartAppService/appService")
    Observable<ShareModel> shareDevice(@Body RequestBody body);

    // 设备状态列表
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> getDevStatus(@Body RequestBody body);

    // 设备状态列表（第二页）
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> getDevStatusDetail(@Body RequestBody body);

    // 通道、开合控制
    @POST("SmartAppService/appService")
    Observable<ResultModel> submitResult(@Body RequestBody body);

    // 设备开关
    @POST("SmartAppService/appService")
    Observable<BaseModel> saveSetting(@Body RequestBody body);

    // 门锁远程开锁
    @POST("SmartAppService/appService")
    Observable<BaseModel> saveConfig(@Body RequestBody body);

    // 灯光亮度、颜色
    @POST("SmartAppService/appService")
    Observable<BaseModel> setLight(@Body RequestBody body);

    // 设备开关记录
    @POST("SmartAppService/appService")
    Observable<RecordsModel> getRecordList(@Body RequestBody body);

    // 保存定时
    @POST("SmartAppService/appService")
    Observable<BaseModel> saveTimer(@Body RequestBody body);

    // 定时开启、关闭
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateTimerTaskStatus(@Body RequestBody body);

    // 修改手机号
    @POST("SmartAppService/appService")
    Observable<BaseModel> changeMobile(@Body RequestBody body);

    // 某类型的设备状态
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> queryDevStatus(@Body RequestBody body);

    // 某类型的设备状态（分享给我的）
    @POST("SmartAppService/appService")
    Observable<DevStatusModel> queryDevStatusByType(@Body RequestBody body);

    // 网关改名
    @POST("SmartAppService/appService")
    Observable<BaseModel> renameGateway(@Body RequestBody body);

    // 解绑网关
    @POST("SmartAppService/appService")
    Observable<BaseModel> removeGateway(@Body RequestBody body);

    // 修改个人信息
    @POST("SmartAppService/appService")
    Observable<BaseModel> updateUserInfo(@Body RequestBody body);
    // 注册蓝牙门锁
    @POST("SmartAppService/appService")
    Observable<ResultModel> registerBleDevice(@Body RequestBody body);

    // 添加设备（经网关）
    @POST("SmartAppService/appService")
    Observable<ResultModel> submitRequest(@Body RequestBody body);

    // 修改设备颜色
    @POST("SmartAppService/appService")
    Observable<BaseModel> modifyColor(@Body RequestBody body);

    // 设备型号信息
    @POST("SmartAppService/appService")
    Observable<DeviceTypeInfoModel> queryDeviceModelInfo(@Body RequestBody body);

    // 绑定不经网关的设备
    @POST("SmartAppService/appService")
    Observable<BaseModel> bindDevice(@Body RequestBody body);

    // 添加门锁密码
    @POST("SmartAppService/appService")
    Observable<LockPasswordResult> addLockPassword(@Body RequestBody body);

    // 修改门锁密码
    @POST("SmartAppService/appService")
    Observable<LockPasswordResult> updateLockPassword(@Body RequestBody body);

    // 按 MAC 删除设备（1203S）
    @POST("SmartAppService/appService")
    Observable<BaseModel> deleteDeviceByMac(@Body RequestBody body);

    // 临时密码
    @POST("SmartAppService/appService")
    Observable<TemporaryPasswordModel> queryTemporaryPassword(@Body RequestBody body);
}
