package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.component.logger.activity.AppDebugActivity;
import com.alnerio.apps.qualitydev.component.toast.AppConfig;
import com.alnerio.apps.qualitydev.component.logger.activity.WebLoggerActivity;
import com.alnerio.apps.qualitydev.component.logger.activity.WebLoggerDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.MineTriviaActivity;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Links from outside into SchemeActivity, and the debug screen a shake opens. */
public class LinkTest extends JobTest {

    @Test
    public void aLinkOfEachTypeOpensItsScreenAndOneWithoutATypeTheTribe() throws Exception {
        assertTrue(LoginTest.logInByPhone(device, "13800000002", "abc123") instanceof MainActivity);
        // Type 1 opens a tribe, 2 an activity detail, 3 that activity's snapshots and 4 a user's
        // home page, each picked by the id parameter.
        assertTrue(device.step("link:qualitydev://open?type=1&id=t101") instanceof TribeDetailActivity);
        assertTrue(device.step("link:qualitydev://open?type=2&id=a101") instanceof ActivityDetailActivity);
        Activity snapshots = device.step("link:qualitydev://open?type=3&id=a101");
        assertTrue(snapshots instanceof MineTriviaActivity);
        assertTrue(laidOutTexts(snapshots).contains("彩排现场，灯光和音响都调好了"));
        assertTrue(device.step("link:qualitydev://open?type=4&id=u1002") instanceof HomePageActivity);
        assertTrue(device.step("link:qualitydev://open?id=t102") instanceof TribeDetailActivity);
    }

    @Test
    public void shakingTheDeviceOpensTheDebugScreen() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:我的");
        // The shake comes while the 我的 tab is shown, and the debug screen opens on top of it.
        assertTrue(device.step("shake") instanceof AppDebugActivity);

        Activity log = device.step("tap:http_log");
        assertTrue(log instanceof WebLoggerActivity);
        // Logging in requested the user's info, so the HTTP log lists that call's full URL, the
        // backend base URL plus mine/info, which is also the label tapped to open its entry.
        String call = backend.getBaseUrl() + "mine/info";
        assertTrue(texts(log).contains(call));
        assertTrue(device.step("tap:" + call) instanceof WebLoggerDetailActivity);
        device.step("back");
        device.step("back");

        device.step("tap:load_web_url");
        device.step("type:web_debug_url=dmkj://person?id=u1002");
        assertTrue(device.step("tap:dialog_btn_right") instanceof HomePageActivity);
        device.step("back");

        // another environment: back to the login, and the next calls go to that environment's host
        device.step("tap:change_server");
        assertTrue(device.step("tap:开发环境") instanceof LoginActivity);
        device.step("type:et_phone=13800000001");
        device.step("type:et_password=123456");
        // The new host is already in place before the next login is submitted, and that login
        // still reaches MainActivity.
        assertEquals("http://localhost:18090/", AppConfig.getInstance().getHost());
        assertTrue(device.step("tap:btn_submit") instanceof MainActivity);
    }
}
