/*
 * Controls one BLE lock chosen on an earlier screen. initData reads the ScanResult from the
 * intent, makes sure Bluetooth is on and starts a background thread that requests an RSSI reading
 * every 10 ms. Readings are averaged in windows of 50, and after four qualifying averages in a row
 * an unlock is requested automatically; tapping the unlock button also requests one, connecting
 * first if needed. requestUnlock checks the coarse location permission on Android 6.0 and later,
 * and sendUnlockCommands writes two keys to a fixed characteristic. The counters are touched only
 * from the RSSI callback, and running stops the loop on destroy.
 */
package com.mivirel.device.ui.home.blueTooth.ble;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.ScanResult;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.utils.ByteHelper;
import com.mivirel.zhihuijia.R;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleReadRssiResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.UUID;

public class BleBlueToothControllerActivity extends BaseAppCatActivity implements View.OnClickListener {
    public static final String KEY_PROFILE = "profile";
    public static final String KEY_DATA = "data";
    public static final String KEY_DEV_CODE = "devCode";

    private static final int REQUEST_PERMISSION_CODE = 100;

    @Bind(R.id.ll_status)
    LinearLayout statusLL; //顶部工作状态栏
    @Bind(R.id.img_status_icon)
    ImageView statusIconImg; //工作状态图标图片
    @Bind(R.id.tv_battery_icon)
    TextView batteryIconTv; //电池电量图标
    @Bind(R.id.tv_status)
    TextView statusTv; //工作状态文字
    @Bind(R.id.tv_unlock)
    TextView unlockTv; //远程开门
    @Bind(R.id.tv_battery)
    TextView batteryTv; //电量
    @Bind(R.id.ll_back)
    LinearLayout backLL;
    @Bind(R.id.img_logo)
    ImageView logoImg;
    /**
     * Set in initData from the intent extra. Every Bluetooth call takes the device address from
     * it, so it must be set before polling starts.
     */
    private ScanResult scanResult;
    private String serviceUuid = "00005500-d102-11e1-9b23-00025b00a5a5"; //UUID_SERVICES
    private String characteristicUuid = "00005501-d102-11e1-9b23-00025b00a5a5"; //UUID_CHARACTERISTIC

    BluetoothClient bluetoothClient = BluetoothHolder.getBluetoothClient(); //蓝牙通信客户端
    /**
     * Number of consecutive averages that qualified. Reaching 4 triggers an unlock and resets it
     * to 0.
     */
    private int stableCount = 0;
    /**
     * Previous 50-sample average. The value 0 means no average has been taken yet, so the first
     * average only becomes the baseline.
     */
    private int lastRssi = 0;

