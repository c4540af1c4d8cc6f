package com.mivirel.device.ui.home.temperature;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.App;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.util.NumberParser;
import com.mivirel.device.base.util.rx.RxSchedulers;
import com.mivirel.device.models.RecordItemModel;
import com.mivirel.device.models.RecordsModel;
import com.mivirel.zhihuijia.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One period's readings of a temperature-humidity sensor as a line: the last day (type 1), week
 * (2) or month (3) of the history request, temperature or humidity by tem_type.
 */
public class TemperatureChartFragment extends BaseFragment {
    /**
     * Only the first 1000 records from offset 0 are requested. Readings beyond them never reach
     * the chart, even if they fall inside the period.
     */
    private static final int HISTORY_LENGTH = 1000;
    /**
     * Indexed by the chart type, 1 day, 2 week or 3 month, and index 0 is 0 seconds. A month
     * counts as 30 days, 2,592,000 seconds. A type above 3 throws.
     */
    private static final long[] PERIOD_SECONDS = {0, 24 * 3600, 7 * 24 * 3600, 30 * 24 * 3600};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_temperature_chart;
    }

    @Override
    protected void initData() {
        JSONObject data = new JSONObject();
        data.put("token", App.token);
        data.put("devCode", getArguments().getString(TemperatureChartActivity.EXTRA_DEV_CODE));
        data.put("devType", getArguments().getString(TemperatureChartActivity.EXTRA_DEV_TYPE));
        data.put("offset", 0);
        data.put("length", HISTORY_LENGTH);
        // The history is fetched with request 10, once, when the fragment's data is set up.
        addSubscription(ServiceProvider.getMainService().getRecordList(ServiceProvider.buildRequestBody(10, data))
                .compose(RxSchedulers.<RecordsModel>applySchedulers())
                .subscribe(new ApiSubscriber<RecordsModel>() {
                    @Override
                    public void onResult(RecordsModel recordsModel) {
                        // A non-zero retCode, missing data or a missing value list shows the
                        // server's message instead of a chart.
                        if (recordsModel.getRetCode() == 0 && recordsModel.getData() != null
                                && recordsModel.getData().getValues() != null) {
                            showReadings(recordsModel.getData().getValues());
                        } else {
                            showToast(recordsModel.getRetMsg());
                        }
                    }
                }));
    }

    private void showReadings(List<RecordItemModel> records) {
        boolean humidity = TemperatureActivity.EXTRA_HUMIDITY.equals(
                getArguments().getString(TemperatureChartActivity.EXTRA_TEM_TYPE));
        // Times are compared in seconds. For type 2 with now at 1,000,000 s, since is 1,000,000 −
        // 604,800 = 395,200.
        long since = System.currentTimeMillis() / 1000 - PERIOD_SECONDS[getArguments().getInt(TemperatureChartActivity.EXTRA_TYPE)];
        List<RecordItemModel> period = new ArrayList<>();
        for (RecordItemModel record : records) {
            // Records without the chosen reading are dropped rather than plotted as zero.
            if (record.getTime() >= since && (humidity ? record.getH() : record.getT()) != null) {
                period.add(record);
            }
        }
        Collections.sort(period, new Comparator<RecordItemModel>() {
            @Override
            public int compare(RecordItemModel a, RecordItemModel b) {
                // Oldest first, because the chart draws left to right in list order.
                return a.getTime() - b.getTime();
            }
        });
        float[] values = new float[period.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = NumberParser.parseFloat(humidity ? period.get(i).getH() : period.get(i).getT());
        }
        ((ChartView) getView().findViewById(R.id.chart_view)).setValues(values, humidity ? "%" : "℃");
        // An empty period still reaches setValues, which clears the old line, and shows the empty
        // label.
        getView().findViewById(R.id.tv_empty).setVisibility(values.length == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws readings left to right, oldest first, scaled between their lowest and highest, each
     * point labelled with its value.
     */
    public static class ChartView extends View {
        private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float[] values = new float[0];
        private String unit = "";

        public ChartView(Context context, AttributeSet attrs) {
            super(context, attrs);
            linePaint.setColor(Color.parseColor("#FC6E51"));
            linePaint.setStrokeWidth(4);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(28);
        }

        public void setValues(float[] values, String unit) {
            this.values = values;
            this.unit = unit;
            invalidate();
        }

        public float[] getValues() {
            return values;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing to draw, and it also keeps values[0] from being read on an empty array.
            if (values.length == 0) {
                return;
            }
            float min = values[0];
            float max = values[0];
            for (float value : values) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
            // A margin on every side, so the end points and their labels stay inside the view.
            float pad = 48;
            float width = getWidth() - 2 * pad;
            float height = getHeight() - 2 * pad;
            float lastX = 0;
            float lastY = 0;
            for (int i = 0; i < values.length; i++) {
                // A single point is centred. Otherwise the points spread evenly: 5 values over a
                // width of 400 land at pad + 0, 100, 200, 300 and 400.
                float x = pad + (values.length == 1 ? width / 2 : width * i / (values.length - 1));
                // The highest value sits at the top. With min 20, max 30, value 25 and height 200,
                // y is pad + 100. Equal values sit mid-height, which also avoids dividing by zero.
                float y = pad + (max == min ? height / 2 : height * (max - values[i]) / (max - min));
                if (i > 0) {
                    canvas.drawLine(lastX, lastY, x, y, linePaint);
                }
                canvas.drawCircle(x, y, 6, linePaint);
                // The label sits above and a little left of its point.
                canvas.drawText(values[i] + unit, x - 24, y - 12, textPaint);
                lastX = x;
                lastY = y;
            }
        }
    }
}
