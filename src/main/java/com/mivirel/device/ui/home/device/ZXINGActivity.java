/*
 * Hosts a QR scanning fragment inside a custom camera layout and turns each decoded text into an
 * action. The text is split on "|". Share codes are posted on the bus as events. Other codes with
 * two or four parts are either posted back as a ScannedDeviceEvent, when a page type came in the
 * intent, or used to open a gateway or device add screen. Failed scans and malformed codes show a
 * toast, and the screen closes after every scan result.
 */
package com.mivirel.device.ui.home.device;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.constants.DeviceTypeCodes;
import com.mivirel.device.message.ShareAllKeysEvent;
import com.mivirel.device.message.ShareCodeEvent;
import com.mivirel.device.message.ScannedDeviceEvent;
import com.mivirel.zhihuijia.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 扫描二维码界面
 */
public class ZXINGActivity extends BaseAppCatActivity implements View.OnClickListener {

    //闪光灯图标
    @Bind(R.id.img_flashlight)
    ImageView flashlightImg;

    private CaptureFragment captureFragment = null;
    private boolean flashlightOn = false;                       //默认不开启
    /**
     * Set from the intent in initPage; when it is null or empty, scans open add screens directly
     * instead of being posted back.
     */
    private String pageType = "";
    public static final String PAGE_TYPE_KEY = "page_type";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zxing;
    }


    CodeUtils.AnalyzeCallback scanCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap bitmap, String result){
            Log.i("zxing:","zxing:"+result);
            if (TextUtils.isEmpty(result)){
            }else {
                // The pipe is escaped because split takes a regular expression:
                // "share_device_code|A1B2" gives two parts and posts a ShareCodeEvent for "A1B2".
                String []vals = result.split("\\|");
                // A payload without any "|" yields one part and gets the toast below.
                if (vals.length >= 2){

                    switch (vals[0]){
                        case "share_device_code":
                            RxBus.getInstance().post(new ShareCodeEvent(vals[1]));
                            break;
                        case "share_all_device_code":
                            // Needs both keys; a two-part payload is refused like any bad code.
                            if (vals.length > 2) {
                                // Parts one and two are joined back with "|" into one event value,
                                // and any parts after the third are dropped.
                                RxBus.getInstance().post(new ShareAllKeysEvent(vals[1]+"|"+vals[2]));
                            } else {
                                ToastUtils.show(getString(R.string.mac_illeage));
                            }
                            break;
                        default:
                            // Only exactly two or four parts are accepted here; three, five or
                            // more parts get the toast.
                            if (vals.length==2){
                                // The longer part is moved to the front, so "XY|123456" becomes
                                // {"123456", "XY"}; parts of equal length keep their scanned
                                // order.
                                if (vals[0].length() < vals[1].length()){
                                    String tmp = vals[0];
                                    vals[0] = vals[1];
                                    vals[1] = tmp;
                                }
                                if (!TextUtils.isEmpty(pageType)){
                                    // The shorter part is trimmed and upper-cased, so "xy" and
                                    // "XY" post the same value.
                                    RxBus.getInstance().post(new ScannedDeviceEvent(vals[0],vals[1].trim().toUpperCase()));
                                    finish();
                                }else {
                                    openDevice(vals);
                                }
                            }else if (vals.length==4){
                                // Handled like the two-part case, using only the first two parts;
                                // the last two are ignored.
                                if (vals[0].length() < vals[1].length()){
                                    String tmp = vals[0];
                                    vals[0] = vals[1];
                                    vals[1] = tmp;
                                }
                                if (!TextUtils.isEmpty(pageType)){
                                    RxBus.getInstance().post(new ScannedDeviceEvent(vals[0],vals[1].trim().toUpperCase()));
                                    finish();
                                }else {
                                    openDevice(vals);
                                }
                            }else {
                                ToastUtils.show(getString(R.string.mac_illeage));
                            }
                            break;
                    }
                }else {
                    ToastUtils.show(getString(R.string.mac_illeage));
                }

            }
            // Runs after every branch, so the screen closes even when the code was rejected.
            finish();
        }

        @Override
        public void onAnalyzeFailed(){
            ToastUtils.show(getString(R.string.zxing_error));
            finish();

        }
    };

    private void openDevice(String[] vals){
        // This comparison uses the type part as scanned, before the trim and upper-casing that the
        // device branch applies.
        if (vals[1].equals(DeviceTypeCodes.CODE_0001)){
            ActivityNavigator.openGatewayAdd(ZXINGActivity.this,vals[0]);
        }else {
            ActivityNavigator.openDeviceAddWithMac(ZXINGActivity.this,vals[0],vals[1].trim().toUpperCase());
        }
    }

    @Override
    protected void initData() {
        initToolbar();
        initStatusBar();

        setOnClickListeners(new int[]{R.id.ll_open_flashlight});

        //初始化二维码扫描界面
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(scanCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.rl_zx_view, captureFragment).commit();
    }

    @Override
    protected void initPage() {
        setTitleText(R.string.zxing);
        pageType = getIntent().getStringExtra(PAGE_TYPE_KEY);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_open_flashlight:        //打开手电筒点击
                // The flag and the icon's selected state flip together before the light is set.
                // Any exception from setting the light is caught and dropped, leaving both in
                // their new state.
                if (flashlightOn){
                    //关闭手电筒
                    flashlightOn = false;
                    flashlightImg.setSelected(false);
                }else {
                    //打开手电筒
                    flashlightOn = true;
                    flashlightImg.setSelected(true);
                }

                try{
                    CodeUtils.isLightEnable(flashlightOn);
                }catch (Exception e){

                }

                return;
            default:
                return;
        }
    }

}
