/*
 * Lists the device types that can be added in a three-column grid and opens the matching add flow
 * on a tap. initData builds the adapter over the deviceTypes list. initPage then requests the
 * types, and the response refills that list with a locally made gateway entry first. A tap on the
 * gateway opens GatewayAddActivity, and any other type is passed on by its code. The QR label
 * opens the scanner page.
 */
package com.mivirel.device.ui.home.device;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.mivirel.device.base.recycler.SpacesItemDecoration;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.models.DeviceListModel;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeAddActivity extends BaseAppCatActivity implements View.OnClickListener {

    @Bind(R.id.tv_qr_code)
    TextView codeTv;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseRecyclerViewAdapter<DeviceTypeModel> adapter = null;
    private List<DeviceTypeModel> deviceTypes = new ArrayList<>();

    /**
     * Code 0001 marks the gateway entry added in loadDeviceTypes; every other code is handed to
     * ActivityNavigator.openDeviceAdd.
     */
    private void openDeviceAdd(String deviceType) {
        switch (deviceType) {
            // gateway entry
            case DeviceTypeCodes.CODE_0001:
                ActivityNavigator.startActivityClass(this, GatewayAddActivity.class);
                break;
            default:
                ActivityNavigator.openDeviceAdd(this, deviceType);
                break;
        }
    }

    /**
     * The adapter gets deviceTypes, and loadDeviceTypes refills that list and then calls
     * notifyDataSetChanged. The gateway cell uses a bundled image because the local gateway model
     * is given no icon URL; every other cell loads getIconUrl.
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1));

        adapter = new BaseRecyclerViewAdapter<DeviceTypeModel>(this, deviceTypes, R.layout.item_add_device) {
            @Override
            protected void convert(RecyclerViewHolder holder, DeviceTypeModel value) {
                ImageView logoImg = holder.getView(R.id.img_device_logo);
                if (value.getDeviceType().equals(DeviceTypeCodes.CODE_0001)) {
                    BluetoothHolder.newImageLoader().loadImageResource(DeviceTypeAddActivity.this, logoImg, R.mipmap.wangguan);
                } else {
                    BluetoothHolder.newImageLoader().loadImage(DeviceTypeAddActivity.this, logoImg, value.getIconUrl());
                }
                holder.setText(R.id.tv_device_name, value.getName());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                // Items come from deviceTypes, so the cast to DeviceTypeModel holds.
                DeviceTypeModel value = (DeviceTypeModel) item;
                openDeviceAdd(value.getDeviceType());
            }
        });
    }

    /**
     * The list is cleared before the request is sent. On retCode 0 the gateway entry goes first,
     * so a reply with five types gives six cells. Any other code shows the server message in a
     * toast and adds nothing.
     */
    private void loadDeviceTypes() {
        deviceTypes.clear();
        JSONObject object = new JSONObject();
        object.put("token", App.token);
        addSubscription(ServiceProvider.getMainService().queryDeviceTypes(ServiceProvider.buildRequestBody(7, object))
                .compose(RxSchedulers.<DeviceListModel>applySchedulers())
                .subscribe(new ApiSubscriber<DeviceListModel>() {
                    @Override
                    public void onResult(DeviceListModel result) {
                        if (result.getRetCode() == 0) {
                            // the gateway is always listed first
                            DeviceTypeModel gateway = new DeviceTypeModel();
                            gateway.setName(App.getInstance().getString(R.string.gateway));
                            gateway.setDeviceType(DeviceTypeCodes.CODE_0001);
                            deviceTypes.add(gateway);
                            deviceTypes.addAll(result.getDevTypeList());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(result.getRetMsg(), new Object[0]);
                        }
                    }

                })
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void initData() {
        // setupRecyclerView has to run before loadDeviceTypes in initPage, because the response
        // calls adapter.notifyDataSetChanged.
        initToolbar();
        initBackButton();
        setOnClickListeners(new int[]{R.id.tv_qr_code});
        setupRecyclerView();
    }

    @Override
    protected void initPage() {
        setPageTitleRes(R.string.add_device);
        setIconFont(codeTv, "\ue61f");
        loadDeviceTypes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The scanner opens without a type code, unlike the scan button of DeviceAddActivity.
            case R.id.tv_qr_code://扫一扫添加设备
                ActivityNavigator.startActivityClass(this, ZXINGActivity.class);
                break;
            default:
                break;
        }
    }
}
