/*
 * Lists a tribe's members page by page with pull-to-refresh and load-more, and lets the user
 * search, invite, view honorary members, set a member's honor tag or kick a member. doSearch loads
 * the list. A refresh requests page 1 and replaces the adapter's rows, while load-more requests
 * the next page and appends; page and hasMore change only in a successful response. Each response
 * also decides whether the add and honor icons show and what the empty view says. The honor and
 * kick dialogs call the server and then reload from page 1, and onResume reloads as well.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.common.SearchHistory;
import com.alnerio.apps.qualitydev.quality.common.search.activity.SearchActivity;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TribeMemberAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeMember;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeMembers;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.List;

/**
 * 成员查看界面
 */
public class TribeMembersActivity extends BaseActivity {
    private ListView lvTribeMembers;
    private SwipeRefreshLayout swipeLayout;
    private RefreshLoadController helper;
    private TribeMemberAdapter adapter;
    /**
     * Set from each response's haveMore flag; when false, load-more requests are skipped while
     * refreshes still go through.
     */
    private boolean hasMore = true;
    /**
     * The last page loaded successfully; load-more asks for page + 1, and a successful refresh
     * resets it to 1.
     */
    private int page = 1;
    /**
     * Read from the intent extra "id" in initEvent; the click listeners read this field when
     * clicked, so they see the value assigned after they are created.
     */
    private String tribeId;
    private TextView emptyHint;
    private RelativeLayout empty;
    private ImageView ivAddMember;
    private ImageView ivLookHonerMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribemembers);
        setTitle("成员查看");
        initView();
        initEvent();
    }

    private void initView() {
        lvTribeMembers = (ListView) findViewById(R.id.lv_tribe_members);
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_layout);
        emptyHint = (TextView) findViewById(R.id.empty_hint);
        empty = (RelativeLayout) findViewById(R.id.empty);
        // The adapter's per-row honor and delete actions are routed to the two confirmation
        // dialogs below.
        adapter = new TribeMemberAdapter(this) {
            @Override
            public void setHonor(TribeMember member) {
                showHonorDialog(member);
            }

            @Override
            public void deleteMember(TribeMember member) {
                showOutDialog(member);
            }
        };
        lvTribeMembers.setAdapter(adapter);
        lvTribeMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping a row opens that member's action URL through the router.
                UrlRouter.create(getActivity()).openUrl(adapter.getItem(i).getAction());
            }
        });
    }

    private void initEvent() {
        findViewById(R.id.ll_search_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                // Search opens in tribe-member mode and is scoped to this tribe through the
                // "tribeId" extra.
                intent.putExtra("type", SearchHistory.Type.tribeMember.name());
                intent.putExtra("tribeId", tribeId);
                startActivity(intent);
            }
        });
        ivAddMember = addImage(R.drawable.ic_add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TribeMembersActivity.this, InviteJoinTribeActivity.class);
                intent.putExtra("id", tribeId);
                startActivity(intent);
            }
        });
        // The invite icon starts hidden and shows only when a response reports canAdd.
        ivAddMember.setVisibility(View.GONE);
        ivLookHonerMember = addImage(R.drawable.honorarymembers, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TribeMembersActivity.this, TribeHonorMemberActivity.class);
                intent.putExtra("tribeId", tribeId);
                startActivity(intent);
            }
        });
        // tribeId must be set before the first doSearch, which sends it with the request.
        tribeId = getIntent().getStringExtra("id");
        doSearch(true);
        // The controller calls refresh on pull-down and loadMore at the list end; doSearch's
        // onFinish calls helper.loadFinish to end its indicator.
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
    }

    private void doSearch(final boolean refresh) {
        // Refreshes always run, but a load-more runs only while hasMore is true. For example,
        // after a response with haveMore false, scrolling to the end sends no request.
        if (hasMore || refresh) {
            // Example: with page 2 loaded, load-more asks for page 3. page becomes 3 only in
            // onResponse, so after a failed request it stays at 2 and the next load-more asks for
            // page 3 again.
            final int requestPage = refresh ? 1 : page + 1;
            showLoading();
            TribeHttpManager.getTribeMembers(tribeId, "", requestPage, new HttpCallBack(new TypeReference<TribeMembers>() {
            }) {
                @Override
                public void onResponse(HttpResponse response) {
                    TribeMembers data = (TribeMembers) response.getData();
                    page = requestPage;
                    hasMore = data.isHaveMore();
                    emptyHint.setText(data.getEmptyHintText());
                    if (!data.isCanAdd()) {
                        ivAddMember.setVisibility(View.GONE);
                    } else {
                        ivAddMember.setVisibility(View.VISIBLE);
                    }
                    if (!data.isShowHonor()) {
                        ivLookHonerMember.setVisibility(View.GONE);
                    } else {
                        ivLookHonerMember.setVisibility(View.VISIBLE);
                    }
                    List<TribeMember> list = data.getList();
                    // A null list leaves the rows and the empty view unchanged; otherwise the
                    // empty view shows only when the adapter holds no rows after replacing or
                    // appending.
                    if (list != null) {
                        if (refresh) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        empty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    // Closes the loading dialog and ends the refresh or load-more indicator once
                    // the request finishes.
                    dismissLoading();
                    helper.loadFinish();
                }
            });
        }
    }

    private void showHonorDialog(final TribeMember member) {
        final RejectDialog dialog = new RejectDialog(getActivity());
        dialog.setDialogTexts("确定", "取消", "设置荣誉标签", "请设置荣誉成员标签");
        dialog.setHintVisibility(View.VISIBLE);
        // The honor tag is typed into the dialog's reason field, which accepts at most 10
        // characters.
        dialog.setReasonMaxLength(10);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = dialog.getReason();
                // An empty tag shows a toast and sends no request, and the dialog stays open.
                if (TextUtils.isEmpty(tag)) {
                    ToastUtils.show("请设置荣誉成员标签");
                } else {
                    showLoading();
                    TribeHttpManager.setHonor(member.getIdentity(), tag, new HttpCallBack(new TypeReference<String>() {
                    }) {
                        @Override
                        public void onResponse(HttpResponse response) {
                            // On success, the list reloads from page 1 and the member's row is
                            // also removed locally at once; the reload then replaces the rows with
                            // the server's list.
                            doSearch(true);
                            dialog.dismiss();
                            adapter.removeItem(member);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                        }
                    });
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        doSearch(true);
    }

    private void showOutDialog(final TribeMember member) {
        final RejectDialog dialog = new RejectDialog(getActivity());
        dialog.setDialogTexts("确定", "取消", "踢出", "踢出理由");
        // The reason field is hidden, so a kick sends only the member's identity, and the dialog
        // closes only when the request succeeds.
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
                showLoading();
                TribeHttpManager.setKick(member.getIdentity(), new HttpCallBack(new TypeReference<String>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        doSearch(true);
                        dialog.dismiss();
                        adapter.removeItem(member);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
            }
        });
        dialog.show();

    }

    /**
     * Converts dp to pixels using the screen density and drops any fractional part, e.g. 10dp at
     * density 1.5 gives 15.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
