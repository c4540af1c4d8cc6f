/*
 * Shows the conditions available for one device in a list. initData reads the device parcel from
 * the DATA_KEY extra and calls loadConditions. loadConditions requests the parameters for that
 * device model and, on success, refills the conditions list that was handed to the adapter in
 * initViews. Server errors are shown as a toast. The response callback uses adapter, so initViews
 * must have created it before a reply arrives.
 */
package com.mivirel.device.ui.scene;

import android.widget.ListView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.models.DevParamModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceConditionSelectActivity extends BaseAppCatActivity{
    public static final String DATA_KEY="data";
    public static final String CODE_KEY = "code";
    @Bind(R.id.listView)
    ListView listView;

    private CommonAdapter<DevParamModel.ConditionModel> adapter=null;
    private List<DevParamModel.ConditionModel> conditions = new ArrayList<>();
    private DeviceStatusModel device;

    private void loadConditions(){
        final JSONObject param = new JSONObject();
        param.put("token", App.token);
        // device must be non-null here. It is the parcel read from DATA_KEY, so the launching
        // intent has to carry one or this line throws.
        param.put("devModel",device.getDevModel());
        param.put("paramType","1");

        // The request body is built from 41 and the JSON param, and the subscription is registered
        // with the base activity through addSubscription.
        addSubscription(ServiceProvider.getMainService()
                .getDevParams(ServiceProvider.buildRequestBody(41, param))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<DevParamModel>() {
                    @Override
                    public void onResult(DevParamModel devParamModel) {
                        // A retCode of 0 is the only success case. The list is cleared before
                        // addAll, so a reload replaces the rows instead of appending to them, and
                        // notifyDataSetChanged redraws them. Any other code shows getRetMsg.
                        if (devParamModel.getRetCode()==0){
                            conditions.clear();
                            conditions.addAll(devParamModel.getDevParamList());
                            adapter.notifyDataSetChanged();
                        }else{
                            ToastUtils.show(devParamModel.getRetMsg());
                        }
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_condition_selelct;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initStatusBar();
        adapter = new CommonAdapter<DevParamModel.ConditionModel>(this, conditions, R.layout.item_device_condition) {
            @Override
            public void convert(ViewHolder holder, DevParamModel.ConditionModel item) {
                holder.setText(R.id.tv_name,item.getDescribe());
            }
        };

        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        setTitleRes(R.string.title_select_condition);
        device = getIntent().getParcelableExtra(DATA_KEY);
        loadConditions();
    }
}
