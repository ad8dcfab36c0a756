/*
 * Tribe scenarios are played as device.step sequences, and assertions read the texts laid out on
 * the returned activity or the latest toast. Scenarios that span accounts switch with logOutAndIn,
 * so one account's action is checked on another's screens. One scenario walks a student through
 * filtering, searching, applying, being approved and leaving. Another has the manager edit the
 * tribe, honour, invite and promote members, post and delete a notice, and hand over leadership.
 * The rest check refusals for a plain member, a repeated request and the leader.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alnerio.apps.qualitydev.quality.mine.tribe.activity.MineTribeActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeCodeActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeDetailActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeManagementActivity;
import com.alnerio.apps.qualitydev.quality.tribe.activity.TribeMemberDetailsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Finding, joining, leaving and managing tribes, against the backend stand-in. */
public class TribeTest extends JobTest {

    /** Logs in and opens a tribe from the campus tribe list. */
    private Activity openTribe(String phone, String password, String tribe) throws Exception {
        // Tapping the tribe tab and then the tribe's name opens the tribe's page, which is
        // returned.
        LoginTest.logInByPhone(device, phone, password);
        device.step("tap:部落");
        return device.step("tap:" + tribe);
    }

    @Test
    public void aStudentFindsJoinsAndLeavesATribe() throws Exception {
        LoginTest.logInByPhone(device, "13800000002", "abc123");
        device.step("tap:部落");
        device.step("tap:类别");
        // Picking the category narrows the list, so a tribe of another category is missing.
        List<String> sieved = laidOutTexts(device.step("tap:志愿公益"));
        assertTrue(sieved.contains("青年志愿者协会"));
        assertFalse(sieved.contains("摄影爱好者协会"));
        device.step("tap:ll_search_bar");
        device.step("type:et_search=青年");
        // Enter on et_search submits the search; a name without the term drops out even when it
        // shares the category.
        List<String> found = laidOutTexts(device.step("enter:et_search"));
        assertTrue(found.contains("青年志愿者协会"));
        assertFalse(found.contains("环保志愿服务队"));

        assertTrue(device.step("tap:青年志愿者协会") instanceof TribeDetailActivity);
        Activity code = device.step("tap:部落二维码");
        assertTrue(code instanceof TribeCodeActivity);
        // The QR code counts as drawn when the image view holds a bitmap.
        assertTrue(((ImageView) code.findViewById(R.id.iv_mine_scan)).getDrawable() instanceof BitmapDrawable);
        device.step("back");
        device.step("tap:申请加入");
        device.step("type:et_reason=我想参加志愿服务");
        device.step("tap:申请");
        assertEquals("申请已提交", toast());
        // The backs unwind the screens opened for the request before the account changes.
        device.step("back");
        device.step("back");
        device.step("back");

        logOutAndIn("13800000001", "123456");
        device.step("tap:部落");
        device.step("tap:青年志愿者协会");
        device.step("tap:部落管理");
        device.step("tap:入部申请");
        device.step("tap:入部申请：周子航 —— 青年志愿者协会");
        // Approving the only join request empties the manager's list.
        assertTrue(laidOutTexts(device.step("tap:同意")).contains("没有待办事项"));
        for (int i = 0; i < 4; i++) {
            device.step("back");
        }

        logOutAndIn("13800000002", "abc123");
        device.step("tap:我的");
        Activity mine = device.step("tap:我的部落");
        assertTrue(mine instanceof MineTribeActivity);
        assertTrue(laidOutTexts(mine).contains("青年志愿者协会"));
        device.step("tap:青年志愿者协会");
        device.step("tap:退出部落");
        device.step("tap:确定");
        // Leaving is confirmed in a dialog, the toast reports success, and the tribe is then
        // absent from the member's list.
        assertEquals("退出成功", toast());
        device.step("back");
        assertFalse(laidOutTexts(device.step("tap:我的部落")).contains("青年志愿者协会"));
    }

