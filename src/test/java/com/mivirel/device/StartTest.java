package com.mivirel.device;

import android.app.Activity;
import android.widget.EditText;

import com.mivirel.device.ui.GuideActivity;
import com.mivirel.device.ui.LoginActivity;
import com.mivirel.device.ui.SplashActivity;
import com.mivirel.zhihuijia.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Closes every screen after each test so none of them carries into the next.
     */
    @After
    public void closeScreens() {
        AppHost.closeAll();
    }

    @Test
    public void firstStartShowsGuideThenLoginAndSecondStartGoesStraightToLogin() {
        Activity guide = AppHost.launch();
        assertEquals(GuideActivity.class, guide.getClass());

        Activity login = AppHost.click(guide, R.id.btn_start);
        assertEquals(LoginActivity.class, login.getClass());
        // The guide finishes itself once login opens.
        assertTrue(guide.isFinishing());
        assertNotNull((EditText) login.findViewById(R.id.et_phone));
        assertNotNull((EditText) login.findViewById(R.id.et_password));

        // A second launch in the same test skips the guide and goes straight to login.
        Activity again = AppHost.launch();
        assertEquals(LoginActivity.class, again.getClass());
    }
}
