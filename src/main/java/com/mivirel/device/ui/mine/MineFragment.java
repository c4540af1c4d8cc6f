package com.mivirel.device.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.UrlConfig;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.message.UserInfoUpdateEvent;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.ui.mine.about.AboutActivity;
import com.mivirel.device.ui.mine.device.DeviceTypeActivity;
import com.mivirel.device.ui.mine.device.GatewayListActivity;
import com.mivirel.device.ui.mine.message.MessageActivity;
import com.mivirel.device.ui.mine.mine.FeedbackActivity;
import com.mivirel.device.ui.mine.mine.HelpCenterActivity;
import com.mivirel.device.ui.mine.mine.MineInfoActivity;
import com.mivirel.device.ui.mine.mine.MobileChangeActivity;
import com.mivirel.zhihuijia.R;

/**
 * The Mine tab: the user's avatar and nickname from the saved login, and a row for each of the
 * account's screens.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.mine);
        setClickListeners(R.id.ll_header, R.id.tv_mine_info, R.id.tv_my_devices, R.id.tv_gateways, R.id.tv_messages,
                R.id.tv_mobile, R.id.tv_help, R.id.tv_feedback, R.id.tv_about);
        // Any UserInfoUpdateEvent redraws the header from the saved login, not from the event
        // itself.
        addSubscription(RxBus.getInstance().toObservable(UserInfoUpdateEvent.class)
                .compose(RxSchedulers.<UserInfoUpdateEvent>applySchedulers())
                .subscribe(new ApiSubscriber<UserInfoUpdateEvent>() {
                    @Override
                    public void onResult(UserInfoUpdateEvent event) {
                        showUser();
                    }
                }));
    }

    @Override
    protected void initData() {
        showUser();
    }

    private void showUser() {
        String loginInfo = SessionManager.getInstance().getLoginInfo();
        // With no saved login, or no user info in it, the header keeps whatever it already shows.
        LoginModel login = loginInfo == null ? null : JSON.parseObject(loginInfo, LoginModel.class);
        if (login != null && login.getUserInfo() != null) {
            ((TextView) getView().findViewById(R.id.tv_nickname)).setText(login.getUserInfo().getNickName());
            BluetoothHolder.newImageLoader().loadImage(getActivity(), (ImageView) getView().findViewById(R.id.img_face),
                    login.getUserInfo().getHeadimgUrl());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header:
            // The header and the info row open the same screen.
            case R.id.tv_mine_info:
                ActivityNavigator.startActivityClass(getActivity(), MineInfoActivity.class);
                break;
            case R.id.tv_my_devices:
                ActivityNavigator.startActivityClass(getActivity(), DeviceTypeActivity.class);
                break;
            case R.id.tv_gateways:
                ActivityNavigator.startActivityClass(getActivity(), GatewayListActivity.class);
                break;
            case R.id.tv_messages:
                ActivityNavigator.startActivityClass(getActivity(), MessageActivity.class);
                break;
            case R.id.tv_mobile:
                ActivityNavigator.startActivityClass(getActivity(), MobileChangeActivity.class);
                break;
            case R.id.tv_help:
                // Help goes through openHelpCenter with a title and the configured help URL, not
                // through a plain activity start.
                FileModel help = new FileModel();
                help.title = getString(R.string.help_center);
                help.url = UrlConfig.helpUrl;
                ActivityNavigator.openHelpCenter(getActivity(), help);
                break;
            case R.id.tv_feedback:
                ActivityNavigator.startActivityClass(getActivity(), FeedbackActivity.class);
                break;
            case R.id.tv_about:
                ActivityNavigator.startActivityClass(getActivity(), AboutActivity.class);
                break;
            default:
                break;
        }
    }
}
