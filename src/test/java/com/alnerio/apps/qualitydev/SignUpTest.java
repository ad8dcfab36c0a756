/*
 * Covers signing up for activities. A student signs up and fills the info form, cancels a sign-up,
 * and is refused on a full, closed or already joined activity. A team gets a name, an avatar,
 * members and progress, and the team's own limits are checked. A publisher adds a text field to
 * the sign-up form. Screens are reached by tapping visible text or view ids, with fixed waits
 * after a detail opens, and outcomes are read from toasts and on-screen texts.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;

import com.alnerio.apps.qualitydev.component.parser.activity.AddTextLabelActivity;
import com.alnerio.apps.qualitydev.component.parser.activity.SignUpOverHeadInfoActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityProgressActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.SignSuccessActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.AddTeamMemberActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.SignUpDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.SignUpInfoActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.TeamInfoActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.TeamMembersActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Signing up for an activity from its detail, with the sign-up form. */
public class SignUpTest extends JobTest {

    @Test
    public void signsUpWithTheFormAndTheDetailShowsIt() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:冬季环湖长跑");
        // The 1100 ms wait after a detail opens, used throughout this class, comes before the next
        // tap on its buttons.
        device.step("wait:1100");
        Activity result = device.step("tap:报名");
        assertTrue(result instanceof SignSuccessActivity);
        assertTrue(texts(result).contains("你已报名「冬季环湖长跑」，请完善报名信息"));
        device.step("wait:1100");
        assertTrue(device.step("tap:填写报名信息") instanceof SignUpInfoActivity);
        // An empty info form is refused on the real name first.
        device.step("tap:提交");
        assertTrue(toasted("请输入真实姓名"));
        device.step("type:请输入真实姓名=林晓雨");
        device.step("type:请输入联系电话=13800000001");
        assertTrue(device.step("tap:提交") instanceof ActivityDetailActivity);

