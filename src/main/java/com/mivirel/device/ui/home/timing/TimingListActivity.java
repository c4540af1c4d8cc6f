/*
 * Shows the timers of one device and lets the user reload, add, edit, delete and switch them on or
 * off. initData reads the device type and status from the intent and loads the list.
 * loadTimerList, deleteTimer and updateTimerStatus each send a JSON request with the app token and
 * register their subscription with addSubscription. Their replies change the shared timerTaskList
 * that the adapter draws. Tapping a row or the add button opens TimingAddActivity with the device
 * status and type, and a TimerSavedEvent or a pull-to-refresh reloads the list.
 */
package com.mivirel.device.ui.home.timing;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivirel.device.ActivityNavigator;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.DimenUtil;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.message.TimerSavedEvent;
import com.mivirel.device.models.BaseModel;
import com.mivirel.device.models.DeviceStatusModel;
import com.mivirel.device.models.TimerTaskListModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * 定时计划列表
 */
public class TimingListActivity extends BaseAppCatActivity implements View.OnClickListener {
    public static final String EXTRA_DATA = "data";
    public static final String EXTRA_TYPE = "type";
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.swipe_menu_list_view)
    SwipeMenuListView menuListView;
    @Bind(R.id.ll_empty)
    LinearLayout emptyLayout;

    /**
     * Read in initData. The list load and delete requests send its devCode, so it must be set
     * before the first load.
     */
    private DeviceStatusModel deviceStatus;
    /**
     * The values "push" and "switch" each select a title; the type is also passed on to the add
     * screen.
     */
    private String deviceType;
    private CommonAdapter<TimerTaskListModel.TimerTaskItemModel> adapter = null;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<TimerTaskListModel.TimerTaskItemModel> timerTaskList = new ArrayList<TimerTaskListModel.TimerTaskItemModel>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_list;
    }

    @Override
    protected void initView() {
        // Subscribed first so that any TimerSavedEvent reloads the list for the life of the
        // activity.
        observeTimerSaved();
        initToolbar();
        initStatusBar();
        registerClicks(new int[]{R.id.tv_timing_add});
        // A pull reloads from the server; hideLoading stops the spinner when the reply or the
        // error arrives.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTimerList();
            }
        });

        adapter = new CommonAdapter<TimerTaskListModel.TimerTaskItemModel>(TimingListActivity.this, timerTaskList, R.layout.item_timer_task) {
            public void bindItem(final ViewHolder holder, final TimerTaskListModel.TimerTaskItemModel item) {
                // Times of 8 characters, such as 14:05:00, are shortened to 14:05; null values and
                // other lengths are shown as they are.
                String startTime = item.getStartTime();
                if (startTime != null && startTime.length() == 8) {
                    startTime = startTime.substring(0, 5);
                }
                String endTime = item.getEndTime();
                if (endTime != null && endTime.length() == 8) {
                    endTime = endTime.substring(0, 5);
                }

                holder.setText(R.id.tv_time, startTime + "-" + endTime);

                // A week string longer than 2 characters has days between its first and last
                // characters, which are cut off before formatting; 2 characters or fewer shows the
                // never text.
                if (item.getWeek().length() > 2) {
                    holder.setText(R.id.tv_repeat, DeviceViewUtils.
                            formatRepeatDays(item.getWeek().substring(1, item.getWeek().length() - 1)));
                } else {
                    holder.setText(R.id.tv_repeat, getString(R.string.never));
                }

                final SlideSwitch slideSwitch = holder.getView(R.id.slide_switch);
                // Status 1 shows the switch on; any other value shows it off.
                if (item.getStatus() == 1) {
                    slideSwitch.setState(true);
                } else {
                    slideSwitch.setState(false);
                }

                // The listener reads the holder's position when the switch moves rather than when
                // the row was bound.
                slideSwitch.setSlideListener(new SlideSwitch.SlideListener() {
                    @Override
                    public void onOpen() {
                        updateTimerStatus(holder.getPosition(), item.getSceneId(), 1);
                    }

                    @Override
                    public void onClose() {
                        updateTimerStatus(holder.getPosition(), item.getSceneId(), 0);
                    }
                });
            }

            @Override
            public void convert(ViewHolder holder, TimerTaskListModel.TimerTaskItemModel item) {
                bindItem(holder, item);
            }
        };
        menuListView.setAdapter(adapter);
        // initMenu runs after setAdapter and installs the swipe menu and the row click handler on
        // the same list.
        initMenu();
    }

    /**
     * The row is found again by its sceneId when the reply arrives, since the list may have
     * reloaded meanwhile and position may now hold another timer.
     */
    private void deleteTimer(final int position, final int sceneId) {
        showLoading(getString(R.string.deleting));
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("devCode", deviceStatus.getDevCode());
        param.put("sceneId", sceneId);

        Subscription subscription = ServiceProvider.getMainService().deleteTimerTask(ServiceProvider.buildRequestBody(47, param))
                .compose(RxSchedulers.<BaseModel>applySchedulers())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel response) {
                        dismissLoading();
                        // Only retCode 0 removes the row; the server's message is shown either
                        // way.
                        if (response.getRetCode() == 0) {
                            // The loop stops at the first match, so at most one row is removed.
                            for (int i = 0; i < timerTaskList.size(); i++) {
                                if (timerTaskList.get(i).getSceneId() == sceneId) {
                                    timerTaskList.remove(i);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.show(response.getRetMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoading();
                    }
                });

        addSubscription(subscription);
    }

    /**
     * The local status changes only when the server takes it; otherwise, and on an error, the
     * rows are redrawn so the switch goes back to the kept status.
     */
    private void updateTimerStatus(final int position, int sceneId, final int status) {
        showLoading(getString(R.string.modifying));
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("sceneId", sceneId);
        param.put("status", status);

        // Sends the sceneId and the wanted status, 1 for on and 0 for off, with the token; no
        // devCode is sent.
        Subscription subscription = ServiceProvider.getMainService().updateTimerTaskStatus(ServiceProvider.buildRequestBody(45, param))
                .compose(RxSchedulers.<BaseModel>applySchedulers())
                .subscribe(new ApiSubscriber<BaseModel>() {
                    @Override
                    public void onResult(BaseModel response) {
                        hideLoading();
                        // The row is taken by the position captured when the switch moved; on
                        // success its status becomes the new value.
                        TimerTaskListModel.TimerTaskItemModel item = timerTaskList.get(position);
                        if (response.getRetCode() == 0) {
                            item.setStatus(status);
                        }

                        // Removing and re-adding the same object at the same index leaves the list
                        // as it was; notifyDataSetChanged then redraws every switch from its
                        // status.
                        timerTaskList.remove(position);
                        timerTaskList.add(position, item);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        adapter.notifyDataSetChanged();
                    }
                });

        addSubscription(subscription);
    }

    private void observeTimerSaved() {
        // Events arrive through RxBus, and the handler reloads from the server rather than using
        // the event's content.
        Subscription subscription = RxBus.getDefault().toObservable(TimerSavedEvent.class)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiSubscriber<TimerSavedEvent>() {
                    @Override
                    public void onResult(TimerSavedEvent event) {
                        loadTimerList();
                    }
                });
        addSubscription(subscription);
    }

    private void initMenu() {
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(TimingListActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // The width is 90 dp converted to pixels for this screen's density.
                deleteItem.setWidth(DimenUtil.dp2px(TimingListActivity.this, 90));
                deleteItem.setIcon(R.mipmap.ic_delete);
                menu.addMenuItem(deleteItem);
            }
        };

        menuListView.setMenuCreator(menuCreator);
        menuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu holds only the delete item, so index 0 is the only case with an action.
                switch (index) {
                    case 0:
                        TimerTaskListModel.TimerTaskItemModel item = timerTaskList.get(position);
                        deleteTimer(position, item.getSceneId());
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the edit screen with this row's timer, which there sets the modify title
                // and saves under the timer's sceneId.
                TimerTaskListModel.TimerTaskItemModel item = timerTaskList.get(position);
                ActivityNavigator.openTimingAdd(TimingListActivity.this, deviceStatus, item, deviceType);
            }
        });
    }

    private void loadTimerList() {
        // The loading dialog is shown even on a pull-to-refresh, while the swipe spinner is also
        // running.
        showLoading(getString(R.string.loading));
        JSONObject param = new JSONObject();
        param.put("token", App.token);
        param.put("devCode", deviceStatus.getDevCode());

        Subscription subscription = ServiceProvider.getMainService().getTimerTaskList(ServiceProvider.buildRequestBody(46, param))
                .compose(RxSchedulers.<TimerTaskListModel>applySchedulers())
                .subscribe(new ApiSubscriber<TimerTaskListModel>() {
                    @Override
                    public void onResult(TimerTaskListModel response) {
                        hideLoading();
                        // The empty layout is shown only when the reply has no timers; the list is
                        // still cleared and refilled in both cases.
                        if (response.getTimerTaskList().size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        timerTaskList.clear();
                        timerTaskList.addAll(response.getTimerTaskList());

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
        addSubscription(subscription);
    }

    @Override
    protected void initData() {
        deviceType = getIntent().getStringExtra(EXTRA_TYPE);
        String title = getString(R.string.title_timer_task_list);
        // A type other than the two cases keeps the default list title.
        switch (deviceType) {
            case "push":
                title = getString(R.string.title_timer_task_list);
                break;
            case "switch":
                title = getString(R.string.title_timer_setting);
                break;
            default:
                break;
        }
        setTitleText(title);
        // The device status must be read before loadTimerList, which reads its devCode.
        deviceStatus = getIntent().getParcelableExtra(EXTRA_DATA);
        loadTimerList();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_timing_add:
                // A null timer makes the add screen start empty and save with sceneId -1.
                ActivityNavigator.openTimingAdd(TimingListActivity.this, deviceStatus, null, deviceType);
                break;
            default:
                break;
        }
    }
}
