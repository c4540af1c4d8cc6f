/*
 * Screen for registering one new device of the type code passed in the intent. initData reads that
 * code and subscribes to bus events. initPage prefills a known MAC, picks a title for the type,
 * and asks the presenter for the models of that type and for the location. The presenter reports
 * back through the show callbacks, which fill the type, gateway, address and result state that the
 * confirm button sends to presenter.addDevice. Completion arrives through onDeviceBound or through
 * a bus event, and each of these opens the colour selection page and closes this one.
 */
package com.mivirel.device.ui.home.device;

import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.ui.BaiduMapActivity;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.control.GatewayContract;
import com.mivirel.device.message.AddDeviceSuccessEvent;
import com.mivirel.device.message.AddressEvent;
import com.mivirel.device.message.DeviceCodeEvent;
import com.mivirel.device.message.ScannedDeviceEvent;
import com.mivirel.device.models.DeviceTypeInfoModel;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.models.ResultModel;
import com.mivirel.device.models.local.LockModel;
import com.mivirel.device.presenter2.GatewaySelectPresenter;
import com.mivirel.device.remote.DeviceAddRemote;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.device.widget.myDialog.MyImageMsgDialog;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceAddActivity extends BaseAppCatActivity<GatewaySelectPresenter, DeviceAddRemote>
        implements View.OnClickListener, GatewayContract.GatewayView {

    @Bind(R.id.tv_name_icon)
    TextView nameIconTv;
    @Bind(R.id.tv_number_icon)
    TextView numberIconTv;
    @Bind(R.id.tv_address_icon)
    TextView addressIconTv;
    @Bind(R.id.tv_type_icon)
    TextView typeIconTv;
    @Bind(R.id.tv_gateway_icon)
    TextView gatewayIconTv;
    @Bind(R.id.tv_sys)
    TextView sysIconTv;

    @Bind(R.id.et_device_name)
    EditText deviceNameEt;
    @Bind(R.id.et_device_number)
    EditText deviceNumberEt;
    @Bind(R.id.et_device_address)
    TextView deviceAddressEt;

    @Bind(R.id.tv_device_type)
    TextView deviceTypeTv;
    @Bind(R.id.tv_gateway)
    TextView gateWayTv;

    @Bind(R.id.tv_device_name)
    TextView deviceNameTv;

    @Bind(R.id.img_logo)
    ImageView logoImg;

    @Bind(R.id.ll_device_type)
    LinearLayout deviceTypeLL;
    @Bind(R.id.ll_select_gateway)
    LinearLayout gatewaySelectLL;

    /**
     * The type code from EXTRA_TYPE, replaced in initData. It chooses the title, hides the gateway
     * row and the menu for 1203S, and is the type that a scanned code must equal.
     */
    private String deviceType = "";
    /**
     * Model name of the selected type, written only by applyDeviceType. It is sent as devModel in
     * queryDeviceAndAdd and passed to addDevice, the colour page and the gateway setting page. It
     * stays empty until a type is applied.
     */
    private String deviceModel = "";
    /**
     * Stays empty until showGateway stores the chosen gateway's MAC; addDevice receives it as it
     * is.
     */
    private String gatewayMac = "";
    /**
     * MAC from EXTRA_MAC. When it is set, it prefills the number field and, for door lock types,
     * locks the type picker.
     */
    private String mac = "";
    /**
     * Device code from showResult, used when AddDeviceSuccessEvent arrives; it is empty before
     * that.
     */
    private String devCode = "";

    /**
     * Built on the first tap of the menu button and reused for later taps.
     */
    private MyAlertDialog addDialog = null;
    /**
     * Bound to the looper of the thread that creates the activity, which is the main thread. It
     * runs the delayed close of the mismatch dialog, and onDestroy clears it.
     */
    private Handler handler = new Handler();

    /**
     * Set to false only in initPage, for a door lock type opened with a MAC; after that, taps on
     * the type row are ignored.
     */
    private boolean typeSelectable = true;
    /**
     * Null until showResult runs; queryDeviceAndAdd hands it to the animation page.
     */
    private ResultModel resultModel = null;

    private DeviceTypeModel selectedType = null;
    /**
     * The activity's own copy of the list from showDeviceTypeList; the type picker receives this
     * list.
     */
    private List<DeviceTypeModel> deviceTypes = new ArrayList<>();

    /**
     * This is the one place that sets selectedType and deviceModel from a type. Both are later
     * sent with addDevice and the colour selection page, so they always match the type that was
     * last shown. If there is no icon URL, the local "other" image is shown instead.
     */
    private void applyDeviceType(DeviceTypeModel type) {
        selectedType = type;
        deviceModel = type.getModelName();
        deviceTypeTv.setText(type.getProductName());
        deviceNameTv.setText(getString(R.string.please_add_door_lock) + " " + type.getProductName());
        if (TextUtils.isEmpty(type.getTypeIcon())) {
            logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.item_other));
        } else {
            BluetoothHolder.newImageLoader().loadImage(this, logoImg, type.getTypeIcon());
        }
    }

    /**
     * Intent extra keys. EXTRA_TYPE has to be present: initPage switches on deviceType, and a
     * switch on a null String throws NullPointerException.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_MAC = "mac";

    /**
     * Looks up the model info for deviceModel and then opens the next connect step with the
     * pairing MAC and code. The loading indicator is hidden in both onResult and onError. The type
     * name passed on is the text of deviceTypeTv, which may be the lock name set by a scan rather
     * than the product name.
     */
    private void queryDeviceAndAdd(final String pairMac, final String pairCode) {
        showLoading(getString(R.string.loading));
        JSONObject object = new JSONObject();
        object.put("token", App.token);
        object.put("devModel", deviceModel);

        addSubscription(ServiceProvider.getMainService()
                .queryDeviceModelInfo(ServiceProvider.buildRequestBody(38, object))
                .compose(RxSchedulers.<DeviceTypeInfoModel>applySchedulers())
                .subscribe(new ApiSubscriber<DeviceTypeInfoModel>() {
                    @Override
                    public void onResult(DeviceTypeInfoModel result) {
                        hideLoading();
                        // Without a connection animation the plain connect page is shown
                        if (TextUtils.isEmpty(result.getDevModel().getConnGif())) {
                            ActivityNavigator.openConnectDevice(DeviceAddActivity.this, pairMac, pairCode,
                                    deviceTypeTv.getText().toString());
                        } else {
                            ActivityNavigator.openWebViewForAnimation(DeviceAddActivity.this, resultModel,
                                    deviceModel, deviceTypeTv.getText().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs before super.onError, so the indicator is closed
                        // whatever the default error handling then does.
                        hideLoading();
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Registers four RxBus listeners for the page. Two of them end the flow: both open the colour
     * selection page with deviceModel and selectedType and then call finish. They differ only in
     * where the device code comes from.
     */
    private void subscribeEvents() {
        addSubscription(RxBus.getInstance().toObservable(AddDeviceSuccessEvent.class)
                .compose(RxSchedulers.<AddDeviceSuccessEvent>applySchedulers())
                .subscribe(new ApiSubscriber<AddDeviceSuccessEvent>() {
                    @Override
                    public void onResult(AddDeviceSuccessEvent result) {
                        // devCode here is whatever showResult stored last, or empty if showResult
                        // has not run.
                        ActivityNavigator.openSelectColor(DeviceAddActivity.this, devCode, deviceModel, selectedType);
                        finish();
                    }
                })
        );

        addSubscription(RxBus.getInstance().toObservable(DeviceCodeEvent.class)
                .compose(RxSchedulers.<DeviceCodeEvent>applySchedulers())
                .subscribe(new ApiSubscriber<DeviceCodeEvent>() {
                    @Override
                    public void onResult(DeviceCodeEvent result) {
                        // This event carries its own device code, so devCode is not used on this
                        // path.
                        ActivityNavigator.openSelectColor(DeviceAddActivity.this,
                                result.devCode, deviceModel, selectedType);
                        finish();
                    }
                })
        );

        addSubscription(RxBus.getInstance().toObservable(AddressEvent.class)
                .compose(RxSchedulers.<AddressEvent>applySchedulers())
                .subscribe(new ApiSubscriber<AddressEvent>() {
                    @Override
                    public void onResult(AddressEvent result) {
                        // Overwrites the address field with the posted text, even an empty one.
                        // showAddress, by contrast, skips empty addresses.
                        deviceAddressEt.setText(result.address);
                    }
                })
        );

        addSubscription(RxBus.getInstance().toObservable(ScannedDeviceEvent.class)
                .compose(RxSchedulers.<ScannedDeviceEvent>applySchedulers())
                .subscribe(new ApiSubscriber<ScannedDeviceEvent>() {
                               @Override
                               public void onResult(ScannedDeviceEvent result) {
                                   // A scanned code counts only if its type equals the type of
                                   // this screen. For example, scanning a 1218 code on a 1203
                                   // screen shows the mismatch dialog and leaves the number field
                                   // unchanged. result.devType must not be null here.
                                   if (result.devType.equals(deviceType)) {
                                       deviceNumberEt.setText(result.mac);
                                       // For the four 1203 variants, the type label is replaced by
                                       // the name of the local lock model for deviceType, so
                                       // findLockModel must not return null for these codes. Other
                                       // matching types, 1224 included, keep their label.
                                       if (result.devType.equals("1203") ||
                                               result.devType.equals("1203C") ||
                                               result.devType.equals("1203S") ||
                                               result.devType.equals("1203B")) {
                                           LockModel lockModel = presenter.findLockModel(deviceType);
                                           deviceTypeTv.setText(lockModel.getName());
                                       }
                                   } else {
                                       // The message puts two fixed strings around the display
                                       // name of the scanned type, not the type of this screen.
                                       String message = getString(R.string.error_device_type1) +
                                               DeviceViewUtils.getDeviceTypeName(DeviceAddActivity.this, result.devType) +
                                               getString(R.string.error_device_type2);
                                       final MyImageMsgDialog dialog =
                                               new MyImageMsgDialog(DeviceAddActivity.this).builder();
                                       dialog.setMsg(message).setImageSize(30, 30).setImageMargins(20, 10)
                                               .setMsgMargins(10, 20)
                                               .setImage(getResources().getDrawable(R.mipmap.notice)).show();
                                       // The mismatch notice closes itself after 4000 ms, which is
                                       // 4 seconds. No button is needed; onDestroy drops a
                                       // close still waiting.
                                       handler.postDelayed(new Runnable() {
                                           @Override
                                           public void run() {
                                               dialog.dismiss();
                                           }
                                       }, 4000);
                                   }
                               }
                           }
                )
        );
    }

    /**
     * Each label shows one glyph from the icon font. The codes are private-use characters, so the
     * font decides what is drawn.
     */
    private void setIconFonts() {
        setIconFont(nameIconTv, "\ue674");
        setIconFont(numberIconTv, "\ue66f");
        setIconFont(addressIconTv, "\ue69d");
        setIconFont(typeIconTv, "\ue67e");
        setIconFont(gatewayIconTv, "\ue6a2");
        setIconFont(sysIconTv, "\ue61f");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_door_lock;
    }

    /**
     * Routing through applyDeviceType keeps selectedType, deviceModel, the label and the logo in
     * step.
     */
    @Override
    public void showDeviceType(final DeviceTypeModel deviceType) {
        applyDeviceType(deviceType);
    }

    /**
     * Keeps the MAC for addDevice and shows the gateway name; a second call replaces both.
     */
    @Override
    public void showGateway(GatewayModel gatewayModel) {
        gatewayMac = gatewayModel.getGwMac();
        gateWayTv.setText(gatewayModel.getGwName());
    }

    /**
     * Stores the values for later: devCode for AddDeviceSuccessEvent and the whole result for the
     * animation page.
     */
    @Override
    public void showResult(ResultModel resultModel) {
        devCode = resultModel.getDevCode();
        this.resultModel = resultModel;
    }

    /**
     * Pairing data from the presenter starts the model lookup. The MAC and code are only passed
     * through to the connect page.
     */
    @Override
    public void showPairInfo(final String pairMac, final String pairCode) {
        queryDeviceAndAdd(pairMac, pairCode);
    }

    /**
     * Posts to the UI thread, so this can be called from any thread. The null check covers a call
     * that lands after unbind, and an empty or null address leaves the current text in place.
     */
    @Override
    public void showAddress(final String address, String number, String type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (deviceAddressEt != null) {
                    if (!TextUtils.isEmpty(address)) {
                        deviceAddressEt.setText(address);
                    }
                }
            }
        });
    }

    /**
     * Copies the list into deviceTypes and applies its first entry. For example, a list of three
     * models shows the first one, and the picker later offers all three. An empty list sets only
     * the local other image and label, so selectedType, deviceModel and deviceTypeTv keep their
     * previous values, which are empty on first load.
     */
    @Override
    public void showDeviceTypeList(List<DeviceTypeModel> deviceTypes) {
        this.deviceTypes.clear();
        this.deviceTypes.addAll(deviceTypes);
        if (this.deviceTypes.size() > 0) {
            applyDeviceType(deviceTypes.get(0));
        } else {
            logoImg.setImageDrawable(getResources().getDrawable(R.mipmap.item_other));
            deviceNameTv.setText(getString(R.string.please_add_door_lock) + " " + getString(R.string.other));
        }
    }

    /**
     * Reads the type code first, because initPage and the scan listener compare against it. It
     * then subscribes to the bus and registers the five clickable ids.
     */
    @Override
    protected void initData() {
        deviceType = getIntent().getStringExtra(EXTRA_TYPE);
        subscribeEvents();
        initToolbar();
        initBackButton();
        setOnClickListeners(new int[]{R.id.tv_sure, R.id.tv_address, R.id.ll_device_type, R.id.ll_select_gateway, R.id.tv_sys});
    }

    @Override
    protected void initPage() {

        // An empty or missing MAC leaves the number field untouched.
        mac = getIntent().getStringExtra(EXTRA_MAC);
        if (!TextUtils.isEmpty(mac)) {
            deviceNumberEt.setText(mac);
        }

        String title = "";
        // Chooses the page title from the type code; only the lock codes change more than the
        // title. For example, 1203S opened with a MAC disables the type picker, hides the gateway
        // row and uses the door lock title. Any code not listed gets the add_other title.
        switch (deviceType) {
            // door locks
            case DeviceTypeCodes.CODE_1203:
            case DeviceTypeCodes.CODE_1203C:
            case DeviceTypeCodes.CODE_1203S:
            case DeviceTypeCodes.CODE_1203B:
            case DeviceTypeCodes.CODE_1224:
                // a lock added with a known MAC keeps its type
                if (!TextUtils.isEmpty(mac)) {
                    typeSelectable = false;
                }
                // Among the lock codes, only 1203S hides the gateway row. onCreateOptionsMenu also
                // leaves out, for 1203S, the menu button that opens gateway setting.
                if (deviceType.equals(DeviceTypeCodes.CODE_1203S)) {
                    gatewaySelectLL.setVisibility(View.GONE);
                } else {
                    gatewaySelectLL.setVisibility(View.VISIBLE);
                }
                title = getString(R.string.add_door_lock);
                break;
            case DeviceTypeCodes.CODE_1211:
                title = getString(R.string.add_temperature_sensor);
                break;
            case DeviceTypeCodes.CODE_1218:
                title = getString(R.string.add_plug);
                break;
            case DeviceTypeCodes.CODE_1208:
                title = getString(R.string.add_magnetometer);
                break;
            case DeviceTypeCodes.CODE_1210:
                title = getString(R.string.add_leakage);
                break;
            case DeviceTypeCodes.CODE_1209:
                title = getString(R.string.add_body_sensor);
                break;
            case DeviceTypeCodes.CODE_1213:
                title = getString(R.string.add_lamp);
                break;
            case DeviceTypeCodes.CODE_1220:
                title = getString(R.string.add_smoke_sensor);
                break;
            case DeviceTypeCodes.CODE_1206:
                title = getString(R.string.add_ammeter);
                break;
            case DeviceTypeCodes.CODE_1207:
                title = getString(R.string.add_water_meter);
                break;
            case DeviceTypeCodes.CODE_1212:
                title = getString(R.string.add_switch_name);
                break;
            case DeviceTypeCodes.CODE_1215:
                title = getString(R.string.add_tem_sensor);
                break;
            case DeviceTypeCodes.CODE_1216:
                title = getString(R.string.add_shock_sensor);
                break;
            case DeviceTypeCodes.CODE_1217:
                title = getString(R.string.add_emergency_button_sensor);
                break;
            case DeviceTypeCodes.CODE_1221:
                title = getString(R.string.add_access_lock);
                break;
            case DeviceTypeCodes.CODE_1228:
                title = getString(R.string.add_one_key_switch);
                break;
            case DeviceTypeCodes.CODE_1229:
                title = getString(R.string.add_two_key_switch);
                break;
            case DeviceTypeCodes.CODE_1230:
                title = getString(R.string.add_three_key_switch);
                break;
            case DeviceTypeCodes.CODE_1232:
                title = getString(R.string.add_smart_touch_wall_socket);
                break;
            case DeviceTypeCodes.CODE_1242:
                title = getString(R.string.add_monorail_smart_curtain_panel);
                break;
            case DeviceTypeCodes.CODE_1243:
                title = getString(R.string.add_co_alarm_sensor);
                break;
            case DeviceTypeCodes.CODE_1244:
                title = getString(R.string.add_gas_alarm_sensor);
                break;
            case DeviceTypeCodes.CODE_1245:
                title = getString(R.string.add_smoke_alarm_sensor);
                break;
            case DeviceTypeCodes.CODE_1242A:
                title = getString(R.string.add_intelligent_curtain_motor);
                break;
            case DeviceTypeCodes.CODE_1246:
                title = getString(R.string.add_smart_open_curtains);
                break;
            default:
                title = getString(R.string.add_other);
                break;
        }
        setPageTitle(title);
        setIconFonts();
        // Until a type is applied, deviceModel stays empty, so a confirm before then sends an
        // empty model to addDevice.
        presenter.loadDeviceModels(deviceType);
        presenter.startLocation();
    }

    /**
     * Presenter callback after adding. It passes the MAC that was added, not devCode, to the colour
     * selection page and then closes this page.
     */
    @Override
    public void onDeviceBound() {
        ActivityNavigator.openSelectColor(this, deviceNumberEt.getText().toString().trim(), deviceModel, selectedType);
        closePage();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure://添加
                // The three empty strings fill fixed argument positions of addDevice. All text
                // fields are trimmed first.
                presenter.addDevice(deviceNameEt.getText().toString().trim(),
                        deviceType, deviceModel,
                        deviceNumberEt.getText().toString().trim(),
                        gatewayMac, "", "", "",
                        deviceAddressEt.getText().toString().trim());
                break;
            // The picker is skipped while typeSelectable is false. It gets the list that
            // showDeviceTypeList filled, which may be empty.
            case R.id.ll_device_type:
                if (typeSelectable) {
                    presenter.showDeviceTypePicker(this, deviceTypes);
                }
                break;
            case R.id.tv_sys:
                // The scan page receives deviceType, and ScannedDeviceEvent results are checked
                // against this same code.
                ActivityNavigator.openZxing(this, deviceType);
                break;
            case R.id.ll_select_gateway:
                presenter.showGatewayPicker(this);
                break;
            case R.id.tv_address:
                // The address field is otherwise written by showAddress and by AddressEvent.
                ActivityNavigator.startActivityClass(this, BaiduMapActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is added for 1203S, which matches its hidden gateway row. For other types, the
        // button in the action view is styled as a white icon-font glyph at size 26 and opens a
        // notice dialog.
        if (!deviceType.equals(DeviceTypeCodes.CODE_1203S)) {
            getMenuInflater().inflate(R.menu.message_menu, menu);
            TextView menuButtonTv = menu.findItem(R.id.action_delete).getActionView()
                    .findViewById(R.id.tv_button);
            menuButtonTv.setTextColor(getResources().getColor(R.color.white));
            menuButtonTv.setTextSize(26);
            setIconFont(menuButtonTv, "\ue6e5");
            menuButtonTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built on the first tap and kept. Its negative listener does
                    // nothing, and its positive listener opens gateway setting with the model and
                    // shown type name as they are at tap time.
                    if (addDialog == null) {
                        addDialog = new MyAlertDialog(DeviceAddActivity.this).builder()
                                .setMsg(getString(R.string.add_device_notice)).setNegativeButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setPositiveButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ActivityNavigator.openGatewaySetting(DeviceAddActivity.this, deviceModel,
                                                deviceTypeTv.getText().toString());
                                    }
                                });
                    }
                    addDialog.show();
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, so a queued dialog close cannot run after
        // the page is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
