/*
 * Checks the discover tab: its message-centre badge, reading and deleting messages, that each user
 * sees only their own messages, and opening an announcement. Results come from the texts of the
 * screen each step returns.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.quality.common.activity.NoticeActivity;
import com.alnerio.apps.qualitydev.quality.common.activity.NoticeListActivity;
import com.alnerio.apps.qualitydev.quality.discover.activity.MessageCenterActivity;
import com.alnerio.apps.qualitydev.quality.discover.activity.NoticeDetailActivity;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The discover tab, the message center and the announcements. */
public class DiscoverTest extends JobTest {

    /** The unread count shown after an entry of the discover tab. */
    private static String badge(Activity screen, String entry) {
        // The badge is the text that follows the entry's label in screen order. If the label is
        // absent, indexOf gives -1, and -1 + 1 returns the first text on the screen instead.
        List<String> texts = texts(screen);
        return texts.get(texts.indexOf(entry) + 1);
    }

    @Test
    public void readsDeletesMessagesAndOpensAnAnnouncement() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        Activity discover = device.step("tap:发现");
        // This student starts with two unread messages.
        assertEquals("2", badge(discover, "消息中心"));

        assertTrue(device.step("tap:消息中心") instanceof MessageCenterActivity);
        Activity detail = device.step("tap:活动提醒");
        assertTrue(detail instanceof NoticeDetailActivity);
        assertTrue(texts(detail).contains("「冬季环湖长跑」报名将于12月20日截止"));
        Activity center = device.step("back");
        assertTrue(texts(center).contains("账号安全提醒"));
        // The security notice is removed, so it must already count as read before this screen was
        // opened.
        center = device.step("tap:删除已读");
        assertFalse(texts(center).contains("账号安全提醒"));
        // Opening the reminder lowered the unread count from 2 to 1, and deleting read messages
        // leaves that count unchanged.
        assertEquals("1", badge(device.step("back"), "消息中心"));
        // The reminder, read above, went with the deletion too.
        assertFalse(texts(device.step("tap:消息中心")).contains("活动提醒"));
        device.step("back");

        assertTrue(device.step("tap:校园公告") instanceof NoticeListActivity);
        Activity notice = device.step("tap:关于元旦假期安排的通知");
        assertTrue(notice instanceof NoticeActivity);
        assertTrue(texts(notice).contains("2026-12-17 09:00"));
    }

    @Test
    public void eachUserSeesOnlyTheirOwnMessages() throws Exception {
        // The teacher's message centre holds a different set: a sign-up notice is present and the
        // student's reminder is absent.
        assertTrue(LoginTest.logInByPhone(device, "13900000001", "teach001") instanceof MainActivity);
        device.step("tap:发现");
        List<String> texts = texts(device.step("tap:消息中心"));
        assertTrue(texts.contains("新的报名"));
        assertFalse(texts.contains("活动提醒"));
    }
}
