/*
 * Provides the login helpers every other job test starts from, and checks both login forms and two
 * refusals. toLogin launches the program and skips the intro when one is shown, and logInByPhone
 * fills the phone form on top of it. Success is read both from the screen returned and from
 * UserInfo.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.IntroActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Logging in by phone number or by school and student number, against the backend stand-in. */
public class LoginTest extends JobTest {

    /** Opens the program and passes its intro, if it shows one. */
    static Activity toLogin(Start device) throws Exception {
        Activity screen = device.launch();
        if (screen instanceof IntroActivity) {
            // Two swipes advance the intro pager before tv_submit leads on to the login screen.
            device.step("swipe:viewPager");
            device.step("swipe:viewPager");
            screen = device.step("tap:tv_submit");
        }
        return screen;
    }

    static Activity logInByPhone(Start device, String phone, String password) throws Exception {
        // Every caller passes through here, so a failure to reach the login screen stops the test
        // before anything is typed.
        assertTrue(toLogin(device) instanceof LoginActivity);
        device.step("type:et_phone=" + phone);
        device.step("type:et_password=" + password);
        // Returns the screen that follows the submit: MainActivity on success, LoginActivity when
        // refused, as the tests below check.
        return device.step("tap:btn_submit");
    }

    @Test
    public void logsInByPhoneNumberAndPassword() throws Exception {
        assertTrue(logInByPhone(device, "13800000001", "123456") instanceof MainActivity);
        assertTrue(UserInfo.getIsLogin());
        assertEquals("13800000001", UserInfo.getUser().getPhone());
    }

    @Test
    public void logsInBySchoolStudentNumberAndPassword() throws Exception {
        toLogin(device);
        // layout_type switches to the school and student-number form; choosing a school from its
        // list returns to the login screen.
        device.step("tap:layout_type");
        device.step("tap:et_school");
        Activity login = device.step("tap:北辰理工大学");
        assertTrue(login instanceof LoginActivity);
        device.step("type:et_student_id=20230101");
        device.step("type:et_password=123456");
        assertTrue(device.step("tap:btn_submit") instanceof MainActivity);
        assertEquals("20230101", UserInfo.getUser().getStudentId());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysOnLogin() throws Exception {
        assertTrue(logInByPhone(device, "13800000001", "654321") instanceof LoginActivity);
        assertFalse(UserInfo.getIsLogin());
        // The toast carries the server's message and is checked only for the word for password;
        // the toast text also serves as the assertion's failure message.
        assertTrue(toast(), toast().contains("密码"));
    }

    @Test
    public void anEmptyFieldIsCaughtByTheScreen() throws Exception {
        Activity login = logInByPhone(device, "13800000001", "");
        assertTrue(login instanceof LoginActivity);
        // The empty password is caught by the screen itself, with a fixed message.
        assertEquals("信息输入不完整", toast());
    }
}
