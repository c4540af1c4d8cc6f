/*
 * Shows and edits the signed-in user's profile, which is kept as LoginModel JSON in
 * SessionManager. showUserInfo reads that JSON to fill the views, and edits return through
 * onActivityResult from an editor, a sex picker or an image cropper. Text and sex changes go to
 * the presenter, which answers in onInfoUpdated; on success the new value is written to both the
 * stored JSON and the view. A new avatar is first uploaded through AliYunOssUtils, then saved
 * locally and sent to the presenter as a URL, and an update event is posted on RxBus.
 */
package com.mivirel.device.ui.mine.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.control.MineInfoContract;
import com.mivirel.device.message.UserInfoUpdateEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.LoginModel;
import com.mivirel.device.models.UserModel;
import com.mivirel.device.presenter2.MineInfoPresenter;
import com.mivirel.device.remote.MineInfoRemote;
import com.mivirel.device.utils.oss.AliYunOssUtils;
import com.mivirel.device.utils.oss.OssUploadCallback;
import com.mivirel.zhihuijia.R;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

public class MineInfoActivity extends BaseAppCatActivity<MineInfoPresenter, MineInfoRemote>
        implements View.OnClickListener, MineInfoContract.View {

    @Bind(R.id.tv_username)
    TextView userNameTv;
    @Bind(R.id.tv_sex)
    TextView sexTv;
    @Bind(R.id.tv_signture)
    TextView signatureTv;
    @Bind(R.id.img_face)
    ImageView faceImg;
    @Bind(R.id.tv_nickname)
    TextView nicknameTv;

    /**
     * These keys serve as the field names passed to updateUserInfo and openEdit and as the case
     * labels in onInfoUpdated, so every use must agree.
     */
    private final static String NICK_NAME_KEY = "nickName";
    private final static String HEAD_IMG_URL_KEY = "headimgUrl";
    private final static String SEX_KEY = "sex";
    private final static String SIGNATURE_KEY = "signature";
    /**
     * These request codes route editor and sex-picker results in onActivityResult. They must
     * differ from each other and from the cropper's request code.
     */
    private final int REQUEST_SIGNATURE = 10001;
    private final int REQUEST_NICK_NAME = 10002;
    private final int REQUEST_SEX = 10003;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    public void onInfoUpdated(BaseModel response, String key, String value) {
        // Only a zero retCode changes state: the stored LoginModel is read again, the one field
        // named by key is set on both the model and the view, and the whole model is saved back.
        // Any other key, including the avatar key, matches no case and just saves the model back
        // unchanged.
        if (response.getRetCode() == 0) {
            String loginModelJson = SessionManager.getInstance().getLoginInfo();
            LoginModel loginModel = new Gson().fromJson(loginModelJson, LoginModel.class);
            UserModel userModel = loginModel.getUserInfo();
            switch (key) {
                case NICK_NAME_KEY:
                    nicknameTv.setText(value);
                    userModel.setNickName(value);
                    break;
                case SIGNATURE_KEY:
                    signatureTv.setText(value);
                    userModel.setSignature(value);
                    break;
                case SEX_KEY:
                    // Sex arrives as text, so it is parsed back into a number. A value of 1 shows
                    // the man string, any other value shows the woman string, and the parsed
                    // number is stored.
                    int sex = NumberParser.parseInt(value);
                    if (sex == 1) {
                        sexTv.setText(getString(R.string.man));
                    } else {
                        sexTv.setText(getString(R.string.woman));
                    }
                    userModel.setSex(sex);
                    break;
            }
            loginModel.setUserInfo(userModel);
            SessionManager.getInstance().saveLoginInfo(loginModel);
        }
        // The event and the toast run whatever the retCode is, so listeners refresh and the
        // server's message appears on failure as well.
        RxBus.getInstance().post(new UserInfoUpdateEvent());
        ToastUtils.show(response.getRetMsg());

    }

    @Override
    protected void initView() {
        registerClickViews(new int[]{R.id.btn_back, R.id.ll_nickname, R.id.ll_signature, R.id.ll_face, R.id.ll_sex});
    }

    @Override
    protected void initData() {
        setToolbarTitleRes(R.string.mine_info);
        showBackIcon();
        enableBackFinish();
        presenter.loadUserInfo();
    }

    @Override
    public void showUserInfo() {
        // Unlike onInfoUpdated, this checks for a null model, so when no login is stored the views
        // keep their layout defaults.
        String loginModelJson = SessionManager.getInstance().getLoginInfo();
        LoginModel loginModel = new Gson().fromJson(loginModelJson, LoginModel.class);
        if (loginModel != null) {
            BluetoothHolder.newImageLoader().loadImage(this, faceImg, loginModel.getUserInfo().getHeadimgUrl());
            // Here 1 and 2 map to fixed labels and any other value leaves the sex text empty.
            // onInfoUpdated instead uses string resources and shows the second label for every
            // value other than 1.
            int sex = loginModel.getUserInfo().getSex();
            String sexStr = "";
            if (sex == 1) {
                sexStr = "男";
            } else if (sex == 2) {
                sexStr = "女";
            }
            sexTv.setText(sexStr);
            userNameTv.setText(loginModel.getUserInfo().getUserName());
            signatureTv.setText(loginModel.getUserInfo().getSignature());
            nicknameTv.setText(loginModel.getUserInfo().getNickName());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored. A crop result uploads the cropped file's
        // path, and editor results are applied only when the returned text is non-empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // crop finished
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    uploadAvatar(CropImage.getActivityResult(data).getUri().getPath());

                    break;
                // crop error
                case CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE:

                    break;
                case REQUEST_SIGNATURE:
                    // The signature is shown at once, before the server answers. A new nickname
                    // appears only after onInfoUpdated reports success.
                    String signature = data.getStringExtra("content");
                    if (!TextUtils.isEmpty(signature)) {
                        signatureTv.setText(signature);
                        presenter.updateUserInfo(SIGNATURE_KEY, signature);
                    }
                    return;
                case REQUEST_NICK_NAME:
                    String nickName = data.getStringExtra("content");
                    if (!TextUtils.isEmpty(nickName)) {
                        presenter.updateUserInfo(NICK_NAME_KEY, nickName);
                    }
                    return;
                case REQUEST_SEX:
                    // A missing sex extra becomes 0, and that 0 is still sent to the presenter.
                    int sex = data.getIntExtra(SEX_KEY, 0);
                    presenter.updateUserInfo(SEX_KEY, String.valueOf(sex));
                    return;
                default:
                    return;
            }
            CropImage.getActivityResult(data).getError();
        }
    }

    /**
     * Shows a loading view and uploads the file at imagePath. On failure it hides the loading view
     * and posts the toast through runOnUiThread so the toast is shown on the UI thread.
     */
    private void uploadAvatar(final String imagePath) {
        showLoading(getString(R.string.loading));
        AliYunOssUtils.getInstance(this).uploadFile(imagePath, new OssUploadCallback() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                dismissLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(getString(R.string.upload_failed));
                    }
                });
            }

            @Override
            public void onSuccess(final String imageUrl) {

                // The new URL is written into the stored login first, so the session already holds
                // it before the presenter is called.
                String loginModelJson = SessionManager.getInstance().getLoginInfo();
                LoginModel loginModel = new Gson().fromJson(loginModelJson, LoginModel.class);
                if (loginModel != null) {
                    loginModel.getUserInfo().setHeadimgUrl(imageUrl);
                    SessionManager.getInstance().saveLoginInfo(loginModel);
                }

                // This thread waits 1500 ms and then, on the UI thread, hides the loading view,
                // sends the URL to the presenter, loads the image into faceImg and posts the
                // update event. An interrupt only ends the wait early.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1500);
                        } catch (InterruptedException e) {

                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                presenter.updateUserInfo(HEAD_IMG_URL_KEY, imageUrl);
                                BluetoothHolder.newImageLoader().loadImage(MineInfoActivity.this, faceImg, imageUrl);
                                RxBus.getInstance().post(new UserInfoUpdateEvent());
                            }
                        });
                    }
                }.start();


            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_face:
                // 从系统相册选择图片
                CropImage.activity()
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .start(MineInfoActivity.this);
                break;
            case R.id.ll_nickname:
                // The current text, trimmed, goes to the editor together with its key, and the
                // edited result comes back under REQUEST_NICK_NAME.
                ActivityNavigator.openEdit(this, nicknameTv.getText().toString().trim(), REQUEST_NICK_NAME, NICK_NAME_KEY);
                break;
            case R.id.ll_signature:
                ActivityNavigator.openEdit(this, signatureTv.getText().toString().trim(), REQUEST_SIGNATURE, SIGNATURE_KEY);
                break;
            case R.id.ll_sex:
                // The picker receives 1 when the label equals the man string and 2 otherwise,
                // including when the label is empty.
                int sex = sexTv.getText().toString().trim().equals(getString(R.string.man)) ? 1 : 2;
                ActivityNavigator.openSexSelect(this, sex, REQUEST_SEX);
                break;
        }

    }

}
