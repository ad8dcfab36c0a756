/*
 * Walks one user path in order, each device.step returning the screen then on top for the asserts
 * to check by class and visible text. Texts read again from the same activity after a tap show how
 * it updated in place.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.mine.social.activity.MineAttentionActivity;
import com.alnerio.apps.qualitydev.quality.mine.social.activity.MineFansActivity;
import com.alnerio.apps.qualitydev.quality.mine.social.activity.MineFriendsActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Following a fan from their homepage makes a friend; each list shows it; unfollowing undoes it. */
public class SocialTest extends JobTest {

    @Test
    public void followingAFanMakesAFriendAndUnfollowingUndoesIt() throws Exception {
        MineTest.mineTab(device);
        Activity fans = device.step("tap:我的粉丝");
        assertTrue(fans instanceof MineFansActivity);
        assertTrue(texts(fans).contains("周子航"));

        Activity home = device.step("tap:civ_logo");
        assertTrue(home instanceof HomePageActivity);
        assertTrue(texts(home).contains("+ 关注"));
        // The follow button is tapped by its id, not its text; its label then changes from "+ 关注"
        // to "互相关注".
        device.step("tap:tv_homepage_edit_profile");
        assertTrue(texts(home).contains("互相关注"));

        // Two backs leave the homepage and the fans list, returning to where 我的关注 is reached.
        device.step("back");
        device.step("back");
        Activity follows = device.step("tap:我的关注");
        assertTrue(follows instanceof MineAttentionActivity);
        assertTrue(texts(follows).contains("周子航"));
        device.step("back");

        device.step("tap:林晓雨");
        Activity friends = device.step("tap:好友");
        assertTrue(friends instanceof MineFriendsActivity);
        assertTrue(texts(friends).contains("周子航"));
        // 陈明 still listed shows the cancel dropped only that row, not the whole list.
        device.step("tap:iv_cancel");
        assertFalse(texts(friends).contains("周子航"));
        assertTrue(texts(friends).contains("陈明"));
    }
}
