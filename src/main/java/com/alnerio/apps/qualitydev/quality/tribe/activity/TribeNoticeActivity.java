/*
 * Lists a tribe's notices with refresh and load-more. onCreate reads the tribe id and wires the
 * list, adapter, item clicks and a RefreshLoadController, while onResume runs the first reload and
 * every later one. loadData keeps page and hasMore between calls, sends the page number as a
 * string, and replaces rows on refresh or appends them on load-more. Tapping a row hands that
 * notice's action string to UrlRouter.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.NoticeAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeNotice;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

/**
 * 部落公告列表
 */
public class TribeNoticeActivity extends BaseActivity {

    private NoticeAdapter adapter;
    private RefreshLoadController helper;
    private TextView emptyHint;
    private String tribeId;
    /**
     * hasMore starts true and page at 1. Both are overwritten only by a non-null response.
     */
    private boolean hasMore = true;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_notice);
        setTitle("部落公告");
        tribeId = getIntent().getStringExtra("id");
        // No load is started here, because onResume, which follows onCreate, does the first one.
        initView();
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.listView);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        emptyHint = (TextView) findViewById(R.id.tv_empty_text);
        adapter = new NoticeAdapter(this);
        listView.setAdapter(adapter);
        // Each notice opens its own action, normally the notice detail route.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UrlRouter.create(getActivity()).openUrl(adapter.getItem(position).getAction());
            }
        });
        helper = new RefreshLoadController(this, listView, swipe) {
            @Override
            public void refresh() {
                loadData(true);
            }

            @Override
            public void loadMore() {
                loadData(false);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on return, so a deleted or edited notice is shown at once.
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        // A refresh always runs; load-more only while the last page said more exist.
        if (hasMore || refresh) {
            // Refresh sends "1", and load-more sends page + 1, so after page 3 it asks for "4".
            final int requestPage = refresh ? 1 : page + 1;
            showLoading();
            // noticeList takes the page as a String, hence String.valueOf.
            TribeHttpManager.noticeList(tribeId, String.valueOf(requestPage), new HttpCallBack(new TypeReference<PageList<TribeNotice>>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    PageList<TribeNotice> data = (PageList<TribeNotice>) response.getData();
                    if (data != null) {
                        page = requestPage;
                        hasMore = data.isHaveMore();
                        if (refresh) {
                            // On refresh, including each onResume, the rows are replaced, so pages
                            // added by earlier load-more calls are dropped and must be paged in
                            // again.
                            adapter.setData(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                        emptyHint.setText(data.getEmptyHintText());
                        // Hint visibility uses the merged count, so the hint shows only when no
                        // rows at all are listed.
                        emptyHint.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    dismissLoading();
                    // loadFinish stops the refresh and load-more indicators once the request ends.
                    helper.loadFinish();
                }
            });
        }
    }
}
