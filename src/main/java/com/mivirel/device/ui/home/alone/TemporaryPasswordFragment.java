/*
 * Builds and shares a temporary password for the device whose MAC arrives in the fragment
 * arguments. Tapping the confirm text asks the presenter for a validity picker. onValidityPicked
 * stores the chosen label and seconds and asks the presenter for password input. Text that then
 * reaches showToast is sent in two requestTemporaryPassword calls. showGenerateResult either keeps
 * the key for sharing or displays it with a validity notice, and the send icon shares the kept key
 * through the WeChat API.
 */
package com.mivirel.device.ui.home.alone;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.UrlConfig;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.DimenUtil;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.control.TempPasswordGenerateContract;
import com.mivirel.device.models.TemporaryPasswordModel;
import com.mivirel.device.presenter2.TemporaryPasswordPresenter;
import com.mivirel.device.remote.TempPasswordQueryRemote;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.TimeSlotUtil;
import com.mivirel.device.widget.inputView.PwdInputView;
import com.mivirel.zhihuijia.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class TemporaryPasswordFragment extends BaseFragment<TemporaryPasswordPresenter, TempPasswordQueryRemote> implements View.OnClickListener, TempPasswordGenerateContract.TempPasswordGenerateView {


    @Bind(R.id.input_password)
    PwdInputView passwordInput;
    @Bind(R.id.tv_notice)
    TextView noticeText;
    @Bind(R.id.tv_sure)
    TextView sureText;
    private IWXAPI wxApi;
    /**
     * Defaults to 60 * 60 = 3600 seconds, matching the one_hour label set in initData until a
     * validity is picked.
     */
    private long validSeconds = 60 * 60;
    /**
     * password stays empty until a result with a true flag arrives, and sharePassword checks for
     * that.
     */
    private String mac, password = "", validityText = "";
    public static final String EXTRA_MAC = "mac";

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), UrlConfig.wechatAppId,
                true);
        wxApi.registerApp(UrlConfig.wechatAppId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temporary_password;
    }

    @Override
    public void showToast(String message) {
        // Both calls send the same seconds, text and MAC, and differ only in the leading flag:
        // true first, then false.
        presenter.requestTemporaryPassword(true, validSeconds, message.toString(), mac);
        presenter.requestTemporaryPassword(false, validSeconds, message.toString(), mac);
    }

    @Override
    public void onValidityPicked(String validity, int seconds) {
        validityText = validity;
        // Replaces the one-hour default with the seconds from the presenter, which the share text
        // then uses.
        this.validSeconds = seconds;
        presenter.showPasswordInput(getActivity());
    }

    @Override
    public void showGenerateResult(boolean isGenerate, TemporaryPasswordModel model) {
        // A true flag only keeps the key for sharing. False shows the key in the input view and
        // rewrites the notice with the current validity label.
        if (isGenerate) {
            password = model.getKeyValue();
        } else {
            passwordInput.setVisibility(View.VISIBLE);
            passwordInput.setShadowPasswords(true);
            passwordInput.setNumTextSize(DimenUtil.dpToPx(getActivity(), 28));
            passwordInput.setText(model.getKeyValue());
            passwordInput.setNumTextColor(getResources().getColor(R.color.action_color));
            noticeText.setText(getString(R.string.password_valid) + validityText + getString(R.string.password_limit));
        }
    }

    @Override
    protected void init() {
        addClickListeners(R.id.img_send, R.id.tv_sure);
        initWxApi();
    }

    @Override
    protected void initData() {
        validityText = getString(R.string.one_hour);
        // Read from the arguments that BcUsbActivity sets under the same "mac" key.
        mac = getArguments().getString(EXTRA_MAC);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                presenter.showValidityPicker(getActivity());
                break;
            case R.id.img_send:
                sharePassword();
                break;
        }
    }

    private void sharePassword() {
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getString(R.string.please_dynamic_password));
        } else {
            // The time span comes from TimeSlotUtil.floorTimeString and ceilTimeString applied to
            // validSeconds, so it follows the last picked validity.
            String shareText = "【" + DeviceViewUtils.getAppName()
                    + getString(R.string.share_pwd_1) + DeviceViewUtils.getAppName()
                    + getString(R.string.share_pwd_2) + password
                    + getString(R.string.share_pwd_3)
                    + TimeSlotUtil.floorTimeString(validSeconds) + getString(R.string.to)
                    + TimeSlotUtil.ceilTimeString(validSeconds)
                    + getString(R.string.share_pwd_4);
            DeviceViewUtils.showShareDialog(getActivity(), shareText, wxApi);
        }
    }
}
