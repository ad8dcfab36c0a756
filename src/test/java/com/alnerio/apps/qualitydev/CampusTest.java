/*
 * Tests of the campus tab and its activity list: recommendations, banners, sieve filters, search,
 * paging and topics. toActivityList logs in and opens the full list; search types a keyword,
 * submits it and returns the screen after a wait step.
 */
package com.alnerio.apps.qualitydev;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alnerio.apps.qualitydev.quality.activity.activity.ActivityDetailActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.CampusActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.TopicDetailActivity;
import com.alnerio.apps.qualitydev.quality.home.activity.NewWebActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The campus tab, and browsing, filtering and searching activities and topics. */
public class CampusTest extends JobTest {

    private Activity toActivityList() throws Exception {
        LoginTest.logInByPhone(device, "13800000001", "123456");
        Activity campus = device.step("tap:更多");
        assertTrue(campus instanceof CampusActivity);
        return campus;
    }

    /**
     * Submits with the enter action and returns the screen from the wait step, so the assertions
     * read the result after the search has had time to load.
     */
    private Activity search(String keyword) throws Exception {
        device.step("type:et_search=" + keyword);
        device.step("enter:et_search");
        return device.step("wait:600");
    }

    @Test
    public void campusTabShowsGridAndRecommendationsAndABannerOpensItsPage() throws Exception {
        List<String> texts = texts(LoginTest.logInByPhone(device, "13800000001", "123456"));
        assertTrue(texts.contains("课程表"));
        assertTrue(texts.contains("校园十佳歌手大赛"));
        assertTrue(texts.contains("寒假社会实践专题"));

        // A touch on the banner opens the web screen. Its URL extra is the backend base URL plus
        // the banner's h5 path.
        Activity page = device.step("touch:banner_pager");
        assertTrue(page instanceof NewWebActivity);
        assertEquals(backend.getBaseUrl() + "h5/banner/b101", page.getIntent().getStringExtra("URL"));
    }

    @Test
    public void filtersActivitiesBySieveAndSearchesThemByName() throws Exception {
        assertTrue(texts(toActivityList()).contains("冬季环湖长跑"));
        // Opens the status sieve and picks ended. Ended activities appear and running ones drop
        // out.
        device.step("tap:状态");
        List<String> ended = texts(device.step("tap:已结束"));
        assertTrue(ended.contains("秋季读书分享会"));
        assertFalse(ended.contains("冬季环湖长跑"));

        device.step("tap:ll_search_bar");
        List<String> found = texts(search("歌手"));
        assertTrue(found.contains("校园十佳歌手大赛"));
        assertFalse(found.contains("冬季环湖长跑"));
        // A search with no hits shows the empty text quoting the keyword, which is
        // ListPageAction's empty row.
        assertTrue(texts(search("篮球")).contains("没有找到“篮球”相关的活动"));
    }

    @Test
    public void theListLoadsTheNextPageAtItsEnd() throws Exception {
        // The ended item is not on the first page.
        assertFalse(texts(toActivityList()).contains("秋季读书分享会"));
        // the end of the first page loads the second, whose end shows its last items
        device.step("scroll:冬季环湖长跑");
        assertTrue(texts(device.step("scroll:茶艺体验课")).contains("秋季读书分享会"));
    }

    @Test
    public void aTopicListsItsActivitiesThatOpenTheirDetail() throws Exception {
        toActivityList();
        device.step("tap:专题");
        Activity topic = device.step("tap:寒假社会实践专题");
        assertTrue(topic instanceof TopicDetailActivity);
        assertTrue(texts(topic).contains("走进社区，服务社会"));
        // A wait step before the synthetic touch events.
        device.step("wait:1100");
        // a banner drag that a parent then takes over (cancelled) leaves the page's pull-to-refresh on
        View pager = topic.findViewById(R.id.banner_pager);
        // A horizontal drag at mid-height, from x 300 to 100 in 20 ms steps, ended by
        // ACTION_CANCEL as when a parent intercepts.
        long time = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 200, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_MOVE, 100, y, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 60, MotionEvent.ACTION_CANCEL, 100, y, 0));
        // The cancel must leave the pull-to-refresh layout enabled.
        assertTrue(topic.findViewById(R.id.swipe_layout).isEnabled());
        // the topic's activities lie below its picture, beyond the screen
        assertTrue(texts(device.step("scroll:2个活动")).contains("寒假社区志愿服务"));
        assertTrue(device.step("tap:寒假社区志愿服务") instanceof ActivityDetailActivity);
    }
}
