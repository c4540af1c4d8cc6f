package com.mivirel.device;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.mivirel.device.ui.home.timing.TimingListActivity;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceMenuTest extends DeviceTest {

    @Test
    public void theMenuRenamesAndRecoloursTheDevice() {
        Activity plug = openDevice("G1", "1218", "1218A", "客厅插座");
        // The menu is a dialog. openMenu returns the page, and the row is found in the latest
        // dialog.
        clickTextInDialog(openMenu(plug), plug.getString(R.string.change_name));
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("卧室插座");
        // The new name is typed into the dialog's field before the sure button is tapped.
        clickInDialog(plug, R.id.tv_sure);
        assertEquals("卧室插座", server.device("G1").getString("name"));
        assertEquals("卧室插座", AppHost.text(plug, R.id.tv_action_title));

        openMenu(plug);
        clickTextInDialog(plug, plug.getString(R.string.change_device_background_color));
        ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(1).performClick();
        AppHost.settle(plug);
        assertEquals("4FC1E9", config("G1", "color"));
        // Saved as six hex digits, "4FC1E9"; the background shows it opaque as 0xFF4FC1E9.
        assertEquals(0xFF4FC1E9, ((ColorDrawable) plug.findViewById(R.id.ll_back).getBackground()).getColor());
    }

    @Test
    public void anEmptyNameIsRefusedAndTheTitleStays() {
        Activity plug = openDevice("G1", "1218", "1218A", "客厅插座");
        clickTextInDialog(openMenu(plug), plug.getString(R.string.change_name));
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("");
        // The empty name is refused in the app: the server's name and the title stay.
        clickInDialog(plug, R.id.tv_sure);
        assertEquals("修改内容不能为空", toast());
        assertEquals("客厅插座", server.device("G1").getString("name"));
        assertEquals("客厅插座", AppHost.text(plug, R.id.tv_action_title));
    }

    @Test
    public void sharingGetsAShareCodeForWeChat() {
        Activity plug = openDevice("G1", "1218", "1218A", "客厅插座");
        clickTextInDialog(openMenu(plug), plug.getString(R.string.share_device));
        // Choosing share closes the menu dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.createShareCode("G1").length() > 0);
    }

    @Test
    public void deletingAfterTheConfirmClosesThePageAndHomeReloads() {
        server.addDevice(ME, "G1", "1218", "1218A", "客厅插座");
        server.addDevice(ME, "G2", "1218", "1218A", "厨房插座");
        Activity main = home();
        Activity plug = openTile(main, "客厅插座");
        clickTextInDialog(openMenu(plug), plug.getString(R.string.delete_device));
        clickInDialog(plug, R.id.tv_sure);
        assertNull(server.device("G1"));
        // The page finishes itself. Settling Home afterwards shows the reloaded list with one tile
        // left.
        assertTrue(plug.isFinishing());
        AppHost.settle(main);
        assertEquals(java.util.Collections.singletonList("厨房插座"), tileNames(main));
    }

    @Test
    public void onlyDoorAndMotionSensorsOfferThePushSchedule() {
        server.addDevice(ME, "G1", "1218", "1218A", "客厅插座");
        server.addDevice(ME, "P1", "1209", "1209A", "走廊人感");
        Activity main = home();
        Activity plug = openTile(main, "客厅插座");
        openMenu(plug);
        // A plug's menu has no push setting row.
        assertNull(find(plug.getString(R.string.push_setting)));
        plug.finish();
        Activity pir = openTile(main, "走廊人感");
        Activity timers = clickTextInDialog(openMenu(pir), pir.getString(R.string.push_setting));
        assertEquals(TimingListActivity.class, timers.getClass());
        assertEquals(pir.getString(R.string.title_timer_task_list), AppHost.text(timers, R.id.tv_action_title));
    }

    /**
     * Searches the whole view tree of the latest dialog; null when no view shows this text.
     */
    private static Object find(String text) {
        return findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Depth first, children in order, so the first match wins; text must match in full.
     */
    private static Object findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Object found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
