/*
 * Drives the motorized curtain and screen panel for one device. It reads the device model from the
 * intent, renders the stored open/closed state of both parts, and sends open, close or pause
 * commands through the presenter. It also animates the state changes that push messages report.
 * The string fields curtainState and screensState hold "0", "1" or "2" and are shared by the
 * initial render, the click handler and the push handler. Clicks only send commands: the state
 * fields change from the model in showDeviceState or when a push arrives, and the button selection
 * is then redrawn from them. lastCommand, set by clicks, decides which animation a later push
 * plays.
 */
package com.mivirel.device.ui.home.curtains;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.contract.MotorCurtainContract;
import com.mivirel.device.control.action.OpenStatePresenter;
import com.mivirel.device.message.PushMessage;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.presenter.MotorCurtainApi;
import com.mivirel.zhihuijia.R;

import java.util.List;

/**
 * <p>智能电动窗帘，智能窗纱</p>
 */
public class MotorIntelligentCurtainActivity extends BaseDeviceActivity<OpenStatePresenter,MotorCurtainApi> implements View.OnClickListener, MotorCurtainContract.MotorCurtainView {

    /**
     * Intent key for the parcelable device model; without it no device state is rendered and
     * clicks send nothing.
     */
    public static final String MODEL_EXTRA = "model";
    /**
     * Intent key for the share flag, read as an int defaulting to 0 and handed unchanged to the
     * device menu.
     */
    public static final String SHARE_EXTRA = "share";


    /**
     * 设备状态
     */
    @Bind(R.id.tv_status)
    TextView statusText;
    @Bind(R.id.tv_status_name) // 设备状态提示
    TextView statusNameText;

    @Bind(R.id.img_status_icon)
    ImageView statusIcon;

    /** 窗帘 */
    @Bind(R.id.img_open_curtain)
    ImageView openCurtainImage;
    @Bind(R.id.img_close_curtain)
    ImageView closeCurtainImage;
    @Bind(R.id.tv_open_curtain)
    TextView openCurtainText;
    @Bind(R.id.tv_close_curtain)
    TextView closeCurtainText;

    /** 纱窗 */
    @Bind(R.id.img_open_screens)
    ImageView openScreensImage;
    @Bind(R.id.img_close_screens)
    ImageView closeScreensImage;
    @Bind(R.id.tv_open_screens)
    TextView openScreensText;
    @Bind(R.id.tv_close_screens)
    TextView closeScreensText;

    @Bind(R.id.img_logo)
    ImageView logoImage;

    /** 设备属性 */
    private DeviceStatusModel deviceStatus;
    /** 分享标识 */
    private int shareFlag = 0;

    /**
     * Curtain state, encoded "1" open, "0" closed, "2" paused; it starts closed and is replaced
     * from the model's onoffs list or by pushes.
     */
    private String curtainState = "0";
    /**
     * Same encoding for the screens; filled from index 0 of onoffs, while the curtain uses index
     * 1.
     */
    private String screensState = "0";

    private AnimationDrawable statusAnimation;
    /**
     * Target of the last click that sent a real open or close ("1" or "0"); a click that sends
     * pause leaves it unchanged. It starts empty, so a push arriving before any such click plays
     * the close animation.
     */
    private String lastCommand = "";


    /**
     * <p>发送指控制</p>
     */
    private void sendCommand(String part,String targetState){
        // Without the model extra there is no device to command, so a click sends nothing.
        if (deviceStatus == null) {
            return;
        }
        // Part "1" is the screens and "2" the curtain, matching the num value that pushes use to
        // address them.
        presenter.setOpenMode(this, deviceStatus.getDevCode(),deviceStatus.getDevType(), part,targetState);
    }

    /**
     * <p>处理接收到的推送消息</p>
     */
    private void handleDeviceUpdate(PushMessage pushMessage) {

        // 修改开关状态

        String num = "";
        String onoff = "";

        // Only pushes whose mac equals the model's are applied; messages for other devices leave
        // num and onoff empty.
        if (deviceStatus != null && pushMessage.mac.equals(deviceStatus.getMac())) {
            // Scans every entry, and when a zone repeats the last value wins. Example: entries
            // num=1 and onoff=0 give num "1" and onoff "0", which routes to showScreensState("0").
            for (int i = 0; i < pushMessage.pushData.size(); i++) {
                PushData pushData=  pushMessage.pushData.get(i);
                if (pushData.getZone().equals("num")) num = pushData.getValue();
                onoff =(pushData.getZone().equals("onoff") )?pushData.getValue():onoff;
            }
        }

        // A push carrying only one of the two zones changes nothing.
        if (!TextUtils.isEmpty(num) && !TextUtils.isEmpty(onoff)){
            // num "1" addresses the screens and any other non-empty num the curtain; the screens
            // state goes to showScreensState.
            if (num.equals("1")){ // 纱帘
                showScreensState(onoff);
            }else { // 窗帘
                showCurtainState(onoff);
            }
        }
    }

