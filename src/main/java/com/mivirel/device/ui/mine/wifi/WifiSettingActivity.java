/*
 * Lets the user pick a Wi-Fi network and a gateway, type a password, and start a configuration
 * attempt that ends when that gateway reports it is online or after a 120-tick countdown. Network
 * names come from the current connection and from a deduplicated system Wi-Fi scan; gateways come
 * from a server request made each time the gateway picker opens. Starting an attempt shows a
 * connecting dialog with an animation, starts a WifiConnectTask and a once-per-second Timer. An
 * RxBus GatewayOnlineEvent for selectedGatewayMac, the countdown reaching zero, the dialog's
 * cancel button and onDestroy all end it through stopConnecting. selectedSsid and
 * selectedGatewayMac hold the choices these paths read.
 */
package com.mivirel.device.ui.mine.wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.KeyboardUtils;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.message.GatewayOnlineEvent;
import com.mivirel.device.models.GatewayListModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.utils.LoadingUtils;
import com.mivirel.device.utils.WifiConnectTask;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.myDialog.MyImageMsgDialog;
import com.mivirel.device.widget.myDialog.MyListViewDialog;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * wifi设置
 */
public class WifiSettingActivity extends BaseAppCatActivity implements View.OnClickListener {

    public static final String DATA_KEY = "data";
    /**
     * Matched in onRequestPermissionsResult to pick out the location request made from
     * showWifiDialog.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 100;
    @Bind(R.id.tv_wifi_icon)
    TextView wifiIconTv;
    @Bind(R.id.tv_wifi_password_icon)
    TextView wifiIconPwdTv;
    @Bind(R.id.et_wifi)
    EditText wifiEt;
    @Bind(R.id.et_wifi_password)
    EditText wifiPwdEt;
    @Bind(R.id.tv_gateway_icon)
    TextView gatewayIcon;
    @Bind(R.id.et_gateway)
    EditText gatewayEt;
    @Bind(R.id.img_hand)
    ImageView handImg;

    // 连接图片
    private ImageView connectImage;
    // 选中的Wifi
    private String selectedSsid;
    // 连接动画
    private AnimationDrawable connectAnimation;
    /*---------------------------------------网关列表---------------------------------------*/
    // 网关列表
    private List<GatewayModel> gatewayList = new ArrayList<>();
    // 网关列表适配器
    private CommonAdapter<GatewayModel> gatewayAdapter = null;
    // 网关列表窗口
    private MyListViewDialog gatewayDialog = null;

    /*---------------------------------------Wifi列表---------------------------------------*/
    // 扫描结果列表
    private List<ScanResult> scanResults = new ArrayList<>();
    // 扫到的wifi列表适配器
    private CommonAdapter<ScanResult> wifiAdapter = null;
    // 扫到的wifi列表窗口
    private MyListViewDialog wifiDialog = null;
    // 定时器
    private Timer countdownTimer = null;
    // 连接任务
    private WifiConnectTask configTask = null;

    /*---------------------------------------连接窗口---------------------------------------*/
    // 连接对话框
    private MyImageMsgDialog connectDialog = null;
    // 选中的网关
    private String selectedGatewayMac = "";

    /**
     * Listens for gateways coming online; only an event whose MAC equals selectedGatewayMac closes
     * the connecting dialog, stops the attempt and shows the success toast, and events for other
     * gateways are ignored.
     */
    private void subscribeConfigResult() {
        addSubscription(RxBus.getInstance()
                .toObservable(GatewayOnlineEvent.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<GatewayOnlineEvent>() {
                    @Override
                    public void onResult(GatewayOnlineEvent gatewayOnlineEvent) {
                        // selectedGatewayMac starts as an empty string and is only set from the
                        // gateway picker.
                        if (gatewayOnlineEvent.mac.equals(selectedGatewayMac)) {
                            if (connectDialog != null) {
                                connectDialog.dismiss();
                            }
                            stopConnecting();
                            ToastUtils.show(getString(R.string.set_wifi_success), new Object[0]);
                        }
                    }
                }));
    }

    @SuppressLint("WifiManagerLeak")
    private void fillCurrentSsid() {
        // getCurrentSsid returns null when Wi-Fi is off, leaving the field empty and selectedSsid
        // null, so the sure button then asks for a network name.
        selectedSsid = getCurrentSsid();
        if (!TextUtils.isEmpty(selectedSsid)) {
            wifiEt.setText(selectedSsid);
        }
    }