        device.step("back");
        device.step("wait:1100");
        List<String> detail = texts(device.step("tap:冬季环湖长跑"));
        // Both are exact matches: the button now reads 已报名 and the count line reads 2人已报名.
        assertTrue(detail.contains("已报名"));
        assertTrue(detail.contains("2人已报名"));
        // the schedule tab's pages 全部, 我的报名 and 我的关注 each hold it now
        device.step("back");
        // Collections.frequency counts exact matches of the title among the schedule's texts, so a
        // longer text that merely contains the title is not counted.
        assertEquals(3, Collections.frequency(texts(device.step("tap:日程")), "冬季环湖长跑"));
    }

    @Test
    public void aCancelledSignUpLeavesTheDetailOpenForSigningUp() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:校园十佳歌手大赛");
        device.step("wait:1100");
        // On a joined activity the button reads 已报名 and opens the sign-up detail, where cancelling
        // asks for confirmation.
        assertTrue(device.step("tap:已报名") instanceof SignUpDetailActivity);
        device.step("tap:取消报名");
        Activity detail = device.step("tap:确定");
        assertTrue(detail instanceof ActivityDetailActivity);
        assertTrue(toasted("取消报名成功!"));
        // Texts are matched whole, so 已报名 must be gone while the plain 报名 label is back.
        assertFalse(texts(detail).contains("已报名"));
        assertTrue(texts(detail).contains("报名"));
    }

    @Test
    public void aFullOrClosedActivityRefusesTheSignUpWithTheStandInsMessage() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        // Reaches the activity through the list's search; the open helper below wraps the same
        // path.
        device.step("tap:更多");
        device.step("tap:ll_search_bar");
        device.step("type:et_search=茶艺");
        device.step("enter:et_search");
        device.step("wait:600");
        device.step("tap:茶艺体验课");
        device.step("wait:1100");
        Activity detail = device.step("tap:报名");
        // refused: the result screen closes at once and the detail still offers 报名
        assertTrue(detail instanceof ActivityDetailActivity);
        assertFalse(texts(detail).contains("已报名"));
        assertTrue(toasted("报名人数已满"));
        device.step("back");
        device.step("wait:1100");
        // The search page is still open after back, so only a new keyword is typed.
        device.step("type:et_search=创新");
        device.step("enter:et_search");
        device.step("wait:600");
        device.step("tap:创新创业挑战赛");
        device.step("wait:1100");
        // A closed activity's button already reads 报名已截止, and tapping it stays on the detail and
        // shows the same words as a toast.
        assertTrue(device.step("tap:报名已截止") instanceof ActivityDetailActivity);
        assertTrue(toasted("报名已截止"));
    }

    /** Finds an activity through the list's search and opens it. */
    private Activity open(String keyword, String name) throws Exception {
        device.step("tap:更多");
        device.step("tap:ll_search_bar");
        device.step("type:et_search=" + keyword);
        device.step("enter:et_search");
        // The 600 ms pause follows the search before a result is tapped, and the 1100 ms pause
        // follows the detail's opening.
        device.step("wait:600");
        Activity detail = device.step("tap:" + name);
        device.step("wait:1100");
        return detail;
    }

    @Test
    public void aStudentMakesATeamNamesItWithAnAvatarInvitesAMemberAndFollowsTheProgress() throws Exception {
        // A 64 by 64 blue PNG under target gives the team avatar pick a real file.
        File photo = new File("target/team-photo.png").getAbsoluteFile();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(60, 140, 220));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LoginTest.logInByPhone(device, "13800000001", "123456");
        open("越野", "校园定向越野赛");
        device.step("tap:报名");
        device.step("wait:1100");
        assertTrue(device.step("tap:完善团队信息") instanceof TeamInfoActivity);
        device.step("tap:layout_icon");
        device.step("tap:从相册选择");
        device.step("pick:" + photo);
        // The absence of 上传失败 is the only upload check before the name and the text are typed.
        assertFalse(toasted("上传失败"));
        device.step("type:et_name=越野先锋队");
        device.step("type:et_content=我们一起跑");
        assertTrue(device.step("tap:保存") instanceof ActivityDetailActivity);
        assertTrue(toasted("团队信息保存成功"));
        // the detail below still offers 报名: a second sign-up is refused, the result screen closes at once
        assertTrue(device.step("tap:报名") instanceof ActivityDetailActivity);
        assertTrue(toasted("你已报名该活动"));

        device.step("back");
        device.step("wait:1100");
        device.step("tap:校园定向越野赛");
        device.step("wait:1100");
        List<String> signUp = texts(device.step("tap:已报名"));
        assertTrue(signUp.toString(), signUp.contains("越野先锋队"));
        assertTrue(signUp.contains("我们一起跑"));
        // 1名队员 opens the team's member list, which holds one member so far.
        Activity team = device.step("tap:1名队员");
        assertTrue(team instanceof TeamMembersActivity);
        // a pull asks the team again and ends its spinner
        device.step("pull:swipe");
        // isRefreshing must be false once the pull step returns, meaning the reload finished and
        // stopped the spinner.
        assertFalse(((SwipeRefreshLayout) team.findViewById(R.id.swipe)).isRefreshing());
        assertTrue(device.step("tap:增加") instanceof AddTeamMemberActivity);
        // Searching 王 and ticking the first iv_check picks the user whom 确认 invites.
        device.step("type:et_search=王");
        device.step("enter:et_search");
        device.step("tap:iv_check");
        List<String> members = texts(device.step("tap:确认"));
        assertTrue(toasted("已邀请用户进入团队"));
        assertTrue(members.toString(), members.contains("王一诺"));
        // Back on the sign-up detail, the member count has become 2.
        assertTrue(texts(device.step("back")).contains("2名队员"));
        Activity progress = device.step("tap:进度跟踪");
        assertTrue(progress instanceof ActivityProgressActivity);
        // The progress screen lists the application step and its approved status.
        assertTrue(texts(progress).toString(), texts(progress).contains("提交报名申请"));
        assertTrue(texts(progress).contains("已通过"));
    }

    @Test
    public void aTeamNeedsANameAndTakesNoMoreMembersThanTheActivityAllows() throws Exception {
        // 周子航 leads 机械系越野队 (data.json tm102); 校园定向越野赛 (a108) takes two to a team
        LoginTest.logInByPhone(device, "13800000002", "abc123");
        open("越野", "校园定向越野赛");
        device.step("tap:已报名");
        assertTrue(device.step("tap:编辑") instanceof TeamInfoActivity);
        // Clearing the name and saving keeps the editor open.
        device.step("type:et_name=");
        assertTrue(device.step("tap:保存") instanceof TeamInfoActivity);
        assertTrue(toasted("请输入团队名称"));
        device.step("back");
        device.step("tap:1名队员");
        device.step("tap:增加");
        // Confirming with nobody ticked is refused and the picker stays open.
        assertTrue(device.step("tap:确认") instanceof AddTeamMemberActivity);
        assertTrue(toasted("请选择邀请加入团队的用户"));
        // Submitting the empty search and then ticking two users would take the one-member team to
        // three, over the limit of two, so 确认 is refused.
        device.step("enter:et_search");
        device.step("tap:iv_check");
        device.step("tap:iv_check#2");
        assertTrue(device.step("tap:确认") instanceof AddTeamMemberActivity);
        assertTrue(toasted("每队最多2人"));
    }

    @Test
    public void aPublisherAsksForAPieceOfInformationOnTheSignUp() throws Exception {
        LoginTest.logInByPhone(device, "13900000001", "teach001");
        device.step("tap:发布活动");
        // The publisher opens the sign-up information editor straight from the publish form.
        assertTrue(device.step("tap:设置报名时需填写的信息") instanceof SignUpOverHeadInfoActivity);
        device.step("tap:添加信息");
        assertTrue(device.step("tap:文本") instanceof AddTextLabelActivity);
        // Saving a text item without a title is refused.
        assertTrue(device.step("tap:保存") instanceof AddTextLabelActivity);
        assertTrue(toasted("请输入内容标题"));
        device.step("type:et_title=学号");
        // The first 保存 closes the text editor, whose list now shows 学号; the second 保存 returns that
        // list to the publish form.
        assertTrue(texts(device.step("tap:保存")).contains("学号"));
        device.step("tap:保存");
        // the form keeps it and shows it: the editor opens on it again
        assertTrue(texts(device.step("tap:学号")).contains("学号"));
    }
}
