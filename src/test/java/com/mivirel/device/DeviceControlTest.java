package com.mivirel.device;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.mivirel.device.ui.home.air.AirConditionerActivity;
import com.mivirel.device.ui.home.ammeter.AmmeterActivity;
import com.mivirel.device.ui.home.curtains.MonorailSmartCurtainActivity;
import com.mivirel.device.ui.home.curtains.MotorIntelligentCurtainActivity;
import com.mivirel.device.ui.home.plug.PlugActivity;
import com.mivirel.device.ui.home.smartSwitch.IntelligentSwitchActivity;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceControlTest extends DeviceTest {

    @Test
    public void aTileOpensItsDevicePageAndATypeWithNoPageSaysComingSoon() {
        // Arguments: account, device code, type, model, name.
        server.addDevice(ME, "G1", "1218", "1218A", "客厅插座");
        server.addDevice(ME, "L1", "1210", "1210A", "漏水");
        Activity main = home();
        Activity plug = openTile(main, "客厅插座");
        assertEquals(PlugActivity.class, plug.getClass());
        assertEquals("客厅插座", AppHost.text(plug, R.id.tv_action_title));
        plug.finish();
        // Type 1210 has no page, so the tap starts nothing and settle returns Home.
        assertEquals(main, openTile(main, "漏水"));
        assertEquals(main.getString(R.string.expect), toast());
    }

    @Test
    public void thePlugSwitchesOnAfterTheConfirmAndAReloadAgrees() {
        Activity plug = openDevice("G1", "1218", "1218A", "客厅插座");
        assertEquals(plug.getString(R.string.plug_status_close), AppHost.text(plug, R.id.tv_status));
        AppHost.click(plug, R.id.img_switch);
        // The switch only opens a confirm dialog; the command is sent on its sure button.
        clickInDialog(plug, R.id.tv_sure);
        // Config values read back as strings: "1" on, "0" off.
        assertEquals("1", config("G1", "onoff"));
        assertEquals(plug.getString(R.string.plug_status_open), AppHost.text(plug, R.id.tv_status));
    }

    @Test
    public void anOnlineMeterThatIsOffIsSwitchedOnNotOff() {
        Activity meter = openDevice("A1", "1206", "1206A", "电表");
        assertEquals(AmmeterActivity.class, meter.getClass());
        AppHost.click(meter, R.id.img_switch);
        clickInDialog(meter, R.id.tv_sure);
        assertEquals("1", config("A1", "onoff"));
    }

    @Test
    public void aMeterWithoutAnOnoffValueIsSwitchedOnAndSaysSo() {
        // The seeded config loses its onoff value, so the page starts with none.
        server.addDevice(ME, "A1", "1206", "1206A", "电表").getJSONObject("config").remove("onoff");
        Activity meter = openTile(home(), "电表");
        AppHost.click(meter, R.id.img_switch);
        clickInDialog(meter, R.id.tv_sure);
        assertEquals("1", config("A1", "onoff"));
        assertEquals(meter.getString(R.string.ammeter_status_open), AppHost.text(meter, R.id.tv_status));
    }

    @Test
    public void anOfflineDeviceRefusesTheCommandAndThePageKeepsItsState() {
        server.addDevice(ME, "G1", "1218", "1218A", "客厅插座");
        // The server then refuses commands for this device.
        server.setOnline("G1", false);
        Activity plug = openTile(home(), "客厅插座");
        AppHost.click(plug, R.id.img_switch);
        clickInDialog(plug, R.id.tv_sure);
        assertEquals("设备离线", toast());
        assertEquals("0", config("G1", "onoff"));
        assertEquals(plug.getString(R.string.plug_status_close), AppHost.text(plug, R.id.tv_status));
    }

    @Test
    public void aWallSwitchGangTurnsOnAndOff() {
        Activity wall = openDevice("W1", "1212", "1229", "书房开关");
        assertEquals(IntelligentSwitchActivity.class, wall.getClass());
        AppHost.click(wall, R.id.tv_lamp_two);
        // One entry per gang. Tapping the second gang sets index 1, so [0,0,0] becomes [0,1,0].
        assertEquals("[0,1,0]", server.device("W1").getJSONObject("config").getString("onoffs"));
        assertEquals(wall.getString(R.string.status_open), AppHost.text(wall, R.id.tv_switch_two_status));
        AppHost.click(wall, R.id.tv_lamp_two);
        assertEquals("[0,0,0]", server.device("W1").getJSONObject("config").getString("onoffs"));
        assertEquals(wall.getString(R.string.status_close), AppHost.text(wall, R.id.tv_switch_two_status));
    }

    @Test
    public void theMonorailCurtainOpensPausesAndCloses() {
        Activity curtain = openDevice("C1", "1242", "1242M", "单轨窗帘");
        assertEquals(MonorailSmartCurtainActivity.class, curtain.getClass());
        AppHost.click(curtain, R.id.img_open_curtain);
        assertEquals("1", config("C1", "onoff"));
        assertTrue(curtain.findViewById(R.id.img_open_curtain).isSelected());
        AppHost.click(curtain, R.id.img_pause);
        // The curtain's onoff takes 1 to open, 2 to pause and 0 to close.
        assertEquals("2", config("C1", "onoff"));
        assertTrue(curtain.findViewById(R.id.img_pause).isSelected());
        AppHost.click(curtain, R.id.img_close_curtain);
        assertEquals("0", config("C1", "onoff"));
        assertTrue(curtain.findViewById(R.id.img_close_curtain).isSelected());
    }

    @Test
    public void theMotorCurtainAndItsGauzeScreenOpenEachOnTheirOwn() {
        server.addDevice(ME, "C2", "1242A", "1242B", "电机窗帘");
        Activity main = home();
        Activity curtain = openTile(main, "电机窗帘");
        assertEquals(MotorIntelligentCurtainActivity.class, curtain.getClass());
        AppHost.click(curtain, R.id.img_open_curtain);
        // Opening the curtain sets index 1, the gauze screen sets index 0: [0,1], then [1,1].
        assertEquals("[0,1]", server.device("C2").getJSONObject("config").getString("onoffs"));
        assertTrue(curtain.findViewById(R.id.img_open_curtain).isSelected());
        curtain.finish();
        // Home is settled after the page finishes, and the reopened page must show the state saved
        // on the server.
        Activity reopened = openTile(AppHost.settle(main), "电机窗帘");
        assertTrue(reopened.findViewById(R.id.img_open_curtain).isSelected());
        assertFalse(reopened.findViewById(R.id.img_open_screens).isSelected());
        AppHost.click(reopened, R.id.img_open_screens);
        assertEquals("[1,1]", server.device("C2").getJSONObject("config").getString("onoffs"));
        assertTrue(reopened.findViewById(R.id.img_open_screens).isSelected());
    }

    @Test
    public void theAirConditionerTakesPowerModeFanAndEndsAtTheTemperatureSet() {
        Activity air = openDevice("K1", "1236", "1236A", "空调");
        assertEquals(AirConditionerActivity.class, air.getClass());
        // Before power is on, this tap only shows the notice toast.
        AppHost.click(air, R.id.tv_desc);
        assertEquals(air.getString(R.string.air_open_notice), toast());
        AppHost.click(air, R.id.tv_reserve);
        assertEquals("1", config("K1", "onoff"));
        assertEquals(air.getString(R.string.close_switch), AppHost.text(air, R.id.tv_switch));
        AppHost.click(air, R.id.tv_lamp_two);
        assertEquals("4", config("K1", "mode"));
        assertTrue(air.findViewById(R.id.tv_lamp_two).isSelected());
        AppHost.click(air, R.id.ll_air_status_one);
        assertEquals("3", config("K1", "fan"));
        assertTrue(air.findViewById(R.id.tv_air_status_one_tv).isSelected());
        // Each tap adds one degree: 27, then 28.
        AppHost.click(air, R.id.tv_add);
        assertEquals("27", config("K1", "temp"));
        AppHost.click(air, R.id.tv_add);
        assertEquals("28", config("K1", "temp"));
        assertEquals("28°", AppHost.text(air, R.id.tv_temperature));
    }

    @Test
    public void theAirConditionerStepsFromItsLastTemperatureAfterAFanTapOrAPush() {
        Activity air = openDevice("K1", "1236", "1236A", "空调");
        AppHost.click(air, R.id.tv_reserve);
        // Clicked without settling. The page must still step from its own last temperature after
        // the fan tap.
        air.findViewById(R.id.tv_add).performClick();
        AppHost.click(air, R.id.ll_air_status_two);
        assertEquals("27", config("K1", "temp"));
        AppHost.click(air, R.id.tv_add);
        assertEquals("28", config("K1", "temp"));

        // The server's config is changed before the push, so the server agrees with the value
        // pushed.
        server.device("K1").getJSONObject("config").put("temp", 20);
        JSONObject push = new JSONObject().fluentPut("alert", 0).fluentPut("type", 9)
                .fluentPut("mac", server.device("K1").getString("mac")).fluentPut("devCode", "K1")
                .fluentPut("datas", new JSONArray().fluentAdd(new JSONObject().fluentPut("zone", "temp").fluentPut("value", "20")));
        // Sent to this app's client id; true means the push was delivered.
        assertTrue(server.push(App.clientId, push));
        AppHost.settle(air);
        assertEquals("20°", AppHost.text(air, R.id.tv_temperature));
        // Steps from the pushed 20, giving 21.
        AppHost.click(air, R.id.tv_add);
        assertEquals("21", config("K1", "temp"));
    }
}
