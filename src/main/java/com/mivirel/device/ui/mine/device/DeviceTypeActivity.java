/*
 * Shows device types as a two-level expandable list. Groups come from showDeviceTypes, and each
 * group's children are loaded only when that group is first expanded. The groups list and the
 * children list run in parallel by index and are both shared with the adapter, which reads them
 * directly. Expanding a group sends its type to the presenter, and showDeviceTypesFor puts the
 * returned list into that group's child slot. The gateway type "0001" opens the gateway list
 * instead, both when its group is expanded and when one of its children is tapped.
 */
package com.mivirel.device.ui.mine.device;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.control.DeviceTypeContract;
import com.mivirel.device.models.DeviceTypeModel;
import com.mivirel.device.presenter2.DeviceTypePresenter;
import com.mivirel.device.remote.DeviceTypeRepository;
import com.mivirel.device.widget.expandable.ExpandableAdapter;
import com.mivirel.device.widget.expandable.ExpandableViewHolder;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备类型列表
 */
public class DeviceTypeActivity extends BaseAppCatActivity<DeviceTypePresenter, DeviceTypeRepository> implements DeviceTypeContract.DeviceTypeView {


    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;

    @Bind(R.id.expand_listview)
    ExpandableListView listView;

    /**
     * Reads groups and children by reference, so it sees every change made to those lists after
     * each notifyDataSetChanged call.
     */
    ExpandableAdapter<DeviceTypeModel, DeviceTypeModel> adapter = null;

    private List<DeviceTypeModel> groups = new ArrayList<>();
    /**
     * Entry i holds the children of groups[i]; an empty entry means that group's children have not
     * been loaded yet.
     */
    private List<List<DeviceTypeModel>> children = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_type;
    }

    @Override
    public void showDeviceTypes(List<DeviceTypeModel> typeList) {
        groups.clear();
        groups.addAll(typeList);

        // One empty list instance is added for every group, so the slots share it.
        // showDeviceTypesFor therefore swaps in a new list with set rather than adding into the
        // slot, which would fill every group at once.
        List<DeviceTypeModel> innerList = new ArrayList<>();
        for (int i=0; i<groups.size(); i++) {
            children.add(innerList);
        }

        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showDeviceTypesFor(List<DeviceTypeModel> typeList, String typeCode) {
        for (int i=0; i<groups.size(); i++) {
            DeviceTypeModel deviceTypeModel = groups.get(i);
            // Groups are matched by device type code, and every group with that code gets the
            // list.
            if (deviceTypeModel.getDeviceType().equals(typeCode)) {
                List<DeviceTypeModel> slot = children.get(i);
                // Only an empty slot is filled, so a second response for an already loaded group
                // is ignored. For example, expanding group 2 twice keeps the first list.
                if (slot.size() == 0) {
                    children.set(i, typeList);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        initToolbar();
        initBackButton();

        adapter= new ExpandableAdapter<DeviceTypeModel, DeviceTypeModel>(this, groups, children, R.layout.item_device, R.layout.item_device_child) {
            @Override
            public void convertGroup(ExpandableViewHolder holder, DeviceTypeModel data) {
                holder.setText(R.id.tv_name, data.getProductName());
                ImageView imgIcon = holder.getView(R.id.img_icon);
                // Gateway groups use a bundled drawable; every other group loads its icon from
                // getTypeIcon.
                if (data.getDeviceType().equals("0001")) {
                    BluetoothHolder.newImageLoader().loadImage(DeviceTypeActivity.this, imgIcon, R.mipmap.wangguan);
                } else {
                    BluetoothHolder.newImageLoader().loadImage(DeviceTypeActivity.this, imgIcon, data.getTypeIcon());
                }
            }

            @Override
            public void convertChild(ExpandableViewHolder holder, DeviceTypeModel data, boolean isExpanded) {
                holder.setText(R.id.tv_name, data.getName());
                ImageView imgIcon = holder.getView(R.id.img_icon);
                // Children get the same gateway check, but take their icon from getIconUrl instead
                // of getTypeIcon.
                if (data.getDeviceType().equals("0001")) {
                    BluetoothHolder.newImageLoader().loadImage(DeviceTypeActivity.this, imgIcon, R.mipmap.wangguan);
                } else {
                    BluetoothHolder.newImageLoader().loadImage(DeviceTypeActivity.this, imgIcon, data.getIconUrl());
                }
            }
        };

        listView.setAdapter(adapter);
        listView.setGroupIndicator(null); //不显示默认箭头
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                DeviceTypeModel deviceTypeModel = groups.get(groupPosition);
                // A gateway group navigates away instead of loading children, so its child slot
                // stays empty.
                if (deviceTypeModel.getDeviceType().equals("0001")) {
                    ActivityNavigator.startActivityClass(DeviceTypeActivity.this, GatewayListActivity.class);
                } else {
                    loadChildren(deviceTypeModel.getDeviceType(), false);
                }
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // groupPosition indexes children the same way it indexes groups, which is why the
                // two lists must stay aligned.
                List<DeviceTypeModel> modelList = children.get(groupPosition);
                DeviceTypeModel model = modelList.get(childPosition);
                switch (model.getDeviceType()) { //网关
                    case "0001" :
                        ActivityNavigator.startActivityClass(DeviceTypeActivity.this, GatewayListActivity.class);
                        break;
                    // This type opens a single-device list keyed by type and product name; any
                    // other type opens the lock bind list keyed by model name.
                    case "1203S" :
                        ActivityNavigator.openSingleDeviceList(DeviceTypeActivity.this, model.getDeviceType(), model.getProductName());
                        break;
                    default:
                        ActivityNavigator.openLockBindList(DeviceTypeActivity.this, model.getModelName(), model.getProductName());
                        break;
                }

                // Returning false reports the click as not consumed, leaving ExpandableListView's
                // own handling in place.
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.device_list));
        // The top level is requested with an empty parent type and true for needRefresh, while
        // group expansion passes the group's type and false.
        loadChildren("", true);
    }

    private void loadChildren(String parentDeviceType, boolean needRefresh){
        presenter.loadTypes(parentDeviceType, needRefresh);
    }

}
