/*
 * Tests an activity's snapshots as a logged-in student. A snapshot with two photos is published,
 * viewed, liked, commented on and deleted. A snapshot, an activity and a comment are each
 * reported, an empty snapshot is refused, a like is toggled, a comment gets a reply, and the best
 * list's order is checked. photo places a coloured PNG on the device for the album pickers,
 * openSnapshots enters the snapshots of one activity, and photos counts the images the first
 * snapshot on screen shows.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.detail.HighlightsDetailsActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.MineTriviaActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.PublishTriviaActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.trivia.TriviasActivity;
import com.alnerio.apps.qualitydev.quality.report.activity.ReportActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An activity's snapshots (publish with photos, like, comment, delete) and reports. */
public class SnapshotTest extends JobTest {

    /** The photos the first snapshot on the screen shows (in its first two rows or columns). */
    private static int photos(Activity screen) {
        // Start.find returns one view for each id, so only the first snapshot's two rows count,
        // and a missing row adds 0; for example, two photos in the first row and no second row
        // give 2.
        int count = 0;
        for (String images : new String[]{"ll_image1", "ll_image2"}) {
            View found = Start.find(screen.getWindow().getDecorView(), images);
            count += found == null ? 0 : ((ViewGroup) found).getChildCount();
        }
        return count;
    }

    /** A photo the user has on the device, in one colour. */
    private String photo(String name, int color) throws Exception {
        // Each call writes a 64 by 48 PNG named after its argument under target, so different
        // names keep separate files.
        File file = new File("target/" + name + ".png").getAbsoluteFile();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo step hands the file to the device so that later album steps can select it as
        // image#N.
        device.step("photo:" + file);
        return file.getPath();
    }

