/*
 * Drives the consultation feature through the device's step language. A student posts a question,
 * then logs out, and the organiser logs in to answer, like and unlike the answer. In the second
 * test the organiser follows up an answer and deletes both the follow-up and the answer. In the
 * third a non-organiser's answer is refused. Each test starts with LoginTest.logInByPhone and
 * checks results by collecting the texts of the screen each step returns, so assertions test what
 * is shown on screen.
 */
package com.alnerio.apps.qualitydev;

import com.alnerio.apps.qualitydev.quality.activity.activity.consult.ConsultMessageActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.consult.MessageDetailsActivity;
import com.alnerio.apps.qualitydev.quality.login.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A student asks the organisers of an activity a question, the organiser answers it. */
public class ConsultTest extends JobTest {

    @Test
    public void aStudentAsksAndTheOrganiserAnswers() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:校园十佳歌手大赛");
        // The step returns the activity in front after the tap, and that is what instanceof checks
        // here and below.
        assertTrue(device.step("tap:咨询") instanceof ConsultMessageActivity);
        device.step("type:et_input=比赛当天几点签到？");
        // Submitting through tv_quiz returns to the list, which must now hold the typed question;
        // the organiser taps this same text later.
        assertTrue(texts(device.step("tap:tv_quiz")).contains("比赛当天几点签到？"));

        // Two backs leave the question list and the activity detail so the 我的 tab can be tapped
        // for the logout.
        device.step("back");
        device.step("back");
        device.step("tap:我的");
        device.step("tap:设置");
        device.step("tap:退出登录");
        assertTrue(device.step("tap:确定") instanceof LoginActivity);
        device.step("type:et_phone=13900000001");
        device.step("type:et_password=teach001");
        device.step("tap:btn_submit");
        device.step("tap:校园十佳歌手大赛");
        device.step("tap:咨询");
        // The tap target is the question the student posted earlier in this test, so this works
        // only if that post reached the backend.
        assertTrue(device.step("tap:比赛当天几点签到？") instanceof MessageDetailsActivity);
        device.step("type:et_input=晚上六点半在后台签到");
        List<String> answered = texts(device.step("tap:回答"));
        // An answer row carries its answerer's display name as well as the answer text.
        assertTrue(answered.contains("陈明"));
        assertTrue(answered.contains("晚上六点半在后台签到"));
        // a like counts once per user, and a second tap takes it back
        assertTrue(texts(device.step("tap:赞 0")).contains("赞 1"));
        assertTrue(texts(device.step("tap:赞 1")).contains("赞 0"));
    }

    @Test
    public void anOrganiserFollowsUpAnAnswerAndDeletesTheFollowUpAndTheAnswer() throws Exception {
        LoginTest.logInByPhone(device, "13900000001", "teach001");
        // The question and answer opened here are not created by the test; they must already exist
        // when the backend starts.
        steps("tap:校园十佳歌手大赛", "tap:咨询", "tap:可以两个人合唱吗？", "tap:可以，按一组报名即可");
        device.step("type:et_input_reply=合唱也要填两个人的名字");
        // A follow-up is labelled with its author's name, a colon and the text, and that exact
        // label is tapped next to delete it.
        assertTrue(texts(device.step("tap:tv_answer_reply")).contains("陈明: 合唱也要填两个人的名字"));
        device.step("tap:陈明: 合唱也要填两个人的名字");
        assertFalse(texts(device.step("tap:确定")).contains("陈明: 合唱也要填两个人的名字"));
        device.step("tap:删除");
        // With the answer deleted, the question falls back to the no-answer placeholder.
        assertTrue(texts(device.step("tap:确定")).contains("还没有回答"));
    }

    @Test
    public void onlyTheOrganiserAnswers() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        device.step("tap:校园十佳歌手大赛");
        device.step("tap:咨询");
        device.step("tap:需要自带伴奏吗？");
        device.step("type:et_input=不用带");
        // Answering as the student is refused: the answers stay empty, and the refusal is a toast
        // with its own view, read through Start.texts.
        List<String> texts = texts(device.step("tap:回答"));
        assertTrue(texts.contains("还没有回答"));
        assertTrue(Start.texts(ShadowToast.getLatestToast().getView(), new ArrayList<String>()).contains("只有活动负责人可以回答"));
    }
}
