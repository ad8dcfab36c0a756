/*
 * Checks which home tab MainActivity shows. After a saved login, a fresh start lands on the campus
 * tab, and a page extra delivered through onNewIntent switches tabs by index or leaves them as
 * they are. A backend reset after login sends the next start to the login screen and clears the
 * login flag. shownTab drains the main looper before reading the visible fragment.
 */
package com.alnerio.apps.qualitydev;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.home.fragment.HomeCampusFragment;
import com.alnerio.apps.qualitydev.quality.home.fragment.HomeDiscoverFragment;
import com.alnerio.apps.qualitydev.quality.home.fragment.HomeMineFragment;
import com.alnerio.apps.qualitydev.quality.home.fragment.HomeScheduleFragment;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launch gate with a saved session, the home screen's tabs and an expired session. */
public class SessionTest extends JobTest {

    private static Class<?> shownTab(MainActivity main) {
        // Idling the main looper first runs pending fragment transactions, so the tab switched by
        // the last intent is the one found.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Returns the first BaseFragment that is not hidden, which relies on inactive tabs
            // being hidden rather than removed; returns null when none shows.
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    private static Class<?> openPage(MainActivity main, String page) {
        // onNewIntent is called directly on the running activity, so the extra is handled by the
        // same instance.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("page", page));
        return shownTab(main);
    }

    @Test
    public void aSavedSessionOpensTheTabsAndThePageExtraPicksOne() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        MainActivity main = (MainActivity) device.step("start");
        assertEquals(HomeCampusFragment.class, shownTab(main));
        // The asserted mapping is 1 to schedule, 2 to discover and 3 to mine, with campus shown on
        // start.
        assertEquals(HomeScheduleFragment.class, openPage(main, "1"));
        assertEquals(HomeMineFragment.class, openPage(main, "3"));
        assertEquals(HomeDiscoverFragment.class, openPage(main, "2"));
        // Past the last tab, or not a number: the tab stays.
        assertEquals(HomeDiscoverFragment.class, openPage(main, "4"));
        assertEquals(HomeDiscoverFragment.class, openPage(main, "two"));
    }

    @Test
    public void anExpiredSessionBringsTheLoginScreenBack() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        // The login comes first and the reset afterwards, so the session saved on the device is
        // what the next start has to check against the backend.
        backend.reset();
        assertTrue(device.step("start") instanceof LoginActivity);
        assertFalse(UserInfo.getIsLogin());
    }
}
