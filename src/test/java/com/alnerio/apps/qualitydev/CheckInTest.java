/*
 * Check-in tests. Location steps set the device position, and camera steps scan a PNG that
 * poster() builds by encoding a sign card, printer or personal code as a QR image. Steps here take
 * one string with ";" between actions. text and shown look views up by id name, and the @After
 * method clears the location properties so no position carries into the next test.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.zxing.encoding.QrCodeEncoder;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.BeSignedInQRcodeActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.BeSignedResultActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInPersonListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignInResultActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignQRcodeActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.sign.SignSettingActivity;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * An organiser runs an activity's check-in (sign card, place and window, QR code, make-up
 * sign-in); a participant checks in by scanning that code or by password, or shows her own code to the organiser;
 * a sign-in printer's code prints the slip of the last sign-in.
 */
public class CheckInTest extends JobTest {

    /** The seed's sign cards (stubs/backend/data.json): a101's is open now, a104's closed; both at their place. */
    private static final String OPEN_CARD = "SIGN-sc101-5f2c9e";
    /**
     * Seed card whose check-in window has closed; its scan fails with the closing time.
     */
    private static final String CLOSED_CARD = "SIGN-sc102-a71d03";
    /**
     * Location step at the cards' place, used where a scan should succeed.
     */
    private static final String AT_THE_STAGE = "location:39.9991,116.3101";
    /**
     * Printer code; scanning it prints the slip of the user's last sign-in.
     */
    private static final String PRINTER = "PRINT-p101-8d4b27";

    @After
    public void forgetLocation() {
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
    }

    /** A poster of the code, as the camera will see it. */
    private static String poster(String code) throws Exception {
        // Writes the QR bitmap as a PNG at quality 100 to a temp file and returns its path for a
        // camera step.
        File file = File.createTempFile("sign", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            QrCodeEncoder.encode(code, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String text(Activity screen, String id) {
        // Resolves the id by name at run time, so any view id from the tests' strings works.
        return ((TextView) screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())))
                .getText().toString();
    }

    private static boolean shown(Activity screen, String id) {
        return screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).getVisibility()
                == View.VISIBLE;
    }

    @Test
    public void anOrganiserOpensACardAtThePlaceShowsItsCodeAndMakesUpASignIn() throws Exception {
        LoginTest.logInByPhone(device, "13900000001", "teach001");
        steps("tap:日程;tap:签到管理;tap:发起签到;location:39.9975,116.306;type:et_desc=补充签到");
        device.step("tap:确定");
        // "#2" picks the second match of the text.
        Activity code = device.step("tap:二维码#2");
        assertTrue(code instanceof SignQRcodeActivity);
        assertTrue(text(code, "tv_desc").contains("秋季读书分享会"));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable());
        // the closed card's list: 周子航 did not sign in; the organiser makes it up
        Activity list = steps("back;tap:签到名单#1");
        assertTrue(list instanceof SignInPersonListActivity);
        device.step("tap:补签");
        assertEquals("补签成功!", toast());
        device.step("tap:已签到");
        // Start.find searches the list's view tree for a view showing that name.
        assertNotNull(Start.find(list.getWindow().getDecorView(), "周子航"));
    }

    @Test
    public void aParticipantScansTheCardsCodeAtThePlace() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        Activity result = steps(AT_THE_STAGE + ";tap:home_scan;camera:" + poster(OPEN_CARD));
        assertTrue(result instanceof SignInResultActivity);
        assertTrue(shown(result, "layout_success"));
    }

    @Test
    public void farFromThePlaceOrAfterTheWindowTheScanFailsWithTheReason() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        Activity far = steps("location:39.99,116.31;tap:home_scan;camera:" + poster(OPEN_CARD));
        assertTrue(shown(far, "layout_fail"));
        assertTrue(text(far, "tv_fail_info"), text(far, "tv_fail_info").contains("超出了 200米 的签到范围"));
        Activity late = steps("tap:返回首页;location:39.9975,116.306;tap:home_scan;camera:" + poster(CLOSED_CARD));
        assertTrue(text(late, "tv_fail_info"), text(late, "tv_fail_info").startsWith("签到已于"));
    }

    @Test
    public void theCardsPasswordSignsInAndAWrongOneIsRefused() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        Activity wrong = steps(AT_THE_STAGE + ";tap:home_scan;touch:360,1137;type:dialog_input=1357;tap:确定");
        assertTrue(wrong instanceof MainActivity);
        assertEquals("签到密码错误", toast());
        Activity right = steps("tap:home_scan;touch:360,1137;type:dialog_input=2468;tap:确定");
        assertTrue(shown(right, "layout_success"));
    }

    @Test
    public void withoutALocationTheCardIsNotSet() throws Exception {
        LoginTest.logInByPhone(device, "13900000001", "teach001");
        Activity setting = steps("tap:日程;tap:签到管理;tap:发起签到;tap:确定");
        assertTrue(setting instanceof SignSettingActivity);
        assertEquals("未获取到您的位置，请打开定位后重试", toast());
    }

    @Test
    public void theOrganiserScansAParticipantsOwnCodeAndHerCodeScreenThenShowsTheResult() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        Activity code = steps("tap:日程;tap:签到;tap:出示二维码");
        assertTrue(code instanceof BeSignedInQRcodeActivity);
        File mine = File.createTempFile("my-qr", ".png");
        steps("save:iv_qrcode=" + mine + ";back;back");
        logOutAndIn("13900000001", "teach001");
        Activity scanned = steps(AT_THE_STAGE + ";tap:home_scan;camera:" + mine);
        // The fail text is the assertion's message, so a failure shows why the scan was refused.
        assertTrue(text(scanned, "tv_fail_info"), shown(scanned, "layout_success"));
        // her code screen asks at once whether it was scanned, and opens the result
        steps("tap:返回首页");
        logOutAndIn("13800000001", "123456");
        // Once the code has been scanned, opening the code screen again leads straight to the
        // result screen.
        Activity result = steps("tap:日程;tap:签到;tap:出示二维码");
        assertTrue(result instanceof BeSignedResultActivity);
        assertTrue(shown(result, "layout_success"));
    }

    @Test
    public void aSignInPrinterPrintsTheSlipOfTheLastSignIn() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        steps("tap:home_scan;camera:" + poster(PRINTER));
        assertEquals("签到凭证已打印：林晓雨 已签到「秋季读书分享会」", toast());
        steps(AT_THE_STAGE + ";tap:home_scan;camera:" + poster(OPEN_CARD) + ";tap:返回首页;tap:home_scan;camera:" + poster(PRINTER));
        assertEquals("签到凭证已打印：林晓雨 已签到「校园十佳歌手大赛」", toast());
    }

    @Test
    public void withoutASignInThePrinterPrintsNothing() throws Exception {
        LoginTest.logInByPhone(device, "13800000002", "abc123");
        steps("tap:home_scan;camera:" + poster(PRINTER));
        assertEquals("你还没有签到记录，无法打印签到凭证", toast());
    }
}
