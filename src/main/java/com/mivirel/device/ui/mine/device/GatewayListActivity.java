/*
 * Lists the user's bound gateways in a two-column grid with pull-to-refresh and an empty-state
 * view. initData and each pull both call refresh, which asks the presenter for the whole list.
 * showGateways replaces the shared gateways list in place and notifies the empty wrapper. Each
 * item shows the gateway's name and an online or offline style, and tapping an item opens that
 * gateway's detail screen.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.wrapper.EmptyWrapper;
import com.mivirel.device.control.GatewayListContract;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.presenter2.GatewayListPresenter;
import com.mivirel.device.remote.GatewayListRepository;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定的网关列表
 */
public class GatewayListActivity extends BaseAppCatActivity<GatewayListPresenter, GatewayListRepository> implements GatewayListContract.GatewayListView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private EmptyWrapper emptyWrapper;
    private BaseRecyclerViewAdapter<GatewayModel> adapter = null;
    private List<GatewayModel> gateways = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Reuses the same layout as the bound-device list, which supplies the swipe_refresh and
        // recycler_view ids the binder needs.
        return R.layout.activity_device_list;
    }

    @Override
    public void showGateways(List<GatewayModel> gatewayList) {
        // The list is replaced completely on every response, with no paging.
        gateways.clear();
        gateways.addAll(gatewayList);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean refresh) {
        // Only an active spinner is changed, so setRefreshing(true) while idle does nothing; the
        // null check covers calls arriving after the views have been unbound.
        if(refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(refresh);
        }
    }

    @Override
    protected void initView() {
        initToolbar();
        initBackButton();

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Shares gateways with the activity and delegates each row to bindItem.
        adapter= new BaseRecyclerViewAdapter<GatewayModel>(this, gateways, R.layout.item_device_two) {
            @Override
            protected void convert(RecyclerViewHolder holder, GatewayModel data) {
                bindItem(holder, data);
            }
        };

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_empty);

        recyclerView.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object model) {
                GatewayModel gatewayModel = (GatewayModel) model;
                ActivityNavigator.openGatewayDetail(GatewayListActivity.this, gatewayModel);
            }
        });
    }

    @Override
    protected void initData() {

        setTitleRes(R.string.gateway_list);
        refresh();
    }

    private void bindItem(RecyclerViewHolder viewHolder, GatewayModel gatewayModel) {

        viewHolder.setText(R.id.tv_name, gatewayModel.getGwName());

        LinearLayout linearLayout = viewHolder.getView(R.id.ll_item);
        TextView statusIconTv = viewHolder.getView(R.id.tv_status_icon);
        TextView tvStatus = viewHolder.getView(R.id.tv_status);

        int onlineId;
        // Only the value 1 counts as online; any other value, such as 0 or 2, gets the gray
        // offline style.
        if (gatewayModel.getOnline() == 1) {
            statusIconTv.setTextColor(getResources().getColor(R.color.green_ask));
            tvStatus.setTextColor(getResources().getColor(R.color.black));
            tvStatus.setText(getString(R.string.online));
            onlineId = R.color.action_color;
        }  else { //断线
            statusIconTv.setTextColor(getResources().getColor(R.color.gray));
            tvStatus.setTextColor(getResources().getColor(R.color.gray));
            tvStatus.setText(getString(R.string.offline));
            onlineId = R.color.gray_line;
        }
        // The whole item background follows the status: action_color when online, gray_line when
        // offline.
        DeviceViewUtils.setBackgroundColorRes(linearLayout, onlineId);

        // The glyph is the same for both states; only the color set above tells them apart.
        setIconText(statusIconTv, "\ue66e");

    }

    private void refresh(){
        presenter.loadGatewayList();
    }

}
