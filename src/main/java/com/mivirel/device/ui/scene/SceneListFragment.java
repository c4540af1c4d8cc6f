/*
 * Shows a list of scenes. initViews wires pull-to-refresh and an adapter over sceneList. initData
 * then fills that list with four fixed scenes, refreshes the adapter and sends a network request
 * for the scene list. The request's result is not applied, so the rows shown are the four local
 * entries, and tapping any row only shows a toast.
 */
package com.mivirel.device.ui.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.local.SceneModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.device.widget.autoloadListView.LoadingFooter;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class SceneListFragment extends BaseFragment {

    @Bind(R.id.autoload_listview)
    AutoLoadListView listView;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Filled in initData and read by position in the click handler, so row positions match this
     * list's order.
     */
    private List<SceneModel> sceneList = new ArrayList<>();
    /**
     * Created in initViews; initData calls notifyDataSetChanged on it, so initViews must have run
     * first or that call throws a NullPointerException.
     */
    private CommonAdapter<SceneModel> adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_list;
    }

    @Override
    protected void initViews() {
        DeviceViewUtils.setupRefresh(refreshLayout, listView, new ZmRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh has no reload behind it, so the spinner is stopped at once;
                // onLoadMore does nothing, and initData marks the footer as at the end.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadMore() {

            }
        });

        /** 添加适配器开始 **/
        adapter = new CommonAdapter<SceneModel>(getActivity(), sceneList, R.layout.item_scene) {

            @Override
            public void convert(ViewHolder helper, SceneModel item) {
                bindItem(helper, item);
            }

            // Each row shows the scene's icon resource through the image loader and its name in
            // tv_name.
            private void bindItem(ViewHolder helper, SceneModel item) {
                ImageView imgIcon = helper.getView(R.id.img_icon);
                BluetoothHolder.newImageLoader().loadIcon(getActivity(), imgIcon, item.getIcon());
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        listView.setAdapter(adapter);
        /** 添加适配器结束 **/

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SceneModel model = sceneList.get(position);
                // Every row shows the same toast, whatever scene sits at that position.
                ToastUtils.show(getString(R.string.expect));
            }
        });
    }

    @Override
    protected void initData() {
        setTitle(getResources().getString(R.string.scene));
        // Four scenes are built locally, each with a mipmap icon and a localized name, in the
        // display order go home, leave, get up, rest.
        SceneModel sceneModel = new SceneModel();
        sceneModel.setIcon(R.mipmap.scene_go_home);
        sceneModel.setName(getString(R.string.go_home));
        sceneList.add(sceneModel);

        SceneModel model1 = new SceneModel();
        model1.setIcon(R.mipmap.scene_leave);
        model1.setName(getString(R.string.leave));
        sceneList.add(model1);

        SceneModel model2 = new SceneModel();
        model2.setIcon(R.mipmap.scene_get_up);
        model2.setName(getString(R.string.get_up));
        sceneList.add(model2);

        SceneModel model3 = new SceneModel();
        model3.setIcon(R.mipmap.scene_rest);
        model3.setName(getString(R.string.rest));
        sceneList.add(model3);

        // Redraws the list with the four entries, then sets the footer to its end state before the
        // request goes out.
        adapter.notifyDataSetChanged();
        listView.setState(LoadingFooter.LoadingFooterState.TheEnd);
        requestSceneList();
    }


    /**
     * 获取情景列表
     */
    private void requestSceneList() {
        // The body carries only the app-wide token and is built with request code 40; the
        // subscription is passed to addSubscription, and onResult leaves the list unchanged.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", App.token);
        addSubscription(
                ServiceProvider.getMainService().postRequest(ServiceProvider.buildRequestBody(40, jsonObject))
                        .compose(RxSchedulers.<BaseModel>applySchedulers())
                        .subscribe(new ApiSubscriber<BaseModel>() {
                            @Override
                            public void onResult(BaseModel result) {
                            }
                        }));
    }
}
