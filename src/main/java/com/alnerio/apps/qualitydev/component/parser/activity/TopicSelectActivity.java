/*
 * Lets the user choose one topic from a paged list and returns it under "topic_item". The starting
 * choice comes from the same extra and is handed to the adapter, whose selection callback replaces
 * topicSelect. Save returns whatever topicSelect holds, which is null when nothing was passed in
 * or picked. Pull to refresh reloads page 1, and scrolling to the end asks for current + 1 while
 * the last response reported more pages. Each response with data records its page in current.
 */
package com.alnerio.apps.qualitydev.component.parser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.parser.adapter.TopicSelectAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.TopicItem;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class TopicSelectActivity extends BaseActivity {

    private RefreshLoadController helper;
    private SwipeRefreshLayout layout;
    private ListView lvTopic;
    private TopicSelectAdapter adapter;
    private TopicItem topicSelect;
    private int current = 1;
    private boolean hasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        setTitle("专题列表");
        // The order matters: topicSelect must be read before initView passes it to the adapter,
        // and initView must create adapter and helper before the callbacks of loadData use them.
        getTopicSelect();
        initRight();
        initView();
        loadData(current);
    }

    /**
     * The intent is read only while the field is still null, so a choice made through the adapter
     * is not overwritten by a later call.
     */
    private TopicItem getTopicSelect() {
        if (topicSelect == null) {
            topicSelect = (TopicItem) getIntent().getSerializableExtra("topic_item");
        }
        return topicSelect;
    }

    private void initRight() {
        addText(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("topic_item", topicSelect);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        layout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        lvTopic = (ListView) findViewById(R.id.lv_topic);
        adapter = new TopicSelectAdapter(this, topicSelect) {
            @Override
            public void onTopicSelected(TopicItem topic) {
                topicSelect = topic;
            }
        };
        lvTopic.setAdapter(adapter);
        initRefresh();
    }

    private void initRefresh() {
        helper = new RefreshLoadController(this, lvTopic, layout) {
            @Override
            public void refresh() {
                loadData(1);
            }

            @Override
            public void loadMore() {
                // No request is made when the previous response reported no more pages.
                if (hasMore) {
                    loadData(current + 1);
                }
            }
        };
    }

    private void loadData(final int page) {
        showLoading();
        ParserApi.loadTopicPage(page, new HttpCallBack<PageList<TopicItem>>(new TypeReference<PageList<TopicItem>>() {
        }) {
            @Override
            public void onResponse(HttpResponse<PageList<TopicItem>> response) {
                PageList<TopicItem> pageList = response.getData();
                if (pageList != null) {
                    hasMore = pageList.haveMore();
                    List<TopicItem> topicItems = pageList.getList();
                    // Page 1 replaces the rows, so a refresh drops earlier pages; any other page
                    // is appended.
                    if (page == 1) {
                        adapter.setData(topicItems);
                    } else {
                        adapter.addData(topicItems);
                    }
                    checkEmpty(pageList);
                    // current advances only on a response with data. With current at 2, loadMore
                    // asks for 3, and current becomes 3 once it arrives. If that response has no
                    // data, current stays 2 and the next loadMore asks for 3 again.
                    current = page;
                }
            }

            @Override
            public void onFinish() {
                dismissLoading();
                // The refresh controller is told that the load has ended here, next to closing the
                // loading indicator.
                helper.loadFinish();
            }
        });
    }

    private void checkEmpty(PageList<TopicItem> pageList) {
        // The empty hint depends on the adapter's total rows, not just this page, and is left
        // unchanged when the page's list is null.
        if (pageList.getList() != null) {
            if (adapter.isEmpty()) {
                setEmptyHint(pageList.getEmptyHintText());
                setEmptyVisible(true);
            } else {
                setEmptyVisible(false);
            }
        }
    }
}
