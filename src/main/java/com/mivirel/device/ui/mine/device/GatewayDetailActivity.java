/*
 * Shows one gateway, passed in through the intent, with its name and MAC address, and offers
 * actions on it. Deleting and renaming go through the presenter, which can push a new name back
 * through showName. The other rows open WiFi setup or the list of devices bound to this gateway.
 */
package com.mivirel.device.ui.mine.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.control.GatewayDetailContract;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.presenter2.GatewayEditPresenter;
import com.mivirel.device.remote.GatewayDetailRepository;
import com.mivirel.device.ui.mine.wifi.WifiSettingActivity;
import com.mivirel.zhihuijia.R;

/**
 * 网关详情
 */
public class GatewayDetailActivity extends BaseAppCatActivity<GatewayEditPresenter, GatewayDetailRepository>
        implements View.OnClickListener, GatewayDetailContract.GatewayDetailView{

    @Bind(R.id.tv_name)
    TextView nameTv;
    @Bind(R.id.tv_mac)
    TextView macTv;

    /**
     * Intent extra key under which initData reads the Parcelable GatewayModel.
     */
    public static final String EXTRA_DATA ="data";

    /**
     * Set once in initData; showName updates the label but not this field, so editGatewayName
     * always receives the name read at start.
     */
    private String gatewayName;
    private GatewayModel gateway;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gateway_detail;
    }

    @Override
    public void showName(String name) {
        nameTv.setText(name);
    }

    @Override
    protected void initView() {
        initToolbar();
        initBackButton();

        // All four ids here have a case in onClick.
        setOnClickViews(new int[]{R.id.ll_gateway_name, R.id.ll_setting_wifi, R.id.ll_gateway_list, R.id.tv_sure});

    }

    @Override
    protected void initData() {
        gateway = getIntent().getParcelableExtra(EXTRA_DATA);
        gatewayName = gateway.getGwName();
        macTv.setText(gateway.getGwMac());
        nameTv.setText(gatewayName);
        setTitleText(gatewayName + getString(R.string.detail));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Deletion is identified only by the gateway code; what happens to this screen
                // afterward is left to the presenter.
                presenter.deleteGateway(gateway.getGwCode());
                break;
            case R.id.ll_gateway_name:
                presenter.editGatewayName(this, gatewayName, gateway.getGwCode());
                break;
            case R.id.ll_setting_wifi:
                ActivityNavigator.startActivityClass(this, WifiSettingActivity.class);
                break;
            case R.id.ll_gateway_list:
                ActivityNavigator.openBindDeviceList(this, gateway);
                break;

            default:
                break;
        }
    }
}
