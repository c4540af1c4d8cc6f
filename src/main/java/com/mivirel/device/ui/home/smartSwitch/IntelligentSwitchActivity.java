/*
 * Shows a switch with up to three channels: online status, each channel's on/off state, and lamp
 * buttons that ask the presenter to flip a channel. initViews subscribes to RxBus push messages
 * and reads the model and share value from the Intent. initListeners sets the lamp glyphs and runs
 * showDeviceInfo, which reveals panels by device model and draws states from the config's onoffs
 * list. The three per-channel state strings are written only by showChannelState, which also
 * updates the views. onClick reads them so toggleSwitch can request the opposite value. Pushes
 * whose MAC matches and that carry both a channel number and an on/off value also go through
 * showChannelState.
 */
package com.mivirel.device.ui.home.smartSwitch;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.contract.IntelligentSwitchContract;
import com.mivirel.device.control.action.ChannelControlPresenter;
import com.mivirel.device.message.PushMessage;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.presenter.IntelligentSwitchApi;
import com.mivirel.zhihuijia.R;

import java.util.List;

public class IntelligentSwitchActivity extends BaseDeviceActivity<ChannelControlPresenter, IntelligentSwitchApi> implements View.OnClickListener, IntelligentSwitchContract.IntelligentSwitchView {
    /**
     * Intent extra keys. EXTRA_MODEL carries the DeviceStatusModel parcelable and EXTRA_SHARE an
     * int that defaults to 0.
     */
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_SHARE = "share";
    @Bind(R.id.tv_status)
    TextView statusText;//状态 在线离线
    @Bind(R.id.img_status_icon)
    ImageView statusIcon;//这是状态对应的图标
    @Bind(R.id.img_switch_one)
    ImageView switchOneImage;//开关1图标
    @Bind(R.id.img_switch_two)
    ImageView switchTwoImage;//开关2图标
    @Bind(R.id.img_switch_three)
    ImageView switchThreeImage;//开关3图标
    @Bind(R.id.ll_switch_one)
    LinearLayout switchOneLayout;//开关1
    @Bind(R.id.ll_switch_two)
    LinearLayout switchTwoLayout;//开关2
    @Bind(R.id.ll_switch_three)
    LinearLayout switchThreeLayout;//开关3
    @Bind(R.id.img_deliver_one)
    ImageView deliverOneImage;//竖线
    @Bind(R.id.img_deliver_two)
    ImageView deliverTwoImage;//竖线
    @Bind(R.id.tv_lamp_one)
    TextView lampOneText;//灯的icon
    @Bind(R.id.tv_lamp_two)
    TextView lampTwoText;//灯的icon
    @Bind(R.id.tv_lamp_three)
    TextView lampThreeText;//灯的icon
    @Bind(R.id.tv_switch_one_status)
    TextView switchOneStatusText;//开关1的状态
    @Bind(R.id.tv_switch_two_status)
    TextView switchTwoStatusText;//开关2的状态
    @Bind(R.id.tv_switch_three_status)
    TextView switchThreeStatusText;//开关3的状态
    @Bind(R.id.tv_switch_one_name)
    TextView switchOneNameText;//开关1的名字
    @Bind(R.id.tv_switch_two_name)
    TextView switchTwoNameText;//开关2的名字
    @Bind(R.id.tv_switch_three_name)
    TextView switchThreeNameText;//开关3的名字


    /**
     * Read from the Intent in initViews. showDeviceInfo draws nothing when it is null, while
     * onPushData and toggleSwitch assume it is non-null.
     */
    private DeviceStatusModel deviceStatus;

    private int share = 0;

    /**
     * "1" means on, and any other string counts as off in toggleSwitch. Starting at "0" means a
     * tap before any state arrives requests "1".
     */
    private String switchOneState = "0";//开关1的开关状态
    private String switchTwoState = "0";//开关2的开关状态
    private String switchThreeState = "0";//开关3的开关状态


