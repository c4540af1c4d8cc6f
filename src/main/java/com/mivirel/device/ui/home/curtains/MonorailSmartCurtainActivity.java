/*
 * Controls a single-track curtain device: it shows online status and an open, closed or paused
 * state, sends control commands through the presenter and reacts to pushed state changes. The
 * device model arrives as a Parcelable intent extra in initViews, and initData draws the screen
 * only if it is present. The state is kept as the string curtainState ("1" open, "0" closed, "2"
 * paused). refreshDisplay seeds it from the device config, and showOpened, showClosed and
 * showPaused change it while playing or freezing the curtain animation. Messages pushed on RxBus
 * go through handlePushData to those same show methods, so the button highlights follow the latest
 * state.
 */
package com.mivirel.device.ui.home.curtains;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.device.BaseDeviceActivity;
import com.mivirel.device.contract.MonorailCurtainContract;
import com.mivirel.device.control.action.TriStatePresenter;
import com.mivirel.device.message.PushMessage;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.presenter.MonorailCurtainApi;
import com.mivirel.zhihuijia.R;

public class MonorailSmartCurtainActivity extends BaseDeviceActivity<TriStatePresenter, MonorailCurtainApi> implements View.OnClickListener, MonorailCurtainContract.MonorailCurtainView {

    /**
     * Intent extra keys: the Parcelable device model and an int share flag.
     */
    public static final String EXTRA_MODEL = "model";
    public static final String EXTRA_SHARE = "share";

    @Bind(R.id.tv_status)
    TextView statusTv;

    @Bind(R.id.tv_status_name)
    TextView statusNameTv;

    @Bind(R.id.img_status_icon)
    ImageView statusIconImg;

    /**
     * 开始
     */
    @Bind(R.id.img_open_curtain)
    ImageView openCurtainImg;
    /**
     * 结束
     */
    @Bind(R.id.img_close_curtain)
    ImageView closeCurtainImg;
    /**
     * 暂停
     */
    @Bind(R.id.img_pause)
    ImageView pauseImg;

    @Bind(R.id.ll_pause)
    LinearLayout pauseLL;

    @Bind(R.id.tv_open_curtain)
    TextView openCurtainTv;

    @Bind(R.id.tv_close_curtain)
    TextView closeCurtainTv;

    @Bind(R.id.tv_pause_curtain)
    TextView pauseCurtainTv;

    @Bind(R.id.img_logo)
    ImageView logoImg;

    /**
     * Device model from EXTRA_MODEL; supplies the mac, code, type, config, name and online flag
     * used below.
     */
    private DeviceStatusModel deviceStatus;
    /**
     * Last open or close animation started, kept so showPaused can stop it; null until one has
     * played.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Defaults to 0 when the extra is absent; only passed on to showDeviceMenu.
     */
    private int shareFlag = 0;

