/*
 * Tests the activity detail screen reached by tapping an activity on the home tab. One test checks
 * the texts it shows and toggles follow. The other downloads an attachment and compares its bytes
 * with the stub store's file.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.RelativeFileActivity;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An activity's detail, opened from the campus tab: head, summary, follow and unfollow, attachments. */
public class ActivityDetailTest extends JobTest {

    @Test
    public void showsTheDetailOfAnActivityAndFollowsAndUnfollowsIt() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        Activity detail = device.step("tap:校园十佳歌手大赛");
        assertTrue(detail instanceof ActivityDetailActivity);
        List<String> texts = texts(detail);
        // Each contains() check needs a whole text view that equals the string.
        assertTrue(texts.contains("活动ID：a101"));
        assertTrue(texts.contains("大学生活动中心"));
        assertTrue(texts.contains("一等奖 1名"));
        assertTrue(texts.contains("2个附件"));
        assertTrue(texts.contains("1人已报名"));
        assertTrue(texts.contains("关注"));

        // The follow button toggles: the first tap shows 已关注 and the second removes it.
        assertTrue(texts(device.step("tap:fl_focus")).contains("已关注"));
        assertFalse(texts(device.step("tap:fl_focus")).contains("已关注"));
    }

    @Test
    public void downloadsAnAttachmentFromTheObjectStoreOntoTheDevice() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:校园十佳歌手大赛");
        Activity files = device.step("tap:2个附件");
        assertTrue(files instanceof RelativeFileActivity);
        // Selects the attachment row before the download action.
        device.step("tap:cb_choose");
        // DownService fetches the object (bucket local, key attach/a101/notice.txt) and the row offers to open it
        assertTrue(texts(device.step("tap:下载")).contains("查看"));
        // The downloaded file lands in the app's external attachment directory, named by the file
        // id, and must match the stub backend's stored object byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/www/local/attach/a101/notice.txt").toPath()),
                Files.readAllBytes(new File(files.getExternalFilesDir("attachment"), "f101.txt").toPath()));
    }
}
