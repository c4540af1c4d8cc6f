package com.mivirel.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.mivirel.device.models.local.ColorModel;
import com.mivirel.device.ui.BaiduMapActivity;
import com.mivirel.device.ui.home.alone.BcUsbActivity;
import com.mivirel.device.ui.home.alone.SelectColorPageActivity;
import com.mivirel.device.ui.home.device.ConnectDeviceActivity;
import com.mivirel.device.ui.home.device.DeviceAddActivity;
import com.mivirel.device.ui.home.device.GatewayAddActivity;
import com.mivirel.device.ui.home.device.ZXINGActivity;
import com.mivirel.device.utils.ObjectJsonSerializer;
import com.mivirel.zhihuijia.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddingTest extends DeviceTest {

    @Before
    public void noPosition() {
        // Each test starts with no reported position.
        LocationClient.reset();
    }

    /** Home's "+" menu, and the screen its row opens. */
    private static Activity menuRow(Activity main, int row) {
        AppHost.click(main, R.id.tv_more);
        // The latest popup is the "+" menu; its content's children are the rows, in menu order.
        android.widget.PopupWindow menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) menu.getContentView()).getChildAt(row).performClick();
        return AppHost.settle(main);
    }

    /** Home's "+" menu, its scan row, and the scanner reading the text. */
    private static Activity scan(Activity main, String text) {
        Activity scanner = menuRow(main, 0);
        assertEquals(ZXINGActivity.class, scanner.getClass());
        CaptureFragment camera = (CaptureFragment) ((FragmentActivity) scanner).getSupportFragmentManager()
                .findFragmentById(R.id.rl_zx_view);
        // Hands the text to the scanner as if it were read from a code.
        camera.deliver(text);
        return AppHost.settle(scanner);
    }

    @Test
    public void aScannedGatewayCodeIsAddedWithTheAddressPickedOnTheMap() throws Exception {
        // The scan text is a MAC, a bar and a type code; type 0001 opens the gateway form.
        Activity form = scan(home(), "AA:BB:CC:DD:EE:01|0001");
        assertEquals(GatewayAddActivity.class, form.getClass());
        assertEquals("AA:BB:CC:DD:EE:01", AppHost.text(form, R.id.et_gateway_number));
        AppHost.type(form, R.id.et_gateway_name, "书房网关");

        Activity map = AppHost.click(form, R.id.tv_address);
        assertEquals(BaiduMapActivity.class, map.getClass());
        BDLocation here = new BDLocation();
        here.setLatitude(22.54);
        here.setLongitude(113.95);
        here.setAddr(new Address.Builder().province("广东省").city("深圳市").build());
        LocationClient.reportLocation(here);
        AppHost.settle(map);
        ((MapView) map.findViewById(R.id.bmapView)).getMap().tap(new LatLng(22.55, 113.96));
        // Waits up to 5 s for the tapped point's text, settling on each pass.
        long end = System.currentTimeMillis() + 5000;
        while (AppHost.text(map, R.id.tv_location).indexOf("22.55") < 0 && System.currentTimeMillis() < end) {
            AppHost.settle(map);
        }
        AppHost.click(map, R.id.tv_sure);
        assertEquals("北纬22.55 东经113.96附近", AppHost.text(form, R.id.et_gateway_address));
        // Read before closing, to check that the map's location client stops with the screen.
        LocationClient locating = AccountTest.field(map, "locationClient");
        AppHost.close(map);
        assertFalse(locating.isStarted());

        AppHost.click(form, R.id.tv_sure);
        // Gateway ids are G plus the MAC without colons: AA:BB:CC:DD:EE:01 gives GAABBCCDDEE01.
        assertEquals("书房网关", server.gateway("GAABBCCDDEE01").getString("gwName"));
        assertEquals("北纬22.55 东经113.96附近", server.gateway("GAABBCCDDEE01").getString("address"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void aTwoPartShareAllCodeIsRefusedNotACrash() {
        Activity main = home();
        // The code has only two parts, so the scanner refuses it with a toast and finishes.
        assertTrue(scan(main, "share_all_device_code|K1").isFinishing());
        assertEquals(main.getString(R.string.mac_illeage), toast());
    }

    @Test
    public void aDevicePairsThroughAGatewayAndItsJoiningOpensTheColourPage() {
        // One gateway owned by ME, so the picker list has a row to pick.
        server.addGateway(ME, "GW1", "AA:BB:CC:DD:EE:01", "客厅网关", true);
        Activity main = home();
        Activity form = scan(main, "11:22:33:44:55:66|1218");
        assertEquals(DeviceAddActivity.class, form.getClass());
        assertEquals("11:22:33:44:55:66", AppHost.text(form, R.id.et_device_number));
        AppHost.type(form, R.id.et_device_name, "阳台插座");
        AppHost.click(form, R.id.ll_select_gateway);
        ListView gateways = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Picks row 0 of the list dialog, the first gateway.
        gateways.performItemClick(null, 0, 0);
        AppHost.settle(form);
        Activity pairing = AppHost.click(form, R.id.tv_sure);
        assertNotNull(pairing);

        // Answers with the pending command id; the false case in openColourPageForNewPlug sends it
        // as a command report instead.
        server.joinDevice(lastCmdId(), true);
        Activity colour = AppHost.settle(pairing);
        assertEquals(SelectColorPageActivity.class, colour.getClass());
        RecyclerView colours = (RecyclerView) colour.findViewById(R.id.recycler_view);
        // Rows in order: 0 is FC6E51, 1 is 4FC1E9, 2 is A0D468, as the colours saved in these
        // tests show.
        colours.getChildAt(2).performClick();
        AppHost.settle(colour);
        AppHost.click(colour, R.id.tv_sure);
        // Device ids are D plus the MAC without colons: 11:22:33:44:55:66 gives D112233445566.
        assertEquals("A0D468", server.device("D112233445566").getJSONObject("config").getString("color"));
    }

    @Test
    public void aGatewayCommandReportWithTheSameIdAlsoOpensTheColourPage() {
        assertEquals(SelectColorPageActivity.class, openColourPageForNewPlug().getClass());
    }

    /** A plug scanned, paired through a gateway, and joined by a command report (type 8). */
    private Activity openColourPageForNewPlug() {
        server.addGateway(ME, "GW1", "AA:BB:CC:DD:EE:01", "客厅网关", true);
        Activity form = scan(home(), "11:22:33:44:55:77|1218");
        AppHost.type(form, R.id.et_device_name, "厨房插座");
        AppHost.click(form, R.id.ll_select_gateway);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        Activity pairing = AppHost.click(AppHost.settle(form), R.id.tv_sure);
        server.joinDevice(lastCmdId(), false);
        return AppHost.settle(pairing);
    }

    @Test
    public void aStandaloneLockAddedByHandIsBoundWithoutAGatewayColouredByItsMacAndOpensItsPage() {
        Activity main = home();
        // Menu row 1 opens the list of device types for adding by hand.
        RecyclerView types = (RecyclerView) menuRow(main, 1).findViewById(R.id.recycler_view);
        for (int i = 0; i < types.getChildCount(); i++) {
            // No break, so every row with this name is clicked.
            if ("单机门锁".equals(((TextView) types.getChildAt(i).findViewById(R.id.tv_device_name)).getText().toString())) {
                types.getChildAt(i).performClick();
            }
        }
        Activity form = AppHost.settle(main);
        assertEquals(DeviceAddActivity.class, form.getClass());
        assertEquals("单机门锁 1203S", AppHost.text(form, R.id.tv_device_type));
        // A standalone lock has no gateway to pick.
        assertEquals(View.GONE, form.findViewById(R.id.ll_select_gateway).getVisibility());
        AppHost.type(form, R.id.et_device_name, "侧门锁");
        AppHost.type(form, R.id.et_device_number, "AA:BB:CC:DD:EE:09");
        Activity colour = AppHost.click(form, R.id.tv_sure);
        // Bound under S plus the MAC, with the model taken from the type label.
        assertEquals("1203S", server.device("SAABBCCDDEE09").getString("devModel"));
        assertTrue(form.isFinishing());
        assertEquals(SelectColorPageActivity.class, colour.getClass());
        ((RecyclerView) colour.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        AppHost.settle(colour);
        AppHost.click(colour, R.id.tv_sure);
        assertEquals("4FC1E9", config("SAABBCCDDEE09", "color"));

        AppHost.settle(main);
        assertEquals(java.util.Collections.singletonList("侧门锁"), tileNames(main));
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recycler_view);
        View tile = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ll_item);
        // The stored hex colour with opaque alpha: 4FC1E9 becomes 0xFF4FC1E9.
        assertEquals(0xFF4FC1E9, ((ColorDrawable) tile.getBackground()).getColor());
        assertEquals(BcUsbActivity.class, openTile(main, "侧门锁").getClass());
    }

    @Test
    public void theColourPageSavesTheFirstColourWhenNoneIsTapped() {
        Activity colour = openColourPageForNewPlug();
        AppHost.click(colour, R.id.tv_sure);
        assertTrue(colour.isFinishing());
        assertEquals("FC6E51", config("D112233445577", "color"));
    }

    @Test
    public void coloursAreWrittenAsValidJson() {
        // Quote, backslash and newline must come out escaped; a null name is left out of the JSON.
        ColorModel quoted = new ColorModel(7, "他说\"好\"\\\n");
        quoted.setSelect(true);
        assertEquals("[{\"color\":7,\"name\":\"他说\\\"好\\\"\\\\\\n\",\"select\":true},{\"color\":8,\"select\":false}]",
                ObjectJsonSerializer.toJson(java.util.Arrays.asList(quoted, new ColorModel(8, null))));
    }

    @Test
    public void theGatewaySettingGuideLeadsToThePairingPage() {
        Activity form = scan(home(), "11:22:33:44:55:66|1218");
        AppHost.click(form, R.id.tv_button);
        // The guide is reached through a dialog opened by tv_button.
        Activity guide = clickInDialog(form, R.id.tv_sure);
        assertEquals(com.mivirel.device.ui.home.device.GatewaySettingActivity.class, guide.getClass());
        AppHost.click(guide, R.id.tv_next);
        // Pressing next without a selected plug is refused with a toast.
        assertEquals(guide.getString(R.string.null_select_plug), toast());
        AppHost.click(guide, R.id.ll_select);
        Activity pairing = AppHost.click(guide, R.id.tv_next);
        assertEquals(com.mivirel.device.ui.WebViewForAnimationActivity.class, pairing.getClass());

        // Started with no extras, so the page has no model; finishing loading must still hide the
        // progress bar.
        Activity withoutModel = AppHost.start(new Intent(pairing, com.mivirel.device.ui.WebViewForAnimationActivity.class));
        WebView page = (WebView) withoutModel.findViewById(R.id.webview);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, withoutModel.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void theAddFormsStopLocatingAtTheFirstAddressAndWhenTheyClose() throws Exception {
        Activity main = home();
        // Two forms are open at once; one location report fills both addresses.
        Activity gatewayForm = scan(main, "AA:BB:CC:DD:EE:01|0001");
        Activity deviceForm = scan(main, "11:22:33:44:55:66|1218");
        BDLocation here = new BDLocation();
        here.setAddr(new Address.Builder().province("广东省").city("深圳市").address("深圳市南山区科技园").build());
        LocationClient.reportLocation(here);
        AppHost.settle(main);
        assertEquals("深圳市南山区科技园", AppHost.text(gatewayForm, R.id.et_gateway_address));
        assertEquals("深圳市南山区科技园", AppHost.text(deviceForm, R.id.et_device_address));
        // Both forms stop locating after their first address.
        assertEquals(0, locatingClients());

        LocationClient.reset();
        scan(main, "AA:BB:CC:DD:EE:02|0001");
        scan(main, "11:22:33:44:55:67|1218");
        // Closed before any position arrives; the late report must find no client still running.
        AppHost.closeAll();
        LocationClient.reportLocation(here);
        assertEquals(0, locatingClients());
    }

    /** How many location clients run (the stand-in keeps the started ones in STARTED). */
    static int locatingClients() throws ReflectiveOperationException {
        Field started = LocationClient.class.getDeclaredField("STARTED");
        started.setAccessible(true);
        return ((List<?>) started.get(null)).size();
    }

    private String lastCmdId() {
        // The id a join report has to carry to move the pairing screen on.
        return App.pendingCmdId;
    }
}
