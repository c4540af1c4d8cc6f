/*
 * Lists the devices of one type in a two-column grid, calling the main service directly instead of
 * through a presenter. initData reads the type and name extras, sets the title and starts
 * loadDevStatus; its result replaces deviceList in showDevices, which then starts
 * loadDevStatusByType, whose result appendDevices adds to the end. Both requests are registered
 * through addSubscription with the shared schedulers and, on any response or error, hide the
 * loading dialog and stop the refresh spinner. The switch handler on each item is empty, so only a
 * tap on an item acts: it opens the device screen.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.wrapper.EmptyWrapper;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.callback.SwitchCallback;
import com.mivirel.device.utils.listener.SwitchClickListener;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一设备列表
 */
public class SingleDeviceListActivity extends BaseAppCatActivity {

    public static final String TYPE_KEY = "type";
    public static final String NAME_KEY = "name";
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseRecyclerViewAdapter<DeviceStatusModel> adapter;
    private EmptyWrapper emptyWrapper;
    private String deviceType;
    private String deviceName;

    private List<DeviceStatusModel> deviceList = new ArrayList<>();

    private int offset = 0;
    /**
     * Offset is only ever set to 0, here and on refresh, and each request asks for up to 1000
     * entries.
     */
    private int pageSize = 1000;

    /**
     * Fetches device status for a type and, when the return code is 0, hands the list to
     * showDevices, which replaces the shown list; any other code shows the server's message.
     * needLoading decides whether a loading dialog appears.
     */
    private void loadDevStatus(int offset, int length, String deviceType, boolean needLoading) {
        // A negative length shows a warning toast, and the method goes on to send the request with
        // it.
        if (length < 0) {
            showToast(App.getInstance().getString(R.string.length_illegal));
        }
        if (needLoading) {
            showLoading(App.getInstance().getString(R.string.loading));
        }

        // Request body fields: the session token from App, the paging window and the device type.
        JSONObject data = new JSONObject();
        data.put("token", App.token);
        data.put("offset", offset);
        data.put("length", length);
        data.put("devType", deviceType);

        // Registered through addSubscription from the base class; the compose step applies the
        // shared scheduler setup before subscribing.
        addSubscription(
                ServiceProvider.getMainService().queryDevStatus(ServiceProvider.buildRequestBody(34, data))
                        .compose(RxSchedulers.<DevStatusModel>applySchedulers())
                        .subscribe(new ApiSubscriber<DevStatusModel>() {
                            @Override
                            public void onResult(DevStatusModel model) {
                                // Dialog and spinner are cleared before the return code is
                                // checked, so they are cleared on success and on a server-reported
                                // failure alike.
                                hideLoading();
                                setRefreshing(false);
                                if (model.getRetCode() == 0) {
                                    showDevices(model.getDevStatusList());
                                } else {
                                    showToast(model.getRetMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The base subscriber handles the error first; this override only
                                // adds the UI cleanup.
                                super.onError(e);
                                hideLoading();
                                setRefreshing(false);
                            }
                        }));
    }

    /**
     * Second-stage load, started by showDevices with no dialog; it differs from loadDevStatus in
     * the service method and request code, and its list is appended, so the grid shows the first
     * list followed by this one.
     */
    private void loadDevStatusByType(final int offset, final int length, String deviceType, boolean needLoading) {
        if (length < 0) {
            showToast(App.getInstance().getString(R.string.length_illegal));
        }
        if (needLoading) {
            showLoading(App.getInstance().getString(R.string.loading));
        }

        JSONObject data = new JSONObject();
        data.put("token", App.token);
        data.put("devType", deviceType);
        data.put("offset", offset);
        data.put("length", length);

        addSubscription(
                ServiceProvider.getMainService().queryDevStatusByType(ServiceProvider.buildRequestBody(32, data))
                        .compose(RxSchedulers.<DevStatusModel>applySchedulers())
                        .subscribe(new ApiSubscriber<DevStatusModel>() {
                            @Override
                            public void onResult(DevStatusModel model) {
                                hideLoading();
                                setRefreshing(false);
                                if (model.getRetCode() == 0) {
                                    appendDevices(model.getDevStatusList());
                                } else {
                                    showToast(model.getRetMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                                setRefreshing(false);
                            }
                        }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    /**
     * Replaces the list with the first response, then chains the second request with the same
     * offset, size and type and no loading dialog.
     */
    public void showDevices(List<DeviceStatusModel> modelList) {
        deviceList.clear();
        deviceList.addAll(modelList);
        emptyWrapper.notifyDataSetChanged();
        loadDevStatusByType(offset, pageSize, deviceType, false);
    }

    /**
     * Stops the spinner whatever value is passed.
     */
    public void setRefreshing(boolean isRefreshing) {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    protected void initViews() {
        initToolbar();
        initStatusBar();
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts the two-stage load from loadDevStatus, whose result clears the
                // list before refilling it.
                offset = 0;
                loadDevStatus(offset, pageSize, deviceType, true);
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(this, deviceList, R.layout.item_home_device) {
            @Override
            protected void convert(RecyclerViewHolder holder, final DeviceStatusModel item) {
                // The switch listener given to bindDeviceItem has an empty body, so switch taps
                // here send nothing.
                DeviceViewUtils.bindDeviceItem(SingleDeviceListActivity.this, holder, item, new SwitchClickListener() {
                    @Override
                    public void onSwitchClick(final SlideSwitch invoker) {
                    }
                });
            }
        };
        // The RecyclerView gets the wrapper, not the adapter, so showDevices and appendDevices
        // notify the wrapper.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_empty);
        recyclerView.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                DeviceStatusModel item = (DeviceStatusModel) o;
                ActivityNavigator.openDeviceByModel(SingleDeviceListActivity.this, item, 0);
            }
        });
    }

    /**
     * Adds to the end without clearing; receives the second request's result.
     */
    public void appendDevices(List<DeviceStatusModel> modelList) {
        deviceList.addAll(modelList);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        deviceType = getIntent().getStringExtra(TYPE_KEY);
        deviceName = getIntent().getStringExtra(NAME_KEY);
        setToolbarTitle(deviceName + getString(R.string.list));
        // The first load shows the loading dialog; the chained second load does not.
        loadDevStatus(offset, pageSize, deviceType, true);
    }
}
