package com.mivirel.device;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.mivirel.device.base.util.bus.RxBus;
import com.mivirel.device.message.DeviceChangedEvent;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.home.device.DeviceTypeAddActivity;
import com.mivirel.device.ui.home.device.ZXINGActivity;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.zhihuijia.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends CloudTest {

    private static final String ME = "13800000001";
    private static final String FRIEND = "13800000002";

    @Before
    public void accounts() {
        // Reset before each test, so a location reported by one test does not carry into the next.
        // The weather test reports one before logging in.
        LocationClient.reset();
        server.addAccount(ME, "secret1");
        server.addAccount(FRIEND, "secret1");
    }

    private Activity home() {
        Activity main = logIn(openLogin(), ME, "secret1");
        assertEquals(MainActivity.class, main.getClass());
        return main;
    }

    /** The names on the device tiles, in grid order. */
    private static List<String> tiles(Activity main) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view);
        List<String> names = new ArrayList<>();
        // Only the grid's current children are read, so this sees laid-out tiles only. Children
        // without tv_name are skipped.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = (TextView) grid.getChildAt(i).findViewById(R.id.tv_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static View tile(Activity main, String name) {
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tv = (TextView) grid.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && name.equals(tv.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        // The message lists the tiles that were found, to show what the grid held instead.
        throw new AssertionError("no tile " + name + " in " + tiles(main));
    }

    private static void clickInDialog(Activity main, int id) {
        // Only the most recently shown dialog is searched.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHost.settle(main);
    }

    private static void pullToRefresh(Activity main) {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh);
        try {
            // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
            // field is read. If the support library renames it, this ends in
            // IllegalStateException.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // The spinner is set first, so the assertion below proves the screen turns it off
            // after reloading.
            refresh.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AppHost.settle(main);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void theGridShowsOwnThenSharedDevicesAndReloadsOnRefreshAndOnTheBus() {
        server.addDevice(ME, "D1", "1203", "1203A", "大门");
        server.addDevice(FRIEND, "D2", "1218", "1218A", "客厅插座");
        server.shareDevice("D2", ME);

        Activity main = home();
        // Own devices come first, then shared ones. After the refresh, D3 must sit between D1 and
        // the shared D2.
        assertEquals(Arrays.asList("大门", "客厅插座"), tiles(main));
        // A dialog was shown while loading, and it must be closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, main.findViewById(R.id.ll_add_device).getVisibility());
        assertEquals(main.getString(R.string.home), AppHost.text(main, R.id.tv_action_title));

        server.addDevice(ME, "D3", "1212", "1212A", "书房开关");
        pullToRefresh(main);
        assertEquals(Arrays.asList("大门", "书房开关", "客厅插座"), tiles(main));

        server.addDevice(ME, "D4", "1218", "1218A", "厨房插座");
        // The bus event alone must reload the grid, without a pull.
        RxBus.getDefault().post(new DeviceChangedEvent());
        AppHost.settle(main);
        assertEquals(4, tiles(main).size());
    }

    @Test
    public void anAccountWithNoDevicesShowsTheEmptyView() {
        Activity main = home();
        assertTrue(tiles(main).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_add_device).getVisibility());
    }

    @Test
    public void theMainScreenSwitchesToTheSceneTab() {
        Activity main = home();
        AppHost.click(main, R.id.tv_tab_scene);
        assertTrue(main.findViewById(R.id.tab_layout).isShown());
        assertFalse(main.findViewById(R.id.recycler_view).isShown());
        AppHost.click(main, R.id.tv_tab_home);
        assertTrue(main.findViewById(R.id.recycler_view).isShown());
    }

    @Test
    public void theWeatherIsForTheCityTheLocationServiceReports() throws Exception {
        BDLocation location = new BDLocation();
        location.setAddr(new Address.Builder().province("广东省").city("深圳市").build());
        LocationClient.reportLocation(location);

        Activity main = home();
        assertEquals("深圳市 >", AppHost.text(main, R.id.tv_location));
        // No location client may still be running once the city has been shown.
        assertEquals(0, AddingTest.locatingClients());
        // The expected weather is derived from the city's hash. High runs from 12 to 31, and low
        // is 4 to 10 below it. floorMod keeps both non-negative for a negative hash. If h were 45:
        // high = 12 + 5 = 17, h / 20 = 2, low = 17 - 4 - 2 = 11, giving "11 ~ 17℃".
        int h = "深圳市".hashCode();
        int high = 12 + Math.floorMod(h, 20);
        int low = high - 4 - Math.floorMod(h / 20, 7);
        assertEquals(low + " ~ " + high + "\u2103", AppHost.text(main, R.id.tv_temperature));
        assertTrue(Arrays.asList("晴", "多云").contains(AppHost.text(main, R.id.tv_weather)));
    }

    @Test
    public void aTileSwitchSendsTheCommandAfterTheConfirmAndFollowsTheAnswer() {
        server.addDevice(ME, "D1", "1203", "1203A", "大门");
        // online 0 makes the server refuse D2's command.
        server.addDevice(ME, "D2", "1203", "1203A", "后门").put("online", 0);
        Activity main = home();

        SlideSwitch front = switchAndConfirm(main, "大门");
        assertTrue(front.getState());
        assertEquals("开锁成功", toast());
        assertEquals(main.getString(R.string.loading), AppHost.text(main, R.id.tv_location));

        SlideSwitch back = switchAndConfirm(main, "后门");
        // A refused command turns the switch back off.
        assertFalse(back.getState());
        assertEquals("设备离线", toast());
    }

    /** A tap on the tile's switch, then the confirm dialog's OK. */
    private static SlideSwitch switchAndConfirm(Activity main, String name) {
        SlideSwitch slideSwitch = (SlideSwitch) tile(main, name).findViewById(R.id.slide_switch);
        slideSwitch.performClick();
        AppHost.settle(main);
        clickInDialog(main, R.id.tv_sure);
        return slideSwitch;
    }

    @Test
    public void aTileWithoutModelGetsTheModelPickedFromTheList() {
        server.addDevice(ME, "D1", "1212", "", "新开关");
        server.addDevice(ME, "D2", "1218", "", "新插座");
        server.addDevice(FRIEND, "D3", "1212", "", "朋友的开关");
        server.shareDevice("D3", ME);
        Activity main = home();

        tile(main, "新开关").performClick();
        AppHost.settle(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before any model is picked must only toast notice_select_type and keep the
        // dialog open.
        clickInDialog(main, R.id.tv_sure);
        assertEquals(main.getString(R.string.notice_select_type), toast());

        ListView models = (ListView) dialog.findViewById(R.id.list_view);
        // Type 1212 offers two models; row 1 is expected to save 1212B.
        assertEquals(2, models.getAdapter().getCount());
        shadowOf(models).performItemClick(1);
        clickInDialog(main, R.id.tv_sure);

        assertFalse(dialog.isShowing());
        assertEquals("1212B", server.deviceModel("D1"));

        tile(main, "新插座").performClick();
        AppHost.settle(main);
        clickInDialog(main, R.id.tv_sure);
        assertEquals(main.getString(R.string.notice_select_type), toast());
        // This reuses the list from the first dialog, so the screen must reuse one picker dialog
        // for every tile.
        shadowOf(models).performItemClick(0);
        clickInDialog(main, R.id.tv_sure);
        assertEquals("1218A", server.deviceModel("D2"));

        tile(main, "朋友的开关").performClick();
        AppHost.settle(main);
        shadowOf(models).performItemClick(0);
        clickInDialog(main, R.id.tv_sure);
        // D3 belongs to FRIEND, so the server refuses ME's model change.
        assertEquals("设备不存在", toast());
    }

    @Test
    public void aSharedDeviceIsAddedByItsShareCode() {
        server.addDevice(FRIEND, "D9", "1218", "1218A", "朋友的插座");
        String code = server.createShareCode("D9");
        Activity main = home();

        enterShareCode(main, "");
        assertEquals(main.getString(R.string.share_code_null), toast());
        ShadowDialog.getLatestDialog().dismiss();

        // This chooses a code that is certain to differ from the real one.
        enterShareCode(main, "00000000".equals(code) ? "11111111" : "00000000");
        assertEquals("分享码无效", toast());
        assertTrue(tiles(main).isEmpty());

        enterShareCode(main, code);
        assertEquals("添加成功", toast());
        assertEquals(Arrays.asList("朋友的插座"), tiles(main));
    }

    @Test
    public void thePlusMenuOpensTheScannerWhoseShareCodeAddsTheDeviceAndTheManualAddList() {
        server.addDevice(FRIEND, "D9", "1218", "1218A", "朋友的插座");
        String code = server.createShareCode("D9");
        Activity main = home();

        // The scanner must finish itself once it has handled the code.
        assertTrue(scan(main, "share_device_code|" + code).isFinishing());
        assertEquals(Arrays.asList("朋友的插座"), tiles(main));

        Activity add = openMenuRow(main, 1);
        assertEquals(DeviceTypeAddActivity.class, add.getClass());
        RecyclerView types = (RecyclerView) add.findViewById(R.id.recycler_view);
        // Fourteen device types are listed, with the gateway first.
        assertEquals(14, types.getAdapter().getItemCount());
        assertEquals(add.getString(R.string.gateway),
                ((TextView) types.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());
    }

    @Test
    public void aScannedShareAllPairAddsAllOfAFriendsDevicesAndAMadeUpPairIsRefused() {
        server.addDevice(FRIEND, "D8", "1212", "1212A", "朋友的开关");
        server.addDevice(FRIEND, "D9", "1218", "1218A", "朋友的插座");
        String keys = server.createShareAllKeys(FRIEND);
        Activity main = home();

        scan(main, "share_all_device_code|made|up");
        assertEquals("分享码无效", toast());
        assertTrue(tiles(main).isEmpty());

        scan(main, "share_all_device_code|" + keys);
        assertEquals("添加成功", toast());
        assertEquals(Arrays.asList("朋友的开关", "朋友的插座"), tiles(main));
    }

    /** "+", then the scan row, and the scanner reading the text; returns the scanner. */
    private static Activity scan(Activity main, String text) {
        Activity scanner = openMenuRow(main, 0);
        // The text is handed to the capture fragment as if the camera had read it.
        assertEquals(ZXINGActivity.class, scanner.getClass());
        ((CaptureFragment) ((FragmentActivity) scanner).getSupportFragmentManager().findFragmentById(R.id.rl_zx_view))
                .deliver(text);
        AppHost.settle(main);
        return scanner;
    }

    private static Activity openMenuRow(Activity main, int row) {
        AppHost.click(main, R.id.tv_more);
        // Menu rows: 0 opens the scanner, 1 the manual add list, 2 the share code dialog.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(row).performClick();
        return AppHost.settle(main);
    }

    /** "+", then the menu's third row, then the code typed into the dialog and confirmed. */
    private static void enterShareCode(Activity main, String code) {
        openMenuRow(main, 2);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(code);
        clickInDialog(main, R.id.tv_sure);
    }
}
