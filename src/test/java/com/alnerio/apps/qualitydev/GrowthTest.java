/*
 * Walks through the student's schedule tab and class timetable, including switching to the next
 * week. Then it covers growth records, a generated report card with its downloaded PDF,
 * achievements, and credits with a school-year filter. Lists fill their rows only when laid out,
 * so screens are read with laidOutTexts, which frames the decor view before collecting texts; a
 * plain texts call could miss list rows.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.os.Environment;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.quality.mine.achievement.activity.MineAchieveActivity;
import com.alnerio.apps.qualitydev.quality.mine.grow.activity.GradeActivity;
import com.alnerio.apps.qualitydev.quality.mine.grow.activity.GrowUpRecordActivity;
import com.alnerio.apps.qualitydev.quality.mine.grow.activity.MineScoreDisplayActivity;
import com.alnerio.apps.qualitydev.quality.schedule.activity.ClassScheduleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The schedule tab and the class timetable; growth records, credits, achievements, report cards. */
public class GrowthTest extends JobTest {

    @Test
    public void theScheduleTabAndTheTimetableShowTheStudentsWeek() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        // the tabs 全部, 我的报名, 我的关注 show the activities the student took part in, signed up for, follows
        List<String> schedule = laidOutTexts(device.step("tap:日程"));
        assertTrue(schedule.contains("秋季读书分享会"));
        assertTrue(schedule.contains("校园十佳歌手大赛"));
        assertTrue(schedule.contains("冬季环湖长跑"));

        device.step("tap:校园");
        Activity timetable = device.step("tap:课程表");
        assertTrue(timetable instanceof ClassScheduleActivity);
        // The toolbar title names the shown week, as 第N周.
        String week = ((TextView) timetable.findViewById(R.id.toolbar_title)).getText().toString();
        List<String> thisWeek = laidOutTexts(timetable);
        assertTrue(thisWeek.contains("高等数学@教1-201"));
        // Stripping every non-digit from a title such as 第7周 leaves 7, so next is 8, the week
        // after the one first shown.
        int next = Integer.parseInt(week.replaceAll("\\D", "")) + 1;
        // the week strip shows the first weeks; the later ones are reached by swiping it
        device.step("scroll:schedule_week_scroll");
        // The timetable stays the same activity after the tap, so its toolbar title is read again
        // below.
        List<String> nextWeek = laidOutTexts(device.step("tap:" + next));
        assertEquals("第" + next + "周", ((TextView) timetable.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(nextWeek.contains("高等数学@教1-201"));
        // 大学英语 is taught in odd weeks, 体育 in even ones
        assertNotEquals(thisWeek.contains("大学英语@外语楼110"), nextWeek.contains("大学英语@外语楼110"));
        assertNotEquals(thisWeek.contains("体育@东操场"), nextWeek.contains("体育@东操场"));
    }

    @Test
    public void recordsCreditsAchievementsAndAReportCard() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        Activity records = device.step("tap:成长记录");
        assertTrue(records instanceof GrowUpRecordActivity);
        assertTrue(laidOutTexts(records).contains("秋季读书分享会"));
        device.step("back");

        Activity grade = device.step("tap:成绩单");
        assertTrue(grade instanceof GradeActivity);
        // Generating a report card asks for a name in a dialog; after 确定 the list shows it under
        // that name.
        device.step("tap:btn_generate");
        device.step("type:et_content=期末");
        assertTrue(laidOutTexts(device.step("tap:确定")).contains("期末"));
        // the report's PDF comes down through the device's download manager
        device.step("tap:期末");
        // The test expects the download at this fixed name in the public downloads directory.
        // ISO-8859-1 maps every byte to one char, so the PDF header %PDF can be compared as text.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "report_r1.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // Deleting the report card removes it from the list.
        assertFalse(laidOutTexts(device.step("tap:tv_delete_score")).contains("期末"));
        device.step("back");

        device.step("tap:我的");
        Activity achievements = device.step("tap:我的成就");
        assertTrue(achievements instanceof MineAchieveActivity);
        assertTrue(laidOutTexts(achievements).contains("最佳分享奖"));
        device.step("back");
        Activity credits = device.step("tap:我的学分");
        assertTrue(credits instanceof MineScoreDisplayActivity);
        // The credit total with no year filter applied.
        assertTrue(laidOutTexts(credits).contains("共 0.5 学分"));
        device.step("tap:筛选");
        // The year filter opens in a popup window, not a new screen, so its texts are read from
        // the application's latest popup rather than from the step's result.
        List<String> years = Start.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), new ArrayList<String>());
        assertTrue(years.contains("2026-2027学年"));
        // The filter offers only some school years: one is listed and an earlier one is not.
        assertFalse(years.contains("2024-2025学年"));
        device.step("tap:2026-2027学年");
        List<String> picked = laidOutTexts(device.step("tap:btn_ok"));
        assertTrue(picked.contains("秋季读书分享会"));
        // With the year picked, the same activity and the same 0.5 total remain.
        assertTrue(picked.contains("共 0.5 学分"));
    }
}
