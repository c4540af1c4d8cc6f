/*
 * Shows one device's records as a paged, pull-to-refresh list grouped by week; the device and the
 * labels for the two states come in as fragment arguments. initPage reads the arguments and loads
 * the first page, and initData subscribes to bus events and wires the list. Both paths feed
 * loadRecords, which sends token, device, offset and length and merges the reply into the shared
 * records list the adapter draws. offset is the shared paging cursor: refresh and remote-unlock
 * events reset it to 0, each reply sets it to the loaded count, and a matching push inserts a
 * record at the head and bumps it.
 */
package com.mivirel.device.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.DateUtil;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.base.util.ToastUtils;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.message.RemoteUnlockEvent;
import com.mivirel.device.message.PushMessage;
import com.mivirel.device.models.RecordItemModel;
import com.mivirel.device.models.RecordsModel;
import com.mivirel.device.models.local.PushData;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.ZmRefreshListener;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.mivirel.device.widget.autoloadListView.LoadingFooter;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeviceRecordFragment extends BaseFragment {

    @Bind(R.id.autoload_listview)
    AutoLoadListView listView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.swipe_refresh_empty)
    SwipeRefreshLayout swipeRefreshEmptyLayout;
    private CommonAdapter<RecordItemModel> adapter = null;
    /**
     * Backing list of the adapter; every change to it here is followed by notifyDataSetChanged,
     * and the row binders read neighbours from it by position.
     */
    private List<RecordItemModel> records = new ArrayList<>();
    private String devCode = "";
    private String devType = "";
    private static final String ARG_DEV_TYPE = "devType";
    public static final String ARG_DEV_CODE = "devCode";
    private static final String ARG_POSITIVE_TEXT = "positive_text";
    private static final String ARG_NEGATIVE_TEXT = "negative_text";
    private String positiveText;
    private String negativeText;
    /**
     * Index of the next record to request; after each reply with values it equals records.size(),
     * and 0 means the next reply replaces the list.
     */
    private int offset = 0;
    /**
     * Page size; a reply with fewer values than this sets the footer to its end state.
     */
    private int pageLength = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_open_lock_records;
    }

    @Override
    protected void initData() {
        subscribeEvents();
        // Load-more keeps the cursor and appends with the loading dialog, while refresh resets the
        // cursor to 0 so the reply replaces the list without the dialog.
        DeviceViewUtils.setupRefreshAndLoadWithEmpty(swipeRefreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                loadRecords(true);
            }

            @Override
            public void onRefresh() {
                offset = 0;
                loadRecords(false);
            }
        }, swipeRefreshEmptyLayout);
        adapter = new CommonAdapter<RecordItemModel>(getActivity(), records, R.layout.item_records) {
            public void bindItem(ViewHolder viewHolder, RecordItemModel data) {
                int position = viewHolder.getPosition();
                TextView tvContent = viewHolder.getView(R.id.tv_content);
                TextView tvPoint = viewHolder.getView(R.id.tv_point);
                // bind date
                bindDateHeader(viewHolder, data, position);
                // bind top line bottom line
                setTopLineVisibility(viewHolder, data, position);
                // Runs after bindDateHeader, so this call decides the bottom line even on rows
                // where the header branch made it visible.
                setBottomLineVisibility(viewHolder, data, position);
                String desc = "";
                // onoff 1 gets the positive label in the action colour; any other value, 0
                // included, gets the negative label in grey.
                if (data.getOnoff() == 1) {
                    tvContent.setTextColor(getResources().getColor(R.color.action_color));
                    DeviceViewUtils.setBackgroundColorRes(tvPoint, R.color.lock_back);
                    desc = positiveText;
                } else {
                    tvContent.setTextColor(getResources().getColor(R.color.gray));
                    DeviceViewUtils.setBackgroundColorRes(tvPoint, R.color.gray);
                    desc = negativeText;
                }
                viewHolder.setText(R.id.tv_time, data.getHms());
                tvContent.setText(desc);
            }

            @Override
            public void convert(ViewHolder holder, RecordItemModel data) {
                bindItem(holder, data);
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Hides the date header when the previous record has the same week and shows it otherwise,
     * filled from the record's time; e.g. weeks A, A, B show headers on rows 0 and 2 only. Returns
     * whether the header is shown.
     */
    private boolean bindDateHeader(ViewHolder viewHolder, RecordItemModel data, int position) {
        LinearLayout llDate = viewHolder.getView(R.id.ll_date);
        // the date header is only shown for the first item and where the week changes
        if (viewHolder.getPosition() != 0 && (position == 0 || records.get(position - 1).getWeek().equals(data.getWeek()))) {
            llDate.setVisibility(View.GONE);
            return false;
        } else {
            llDate.setVisibility(View.VISIBLE);
            TextView tvDate = viewHolder.getView(R.id.tv_date);
            // getTime holds seconds, so it is scaled to milliseconds; the long literal keeps the
            // product from overflowing int.
            Date date = new Date(data.getTime() * 1000l);
            tvDate.setText(DateUtil.formatDate(date));
            TextView tvWeek = viewHolder.getView(R.id.tv_week);
            // Date.getDay gives 0 for Sunday through 6 for Saturday.
            tvWeek.setText(DateUtil.getWeekName(date.getDay()));
            View view = viewHolder.getView(R.id.tv_bottom_line);
            view.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * Joins a row to the one above when both share a week; INVISIBLE rather than GONE keeps the
     * row's layout steady. For weeks A, A, B only row 1 shows it.
     */
    private void setTopLineVisibility(ViewHolder viewHolder, RecordItemModel data, int position) {
        View view = viewHolder.getView(R.id.tv_top_line);
        if (position > 0 && records.get(position - 1).getWeek().equals(data.getWeek())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of the top line, checking the next record; the size check stops the last row reading
     * past the list. For weeks A, A, B only row 0 shows it.
     */
    private void setBottomLineVisibility(ViewHolder viewHolder, RecordItemModel data, int position) {
        View view = viewHolder.getView(R.id.tv_bottom_line);
        if (position + 1 < records.size() && records.get(position + 1).getWeek().equals(data.getWeek())) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initPage() {
        // Reads the device and both state labels, then loads with the loading dialog; offset is
        // still 0 here, so the reply replaces the list.
        devCode = getArguments().getString(ARG_DEV_CODE);
        devType = getArguments().getString(ARG_DEV_TYPE);
        positiveText = getArguments().getString(ARG_POSITIVE_TEXT);
        negativeText = getArguments().getString(ARG_NEGATIVE_TEXT);
        loadRecords(true);
    }

    private void loadRecords(boolean showLoading) {
        if (showLoading) {
            showLoading(getString(R.string.loading));
        }
        JSONObject data = new JSONObject();
        data.put("token", App.token);
        data.put("devCode", devCode);
        data.put("devType", devType);
        // The offset is sent as it stands now; two loads started before either replies both use
        // the same offset. The reply is placed by this request's own offset, so a late page
        // neither clears a refreshed list nor lands ahead of it.
        final int start = offset;
        data.put("offset", start);
        data.put("length", pageLength);
        // The call runs on the schedulers from applySchedulers and is held in the fragment's
        // subscriptions; both callbacks stop the spinners first.
        addSubscription(ServiceProvider.getMainService().getRecordList(ServiceProvider.buildRequestBody(10, data)).compose(RxSchedulers.<RecordsModel>applySchedulers()).subscribe(new ApiSubscriber<RecordsModel>() {
            @Override
            public void onResult(RecordsModel recordsModel) {
                stopRefreshing();
                // A non-zero retCode leaves the list and offset untouched and only shows the
                // server message.
                if (recordsModel.getRetCode() == 0) {
                    if (start == 0) {
                        records.clear();
                    }
                    // With null values the list is not extended and the footer keeps its state,
                    // though a reply for offset 0 has already cleared the list above.
                    if (recordsModel.getData().getValues() != null) {
                        records.addAll(recordsModel.getData().getValues());
                        // The offset is the count now loaded, e.g. 20 then 13 gives 33, and 13
                        // being below 20 marks the end.
                        offset = records.size();
                        if (recordsModel.getData().getValues().size() < pageLength) {
                            listView.setState(LoadingFooter.LoadingFooterState.TheEnd);
                        } else {
                            listView.setState(LoadingFooter.LoadingFooterState.Idle);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(recordsModel.getRetMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first; list and offset stay as they were,
                // so the next load asks for the same page.
                super.onError(e);
                stopRefreshing();
            }
        }));
    }

    private void subscribeEvents() {
        addSubscription(RxBus.getDefault().toObservable(RemoteUnlockEvent.class).compose(RxSchedulers.<RemoteUnlockEvent>applySchedulers()).subscribe(new ApiSubscriber<RemoteUnlockEvent>() {
            @Override
            public void onResult(RemoteUnlockEvent event) {
                // Any RemoteUnlockEvent reloads from the first page without the loading dialog.
                offset = 0;
                loadRecords(false);
            }
        }));
        addSubscription(RxBus.getDefault().toObservable(PushMessage.class).compose(RxSchedulers.<PushMessage>applySchedulers()).subscribe(new ApiSubscriber<PushMessage>() {
            @Override
            public void onResult(PushMessage pushMessage) {
                // Only pushes for this fragment's device with at least one data entry are handled,
                // and only the first entry is read.
                if (pushMessage.pushData.size() > 0 && pushMessage.message != null && pushMessage.message.getDevCode().equals(devCode)) {
                    PushData pushData = pushMessage.pushData.get(0);
                    RecordItemModel data = new RecordItemModel();
                    // Only the pir zone adds a record; any other zone changes nothing.
                    switch (pushData.getZone()) {
                        case "pir":
                            data.setOnoff(NumberParser.parseInt(pushData.getValue()));
                            // The message time is split on spaces; exactly two parts, a date part
                            // and a time part, give the row's time text, any other shape leaves it
                            // empty.
                            String[] timeParts = pushMessage.message.getTime().split(" ");
                            if (timeParts.length == 2) {
                                data.setHms(timeParts[1]);
                            } else {
                                data.setHms("");
                            }
                            // Stored in seconds like server records, which bindDateHeader scales
                            // back to milliseconds.
                            data.setTime((int) (DateUtil.toMillis(pushMessage.message.getTime()) / 1000l));
                            data.setWeek(DateUtil.getWeekName(DateUtil.getDayOfWeek(DateUtil.parseDate(pushMessage.message.getTime()))));
                            // Inserted at the head, so newest first; offset counts it, as the
                            // server's pages now start one record later.
                            records.add(0, data);
                            offset++;
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        }));

    }

    @Override
    public void stopRefreshing() {
        dismissLoading();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshEmptyLayout.setRefreshing(false);
    }
}