    @Test
    public void aManagerManagesMembersNoticesAndHandsTheTribeOver() throws Exception {
        openTribe("13800000001", "123456", "摄影爱好者协会");
        device.step("tap:部落管理");
        device.step("tap:编辑资料");
        device.step("type:dynamic_value_single_line=");
        device.step("tap:btn_submit");
        // An empty name is refused with a toast before the new name is saved.
        assertEquals("请输入部落名称", toast());
        device.step("type:dynamic_value_single_line=光影摄影协会");
        device.step("tap:btn_submit");
        assertEquals("修改成功！", toast());

        device.step("tap:成员管理");
        device.step("tap:设置荣誉");
        device.step("type:et_reason=优秀摄影师");
        // The honour typed in the dialog shows both on the member list and on the honorary members
        // view.
        assertTrue(laidOutTexts(device.step("tap:确定")).contains("优秀摄影师"));
        assertTrue(laidOutTexts(device.step("tap:honorarymembers")).contains("优秀摄影师"));
        device.step("back");
        device.step("tap:ic_add");
        device.step("type:et_search=王");
        device.step("enter:et_search");
        // A member found by the search is ticked and invited.
        device.step("tap:cb_invite");
        device.step("tap:确定");

        assertTrue(device.step("tap:周子航") instanceof TribeMemberDetailsActivity);
        device.step("type:ed_nickname=小周");
        // Enter saves the nickname; after the card is added, both show on the detail page.
        device.step("enter:ed_nickname");
        device.step("tap:添加名片");
        device.step("tap:摄影师");
        List<String> detail = laidOutTexts(device.step("tap:确定"));
        assertTrue(detail.contains("摄影师"));
        assertTrue(detail.contains("小周"));
        // Making this member a manager is what the later handover needs.
        assertTrue(laidOutTexts(device.step("tap:设为管理员")).contains("管理员"));
        device.step("back");
        device.step("back");

        device.step("tap:群发通知");
        device.step("type:et_content=周六外拍改到周日");
        // The notice is posted through the toolbar's right text, then opened from the notices list
        // and deleted.
        device.step("tap:toolbar_right_text");
        device.step("back");
        device.step("tap:部落公告");
        device.step("tap:周六外拍改到周日");
        device.step("tap:删除");
        assertFalse(laidOutTexts(device.step("tap:确定")).contains("周六外拍改到周日"));
        device.step("back");

        device.step("tap:部落管理");
        device.step("tap:移交负责人");
        device.step("tap:周子航");
        Activity tribe = device.step("tap:确定");
        assertTrue(tribe instanceof TribeDetailActivity);
        // After the handover the page names the new leader, and the former leader is refused
        // management by toast.
        assertTrue(laidOutTexts(tribe).contains("成员 2 人 · 负责人 周子航"));
        device.step("tap:部落管理");
        assertEquals("只有部落管理员可以管理部落", toast());
    }

    @Test
    public void aMemberWhoIsNoManagerIsRefused() throws Exception {
        openTribe("13800000002", "abc123", "摄影爱好者协会");
        // A plain member still reaches the management screen but gets a refusal toast, no edit
        // entry and no honour or kick actions on the member list.
        Activity manage = device.step("tap:部落管理");
        assertTrue(manage instanceof TribeManagementActivity);
        assertEquals("只有部落管理员可以管理部落", toast());
        assertFalse(laidOutTexts(manage).contains("编辑资料"));
        device.step("back");
        List<String> members = laidOutTexts(device.step("tap:成员"));
        assertFalse(members.contains("设置荣誉"));
        assertFalse(members.contains("踢出"));
    }

    @Test
    public void aSecondRequestWaitsForTheFirst() throws Exception {
        openTribe("13800000002", "abc123", "青年志愿者协会");
        device.step("tap:申请加入");
        device.step("tap:申请");
        device.step("tap:申请加入");
        device.step("tap:申请");
        // A second application while the first is pending is turned down by toast.
        assertEquals("已提交申请，请等待审核", toast());
    }

    @Test
    public void theLeaderCannotLeaveNorHandOverToAMember() throws Exception {
        Activity tribe = openTribe("13800000001", "123456", "摄影爱好者协会");
        assertFalse(laidOutTexts(tribe).contains("退出部落"));
        device.step("tap:部落管理");
        // The handover screen asks for another manager first, as none has been set.
        assertTrue(laidOutTexts(device.step("tap:移交负责人")).contains("请先设置其他管理员"));
    }
}
