/*
 * Drives the app through scripted device steps from a phone login into the Mine tab and checks
 * what the user sees there. It covers the personal homepage's entries, a dream card added and
 * deleted again, a new avatar, the link inside the QR code of the user's card, and the profile
 * form saving one field and refusing an empty name. Each test enters through mineTab, which
 * SettingTest reuses. Results are read back as screen texts, toasts, decoded pixels or bytes
 * fetched from the avatar URL.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.homepage.activity.AddDreamCardActivity;
import com.alnerio.apps.qualitydev.quality.homepage.activity.HomePageActivity;
import com.alnerio.apps.qualitydev.quality.homepage.activity.ModifyUserInfoActivity;
import com.alnerio.apps.qualitydev.quality.mine.social.activity.MineScanActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import okio.Okio;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab, the personal homepage with its tabs and dream cards, and editing the profile. */
public class MineTest extends JobTest {

    /**
     * Asserts that the phone login reaches MainActivity before tapping the tab, so a failed login
     * stops the test here and not at a later, less telling step; callers get the activity that the
     * tab tap yields.
     */
    static Activity mineTab(Start device) throws Exception {
        assertTrue(LoginTest.logInByPhone(device, "13800000001", "123456") instanceof MainActivity);
        return device.step("tap:我的");
    }

    @Test
    public void homepageShowsItsTabsAndDreamCardsAreAddedAndDeleted() throws Exception {
        assertTrue(texts(mineTab(device)).contains("我的关注"));
        // Tapping the user's own name on the Mine tab opens the personal homepage, and its tab
        // contents are read from this one activity for the checks that follow.
        Activity home = device.step("tap:林晓雨");
        assertTrue(home instanceof HomePageActivity);
        List<String> texts = texts(home);
        assertTrue(texts.contains("校园十佳歌手大赛"));
        assertTrue(texts.contains("摄影爱好者协会"));
        assertTrue(texts.contains("秋季读书分享会"));
        assertTrue(texts.contains("毕业前去一次敦煌"));

        assertTrue(device.step("tap:tv_add_dream_card") instanceof AddDreamCardActivity);
        device.step("type:et_dream_content=跑完一场马拉松");
        // Saving the card must return to the homepage; the earlier home reference is read again
        // below, so the new card has to appear in that same list.
        assertTrue(device.step("tap:btn_draw_dream_complete") instanceof HomePageActivity);
        assertTrue(texts(home).contains("跑完一场马拉松"));

        // the newest card comes first: its swipe menu's 删除
        device.step("tap:删除");
        // Also checking that an older card is still there means a delete that cleared the whole
        // list would not pass.
        assertFalse(texts(home).contains("跑完一场马拉松"));
        assertTrue(texts(home).contains("毕业前去一次敦煌"));

        // a new avatar picked on the device goes up to the OSS stand-in and becomes the user's
        String photo = "stubs/backend/login-qr-web-7f3a9c.png";
        device.step("tap:civ_avar");
        device.step("tap:从相册选择");
        device.step("pick:" + photo);
        // The avatar URL now stored for the user is fetched and compared byte for byte with the
        // picked file, so a missing upload or an altered image fails.
        try (InputStream in = new URL(UserInfo.getUser().getAvatar()).openStream()) {
            assertArrayEquals(Files.readAllBytes(Paths.get(photo)), Okio.buffer(Okio.source(in)).readByteArray());
        }
    }

    @Test
    public void myQrCodeCarriesTheLinkOfMyCard() throws Exception {
        mineTab(device);
        device.step("tap:林晓雨");
        Activity scan = device.step("tap:toolbar_code");
        assertTrue(scan instanceof MineScanActivity);
        Bitmap code = ((BitmapDrawable) ((ImageView) scan.findViewById(R.id.iv_mine_scan)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel with a stride equal to the width, which is the
        // layout RGBLuminanceSource takes; a 200 by 200 code needs 40000 ints.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // decode throws when no QR code is found in the bitmap, which fails the test before the
        // link is compared.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(backend.getBaseUrl() + "h5/user/card?id=u1001", text);
    }

    @Test
    public void profileEditedOnTheFormShowsOnTheMineTab() throws Exception {
        mineTab(device);
        assertTrue(device.step("tap:编辑资料") instanceof ModifyUserInfoActivity);
        device.step("type:dynamic_value_multi_lines=今天也要加油");
        Activity main = device.step("tap:btn_submit");
        assertTrue(main instanceof MainActivity);
        assertTrue(texts(main).contains("今天也要加油"));
    }

    @Test
    public void profileWithoutItsRequiredNameIsRefused() throws Exception {
        mineTab(device);
        device.step("tap:编辑资料");
        // The empty text after '=' clears the name field before the form is submitted.
        device.step("type:dynamic_value_single_line=");
        assertTrue(device.step("tap:btn_submit") instanceof ModifyUserInfoActivity);
        assertTrue(Start.texts(ShadowToast.getLatestToast().getView(), new ArrayList<String>()).contains("请输入姓名"));
    }
}
