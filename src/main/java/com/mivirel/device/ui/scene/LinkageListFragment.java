/*
 * Shows a fixed list of four scenes built locally in initData, each with a mipmap icon and a
 * string name, inside a swipe-refresh list. No data is fetched: pulling to refresh only stops the
 * spinner, and the footer is set to TheEnd once the items are added. Tapping any row shows the
 * R.string.expect message rather than opening the scene.
 */
package com.mivirel.device.ui.scene;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.bluetooth.BluetoothHolder;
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

public class LinkageListFragment extends BaseFragment {
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.autoload_listview)
    AutoLoadListView listView;

    private List<SceneModel> scenes = new ArrayList<>();
    private CommonAdapter<SceneModel> adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_list;
    }

    @Override
    protected void initViews() {
        DeviceViewUtils.setupRefreshAndLoad(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onRefresh() {
                // There is nothing to reload, so the spinner is stopped at once. Without this call
                // it would keep spinning after a pull.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoadMore() {

            }
        });


        adapter = new CommonAdapter<SceneModel>(getActivity(), scenes, R.layout.item_scene) {
            @Override
            public void convert(ViewHolder holder, SceneModel item) {
                ImageView imgIcon = holder.getView(R.id.img_icon);
                // The icon passed to the loader is the mipmap resource id that setIcon stored in
                // initData.
                BluetoothHolder.newImageLoader().loadIcon(getActivity(), imgIcon, item.getIcon());

                holder.setText(R.id.tv_name,item.getName());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same toast appears whichever row is tapped. position indexes scenes, the
                // list the adapter renders.
                SceneModel scene = scenes.get(position);
                ToastUtils.show(getString(R.string.expect));
            }
        });
    }

    @Override
    protected void initData() {
        setTitleText(getResources().getString(R.string.scene));
        // Items are appended in display order: go home, leave, get up, rest. scenes is the list
        // given to the adapter, so notifyDataSetChanged below makes them visible, which needs the
        // adapter created in initViews.
        SceneModel item1 = new SceneModel();
        item1.setIcon(R.mipmap.scene_go_home);
        item1.setName(getString(R.string.go_home));
        scenes.add(item1);

        SceneModel item2 = new SceneModel();
        item2.setIcon(R.mipmap.scene_leave);
        item2.setName(getString(R.string.leave));
        scenes.add(item2);

        SceneModel item3 = new SceneModel();
        item3.setIcon(R.mipmap.scene_get_up);
        item3.setName(getString(R.string.get_up));
        scenes.add(item3);

        SceneModel item4 = new SceneModel();
        item4.setIcon(R.mipmap.scene_rest);
        item4.setName(getString(R.string.rest));
        scenes.add(item4);

        adapter.notifyDataSetChanged();

        listView.setState(LoadingFooter.LoadingFooterState.TheEnd);
    }
}
