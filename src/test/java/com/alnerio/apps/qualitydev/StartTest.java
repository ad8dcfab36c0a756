package com.alnerio.apps.qualitydev;

import android.view.View;

import com.alnerio.apps.qualitydev.quality.login.activity.IntroActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start without a saved login: the first run shows the intro, the next start the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheIntroAndTheNextStartTheLoginScreen() throws Exception {
        Start device = new Start();
        assertTrue(device.launch() instanceof IntroActivity);
        assertTrue(device.step("swipe:viewPager").findViewById(R.id.tv_submit).getVisibility() != View.VISIBLE);
        // The button that ends the intro shows on its last page only.
        IntroActivity intro = (IntroActivity) device.step("swipe:viewPager");
        assertEquals(View.VISIBLE, intro.findViewById(R.id.tv_submit).getVisibility());
        assertTrue(device.step("tap:tv_submit") instanceof LoginActivity);
        assertTrue(device.step("start") instanceof LoginActivity);
    }
}
