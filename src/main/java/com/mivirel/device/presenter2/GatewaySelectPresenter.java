/*
 * Runs the add-device form: picking an online gateway and a device type from list dialogs, loading
 * the models for a type, locating the phone for an address, and submitting the new device. The two
 * dialogs and their adapters are built on first use and then reused, and gatewayList is refilled
 * from the server each time the gateway picker opens. addDevice validates the form, then either
 * binds a 1203S device directly or submits it through a gateway and stores the returned command id
 * in App.pendingCmdId. startLocation and detach share the LocationClient, which is stopped once an
 * address arrives or the presenter detaches.
 */
package com.mivirel.device.presenter2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.GatewayContract;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.LockModel;
import com.mivirel.device.utils.location.LocationCallback;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.myDialog.MyListViewDialog;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// 网关选择

public class GatewaySelectPresenter extends GatewayContract.GatewayPresenter {
    /**
     * Backs the gateway dialog; it is refilled on each load and indexed by the clicked position.
     */
    private List<GatewayModel> gatewayList = new ArrayList<>();
    private CommonAdapter<GatewayModel> gatewayAdapter = null;
    private MyListViewDialog gatewayDialog = null;
    /**
     * Starts true and is cleared by the first non-empty address. Nothing here sets it back, so a
     * second startLocation on the same presenter passes no address to the view.
     */
    private boolean locating = true;
    /**
     * Set by startLocation and stopped by the first address or by detach; null until startLocation
     * runs.
     */
    private LocationClient client;
    private MyListViewDialog typeDialog = null;
    private CommonAdapter<DeviceTypeModel> typeAdapter = null;

