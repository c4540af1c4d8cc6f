/*
 * Lists the devices bound to one gateway, which is passed in through the intent, in a two-column
 * grid that supports pull-to-refresh. initData reads the gateway and asks the presenter for the
 * first page. showDeviceStatus receives each page, and it uses loadedCount to decide whether to
 * replace the shared devices list or append to it. Each item's switch opens the presenter's
 * one-key unlock dialog, and the dialog's result sets the switch state. Tapping an item opens that
 * device's screen.
 */
package com.mivirel.device.ui.mine.device;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.wrapper.EmptyWrapper;
import com.mivirel.device.control.DeviceStatusContract;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.GatewayModel;
import com.mivirel.device.presenter2.UnlockPresenter;
import com.mivirel.device.remote.BindDeviceRepository;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.callback.SwitchCallback;
import com.mivirel.device.utils.listener.SwitchClickListener;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 绑定在该网关上的设备列表
 */

public class BindDeviceListActivity extends BaseAppCatActivity<UnlockPresenter, BindDeviceRepository>
        implements DeviceStatusContract.DeviceStatusView {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Intent extra key under which initData expects a Parcelable GatewayModel.
     */
    public static final String EXTRA_DATA ="data";

    private BaseRecyclerViewAdapter<DeviceStatusModel> adapter = null;

    /**
     * Wraps adapter so the empty layout shows when devices has no items; change notifications go
     * to the wrapper, not to adapter directly.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * The same list instance is given to the adapter, so it is changed in place and never
     * replaced.
     */
    private List<DeviceStatusModel> devices = new ArrayList<>();
    private GatewayModel gateway;
    /**
     * 已经加载的数据数量
     */
    private int loadedCount = 0;
    private int pageSize = 1000;
    /**
     * 是否已经没有更多数据
     */
    private boolean noMoreData = false;

    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void showDeviceStatus(List<DeviceStatusModel> deviceList) {
        // An offset of 0 means a first load or a refresh, so old items are dropped. Later pages
        // are appended to the list.
        if(loadedCount == 0){
            devices.clear();
        }
        devices.addAll(deviceList);
        emptyWrapper.notifyDataSetChanged();

        loadedCount += deviceList.size();
        // A page shorter than pageSize is treated as the last one. For example, 40 devices with a
        // pageSize of 1000 leaves loadedCount at 40 and sets noMoreData to true.
        if(deviceList.size() < pageSize){
            noMoreData = true;
        }
        swipeRefresh.setRefreshing(false);

    }

    @Override
    protected void initView() {
        initToolbar();
        initBackButton();

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the offset makes the next showDeviceStatus call clear the list instead
                // of appending to it.
                loadedCount = 0;
                noMoreData = false;
                // gateway must already have been set from the intent by the time a refresh fires.
                presenter.loadDeviceStatus(loadedCount, pageSize, false, gateway.getGwCode());
            }
        });

        adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(this, devices, R.layout.item_home_device){
            @Override
            protected void convert(RecyclerViewHolder holder, final DeviceStatusModel model) {

                DeviceViewUtils.bindDeviceItem(BindDeviceListActivity.this, holder, model, new SwitchClickListener() {
                    @Override
                    public void onSwitchClick(final SlideSwitch slideSwitch) {
                        // The switch itself is not changed here; it becomes true only when the
                        // dialog reports success and false on failure.
                        presenter.showOneKeyUnlockDialog(BindDeviceListActivity.this, model.getDevCode(), model.getDevType(), new SwitchCallback() {
                            @Override
                            public void onSuccess() {
                                slideSwitch.setState(true);
                            }
                            @Override
                            public void onFailure() {
                                slideSwitch.setState(false);
                            }
                        });
                    }
                });
            }
        };

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        // The wrapper, not the raw adapter, is what the RecyclerView displays.
        emptyWrapper = new EmptyWrapper<>(adapter);
        emptyWrapper.setEmptyView(R.layout.layout_empty);

        recyclerView.setAdapter(emptyWrapper);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object model) {
                DeviceStatusModel device = (DeviceStatusModel) model;
                ActivityNavigator.openDeviceByModel(BindDeviceListActivity.this, device, 0);
            }
        });
    }

    @Override
    protected void initData() {

        // If the extra is missing, gateway is null and the getGwName call on the next line throws.
        gateway = getIntent().getParcelableExtra(EXTRA_DATA);

        setTitleText(gateway.getGwName());
        presenter.loadDeviceStatus(loadedCount, pageSize, false, gateway.getGwCode());

    }
}
