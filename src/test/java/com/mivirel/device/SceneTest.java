package com.mivirel.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivirel.device.ui.scene.DeviceConditionSelectActivity;
import com.mivirel.device.ui.scene.DevicesSelectActivity;
import com.mivirel.device.ui.scene.LinkageAddActivity;
import com.mivirel.device.ui.scene.LinkageListFragment;
import com.mivirel.device.ui.scene.SceneAddActivity;
import com.mivirel.device.ui.scene.SceneFragment;
import com.mivirel.device.ui.scene.SceneListFragment;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SceneTest extends DeviceTest {

    /** The names in the list's rows, footer left out. */
    static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Footer rows are left out. Each row is built through getView with no recycled view, so
        // rows off screen are read too.
        for (int i = 0; i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            // Every row layout must hold a TextView with id tv_name.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static View viewOf(Activity main, Class<? extends Fragment> type) {
        // The first fragment of the type is used. When none exists, the AssertionError names the
        // missing type.
        for (Fragment fragment : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static ListView listOf(Activity main, Class<? extends Fragment> type) {
        return (ListView) viewOf(main, type).findViewById(R.id.autoload_listview);
    }

    private static String title(Activity main) {
        return ((TextView) viewOf(main, SceneFragment.class).findViewById(R.id.tv_action_title)).getText().toString();
    }

    @Test
    public void theSceneTabShowsScenesAndLinkagesAndEveryTapThereIsComingSoon() {
        Activity main = home();
        AppHost.click(main, R.id.tv_tab_scene);
        // The scene list and the linkage list show the same four fixed names.
        List<String> fixed = Arrays.asList("回家", "离家", "起床", "休息");
        ListView scenes = listOf(main, SceneListFragment.class);
        assertTrue(scenes.isShown());
        assertEquals(fixed, rows(scenes));
        assertEquals(main.getString(R.string.scene), title(main));

        // Tapping a scene opens nothing and only toasts the coming-soon text.
        shadowOf(scenes).performItemClick(0);
        assertEquals(main.getString(R.string.expect), toast());

        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        AppHost.settle(main);
        ListView linkages = listOf(main, LinkageListFragment.class);
        assertTrue(linkages.isShown());
        assertFalse(scenes.isShown());
        assertEquals(fixed, rows(linkages));
        assertEquals(main.getString(R.string.linkage), title(main));

        // Clears earlier toasts so the check below sees the button's toast, not the one from the
        // row tap.
        ShadowToast.reset();
        AppHost.click(main, R.id.tv_button);
        assertEquals(main.getString(R.string.expect), toast());
        // The button opens no screen, so settling still leaves the main activity on top.
        assertEquals(main, AppHost.settle(main));
    }

    @Test
    public void aLinkageTriggerIsPickedFromTheDevicesAndTheChosenDevicesConditions() {
        server.addDevice(ME, "M1", "1208", "1208A", "大门门磁");
        server.addDevice(ME, "S1", "1212", "1212A", "书房开关");
        Activity main = home();
        Activity sceneAdd = AppHost.settle(AppHost.start(new Intent(main, SceneAddActivity.class)));
        Activity linkageAdd = AppHost.click(sceneAdd, R.id.tv_add);
        assertEquals(LinkageAddActivity.class, linkageAdd.getClass());

        Activity devices = AppHost.click(linkageAdd, R.id.ll_add);
        assertEquals(DevicesSelectActivity.class, devices.getClass());
        ListView deviceList = (ListView) devices.findViewById(R.id.autoload_listview);
        // Devices are listed in the order they were added.
        assertEquals(Arrays.asList("大门门磁", "书房开关"), rows(deviceList));

        shadowOf(deviceList).performItemClick(0);
        Activity conditions = AppHost.settle(devices);
        assertEquals(DeviceConditionSelectActivity.class, conditions.getClass());
        ListView conditionList = (ListView) conditions.findViewById(R.id.listView);
        assertEquals(Arrays.asList("门窗打开", "门窗关闭"), rows(conditionList));
    }

    @Test
    public void aDeviceWithoutAModelHasNoConditionsAndTheServerSaysWhy() {
        // An empty model makes the server refuse the condition request. The toast carries its
        // message, and the list stays empty.
        server.addDevice(ME, "S2", "1212", "", "新开关");
        Activity main = home();
        Activity linkageAdd = AppHost.click(AppHost.start(new Intent(main, SceneAddActivity.class)), R.id.tv_add);
        Activity devices = AppHost.click(linkageAdd, R.id.ll_add_task);
        ListView deviceList = (ListView) devices.findViewById(R.id.autoload_listview);
        shadowOf(deviceList).performItemClick(0);
        Activity conditions = AppHost.settle(devices);
        assertEquals("设备型号不存在", toast());
        assertTrue(rows((ListView) conditions.findViewById(R.id.listView)).isEmpty());
    }
}
