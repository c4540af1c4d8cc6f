/*
 * Shows the user's gateways in a two-column grid with pull-to-refresh, leaving the loading to the
 * presenter and taking its results back through showGateways and setRefreshing. initViews wires
 * the refresh listener, an adapter built over the gateways field, an empty-state wrapper around
 * that adapter and an item click that opens the gateway's detail screen. initData sets the title
 * and asks for the first load, the same call a pull-down makes. Each grid cell is coloured by the
 * gateway's online flag.
 */
package com.mivirel.device.ui.mine.wifi;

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
import com.mivirel.device.base.recycler.SpacesItemDecoration;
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
 * 网关列表
 */
public class GatewaysActivity extends BaseAppCatActivity<GatewayListPresenter, GatewayListRepository> implements GatewayListContract.GatewayListView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    // 空列表包装类
    private EmptyWrapper emptyWrapper;
    // 列表适配器
    private BaseRecyclerViewAdapter<GatewayModel> adapter = null;
    // 数据列表
    private List<GatewayModel> gateways = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void showGateways(List<GatewayModel> gateways) {
        // The list is cleared and refilled in place, so the field keeps the same list object that
        // was passed to the adapter in initViews.
        this.gateways.clear();
        this.gateways.addAll(gateways);
        // The wrapper is notified, not the inner adapter, because the wrapper is what the
        // RecyclerView was given in initViews.
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // The spinner is only changed while it is already showing, so this can stop a refresh the
        // user started by pulling but never start one; a call with true when idle does nothing.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(refreshing);
        }
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable();
        setStatusBarTranslucentAndLightContentCompat();

        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light, android.R.color.holo_red_light);
        // A pull-down reloads through the presenter by the same path as the first load in
        // initData.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGateways();
            }
        });
        // The adapter's convert hands every cell to bindGatewayItem, which keeps the cell styling
        // in one place.
        adapter = new BaseRecyclerViewAdapter<GatewayModel>(this, gateways, R.layout.item_device_two) {
            @Override
            protected void convert(RecyclerViewHolder holder, GatewayModel item) {
                GatewaysActivity.this.bindGatewayItem(holder, item);
            }
        };
        // Two columns, with SpacesItemDecoration(10) adding the gap between the cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new SpacesItemDecoration(10));
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_empty);
        recyclerView.setAdapter(emptyWrapper);

        // The item arrives as Object; the cast holds because the adapter was built for
        // GatewayModel items over the gateways list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item) {
                GatewayModel gateway = (GatewayModel) item;
                ActivityNavigator.openGatewayDetail(GatewaysActivity.this, gateway);
            }
        });
    }

    @Override
    protected void initData() {
        setAppTitle(R.string.gateway_list);
        loadGateways();
    }

    /**
     * The single entry point for loading, used both on open and on pull-to-refresh.
     */
    private void loadGateways() {
        presenter.loadGatewayList();
    }

    private void bindGatewayItem(RecyclerViewHolder holder, GatewayModel data) {
        holder.setText(R.id.tv_name, data.getGwName());
        LinearLayout llItem = holder.getView(R.id.ll_item);
        TextView tvDeviceStatusIcon = holder.getView(R.id.tv_status_icon);
        TextView tvDeviceStatus = holder.getView(R.id.tv_status);
        // 设置图标状态的切换
        if (data.getOnline() == 1) {
            // Only an online value of exactly 1 counts as online; any other value, such as 0 or 2,
            // takes the else branch with grey text, the offline label and the gray_line
            // background.
            tvDeviceStatusIcon.setTextColor(getResources().getColor(R.color.green_ask));
            tvDeviceStatus.setTextColor(getResources().getColor(R.color.black));
            tvDeviceStatus.setText(getString(R.string.online));
            DeviceViewUtils.setLayoutColor(llItem, R.color.action_color);
        } else {
            tvDeviceStatusIcon.setTextColor(getResources().getColor(R.color.gray));
            tvDeviceStatus.setTextColor(getResources().getColor(R.color.gray));
            tvDeviceStatus.setText(getString(R.string.offline));
            DeviceViewUtils.setLayoutColor(llItem, R.color.gray_line);
        }
        // Both branches show the same glyph; only its colour, set above, tells online from
        // offline.
        setIconFont(tvDeviceStatusIcon, "\ue66e");
    }
}
