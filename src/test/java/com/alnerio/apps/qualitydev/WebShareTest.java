/*
 * Two tests open the agreement page through the settings and feed its JS bridge with
 * "js:<handler>=<json>" steps. They then check what the app does: a toast, a route to a profile
 * page, a new web page and a share. Sharing is checked through the popup window Robolectric
 * records and the entries ShareAction lists as delivered.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web page's script through the JS bridge, and sharing an activity. */
public class WebShareTest extends JobTest {

    /** The agreement page, opened from the settings. */
    private Activity page() throws Exception {
        MineTest.mineTab(device);
        device.step("tap:设置");
        Activity page = device.step("tap:tv_setting_protocol");
        assertTrue(page instanceof WebViewActivity);
        return page;
    }

    @Test
    public void pageScriptShowsAToastOpensARouteAndNavigates() throws Exception {
        Activity page = page();
        // The content field is what the toast shows.
        device.step("js:tool.showToast={\"content\":\"已保存\",\"type\":\"success\"}");
        assertTrue(toast().contains("已保存"));

        Activity home = device.step("js:tool.dispatch={\"action\":\"dmkj://person?id=u1002\"}");
        assertTrue(home instanceof HomePageActivity);
        assertTrue(texts(home).contains("周子航"));
        // Going back from the routed page returns to the very same web page instance.
        assertEquals(page, device.step("back"));

        // The URL is built on the backend's base URL, and a distinct WebViewActivity opens instead
        // of the page reloading.
        Activity next = device.step("js:web.openUrl={\"url\":\"" + backend.getBaseUrl() + "certificate/agreement.html\"}");
        assertTrue(next instanceof WebViewActivity);
        assertNotSame(page, next);
    }

    @Test
    public void sharingAnActivityHandsItsTitleAndLinkToThePlatform() throws Exception {
        page();
        device.step("js:tool.dispatch={\"action\":\"dmkj://public/share?type=2&id=a101\"}");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        device.step("tap:image_view");
        // The last delivered entry is the share just made: platform, title and a link on the
        // backend's base URL.
        String delivered = ShareAction.delivered().get(ShareAction.delivered().size() - 1);
        assertTrue(delivered, delivered.startsWith("WEIXIN: 校园十佳歌手大赛 | "));
        assertTrue(delivered, delivered.endsWith(backend.getBaseUrl() + "h5/activity/detail?id=a101"));
        assertTrue(toast().contains("分享成功"));
    }
}