    /**
     * Every PushMessage posted on the bus reaches handleDeviceUpdate, which does the device
     * filtering; the subscription is handed to addSubscription rather than kept in a field.
     */
    private void subscribePushMessages() {
        addSubscription(
                RxBus.getDefault().toObservable(PushMessage.class)
                        .compose(RxSchedulers.<PushMessage>applySchedulers())
                        .subscribe(new ApiSubscriber<PushMessage>() {
                            @Override
                            public void onResult(PushMessage pushMessage) {
                                handleDeviceUpdate(pushMessage);
                            }
                        }));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_intelligent_curtain;
    }

    @Override
    protected void initViews() {
        // Subscribes before the model extra is read, so a push arriving first reaches
        // handleDeviceUpdate with deviceStatus still null and is ignored.
        subscribePushMessages();

        // All six ids share onClick; only the four open/close ids lead to a command there.
        setOnClickListenersById(new int[]{R.id.img_reserve, R.id.img_switch,
                R.id.img_open_curtain,R.id.img_close_curtain,
                R.id.img_open_screens,R.id.img_close_screens});
        initToolbar();
        setBackNavigation();
        // The model may be absent, leaving deviceStatus null, and the share flag then falls back
        // to 0.
        deviceStatus = getIntent().getParcelableExtra(MODEL_EXTRA);
        shareFlag = getIntent().getIntExtra(SHARE_EXTRA, 0);
    }

    @Override
    protected void initListeners() {
        // showDeviceState dereferences deviceStatus immediately, so it must only run once the model
        // is present.
        if (deviceStatus != null){
            showDeviceState();
        }
    }

    private void showDeviceState(){

        // The logo switches from curtain_01 to curtain_19 only when the curtain state is "1";
        // paused and closed keep the default.
        int image = R.mipmap.curtain_01; // 图标

        // 读取设备当前的状态
        if (deviceStatus.getConfig() != null && deviceStatus.getConfig().getOnoffs() != null){
            List<Integer> onoffs = deviceStatus.getConfig().getOnoffs();
            if (onoffs.size() == 2) {
                screensState = String.valueOf(onoffs.get(0)); // 纱窗
                curtainState = String.valueOf(onoffs.get(1)); // 窗帘
            }
        }


        int stateIndex = -1;
        switch (curtainState){
            case "1": // 打开
                stateIndex = 0;
                break;
            case "2": // 暂停
                break;
            case "0": // 关闭
                stateIndex = 1;
                break;
        }

        switch (stateIndex){
            case 0: // 窗帘
                image = R.mipmap.curtain_19;
                break;
            case 1:
                break;
        }

        // The static logo is set first; the selection of both open/close pairs is then drawn from
        // the state fields just read.
        logoImage.setImageDrawable(getResources().getDrawable(image));
        // 设置纱帘当前的状态
        updateScreensButtons(screensState);
        // 设置窗帘当前的状态
        updateCurtainButtons(curtainState);

        // 设置设备的当前状态
        if (deviceStatus != null) {
            updateStatusViews();
            setTitleText(deviceStatus.getName());

            // 设备背景颜色改变
            if (deviceStatus.getConfig() != null) {
                setBackColor(deviceStatus.getConfig().getColor());
            }

        }
    }


    /**
     *
     * @param state 数值
     */
    private void updateCurtainButtons(String state) {
        // Open and close are selected exclusively, pause clears both, and any other value leaves
        // the current selection untouched.
        switch (state){
            case "1": // 打开
                openCurtainImage.setSelected(true);
                closeCurtainImage.setSelected(false);
                break;
            case "2": // 暂停
                openCurtainImage.setSelected(false);
                closeCurtainImage.setSelected(false);
                break;
            case "0": // 关闭
                openCurtainImage.setSelected(false);
                closeCurtainImage.setSelected(true);
                break;
        }
    }

    /**
     * Same mapping as updateCurtainButtons, applied to the screens pair.
     */
    private void updateScreensButtons(String state) {
        switch (state){
            case "1": // 打开
                openScreensImage.setSelected(true);
                closeScreensImage.setSelected(false);
                break;
            case "2": // 暂停
                openScreensImage.setSelected(false);
                closeScreensImage.setSelected(false);
                break;
            case "0": // 关闭
                openScreensImage.setSelected(false);
                closeScreensImage.setSelected(true);
                break;
        }
    }

