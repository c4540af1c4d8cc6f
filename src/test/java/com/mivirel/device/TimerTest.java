package com.mivirel.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivirel.device.ui.home.timing.TimeSelectActivity;
import com.mivirel.device.ui.home.timing.TimingAddActivity;
import com.mivirel.device.ui.home.timing.TimingListActivity;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerTest extends DeviceTest {

    /**
     * Opens the timing list from the P1 device's menu; saved() reads the server's timers under the
     * same P1 key.
     */
    private Activity timers() {
        Activity pir = openDevice("P1", "1209", "1209A", "走廊人感");
        Activity list = clickTextInDialog(openMenu(pir), pir.getString(R.string.push_setting));
        assertEquals(TimingListActivity.class, list.getClass());
        return list;
    }

    /** The timers the server keeps for the sensor. */
    private JSONArray saved() {
        try {
            // The server's timers field is private, so renaming it makes this throw
            // IllegalStateException.
            java.lang.reflect.Field field = server.getClass().getDeclaredField("timers");
            field.setAccessible(true);
            return ((java.util.Map<String, JSONArray>) field.get(server)).get("P1");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Picks hour and minute in the time picker the row opens. */
    private static void pickTime(Activity add, int rowId, int hour, int minute) {
        AppHost.click(add, rowId);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Pickers are gathered depth-first, so the first is taken as the hour and the second as
        // the minute; fewer than two throws.
        collect(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(hour);
        wheels.get(1).setValue(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(add);
    }

    private static void clickText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        // Clicks the first view whose text contains the given text, and throws when none matches.
        activity.getWindow().getDecorView().findViewsWithText((java.util.ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /** Picks the weekdays (1 Monday .. 7 Sunday) on the repeat screen and hands them back. */
    private static void pickDays(Activity add, int... days) {
        Activity select = AppHost.click(add, R.id.ll_repeat);
        assertEquals(TimeSelectActivity.class, select.getClass());
        ListView list = (ListView) select.findViewById(R.id.listView);
        for (int day : days) {
            // The row index is day - 1, and every row must be laid out as a child for getChildAt
            // to find it.
            list.performItemClick(list.getChildAt(day - 1), day - 1, day - 1);
        }
        clickText(select, select.getString(R.string.sure));
        // The result is handed back by hand, because Robolectric does not deliver it to the
        // opening activity.
        shadowOf(add).receiveResult(new android.content.Intent(add, TimeSelectActivity.class),
                shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        AppHost.settle(add);
    }

    @Test
    public void aTimerIsAddedWithItsTimesAndDaysAndTheListReloads() {
        Activity list = timers();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());
        Activity add = AppHost.click(list, R.id.tv_timing_add);
        assertEquals(TimingAddActivity.class, add.getClass());
        pickTime(add, R.id.ll_open_time, 8, 30);
        pickTime(add, R.id.ll_close_time, 18, 5);
        pickDays(add, 5, 1, 3);
        // Days clicked as 5, 1, 3 come out in weekday order, both here and in the saved week.
        assertEquals("周一 周三 周五", AppHost.text(add, R.id.tv_time));
        AppHost.click(add, R.id.tv_sure);
        assertTrue(add.isFinishing());
        JSONObject timer = saved().getJSONObject(0);
        // Times are saved with seconds, but the list shows only hours and minutes.
        assertEquals("08:30:00", timer.getString("startTime"));
        assertEquals("18:05:00", timer.getString("endTime"));
        assertEquals("[1,3,5]", timer.getString("week"));
        assertEquals("push", timer.getString("control"));
        // The list shows the new timer only after it settles.
        AppHost.settle(list);
        assertEquals(View.GONE, list.findViewById(R.id.ll_empty).getVisibility());
        assertEquals("08:30-18:05", AppHost.text(list, R.id.tv_time));
    }

    @Test
    public void aTimerNeedsAStartTimeAndAStartBeforeItsEnd() {
        Activity add = AppHost.click(timers(), R.id.tv_timing_add);
        AppHost.click(add, R.id.tv_sure);
        assertEquals(add.getString(R.string.please_select_start_time), toast());
        // The end time is picked first, so the later start time of 9:00 is refused against the
        // 8:00 end.
        pickTime(add, R.id.ll_close_time, 8, 0);
        pickTime(add, R.id.ll_open_time, 9, 0);
        assertEquals(add.getString(R.string.open_time_illeage), toast());
        // The refused start time is not kept.
        assertEquals(add.getString(R.string.no_setting), AppHost.text(add, R.id.tv_open_time));
    }

    @Test
    public void aTimerIsTurnedOffEditedAndDeleted() {
        Activity list = timers();
        Activity add = AppHost.click(list, R.id.tv_timing_add);
        pickTime(add, R.id.ll_open_time, 8, 30);
        pickTime(add, R.id.ll_close_time, 18, 5);
        AppHost.click(add, R.id.tv_sure);
        AppHost.settle(list);
        AppHost.click(list, R.id.slide_switch);
        // Turning the switch off saves status 0.
        assertEquals(0, saved().getJSONObject(0).getIntValue("status"));

        SwipeMenuListView rows = (SwipeMenuListView) list.findViewById(R.id.swipe_menu_list_view);
        SwipeMenuListView.MenuRow row = (SwipeMenuListView.MenuRow) rows.getChildAt(0);
        ((ViewGroup) row.getChildAt(0)).getChildAt(0).performClick();
        Activity edit = AppHost.settle(list);
        assertEquals(TimingAddActivity.class, edit.getClass());
        assertEquals("08:30", AppHost.text(edit, R.id.tv_open_time));
        pickTime(edit, R.id.ll_close_time, 20, 0);
        AppHost.click(edit, R.id.tv_sure);
        // Editing replaces the timer instead of adding a second one.
        assertEquals(1, saved().size());
        assertEquals("20:00:00", saved().getJSONObject(0).getString("endTime"));

        AppHost.settle(list);
        row = (SwipeMenuListView.MenuRow) rows.getChildAt(0);
        // The first menu button deletes the timer.
        row.getMenuView().getChildAt(0).performClick();
        AppHost.settle(list);
        assertEquals(0, saved().size());
        assertEquals(0, rows.getAdapter().getCount());
    }
}
