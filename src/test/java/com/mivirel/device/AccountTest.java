package com.mivirel.device;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.mivirel.device.api.ApiSubscriber;
import com.mivirel.device.api.ServiceProvider;
import com.mivirel.device.base.util.SessionManager;
import com.mivirel.device.models.DevStatusModel;
import com.mivirel.device.ui.ForgetPasswordActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.MainActivity;
import com.mivirel.device.ui.RegisterActivity;
import com.mivirel.device.ui.SupplyActivity;
import com.mivirel.device.ui.WebViewActivity;
import com.mivirel.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import sun.misc.Unsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends CloudTest {

    private static final String PHONE = "13800000001";

    @Test
    public void logInOpensTheMainScreenAndTheSessionSkipsLoginOnTheNextStart() {
        server.addAccount(PHONE, "secret1");
        Activity login = openLogin();

        Activity main = logIn(login, PHONE, "secret1");

        assertEquals(MainActivity.class, main.getClass());
        assertTrue(login.isFinishing());
        assertFalse(SessionManager.getInstance().getToken().isEmpty());
        // With a stored token, the app's start goes straight to the main screen.
        assertEquals(MainActivity.class, AppHost.launch().getClass());
    }

    @Test
    public void logInRefusesAnEmptyFieldAndAWrongPassword() {
        server.addAccount(PHONE, "secret1");
        Activity login = openLogin();

        // A refused log-in leaves the login screen in front, so logIn returns it.
        assertEquals(login, logIn(login, "", "secret1"));
        assertEquals(login.getString(R.string.phone_number_null), toast());
        logIn(login, PHONE, "");
        assertEquals(login.getString(R.string.password_null), toast());
        assertEquals(login, logIn(login, PHONE, "wrong1"));
        assertEquals("账号或密码错误", toast());
        assertEquals("", SessionManager.getInstance().getToken());
    }

    @Test
    public void anAnswerWithRetCode9006ClearsTheSessionAndOpensLogin() {
        server.addAccount(PHONE, "secret1");
        logIn(openLogin(), PHONE, "secret1");
        JSONObject content = new JSONObject();
        // A token the server never issued; the server answers it with retCode 9006.
        content.put("token", "not-issued");

        ServiceProvider.getMainService().getDeviceStatus(ServiceProvider.buildRequestBody(6, content))
                .subscribe(new ApiSubscriber<DevStatusModel>() {
                    @Override
                    public void onResult(DevStatusModel model) {
                        fail("a refused answer reached the caller");
                    }
                });

        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SessionManager.getInstance().getToken());
        // Both the stored session and the copy in App are emptied.
        assertEquals("", App.token);
    }

    @Test
    public void registerWithAnSmsCodeThenLogIn() {
        Activity login = openLogin();
        Activity register = AppHost.click(login, R.id.tv_register);
        assertEquals(RegisterActivity.class, register.getClass());
        Activity agreement = AppHost.click(register, R.id.tv_agreement);
        assertEquals(WebViewActivity.class, agreement.getClass());
        assertEquals(register.getString(R.string.agreement_title), AppHost.text(agreement, R.id.tv_action_title));
        WebView page = (WebView) agreement.findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, UrlConfig.helpUrl);
        assertEquals("video/*", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getType());

        AppHost.type(register, R.id.et_phone, PHONE);
        AppHost.click(register, R.id.tv_code_time);
        // The server records the codes it sends; null means none was sent.
        String code = server.lastSmsCode(PHONE);
        assertNotNull(code);
        AppHost.type(register, R.id.et_code, code);
        AppHost.type(register, R.id.et_password, "secret1");
        AppHost.click(register, R.id.tv_register);

        assertTrue(register.isFinishing());
        // The registered phone is carried back into the login form.
        assertEquals(PHONE, AppHost.text(login, R.id.et_phone));
        AppHost.type(login, R.id.et_password, "secret1");
        assertEquals(MainActivity.class, AppHost.click(login, R.id.btn_login).getClass());
    }

    @Test
    public void registerRefusesATakenPhoneAndAWrongCode() {
        server.addAccount(PHONE, "secret1");
        Activity register = AppHost.click(openLogin(), R.id.tv_register);
        AppHost.type(register, R.id.et_phone, PHONE);
        AppHost.click(register, R.id.tv_code_time);
        assertEquals("该手机号已注册", toast());
        assertNull(server.lastSmsCode(PHONE));

        String other = "13800000002";
        AppHost.type(register, R.id.et_phone, other);
        AppHost.click(register, R.id.tv_code_time);
        // Types a code sure to differ from the one sent: if 000000 was sent, 111111, else 000000.
        AppHost.type(register, R.id.et_code, "000000".equals(server.lastSmsCode(other)) ? "111111" : "000000");
        AppHost.type(register, R.id.et_password, "secret1");
        AppHost.click(register, R.id.tv_register);
        assertEquals("验证码错误", toast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void registerWithoutPasswordAsksForNicknameAndPasswordOnTheSupplyPage() {
        Activity login = openLogin();
        Activity register = AppHost.click(login, R.id.tv_register);
        AppHost.type(register, R.id.et_phone, PHONE);
        AppHost.click(register, R.id.tv_code_time);
        AppHost.type(register, R.id.et_code, server.lastSmsCode(PHONE));

        // No password was typed, which sends registration on to the supply page.
        Activity supply = AppHost.click(register, R.id.tv_register);
        assertEquals(SupplyActivity.class, supply.getClass());
        AppHost.type(supply, R.id.et_name, "小明");
        AppHost.type(supply, R.id.et_password, "secret1");
        AppHost.click(supply, R.id.tv_next);

        assertTrue(supply.isFinishing());
        // Finishing the supply page also finishes the register screen under it.
        assertTrue(register.isFinishing());
        assertEquals(MainActivity.class, logIn(login, PHONE, "secret1").getClass());
    }

    @Test
    public void resetPasswordBySmsCodeReplacesTheOldPassword() {
        server.addAccount(PHONE, "secret1");
        Activity login = openLogin();
        Activity reset = AppHost.click(login, R.id.tv_forget_password);
        assertEquals(ForgetPasswordActivity.class, reset.getClass());

        AppHost.type(reset, R.id.et_phone, PHONE);
        AppHost.click(reset, R.id.tv_code_time);
        AppHost.type(reset, R.id.et_code, server.lastSmsCode(PHONE));
        AppHost.type(reset, R.id.et_new_password, "secret2");
        AppHost.type(reset, R.id.et_new_password_again, "secret3");
        AppHost.click(reset, R.id.tv_sure);
        assertEquals(login.getString(R.string.password_is_not_equals_old_password), toast());
        AppHost.type(reset, R.id.et_new_password_again, "secret2");
        AppHost.click(reset, R.id.tv_sure);

        assertTrue(reset.isFinishing());
        assertEquals(login, logIn(login, PHONE, "secret1"));
        assertEquals("账号或密码错误", toast());
        assertEquals(MainActivity.class, logIn(login, PHONE, "secret2").getClass());
    }

    @Test
    public void aCodeCountdownRestartsAloneEndsWhenItsTicksRunLateAndStopsWithItsScreen() throws Exception {
        server.addAccount(PHONE, "secret1");
        Activity login = openLogin();
        Activity register = AppHost.click(login, R.id.tv_register);
        AppHost.type(register, R.id.et_phone, "13800000002");
        AppHost.click(register, R.id.tv_code_time);
        // Kept before the second click, which has to cancel this timer's task.
        Timer first = field(register, "timer");
        AppHost.click(register, R.id.tv_code_time);
        assertNull(task(first));
        // With every tick run before the UI catches up, the countdown must still end enabled and
        // showing get_code.
        runLate(register, "timer");
        assertTrue(register.findViewById(R.id.tv_code_time).isEnabled());
        assertEquals(register.getString(R.string.get_code), AppHost.text(register, R.id.tv_code_time));

        Activity reset = AppHost.click(login, R.id.tv_forget_password);
        AppHost.type(reset, R.id.et_phone, PHONE);
        AppHost.click(reset, R.id.tv_code_time);
        // The reset screen names its timer countdownTimer, not timer.
        runLate(reset, "countdownTimer");
        assertTrue(reset.findViewById(R.id.tv_code_time).isEnabled());
        AppHost.click(reset, R.id.tv_code_time);
        Timer running = field(reset, "countdownTimer");
        // Closing the screen cancels its countdown.
        AppHost.close(reset);
        assertNull(task(running));
    }

    /**
     * Reads a field declared on the object's own class; inherited fields are not found.
     */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** The task a countdown timer runs, or null once the timer is cancelled. */
    static TimerTask task(Timer timer) throws Exception {
        // Read through Unsafe, since newer JDKs refuse setAccessible on java.util fields.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Object queue = unsafe.getObject(timer, unsafe.objectFieldOffset(Timer.class.getDeclaredField("queue")));
        // Timer keeps its tasks in a heap array from index 1, so slot 1 is the next task;
        // cancelling the timer clears it to null.
        return (TimerTask) ((Object[]) unsafe.getObject(queue,
                unsafe.objectFieldOffset(queue.getClass().getDeclaredField("queue"))))[1];
    }

    /** Every tick of the screen's countdown runs before the main thread gets to the first one. */
    static void runLate(Activity screen, String timerField) throws Exception {
        TimerTask countdown = task(AccountTest.<Timer>field(screen, timerField));
        // Cancelled so the timer thread never runs it; the ticks below are run by hand.
        countdown.cancel();
        // i runs from 0 to 60, which gives 61 ticks in a row, enough to take a countdown of up to
        // 60 past its end.
        for (int i = 0; i <= 60; i++) {
            countdown.run();
        }
        // Only now does the main thread handle what the ticks posted, as if they all ran late.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
