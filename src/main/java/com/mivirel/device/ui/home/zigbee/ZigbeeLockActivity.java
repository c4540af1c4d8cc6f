package com.mivirel.device.ui.home.zigbee;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.contract.ZigbeeLockContract;
import com.mivirel.device.control.action.LockPresenter;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter.ZigbeeLockApi;
import com.mivirel.zhihuijia.R;

/**
 * A zigbee door lock (1203, 1203C, 1224): its name, colour and online state, remote unlock after a
 * confirm, the device menu, and the lock's passwords in tabs for its type below.
 */
public class ZigbeeLockActivity extends BaseDeviceActivity<LockPresenter, ZigbeeLockApi>
        implements View.OnClickListener, ZigbeeLockContract.ZigbeeLockView {
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_SHARE = "share";

    private DeviceStatusModel deviceStatus;
    private int share = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zigbee_lock;
    }

    @Override
    protected void initViews() {
        initToolbar();
        setBackNavigation();
        setOnClickListenersById(R.id.tv_unlock);
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        share = getIntent().getIntExtra(EXTRA_SHARE, 0);
    }

    @Override
    protected void initListeners() {
        setTitleText(deviceStatus.getName());
        loadLogo(deviceStatus.getIndexIcon());
        TextView statusText = getView(R.id.tv_status);
        // Only online == 1 shows online; any other value shows offline.
        statusText.setText(deviceStatus.getOnline() == 1 ? R.string.online : R.string.offline);
        // The config may be missing. The colour is then null and goes on as null to the background
        // and to the password tabs.
        String color = deviceStatus.getConfig() == null ? null : deviceStatus.getConfig().getColor();
        setBackColor(color);

        PasswordSummaryFragment passwords = new PasswordSummaryFragment();
        Bundle arguments = new Bundle();
        arguments.putString(PasswordSummaryFragment.DEV_CODE_KEY, deviceStatus.getDevCode());
        arguments.putString(PasswordSummaryFragment.DEV_TYPE_KEY, deviceStatus.getDevType());
        // The colour key is taken from PasswordListFragment, so the password fragments must read
        // it under that same name.
        arguments.putString(PasswordListFragment.COLOR_KEY, color);
        passwords.setArguments(arguments);
        // replace rather than add, so the container holds a single password fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_passwords, passwords).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_unlock:
                presenter.unlock(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), "1");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        TextView menuTextView = menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button);
        menuTextView.setTextColor(getResources().getColor(R.color.white));
        menuTextView.setTextSize(26);
        setTextWithFont(menuTextView, "\ue6e5");
        menuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceMenu(ZigbeeLockActivity.this, deviceStatus, share);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
