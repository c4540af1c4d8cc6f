package com.mivirel.device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.akexorcist.bluetotohspp.library.DeviceList;

import com.clj.fastble.data.ScanResult;
import com.inuker.bluetooth.library.BluetoothClient;
import com.mivirel.device.bluetooth.BluetoothHolder;
import com.mivirel.device.ui.home.blueTooth.BlueToothDetailActivity;
import com.mivirel.device.ui.home.blueTooth.BlueToothDeviceAddActivity;
import com.mivirel.device.ui.home.blueTooth.ble.BleBlueToothControllerActivity;
import com.mivirel.device.ui.home.blueTooth.ble.BleBlueToothDetailActivity;
import com.mivirel.device.ui.home.blueTooth.spp.BlueToothSppActivity;
import com.mivirel.device.utils.ByteHelper;
import com.mivirel.device.utils.HexUtil;
import com.mivirel.zhihuijia.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BluetoothTest extends DeviceTest {

    /**
     * The server files this lock under "B" plus the address without colons, "BC8FD19000001".
     */
    private static final String LOCK = "C8:FD:19:00:00:01";

    @Before
    public void radio() {
        // Runs before each test, so devices and writes registered in one test do not reach the
        // next.
        BluetoothClient.reset();
        // Location is granted by default; the prompt test denies it first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static BluetoothDevice device(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /** Home's add button, then the Bluetooth lock in the list of types. */
    private Activity scan() {
        Activity add = AppHost.click(home(), R.id.tv_add);
        RecyclerView types = (RecyclerView) add.findViewById(R.id.recycler_view);
        // A RecyclerView only has children for rows laid out. The list is scrolled to the end and
        // settled so the lock row exists before the loop looks.
        types.scrollToPosition(types.getAdapter().getItemCount() - 1);
        AppHost.settle(add);
        for (int i = 0; i < types.getChildCount(); i++) {
            View type = types.getChildAt(i);
            // Matches the label as shown, so a changed label in the type list fails this lookup.
            if ("蓝牙门锁".equals(((TextView) type.findViewById(R.id.tv_device_name)).getText().toString())) {
                type.performClick();
                return AppHost.settle(add);
            }
        }
        throw new AssertionError("no Bluetooth lock to add");
    }

    private Activity controller(Activity detail) {
        Activity controller = AppHost.click(detail, R.id.tv_now_to_use);
        assertEquals(BleBlueToothControllerActivity.class, controller.getClass());
        return controller;
    }

    private static void assertUnlocked(String mac) {
        List<byte[]> written = BluetoothClient.written(mac);
        // Exactly two writes, key bytes 0 then key bytes 1, in that order.
        assertEquals(2, written.size());
        assertArrayEquals(ByteHelper.getKeyBytes(0), written.get(0));
        assertArrayEquals(ByteHelper.getKeyBytes(1), written.get(1));
        assertEquals("发送成功", toast());
    }

    @Test
    public void aLockTheScanFindsIsConnectedRegisteredAndUnlockedByATap() {
        // The last argument says whether connecting to the device succeeds.
        BluetoothClient.nearby(device(LOCK, "蓝牙锁"), -60, new byte[]{2, 1, 6}, true);
        Activity scan = scan();
        assertEquals(BlueToothDeviceAddActivity.class, scan.getClass());
        ListView found = (ListView) scan.findViewById(R.id.autoload_listview);
        // A row reads as the name, a space, then the address.
        assertEquals(Arrays.asList("蓝牙锁 " + LOCK), SceneTest.rows(found));

        shadowOf(found).performItemClick(0);
        Activity detail = AppHost.settle(scan);
        assertEquals("连接成功", toast());
        assertEquals(BlueToothDetailActivity.class, detail.getClass());

        Activity controller = controller(detail);
        assertEquals("添加成功", toast());
        assertEquals(LOCK, server.device("B" + LOCK.replace(":", "")).getString("mac"));
        assertEquals("蓝牙锁", AppHost.text(controller, R.id.tv_action_title));

        AppHost.click(controller, R.id.tv_unlock);
        assertUnlocked(LOCK);
    }

    @Test
    public void aScanThatFindsNothingListsNoLock() {
        // No device is made nearby, so the scan lists nothing.
        Activity scan = scan();
        assertTrue(SceneTest.rows((ListView) scan.findViewById(R.id.autoload_listview)).isEmpty());
    }

    @Test
    public void aLockInReachWhenLocationIsGrantedAtThePromptIsListed() {
        // Denied before the scan screen opens, so it has to ask. The lock and the grant come only
        // afterwards, so a listed lock shows the scan ran after the grant.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity scan = scan();
        BluetoothClient.nearby(device(LOCK, "蓝牙锁"), -60, null, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, asked.requestedPermissions);
        // The test passes the grant to the screen's callback itself, as the system would after the
        // prompt.
        scan.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.settle(scan);
        assertEquals(Arrays.asList("蓝牙锁 " + LOCK), SceneTest.rows((ListView) scan.findViewById(R.id.autoload_listview)));
    }

    @Test
    public void aLockThatDoesNotConnectOpensNothing() {
        // False: the connection fails.
        BluetoothClient.nearby(device(LOCK, "蓝牙锁"), -60, null, false);
        Activity scan = scan();
        shadowOf((ListView) scan.findViewById(R.id.autoload_listview)).performItemClick(0);
        // Getting the same screen back means no new activity was started.
        assertEquals(scan, AppHost.settle(scan));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The BLE lock's detail screen, started as a host would, then its "use now". */
    private Activity bleController(BluetoothDevice lock) {
        Activity detail = AppHost.start(new Intent(home(), BleBlueToothDetailActivity.class)
                .putExtra(BleBlueToothDetailActivity.KEY_DATA, new ScanResult(lock, -60, null, 0)));
        return controller(detail);
    }

    @Test
    public void theBleDetailRegistersTheLockAndItsControllerConnectsOnTheTap() {
        BluetoothDevice lock = device(LOCK, "侧门锁");
        BluetoothClient.nearby(lock, -60, null, true);
        Activity controller = bleController(lock);
        assertEquals("添加成功", toast());
        // Registering the lock writes nothing; writes come only from the unlock tap.
        assertTrue(BluetoothClient.written(LOCK).isEmpty());

        AppHost.click(controller, R.id.tv_unlock);
        assertUnlocked(LOCK);
    }

    @Test
    public void aControllerWhoseLockIsOutOfReachWritesNothing() {
        BluetoothDevice lock = device(LOCK, "侧门锁");
        // This lock is never made nearby, so it is out of reach. The last toast is still the one
        // from registering.
        Activity controller = bleController(lock);
        AppHost.click(controller, R.id.tv_unlock);
        assertTrue(BluetoothClient.written(LOCK).isEmpty());
        assertEquals("添加成功", toast());
    }

    @Test
    public void theSerialScreenStartsItsServiceAndOpensTheDevicePicker() {
        BluetoothDevice paired = device("00:11:22:33:44:55", "串口模块");
        // Bonded devices are set before the serial screen opens so the picker can list this one.
        shadowOf(BluetoothAdapter.getDefaultAdapter())
                .setBondedDevices(new HashSet<>(Collections.singletonList(paired)));
        Activity spp = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), BlueToothSppActivity.class));
        Activity picker = AppHost.settle(spp);
        assertEquals(DeviceList.class, picker.getClass());
        // The picker's list is the first child of its content view.
        ListView devices = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // A picker row is the name, a newline, then the address.
        assertEquals("串口模块\n00:11:22:33:44:55", devices.getAdapter().getItem(0));
        assertTrue(BluetoothHolder.getBluetoothSPP().isServiceRunning());

        shadowOf(devices).performItemClick(0);
        // The test hands the picker's result code and intent back to the serial screen itself.
        shadowOf(spp).receiveResult(new Intent(spp, DeviceList.class), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertEquals("00:11:22:33:44:55", BluetoothHolder.getBluetoothSPP().getConnectedDeviceAddress());
    }

    @Test
    public void theByteHelpersEncodeAndParseExactTheBytes() {
        assertArrayEquals("门锁 A1".getBytes(StandardCharsets.UTF_8), ByteHelper.encodeUtf8("门锁 A1".toCharArray()));
        // Two hex digits per byte: "1AFF10" gives 0x1A, 0xFF, 0x10.
        assertArrayEquals(new byte[]{0x1A, (byte) 0xFF, 0x10}, HexUtil.hexToBytes("1AFF10"));
    }
}