    @Override
    public void showGatewayPicker(final Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
        // Built once: later calls reuse the adapter, the dialog and the Activity captured by the
        // first call.
        if (this.gatewayDialog == null) {
            this.gatewayAdapter = new CommonAdapter<GatewayModel>(activity, this.gatewayList, R.layout.item_gateway_select) {
                public void bindGateway(ViewHolder holder, GatewayModel model) {
                    holder.setText(R.id.tv_name, model.getGwName());
                    holder.setText(R.id.tv_mac, model.getGwMac());
                    // Status text is set only when online is 1; other values leave tv_status as it
                    // already is.
                    if (model.getOnline() == 1) {
                        holder.setText(R.id.tv_status, activity.getString(R.string.online));
                    }

                }

                @Override
                public void convert(ViewHolder holder, GatewayModel model) {
                    bindGateway(holder, model);
                }
            };
            this.gatewayDialog = (new MyListViewDialog(activity)).builder().setTitle(activity.getString(R.string.gateway_select)).setAdapter(this.gatewayAdapter);
            this.gatewayDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // position indexes gatewayList directly; a null entry closes the dialog
                    // without selecting anything.
                    GatewayModel gw = GatewaySelectPresenter.this.gatewayList.get(position);
                    if (gw != null) {
                        view.showGateway(gw);
                    }

                    gatewayDialog.dismiss();
                }
            });
        }

        // The dialog shows the old list first, and loadGateways refreshes it when the server
        // answers.
        this.gatewayDialog.show();
        this.loadGateways();
    }

    private void loadGateways() {
        JSONObject requestParam = new JSONObject();
        requestParam.put("token", App.token);
        // The request sets online to 1, matching the online check in the row binder.
        requestParam.put("online", 1);
        this.subscriptions.add(this.repository.fetchGateways(requestParam).subscribe(new ApiSubscriber<GatewayListModel>() {

            @Override
            public void onResult(GatewayListModel gatewayListModel) {
                // Clear and refill, then notify the adapter so the open dialog redraws; on an
                // error the old list stays in place.
                gatewayList.clear();
                gatewayList.addAll(gatewayListModel.getGwList());
                gatewayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    @Override
    public void showDeviceTypePicker(final Activity activity, final List<DeviceTypeModel> types) {
        // Built only on the first call: the adapter and the click handler keep the first types
        // list, and lists passed in later are not shown.
        if (this.typeDialog == null) {
            this.typeAdapter = new CommonAdapter<DeviceTypeModel>(activity, types, R.layout.item_timing_type) {
                public void bindType(ViewHolder holder, DeviceTypeModel model) {
                    ImageView icon = holder.getView(R.id.img_icon);
                    icon.setVisibility(View.VISIBLE);
                    BluetoothHolder.newImageLoader().loadImage(activity, icon, model.getTypeIcon());
                    holder.setText(R.id.tv_name, model.getProductName());
                }

                @Override
                public void convert(ViewHolder holder, DeviceTypeModel model) {
                    bindType(holder, model);
                }
            };
            this.typeDialog = (new MyListViewDialog(activity)).builder().setTitle(activity.getString(R.string.set_device_type)).setCancelable(true).setAdapter(this.typeAdapter);
            this.typeDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // position indexes the first call's types list, the same list the adapter
                    // shows.
                    DeviceTypeModel type = types.get(position);
                    view.showDeviceType(type);
                    typeDialog.dismiss();
                }
            });
        }

        this.typeDialog.show();
    }

    @Override
    public void addDevice(final String deviceName, final String deviceType, final String deviceModel, final String deviceMac, final String gatewayMac, final String province, final String city, final String area, final String address) {
        // Checks run in this order and stop at the first failure: name, address, type, then the
        // gateway for any type other than 1203S.
        if (TextUtils.isEmpty(deviceName)) {
            this.view.showMessage(App.getInstance().getString(R.string.device_name_illegal));
        } else if (TextUtils.isEmpty(deviceMac)) {
            this.view.showMessage(App.getInstance().getString(R.string.device_mac_null));
        } else if (TextUtils.isEmpty(deviceType)) {
            this.view.showMessage(App.getInstance().getString(R.string.device_type_illegal));
        } else {
            JSONObject requestParam = new JSONObject();
            requestParam.put("token", App.token);
            requestParam.put("devMac", deviceMac);
            // A 1203S device is bound without a gateway, so gwMac is neither required nor sent;
            // every other type must name one.
            if (!deviceType.equals("1203S")) {
                if (TextUtils.isEmpty(gatewayMac)) {
                    this.view.showMessage(App.getInstance().getString(R.string.gateway_illegal));
                    return;
                }

                if (!TextUtils.isEmpty(gatewayMac)) {
                    requestParam.put("gwMac", gatewayMac);
                }
            }

            // deviceModel is put without a check; the address fields are added only when
            // non-empty.
            requestParam.put("devName", deviceName);
            requestParam.put("devType", deviceType);
            requestParam.put("devModel", deviceModel);
            if (!TextUtils.isEmpty(province)) {
                requestParam.put("province", province);
            }

            if (!TextUtils.isEmpty(city)) {
                requestParam.put("city", city);
            }

            if (!TextUtils.isEmpty(area)) {
                requestParam.put("area", area);
            }

            if (!TextUtils.isEmpty(address)) {
                requestParam.put("address", address);
            }

            // Progress appears only after validation has passed, so an early return never leaves a
            // dialog open.
            this.showProgress(App.getInstance().getString(R.string.adding));
            switch (deviceType) {
                // For example, type 1203S with no gateway reaches bindDevice carrying token,
                // devMac, devName, devType and devModel.
                case "1203S":
                    this.subscriptions.add(this.repository.bindDevice(requestParam).subscribe(new ApiSubscriber<BaseModel>() {
                        @Override
                        public void onResult(BaseModel baseModel) {
                            GatewaySelectPresenter.this.dismissProgress();
                            if (baseModel.getRetCode() == 0) {
                                GatewaySelectPresenter.this.view.onDeviceBound();
                            }

                            ToastUtils.show(baseModel.getRetMsg(), new Object[0]);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            GatewaySelectPresenter.this.dismissProgress();
                        }
                    }));
                    break;
                default:
                    this.subscriptions.add(this.repository.submitGateway(requestParam).subscribe(new ApiSubscriber<ResultModel>() {
                        @Override
                        public void onResult(ResultModel resultModel) {
                            GatewaySelectPresenter.this.dismissProgress();
                            // On success the command id goes both to showPairInfo, along with the
                            // type, and to the static App.pendingCmdId, where any other code can
                            // read it.
                            if (resultModel.getRetCode() == 0) {
                                GatewaySelectPresenter.this.view.showResult(resultModel);
                                GatewaySelectPresenter.this.view.showPairInfo(resultModel.getCmdId(), deviceType);

                                App.pendingCmdId = resultModel.getCmdId();

                            }

                            // The message is toasted for success and failure alike.
                            ToastUtils.show(resultModel.getRetMsg(), new Object[0]);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            GatewaySelectPresenter.this.dismissProgress();
                        }
                    }));
            }

        }
    }

    @Override
    public void loadDeviceModels(final String deviceType) {
        JSONObject requestParam = new JSONObject();
        requestParam.put("token", App.token);
        requestParam.put("devType", deviceType);
        // No progress dialog and no onError override: failures go only to ApiSubscriber's default
        // handling.
        this.subscriptions.add(this.repository.fetchDevices(requestParam).subscribe(new ApiSubscriber<DeviceListModel>() {
            @Override
            public void onResult(DeviceListModel deviceListModel) {
                if (deviceListModel.getRetCode() == 0) {
                    view.showDeviceTypeList(deviceListModel.getDevModelList());
                } else {
                    ToastUtils.show(deviceListModel.getRetMsg(), new Object[0]);
                }

            }

        }));
    }

    /**
     * Linear search of the locks from repository.loadLocalLocks. It returns the first lock whose
     * type equals type, or null when none does.
     */
    public LockModel findLockModel(String type) {
        List localLocks = this.repository.loadLocalLocks();
        Iterator iterator = localLocks.iterator();

        LockModel lockModel;
        do {
            // hasNext is checked before each next, so an empty list returns null without reading
            // anything.
            if (!iterator.hasNext()) {
                return null;
            }

            lockModel = (LockModel) iterator.next();
        } while (!lockModel.getType().equals(type));

        return lockModel;
    }

    @Override
    public void startLocation() {
        // The client stops at the first address, or when the screen goes.
        client = new LocationClient(App.application);
        client.registerLocationListener(new LocationCallback() {
            @Override
            public void onLocation(BDLocation location) {
                // A fix is passed on only if it is non-null, has a non-empty address and locating
                // is still true. Fixes without an address are ignored, and the client keeps
                // polling.
                if (location != null) {
                    String addrStr = location.getAddrStr();
                    if (!TextUtils.isEmpty(addrStr) && GatewaySelectPresenter.this.locating) {
                        // Clearing locating first means later callbacks are ignored even if more
                        // fixes arrive.
                        GatewaySelectPresenter.this.locating = false;
                        client.stop();
                        // Province and city are passed along; the area is not taken from the fix.
                        view.showAddress(addrStr, location.getProvince(), location.getCity());
                    }
                }

            }

            @Override
            public void onStatusChanged(String msg, int code) {
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll asks for Baidu's own latitude/longitude coordinates.
        option.setCoorType("bd09ll");
        // A 1000 ms scan span makes the client report a fix every second until it is stopped.
        option.setScanSpan(1000);
        // Without this option getAddrStr has no address, so the callback would never pass anything
        // on.
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.start();

    }

    @Override
    public void detach() {
        // client is null if startLocation never ran; stopping it before super.detach keeps it from
        // reporting after detach.
        if (client != null) {
            client.stop();
        }
        super.detach();
    }
}
