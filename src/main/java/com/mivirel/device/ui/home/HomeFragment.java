/*
 * Drives the home screen: a two-column grid of device cards under a header with the city and the
 * day's weather, plus an empty state and an add menu. The fragment forwards work to the presenter
 * and redraws in its callbacks: initPage asks for the first device page and the city,
 * onCityLocated then requests weather for that city, and showDeviceList, showDeviceStatus and
 * showWeather fill the views. The devices list backs the inner adapter, which headerWrapper wraps,
 * and changes are announced on the wrapper. initData must run before initPage, since initPage uses
 * the header views initData inflates.
 */
package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.recycler.BaseRecyclerViewAdapter;
import com.mivirel.device.base.recycler.OnItemClickListener;
import com.mivirel.device.base.recycler.RecyclerViewHolder;
import com.mivirel.device.base.recycler.wrapper.HeaderAndFooterWrapper;
import com.mivirel.device.base.util.DateUtil;
import com.mivirel.device.base.util.DimenUtil;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.control.HomeContract;
import com.mivirel.device.message.DeviceChangedEvent;
import com.mivirel.device.message.ShareAllKeysEvent;
import com.mivirel.device.message.ShareCodeEvent;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.WeatherModel;
import com.mivirel.device.presenter2.DevicePresenter;
import com.mivirel.device.remote.DeviceRemote;
import com.mivirel.device.ui.home.device.DeviceTypeAddActivity;
import com.mivirel.device.ui.home.device.ZXINGActivity;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.utils.callback.SwitchCallback;
import com.mivirel.device.utils.listener.SwitchClickListener;
import com.mivirel.device.widget.GifView;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.device.widget.topRightMenu.TopRightMenu;
import com.mivirel.device.widget.topRightMenu.TopRightMenuItem;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页Fragment 负责首页列表和天气的显示
 */