    private void onPushData(final PushMessage pushMessage) {
        // Empty strings mark "not found in this push".
        String switchNumber = "";// 第几路开关
        String value = "";//状态
        // The MAC check only guards reading the entries; with a non-matching MAC both values
        // stay empty and the check below skips the update.
        if (pushMessage.mac.equals(deviceStatus.getMac())) {
            for (int j = 0; j < pushMessage.pushData.size(); j++) {
                PushData data = pushMessage.pushData.get(j);
                if (data.getZone().equals("num")) {
                    // If several entries share a zone, the later one wins. For example, entries
                    // num=2 and onoff=1 lead to showChannelState("2", "1").
                    switchNumber = data.getValue();
                }
                if (data.getZone().equals("onoff")) {
                    value = data.getValue();
                }
            }
        }
        // A push needs both a channel number and an on/off value, so one carrying only onoff is
        // ignored. A number other than "1", "2" or "3" passes here but matches no case in
        // showChannelState.
        if (!TextUtils.isEmpty(switchNumber) && !TextUtils.isEmpty(value)) {
            showChannelState(switchNumber, value);

        }
    }

    /**
     * Requests the opposite of the state held locally: "1" asks for "0", anything else asks for
     * "1". The local state only changes when showChannelState is called.
     */
    private void toggleSwitch(String status, String which) {
        // For example, status "1" sends "0" for that channel, while "0", "" or any other value
        // sends "1".
        if (status.equals("1")) {
            presenter.switchChannel(this, deviceStatus.getDevCode(), deviceStatus.getDevModel(), which, "0");
        } else {
            presenter.switchChannel(this, deviceStatus.getDevCode(), deviceStatus.getDevModel(), which, "1");
        }
    }

