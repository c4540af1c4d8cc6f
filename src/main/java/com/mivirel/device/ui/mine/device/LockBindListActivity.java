/*
 * Shows the devices of one type, taken from the launching intent, in a two-column grid, and lets
 * each item's switch send an unlock request through the presenter. initData reads the type and
 * name extras, titles the toolbar and asks the presenter for the list; the presenter answers
 * through the SwitchView callbacks, where showSwitches replaces deviceList and at once starts a
 * follow-up request, while showUpdatedSwitches appends to it. initViews builds the adapter and its
 * EmptyWrapper, which both callbacks notify, so it has to have run before any result arrives.
 */
package com.mivirel.device.ui.mine.device;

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
import com.mivirel.device.control.SwitchContract;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.presenter2.DeviceStatusPresenter;
import com.mivirel.device.remote.DeviceListRemote;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.callback.SwitchCallback;
import com.mivirel.device.utils.listener.SwitchClickListener;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

public class LockBindListActivity extends BaseAppCatActivity<DeviceStatusPresenter, DeviceListRemote>
		implements SwitchContract.SwitchView {

	/**
	 * Intent extra keys read in initData; callers put the device type and display name under
	 * these.
	 */
	public static final String TYPE_KEY = "type";
	public static final String NAME_KEY = "name";
	@Bind(R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefresh;
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;

	private BaseRecyclerViewAdapter<DeviceStatusModel> adapter;
	private EmptyWrapper emptyWrapper;
	private String deviceType;
	private String deviceName;

	/**
	 * Backing list shared with the adapter; it is changed in place rather than replaced, so the
	 * adapter keeps seeing the same object.
	 */
	private List<DeviceStatusModel> deviceList = new ArrayList<>();

    private int offset = 0;
    /**
     * Offset is only ever set to 0, so each request asks for up to 1000 items from the start.
     */
    private int pageSize = 1000;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_device_list;
	}

    @Override
    public void showSwitches(List<DeviceStatusModel> modelList) {
        deviceList.clear();
        deviceList.addAll(modelList);
        emptyWrapper.notifyDataSetChanged();
        // The follow-up request goes to reloadSwitches with the same offset, size and type, and
        // false as the last argument, whereas the loads started by initData and refresh pass true.
        presenter.reloadSwitches(offset, pageSize, deviceType,false);
    }

	@Override
	public void setSwitchChecked(boolean disabled) {
        // Only stops the refresh spinner; the argument is not read.
        swipeRefresh.setRefreshing(false);
	}

	@Override
	protected void initViews() {
		initToolbar();
		initStatusBar();
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
                // Pull-to-refresh restarts from offset 0 with the same call initData makes.
                offset = 0;
				presenter.loadSwitches(offset, pageSize, deviceType,true);
			}
		});
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
		recyclerView.setLayoutManager(gridLayoutManager);
		adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(this,deviceList,R.layout.item_home_device) {
			@Override
			protected void convert(RecyclerViewHolder holder, final DeviceStatusModel item) {
				DeviceViewUtils.bindDeviceItem(LockBindListActivity.this, holder, item, new SwitchClickListener() {
					@Override
					public void onSwitchClick(final SlideSwitch slideSwitch) {
						// The slide switch is set from the callback: on when the unlock succeeds,
						// off when it fails.
						presenter.unlockDevice(LockBindListActivity.this, item.getDevCode(), item.getDevType(), new SwitchCallback() {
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
		emptyWrapper = new EmptyWrapper<>(adapter);
		emptyWrapper.setEmptyView(R.layout.layout_empty);
		recyclerView.setAdapter(emptyWrapper);
		// Tapping an item opens the screen for that device model, with 0 as the third argument.
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, Object o) {
				DeviceStatusModel item = (DeviceStatusModel) o;
				ActivityNavigator.openDeviceByModel(LockBindListActivity.this, item, 0);
			}
		});
	}

    @Override
    public void showUpdatedSwitches(List<DeviceStatusModel> modelList) {
        deviceList.addAll(modelList);
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
	protected void initData() {
		deviceType = getIntent().getStringExtra(TYPE_KEY);
		deviceName = getIntent().getStringExtra(NAME_KEY);
		// The title is the name extra followed by the list string; a missing name extra is null,
		// which Java string concatenation renders as "null".
		setToolbarTitle(deviceName+getString(R.string.list));
		presenter.loadSwitches(offset, pageSize, deviceType,true);
	}
}