public class HomeFragment extends BaseFragment<DevicePresenter, DeviceRemote> implements View.OnClickListener, HomeContract.HomeView {
    @Bind(R.id.gif_view_touch)
    GifView touchGifView;
    @Bind(R.id.ll_add_device)
    LinearLayout deviceAddLayout; // 空状态时显示的layout
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.tv_more)
    TextView moreButton;
    TextView locationIconView;
    TextView locationView;
    TextView temperatureView;
    TextView weatherView;
    /**
     * Inner adapter over devices; the RecyclerView is given headerWrapper instead, which puts the
     * header row before these items.
     */
    BaseRecyclerViewAdapter<DeviceStatusModel> adapter = null;
    private HeaderAndFooterWrapper headerWrapper = null;

    private List<DeviceStatusModel> devices = new ArrayList<>();
    /**
     * Every assignment in this class sets it to 0, so each device load asks for the first page of
     * up to pageSize devices.
     */
    private int pageStart = 0; //下拉起始位置
    private int pageSize = 100; //下拉每页数量

    /**
     * Passed with refreshLimit to reloadStatusPage after each status list arrives; reset to 0 when
     * a device change event comes in.
     */
    private int refreshOffset = 0; //refresh起始位置
    private int refreshLimit = 100; //refresh每页数量

    public static final String ARG_SHARE = "share";
    public static final String ARG_MODEL = "model";

    private String location = null; // 当前精确的城市

    private TopRightMenu popupMenu = null; // 添加按钮弹出的popupMenu

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void loadWeather() {
        // The weather is requested with the current city; location is null until onCityLocated
        // supplies it.
        presenter.loadWeather(location);
    }

    /**
     * Fills the header from the first result's first daily forecast, only when that forecast's
     * high is non-empty; a null weather or empty lists leave the previous text. The range reads
     * low ~ high followed by the degrees Celsius sign.
     */
    @Override
    public void showWeather(WeatherModel weather) {
        if (weather != null) {
            if (weather.getResults().size() > 0) {
                WeatherModel.ResultsBean result = weather.getResults().get(0);
                if (result.getDaily().size() > 0 && !TextUtils.isEmpty(result.getDaily().get(0).getHigh())) {
                    temperatureView.setText(result.getDaily().get(0).getLow() + " ~ " + result.getDaily().get(0).getHigh() + "\u2103");
                    // Hours 7 to 17 count as day; at hour 6 or 18 the night text is shown.
                    if (DateUtil.getHour(new Date(System.currentTimeMillis())) > 6 && DateUtil.getHour(new Date(System.currentTimeMillis())) < 18) {
                        weatherView.setText(result.getDaily().get(0).getText_day());
                    } else {
                        weatherView.setText(result.getDaily().get(0).getText_night());
                    }
                }
            }
        }
    }

    @Override
    public void showDeviceStatus(List<DeviceStatusModel> deviceStatusModels) {
        this.devices.clear();
        this.devices.addAll(deviceStatusModels);
        headerWrapper.notifyDataSetChanged();
        presenter.reloadStatusPage(refreshOffset, refreshLimit, false);
    }

    @Override
    public void setRefreshing(boolean state) {
        if (swipeRefresh != null) {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(state);
            }
        }
    }


    private void subscribeEvents() {
        //修改设备列表
        addSubscription(RxBus.getDefault().toObservable(DeviceChangedEvent.class).compose(RxSchedulers.<DeviceChangedEvent>applySchedulers()).subscribe(new ApiSubscriber<DeviceChangedEvent>() {
            @Override
            public void onResult(DeviceChangedEvent event) {
                // Clears the list and both cursors, waits one second on the delivering thread,
                // then loads the first page; with the list empty, showDeviceList can show the
                // empty state if the reply is empty too.
                devices.clear();
                pageStart = 0;
                refreshOffset = 0;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                presenter.loadStatusPage(pageStart, pageSize, false);
            }
        }));

        addSubscription(RxBus.getDefault().toObservable(ShareCodeEvent.class).compose(RxSchedulers.<ShareCodeEvent>applySchedulers()).subscribe(new ApiSubscriber<ShareCodeEvent>() {
            @Override
            public void onResult(ShareCodeEvent key) {
                // Share codes and key data arriving on the bus go straight to the presenter's add
                // calls.
                presenter.addDeviceByShareCode(key.shareCode);
            }
        }));

        addSubscription(RxBus.getDefault().toObservable(ShareAllKeysEvent.class).compose(RxSchedulers.<ShareAllKeysEvent>applySchedulers()).subscribe(new ApiSubscriber<ShareAllKeysEvent>() {
            @Override
            public void onResult(ShareAllKeysEvent event) {
                presenter.addDeviceByKeys(event.data);

            }
        }));
    }


    @Override
    protected void initData() {
        subscribeEvents();
        // Both ids are handled by onClick below.
        setClickListeners(new int[]{R.id.tv_more,R.id.tv_add});

        DeviceViewUtils.setRefreshColors(swipeRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh goes through onSuccess, which reloads the first page and the
                // weather.
                onSuccess();
            }
        });
        adapter = new BaseRecyclerViewAdapter<DeviceStatusModel>(getActivity(), devices, R.layout.item_home_device) {
            @Override
            protected void convert(final RecyclerViewHolder holder, final DeviceStatusModel model) {
                // Each card's switch unlocks through the presenter, which reports back: success
                // turns the switch on, failure turns it off.
                DeviceViewUtils.bindDeviceItem(getActivity(), holder, model, new SwitchClickListener() {
                    @Override
                    public void onSwitchClick(final SlideSwitch slideSwitch) {
                        presenter.unlockDevice(getActivity(), model.getDevCode(), model.getDevType(), new SwitchCallback() {
                            @Override
                            public void onSuccess() {
                                // 操作成功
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
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // 添加HeaderView
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, null);
        locationIconView = headerView.findViewById(R.id.tv_location_icon);
        locationView = headerView.findViewById(R.id.tv_location);
        temperatureView = headerView.findViewById(R.id.tv_temperature);
        weatherView = headerView.findViewById(R.id.tv_weather);

        // The header is added once here; showDeviceList and showDeviceStatus notify the wrapper
        // rather than the inner adapter so positions include it.
        headerWrapper = new HeaderAndFooterWrapper(adapter);
        headerWrapper.addHeaderView(headerView);
        recyclerView.setAdapter(headerWrapper);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * Callback method to be invoked when RecyclerView's scroll state changes.
             *
             * @param recyclerView The RecyclerView whose scroll state has changed.
             * @param newState     The updated scroll state.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * Callback method to be invoked when the RecyclerView has been scrolled. This will be
             * called after the scroll has completed. <p> This callback will also be called if visible item
             * range changes after a layout calculation. In that case, dx and dy will be 0.
             *
             * @param recyclerView The RecyclerView which scrolled.
             * @param dx           The amount of horizontal scroll.
             * @param dy           The amount of vertical scroll.
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // When the last visible position plus one equals the inner adapter's count while a
                // refresh runs, the adapter is told an item at that count was removed.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    if (swipeRefresh.isRefreshing()) {
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object item) {
                DeviceStatusModel model = (DeviceStatusModel) item;
                // A device without a model is treated as not yet added and gets its model picked
                // instead of opening its page.
                if (TextUtils.isEmpty(model.getDevModel())) {
                    presenter.showDeviceTypeDialog(getActivity(), model.getDevType(), model.getDevCode());
                } else {
                    ActivityNavigator.openDeviceByModel(getActivity(), model, model.getIsShare());
                }
            }
        });
    }

    @Override
    public void showDeviceList(List<DeviceStatusModel> deviceList) {
        if (devices.size() == 0 && deviceList.size() == 0) {
            touchGifView.setGifResource(R.raw.empty);
            deviceAddLayout.setVisibility(View.VISIBLE);
        } else {
            deviceAddLayout.setVisibility(View.GONE);
        }
        devices.addAll(deviceList);
        headerWrapper.notifyDataSetChanged();

    }

    @Override
    public void onCityLocated(String strMsg) {
        location = strMsg;
        loadWeather();
        locationView.setText(strMsg + " >");
    }

    @Override
    protected void initPage() {
        setTitle(getResources().getString(R.string.home));
        setIcon(locationIconView, "\ue61c");
        setIcon(moreButton,"\ue608");
        locationView.setText(getString(R.string.loading));
        presenter.loadStatusPage(pageStart, pageSize, true);
        presenter.locateCity();
    }

    @Override
    public void onSuccess() {
        pageStart = 0;
        presenter.loadStatusPage(pageStart, pageSize, false);
        loadWeather();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add:
                ActivityNavigator.startActivityClass(getActivity(),DeviceTypeAddActivity.class);
                break;
            case R.id.tv_more:
                showTopRightMenu();
                break;
        }
    }

    /**
     * Builds the menu once on first use and reuses it after: 138 by 140 dp with a dimmed
     * background, three items in the order their indexes are handled below.
     */
    private void showTopRightMenu(){
        if(popupMenu == null){
            popupMenu = new TopRightMenu(getActivity());
            List<TopRightMenuItem> menuItems= new ArrayList<>();
            menuItems.add(new TopRightMenuItem("\ue684",getString(R.string.sys)));
            menuItems.add(new TopRightMenuItem("\ue62a",getString(R.string.hand_add)));
            menuItems.add(new TopRightMenuItem("\ue685",getString(R.string.share_device)));
            int itemWidth=DimenUtil.dp2px(getActivity(),138);
            int itemHeight=DimenUtil.dp2px(getActivity(),140);
            popupMenu.setWidth(itemWidth).setHeight(itemHeight)
                    .setDimBackground(true)//背景变暗
                    .setFocusable(true)//焦点
                    .setOutsideTouchable(true)
                    .setShowIcon(true)//展示item的icon图标
                    .setAnimStyle(R.style.TRM_ANIM_STYLE)//设置动画
                    .setMenuItems(menuItems)
                    .setOnItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                        @Override
                        public void onItemClick(int itemIndex) {
                            // Cases follow the order items were added above; adding or reordering
                            // items must keep them in step. Index 0 opens ZXINGActivity, 1 the
                            // type-add screen, 2 the share-code dialog.
                            switch (itemIndex){
                                case 0:
                                    ActivityNavigator.startActivityClass(getActivity(), ZXINGActivity.class);
                                    break;
                                case 1:
                                    ActivityNavigator.startActivityClass(getActivity(),DeviceTypeAddActivity.class);
                                    break;
                                case 2:
                                    presenter.showShareCodeDialog(getActivity());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }
        // Shown anchored at moreButton with no offset.
        popupMenu.showAt(moreButton,0,0);
    }
}
