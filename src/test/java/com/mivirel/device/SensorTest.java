package com.mivirel.device;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.ui.home.temperature.TemperatureChartActivity;
import com.mivirel.device.ui.home.temperature.TemperatureChartFragment;
import com.mivirel.device.ui.home.temperature.TemperatureDetailActivity;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SensorTest extends DeviceTest {

    /**
     * Seconds, fixed once when the class loads. Every record time is an offset from it.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    /** The rows of the history list, the loading footer left out. */
    private static int rows(Activity page) {
        ListView list = (ListView) page.findViewById(R.id.autoload_listview);
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void theMotionHistoryLoadsByPagesAndAPushedReadingShowsAtOnce() {
        server.addDevice(ME, "P1", "1209", "1209A", "走廊人感");
        // 25 readings one minute apart, from 60 minutes ago to 36 minutes ago, alternating 1 and
        // 0. The last one (i = 24) is 1, which the status text reflects.
        for (int i = 0; i < 25; i++) {
            server.addRecord("P1", NOW - 3600 + i * 60, new JSONObject().fluentPut("onoff", i % 2 == 0 ? 1 : 0));
        }
        Activity page = openTile(home(), "走廊人感");
        assertEquals(page.getString(R.string.have_people), AppHost.text(page, R.id.tv_leakage));
        // The first page holds 20 of the 25 readings. Scrolling to the end loads the other 5.
        assertEquals(20, rows(page));
        ListView list = (ListView) page.findViewById(R.id.autoload_listview);
        scrollToEnd(list);
        AppHost.settle(page);
        assertEquals(25, rows(page));

        String clientId = App.clientId;
        JSONObject push = new JSONObject().fluentPut("alert", 0).fluentPut("type", 9)
                .fluentPut("mac", server.device("P1").getString("mac")).fluentPut("devCode", "P1")
                .fluentPut("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .fluentPut("datas", new JSONArray().fluentAdd(new JSONObject().fluentPut("zone", "pir").fluentPut("value", "1")));
        assertEquals(true, server.push(clientId, push));
        AppHost.settle(page);
        // The pushed reading adds a row at once, without a refresh, and it becomes the first row.
        assertEquals(26, rows(page));
        assertEquals(page.getString(R.string.moved), ((android.widget.TextView) list.getChildAt(0)
                .findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void theTemperatureSensorShowsItsComfortDetailAndItsCharts() {
        server.addDevice(ME, "T1", "1211", "1211A", "卧室温湿度");
        // Readings from three days, one hour and one minute ago. The newest (30, 85) drives the
        // page header.
        server.addRecord("T1", NOW - 3 * 24 * 3600, new JSONObject().fluentPut("T", "20").fluentPut("H", "50"));
        server.addRecord("T1", NOW - 3600, new JSONObject().fluentPut("T", "24").fluentPut("H", "60"));
        server.addRecord("T1", NOW - 60, new JSONObject().fluentPut("T", "30").fluentPut("H", "85"));
        Activity page = openTile(home(), "卧室温湿度");
        assertEquals("30℃", AppHost.text(page, R.id.tv_tem));
        // The status text is the damp text, then the hot text, then " ＞".
        assertEquals(page.getString(R.string.damp) + page.getString(R.string.hot) + " ＞", AppHost.text(page, R.id.tv_tem_status));

        Activity detail = AppHost.click(page, R.id.tv_tem_status);
        assertEquals(TemperatureDetailActivity.class, detail.getClass());
        assertEquals("30℃  " + page.getString(R.string.hot), AppHost.text(detail, R.id.tv_tem));
        assertEquals("85%  " + page.getString(R.string.damp), AppHost.text(detail, R.id.tv_humidity));
        detail.finish();

        Activity charts = AppHost.click(page, R.id.ll_temperature_more);
        assertEquals(TemperatureChartActivity.class, charts.getClass());
        ViewPager pager = (ViewPager) charts.findViewById(R.id.vp_content);
        assertEquals(3, pager.getAdapter().getCount());
        // Chart page 0 holds the two newer readings, and page 1 holds all three.
        assertArrayEquals(new float[]{24, 30}, chart(charts, 0), 0);
        pager.setCurrentItem(1);
        AppHost.settle(charts);
        assertArrayEquals(new float[]{20, 24, 30}, chart(charts, 1), 0);
    }

    /** What the list hears when the user scrolls to its last row. */
    private static void scrollToEnd(ListView list) {
        try {
            // Reads the list's private scroll listener field. A missing field becomes an
            // IllegalStateException.
            java.lang.reflect.Field field = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
            field.setAccessible(true);
            ((android.widget.AbsListView.OnScrollListener) field.get(list)).onScroll(list, 0, list.getCount(), list.getCount());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static float[] chart(Activity charts, int page) {
        // Assumes fragment index matches page index.
        Fragment fragment = ((FragmentActivity) charts).getSupportFragmentManager().getFragments().get(page);
        return ((TemperatureChartFragment.ChartView) fragment.getView().findViewById(R.id.chart_view)).getValues();
    }
}
