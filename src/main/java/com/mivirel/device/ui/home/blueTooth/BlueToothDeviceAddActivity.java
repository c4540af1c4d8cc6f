/*
 * Scans for nearby Bluetooth devices, lists each address once, and connects to a tapped device
 * before opening its detail screen. initData tries to turn Bluetooth on, then either requests
 * location permission or registers a state listener, builds the SearchRequest, and starts a scan.
 * Later scans start on pull-to-refresh, on a granted permission, or when the listener reports
 * Bluetooth available. The order in initData matters because startSearch uses the searchRequest
 * that requestLocationAndScan builds. Results build up in devices and addresses, and the adapter
 * renders them with a badge based on the client's connect status.
 */
package com.mivirel.device.ui.home.blueTooth;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.models.local.BlueToothModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.VerticalSwipeRefreshLayout;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.List;

public class BlueToothDeviceAddActivity extends BaseAppCatActivity{

    @Bind(R.id.swipe_refresh)
    VerticalSwipeRefreshLayout swipeRefresh;
    @Bind(R.id.autoload_listview)
    AutoLoadListView listView;
    private CommonAdapter<BlueToothModel> adapter=null;
    private static final int REQUEST_LOCATION_PERMISSION=101;
    /**
     * devices and addresses grow together: an address is added to both only if it is not already
     * present, so there is one row per address. Nothing clears them, so a refresh only adds newly
     * found devices.
     */
    private List<BlueToothModel> devices=new ArrayList<>();
    private  List<String>addresses=new ArrayList<>();
    /**
     * This is the shared client from BluetoothHolder, used for state, scanning and connecting.
     */
    BluetoothClient bluetoothClient = BluetoothHolder.getBluetoothClient();
    private SearchRequest searchRequest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_blue_tooth_add;
    }

    @Override
    protected void initViews() {
        initTitleBar();
        showBackButton();


        DeviceViewUtils.setupRefreshAndLoad(swipeRefresh, listView, new ZmRefreshListener() {
            // Load-more is left empty, so the list is filled only by scans.
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefresh() {
                startSearch();
            }
        });

        adapter = new CommonAdapter<BlueToothModel>(this, devices, R.layout.item_blue_tooth) {
            @Override
            public void convert(ViewHolder holder, BlueToothModel model) {
                holder.setText(R.id.tv_name, model.getName()+" "+model.getAddress());
                TextView tvNew = holder.getView(R.id.tv_new);
                // The client's connect status decides the "new" badge: 32 shows it, 16 and any
                // other value hide it.
                int connectStatus=bluetoothClient.getConnectStatus(model.getAddress());

                // 状态码由蓝牙客户端返回：16 隐藏，32 显示
                if (connectStatus == 16) {
                    tvNew.setVisibility(View.GONE);
                } else if (connectStatus == 32) {
                    tvNew.setVisibility(View.VISIBLE);
                } else {
                    tvNew.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showLoading("连接中...");
                Log.i("BlueDevice","setOnItemClickListener");

                // The model is final so that the connect callback can hand it to the detail screen
                // with the returned profile.
                final BlueToothModel model = devices.get(position);

                Log.i("BlueDevice","model:"+model.toString());
                Log.i("BlueDevice","mac:"+model.getAddress());




                bluetoothClient.connect(model.getAddress(), new BleConnectResponse() {
                    @Override
                    public void onResponse(int code, BleGattProfile data) {
                        Log.i("BlueDevice","code:"+code);
                        hideLoading();
                        // On a nonzero code the loading view is hidden, a failure shown and the list
                        // refreshed with no navigation.
                        if(code==0){
                            ToastUtils.show("连接成功");
                            ActivityNavigator.openBlueToothDetail(BlueToothDeviceAddActivity.this,model,data);

                        } else {
                            ToastUtils.show("连接失败");
                        }
                        // The list is redrawn after either outcome so that each badge reads the
                        // connect status again.
                        adapter.notifyDataSetChanged();


                    }
                });



            }
        });



     }

    @Override
    protected void initData() {
        setToolbarTitle(getString(R.string.title_blue_tooth_devices));


        // If Bluetooth was just opened, the state listener registered next can start a scan once
        // Bluetooth reports available.
        ensureBluetoothEnabled();

        requestLocationAndScan();


        // This scan runs whatever the permission state is, and a later grant starts another one
        // through onRequestPermissionsResult.
        startSearch();

    }
    private void requestLocationAndScan() {

        // 6.0以上，需要定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                // 没有权限，则申请权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            }else {
                // 有权限，则检查蓝牙
                bluetoothClient.registerBluetoothStateListener(
                        new BluetoothStateListener() {
                            @Override
                            public void onBluetoothStateChanged(boolean available) {
                                if (available) {
                                    startSearch();
                                }
                            }
                        });
            }
        }else {
            // 6.0以前，检查蓝牙
            bluetoothClient.registerBluetoothStateListener(
                    new BluetoothStateListener() {
                        @Override
                        public void onBluetoothStateChanged(boolean available) {
                            if (available) {
                                startSearch();
                            }
                        }
                    });
        }
        // 搜索设备的请求参数
          searchRequest = new SearchRequest.Builder()
                .searchBluetoothLeDevice(3000, 3) // 先扫BLE设备3次，每次3s
                .searchBluetoothClassicDevice(5000) // 再扫经典蓝牙5s
                .searchBluetoothLeDevice(2000) // 再扫BLE设备2s
                .build();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because a single permission is requested, and a denial
        // starts nothing.
        if (requestCode == REQUEST_LOCATION_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startSearch();
        }
    }

    //蓝牙未打开时直接打开
    private void ensureBluetoothEnabled() {
        if (!bluetoothClient.isBluetoothOpened()) {
            bluetoothClient.openBluetooth(); // 直接打开蓝牙
        }
    }
    //开始扫描蓝牙
    private void startSearch() {
        bluetoothClient.search(searchRequest,
                new SearchResponse() {
                    @Override
                    public void onSearchStarted() {

                    }

                    @Override
                    public void onDeviceFounded(SearchResult device) {

                        BlueToothModel model = new BlueToothModel();
                        model.setAddress(device.getAddress());
                        // An empty or null name, or the literal "NULL", falls back to the address,
                        // so such a device is listed under its MAC.
                        model.setName(TextUtils.isEmpty(device.getName())||device.getName()==null||device.getName().equals("NULL")?device
                                .getAddress():device.getName());
                        model.setRssi(device.rssi);
                        model.setScanRecord(device.scanRecord);

                        //拿到设备之后刷他一下 让他显示
                        if(!addresses.contains(device.getAddress())){
                            addresses.add(device.getAddress());
                            devices.add(model);
                        }
                        // The list is redrawn for duplicates too, which refreshes their badges.
                        adapter.notifyDataSetChanged();
                        // The refresh spinner stops on the first result, or when the search ends;
                        // a search outlives the screen, whose views are unbound at destroy.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onSearchStopped() {
                        // Stopping and cancelling both end the spinner, so a scan that finds
                        // nothing still clears it.
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                    @Override
                    public void onSearchCanceled() {
                        if (swipeRefresh != null) {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }
}
