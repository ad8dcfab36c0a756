/*
 * Tests of comments, replies and pushes. A push step delivers a notification whose title and JSON
 * extras follow "=", and the msgtype in the extras picks the screen it opens. Other tests check
 * that an empty reply is refused and that the discover badge reacts to a push.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.activitys.discover.ActivityHelperActivity;
import com.alnerio.apps.qualitydev.activitys.discover.TribeHelperActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityCommentActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.CommentDetailActivity;
import com.alnerio.apps.qualitydev.quality.discover.comment.activity.CommentActivity;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Comments and replies, opened by a push, and the pushes: the receiver, the screens by msgtype, the badge. */
public class CommentTest extends JobTest {

    /**
     * msgtype 0401 opens the comment list screen.
     */
    private static final String COMMENT_PUSH = "push:周子航回复了你={\"msgtype\":\"0401\"}";

    @Test
    public void aCommentPushOpensTheCommentsWhereAReplyIsSentAndACommentLiked() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        assertTrue(device.step(COMMENT_PUSH) instanceof CommentActivity);
        assertTrue(device.step("tap:什么时候集合出发？") instanceof ActivityCommentActivity);
        device.step("type:et_reply_comment=欢迎参加");
        assertTrue(texts(device.step("tap:tv_send_comment")).contains("欢迎参加"));
        // The reply just sent raises the comment's reply count, so the "view all" link shows two.
        Activity detail = device.step("tap:查看全部2条回复");
        assertTrue(detail instanceof CommentDetailActivity);
        device.step("tap:cb_comment_like");
        // The like checkbox shows the like count, which goes from empty to "1".
        assertEquals("1", ((TextView) detail.findViewById(R.id.cb_comment_like)).getText().toString());
    }

    @Test
    public void anEmptyReplyIsRefused() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step(COMMENT_PUSH);
        List<String> before = texts(device.step("tap:什么时候集合出发？"));
        // An empty send leaves every text on the screen as it was, with only a toast.
        assertEquals(before, texts(device.step("tap:tv_send_comment")));
        assertEquals("回复内容不能为空", toast());
    }

    @Test
    public void aPushShowsTheDiscoverBadgeAndOpensTheScreenItsTypeNames() throws Exception {
        LoginTest.logInByPhone(device, "13800000002", "abc123");
        // logged in again in the same run: the tabs of the new login take the push, not the ones it finished
        assertTrue(logOutAndIn("13800000002", "abc123") instanceof MainActivity);
        // The badge view sits inside the discover tab of the new login's home screen.
        View badge = device.step("tap:发现").findViewById(R.id.home_tab_discover).findViewById(R.id.tv_view_badge);
        // Hidden before any push, and visible after returning from the helper screen the push
        // opened.
        assertEquals(View.GONE, badge.getVisibility());
        Activity helper = device.step("push:活动通知={\"msgtype\":\"020001\"}");
        assertTrue(helper instanceof ActivityHelperActivity);
        assertTrue(texts(helper).contains("你已成功报名「冬季环湖长跑」"));
        device.step("back");
        assertEquals(View.VISIBLE, badge.getVisibility());

        // msgtype 030031 opens the tribe helper. Approving a join request removes its row and
        // shows a toast.
        Activity tribes = device.step("push:入部申请={\"msgtype\":\"030031\"}");
        assertTrue(tribes instanceof TribeHelperActivity);
        assertTrue(texts(tribes).contains("入部申请：王一诺 —— 环保志愿服务队"));
        assertFalse(texts(device.step("tap:同意")).contains("入部申请：王一诺 —— 环保志愿服务队"));
        assertEquals("已同意", toast());
    }
}
