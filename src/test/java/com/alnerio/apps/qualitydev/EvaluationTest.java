/*
 * Exercises evaluations of an ended activity in both directions. A participant rates and reviews
 * it, and the organiser reads the list and rates the participant back. Empty, starless and
 * repeated evaluations are refused, and an anonymous author cannot be rated. Navigation is
 * scripted as ';'-joined step strings run by steps, with TO_THE_LIST reused to reach the
 * evaluation list and logOutAndIn switching users so both sides see one backend's data. Refusals
 * are found with toasted, because a returning screen may show its own toast.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;

import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateActivityActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluateStudentActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluatedActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.evaluate.EvaluatedStudentDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A participant evaluates an activity (秋季读书分享会, ended; seed: data.json "evaluations"), its organiser
 * reads it and evaluates the participant, who reads that in turn.
 */
public class EvaluationTest extends JobTest {

    /** The fourth and the fifth star of the evaluation screens' rating bar, on their screenshot. */
    private static final String FOUR_STARS = "touch:178,116";
    /**
     * These are screen pixel coordinates on the rating bar, so they hit a given star only while
     * the layout matches the screenshot they were taken from.
     */
    private static final String FIVE_STARS = "touch:230,116";
    /**
     * The path from the schedule tab to the ended activity's full evaluation list; every test
     * appends steps to it.
     */
    private static final String TO_THE_LIST = "tap:日程;tap:秋季读书分享会;tap:查看全部评价";

    @Test
    public void aStudentEvaluatesTheActivityAndItsOrganiserTheStudentEachReadsIt() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        assertTrue(steps(TO_THE_LIST + ";tap:我要评价") instanceof EvaluateActivityActivity);
        // Text, four stars, then submit; a successful submit replaces the form with the new
        // evaluation's detail.
        Activity done = steps("type:et_evaluate_content=嘉宾分享很精彩;" + FOUR_STARS + ";tap:提交");
        assertTrue(done instanceof EvaluatedActivityDetailActivity);
        assertTrue(texts(done).contains("嘉宾分享很精彩"));
        // Three backs return to the main tabs so that logOutAndIn can tap 我的.
        steps("back;back;back");

        logOutAndIn("13900000001", "teach001");
        List<String> list = texts(steps(TO_THE_LIST));
        // The list shows 1 evaluation before any is made, so 2 here is the existing one plus the
        // one just submitted.
        assertTrue(list.contains("2人评价"));
        assertTrue(list.contains("林晓雨"));
        assertTrue(steps("tap:嘉宾分享很精彩;tap:评价学生") instanceof EvaluateStudentActivity);
        // Submitting with no text and no rating is refused with a toast and keeps the form, so it
        // can be filled in next.
        device.step("tap:提交");
        assertTrue(toasted("为学生做个评价吧！"));
        Activity given = steps("type:et_evaluate_content=积极参与讨论;" + FIVE_STARS + ";tap:提交");
        assertTrue(given instanceof EvaluatedStudentDetailActivity);
        steps("back;back;back;back");

        logOutAndIn("13800000001", "123456");
        Activity received = steps(TO_THE_LIST + ";tap:组织者对我的评价");
        assertTrue(received instanceof EvaluatedStudentDetailActivity);
        assertTrue(texts(received).contains("积极参与讨论"));
        // Five stars show as the score 5.0 on the evaluation received.
        assertTrue(texts(received).contains("5.0"));
    }

    @Test
    public void anEvaluationWithoutTextOrStarsIsRefusedBeforeItIsSent() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        // Text without stars fails the rating check first.
        steps(TO_THE_LIST + ";tap:我要评价;type:et_evaluate_content=很好;tap:提交");
        assertTrue(toasted("为活动打个分吧！"));
        // Stars with only spaces as text: blank text counts as empty, so the form stays and a
        // toast asks for content.
        Activity screen = steps(FOUR_STARS + ";type:et_evaluate_content=   ;tap:提交");
        assertTrue(screen instanceof EvaluateActivityActivity);
        assertTrue(toasted("为活动做个评价吧！"));
        // Neither refused attempt was stored: the count stays at 1.
        assertTrue(texts(steps("back;back;tap:查看全部评价")).contains("1人评价"));
    }

    @Test
    public void anActivityIsEvaluatedOnceAndThenTheListOffersNoSecond() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        steps(TO_THE_LIST + ";tap:我要评价;type:et_evaluate_content=很有收获;" + FOUR_STARS + ";tap:提交;back");
        // the list on screen is the one loaded before: its button is still there, the stand-in refuses
        Activity again = steps("tap:我要评价;type:et_evaluate_content=再评一次;" + FOUR_STARS + ";tap:提交");
        assertTrue(again instanceof EvaluateActivityActivity);
        // This time the refusal is a toast, and the form stays on screen.
        assertTrue(toasted("你已评价过该活动"));
        List<String> list = texts(steps("back;back;tap:查看全部评价"));
        assertTrue(list.contains("2人评价"));
        // A freshly loaded list counts the new evaluation and no longer offers this user the
        // button.
        assertFalse(list.contains("我要评价"));
    }

    @Test
    public void anAnonymousEvaluationHidesItsAuthorAndTheOrganiserCannotEvaluateThem() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        // Tapping OFF flips the anonymity switch before the evaluation is submitted.
        steps(TO_THE_LIST + ";tap:我要评价;type:et_evaluate_content=不想署名;" + FOUR_STARS + ";tap:OFF;tap:提交;back;back;back");
        logOutAndIn("13900000001", "teach001");
        List<String> list = texts(steps(TO_THE_LIST));
        assertTrue(list.contains("匿名用户"));
        assertFalse(list.contains("林晓雨"));
        Activity anonymous = device.step("tap:不想署名");
        assertTrue(anonymous instanceof EvaluatedActivityDetailActivity);
        // An anonymous author's evaluation offers the organiser no button to evaluate them.
        assertFalse(texts(anonymous).contains("评价学生"));
        // 周子航, whom the organiser has evaluated already: his evaluation leads to what was given
        Activity given = steps("back;tap:书目选得很用心，讨论也很热烈;tap:查看我的评价");
        assertTrue(given instanceof EvaluatedStudentDetailActivity);
        assertTrue(texts(given).contains("分享准备充分，表达清楚"));
    }
}