    private void subscribePushMessages() {
        addSubscription(
                RxBus.getInstance()
                        .toObservable(PushMessage.class).compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<PushMessage>() {
                    @Override
                    public void onResult(PushMessage pushMessage) {
                        onPushData(pushMessage);
                    }
                })
        );
    }

    private void showDeviceInfo() {
        if (deviceStatus != null) {
            // The cases fall through with no break. CODE_1230 runs all three blocks, CODE_1229
            // runs the last two, and CODE_1228 only shows the first image. Any other model changes
            // no visibility.
            switch (deviceStatus.getDevModel()) {
                case DeviceTypeCodes.CODE_1230:
                    switchOneImage.setVisibility(View.VISIBLE);
                    switchOneLayout.setVisibility(View.VISIBLE);
                    switchThreeImage.setVisibility(View.VISIBLE);
                    deliverTwoImage.setVisibility(View.VISIBLE);
                    switchThreeLayout.setVisibility(View.VISIBLE);
                case DeviceTypeCodes.CODE_1229:
                    switchTwoImage.setVisibility(View.VISIBLE);
                    switchOneLayout.setVisibility(View.VISIBLE);
                    deliverOneImage.setVisibility(View.VISIBLE);
                    switchTwoLayout.setVisibility(View.VISIBLE);
                case DeviceTypeCodes.CODE_1228:
                    switchOneImage.setVisibility(View.VISIBLE);
                    break;
            }
            // States are drawn after the visibility changes. The background color is only set when
            // a config exists.
            updateSwitchStates();
            setTitleText(deviceStatus.getName());
            if (deviceStatus.getConfig() != null) {
                setBackColor(deviceStatus.getConfig().getColor());
            }

        }
    }

    /**
     * 更新开关状态
     */
    private void updateSwitchStates() {

        // With no config or an empty on/off string, the close text is written here. The online
        // block below then always overwrites statusText.
        if(deviceStatus.getConfig() == null || TextUtils.isEmpty(deviceStatus.getConfig().getOnoff())){
            statusText.setText(getString(R.string.ammeter_status_close));
        }else{
            // onoffs lists channel states in order. A size of 1 sets channel 1, 2 sets channels 1
            // and 2, and 3 sets channels 1, 3 and 2. Larger sizes set only channel 1. For example,
            // [1,0,1] stores "1", "0" and "1" for channels one, two and three, and a null element
            // becomes the string "null", which counts as off.
            List<Integer> onoffs = deviceStatus.getConfig().getOnoffs();
            if(onoffs != null && onoffs.size() > 0){
                switchOneState = String.valueOf(onoffs.get(0));
                showChannelState("1", switchOneState);
                switch (onoffs.size()){
                    case 2:
                        switchTwoState  = String.valueOf(onoffs.get(1));
                        showChannelState("2", switchTwoState);
                        break;
                    case 3:
                        switchThreeState = String.valueOf(onoffs.get(2));
                        showChannelState("3", switchThreeState);
                        switchTwoState  = String.valueOf(onoffs.get(1));
                        showChannelState("2", switchTwoState);
                        break;
                }
            }
        }

        // Only an online value of exactly 1 counts as online. Every other value shows the offline
        // icon and gray text.
        if (deviceStatus.getOnline() == 1) {//在线
            statusIcon.setImageResource(R.mipmap.online);
            statusText.setTextColor(getResources().getColor(R.color.white));
            statusText.setText(getString(R.string.online));
        } else {
            statusIcon.setImageResource(R.mipmap.offline);
            statusText.setTextColor(getResources().getColor(R.color.gray_text));
            statusText.setText(getString(R.string.offline));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_switch;
    }

    @Override
    public void showStatus(int value) {

    }

    @Override
    public void showChannelState(String num, String status) {
        // Each case first stores the status so the next tap toggles from it. It then sets the open
        // or close text and the selected state of that channel's status text, lamp, name and image
        // together, and only "1" counts as open.
        switch (num) {
            case "1":
                switchOneState = status;
                if (status.equals("1")) {
                    switchOneStatusText.setText(getString(R.string.status_open));
                    switchOneStatusText.setSelected(true);
                    lampOneText.setSelected(true);
                    switchOneNameText.setSelected(true);
                    switchOneImage.setSelected(true);

                } else {
                    switchOneStatusText.setText(getString(R.string.status_close));
                    switchOneStatusText.setSelected(false);
                    lampOneText.setSelected(false);
                    switchOneNameText.setSelected(false);
                    switchOneImage.setSelected(false);
                }

                break;
            case "2":
                switchTwoState = status;
                if (status.equals("1")) {
                    switchTwoStatusText.setText(getString(R.string.status_open));
                    switchTwoStatusText.setSelected(true);
                    lampTwoText.setSelected(true);
                    switchTwoNameText.setSelected(true);
                    switchTwoImage.setSelected(true);
                } else {
                    switchTwoStatusText.setText(getString(R.string.status_close));
                    switchTwoStatusText.setSelected(false);
                    lampTwoText.setSelected(false);
                    switchTwoNameText.setSelected(false);
                    switchTwoImage.setSelected(false);
                }

                break;
            case "3":
                switchThreeState = status;
                if (status.equals("1")) {
                    switchThreeStatusText.setText(getString(R.string.status_open));
                    switchThreeStatusText.setSelected(true);
                    lampThreeText.setSelected(true);
                    switchThreeNameText.setSelected(true);
                    switchThreeImage.setSelected(true);

                } else {
                    switchThreeStatusText.setText(getString(R.string.status_close));
                    switchThreeStatusText.setSelected(false);
                    lampThreeText.setSelected(false);
                    switchThreeNameText.setSelected(false);
                    switchThreeImage.setSelected(false);
                }

                break;
        }
    }

    @Override
    protected void initViews() {
        subscribePushMessages();

        // The lamp texts act as the per-channel toggle buttons.
        setOnClickListenersById(new int[]{R.id.img_reserve, R.id.tv_lamp_three, R.id.tv_lamp_two, R.id.tv_lamp_one});

        initToolbar();

        setBackNavigation();

        // Must run before initListeners, since showDeviceInfo reads this model.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        // share is only read by the options menu button.
        share = getIntent().getIntExtra(EXTRA_SHARE, 0);
    }

    @Override
    protected void initListeners() {
        // The lamp glyphs are set before showDeviceInfo so state updates only toggle their selected
        // state.
        setTextWithFont(lampOneText, "\ue624");
        setTextWithFont(lampTwoText, "\ue624");
        setTextWithFont(lampThreeText, "\ue624");
        showDeviceInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lamp_one:
                // Passes the channel's stored state, and toggleSwitch requests the opposite. The
                // view only changes when showChannelState is called later.
                toggleSwitch(switchOneState, "1");
                break;
            case R.id.tv_lamp_two:
                toggleSwitch(switchTwoState, "2");
                break;
            case R.id.tv_lamp_three:
                toggleSwitch(switchThreeState, "3");
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The action_delete item's action view holds a TextView with an icon-font glyph. Tapping
        // it opens the presenter's device menu with the current model and share value.
        TextView menuTextView = menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.tv_button);
        menuTextView.setTextColor(getResources().getColor(R.color.white));
        menuTextView.setTextSize(26);
        setTextWithFont(menuTextView, "\ue6e5");
        menuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceMenu(IntelligentSwitchActivity.this, deviceStatus, share);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


}