    /** 林晓雨 opens the snapshots (花絮) of 校园十佳歌手大赛. */
    private Activity openSnapshots() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:校园十佳歌手大赛");
        Activity detail = device.step("tap:花絮");
        assertTrue(detail instanceof ActivityDetailActivity);
        return detail;
    }

    @Test
    public void aStudentPublishesASnapshotWithTwoPhotosThatIsLikedCommentedAndDeleted() throws Exception {
        openSnapshots();
        photo("stage", Color.rgb(255, 160, 40));
        photo("lights", Color.rgb(40, 120, 255));
        // The two photos are picked as image#1 and image#2, 完成 closes the album, and the text goes
        // into et_suggestion_feedback before publishing.
        steps("tap:发布", "tap:从相册选择", "tap:image#1", "tap:image#2", "tap:完成", "type:et_suggestion_feedback=决赛舞台搭好了");
        Activity snapshots = device.step("tap:发布");
        assertEquals("发布花絮成功", toast());
        assertTrue(texts(snapshots).contains("决赛舞台搭好了"));
        // A count of 2 shows that both picked photos reached the list entry.
        assertEquals(2, photos(snapshots));

        Activity detail = device.step("tap:决赛舞台搭好了");
        assertTrue(detail instanceof HighlightsDetailsActivity);
        assertEquals(2, photos(detail));
        // The viewer opened from the second picture shows its place as 2/2.
        assertTrue(texts(device.step("tap:iv_pic#2")).contains("2/2"));
        device.step("tap:toolbar_back");
        // Ticking the like box adds the user's name to the likers line.
        assertTrue(texts(device.step("tap:checkbox")).contains("林晓雨"));
        steps("tap:iv_msg", "type:et_input=灯光很漂亮");
        assertTrue(texts(device.step("tap:tv_answer")).contains("林晓雨: 灯光很漂亮"));
        device.step("tap:林晓雨: 灯光很漂亮");
        // Tapping one's own comment offers deletion, and after 确定 the comment is gone.
        assertFalse(texts(device.step("tap:确定")).contains("林晓雨: 灯光很漂亮"));

        device.step("back");
        Activity mine = device.step("tap:我的");
        // 我的 here opens the user's own snapshots, not the Mine tab.
        assertTrue(mine instanceof MineTriviaActivity);
        assertTrue(texts(mine).contains("决赛舞台搭好了"));
        assertEquals(2, photos(mine));
        // The toolbar menu of one's own snapshot offers 删除, which 确定 then confirms.
        steps("tap:决赛舞台搭好了", "tap:ibtn_toolbar_right", "tap:删除");
        mine = device.step("tap:确定");
        assertTrue(mine instanceof MineTriviaActivity);
        assertFalse(texts(mine).contains("决赛舞台搭好了"));
        // The list reached by back no longer shows the snapshot either.
        assertFalse(texts(device.step("back")).contains("决赛舞台搭好了"));
    }

    @Test
    public void aUserReportsASnapshotWithAReasonAndAPhoto() throws Exception {
        openSnapshots();
        photo("evidence", Color.rgb(200, 40, 40));
        steps("tap:彩排现场，灯光和音响都调好了", "tap:ibtn_toolbar_right");
        Activity report = device.step("tap:举报");
        assertTrue(report instanceof ReportActivity);
        assertTrue(texts(report).contains("周子航：彩排现场，灯光和音响都调好了"));
        steps("tap:虚假信息", "tap:iv_upload_image", "tap:从相册选择", "tap:image#1");
        // One picked photo makes the counter read 1/9.
        assertTrue(texts(device.step("tap:完成")).contains("1/9"));
        device.step("type:et_report_content=照片不是本次活动的");
        // A successful report returns to the snapshot's detail screen.
        assertTrue(device.step("tap:确定") instanceof HighlightsDetailsActivity);
        assertEquals("举报成功", toast());
    }

    @Test
    public void aSnapshotWithNoTextAndNoPhotoIsRefused() throws Exception {
        openSnapshots();
        // 先跳过 passes over the photo choice, so publishing with neither text nor photo is refused.
        steps("tap:发布", "tap:先跳过");
        assertTrue(device.step("tap:发布") instanceof PublishTriviaActivity);
        assertEquals("请上传照片或者输入文字", toast());
    }

    @Test
    public void aLikeCountsOnceAndIsTakenBack() throws Exception {
        openSnapshots();
        // liking from the list opens the snapshot, liked once by her beside 陈明
        Activity detail = device.step("tap:checkbox#1");
        assertTrue(detail instanceof HighlightsDetailsActivity);
        assertTrue(texts(detail).contains("陈明，林晓雨"));
        // Tapping the box again takes the like back, leaving only the earlier liker.
        assertTrue(texts(device.step("tap:checkbox")).contains("陈明"));
        assertFalse(texts(detail).contains("陈明，林晓雨"));
    }

    @Test
    public void anotherUsersCommentIsRepliedTo() throws Exception {
        openSnapshots();
        // Tapping another user's comment starts a reply to that user rather than offering
        // deletion.
        steps("tap:彩排现场，灯光和音响都调好了", "tap:陈明: 辛苦了，正式比赛见", "type:et_input=一定到场");
        assertTrue(texts(device.step("tap:tv_answer")).contains("林晓雨 回复 陈明: 一定到场"));
    }

    @Test
    public void theBestSnapshotsComeMostLikedFirst() throws Exception {
        openSnapshots();
        Activity screen = device.step("tap:精华");
        assertTrue(screen instanceof TriviasActivity);
        List<String> best = texts(screen);
        // The higher-liked snapshot's text must come earlier in the screen's text order.
        assertTrue(best.indexOf("海选报名火热进行中，已有多位同学报名") < best.indexOf("彩排现场，灯光和音响都调好了"));
    }

    @Test
    public void aReportNeedsAReasonAndAnActivityIsReportedFromItsMenu() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        steps("tap:校园十佳歌手大赛", "tap:ibtn_toolbar_right");
        Activity report = device.step("tap:举报");
        assertTrue(report instanceof ReportActivity);
        assertTrue(texts(report).contains("校园十佳歌手大赛"));
        // A report without a reason is refused, and choosing 其他 then also requires a written
        // reason.
        assertTrue(device.step("tap:确定") instanceof ReportActivity);
        assertEquals("请选择举报理由", toast());
        steps("tap:其他");
        assertTrue(device.step("tap:确定") instanceof ReportActivity);
        assertEquals("请输入具体理由", toast());
        device.step("type:et_report_content=活动信息与实际不符");
        assertTrue(device.step("tap:确定") instanceof ActivityDetailActivity);
        assertEquals("举报成功", toast());
    }

    @Test
    public void aCommentIsReportedFromItsLongPress() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        // The push step delivers a notification with this title and payload. Tapping it opens the
        // comment thread and then all replies, and the long press opens the comment's menu.
        steps("push:周子航回复了你={\"msgtype\":\"0401\"}", "tap:什么时候集合出发？", "tap:查看全部2条回复", "press:什么时候集合出发？");
        Activity report = device.step("tap:举报");
        assertTrue(report instanceof ReportActivity);
        assertTrue(texts(report).contains("周子航：什么时候集合出发？"));
        device.step("tap:人身攻击");
        // A successful report leaves the report form.
        assertFalse(device.step("tap:确定") instanceof ReportActivity);
        assertEquals("举报成功", toast());
    }
}
