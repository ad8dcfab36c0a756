package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.widget.Toast;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the backend stand-in around each test, the device that runs the program, and what it shows.
 * The device draws and measures as the start's does (real text widths), so a view beyond the screen is not found.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobTest {

    protected BackendStandIn backend;
    protected final Start device = new Start();

    @Before
    public void startBackend() {
        backend = BackendStandIn.start(Start.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the user's steps in turn; one argument may hold several, joined by ';' as in the launcher's input. */
    protected Activity steps(String... steps) throws Exception {
        Activity screen = null;
        for (String step : steps) {
            for (String one : step.split(";")) {
                screen = device.step(one);
            }
        }
        return screen;
    }

    /** Logs out on the settings screen and logs in as another user. */
    protected Activity logOutAndIn(String phone, String password) throws Exception {
        return steps("tap:我的;tap:设置;tap:退出登录;tap:确定", "type:et_phone=" + phone, "type:et_password=" + password,
                "tap:btn_submit");
    }

    static List<String> texts(Activity screen) {
        return Start.texts(screen.getWindow().getDecorView(), new ArrayList<String>());
    }

    /** The texts of the screen, laid out as the device shows it (a list fills its rows when laid out). */
    static List<String> laidOutTexts(Activity screen) {
        Start.frame(screen.getWindow().getDecorView());
        return texts(screen);
    }

    /** The text of the latest toast. */
    static String toast() {
        return ShadowToast.getLatestToast().getView() == null ? ShadowToast.getTextOfLatestToast()
                : String.join(" ", Start.texts(ShadowToast.getLatestToast().getView(), new ArrayList<String>()));
    }

    /** Whether a toast with this text was shown (the screen below may show its own when it comes back). */
    static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && Start.texts(toast.getView(), new ArrayList<String>()).contains(text)) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }
}
