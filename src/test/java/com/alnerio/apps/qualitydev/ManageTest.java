/*
 * A teacher manages activities from the management list on the home tab. The tests cover editing,
 * reviewing applicants one by one and in batches, stopping enrolment, organisers, prizes and
 * credits, notices, cancelling and closing an activity. Each test logs in through manage, which
 * ends on one activity's management screen. Several tests then log out and back in as a student
 * with logOutAndIn to see the effect from the other side. Results are read from screen texts and
 * from toasted, because a step may return a new screen after its toast was shown.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityProgressActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.RecordChangeActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.RecordDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.AchieveManagerNewActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.AddOrganizerNewActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit.ModifyActivityActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.activitymanager.ActivityManagerListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.applyManager.ActivityBatchOperateResultActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.applyManager.ActivityPersonListActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.recordManager.RecordListActivity;
import com.alnerio.apps.qualitydev.quality.common.search.activity.ActivityBroadcastActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.StudentDetailOldActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An organiser manages an activity, its applicants and participation records. */
public class ManageTest extends JobTest {

    /** The teacher 陈明 opens 活动管理 on the home tab and the management of one of his activities. */
    private Activity manage(String activity) throws Exception {
        // The same teacher each time; the activity title given is the tap target in the list.
        LoginTest.logInByPhone(device, "13900000001", "teach001");
        assertTrue(device.step("tap:活动管理") instanceof ActivityManagerListActivity);
        return device.step("tap:" + activity);
    }

    @Test
    public void anOrganiserEditsTheActivityAndTheDetailShowsIt() throws Exception {
        manage("迎新志愿者招募");
        assertTrue(device.step("tap:编辑活动") instanceof ModifyActivityActivity);
        // This type step names the field by its current text rather than by an id, and replaces
        // that title.
        device.step("type:迎新志愿者招募=迎新志愿者招募第二批");
        assertTrue(device.step("tap:btn_save") instanceof ActivityManagerListActivity);
        assertTrue(toasted("保存成功"));
        // Saving returns to the management list; two backs reach the tabs, and the schedule list
        // is scrolled so the renamed entry can be found.
        steps("back", "back", "tap:日程", "scroll:schedule_list");
        List<String> detail = texts(device.step("tap:迎新志愿者招募第二批"));
        assertTrue(detail.contains("迎新志愿者招募第二批"));
        // The detail shows the same activity id carrying its new title.
        assertTrue(detail.contains("活动ID：a107"));
    }

    @Test
    public void applicantsAreApprovedAndRejectedOneByOneAndInABatch() throws Exception {
        manage("迎新志愿者招募");
        assertTrue(device.step("tap:报名审核") instanceof ActivityPersonListActivity);
        assertTrue(device.step("tap:林晓雨") instanceof StudentDetailOldActivity);
        // Admitting an applicant turns the button into its undo, 取消录取.
        assertTrue(texts(device.step("tap:录取")).contains("取消录取"));
        steps("back", "wait:1100", "tap:李思远", "tap:取消录取");
        // Cancelling an admission needs a confirmation, and the button then reads 录取 again.
        assertTrue(texts(device.step("tap:确定")).contains("录取"));
        List<String> reviewed = texts(device.step("back"));
        // After the single reviews, one applicant is approved and one is not.
        assertTrue(reviewed.contains("已通过1人"));
        assertTrue(reviewed.contains("未通过"));

        // Batch approval is choose, next, submit: the result counts the 1 approved in this batch,
        // and after complete the list totals 2.
        steps("tap:批量通过", "tap:王一诺", "tap:tv_next");
        Activity result = device.step("tap:submit");
        assertTrue(result instanceof ActivityBatchOperateResultActivity);
        assertTrue(texts(result).contains("已通过1人"));
        assertTrue(texts(device.step("tap:complete")).contains("已通过2人"));
        steps("back", "tap:报名拒绝", "tap:批量拒绝", "tap:周子航", "tap:tv_next", "tap:submit");
        List<String> rejected = texts(device.step("tap:complete"));
        // Rejecting the remaining applicant in a batch leaves no one awaiting review.
        assertFalse(rejected.contains("待审核"));

        // the approved student is a member now; the rejected one reads it in the sign-up's progress
        steps("back", "back", "back");
        logOutAndIn("13800000001", "123456");
        steps("tap:日程");
        // The approved student's schedule detail now shows them signed up.
        assertTrue(texts(device.step("tap:迎新志愿者招募")).contains("已报名"));
        steps("back");
        logOutAndIn("13800000002", "abc123");
        steps("tap:发现", "tap:消息中心");
        // The rejected student reaches the sign-up progress through the review-result message in
        // the message centre.
        device.step("tap:报名审核结果");
        Activity progress = device.step("tap:查看");
        assertTrue(progress instanceof ActivityProgressActivity);
        assertTrue(texts(progress).contains("未通过"));
    }

    @Test
    public void stoppingEnrolmentClosesTheSignUps() throws Exception {
        manage("冬季环湖长跑");
        steps("tap:报名审核", "tap:停止录取");
        // After confirming, the stop button disappears and stays gone when the review screen is
        // reopened.
        assertFalse(texts(device.step("tap:确定")).contains("停止录取"));
        device.step("back");
        assertFalse(texts(device.step("tap:报名审核")).contains("停止录取"));
        steps("back", "back", "back");
        logOutAndIn("13800000001", "123456");
        device.step("tap:冬季环湖长跑");
        device.step("wait:1100");
        // The student's sign-up button now reads closed, and tapping it only shows a toast.
        device.step("tap:报名已截止");
        assertTrue(toasted("报名已截止"));
    }

