/*
 * Shows a pull-to-refresh list of Bluetooth devices and connects to one over the serial port
 * profile through a BluetoothSPP instance. initViews wires pull-to-refresh to startSearch, binds
 * the devices list to the adapter and starts the SPP service. initData then opens the library's
 * device picker and asks for coarse location permission. The picker's answer comes back in
 * onActivityResult, which hands the returned Intent to bluetoothSpp.connect.
 */
package com.mivirel.device.ui.home.blueTooth.spp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;
import app.akexorcist.bluetotohspp.library.DeviceList;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.models.local.BlueToothModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.VerticalSwipeRefreshLayout;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.zhihuijia.R;
import com.inuker.bluetooth.library.search.SearchRequest;

import java.util.ArrayList;
import java.util.List;

public class BlueToothSppActivity extends BaseAppCatActivity {

    @Bind(R.id.swipe_refresh)
    VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.autoload_listview)
    AutoLoadListView mListView;

    private CommonAdapter<BlueToothModel> adapter = null;
    /**
     * Backing list for the adapter; item clicks read it by position, so rows and entries share the
     * same index.
     */
    private List<BlueToothModel> devices = new ArrayList<>();
    private List<String> deviceNames = new ArrayList<>();

    /**
     * Obtained from BluetoothHolder when the activity is constructed, before initViews starts its
     * service.
     */
    BluetoothSPP bluetoothSpp = BluetoothHolder.getBluetoothSPP();


    //蓝牙搜索
    private SearchRequest searchRequest;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_blue_tooth_add;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setBackNavigation();
        DeviceViewUtils.setupRefreshAndLoad(mSwipeRefreshLayout, mListView, new ZmRefreshListener() {
            @Override
            public void onRefresh() {
                startSearch();
            }

            @Override
            public void onLoadMore() {

            }

        });
        adapter = new CommonAdapter<BlueToothModel>(this, devices, R.layout.item_blue_tooth) {

            @Override
            public void convert(ViewHolder holder, BlueToothModel item) {
                // Each row shows the device name and its address, separated by one space.
                holder.setText(R.id.tv_name, item.getName() + " " + item.getAddress());
                TextView newLabel = holder.getView(R.id.tv_new);
            }
        };

        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showLoading("连接中...");
                Log.i("BlueDevice", "setOnItemClickListener");
                // Reads the tapped model from the same list the adapter shows, so position maps
                // directly to it.
                BlueToothModel model = devices.get(position);
                Log.i("BlueDevice", "model:" + model.toString());
                Log.i("BlueDevice", "mac:" + model.getAddress());
            }

        });

        // Starts the SPP service in initViews, which runs before initData opens the picker, so the
        // service is running when onActivityResult calls connect.
        bluetoothSpp.startService(true);


    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.title_blue_tooth_devices));

        // Opens the library's device picker with request code 384; onActivityResult connects the
        // picked device.
        startActivityForResult(new Intent(getApplicationContext(), DeviceList.class), 384);


        // The permission request does not block, so startSearch runs here whether or not the user
        // has answered yet.
        requestLocationPermission();
        startSearch();

    }

    /**
     * Request code for the location prompt; onRequestPermissionsResult does not compare against
     * it.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 101;

    private void startSearch() {
    }


    private void requestLocationPermission() {
        // Runtime permissions exist only from API 23; below that the permission comes with install
        // and the search starts right away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否已拥有定位权限
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED) {
                //请求定位权限
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        REQUEST_LOCATION_PERMISSION);
            } else {
                startSearch();
            }
        } else {
            startSearch();
        }
    }

    /**
     * Only forwards to the superclass; a grant arriving here does not start a search.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under the 384 code connects; a dismissed picker returns a non-OK
        // result and is ignored, so connect never gets that Intent.
        if (requestCode == 384 && resultCode == RESULT_OK) {
            bluetoothSpp.connect(data);
        }
    }

}
