package com.mivirel.device;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mivirel.device.ui.home.dimmer.DimmerActivity;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DimmerTest extends DeviceTest {

    @Test
    public void theDimmerShowsWhatTheServerKeepsAndIsSwitchedOnDimmedAndColoured() {
        // The level is stored as the string "40", and the seek bar must open at progress 40.
        server.addDevice(ME, "D1", "1213", "1213A", "客厅灯").getJSONObject("config").put("level", "40");
        Activity lamp = openTile(home(), "客厅灯");
        assertEquals(DimmerActivity.class, lamp.getClass());
        SeekBar brightness = (SeekBar) lamp.findViewById(R.id.sb_brightness);
        assertEquals(40, brightness.getProgress());
        assertEquals(lamp.getString(R.string.dimmer_status_close), AppHost.text(lamp, R.id.tv_status));

        AppHost.click(lamp, R.id.img_switch);
        assertEquals("1", config("D1", "onoff"));
        assertEquals(lamp.getString(R.string.dimmer_status_open), AppHost.text(lamp, R.id.tv_status));

        brightness.setProgress(80);
        // setProgress does not call onStopTrackingTouch, so the stop is delivered by hand. Level
        // 80 is only expected on the server after it.
        shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
        AppHost.settle(lamp);
        assertEquals("80", config("D1", "level"));

        // This picks the second swatch of the first row, expected as 4FC1E9. The level must still
        // read 80 afterwards, so a colour change must not reset brightness.
        AppHost.click(lamp, R.id.ll_light_color);
        ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(1).performClick();
        AppHost.settle(lamp);
        assertEquals("4FC1E9", config("D1", "color"));
        assertEquals("80", config("D1", "level"));
    }

    @Test
    public void anOfflineDimmerRefusesAndKeepsItsState() {
        server.addDevice(ME, "D1", "1213", "1213A", "客厅灯");
        server.setOnline("D1", false);
        Activity lamp = openTile(home(), "客厅灯");
        AppHost.click(lamp, R.id.img_switch);
        // A refused switch must leave the status text at closed rather than flipping it first.
        assertEquals("设备离线", toast());
        assertEquals(lamp.getString(R.string.dimmer_status_close), AppHost.text(lamp, R.id.tv_status));
    }
}