    /**
     * Posts the saved token to the gateway list service and, on success, replaces gatewayList in
     * place and notifies gatewayAdapter.
     */
    private void loadGateways() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        addSubscription(ServiceProvider.getMainService()
                .getGatewayList(ServiceProvider.buildRequestBody(8, jsonObject))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<GatewayListModel>() {
                    @Override
                    public void onResult(GatewayListModel data) {
                        gatewayList.clear();
                        gatewayList.addAll(data.getGwList());
                        // gatewayAdapter is set in showGatewayDialog before this request is made,
                        // so the notify reaches the adapter the open dialog holds.
                        gatewayAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Stops the running task if one was started and cancels the countdown; it leaves connectDialog
     * alone, so callers that need it closed dismiss it themselves first.
     */
    private void stopConnecting() {
        if (configTask != null) {
            configTask.stop();
        }
        cancelTimer();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_setting;
    }

    @Override
    protected void initViews() {
        // The online-event subscription is made once, before any attempt can start.
        subscribeConfigResult();

        setSwipeBackEnable();
        setStatusBarTranslucentAndLightContentCompat();

        // The two edit texts are listed as click targets as well as their rows, since they open
        // pickers instead of taking typed text.
        setOnClickListeners(new int[]{R.id.tv_sure, R.id.ll_gateway, R.id.ll_wifi, R.id.et_wifi, R.id.et_gateway});
        // With focus disabled, a tap on the gateway or Wi-Fi field raises a click that onClick
        // turns into a picker rather than showing the keyboard.
        gatewayEt.setFocusable(false);
        gatewayEt.setFocusableInTouchMode(false);
        wifiEt.setFocusable(false);
        wifiEt.setFocusableInTouchMode(false);
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.wifi_setting);
        setIconFont(wifiIconPwdTv, "\ue63d");
        setIconFont(wifiIconTv, "\ue60b");
        setIconFont(gatewayIcon, "\ue6a2");

        fillCurrentSsid();
        startHandAnimation();
    }

    /**
     * The hand image slides 15 to the left and back, each leg taking 2000 ms; a repeat count of -1
     * repeats it without end and REVERSE makes every other leg run backwards.
     */
    private void startHandAnimation() {
        int[] location = new int[2];
        handImg.getLocationInWindow(location);

        TranslateAnimation animation = new TranslateAnimation(location[0], location[0] - 15, location[1], location[1]);
        animation.setDuration(2000);
        animation.setRepeatCount(-1);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        handImg.startAnimation(animation);
    }

    /**
     * 扫描wifi
     */
    @SuppressLint("WifiManagerLeak")
    public List<ScanResult> scanWifi() {
        // The system's last scan results are read as they stand; no new scan is started here.
        List<ScanResult> scanResults = ((WifiManager) getSystemService(Context.WIFI_SERVICE)).getScanResults();
        List<ScanResult> targetScanResults = new ArrayList<>();
        if (scanResults != null && scanResults.size() > 0) {
            HashMap<String, Integer> seenKeys = new HashMap<>();
            for (int i = 0; i < scanResults.size(); i++) {
                ScanResult scanResult = scanResults.get(i);
                // Hidden networks with an empty SSID are skipped.
                if (!scanResult.SSID.isEmpty()) {
                    // Access points with the same name and the same security string collapse to
                    // the first one seen, while the same name with different security stays as
                    // separate rows; only the map's keys are consulted.
                    String key = scanResult.SSID + " " + scanResult.capabilities;
                    if (!seenKeys.containsKey(key)) {
                        seenKeys.put(key, i);
                        targetScanResults.add(scanResult);
                    }
                }
            }
        }
        return targetScanResults;
    }

    /**
     * 获取当前连接的wifi的名称
     */
    @SuppressLint("WifiManagerLeak")
    public String getCurrentSsid() {
        // Returns null when Wi-Fi is not enabled.
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = null;
        if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
            ssid = info.getSSID();
            if (ssid.length() > 2) {
                String firstChar = ssid.substring(0, 1);
                String lastChar = ssid.substring(ssid.length() - 2, ssid.length() - 1);
                // Android reports a UTF-8 name in double quotes, so a name starting with a quote
                // loses its first and last characters: a reported name of "Home" in quotes, six
                // characters long, becomes Home via substring(1, 5); names of two characters or
                // fewer are returned as reported.
                if (firstChar.compareTo("\"") == 0 && firstChar.compareTo("\"") == 0) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            }
        }
        return ssid;
    }

    /**
     * 显示wifi列表
     */
    public void showWifiDialog() {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(this);
        // A first scan fills the list before the dialog opens, so it shows the last known networks
        // even while a permission request is pending.
        scanResults.clear();
        scanResults.addAll(scanWifi());

        // A new adapter is made on each call over the same scanResults list; the dialog, built
        // once, is handed the new one before it shows.
        wifiAdapter = new CommonAdapter<ScanResult>(this, scanResults, R.layout.item_wifi) {
            @Override
            public void convert(ViewHolder holder, ScanResult data) {
                holder.setText(R.id.tv_name, data.SSID);
            }
        };
        if (wifiDialog == null) {
            wifiDialog = new MyListViewDialog(this).builder().setTitle(getString(R.string.wifi_select)).setAdapter(wifiAdapter);
            wifiDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes scanResults directly because that list backs the adapter
                    // built above.
                    ScanResult result = scanResults.get(position);
                    if (result != null) {
                        selectedSsid = result.SSID;
                        wifiEt.setText(selectedSsid);
                    }
                    wifiDialog.dismiss();
                }
            });
        }
        if (wifiDialog != null) {
            wifiDialog.setAdapter(wifiAdapter);
            wifiDialog.show();
        }
        // 获取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // On API 23 and above without coarse location, the rescan waits for
            // onRequestPermissionsResult; otherwise the list is scanned again at once and the
            // shown adapter notified.
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        } else {
            scanResults.clear();
            scanResults.addAll(scanWifi());
            wifiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示网关列表
     */
    public void showGatewayDialog() {
        // 隐藏键盘
        KeyboardUtils.hideKeyboard(this);

        // The dialog, built on first show, is handed each new adapter, the one loadGateways
        // notifies.
        gatewayAdapter = new CommonAdapter<GatewayModel>(this, gatewayList, R.layout.item_gateway_select) {
            @Override
            public void convert(ViewHolder holder, GatewayModel data) {
                // Rows for offline gateways get no status text from this code; only an online
                // value of 1 sets it.
                holder.setText(R.id.tv_name, data.getGwName());
                holder.setText(R.id.tv_mac, data.getGwMac());
                if (data.getOnline() == 1) {
                    holder.setText(R.id.tv_status, getString(R.string.online));
                }
            }
        };
        if (gatewayDialog == null) {
            gatewayDialog = new MyListViewDialog(this).builder().setTitle(getString(R.string.gateway_select)).setAdapter(gatewayAdapter);
            gatewayDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Picking a gateway stores its MAC for matching online events and shows its
                    // name in the field.
                    GatewayModel gateway = gatewayList.get(position);
                    if (gateway != null) {
                        selectedGatewayMac = gateway.getGwMac();
                        gatewayEt.setText(gateway.getGwName());
                    }
                    gatewayDialog.dismiss();
                }
            });
        }
        if (gatewayDialog != null) {
            gatewayDialog.setAdapter(gatewayAdapter);
            gatewayDialog.show();
        }
        // The list is fetched after the dialog opens, so it first shows the previous contents and
        // updates when the request succeeds.
        loadGateways();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The rescan runs whether or not the permission was granted, using the wifiAdapter that
        // showWifiDialog created before asking.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            scanResults.clear();
            scanResults.addAll(scanWifi());
            wifiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A cancelled Timer drops its pending tasks and cannot take new ones.
     */
    public void cancelTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // The network name is checked before the password, and the password is trimmed
                // first, so one made only of spaces counts as empty.
                if (TextUtils.isEmpty(selectedSsid)) {
                    ToastUtils.show(getString(R.string.wifi_name_null), new Object[0]);
                } else {
                    String wifiPassword = wifiPwdEt.getText().toString().trim();
                    if (TextUtils.isEmpty(wifiPassword)) {
                        ToastUtils.show(getString(R.string.password_null), new Object[0]);
                    } else {
                        // An attempt still running is stopped before the new one starts.
                        stopConnecting();
                        // A new Timer is made for each attempt because stopConnecting has just
                        // cancelled the old one, and a cancelled Timer rejects schedule calls.
                        countdownTimer = new Timer();
                        // The dialog is built once and reused by later attempts; its cancel button
                        // closes the loading indicator and stops the attempt.
                        if (connectDialog == null) {
                            connectDialog = new MyImageMsgDialog(this)
                                    .builder()
                                    .setMsg(getString(R.string.device_connecting))
                                    .setImage(getResources().getDrawable(R.mipmap.plug))
                                    .setCancelable(false)
                                    .setOnCancelClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // 取消loading框体
                                            LoadingUtils.dismiss();
                                            // 取消连接
                                            stopConnecting();
                                        }
                                    });
                        }
                        connectImage = connectDialog.getImageView();
                        connectImage.setImageResource(R.drawable.connect_animation);
                        // The cast needs connect_animation to be a frame animation; the animation
                        // is set and started anew on every attempt.
                        connectAnimation = (AnimationDrawable) connectImage.getDrawable();
                        connectAnimation.start();
                        connectDialog.show();
                        configTask = new WifiConnectTask();
                        configTask.start(connectDialog, selectedSsid, wifiPassword);
                        // 定义定时器任务
                        TimerTask timerTask = new TimerTask() {
                            // The first run comes at once and each run lowers the count by one, so
                            // it reaches zero on the 120th run, about 119 seconds after the start,
                            // and ends the attempt there.
                            int ticksLeft = 120;

                            @Override
                            public void run() {
                                // run executes on the Timer's own thread, not the main thread.
                                Log.i("timerTask", "count:" + ticksLeft);
                                ticksLeft--;
                                if (0 == ticksLeft) {
                                    if (connectDialog != null) {
                                        connectDialog.dismiss();
                                    }
                                    stopConnecting();
                                }
                            }
                        };
                        // No delay, then once every 1000 ms until stopConnecting cancels the
                        // Timer.
                        countdownTimer.schedule(timerTask, 0, 1000);
                    }
                }
                break;
            // The gateway row and its field both open the gateway picker, which also reloads the
            // list.
            case R.id.ll_gateway:
            case R.id.et_gateway:
                showGatewayDialog();
                break;
            // The Wi-Fi row and its field both open the network picker.
            case R.id.ll_wifi:
            case R.id.et_wifi:
                showWifiDialog();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running task and countdown so neither keeps running after the screen is gone.
        stopConnecting();
    }
}
