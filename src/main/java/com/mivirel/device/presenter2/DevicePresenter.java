/*
 * Drives the home device screen: paged device-status loading, weather and city lookup, adding
 * devices by share code or key pair, one-key unlocking, and choosing a product model for a device
 * from a server-supplied list. Each network call is built as a JSON body or map, subscribed
 * through an ApiSubscriber and added to requester. The type-selection dialog, its adapter,
 * deviceTypes and selectedTypeIndex are shared state. showDeviceTypeDialog builds the dialog once,
 * shows it and then has loadDeviceTypes fill the list. The positive button relies on the index
 * still pointing into that list when submitDeviceModel reads it.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.control.HomeContract;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.WeatherModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.callback.ConfirmListener;
import com.mivirel.device.utils.callback.SwitchCallback;
import com.mivirel.device.utils.location.LocationCallback;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.device.widget.myDialog.MyListViewDialog;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DevicePresenter extends HomeContract.HomePresenter {
    /**
     * Becomes true when locateCity emits its first city. After that, its location listeners emit
     * nothing more for this presenter instance.
     */
    private boolean locationStarted = false;
    /**
     * Built lazily on the first showDeviceTypeDialog call and reused afterwards, so its listeners
     * keep the Activity passed on that first call.
     */
    private MyListViewDialog typeDialog = null;
    private CommonAdapter<DeviceTypeModel> typeAdapter = null;
    /**
     * Cleared and refilled in place rather than reassigned, so the same list object handed to the
     * adapter stays current.
     */
    private List<DeviceTypeModel> deviceTypes = new ArrayList<>();
    /**
     * -1 means no row is chosen. It is reset to -1 on cancel and whenever a new list arrives, and
     * otherwise set to the tapped row's position.
     */
    private int selectedTypeIndex = -1;
    /**
     * Device code from the latest showDeviceTypeDialog call. The dialog's listeners are created
     * only once, so they read this field rather than a parameter in order to pick up later codes.
     */
    private String deviceCode = "";

    @Override
    public void loadStatusPage(int start, int length, boolean showProgress) {
        if (length < 0) {
            view.showMessage(App.getInstance().getString(R.string.length_illegal));
        }
        // Unlike reloadStatusPage, this shows the loading indicator whatever showProgress says.
        view.showLoading(App.getInstance().getString(R.string.loading));
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        requestBody.put("offset", start);
        requestBody.put("length", length);
        // This endpoint takes the body wrapped by ServiceProvider.buildRequestBody and hands its
        // rows to showDeviceStatus. reloadStatusPage instead sends plain JSON to fetchStatusList
        // and hands its rows to showDeviceList.
        requester.add(model.fetchDeviceStatus(ServiceProvider.buildRequestBody(6, requestBody))
                .subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onResult(DevStatusModel model) {
                // Both refresh-state calls run on success, server failure and error, so the
                // refresh state is reset whichever way the call ends.
                view.stopRefreshing();
                view.setRefreshing(false);
                if (model.getRetCode() == 0) {
                    view.showDeviceStatus(model.getDevStatusList());
                } else {
                    view.showMessage(model.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.stopRefreshing();
                view.setRefreshing(false);
            }
        }));
    }

    @Override
    public void showShareCodeDialog(final Activity activity) {
        // A confirmed entry goes straight to addDeviceByShareCode with no further checks here;
        // cancelling does nothing.
        DeviceViewUtils.showInputDialog(activity, activity.getString(R.string.please_input_share_code),
                activity.getString(R.string.input_share_code), activity.getString(R.string.sure_add),
                "", 2, true, activity.getString(R.string.share_code_null),
                new ConfirmListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String content) {
                        addDeviceByShareCode(content);
                    }
                });
    }

    @Override
    public void showDeviceTypeDialog(final Activity activity, String deviceType, String deviceCode) {
        // Stored before the lazy build, so the once-created positive button submits for the device
        // of this call and not the first one.
        this.deviceCode = deviceCode;
        // The adapter, the dialog and its listeners are made only on the first call. Later calls
        // just show the dialog again and reload the types.
        if (typeDialog == null) {
            //Adapter
            typeAdapter = new CommonAdapter<DeviceTypeModel>(activity, deviceTypes, R.layout
                    .item_timing_type) {
                // Shows the type's icon and product name, plus a check mark only on the row whose
                // position equals selectedTypeIndex. With -1, every mark is hidden.
                public void bindType(ViewHolder holder, DeviceTypeModel model) {
                    ImageView imgIcon = holder.getView(R.id.img_icon);

                    imgIcon.setVisibility(View.VISIBLE);
                    BluetoothHolder.newImageLoader().loadIcon(activity, imgIcon, model
                            .getTypeIcon());
                    holder.setText(R.id.tv_name, model.getProductName());

                    ImageView imgSelect = holder.getView(R.id.img_select);
                    if (selectedTypeIndex == holder.getPosition()) {
                        imgSelect.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the mark's space, so the row layout does not shift when
                        // the selection moves.
                        imgSelect.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void convert(ViewHolder holder, DeviceTypeModel model) {
                    bindType(holder, model);
                }
            };
            //Dialog
            typeDialog = new MyListViewDialog(activity).init().setTitle(activity.getString(R
                    .string.set_device_type)).setCancelable(false).setAdapter(typeAdapter)
                    .setNegativeButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling discards the loaded list and the selection, so the next
                            // showing starts empty until loadDeviceTypes returns.
                            deviceTypes.clear();
                            selectedTypeIndex = -1;
                            typeDialog.dismiss();
                        }
                    }).setPositiveButton("", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming without a selection keeps the dialog open and only shows
                            // a notice.
                            if (selectedTypeIndex < 0) {
                                view.showMessage(activity.getString(R.string.notice_select_type));
                            } else {
                                // The index points into the current list: a refill clears it.
                                if (deviceTypes != null && deviceTypes.get(selectedTypeIndex) != null) {
                                    submitDeviceModel(DevicePresenter.this.deviceCode);
                                }
                                // The dialog closes as soon as the request is sent. The result
                                // arrives later through submitDeviceModel's callbacks, which do
                                // not touch the dialog.
                                typeDialog.dismiss();
                            }
                        }
                    });
            //Selection
            typeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Redrawing every row moves the check mark from the old row to the tapped one.
                    selectedTypeIndex = position;
                    typeAdapter.notifyDataSetChanged();
                }
            });
        }
        typeDialog.show();
        // The dialog is shown before the types load. After an earlier confirm, the previous list
        // stays visible until this response replaces it.
        loadDeviceTypes(deviceType);
    }

    @Override
    public void unlockDevice(final Activity activity, final String deviceCode, final String deviceType, final SwitchCallback callback) {
        new MyAlertDialog(activity).init().setTitle(activity.getString(R.string.one_key_unlock))
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Declining reports onFailure, the same signal as a failed request.
                        callback.onFailure();
                    }
                }).setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading(activity.getString(R.string.remote_unlock));
                JSONObject requestBody = new JSONObject();
                requestBody.put("token", App.token);
                requestBody.put("devCode", deviceCode);
                requestBody.put("devType", deviceType);
                requester.add(model.updateSwitch(requestBody).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model) {
                        hideLoading();
                        // The callback outcome follows the return code, and the server message is
                        // shown either way. On a transport error, only onFailure runs.
                        if (model.getRetCode() == 0) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                        // The click listener's parameter is named view and shadows the presenter's
                        // field, so the field has to be reached through DevicePresenter.this.
                        DevicePresenter.this.view.showMessage(model.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        callback.onFailure();
                    }
                }));
            }
        }).show();
    }

    @Override
    public void reloadStatusPage(int start, int length, boolean showProgress) {
        if (length < 0) {
            view.showMessage(App.getInstance().getString(R.string.length_illegal));
        }
        // With showProgress false, the request runs without a loading indicator.
        if (showProgress) {
            view.showLoading(App.getInstance().getString(R.string.loading));
        }
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        requestBody.put("offset", start);
        requestBody.put("length", length);
        requester.add(model.fetchStatusList(requestBody).subscribe(new ApiSubscriber<DevStatusModel>() {
            @Override
            public void onResult(DevStatusModel model) {
                view.stopRefreshing();
                view.setRefreshing(false);
                if (model.getRetCode() == 0) {
                    view.showDeviceList(model.getDevStatusList());
                } else {
                    view.showMessage(model.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.stopRefreshing();
                view.setRefreshing(false);
            }
        }));
    }

    @Override
    public void loadWeather(String location) {
        // The location goes out as a plain map with no token. Only onResult is overridden, so
        // failures get just ApiSubscriber's default handling.
        Map<String, Object> map = new HashMap<>();
        map.put("location", location);
        requester.add(model.fetchWeather(map).subscribe(new ApiSubscriber<WeatherModel>() {
            @Override
            public void onResult(WeatherModel model) {
                // The model is passed to the view without checking its return code.
                view.showWeather(model);
            }
        }));
    }

    @Override
    public void addDeviceByKeys(String text) {
        if (TextUtils.isEmpty(text)) {
            view.showMessage(App.getInstance().getString(R.string.share_code_null));
        } else {
            // expected format: key1|key2
            String[] keys = text.split("\\|");
            if (keys.length != 2) {
                // A wrong key count reuses the share-code-empty message.
                view.showMessage(App.getInstance().getString(R.string.share_code_null));
            } else {
                JSONObject requestBody = new JSONObject();
                requestBody.put("token", App.token);
                requestBody.put("key1", keys[0]);
                requestBody.put("key2", keys[1]);
                requester.add(model.addDeviceByKeys(requestBody).subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel model) {
                        view.showMessage(model.getRetMsg());
                        if (model.getRetCode() == 0) {
                            view.onSuccess();
                        }
                    }
                }));
            }
        }
    }

    @Override
    public void locateCity() {
        // Wraps the location client in an Observable. The client is created on an io thread
        // through subscribeOn, and the city is observed on the main thread through observeOn.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final LocationClient locationClient = new LocationClient(App.application);
                //注册监听函数
                locationClient.registerLocationListener(new LocationCallback() {
                    @Override
                    public void onLocation(BDLocation location) {
                        if (location != null) {
                            Address address = location.getAddress();
                            if (address != null) {
                                // The shared flag lets only the first non-empty city through.
                                // onCompleted right after it ends the stream, so the observer
                                // receives at most one value.
                                if (!TextUtils.isEmpty(address.city) && !locationStarted) {
                                    subscriber.onNext(address.city);
                                    subscriber.onCompleted();
                                    locationStarted = true;
                                    // This is the only place that stops this client, so its 1000
                                    // ms scanning goes on until a city arrives.
                                    locationClient.stop();
                                }
                            }
                        }
                    }

                    @Override
                    public void onStatusChanged(String status, int statusCode) {

                    }
                });
                LocationClientOption option = new LocationClientOption();
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                option.setOpenGps(true);
                option.setCoorType("bd09ll");
                option.setScanSpan(1000);
                option.setIsNeedAddress(true);
                // The address options are requested because the listener reads address.city and
                // ignores fixes without it.
                option.setAddrType("all");
                locationClient.setLocOption(option);
                locationClient.start();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onNext(String s) {
                        // Only onNext has an effect. Completion and errors are ignored.
                        view.onCityLocated(s);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Called from the share-code dialog's confirm. The code is sent as entered, with no emptiness
     * check here. The server message is shown, and onSuccess follows only for return code 0.
     */
    public void addDeviceByShareCode(String shareCode) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        requestBody.put("shareCode", shareCode);
        requester.add(model.addSharedDevice(requestBody).subscribe(new ApiSubscriber<BaseModel>() {
            @Override
            public void onResult(BaseModel model) {
                view.showMessage(model.getRetMsg());
                if (model.getRetCode() == 0) {
                    view.onSuccess();
                }
            }
        }));
    }

    /**
     * Reads deviceTypes at selectedTypeIndex when called, so it must run before anything clears
     * the list or resets the index. The positive button calls it right after its own index check.
     */
    private void submitDeviceModel(String deviceCode) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        requestBody.put("devCode", deviceCode);
        requestBody.put("devModel", deviceTypes.get(selectedTypeIndex).getModelName());
        requester.add(model.submitCommand(requestBody).subscribe(new ApiSubscriber<ResultModel>() {
            @Override
            public void onResult(ResultModel model) {
                hideLoading();
                if (model.getRetCode() == 0) {
                    view.onSuccess();
                } else {
                    view.showMessage(model.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                hideLoading();
            }
        }));
    }

    /**
     * Replaces the type list only on success. On failure, the old list and selection stay, and the
     * message is toasted rather than sent to the view.
     */
    private void loadDeviceTypes(String deviceType) {
        JSONObject requestBody = new JSONObject();
        requestBody.put("token", App.token);
        requestBody.put("devType", deviceType);
        requester.add(model.fetchDeviceList(requestBody).subscribe(new ApiSubscriber<DeviceListModel>() {
            @Override
            public void onResult(DeviceListModel model) {
                if (model.getRetCode() == 0) {
                    deviceTypes.clear();
                    deviceTypes.addAll(model.getDevModelList());
                    // Reset because the old index would point into the previous list.
                    selectedTypeIndex = -1;
                    // typeAdapter is non-null here, because showDeviceTypeDialog builds it before
                    // calling this method.
                    typeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(model.getRetMsg());
                }
            }
        }));
    }
}
