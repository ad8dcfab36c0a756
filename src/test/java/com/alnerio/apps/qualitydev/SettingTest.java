/*
 * Enters settings from the Mine tab and checks the about screen's version text. It checks the
 * agreement page that a WebView loads from the backend with a token, and that an outside link
 * loads without it. It covers the update check both when the installed version is older and when
 * it is current, and logging out. The settings helper is the shared entry, and the download test
 * polls the app's external downloads folder until the file is complete.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.os.Environment;
import android.webkit.WebView;

import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;
import com.alnerio.apps.qualitydev.quality.setting.activity.AboutAppActivity;
import com.alnerio.apps.qualitydev.quality.setting.activity.MineSettingActivity;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about, the agreement page, the update check and logging out. */
public class SettingTest extends JobTest {

    private Activity settings() throws Exception {
        MineTest.mineTab(device);
        Activity settings = device.step("tap:设置");
        assertTrue(settings instanceof MineSettingActivity);
        return settings;
    }

    @Test
    public void settingsOpenAboutAndTheAgreementThatTheStandInServes() throws Exception {
        settings();
        Activity about = device.step("tap:tv_setting_about_app");
        assertTrue(about instanceof AboutAppActivity);
        assertTrue(texts(about).contains("v1.0.0"));
        device.step("back");

        Activity web = device.step("tap:tv_setting_protocol");
        assertTrue(web instanceof WebViewActivity);
        // Start.webView finds the WebView among the window's views, and its shadow reports the
        // last URL the WebView was told to load.
        String url = shadowOf(Start.webView(web.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.getBaseUrl() + "certificate/agreement.html"));
        // Fetches the page the WebView was pointed at; the \A delimiter makes Scanner return the
        // whole response as a single token.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        }
        // the user's token goes to the app's own pages, and not to an outside site that a link leads to
        assertTrue(url, url.contains("token="));
        WebView view = Start.webView(web.getWindow().getDecorView());
        // Calls the WebView client's override hook directly, as a tap on a link would, and
        // requires the loaded URL to be exactly the outside one, with no token added.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://example.org/news?id=1");
        assertEquals("https://example.org/news?id=1", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void updateCheckOffersTheNewerVersionAndDownloadsIt() throws Exception {
        settings();
        // the installed app is older than the server's release
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9.0";
        device.step("tap:tv_setting_version_check");
        assertTrue(Start.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<String>()).contains("发现新版本"));
        device.step("tap:立即更新");
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        byte[] served = Files.readAllBytes(new File("stubs/backend/www/app/qualitydev-1.0.0.apk").toPath());
        File[] files = null;
        // Polls every 100 ms, at most 50 times or about 5 seconds, until a file exists and is at
        // least as long as the served APK. A file still being written keeps the loop going, and if
        // none ever appears, files[0] below throws.
        for (int wait = 0; wait < 50 && (files == null || files.length == 0 || files[0].length() < served.length); wait++) {
            Thread.sleep(100);
            files = downloads.listFiles();
        }
        // The whole download must equal the served file byte for byte.
        assertArrayEquals(served, Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void updateCheckOnTheNewestVersionSaysSo() throws Exception {
        settings();
        device.step("tap:tv_setting_version_check");
        // With the installed version left unchanged no dialog appears, and the result is read from
        // the latest toast.
        assertTrue(Start.texts(ShadowToast.getLatestToast().getView(), new ArrayList<String>()).contains("已是最新版本"));
    }

    @Test
    public void loggingOutReturnsToLoginAndTheNextStartShowsIt() throws Exception {
        settings();
        device.step("tap:btn_setting_exit_login");
        // Logging out needs the confirmation dialog's 确定; toLogin then shows that the login screen
        // is what comes up next.
        Activity login = device.step("tap:确定");
        assertTrue(login.toString(), login instanceof LoginActivity);
        assertTrue(LoginTest.toLogin(device) instanceof LoginActivity);
    }
}