    /**
     * Empty until a config supplies a value; empty matches none of the three states, so any show
     * method will act on it.
     */
    private String curtainState = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_curtains;
    }

    @Override
    protected void initViews() {
        // Registers the push listener; it reads deviceStatus when a message arrives, so the model
        // must be loaded by then.
        checkNetwork();
        // onClick acts only on open, close and pause; the switch and reserve ids reach its switch
        // with no matching case.
        setOnClickListenersById(new int[]{R.id.img_switch, R.id.img_open_curtain, R.id.img_close_curtain, R.id.img_pause, R.id.img_reserve});
        initToolbar();
        setBackNavigation();
        deviceStatus = getIntent().getParcelableExtra(EXTRA_MODEL);
        shareFlag = getIntent().getIntExtra(EXTRA_SHARE, 0);

    }

    @Override
    protected void initData() {
        if (deviceStatus != null) {
            refreshDisplay();
        }
    }

    private void handlePushData(PushMessage message) {
        String pushedState = "";
        // Only messages for this device's mac are read, and the last "onoff" entry wins: entries
        // onoff=1 then onoff=2 leave "2", which calls showPaused.
        if (message.mac.equals(deviceStatus.getMac())) {
            for (int i = 0; i < message.pushData.size(); i++) {
                PushData data = message.pushData.get(i);
                pushedState = data.getZone().equals("onoff") ? data.getValue() : pushedState;
            }
        }

        // Empty means no matching entry; values other than 0, 1 and 2 fall to default and are
        // ignored.
        if (!TextUtils.isEmpty(pushedState)) {
            switch (pushedState) {
                case "1":
                    showOpened();
                    break;
                case "0":
                    showClosed();
                    break;
                case "2":
                    showPaused();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 发送控制命令
     */
    private void sendControlCommand(String command, String targetState) {
        // Command and target state differ for closing: onClick sends command "3" with target "0",
        // while open and pause use "1"/"1" and "2"/"2".
        presenter.setOpenState(this, deviceStatus.getDevCode(), deviceStatus.getDevType(), command, targetState);
    }

    /**
     * Exactly one icon and label pair is selected for "0", "1" or "2"; any other value, including
     * empty, deselects all three.
     */
    private void updateButtonStates(String state) {
        if (state.equals("1")) {
            openCurtainImg.setSelected(true);
            openCurtainTv.setSelected(true);
        } else {
            openCurtainImg.setSelected(false);
            openCurtainTv.setSelected(false);
        }
        if (state.equals("2")) {
            pauseImg.setSelected(true);
            pauseCurtainTv.setSelected(true);
        } else {
            pauseImg.setSelected(false);
            pauseCurtainTv.setSelected(false);
        }
        if (state.equals("0")) {
            closeCurtainImg.setSelected(true);
            closeCurtainTv.setSelected(true);
        } else {
            closeCurtainImg.setSelected(false);
            closeCurtainTv.setSelected(false);
        }
    }

    private void checkNetwork() {
        addSubscription(RxBus.getDefault().toObservable(PushMessage.class)
                .compose(RxSchedulers.applySchedulers()).subscribe(new ApiSubscriber<PushMessage>() {
                    @Override
                    public void onResult(PushMessage message) {
                        handlePushData(message);
                    }
                }));
    }

    private void refreshDisplay() {
        // curtain_01 is kept for "0" and for any value with no case, including empty.
        int logoRes = R.mipmap.curtain_01;

        // With no config the earlier curtainState is kept.
        if (deviceStatus.getConfig() != null) {
            curtainState = deviceStatus.getConfig().getOnoff();
        }

        switch (curtainState) {
            case "1":
                logoRes = R.mipmap.curtain_19;
                break;
            case "0":

                break;
            case "2":
                logoRes = R.mipmap.curtain_10;
                break;
        }
        // Static logo; a later show method replaces it with an animation.
        logoImg.setImageDrawable(getResources().getDrawable(logoRes));
        pauseLL.setVisibility(View.VISIBLE);
        updateButtonStates(curtainState);

        if (deviceStatus != null) {
            refreshStatusText();
            setTitleText(deviceStatus.getName());
            if (deviceStatus.getConfig() != null) {
                setBackColor(deviceStatus.getConfig().getColor());
            }
        }
    }

    private void refreshStatusText() {
        String statusName = null;
        // An empty state is labelled closed, matching the default logo.
        if (!TextUtils.isEmpty(curtainState)) {
            switch (curtainState) {
                case "1":
                    statusName = getString(R.string.curtain_status_open);
                    break;
                case "2":
                    statusName = getString(R.string.curtain_status_pause);
                    break;
                case "0":
                    statusName = getString(R.string.curtain_status_close);
                    break;
            }
        } else {
            statusName = getString(R.string.curtain_status_close);
        }
        statusNameTv.setText(statusName);
        // Only an online value of exactly 1 counts as online; anything else shows the offline icon
        // and grey text.
        if (deviceStatus.getOnline() == 1) {
            statusIconImg.setImageResource(R.mipmap.online);
            statusTv.setTextColor(getResources().getColor(R.color.white));
            statusTv.setText(getString(R.string.online));
        } else {
            statusIconImg.setImageResource(R.mipmap.offline);
            statusTv.setTextColor(getResources().getColor(R.color.gray_text));
            statusTv.setText(getString(R.string.offline));
        }
    }

    /**
     * Does nothing when already open, so a repeated push of "1" does not restart the animation.
     */
    @Override
    public void showOpened() {
        //这是播放开窗帘的动画
        if (!curtainState.equals("1")) {
            // Starting from pause picks the half animation; from closed or an empty state it picks
            // the full one.
            if (curtainState.equals("2")) {
                logoImg.setImageResource(R.drawable.curtain_open_half_animation);
            } else {
                logoImg.setImageResource(R.drawable.curtain_open_animation);
            }
            // The cast requires the resource to be an animation drawable; keeping it lets
            // showPaused stop it later.
            animationDrawable = (AnimationDrawable) logoImg.getDrawable();
            animationDrawable.start();
            curtainState = "1";
            // Moves the button highlight to open only after the animation has started.
            updateButtonStates(curtainState);

        }
    }

    /**
     * Plays the closing animation; it mirrors showOpened and picks the half variant when starting
     * from pause.
     */
    @Override
    public void showClosed() {
        //这是播放关窗帘的动画
        if (!curtainState.equals("0")) {
            if (curtainState.equals("2")) {
                logoImg.setImageResource(R.drawable.curtain_close_half_animation);
            } else {
                logoImg.setImageResource(R.drawable.curtain_close_animation);
            }
            animationDrawable = (AnimationDrawable) logoImg.getDrawable();
            animationDrawable.start();
            curtainState = "0";
            updateButtonStates(curtainState);

        }

    }

    /**
     * Freezes the current animation: a running animation is stopped on the current frame, and one
     * that has already ended stays on its last frame.
     */
    @Override
    public void showPaused() {
        // Already paused means nothing to do; otherwise the state changes even when no animation
        // has played yet.
        if (!curtainState.equals("2")) {
            //这里是把动画转换成静止
            if (animationDrawable != null) {
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();

                } else {
                    animationDrawable.stop();
                }
            }

            // Setting "2" makes a following showOpened or showClosed pick the half animation.
            curtainState = "2";
            updateButtonStates(curtainState);

        }

    }

    /**
     * Only sends commands to the presenter; curtainState and the highlights change only through
     * the show methods.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_open_curtain:
                sendControlCommand("1", "1");
                break;
            case R.id.img_close_curtain:
                sendControlCommand("3", "0");
                break;
            case R.id.img_pause:
                sendControlCommand("2", "2");
                break;
        }

    }

    /**
     * Adds a toolbar action whose view is a text icon; tapping it opens the presenter's device
     * menu with the model and share flag.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.message_menu, menu);
        MenuItem messageMenuItem = menu.findItem(R.id.action_delete);
        TextView iconTextView = messageMenuItem.getActionView().findViewById(R.id.tv_button);
        iconTextView.setTextColor(getResources().getColor(R.color.white));
        // setTextSize with one argument takes scaled pixels.
        iconTextView.setTextSize(26);
        // Draws the icon glyph in the icon font through setTextWithFont.
        setTextWithFont(iconTextView, "\ue6e5");
        iconTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDeviceMenu(MonorailSmartCurtainActivity.this, deviceStatus, shareFlag);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }


}
