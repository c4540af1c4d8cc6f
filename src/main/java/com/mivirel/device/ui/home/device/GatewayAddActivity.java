/*
 * Collects a gateway's name, number and address, then hands them to the presenter to add the
 * gateway. The number field can arrive prefilled from the "mac" intent extra. The address field
 * has two sources, address events posted on the shared bus and the AddressCallback's showAddress,
 * and whichever writes last wins. Tapping the address row opens the map screen, and tapping
 * confirm sends the trimmed inputs.
 */
package com.mivirel.device.ui.home.device;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.ui.BaiduMapActivity;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.control.AddressContract;
import com.mivirel.device.message.AddressEvent;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.presenter2.AddGatewayPresenter;
import com.mivirel.device.remote.GatewayAddRemote;
import com.mivirel.zhihuijia.R;

import java.util.List;

/**
 * 添加网关界面
 */
public class GatewayAddActivity extends BaseAppCatActivity<AddGatewayPresenter, GatewayAddRemote> implements
        View.OnClickListener, AddressContract.AddressCallback {

    @Bind(R.id.tv_name_icon)
    TextView nameIconTv;         //名字字体标签
    @Bind(R.id.tv_number_icon)
    TextView numberIconTv;       //编号字体标签
    @Bind(R.id.tv_address_icon)
    TextView addressIconTv;      //地址字体图标
    @Bind(R.id.et_gateway_name)
    EditText gateWayNameEt;     //网关名字输入
    @Bind(R.id.et_gateway_number)
    EditText gateWayNumberEt;   //网关编号
    @Bind(R.id.et_gateway_address)
    TextView gateWayAddressEt;  //网关地址

    public static final String MAC_KEY = "mac";
    /**
     * Holds the raw intent extra, which is null when the extra is absent; the isEmpty check in
     * initPage covers both null and "".
     */
    private String macAddress = "";


    //监听网关地址事件
    private void subscribeAddressEvent() {
        // Each AddressEvent on the bus replaces the address text outright, and unlike showAddress
        // an empty address is not skipped.
        addSubscription(RxBus.getInstance().toObservable(AddressEvent.class)
                .compose(RxSchedulers.<AddressEvent>applySchedulers())
                .subscribe(new ApiSubscriber<AddressEvent>() {
                    @Override
                    public void onResult(AddressEvent addressEvent) {
                        gateWayAddressEt.setText(addressEvent.address);
                    }
                })
        );
    }

    //加载字体图标
    private void setIconFonts() {
        setIconFont(nameIconTv, "\ue674");
        setIconFont(numberIconTv, "\ue66f");
        setIconFont(addressIconTv, "\ue69d");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway;
    }

    @Override
    protected void initData() {
        //监听网关地址
        subscribeAddressEvent();
        initToolbar();
        initStatusBar();
        // Only the confirm and address views get click handling, and onClick routes on their ids.
        setOnClickListeners(new int[]{R.id.tv_sure, R.id.tv_address});
    }


    @Override
    protected void initPage() {
        macAddress = getIntent().getStringExtra(MAC_KEY);
        if (!TextUtils.isEmpty(macAddress)) {
            gateWayNumberEt.setText(macAddress);
        }
        setTitleText(R.string.add_gateway);
        setIconFonts();

        presenter.startLocation();
    }


    @Override
    public void onDeviceTypes(List<DeviceTypeModel> devices) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:       //确定按钮点击添加网关
                // All three fields are trimmed, and the three middle arguments are always empty
                // strings from this screen; the inputs are not checked for emptiness here before
                // the call.
                presenter.addGateway(gateWayNameEt.getText().toString().trim(), gateWayNumberEt.getText().toString().trim(), "",
                        "", "", gateWayAddressEt.getText().toString().trim());
                return;
            case R.id.tv_address:
                ActivityNavigator.startActivityClass(this, BaiduMapActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public void showAddress(final String address, String type, String onlyId) {
        // The write is posted to the UI thread because views may only be touched there. The null
        // check skips a view already cleared by unbind, and an empty address leaves the current
        // text in place.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((gateWayAddressEt != null) && (!TextUtils.isEmpty(address))) {
                    gateWayAddressEt.setText(address);
                }
            }
        });
    }
}
