package com.mivirel.device.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.models.UpdateModel;
import com.mivirel.device.widget.myDialog.MyAlertDialog;
import com.mivirel.zhihuijia.R;

/**
 * Asks the update service for the newest version: a newer one is offered with its download page,
 * otherwise the user is told the app is up to date (unless the check is a silent one).
 */
public class UpdateDialogHelper {

    /**
     * One shared helper, created when the class loads.
     */
    private static final UpdateDialogHelper INSTANCE = new UpdateDialogHelper();

    public static UpdateDialogHelper getInstance() {
        return INSTANCE;
    }

    public void checkUpdate(final Activity activity, FragmentManager fragmentManager, final boolean silent, boolean showLoading) {
        JSONObject body = new JSONObject();
        body.put("version", AppVersionUtil.getVersionName());
        body.put("system", "Android");
        ServiceProvider.getAltService().checkUpdate(ServiceProvider.buildRawBody(body))
                .compose(RxSchedulers.<UpdateModel>applySchedulers())
                .subscribe(new ApiSubscriber<UpdateModel>() {
                    @Override
                    public void onResult(final UpdateModel update) {
                        // A server error is shown even on a silent check.
                        if (update.getRetCode() != 0) {
                            ToastUtils.show(update.getRetMsg());
                        } else if (isNewer(update.getVersionName(), AppVersionUtil.getVersionName())) {
                            new MyAlertDialog(activity).builder()
                                    .setTitle(activity.getString(R.string.update_found) + " " + update.getVersionName())
                                    .setMsg(update.getContent())
                                    .setNegativeButton("", null)
                                    .setPositiveButton(activity.getString(R.string.update_download), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The download page opens in whatever app handles the
                                            // address, such as the browser.
                                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getDownloadUrl())));
                                        }
                                    }).show();
                        } else if (!silent) {
                            ToastUtils.show(activity.getString(R.string.update_latest));
                        }
                    }
                });
    }

    /** Compares dotted versions part by part: "1.10.0" is newer than "1.9.2". */
    static boolean isNewer(String offered, String current) {
        // A reply without a version name is never newer.
        if (offered == null) {
            return false;
        }
        String[] a = offered.split("\\.");
        String[] b = current.split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0" and is not newer. Equal versions
        // return false.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? parse(a[i]) : 0;
            int y = i < b.length ? parse(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