    /**
     * The status text follows curtainState only, never screensState. An empty state reads as
     * closed, while an unrecognised non-empty value leaves status null.
     */
    private void updateStatusViews() {
        String status = null;
        if (!TextUtils.isEmpty(curtainState)){
            switch (curtainState){
                case "1": // 打开
                    status = getString(R.string.curtain_status_open);
                    break;
                case "2": // 暂停
                    status = getString(R.string.curtain_status_pause);
                    break;
                case "0": // 关闭
                    status = getString(R.string.curtain_status_close);
                    break;
            }
        }else {
            status = getString(R.string.curtain_status_close);
        }
        statusNameText.setText(status);

        // Only online == 1 counts as online; any other value shows the offline icon, the gray text
        // and the offline label.
        if (deviceStatus.getOnline() == 1) { // 在线
            statusIcon.setImageResource(R.mipmap.online);
            statusText.setTextColor(getResources().getColor(R.color.white));
            statusText.setText(getString(R.string.online));
        } else {
            statusIcon.setImageResource(R.mipmap.offline); // 离线
            statusText.setTextColor(getResources().getColor(R.color.gray_text));
            statusText.setText(getString(R.string.offline));
        }
    }

    @Override
    public void onClick(View view) {
        // Defaults to pause ("2"), so a click asking for the state the part is already in sends
        // pause instead. Example: with screensState "1", tapping open-screens gives
        // sendCommand("1", "2"). With screensState "0", the same tap gives sendCommand("1", "1")
        // and sets lastCommand to "1".
        String targetState = "2";
        switch (view.getId()) {

            /** 纱窗 */
            case R.id.img_open_screens:
                if (screensState.equals("2") || screensState.equals("0") ){ // 当前是暂停状态,或者关状态
                    targetState = "1";
                    lastCommand = "1";
                }
                sendCommand("1",targetState);
                break;
            case R.id.img_close_screens:
                if (screensState.equals("2") || screensState.equals("1") ){ // 当前是暂停状态,或者开状态
                    targetState = "0";
                    lastCommand = "0";
                }
                sendCommand("1",targetState);
                break;

            /** 窗帘 */
            case R.id.img_open_curtain:
                if (curtainState.equals("2") || curtainState.equals("0") ){ // 当前是暂停状态,或者关状态
                    targetState = "1";
                    lastCommand = "1";
                }
                sendCommand("2",targetState);
                break;
            case R.id.img_close_curtain:
                if (curtainState.equals("2") || curtainState.equals("1") ){ // 当前是暂停状态,或者开状态
                    targetState = "0";
                    lastCommand = "0";
                }
                sendCommand("2",targetState);
                break;

            default:
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        // The menu's action view must contain tv_button. Clicking it opens the device menu with
        // the current model and share flag, and the model is null if the extra was missing.
        MenuItem menuItem = menu.findItem(R.id.action_delete);
        TextView menuTextView = menuItem.getActionView().findViewById(R.id.tv_button);
        menuTextView.setTextColor(getResources().getColor(R.color.white));
        menuTextView.setTextSize(26);
        setTextWithFont(menuTextView, "\ue6e5");
        menuTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.showDeviceMenu(MotorIntelligentCurtainActivity.this,deviceStatus,shareFlag);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public void showCurtainState(String status) {
        // The animation follows lastCommand, not the reported status: "1" plays the opening
        // animation, and anything else, including empty, plays the closing one.
        if (lastCommand.equals("1")){ // 打开
            logoImage.setImageResource(R.drawable.curtain_open_animation);
        }else { // 关闭
            logoImage.setImageResource(R.drawable.curtain_close_animation);
        }
        // 执行动画
        statusAnimation = (AnimationDrawable) logoImage.getDrawable();
        statusAnimation.start();
        // Stores the pushed value so that later clicks compare against it, then redraws the
        // curtain buttons.
        curtainState  = status;
        updateCurtainButtons(curtainState);
    }

    @Override
    public void showScreensState(String msg) {
        // lastCommand is shared by both parts, so a curtain click also decides the animation
        // played for a later screens push.
        if (lastCommand.equals("1")){ // 打开
            logoImage.setImageResource(R.drawable.curtain_open_animation);
        }else { // 关闭
            logoImage.setImageResource(R.drawable.curtain_close_animation);
        }
        // 执行动画
        statusAnimation = (AnimationDrawable) logoImage.getDrawable();
        statusAnimation.start();
        screensState  = msg;
        updateScreensButtons(screensState);

    }

}
