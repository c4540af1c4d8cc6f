/*
 * Lets the user pick repeat days for a timer and hands them back as a comma-separated string.
 * initData splits the incoming EXTRA_TIME string into selectedTypes and builds the row models from
 * the parsed numbers. Each row tap flips that row's flag and adds or removes its type string. The
 * toolbar's right button joins selectedTypes and returns the result with RESULT_OK. initData calls
 * adapter.notifyDataSetChanged, so it needs initView to have built the adapter first.
 */
package com.mivirel.device.ui.home.timing;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivirel.device.base.BaseAppCatActivity;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.models.local.TimingTypeModel;
import com.mivirel.device.utils.DeviceViewUtils;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.adapter.ViewHolder;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 重复日期选择
 */
public class TimeSelectActivity extends BaseAppCatActivity {
    public static final String EXTRA_TIME = "time";
    @Bind(R.id.listView)
    ListView listView;

    private CommonAdapter<TimingTypeModel> adapter = null;

    /**
     * 定时类型
     */
    private List<TimingTypeModel> timingTypes = new ArrayList<TimingTypeModel>();
    /**
     * 已选定时
     */
    private List<String> selectedTypes = new ArrayList<String>();
    private String timeValue = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_select;
    }

    @Override
    protected void initView() {
        initToolbar();
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The order follows the taps, so the result may be unsorted: starting from "1,3",
                // tapping type 5 and then type 1 gives "3,5".
                intent.putExtra(EXTRA_TIME,
                        DeviceViewUtils.joinWithComma(selectedTypes.toArray()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        adapter = new CommonAdapter<TimingTypeModel>(TimeSelectActivity.this, timingTypes, R.layout.item_timing_type) {
            public void bindItem(ViewHolder holder, TimingTypeModel item) {
                holder.setText(R.id.tv_name, item.getName());

                ImageView imgSelect = holder.getView(R.id.img_select);
                // Only the value 1 counts as selected; INVISIBLE keeps the checkmark's space, so
                // the row layout does not shift between states.
                if (item.getIsSelected() == 1) {
                    imgSelect.setVisibility(View.VISIBLE);
                } else {
                    imgSelect.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void convert(ViewHolder holder, TimingTypeModel item) {
                bindItem(holder, item);
            }
        };
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TimingTypeModel item = timingTypes.get(position);
                // The flag and selectedTypes change together; remove(Object) drops only the first
                // matching string.
                if (item.getIsSelected() == 1) {
                    item.setIsSelected(0);
                    selectedTypes.remove(String.valueOf(item.getType()));
                } else {
                    item.setIsSelected(1);
                    selectedTypes.add(String.valueOf(item.getType()));
                }

                // The item was changed in place, so this stores the same object again; the redraw
                // comes from notifyDataSetChanged.
                timingTypes.set(position, item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.repeat));
        timeValue = getIntent().getStringExtra(EXTRA_TIME);

        List<Integer> selectedTypeNumbers = new ArrayList<>();
        // A null or empty extra leaves both lists empty; for example, "2,4" gives selectedTypes
        // ["2","4"] and numbers [2,4].
        if (!TextUtils.isEmpty(timeValue)) {
            String[] times = timeValue.split(",");
            for (int i = 0; i < times.length; i++) {
                selectedTypes.add(times[i]);
                selectedTypeNumbers.add(NumberParser.parseInt(times[i]));
            }
        }

        // Clearing and refilling keeps timingTypes the same list object that the adapter was
        // given, so the adapter sees the new rows.
        timingTypes.clear();
        timingTypes.addAll(DeviceViewUtils.buildWeekTimingTypes(selectedTypeNumbers));
        adapter.notifyDataSetChanged();
    }
}
