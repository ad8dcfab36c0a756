package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.widget.Toast;

import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.SignSuccessActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.SignUpDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.signup.SignUpInfoActivity;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.alnerio.apps.qualitydev.ActivityDetailTest.texts;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Job J08: signing up for an activity from its detail, with the sign-up form. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    private BackendStandIn backend;
    private final Start device = new Start();

    @Before
    public void startBackend() {
        backend = BackendStandIn.start(Start.BACKEND_PORT);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Whether a toast with this text was shown (the screen below may show its own when it comes back). */
    private static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && Start.texts(toast.getView(), new ArrayList<String>()).contains(text)) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    @Test
    public void signsUpWithTheFormAndTheDetailShowsIt() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:冬季环湖长跑");
        device.step("wait:1100");
        Activity result = device.step("tap:报名");
        assertTrue(result instanceof SignSuccessActivity);
        assertTrue(texts(result).contains("你已报名「冬季环湖长跑」，请完善报名信息"));
        device.step("wait:1100");
        assertTrue(device.step("tap:填写报名信息") instanceof SignUpInfoActivity);
        device.step("tap:提交");
        assertTrue(toasted("请输入真实姓名"));
        device.step("type:请输入真实姓名=林晓雨");
        device.step("type:请输入联系电话=13800000001");
        assertTrue(device.step("tap:提交") instanceof ActivityDetailActivity);

        device.step("back");
        device.step("wait:1100");
        List<String> detail = texts(device.step("tap:冬季环湖长跑"));
        assertTrue(detail.contains("已报名"));
        assertTrue(detail.contains("2人已报名"));
    }

    @Test
    public void aCancelledSignUpLeavesTheDetailOpenForSigningUp() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:校园十佳歌手大赛");
        device.step("wait:1100");
        assertTrue(device.step("tap:已报名") instanceof SignUpDetailActivity);
        device.step("tap:取消报名");
        Activity detail = device.step("tap:确定");
        assertTrue(detail instanceof ActivityDetailActivity);
        assertTrue(toasted("取消报名成功!"));
        assertFalse(texts(detail).contains("已报名"));
        assertTrue(texts(detail).contains("报名"));
    }

    @Test
    public void aFullActivityRefusesTheSignUp() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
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
    }
}
