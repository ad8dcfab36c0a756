/*
 * Account tests driven through the device and steps helpers from JobTest. Each step string is an
 * action such as tap, type into a field, fill an SMS code or capture a camera image, and each call
 * returns an Activity that the assertions check by type. Login sequences come from LoginTest, and
 * toast() and texts() read the latest toast and the screen's texts.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.parser.activity.ActivityPublishActivity;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.ActivateActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.AutoLoginActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.FindPasswordActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.ModifyBindPhoneActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.ModifyPasswordActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.NextActivateActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.setting.activity.MineSettingActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Activating a new account, recovering and changing the password, binding and changing the phone, and the
 * scan-to-login (a login code another device shows, authorised from the app).
 */
public class AccountTest extends JobTest {

    @Test
    public void aNewStudentActivatesAndLogsInWithThePasswordSet() throws Exception {
        LoginTest.toLogin(device);
        steps("tap:激活账号", "tap:tv_school", "tap:北辰理工大学", "type:et_score=20230122");
        assertTrue(steps("tap:btn_next", "type:value=王一诺") instanceof NextActivateActivity);
        steps("tap:btn_next", "type:et_phone=13800000004", "tap:bt_sms", "sms:et_code", "tap:btn_save");
        steps("type:et_name=一诺", "type:et_password=nuo2023", "type:et_confirm_password=nuo2023");
        assertTrue(device.step("tap:btn_ok") instanceof MainActivity);
        // The logged-in user's stored phone is the number verified during activation.
        assertEquals("13800000004", UserInfo.getUser().getPhone());

        assertTrue(steps("tap:我的", "tap:设置", "tap:退出登录", "tap:确定") instanceof LoginActivity);
        steps("type:et_phone=13800000004", "type:et_password=nuo2023");
        assertTrue(device.step("tap:btn_submit") instanceof MainActivity);
    }

    @Test
    public void aForgottenPasswordIsResetAndTheOldOneRefused() throws Exception {
        LoginTest.toLogin(device);
        steps("tap:忘记密码", "type:et_phone=13800000002", "tap:bt_sms", "sms:et_verify_code");
        steps("type:et_password=zhou2027", "type:et_confirm_password=zhou2027");
        assertTrue(device.step("tap:btn_ok") instanceof LoginActivity);

        assertTrue(LoginTest.logInByPhone(device, "13800000002", "abc123") instanceof LoginActivity);
        assertTrue(toast(), toast().contains("密码错误"));
        assertTrue(LoginTest.logInByPhone(device, "13800000002", "zhou2027") instanceof MainActivity);
    }

    @Test
    public void theNextLoginTakesThePhoneAndPasswordChangedInSettings() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        steps("tap:我的", "tap:设置", "tap:修改绑定手机", "type:et_old_password=123456", "type:et_phone=13800000099");
        assertTrue(steps("tap:bt_sms", "sms:et_code", "tap:btn_ok") instanceof MineSettingActivity);
        steps("tap:修改密码", "type:et_old_password=123456", "type:et_password=lin2027", "type:et_confirm_password=lin2027");
        assertTrue(device.step("tap:btn_ok") instanceof LoginActivity);

        // Old phone with new password and new phone with old password are both refused. Only the
        // new pair logs in.
        assertTrue(LoginTest.logInByPhone(device, "13800000001", "lin2027") instanceof LoginActivity);
        assertTrue(LoginTest.logInByPhone(device, "13800000099", "123456") instanceof LoginActivity);
        assertTrue(LoginTest.logInByPhone(device, "13800000099", "lin2027") instanceof MainActivity);
    }

    @Test
    public void aFormsPhoneFieldBindsThePhoneTheNextLoginTakes() throws Exception {
        LoginTest.logInByPhone(device, "13900000001", "teach001");
        steps("tap:发布活动", "tap:联系电话", "type:et_phone=13900000088", "tap:bt_sms", "sms:et_code");
        Activity form = device.step("tap:btn_ok");
        assertTrue(form instanceof ActivityPublishActivity);
        assertTrue(texts(form).contains("13900000088"));

        // Leaves the form through back and cancel before logging out, so the login uses the number
        // bound from the form.
        steps("back", "tap:取消", "tap:我的", "tap:设置", "tap:退出登录", "tap:确定", "type:et_phone=13900000088", "type:et_password=teach001");
        assertTrue(device.step("tap:btn_submit") instanceof MainActivity);
    }

    @Test
    public void aScannedLoginCodeAuthorisesThatLoginOnce() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        // A camera step with an image file path feeds that image to the scanner.
        String scan = "camera:stubs/backend/login-qr-web-7f3a9c.png";
        assertTrue(steps("tap:home_scan", scan) instanceof AutoLoginActivity);
        assertTrue(device.step("tap:确认登录") instanceof MainActivity);
        assertEquals("授权登录成功", toast());
        assertTrue(steps("tap:home_scan", scan, "tap:确认登录") instanceof AutoLoginActivity);
        assertEquals("二维码已失效，请刷新后重新扫描", toast());
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        LoginTest.toLogin(device);
        Activity screen = steps("tap:忘记密码", "type:et_phone=13800000001", "tap:bt_sms", "sms:et_verify_code");
        // Reads the code the sms step put into the field.
        String code = ((TextView) Start.find(screen.getWindow().getDecorView(), "et_verify_code")).getText().toString();
        // Types a code sure to differ from the real one: "111111" if the real one is "000000",
        // otherwise "000000".
        steps("type:et_verify_code=" + (code.equals("000000") ? "111111" : "000000"));
        steps("type:et_password=zhou2027", "type:et_confirm_password=zhou2027");
        assertTrue(device.step("tap:btn_ok") instanceof FindPasswordActivity);
        assertEquals("验证码错误", toast());
    }

    @Test
    public void emptyFieldsAreCaughtByTheScreens() throws Exception {
        LoginTest.toLogin(device);
        assertTrue(steps("tap:激活账号", "tap:tv_school", "tap:北辰理工大学", "tap:btn_next") instanceof ActivateActivity);
        assertEquals("请输入学号！", toast());
        // a field the server marks as required, left empty: its default value is the message
        assertTrue(steps("type:et_score=20230122", "tap:btn_next", "tap:btn_next") instanceof NextActivateActivity);
        assertEquals("请输入真实姓名", toast());
    }

    @Test
    public void activationChecksTheStudent() throws Exception {
        LoginTest.toLogin(device);
        steps("tap:激活账号", "tap:tv_school", "tap:北辰理工大学", "type:et_score=20230101");
        assertTrue(device.step("tap:btn_next") instanceof ActivateActivity);
        assertEquals("该账号已激活，请直接登录", toast());
        assertTrue(steps("type:et_score=20230122", "tap:btn_next", "type:value=周子航", "tap:btn_next") instanceof NextActivateActivity);
        assertEquals("姓名与学号不符", toast());
    }

    @Test
    public void theWrongCurrentPasswordIsRefused() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        steps("tap:我的", "tap:设置", "tap:修改密码", "type:et_old_password=654321", "type:et_password=lin2027");
        assertTrue(steps("type:et_confirm_password=lin2027", "tap:btn_ok") instanceof ModifyPasswordActivity);
        assertEquals("当前密码错误", toast());
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        steps("tap:我的", "tap:设置", "tap:修改绑定手机", "type:et_old_password=123456", "type:et_phone=13800000002");
        assertTrue(device.step("tap:bt_sms") instanceof ModifyBindPhoneActivity);
        assertEquals("该手机号已绑定其他账号", toast());
    }
}