    @Test
    public void anOrganiserIsAddedAndRemoved() throws Exception {
        manage("秋季读书分享会");
        device.step("tap:组织者管理");
        assertTrue(device.step("tap:新增组织者") instanceof AddOrganizerNewActivity);
        device.step("tap:添加#2");
        assertTrue(toasted("添加成功"));
        // Back on the organiser list the added organiser shows; deleting them needs a
        // confirmation.
        assertTrue(texts(device.step("back")).contains("周子航"));
        device.step("tap:删除");
        assertFalse(texts(device.step("tap:确定")).contains("周子航"));
        assertTrue(toasted("成功删除组织者！"));
    }

    @Test
    public void aPrizeIsSetAndACreditGivenChangesTheParticipationRecord() throws Exception {
        manage("秋季读书分享会");
        assertTrue(device.step("tap:奖项设置") instanceof AchieveManagerNewActivity);
        steps("tap:添加奖项", "type:et_award_name=最佳人气奖", "type:et_reward=纪念品", "type:et_reward_num=1");
        // The prize name, reward and a count of one are filled in; tv_pop_add adds the prize to
        // the list.
        assertTrue(texts(device.step("tap:tv_pop_add")).contains("最佳人气奖"));
        steps("back", "tap:完结活动", "tap:未签到", "tap:record_create", "tap:确定");
        // Closing the activity takes both confirmations before it shows as closed.
        assertTrue(texts(device.step("tap:确定")).contains("已完结"));
        steps("back");
        Activity list = device.step("tap:参与记录");
        assertTrue(list instanceof RecordListActivity);
        List<String> records = texts(list);
        // Closing created participation records for the participants.
        assertTrue(records.contains("林晓雨"));
        assertTrue(records.contains("周子航"));

        // A 0.5 credit is given to one participant through the same choose, next, submit flow as
        // the batch reviews.
        steps("back", "tap:颁奖与学分", "tap:学分：优秀分享者加分 · 0.5学分", "tap:授予学分", "tap:周子航", "tap:tv_next", "tap:submit");
        assertTrue(texts(device.step("tap:complete")).contains("已颁发1人"));
        device.step("tap:周子航");
        Activity record = device.step("tap:参与记录");
        assertTrue(record instanceof RecordDetailActivity);
        // Both the record's credit figure and its change log show the credit just given.
        assertTrue(texts(record).contains("1学分"));
        Activity changes = device.step("tap:变动记录");
        assertTrue(changes instanceof RecordChangeActivity);
        assertTrue(texts(changes).contains("优秀分享者加分 · 0.5学分"));

        // the student reads the award and finds the credit among his credits
        steps("back", "back", "back", "back", "back", "back", "back");
        logOutAndIn("13800000002", "abc123");
        steps("tap:发现", "tap:消息中心", "tap:获奖通知");
        // The student reads the award through the award notice in the message centre.
        assertTrue(texts(device.step("tap:查看")).contains("恭喜你获得优秀分享者加分"));
        steps("back", "back", "back", "tap:我的");
        assertTrue(texts(device.step("tap:我的学分")).contains("优秀分享者加分 · 秋季读书分享会"));
    }

    @Test
    public void aPrizeIsNotGivenBeyondItsNumber() throws Exception {
        manage("秋季读书分享会");
        steps("tap:颁奖与学分", "tap:奖项：最佳分享奖 · 荣誉证书", "tap:颁发奖项", "tap:周子航", "tap:tv_next");
        List<String> result = texts(device.step("tap:submit"));
        // The prize allows one winner and already has one, so the batch gives 0 and reports the
        // full quota.
        assertTrue(result.contains("已颁发0人"));
        assertTrue(result.contains("1人名额已满，未能颁发"));
    }

    @Test
    public void aNoticeGoesToTheChosenParticipants() throws Exception {
        manage("秋季读书分享会");
        assertTrue(device.step("tap:发送通知") instanceof ActivityBroadcastActivity);
        device.step("type:et_content=分享会的照片已上传");
        device.step("tap:toolbar_right_text");
        // Sending before any target is chosen is refused, because there is no one to notify.
        assertTrue(toasted("没有可通知的用户"));
        steps("tap:rl_broadcast_target", "tap:活动报名用户");
        // With the sign-up users as target, sending succeeds and returns to the management list.
        assertTrue(device.step("tap:toolbar_right_text") instanceof ActivityManagerListActivity);
        assertTrue(toasted("通知发送成功"));
        steps("back", "back");
        logOutAndIn("13800000002", "abc123");
        steps("tap:发现");
        // The notice text arrives in the student's message centre.
        assertTrue(texts(device.step("tap:消息中心")).contains("分享会的照片已上传"));
    }

    @Test
    public void aCancelledActivityShowsAsCancelled() throws Exception {
        manage("迎新志愿者招募");
        steps("tap:编辑活动", "tap:取消活动");
        device.step("tap:确定");
        // Cancelling from the edit screen needs a confirmation; the activity's detail then shows
        // it as cancelled.
        assertTrue(toasted("活动已取消"));
        steps("back", "back", "tap:日程", "scroll:schedule_list");
        List<String> detail = texts(device.step("tap:迎新志愿者招募"));
        assertTrue(detail.contains("已取消"));
    }

    @Test
    public void recordsAreMadeOnlyForAnEndedActivity() throws Exception {
        manage("迎新志愿者招募");
        steps("tap:完结活动", "tap:record_create");
        device.step("tap:确定");
        // This activity has not ended, so closing it is refused and no participation records are
        // made.
        assertTrue(toasted("活动结束后才能完结"));
        assertTrue(texts(steps("back", "tap:参与记录")).contains("暂无记录"));
    }
}
