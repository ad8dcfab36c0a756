/*
 * Exercises the activity publishing form as a teacher account. It fills every picker, meets the
 * contact rule that refuses a first publish, and then checks what the backend stored and where the
 * new activity shows. It also resends a rejected draft from its message and checks refusals for an
 * empty or malformed name and a missing team size. Steps run through steps and device.step, and
 * toasts are read back with toast. The stored activity comes from backend.state() and is searched
 * with the recursive sent helper.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alnerio.apps.qualitydev.component.parser.activity.ActivityPublishActivity;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A teacher publishes an activity through the server-described form and its pickers, and sends a rejected one again. */
public class PublishTest extends JobTest {

    /**
     * Logs in as the teacher account and opens the form from the home screen, asserting each
     * screen so that later failures point at the form itself.
     */
    private Activity openForm() throws Exception {
        assertTrue(LoginTest.logInByPhone(device, "13900000001", "teach001") instanceof MainActivity);
        Activity form = device.step("tap:发布活动");
        assertTrue(form instanceof ActivityPublishActivity);
        return form;
    }

    @Test
    public void aTeacherFillsEveryPickerAndPublishesTheActivityTheScheduleThenShows() throws Exception {
        // A real 64 by 48 PNG is written under target because each album pick needs a file path;
        // every pick below reuses this one file.
        File photo = new File("target/test-photo.png").getAbsoluteFile();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 160, 40));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openForm();
        steps("type:请输入活动名称=迎新晚会", "type:介绍一下活动内容=新生见面会，欢迎新同学",
                "tap:点击上传活动封面", "tap:从相册选择", "pick:" + photo);
        assertEquals("图片上传成功", toast());
        // Each date picker is accepted at its default with btn_ok, so the stored start is checked
        // further down only for its format. The phone is confirmed through bt_sms and an sms step
        // on et_code before btn_ok closes that dialog.
        steps("tap:请选择活动类别", "tap:文体活动", "tap:请选择活动级别", "tap:校级",
                "tap:请选择活动地点", "tap:东校区", "tap:大学生活动中心",
                "tap:请选择报名截止时间", "tap:btn_ok", "tap:请选择开始时间", "tap:btn_ok", "tap:请选择结束时间", "tap:btn_ok",
                "tap:团队报名", "type:请输入每队人数=5", "tap:设置报名时需填写的信息", "tap:添加信息", "tap:文本",
                "type:et_title=学号", "tap:保存", "tap:保存", "tap:联系电话", "type:et_phone=13900000088", "tap:bt_sms", "sms:et_code", "tap:btn_ok",
                "tap:请选择主办部落", "tap:青年志愿者协会", "tap:确定", "tap:请选择管理员", "tap:陈明", "tap:确定",
                "tap:请设置学分", "tap:添加学分", "tap:请选择", "tap:素质拓展学分", "type:单项学分=0.5", "type:次数=2",
                "tap:添加", "tap:保存", "tap:请设置奖项", "tap:添加奖项", "type:奖项名称=最佳人气奖", "tap:请选择", "tap:一等奖",
                "type:奖励=证书", "type:获奖人数=1", "tap:添加", "tap:保存", "tap:+点击添加", "tap:志愿服务", "tap:保存",
                "tap:请选择专题", "tap:寒假社会实践专题", "tap:保存",
                "tap:活动图片", "tap:item_passport_image", "tap:从相册选择", "pick:" + photo, "back",
                "tap:ic_input_add", "tap:从相册选择", "pick:" + photo, "tap:活动标志", "tap:从相册选择", "pick:" + photo);
        // the form's own business rule: at least one way of contact
        Activity form = device.step("tap:发布");
        assertTrue(form instanceof ActivityPublishActivity);
        assertEquals("请至少填写一种联系方式", toast());
        steps("tap:QQ", "type:请输入QQ号=123456");
        assertTrue(device.step("tap:发布") instanceof MainActivity);

        // the stand-in keeps each component's value as the form sent it
        JSONObject sent = null;
        // Scans the stored activities and keeps the last one named 迎新晚会; if none matches, sent
        // stays null and the next line throws.
        for (Object activity : backend.state().getJSONArray("activities")) {
            sent = "迎新晚会".equals(((JSONObject) activity).getString("name")) ? (JSONObject) activity : sent;
        }
        // The form's components are stored as a JSON string in data, so that string is parsed into
        // an array before sent(data, key) searches it.
        JSONArray data = JSON.parseArray(sent.getString("data"));
        // Sixteen values are gathered into one list and compared through its toString, so a single
        // mismatch shows the whole list, with the stored activity as the message. For example, the
        // typed 单项学分 of 0.5, the team size 5 and the QQ number 123456 each sit at a fixed place in
        // that list.
        assertEquals(sent.toJSONString(), "[新生见面会，欢迎新同学, 文体活动, 校级, 东校区 大学生活动中心, 团队报名, 13900000088, [\"t102\"], "
                + "[\"u1003\"], 0.5, [\"最佳人气奖 1名\"], [\"志愿服务\"], tp101, 5, 123456, 学号, 1]", Arrays.asList(sent.get("desc"),
                sent.get("catalog"), sent.get("level"), sent.get("location"), sent.get("signupType"), sent.get("phone"),
                sent.get("tribeIds"), sent.get("managers"), sent.get("credit"), sent.get("awards"), sent.get("marks"),
                sent.get("topicId"), sent.get("teamSize"), sent(data, "qq").get("content"),
                sent(data, "subjoin").getJSONArray("value").getJSONObject(0).get("title"), sent(data, "gallery").getJSONArray("value").size()).toString());
        // Only the shape of the start time is asserted, a four-digit year down to minutes, since
        // it came from a picker left at its default.
        assertTrue(sent.toJSONString(), sent.getString("start").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        // Each of the four stored image URLs must begin with the backend's base URL, which shows
        // that every picked photo was uploaded before the form was sent.
        for (String url : new String[]{sent.getString("imageUrl"), sent.getJSONArray("images").getJSONObject(0).getString("image"),
                sent(data, "gallery").getJSONArray("value").getString(0), sent(data, "logo").getString("value")}) {
            assertTrue(sent.toJSONString(), url.startsWith(backend.getBaseUrl()));
        }

        List<String> schedule = texts(device.step("tap:日程"));
        assertTrue(schedule.toString(), schedule.contains("迎新晚会"));
        assertTrue(schedule.toString(), schedule.contains("东校区 大学生活动中心"));
        assertTrue(schedule.toString(), schedule.contains("校级"));
        assertTrue(schedule.toString(), schedule.contains("文体活动"));
        assertTrue(schedule.toString(), schedule.contains("团队报名"));
        // the campus list finds it, and its detail shows what the form sent
        steps("tap:校园", "tap:更多", "tap:ll_search_bar", "type:et_search=迎新", "enter:et_search", "wait:600");
        List<String> detail = texts(device.step("tap:迎新晚会"));
        assertTrue(detail.toString(), detail.contains("新生见面会，欢迎新同学"));
        assertTrue(detail.toString(), detail.contains("最佳人气奖 1名"));
        assertTrue(detail.toString(), detail.contains("文体活动 0.5学分"));
    }

    @Test
    public void aRejectedActivityOpensWithItsValuesFromItsMessageAndIsSentAgain() throws Exception {
        assertTrue(LoginTest.logInByPhone(device, "13900000001", "teach001") instanceof MainActivity);
        // The 重新编辑 action on the rejection message opens the form filled from the stored draft.
        Activity draft = steps("tap:发现", "tap:消息中心", "tap:活动审核未通过", "tap:重新编辑");
        assertTrue(draft instanceof ActivityPublishActivity);
        List<String> values = texts(draft);
        // The values are compared as shown on screen: the date down to minutes, and the credit as
        // its type, points with two decimals and the count.
        assertTrue(values.toString(), values.containsAll(Arrays.asList("社团招新宣讲会", "学术讲座", "院级", "东校区大学生活动中心",
                "2027-01-14 19:00", "654321", "摄影爱好者协会", "陈明", "素质拓展学分 0.50分 × 1人", "文艺")));
        // Only one field is typed here and everything else is resent from the draft; 确定 confirms
        // the resend.
        steps("type:各社团介绍招新安排=摄影爱好者协会、青年志愿者协会介绍招新安排", "tap:重新发布", "tap:确定");
        assertEquals("发布成功！", toast());
        List<String> list = texts(steps("back", "back", "tap:校园", "tap:更多", "tap:ll_search_bar", "type:et_search=社团",
                "enter:et_search", "wait:600"));
        assertTrue(list.toString(), list.contains("社团招新宣讲会"));
        // the draft is gone: its message's action no longer opens it
        assertTrue(steps("back", "back", "tap:发现", "tap:消息中心", "tap:活动审核未通过", "tap:重新编辑") instanceof ActivityPublishActivity);
        assertEquals("活动不存在", toast());
    }

    /** The component of the sent form with this key, at any level of children. */
    private static JSONObject sent(JSONArray components, String key) {
        for (int i = 0; i < components.size(); i++) {
            JSONObject component = components.getJSONObject(i);
            // The search is depth-first in array order. A component whose key matches is returned
            // before its children are searched, and null entries and components without children
            // add nothing. A component without a key does not match, since key.equals(null) is
            // false. For key qq, a top-level group holding {key: qq} among its children is found
            // on the recursive call and passed back up.
            JSONObject found = component == null ? null : key.equals(component.getString("key")) ? component
                    : component.getJSONArray("children") == null ? null : sent(component.getJSONArray("children"), key);
            if (found != null) {
                return found;
            }
        }
        // Returns null when no component at any depth has the key, and the callers above then
        // throw on their next get.
        return null;
    }

    @Test
    public void aRequiredFieldLeftEmptyIsRefusedAndNothingIsPublished() throws Exception {
        openForm();
        Activity form = device.step("tap:发布");
        assertTrue(form instanceof ActivityPublishActivity);
        // The untouched form is refused with the name's message.
        assertEquals("请输入活动名称", toast());
        // a value that breaks the field's pattern is refused as well
        steps("type:请输入活动名称=晚");
        assertTrue(device.step("tap:发布") instanceof ActivityPublishActivity);
        assertEquals("活动名称输入不符合规则", toast());
        // the chosen sign-up way's own field is required too (a rejected draft holds every other value)
        assertTrue(steps("back", "tap:取消", "tap:发现", "tap:消息中心", "tap:活动审核未通过", "tap:重新编辑", "tap:团队报名",
                "tap:重新发布", "tap:确定") instanceof ActivityPublishActivity);
        assertEquals("请输入每队人数", toast());
    }
}
