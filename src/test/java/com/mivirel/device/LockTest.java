package com.mivirel.device;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.mivirel.device.ui.home.alone.BcUsbActivity;
import com.mivirel.device.ui.home.zigbee.PasswordAddActivity;
import com.mivirel.device.ui.home.zigbee.PasswordDetailActivity;
import com.mivirel.device.ui.home.zigbee.ZigbeeLockActivity;
import com.mivirel.device.widget.SlideSwitch;
import com.mivirel.server.CloudServer;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The zigbee lock page and its passwords, and the 1203S lock and its temporary passwords, each from
 * the lock's tile on Home.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest extends DeviceTest {

    /**
     * Creates Z1 with the given type and model 1203A and opens its page. The type chooses the
     * page's variant: 1203 plain, 1203C tabbed, 1224 with dynamic passwords.
     */
    private Activity lock(String devType) {
        return openDevice("Z1", devType, "1203A", "大门");
    }

    /** The password list of the lock page's tab at index. */
    private static SwipeMenuListView list(Activity lock, int tab) {
        ViewPager pager = (ViewPager) lock.findViewById(R.id.vp_content);
        // getView is non-null only for a fragment that has been created, so this relies on getItem
        // returning the page's live fragment.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return (SwipeMenuListView) page.findViewById(R.id.swipe_menu_list_view);
    }

    private static View row(Activity lock, int position) {
        // Each list child is a MenuRow; two levels down is the row's own item view, below the
        // swipe menu wrapper.
        SwipeMenuListView.MenuRow row = (SwipeMenuListView.MenuRow) list(lock, 0).getChildAt(position);
        return ((ViewGroup) row.getChildAt(0)).getChildAt(0);
    }

    /**
     * Clicks the positive button of the newest AlertDialog, then lets the screen handle it.
     */
    private static void confirmAlert(Activity activity) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(activity);
    }

    /** Picks the option at index in the picker the row opens. */
    private static void pickOption(Activity activity, int rowId, int index) {
        AppHost.click(activity, rowId);
        // Only the first NumberPicker in the dialog is set.
        find(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class).setValue(index);
        confirmAlert(activity);
    }

    /** Picks a moment in the date-time picker the row opens. */
    private static void pickTime(Activity activity, int rowId, Calendar at) {
        AppHost.click(activity, rowId);
        View content = ShadowAlertDialog.getLatestDialog().getWindow().getDecorView();
        // DatePicker takes a zero-based month, as Calendar returns it. setCurrentHour takes the
        // 24-hour value.
        find(content, DatePicker.class).updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        find(content, TimePicker.class).setCurrentHour(at.get(Calendar.HOUR_OF_DAY));
        find(content, TimePicker.class).setCurrentMinute(at.get(Calendar.MINUTE));
        confirmAlert(activity);
    }

    /**
     * Depth-first search: the view itself is checked first, then its children in order. Returns
     * the first match, or null if there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Calendar day(int year, int month, int day, int hour) {
        Calendar at = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so getTimeInMillis() / 1000 equals the seconds
        // the server stores. The month is 1-based here: day(y, 1, 2, 8) is the 2nd of January at
        // 08:00:00.000, local time.
        at.clear();
        at.set(year, month - 1, day, hour, 0);
        return at;
    }

    /** Types into the input dialog that the row opens and confirms it. */
    private static void edit(Activity activity, int rowId, String text) {
        AppHost.click(activity, rowId);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(text);
        clickInDialog(activity, R.id.tv_sure);
    }

    /**
     * The unlock's answer was shown; an unlock also tells every open record list to reload, and
     * those may toast after it.
     */
    private static void assertShown(String text) {
        assertTrue(ShadowToast.showedToast(text));
    }

    @Test
    public void theLockPageShowsItsNameColourAndStateAndUnlocksAfterTheConfirm() {
        Activity lock = lock("1203");
        assertEquals(ZigbeeLockActivity.class, lock.getClass());
        assertEquals("大门", AppHost.text(lock, R.id.tv_action_title));
        assertEquals(0xFF4CAF50, ((ColorDrawable) lock.findViewById(R.id.ll_back).getBackground()).getColor());
        assertEquals(lock.getString(R.string.online), AppHost.text(lock, R.id.tv_status));
        AppHost.click(lock, R.id.tv_unlock);
        assertEquals(lock.getString(R.string.sure_open_lock),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        clickInDialog(lock, R.id.tv_sure);
        assertShown("开锁成功");
    }

    @Test
    public void anOfflineLockShowsOfflineAndRefusesTheUnlock() {
        server.addDevice(ME, "Z1", "1203", "1203A", "大门");
        server.setOnline("Z1", false);
        Activity lock = openTile(home(), "大门");
        assertEquals(lock.getString(R.string.offline), AppHost.text(lock, R.id.tv_status));
        AppHost.click(lock, R.id.tv_unlock);
        clickInDialog(lock, R.id.tv_sure);
        assertShown("设备离线");
    }

    @Test
    public void theLockMenuRenamesTheLock() {
        Activity lock = lock("1203");
        clickTextInDialog(openMenu(lock), lock.getString(R.string.change_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("后门");
        clickInDialog(lock, R.id.tv_sure);
        assertEquals("后门", server.device("Z1").getString("name"));
        assertEquals("后门", AppHost.text(lock, R.id.tv_action_title));
    }

    @Test
    public void passwordsAreListedInTabsByKindForTheLockTypeAndARecycledRowShowsOnlyItsOwnKey() {
        server.addDevice(ME, "Z1", "1203C", "1203A", "大门");
        server.addLockKey("Z1", 0, "123456", "张三");
        server.addLockKey("Z1", 3, "", "李四");
        Activity lock = openTile(home(), "大门");
        TabLayout tabs = (TabLayout) lock.findViewById(R.id.tab_layout);
        // Type 1203C gets four tabs, and the third is the fingerprint tab.
        assertEquals(4, tabs.getTabCount());
        assertEquals(lock.getString(R.string.password_finger), tabs.getTabAt(2).getText().toString());
        // Tab 0 holds both keys, tabs 1 and 2 hold one each, and tab 3 is empty.
        assertEquals(2, list(lock, 0).getAdapter().getCount());
        assertEquals(1, list(lock, 1).getAdapter().getCount());
        assertEquals(1, list(lock, 2).getAdapter().getCount());
        assertEquals(0, list(lock, 3).getAdapter().getCount());
        // The mask keeps the first two and last two digits: "123456" becomes "12**56".
        assertEquals("12**56", ((TextView) row(lock, 0).findViewById(R.id.tv_password)).getText().toString());

        ((SwipeMenuListView.MenuRow) list(lock, 0).getChildAt(0)).getMenuView().getChildAt(0).performClick();
        // Deleting the first row recycles its view for 李四. That key is empty, so the view must
        // hide the password and switch rather than keep the deleted key's values.
        AppHost.settle(lock);
        assertEquals("李四", ((TextView) row(lock, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, row(lock, 0).findViewById(R.id.tv_password).getVisibility());
        assertEquals(View.GONE, row(lock, 0).findViewById(R.id.ll_switch).getVisibility());
    }

    @Test
    public void aPlainLockHasOneCodeListWithoutTabs() {
        server.addDevice(ME, "Z1", "1203", "1203A", "大门");
        server.addLockKey("Z1", 0, "123456", "张三");
        Activity lock = openTile(home(), "大门");
        assertEquals(1, ((TabLayout) lock.findViewById(R.id.tab_layout)).getTabCount());
        // A single tab is hidden by zero height, not removed.
        assertEquals(0, lock.findViewById(R.id.tab_layout).getLayoutParams().height);
        assertEquals(1, list(lock, 0).getAdapter().getCount());
    }

    @Test
    public void aPasswordIsRevealedAndItsPushTurnedOn() {
        server.addDevice(ME, "Z1", "1203", "1203A", "大门");
        JSONObject key = server.addLockKey("Z1", 0, "123456", "张三");
        Activity lock = openTile(home(), "大门");
        row(lock, 0).findViewById(R.id.tv_show).performClick();
        assertEquals("123456", ((TextView) row(lock, 0).findViewById(R.id.tv_password)).getText().toString());
        row(lock, 0).findViewById(R.id.slide_switch).performClick();
        AppHost.settle(lock);
        // key is the server's own record, so the change is read from it directly.
        assertEquals(1, key.getIntValue("push"));
    }

    @Test
    public void aPushToggleTheOfflineLockRefusesTurnsTheSwitchBack() {
        server.addDevice(ME, "Z1", "1203", "1203A", "大门");
        JSONObject key = server.addLockKey("Z1", 0, "123456", "张三");
        Activity lock = openTile(home(), "大门");
        // Going offline only after the page has opened makes the refusal come on the toggle
        // itself.
        server.setOnline("Z1", false);
        SlideSwitch push = (SlideSwitch) row(lock, 0).findViewById(R.id.slide_switch);
        push.performClick();
        AppHost.settle(lock);
        assertEquals("设备离线", toast());
        assertFalse(push.getState());
        assertEquals(0, key.getIntValue("push"));
    }

    @Test
    public void swipingDeletesAPasswordAndAfterTheLastTheListShowsEmpty() {
        server.addDevice(ME, "Z1", "1203", "1203A", "大门");
        server.addLockKey("Z1", 0, "123456", "张三");
        server.addLockKey("Z1", 0, "654321", "李四");
        Activity lock = openTile(home(), "大门");
        // Always deletes the first row. After each delete, the server's keys, the adapter and the
        // laid-out rows must all shrink together: 1, then 0.
        for (int left = 1; left >= 0; left--) {
            ((SwipeMenuListView.MenuRow) list(lock, 0).getChildAt(0)).getMenuView().getChildAt(0).performClick();
            AppHost.settle(lock);
            assertEquals(left, server.lockKeys("Z1").size());
            assertEquals(left, list(lock, 0).getAdapter().getCount());
            assertEquals(left, list(lock, 0).getChildCount());
        }
        assertEquals("删除成功", toast());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aGeneratedPasswordIsAddedUnderTheUsersNameAndTheListReloads() {
        Activity lock = lock("1203");
        Activity add = AppHost.click(lock, R.id.tv_set_password);
        assertEquals(PasswordAddActivity.class, add.getClass());
        pickTime(add, R.id.ll_start_time, day(2030, 1, 1, 8));
        pickTime(add, R.id.ll_end_time, day(2030, 2, 1, 8));
        assertEquals("2030-01-01 08:00", AppHost.text(add, R.id.tv_start_time));
        AppHost.click(add, R.id.tv_button);
        assertTrue(add.isFinishing());
        assertEquals("添加成功", toast());
        JSONObject key = server.lockKeys("Z1").getJSONObject(0);
        // A generated password is six digits, has key type 0 and is named 用户0001.
        assertTrue(key.getString("key").matches("\\d{6}"));
        assertEquals("用户0001", key.getString("nickname"));
        assertEquals(0, key.getIntValue("keyType"));
        AppHost.settle(lock);
        assertEquals(1, list(lock, 0).getAdapter().getCount());
    }

    @Test
    public void aTypedDynamicPasswordIsAddedWithItsRefreshTimeAndAnSmsToItsUser() {
        Activity add = AppHost.click(lock("1224"), R.id.tv_set_password);
        pickOption(add, R.id.ll_create_type, 1);
        AppHost.type(add, R.id.et_lock_password, "246810");
        pickOption(add, R.id.ll_password_type, 1);
        // Option 3 of the refresh time reads 1小时.
        pickOption(add, R.id.ll_ref_time, 3);
        assertEquals("1小时", AppHost.text(add, R.id.tv_ref_time));
        pickTime(add, R.id.ll_start_time, day(2030, 1, 1, 8));
        pickTime(add, R.id.ll_end_time, day(2030, 1, 2, 8));
        AppHost.click(add, R.id.slide_switch);
        AppHost.type(add, R.id.et_phone_number, "13900000002");
        AppHost.type(add, R.id.et_password_owner, "王五");
        AppHost.click(add, R.id.tv_button);
        assertEquals("添加成功，密码已发送至13900000002", toast());
        JSONObject key = server.lockKeys("Z1").getJSONObject(0);
        assertEquals("246810", key.getString("key"));
        assertEquals(1, key.getIntValue("keyType"));
        assertEquals("王五", key.getString("nickname"));
        // expireTime is stored in seconds and equals the chosen end time.
        assertEquals(day(2030, 1, 2, 8).getTimeInMillis() / 1000, key.getLongValue("expireTime"));
    }

    @Test
    public void aTypedPasswordThatIsNotSixDigitsIsRefusedOnTheSpot() {
        Activity add = AppHost.click(lock("1203"), R.id.tv_set_password);
        pickOption(add, R.id.ll_create_type, 1);
        AppHost.type(add, R.id.et_lock_password, "1234");
        AppHost.click(add, R.id.tv_button);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.lock_password_illegl),
                ((TextView) hint.findViewById(R.id.tv_msg)).getText().toString());
        assertFalse(add.isFinishing());
        // The password is refused before anything reaches the server.
        assertEquals(0, server.lockKeys("Z1").size());
    }

    @Test
    public void anEndTimeBeforeTheStartIsRefusedAndNotShown() {
        Activity add = AppHost.click(lock("1203"), R.id.tv_set_password);
        pickTime(add, R.id.ll_start_time, day(2030, 1, 2, 8));
        pickTime(add, R.id.ll_end_time, day(2030, 1, 1, 8));
        assertEquals(add.getString(R.string.select_end_time_illegal), toast());
        // A refused end time leaves the field empty rather than showing the rejected value.
        assertEquals("", AppHost.text(add, R.id.tv_end_time));
    }

    @Test
    public void aPasswordIsEditedFromItsRowAndTheListReloads() {
        server.addDevice(ME, "Z1", "1203", "1203A", "大门");
        JSONObject key = server.addLockKey("Z1", 0, "123456", "张三");
        Activity lock = openTile(home(), "大门");
        row(lock, 0).performClick();
        Activity detail = AppHost.settle(lock);
        assertEquals(PasswordDetailActivity.class, detail.getClass());
        assertEquals("张三", AppHost.text(detail, R.id.tv_password_owner));
        edit(detail, R.id.ll_password_owner, "赵六");
        edit(detail, R.id.ll_lock_password, "778899");
        pickTime(detail, R.id.ll_end_time, day(2031, 1, 1, 8));
        AppHost.click(detail, R.id.tv_button);
        assertEquals("修改成功", toast());
        assertEquals("赵六", key.getString("nickname"));
        assertEquals("778899", key.getString("key"));
        assertEquals(day(2031, 1, 1, 8).getTimeInMillis() / 1000, key.getLongValue("expireTime"));
        // After a successful save a dialog follows, and its confirm closes the detail page.
        clickInDialog(detail, R.id.tv_sure);
        assertTrue(detail.isFinishing());
        AppHost.settle(lock);
        assertEquals("赵六", ((TextView) row(lock, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anEditTheLockRefusesIsShownAsRefusedAndChangesNothing() {
        server.addDevice(ME, "Z1", "1203", "1203A", "大门");
        JSONObject key = server.addLockKey("Z1", 0, "123456", "张三");
        Activity lock = openTile(home(), "大门");
        row(lock, 0).performClick();
        Activity detail = AppHost.settle(lock);
        edit(detail, R.id.ll_password_owner, "赵六");
        // Going offline after the local edit means the save is refused and the server keeps the
        // old nickname. The page must keep the unsaved edit, so the same button works once the
        // lock is back online.
        server.setOnline("Z1", false);
        AppHost.click(detail, R.id.tv_button);
        assertEquals("设备离线", toast());
        assertFalse(detail.isFinishing());
        assertEquals("张三", key.getString("nickname"));
        server.setOnline("Z1", true);
        AppHost.click(detail, R.id.tv_button);
        assertEquals("赵六", key.getString("nickname"));
    }

    private Activity bcUsbLock() {
        Activity lock = openDevice("S1", "1203S", "1203S", "入户门");
        assertEquals(BcUsbActivity.class, lock.getClass());
        return lock;
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    // The 1203S lock, named by its MAC, and its temporary passwords.

    @Test
    public void a1203SLockIsRenamedAndRecolouredByItsMac() {
        Activity lock = bcUsbLock();
        assertEquals("入户门", AppHost.text(lock, R.id.tv_action_title));
        clickTextInDialog(openMenu(lock), lock.getString(R.string.change_name));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("后门");
        clickInDialog(lock, R.id.tv_sure);
        assertEquals("修改成功", toast());
        assertEquals("后门", server.device("S1").getString("name"));
        assertEquals("后门", AppHost.text(lock, R.id.tv_action_title));

        clickTextInDialog(openMenu(lock), lock.getString(R.string.change_device_background_color));
        ViewGroup swatches = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView()
                .findViewById(android.R.id.content);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(1).performClick();
        AppHost.settle(lock);
        assertEquals("4FC1E9", config("S1", "color"));
        assertEquals(0xFF4FC1E9, ((ColorDrawable) lock.findViewById(R.id.ll_back).getBackground()).getColor());
        assertEquals("修改成功", toast());
    }

    @Test
    public void a1203SLockIsSharedByCodeAndDeletedByItsMac() {
        Activity lock = bcUsbLock();
        clickTextInDialog(openMenu(lock), lock.getString(R.string.share_device));
        String shared = dialogText(R.id.tv_msg);
        assertTrue(shared, shared.startsWith(lock.getString(R.string.share_device) + "："));
        // After the full-width colon comes an eight-digit share code.
        assertTrue(shared.substring(shared.indexOf('：') + 1).matches("\\d{8}"));

        clickTextInDialog(openMenu(lock), lock.getString(R.string.delete_device));
        assertNull(server.device("S1"));
        assertTrue(lock.isFinishing());
        assertEquals("删除成功", toast());
    }

    @Test
    public void aTemporaryPasswordIsComputedForTheChosenValidityAndAdminCodeAndShared() {
        Activity lock = bcUsbLock();
        String mac = server.device("S1").getString("mac");
        // The first AlertDialog is confirmed as it stands; the notice below expects a validity of
        // one hour. The admin code dialog follows.
        AppHost.click(lock, R.id.tv_sure);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(lock);
        assertEquals(lock.getString(R.string.lock_admin_password), dialogText(R.id.tv_title));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("135790");
        clickInDialog(lock, R.id.tv_sure);

        // slot is the current time in seconds, floored to the hour: 7265 becomes 7200. The app
        // computed its password earlier, possibly in the previous hour, so the shown value must be
        // for slot - 3600 or slot. The shared text is matched against all three.
        long slot = System.currentTimeMillis() / 1000 / 3600 * 3600;
        List<String> expected = Arrays.asList(CloudServer.temporaryPassword(mac, "135790", 3600, slot - 3600),
                CloudServer.temporaryPassword(mac, "135790", 3600, slot),
                CloudServer.temporaryPassword(mac, "135790", 3600, slot + 3600));
        String shown = AppHost.text(lock, R.id.input_password);
        assertTrue(shown, expected.subList(0, 2).contains(shown));
        assertEquals(lock.getString(R.string.password_valid) + "1小时" + lock.getString(R.string.password_limit),
                AppHost.text(lock, R.id.tv_notice));

        AppHost.click(lock, R.id.img_send);
        String shared = dialogText(R.id.tv_msg);
        assertTrue(shared, shared.startsWith("【智慧家】"));
        assertTrue(shared, shared.contains(expected.get(0)) || shared.contains(expected.get(1)) || shared.contains(expected.get(2)));
    }

    @Test
    public void sharingBeforeAPasswordIsFetchedAsksForOneFirst() {
        Activity lock = bcUsbLock();
        AppHost.click(lock, R.id.img_send);
        // Sharing needs a fetched password first.
        assertEquals(lock.getString(R.string.please_dynamic_password), toast());
    }
}