    private Thread rssiThread = null;
    /**
     * Declared volatile so that the write in onDestroy, made on the main thread, is seen by the
     * polling loop.
     */
    private volatile boolean running = true;
    /**
     * sampleCount and rssiSum hold the current window of readings and are reset together when the
     * average is taken.
     */
    private int sampleCount = 0;
    private int rssiSum = 0;
    BleManager bleManager = BluetoothHolder.getBleManager();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bc_usb_two;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initNavigation();
        setOnClickListeners(R.id.tv_unlock); //设置点击事件
        showStatusViews(); //显示工作状态栏等
    }

    @Override
    protected void initData() {
        logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.blue_tooth_lock));
        // Must come before the title call and startRssiPolling, because both read the device from
        // scanResult.
        scanResult = getIntent().getParcelableExtra(KEY_DATA);
        setToolbarTitle(scanResult.getDevice().getName()); //设置标题
        ensureBluetoothOpened(); //确认蓝牙已打开
        startRssiPolling(); //开始查询信号强度
    }

    /**
     * 显示工作状态栏等信息
     */
    private void showStatusViews() {
        statusLL.setVisibility(View.VISIBLE);
        setIconText(batteryIconTv, "\ue732"); //电池电量图标
        unlockTv.setVisibility(View.VISIBLE);
    }

    /**
     * 循环读取信号强度，每50次取平均值，信号连续4次稳定增强时发送开门命令
     */
    private void startRssiPolling() {
        if (rssiThread == null) {
            rssiThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (running) {
                        // Each pass of the loop issues a read for the device address. The value
                        // arrives through the callback below rather than as a return value.
                        bluetoothClient.readRssi(scanResult.getDevice().getAddress(), new BleReadRssiResponse() {
                            @Override
                            public void onResponse(int code, final Integer rssi) {
                                // The first 50 responses add to rssiSum. The next response
                                // computes the average of those 50 and starts a new window, and
                                // its own reading is not added. Integer division truncates toward
                                // zero, so a sum of -3530 gives -70.
                                if (sampleCount == 50) {
                                    Integer avg = rssiSum / sampleCount;
                                    sampleCount = 0;
                                    rssiSum = 0;
                                    if (lastRssi == 0) {
                                        lastRssi = avg;
                                    } else {
                                        // Below -30, an average qualifies only if it is stronger
                                        // than the previous one: -72 then -65 counts, while -65
                                        // then -68 resets the run. At -30 or above, an average
                                        // qualifies regardless.
                                        if (avg < -30) {
                                            if (lastRssi < avg) {
                                                stableCount++;
                                            } else {
                                                stableCount = 0;
                                            }
                                        } else {
                                            stableCount++;
                                        }
                                        lastRssi = avg;
                                    }
                                    // Example: averages -80, -75, -70, -66 and -60 set the
                                    // baseline and then count four rises, so the fifth average
                                    // calls requestUnlock and the run starts again from 0.
                                    if (stableCount == 4) {
                                        requestUnlock();
                                        stableCount = 0;
                                    }
                                } else {
                                    sampleCount++;
                                    rssiSum += rssi;
                                }
                            }
                        });
                        // The 10 ms pause paces the read requests. An interrupt only ends the
                        // pause early, and the loop continues while running is true.
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException w) {

                        }
                    }
                }
            });
        }
        rssiThread.start();
    }

    /**
     * 连接蓝牙设备，已连接成功就发开门命令
     */
    private void connectDevice() {
        // When getConnectStatus returns 2, the unlock is sent on the existing link. Any other
        // value leads to a new connect.
        int state = bluetoothClient.getConnectStatus(scanResult.getDevice().getAddress());
        if (state == 2) {
            requestUnlock();
            return;
        }
        bluetoothClient.connect(scanResult.getDevice().getAddress(), new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                Log.i("BlueDevice", "code:" + code);
                dismissLoading();
                // Only code 0 shows the toast and goes on to the unlock. For other codes the value
                // is logged and the loading indicator is still dismissed.
                if (code == 0) {
                    ToastUtils.show("连接成功");
                    requestUnlock();
                }
            }

        });
    }

    /**
     * 尝试发送开门命令
     */
    private void requestUnlock() {
        // From Android 6.0 the coarse location permission is checked at run time. Without it the
        // send waits for onRequestPermissionsResult; below 6.0 the keys are written at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_CODE);
                Log.i("BlueDeviceversion", "version:大于等于Android6.0 无权限");
            } else {
                Log.i("BlueDeviceversion", "version:大于等于Android6.0 有权限");
                sendUnlockCommands(); //发送开门命令
            }
        } else {
            Log.i("BlueDevice", "version:小于Android6.0");
            sendUnlockCommands(); //发送开门命令
        }
    }

    /**
     * 发送开门指令
     */
    private void sendUnlockCommands() {
        // Two keys are written in order, index 0 then 1, each after a 100 ms pause; the writes are
        // posted to the main thread so the pauses do not block it.
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < 2; i++) {
            // The key for each index is built before posting and captured as final for the delayed
            // runnable. Index 0 runs at 100 ms and index 1 at 200 ms.
            final byte[] key = ByteHelper.getKeyBytes(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(String.valueOf(key.length));
                    // Each write goes to the lock the client connected, on the fixed service and
                    // characteristic UUIDs declared above, and each reports its own success or
                    // failure.
                    bluetoothClient.write(scanResult.getDevice().getAddress(), UUID.fromString(serviceUuid),
                            UUID.fromString(characteristicUuid), key, new BleWriteResponse() {
                        @Override
                        public void onResponse(int code) {
                            if (code == 0) {
                                ToastUtils.show("发送成功");
                            } else {
                                ToastUtils.show("发送失败");
                            }
                        }
                    });
                }
            }, 100 * (i + 1));
        }
    }

    /**
     * 蓝牙未打开时使其打开，已打开就不会再开启了
     */
    private void ensureBluetoothOpened() {
        if (!bluetoothClient.isBluetoothOpened()) {
            bluetoothClient.openBluetooth();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_unlock:
                connectDevice();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The delete action's custom view supplies the TextView, which is styled here as a white
        // icon glyph.
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        final TextView tv = menuItem.getActionView().findViewById(R.id.tv_button);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setTextSize(26);
        setIconText(tv, "\ue6e5");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Ends the RSSI loop at its next check of running. The activity does not wait for the
        // thread to finish.
        running = false;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result carrying REQUEST_PERMISSION_CODE continues the unlock that requestUnlock
        // deferred.
        if (requestCode == REQUEST_PERMISSION_CODE) { //权限申请返回
            Log.i("BlueDeviceversion", "注册权限成功");
            sendUnlockCommands();
        }
    }
}
