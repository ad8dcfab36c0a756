/*
 * Lists a tribe's member cards in pages and lets the user pick one to set. initView finds the
 * views. initEvent then reads the tribeId extra, attaches the adapter, loads page one and hooks
 * pull-to-refresh and load-more to doSearch. The page and hasMore fields are shared between
 * doSearch and its callback to track paging. Tapping a card that has an ID opens a confirm dialog.
 * Confirming sends tribeId and the card ID, and the screen closes on the response.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TribeCardAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeCard;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.List;

public class AddCardActivity extends BaseActivity{

    private RelativeLayout rlEmpty;
    private TextView tvEmptyHint;
    private ListView lvTribeMembers;
    private SwipeRefreshLayout swipeLayout;
    private TribeCardAdapter adapter;
    private RefreshLoadController helper;
    /**
     * Starts as true so the first load-more is allowed. Each successful response replaces it with
     * the server's isHaveMore.
     */
    private boolean hasMore = true;
    /**
     * The last page loaded successfully; it is 1 after the first load.
     */
    private int page = 1;
    private String tribeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        setTitle("添加名片");
        // initView must run first, because initEvent uses the list view that initView looks up.
        initView();
        initEvent();
    }

    private void initEvent() {
        // The same tribeId is sent with both the card list request and the set-card request.
        tribeId = getIntent().getStringExtra("tribeId");
        adapter = new TribeCardAdapter(this);
        lvTribeMembers.setAdapter(adapter);
        doSearch(true);
        helper = new RefreshLoadController(this, lvTribeMembers, swipeLayout) {
            @Override
            public void refresh() {
                doSearch(true);
            }

            @Override
            public void loadMore() {
                doSearch(false);
            }
        };
        helper.setRefreshTriggerPosition(1);
        lvTribeMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TribeCard item = adapter.getItem(position);
                // Entries with no card ID cannot be set, so tapping them does nothing.
                if (item != null&&item.getCardId()!=null) {
                    showOutDialog(item);
                }
            }
        });
    }

    private void showOutDialog(final TribeCard tcb) {
        final RejectDialog dialog = new RejectDialog(getActivity());
        // The dialog is used as a plain confirmation: the reason input is hidden and only the hint
        // text is set.
        dialog.setDialogTexts("确定","取消","新增名片","踢出理由");
        dialog.setHintText(0, getString(R.string.tribe_set_card_hint));
        dialog.setReasonVisibility(View.GONE);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming starts the request and closes the dialog at once. The screen closes
                // later, from the response.
                setCard(tcb);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void setCard(TribeCard tcb) {
        showLoading();
        TribeHttpManager.setTribeMembersCards(tribeId,tcb.getCardId(), new HttpCallBack<String>(new TypeReference<String>() {
        }) {

            @Override
            public void onResponse(HttpResponse<String> data) {
                AddCardActivity.this.finish();
            }

            @Override
            public void onFinish() {
                dismissLoading();
                helper.loadFinish();
            }
        });
    }

    private void doSearch(final boolean refresh) {
        // Load-more stops once the server reports no more pages, while refresh always goes ahead.
        if (!hasMore && !refresh) {
            return;
        }
        // The page advances only once the request for it succeeds.
        final int nextPage = refresh ? 1 : page + 1;
        showLoading();
        // Example: with page at 3, load-more requests page 4. If that request fails, page stays 3,
        // so the next load-more requests 4 again. Refresh always requests page 1.
        TribeHttpManager.getTribeMembersCards(tribeId, nextPage, new HttpCallBack<PageList<TribeCard>>
                (new TypeReference<PageList<TribeCard>>() {
                }) {
            @Override
            public void onResponse(HttpResponse<PageList<TribeCard>> data) {
                PageList<TribeCard> list = data.getData();
                page = nextPage;
                hasMore = list.isHaveMore();
                tvEmptyHint.setText(list.getEmptyHintText());
                List<TribeCard> cards = list.getList();
                // Refresh replaces the adapter's data, and load-more appends to it.
                if (refresh) {
                    adapter.setData(cards);
                } else {
                    adapter.addData(cards);
                }
                // The empty view depends on the adapter's total count. An empty later page
                // therefore keeps the earlier rows and leaves the empty view hidden.
                rlEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFinish() {
                dismissLoading();
                helper.loadFinish();
            }
        });
    }

    private void initView() {
        lvTribeMembers = (ListView) findViewById(R.id.lv_tribe_members);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        tvEmptyHint = (TextView) findViewById(R.id.empty_hint);
        rlEmpty = (RelativeLayout) findViewById(R.id.empty);
    }
}
