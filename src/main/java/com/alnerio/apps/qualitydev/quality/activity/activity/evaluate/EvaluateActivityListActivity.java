/*
 * Shows a paged list of evaluations for one activity, with a summary header (title, score, stars,
 * description) and an optional server-defined function button. A RefreshLoadController attached to
 * the list and the swipe layout calls refresh, which requests page 1, and loadMore, which requests
 * the next page only while the server reports more. loadData replaces the list for page 1 and
 * appends for later pages, updates the paging state and refills the header and button from each
 * response. onFinish ends the controller's loading state, hides the loading dialog and shows the
 * empty view when the adapter holds no rows.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.evaluate;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.RatingBar;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityEvaluateListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.ActivityEvaluateList;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.EvaluateBtn;
import com.alnerio.apps.qualitydev.quality.activity.model.evaluate.manager.EvaluateManager;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

public class EvaluateActivityListActivity extends BaseActivity {
    /**
     * The activity id from the "id" intent extra; it is sent with every page request.
     */
    private String identity;

    private LinearLayout llHead;
    private TextView title;
    private RatingBar rbScore;
    private TextView tvScore;
    private TextView tvSumDesc;
    private RelativeLayout rlEmpty;
    private TextView tvEmpty;

    private SwipeRefreshLayout swipe;
    private ListView listView;
    private ActivityEvaluateListAdapter adapter;
    private Button btnFunc;
    private RefreshLoadController helper;

    private static final int START_PAGE = 1;
    /**
     * The last page that loaded successfully; loadMore requests current + 1.
     */
    private int current = START_PAGE;
    /**
     * Starts false and is set only from a response, so loadMore does nothing until a page has
     * loaded and the server has reported more rows.
     */
    private boolean haveMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);

        identity = getIntent().getStringExtra("id");
        initView();
    }

    private void initView() {
        setTitle(R.string.title_evaluate_activity);

        title = (TextView) findViewById(R.id.title);
        rbScore = (RatingBar) findViewById(R.id.rb_score);
        tvScore = (TextView) findViewById(R.id.score);
        tvSumDesc = (TextView) findViewById(R.id.tv_sum_desc);
        rlEmpty = (RelativeLayout) findViewById(R.id.rl_empty);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        listView = (ListView) findViewById(R.id.list_view);
        adapter = new ActivityEvaluateListAdapter(this);
        listView.setAdapter(adapter);

        btnFunc = (Button) findViewById(R.id.btn_func);
        // The function button and the header stay hidden until the first non-null response fills
        // them in.
        btnFunc.setVisibility(View.GONE);
        // The rating bar only displays the average score, so user taps are disabled.
        rbScore.setmClickable(false);
        llHead = (LinearLayout) findViewById(R.id.ll_head);
        llHead.setVisibility(View.GONE);

        helper = new RefreshLoadController(EvaluateActivityListActivity.this, listView, swipe) {
            @Override
            public void refresh() {
                loadData(START_PAGE);
            }

            @Override
            public void loadMore() {
                // When there is no next page, the call is ignored, so scrolling to the end sends
                // no request.
                if (haveMore) {
                    loadData(current + 1);
                }
            }
        };
        helper.setRefreshTriggerPosition(1);
        // Starts the first load of page 1 as soon as the views are bound.
        helper.refresh();
    }
    private void loadData(final int page) {
        // Only pages after the first show the loading dialog; a page 1 load from refresh does not
        // show it.
        if (page > START_PAGE){
            showLoading();
        }
        EvaluateManager.getEvaluateActivityList(identity, page+"",new HttpCallBack(
                new TypeReference<ActivityEvaluateList>(){}) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                ActivityEvaluateList result = (ActivityEvaluateList) response.getData();
                if (result != null) {
                    // Page 1 replaces the adapter's rows so that a refresh does not duplicate
                    // them, and later pages are appended.
                    if (page == START_PAGE) {
                        adapter.setData(result.getList());
                    } else if (page > START_PAGE) {
                        adapter.addData(result.getList());
                    }
                    // current moves forward only when a response has data, so a failed load of
                    // page 3 after page 2 leaves current at 2, and the next loadMore asks for page
                    // 3 again.
                    current = page;
                    haveMore = result.isHaveMore();
                    tvEmpty.setText(result.getEmptyHintText());

                    tvSumDesc.setText(result.getScore());
                    title.setText(result.getScoreTitle());
                    tvSumDesc.setText(result.getDesc());
                    tvScore.setText(result.getScore());
                    rbScore.setFloatStar(result.getStar());

                    // The button is rebuilt from every response: it is shown with a new click
                    // listener when the server sends one and hidden when it does not.
                    final EvaluateBtn btn = result.getFunBtn();
                    if (btn != null) {
                        btnFunc.setText(btn.getTitle());
                        btnFunc.setVisibility(View.VISIBLE);
                        btnFunc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UrlRouter.create(EvaluateActivityListActivity.this).openUrl(btn.getAction());
                            }
                        });
                        // The server decides whether the button can be pressed; when disabled it
                        // stays visible.
                        btnFunc.setEnabled(btn.isEnable());
                    } else {
                        btnFunc.setVisibility(View.GONE);
                    }
                    llHead.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after each request, so the controller can accept the next refresh or
                // load-more.
                helper.loadFinish();
                dismissLoading();
                // The check uses the adapter's row count after the request, so a failed refresh
                // keeps the earlier rows and hides the empty view.
                rlEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
