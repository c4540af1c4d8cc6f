package com.mivirel.device;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.mivirel.device.ui.GuideActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.WebViewActivity;
import com.mivirel.device.ui.home.plug.PlugActivity;
import com.mivirel.device.ui.mine.device.LockBindListActivity;
import com.mivirel.device.ui.mine.device.SingleDeviceListActivity;
import com.mivirel.device.ui.mine.mine.MineInfoActivity;
import com.mivirel.device.ui.mine.mine.SexSelectActivity;
import com.mivirel.device.ui.mine.mine.TextEditActivity;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest extends DeviceTest {

    /** Home, then the Mine tab. */
    protected Activity mine() {
        Activity main = home();
        AppHost.click(main, R.id.tv_tab_mine);
        return main;
    }

    /** Ends the screen the caller opened for a result and hands the result back to the caller. */
    static void returnResult(Activity caller, Activity opened) {
        shadowOf(caller).receiveResult(new Intent(caller, opened.getClass()),
                shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        // Lets the caller run whatever its result handler starts, such as the save request and the
        // label update.
        AppHost.settle(caller);
    }

    @Test
    public void theProfileChangesNicknameSexAndSignatureAndTheHeaderFollows() {
        Activity main = mine();
        Activity info = AppHost.click(main, R.id.tv_mine_info);
        assertEquals(MineInfoActivity.class, info.getClass());
        assertEquals(ME, AppHost.text(info, R.id.tv_username));

        Activity edit = AppHost.click(info, R.id.ll_nickname);
        assertEquals(TextEditActivity.class, edit.getClass());
        AppHost.type(edit, R.id.et_content, "小明");
        clickText(edit, edit.getString(R.string.sure));
        returnResult(info, edit);
        assertEquals("小明", server.account(ME).getString("nickName"));
        assertEquals("小明", AppHost.text(info, R.id.tv_nickname));
        // The Mine header on the main screen shows the new nickname too, not only the profile
        // page.
        assertEquals("小明", AppHost.text(main, R.id.tv_nickname));

        Activity sex = AppHost.click(info, R.id.ll_sex);
        assertEquals(SexSelectActivity.class, sex.getClass());
        AppHost.click(sex, R.id.tv_woman);
        returnResult(info, sex);
        // Picking the woman entry stores 2 as the account's sex.
        assertEquals(2, server.account(ME).getIntValue("sex"));
        assertEquals(info.getString(R.string.woman), AppHost.text(info, R.id.tv_sex));

        edit = AppHost.click(info, R.id.ll_signature);
        AppHost.type(edit, R.id.et_content, "你好");
        clickText(edit, edit.getString(R.string.sure));
        returnResult(info, edit);
        assertEquals("你好", server.account(ME).getString("signature"));
    }

    @Test
    public void theMobileNumberChangesAfterItsCodeAndLogsInAfterwards() throws Exception {
        Activity change = AppHost.click(mine(), R.id.tv_mobile);
        AppHost.type(change, R.id.et_mobile, "13900000009");
        AppHost.click(change, R.id.tv_code_time);
        // The code button must be usable again once the countdown has been run.
        AccountTest.runLate(change, "countdownTimer");
        assertTrue(change.findViewById(R.id.tv_code_time).isEnabled());
        // Types a code that differs from the last one sent, so this first try is always wrong. If
        // "000000" was sent, "111111" is typed; otherwise "000000" is typed.
        AppHost.type(change, R.id.et_code, "000000".equals(server.lastSmsCode("13900000009")) ? "111111" : "000000");
        AppHost.click(change, R.id.tv_sure);
        assertEquals("验证码错误", toast());
        // A wrong code leaves the account's mobile unchanged.
        assertEquals(ME, server.account(ME).getString("mobile"));

        AppHost.type(change, R.id.et_code, server.lastSmsCode("13900000009"));
        AppHost.click(change, R.id.tv_sure);
        assertTrue(change.isFinishing());
        // From here on, the account is found under the new number.
        assertEquals("13900000009", server.account("13900000009").getString("mobile"));
        Activity login = AppHost.start(new Intent(change, LoginActivity.class));
        // The new number logs in with the same password.
        assertEquals(MainActivity.class, logIn(login, "13900000009", "secret1").getClass());
    }

    @Test
    public void aboutShowsTheVersionTheTermsAndChecksForUpdates() {
        Activity about = AppHost.click(mine(), R.id.tv_about);
        // The label is the version string, one space, then "1.0.0".
        assertEquals(about.getString(R.string.version) + " 1.0.0", AppHost.text(about, R.id.tv_version));

        Activity terms = AppHost.click(about, R.id.ll_use_terms);
        assertEquals(WebViewActivity.class, terms.getClass());
        assertEquals(UrlConfig.privacyUrl, shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        terms.finish();

        AppHost.click(about, R.id.ll_version);
        assertEquals(about.getString(R.string.update_latest), toast());
        // Before this, the check only toasts that the app is up to date. After it, a dialog titles
        // the found version.
        server.setNewestVersion("1.2.0");
        AppHost.click(about, R.id.ll_version);
        assertEquals(about.getString(R.string.update_found) + " 1.2.0",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        assertEquals(GuideActivity.class, AppHost.click(about, R.id.ll_welcome).getClass());
    }

    @Test
    public void helpPlaysTheAddressItIsHandedAndFeedbackThanks() {
        Activity main = mine();
        Activity help = AppHost.click(main, R.id.tv_help);
        assertEquals(UrlConfig.helpUrl, shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        help.finish();

        Activity feedback = AppHost.click(main, R.id.tv_feedback);
        AppHost.type(feedback, R.id.et_content, "很好用");
        AppHost.click(feedback, R.id.tv_commit);
        // Feedback is sent only after the dialog is confirmed, and then the screen finishes.
        clickInDialog(feedback, R.id.tv_sure);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void myDevicesListAModelsOwnAndSharedDevicesWhoseTileOpensTheDevicePage() {
        server.addDevice(ME, "G1", "1218", "1218A", "客厅插座");
        server.addDevice(ME, "W1", "1212", "1212A", "书房开关");
        server.addAccount("13800000002", "secret1");
        server.addDevice("13800000002", "G2", "1218", "1218A", "朋友的插座");
        // G2 belongs to another account and is shared to ME. The 1218 list therefore holds ME's
        // own plug and the shared plug, while W1 (type 1212) stays out.
        server.shareDevice("G2", ME);
        Activity types = AppHost.click(mine(), R.id.tv_my_devices);
        ExpandableListView list = (ExpandableListView) types.findViewById(R.id.expand_listview);
        assertEquals(types.getString(R.string.gateway), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        Activity models = openFirstModel(types, "1218");
        assertEquals(LockBindListActivity.class, models.getClass());
        assertEquals(java.util.Arrays.asList("客厅插座", "朋友的插座"), tileNames(models));
        assertEquals(PlugActivity.class, openTile(models, "客厅插座").getClass());
    }

    @Test
    public void aStandaloneLockIsListedUnderItsOwnType() {
        server.addDevice(ME, "S1", "1203S", "1203S", "侧门锁");
        Activity single = openFirstModel(AppHost.click(mine(), R.id.tv_my_devices), "1203S");
        assertEquals(SingleDeviceListActivity.class, single.getClass());
        assertEquals(java.util.Collections.singletonList("侧门锁"), tileNames(single));
    }

    /** On My devices, the type's group opened, and the screen its first model's row opens. */
    private static Activity openFirstModel(Activity types, String deviceType) {
        ExpandableListView list = (ExpandableListView) types.findViewById(R.id.expand_listview);
        // The last group with a matching type wins. If none matches, group stays -1.
        int group = -1;
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (deviceType.equals(((com.mivirel.device.models.DeviceTypeModel) list.getExpandableListAdapter().getGroup(i)).getDeviceType())) {
                group = i;
            }
        }
        list.expandGroup(group);
        AppHost.settle(types);
        // Each type used here has exactly one model, so child 0 is the only row.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(group));
        // performItemClick takes a flat position that counts group rows and expanded children, so
        // the packed child position is converted first.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        return AppHost.settle(types);
    }

    @Test
    public void theAvatarFromTheCropperIsUploadedAndSaved() throws Exception {
        Activity info = AppHost.click(mine(), R.id.tv_mine_info);
        Activity crop = AppHost.click(info, R.id.ll_face);
        assertEquals(com.theartofdev.edmodo.cropper.CropImageActivity.class, crop.getClass());
        java.io.File picture = java.io.File.createTempFile("face", ".jpg");
        // The cropper is handed these four bytes as the picture, so the uploaded file can be
        // compared byte for byte.
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        ((com.theartofdev.edmodo.cropper.CropImageActivity) crop).handIn(android.net.Uri.fromFile(picture));
        returnResult(info, crop);
        // The upload finishes later, so settling repeats until the account has an avatar URL or 10
        // seconds pass. After the deadline, the asserts run on whatever state is there.
        long end = System.currentTimeMillis() + 10000;
        while (server.account(ME).getString("headimgUrl").isEmpty() && System.currentTimeMillis() < end) {
            AppHost.settle(info);
        }
        String url = server.account(ME).getString("headimgUrl");
        // The URL doubles as the failure message, so a wrong address shows up in the report.
        assertTrue(url, url.startsWith(UrlConfig.ossEndpoint));
        // The server keeps uploaded bytes under the URL's path, and they must equal what was
        // handed in.
        assertTrue(java.util.Arrays.equals(new byte[]{1, 2, 3, 4}, server.file(android.net.Uri.parse(url).getPath())));
    }

    private static void clickText(Activity activity, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        // Collects views whose text matches the label. When nothing matches, get(0) throws
        // IndexOutOfBoundsException.
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        AppHost.settle(activity);
    }
}
