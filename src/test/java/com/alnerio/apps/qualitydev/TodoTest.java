/*
 * Two scenarios drive the app through device.step commands (tap a text or view id, type into a
 * field, go back), and each step returns the activity then in front. In the first, an organiser
 * approves one request and refuses another while the to-do list and the discover tab's badge
 * shrink. In the second, an approved sign-up is followed, under the applicant's account, to the
 * progress screen.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityProgressActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.todolist.TodoListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.todolist.TodoListReqDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An organiser approves one to-do request and refuses another; the list, the badge and the applicant follow. */
public class TodoTest extends JobTest {

    @Test
    public void approvesOneRequestAndRefusesAnother() throws Exception {
        LoginTest.logInByPhone(device, "13900000001", "teach001");
        List<String> discover = texts(device.step("tap:发现"));
        // The badge is read as the text laid out right after the to-do label; two pending requests
        // make it "2".
        assertEquals("2", discover.get(discover.indexOf("待办事项") + 1));

        assertTrue(device.step("tap:待办事项") instanceof TodoListActivity);
        assertTrue(device.step("tap:审核报名：林晓雨 —— 迎新志愿者招募") instanceof TodoListReqDetailActivity);
        List<String> left = texts(device.step("tap:同意"));
        assertFalse(left.contains("审核报名：林晓雨 —— 迎新志愿者招募"));
        assertTrue(left.contains("审核活动：寒假敬老院志愿服务"));

        device.step("tap:审核活动：寒假敬老院志愿服务");
        device.step("tap:拒绝");
        // The refusal's reason is typed into et_reason before tv_ok confirms it, after which the
        // list is empty.
        device.step("type:et_reason=时间与期末考试冲突");
        assertTrue(texts(device.step("tap:tv_ok")).contains("没有待办事项"));

        discover = texts(device.step("back"));
        // With nothing pending, the label is followed by the next section's text instead of a
        // count.
        assertEquals("校园", discover.get(discover.indexOf("待办事项") + 1));
    }

    @Test
    public void anApprovedSignUpShowsInTheStudentsProgress() throws Exception {
        LoginTest.logInByPhone(device, "13900000001", "teach001");
        steps("tap:发现", "tap:待办事项", "tap:审核报名：林晓雨 —— 迎新志愿者招募", "tap:同意", "back");
        logOutAndIn("13800000001", "123456");
        steps("tap:发现", "tap:消息中心", "tap:报名审核结果");
        Activity progress = device.step("tap:查看");
        assertTrue(progress instanceof ActivityProgressActivity);
        assertTrue(texts(progress).toString(), texts(progress).contains("已通过"));
    }
}
