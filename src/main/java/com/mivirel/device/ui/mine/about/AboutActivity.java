/*
 * Shows the about screen: the brand logo, the app version and a set of rows that each open another
 * destination. initView registers the five row ids for clicks. initData fills in the title, the
 * logo and the version text. onClick sends each row either to another screen through
 * ActivityNavigator, to the update check, or to an external browser through a chooser.
 */
package com.mivirel.device.ui.mine.about;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.UrlConfig;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.models.FileModel;
import com.mivirel.device.utils.AppVersionUtil;
import com.mivirel.device.utils.UpdateDialogHelper;
import com.mivirel.zhihuijia.R;

/**
 * 关于我们
 */
public class AboutActivity extends BaseAppCatActivity implements View.OnClickListener{
    @Bind(R.id.img_logo)
    ImageView logoImg;
    @Bind(R.id.tv_version)
    TextView versionTv;
    private static final String GUIDE = "guide";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        initToolbar();
        initBackButton();
        // Each id listed here has its own case in onClick, so a row added to this array also needs
        // a case there, or taps on it will fall through to default.
        setOnClickViews(new int[]{
                R.id.ll_welcome, //欢迎页
                R.id.ll_about,      //关于我们
                R.id.ll_use_terms,    //使用条款
                R.id.ll_version,      //版本更新
                R.id.ll_download_page
        });
    }

    @Override
    protected void initData() {
        // Fallback icon, kept if the brand string below matches none of the cases.
        int imgId = R.mipmap.icon;
        setTitleText(getString(R.string.about));

        //按品牌选择图标
        switch ("brandone") {
            case "vendor":
                imgId = R.mipmap.icon;
                break;
            case "brandone":
                imgId = R.mipmap.icon_zhihuijia;
                break;
            case "brandtwo":
                imgId = R.mipmap.icon_mingjia;
                break;
        }

        logoImg.setImageDrawable(getResources().getDrawable(imgId));
        // Produces the localized version label, a single space, and then the version name reported
        // by AppVersionUtil.
        versionTv.setText(getString(R.string.version) + " " + AppVersionUtil.getVersionName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_welcome:
                // GUIDE is passed as the second argument so the guide screen is opened with this
                // value.
                ActivityNavigator.openGuide(AboutActivity.this,GUIDE);
                break;
            case R.id.ll_version:
                UpdateDialogHelper.getInstance().checkUpdate(this, getSupportFragmentManager(), false , true);
                break;
            case R.id.ll_download_page:{
                Intent intent= new Intent();
                // An implicit VIEW intent carrying an http Uri is resolved by browser apps, and
                // createChooser makes the system list them under the given title instead of using
                // a default.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.shop.example/app-brandone.html");
                intent.setData(content_url);
                startActivity(Intent.createChooser(intent,getString(R.string.please_select_browser)));
                break;
            }
            case R.id.ll_about:{
                // The web view screen receives the page title and URL together in one FileModel.
                FileModel fileModel = new FileModel();
                fileModel.title = getResources().getString(R.string.about_us);
                fileModel.url = UrlConfig.aboutUsUrl;
                ActivityNavigator.openWebView(this, fileModel);
                break;
            }
            case R.id.ll_use_terms:{
                // Same path as the about row, but with the terms title and UrlConfig.privacyUrl.
                FileModel fileModel = new FileModel();
                fileModel.title = getResources().getString(R.string.use_terms);
                fileModel.url = UrlConfig.privacyUrl;
                ActivityNavigator.openWebView(this, fileModel);
                break;
            }

            default:
                break;
        }
    }
}
