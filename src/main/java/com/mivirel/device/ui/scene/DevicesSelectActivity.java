/*
 * Lists the user's devices so that one can be picked for a condition. initData reads the request
 * code from the CODE_KEY extra and calls loadDevices, which fetches device status and replaces the
 * devices list shown through the adapter built in initViews. Pulling to refresh reloads the list
 * the same way. Tapping a row opens condition selection for that device and passes the stored
 * request code on.
 */
package com.mivirel.device.ui.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.device.widget.autoloadListView.LoadingFooter;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class DevicesSelectActivity extends BaseAppCatActivity {
    public static final String CODE_KEY = "code";
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.autoload_listview)
    AutoLoadListView listView;

    private CommonAdapter<DeviceStatusModel> adapter=null;
    private List<DeviceStatusModel> devices = new ArrayList<>();
    /**
     * offset and pageSize are sent as the request's offset and length. offset is only read in this
     * class, so every load asks for up to 100 devices starting at 0.
     */
    private int offset = 0;
    private int pageSize = 100;
    private int requestCode = 0;

    /**
     * 获取设备列表
     */
    private void loadDevices(){
        // stopLoading clears the indicator shown here on each path below: success, a non-zero
        // retCode, and error.
        showLoading(App.getInstance().getString(R.string.loading));
        final JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("offset",offset);
        param.put("length",pageSize);
        addSubscription(ServiceProvider.getMainService()
                .getDevStatus(ServiceProvider.buildRequestBody(6, param))
                .compose(RxSchedulers.<DevStatusModel>applySchedulers())
                .subscribe(new ApiSubscriber<DevStatusModel>() {
                    @Override
                    public void onResult(DevStatusModel devStatusModel) {
                        stopLoading();
                        // Only retCode 0 updates the list. Calling clear before addAll replaces
                        // the previous result instead of appending to it, so repeated refreshes do
                        // not duplicate rows.
                        if (devStatusModel.getRetCode()== 0){
                            devices.clear();
                            devices.addAll(devStatusModel.getDevStatusList());
                            adapter.notifyDataSetChanged();
                        }else{
                            showToast(devStatusModel.getRetMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps ApiSubscriber's own error handling. stopLoading then
                        // resets the refresh spinner, the loading dialog and the footer.
                        super.onError(e);
                        stopLoading();
                    }
                }));

    }

    /**
     * Resets all three loading signals together. The footer is set to TheEnd after every load,
     * whether or not the load succeeded.
     */
    private void stopLoading(){
        refreshLayout.setRefreshing(false);
        hideLoading();
        listView.setState(LoadingFooter.LoadingFooterState.TheEnd);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_devices_select;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initStatusBar();

        DeviceViewUtils.setupRefreshAndLoad(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onRefresh() {
                loadDevices();
            }

            @Override
            public void onLoadMore() {

            }
        });

        adapter = new CommonAdapter<DeviceStatusModel>(this, devices, R.layout.item_device_select) {
            @Override
            public void convert(ViewHolder holder, DeviceStatusModel item) {
                holder.setText(R.id.tv_name,item.getName());

                ImageView imgIcon = holder.getView(R.id.img_icon);

                BluetoothHolder.newImageLoader().loadIcon(DevicesSelectActivity.this, imgIcon, item.getTypeIcon());
            }
        };

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes devices directly, the same list the adapter renders.
                // requestCode is the value read in initData, or 0 if the extra was absent.
                DeviceStatusModel item = devices.get(position);
                ActivityNavigator.openDeviceConditionSelect(DevicesSelectActivity.this,item,requestCode);
            }
        });
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.title_select_device));
        requestCode = getIntent().getIntExtra(CODE_KEY,0);
        loadDevices();
    }
}
