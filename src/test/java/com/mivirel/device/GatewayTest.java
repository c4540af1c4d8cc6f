package com.mivirel.device;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.mivirel.device.ui.mine.device.BindDeviceListActivity;
import com.mivirel.device.ui.mine.device.GatewayDetailActivity;
import com.mivirel.device.ui.mine.wifi.WifiSettingActivity;
import com.mivirel.device.utils.WifiConnectTask;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.server.GatewayDevice;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest extends DeviceTest {

    /**
     * The same MAC goes to the server record and to the simulated device, and both must agree for
     * the online push to reach GW1.
     */
    private static final String GW_MAC = "00:11:22:33:44:55";

    private Activity gatewayDetail() {
        Activity main = home();
        AppHost.click(main, R.id.tv_tab_mine);
        Activity list = AppHost.click(main, R.id.tv_gateways);
        // Exactly one gateway is expected, so child 0 of the grid is that gateway.
        assertEquals(Collections.singletonList("客厅网关"), tileNames(list));
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Activity detail = AppHost.settle(list);
        assertEquals(GatewayDetailActivity.class, detail.getClass());
        return detail;
    }

    @Test
    public void aGatewayIsRenamedThenDeletedAndItsPageCloses() {
        server.addGateway(ME, "GW1", GW_MAC, "客厅网关", true);
        Activity detail = gatewayDetail();
        AppHost.click(detail, R.id.ll_gateway_name);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("卧室网关");
        clickInDialog(detail, R.id.tv_sure);
        assertEquals("卧室网关", server.gateway("GW1").getString("gwName"));
        assertEquals("卧室网关", AppHost.text(detail, R.id.tv_name));

        // On the detail page tv_sure deletes straight away, with no confirm dialog.
        AppHost.click(detail, R.id.tv_sure);
        assertNull(server.gateway("GW1"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aGatewaysDevicesAreListedAndATileUnlocksAfterTheConfirm() {
        server.addGateway(ME, "GW1", GW_MAC, "客厅网关", true);
        server.addDevice(ME, "D1", "1203", "1203A", "大门").put("gwCode", "GW1");
        server.addDevice(ME, "D2", "1218", "1218A", "别处插座");
        Activity devices = AppHost.click(gatewayDetail(), R.id.ll_gateway_list);
        assertEquals(BindDeviceListActivity.class, devices.getClass());
        assertEquals(Collections.singletonList("大门"), tileNames(devices));
        SlideSwitch tileSwitch = (SlideSwitch) devices.findViewById(R.id.slide_switch);
        AppHost.click(devices, R.id.slide_switch);
        clickInDialog(devices, R.id.tv_sure);
        assertEquals("开锁成功", toast());
        assertTrue(tileSwitch.getState());
    }

    @Test
    public void aGatewayGetsTheWifiAndItsOnlinePushClosesTheConnectingDialog() throws Exception {
        // GW1 starts offline; once the device has received the Wi-Fi it is expected to read online
        // = 1.
        server.addGateway(ME, "GW1", GW_MAC, "客厅网关", false);
        GatewayDevice gateway = GatewayDevice.start(server, GW_MAC, 0);
        // The app sends its smart-config to whatever port the simulated device reports.
        UrlConfig.smartConfigPort = gateway.getPort();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WIFI_SERVICE);
        ScanResult home = new ScanResult();
        home.SSID = "HomeWiFi";
        home.capabilities = "[WPA2-PSK]";
        shadowOf(wifi).setScanResults(Collections.singletonList(home));
        // Scan results are set before Wi-Fi is enabled, so the first list already holds HomeWiFi.
        wifi.setWifiEnabled(true);
        try {
            Activity setting = AppHost.click(gatewayDetail(), R.id.ll_setting_wifi);
            assertEquals(WifiSettingActivity.class, setting.getClass());
            AppHost.click(setting, R.id.et_wifi);
            ListView wifis = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
            wifis.performItemClick(null, 0, 0);
            AppHost.click(setting, R.id.et_gateway);
            ListView gateways = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
            gateways.performItemClick(null, 0, 0);
            // A second gateway appears mid-flow. Reopening the Wi-Fi list and delivering a granted
            // location result must rebuild both lists to two entries. Item 0 must still be
            // HomeWiFi and GW1, because the SSID is checked on GW1's device.
            server.addGateway(ME, "GW2", "00:11:22:33:44:66", "卧室网关", false);
            AppHost.click(setting, R.id.et_wifi);
            ScanResult office = new ScanResult();
            office.SSID = "OfficeWiFi";
            office.capabilities = "[WPA2-PSK]";
            shadowOf(wifi).setScanResults(Arrays.asList(home, office));
            setting.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            assertEquals(2, wifis.getCount());
            wifis.performItemClick(null, 0, 0);
            AppHost.click(setting, R.id.et_gateway);
            assertEquals(2, gateways.getCount());
            gateways.performItemClick(null, 0, 0);
            AppHost.type(setting, R.id.et_wifi_password, "wifi-pass");
            AppHost.click(setting, R.id.tv_sure);
            // This settles the main looper repeatedly for up to 5000 ms of wall time, until the
            // device has received an SSID.
            long end = System.currentTimeMillis() + 5000;
            while (gateway.getSsid() == null && System.currentTimeMillis() < end) {
                AppHost.settle(setting);
            }
            // One more settle lets the online push that follows the SSID reach the screen.
            AppHost.settle(setting);
            assertEquals("HomeWiFi", gateway.getSsid());
            assertEquals("wifi-pass", gateway.getPassword());
            assertEquals(1, server.gateway("GW1").getIntValue("online"));
            assertEquals(setting.getString(R.string.set_wifi_success), toast());
            // After success, nothing may be left pending: the connecting dialog is closed, the
            // config task has stopped and the countdown timer holds no task.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(AccountTest.<WifiConnectTask>field(setting, "configTask").isRunning());
            assertNull(AccountTest.task(AccountTest.field(setting, "countdownTimer")));
        } finally {
            // Stopped even when an assertion fails, so the device does not outlive the test.
            gateway.stop();
        }
    }
}
