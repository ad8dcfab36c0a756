/*
 * Lists the members of one tribe page by page and lets the viewer give a member an honor label or
 * remove them. doSearch drives every load: pull-to-refresh, load-more, a new search keyword from
 * the RxBus and a successful honor or kick all call it. Page 1 replaces the adapter's rows and
 * later pages append. The tribe id is read from the host activity's intent on each request, and
 * tapping a row opens that member's action through UrlRouter.
 */
package com.alnerio.apps.qualitydev.quality.tribe.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.tribe.adapter.TribeMemberAdapter;
import com.alnerio.apps.qualitydev.quality.tribe.constant.TribeExtraKeys;
import com.alnerio.apps.qualitydev.quality.tribe.http.TribeHttpManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeMember;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeMembers;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

import java.util.List;

/**
 * 部落成员
 */
public class TribeMemberFragment extends BaseFragment {

    /**
     * Starts true, so the first call, doSearch(hasMore), takes the refresh path and loads page 1.
     * Afterwards it mirrors the last response and, when false, blocks loadMore.
     */
    private boolean hasMore = true;
    private TribeMemberAdapter tribeMemberAdapter;
    /**
     * Page of the last request sent; doSearch rolls it back when a load-more request gets no
     * response.
     */
    private int page = 1;
    private RefreshLoadController helper;
    private TextView emptyHint;
    private RelativeLayout empty;
    /**
     * Overwritten from the activity intent's "tribeId" extra before every request.
     */
    private String tribeId;
    /**
     * Null until onUserSearch sets it, then kept for every later refresh and load-more.
     */
    private String keywords;
    private boolean isListenSearch;
    private boolean isBindEvent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_campus_member_activity, container, false);
        initArguments();
        initView(view);
        if (isBindEvent) {
            RxBus.get().register(this);
        }
        if (!isListenSearch) {
            doSearch(hasMore);
        }
        return view;
    }

    private void initView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.lv_tribe_members);
        SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        emptyHint = (TextView) view.findViewById(R.id.empty_hint);
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        // Both callbacks end in doSearch, which calls helper.loadFinish when each request
        // finishes.
        helper = new RefreshLoadController(getActivity(), listView, swipeLayout) {
            @Override
            public void refresh() {
                doSearch(true);
            }

            @Override
            public void loadMore() {
                doSearch(false);
            }
        };

        // The adapter reports honor and kick actions through these hooks, which open the dialogs
        // below.
        tribeMemberAdapter = new TribeMemberAdapter(getActivity()) {
            @Override
            public void setHonor(TribeMember member) {
                TribeMemberFragment.this.showHonorDialog(member);
            }

            @Override
            public void deleteMember(final TribeMember member) {
                TribeMemberFragment.this.showOutDialog(member);
            }
        };

        listView.setAdapter(tribeMemberAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                String action = tribeMemberAdapter.getItem(position).getAction();
                UrlRouter.create(getActivity()).openUrl(action);
            }
        });
    }

    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isBindEvent = arguments.getBoolean(TribeExtraKeys.EXTRA_IS_BIND_EVENT, false);
            isListenSearch = arguments.getBoolean(TribeExtraKeys.EXTRA_IS_LISTEN_SEARCH, false);
        }
    }

    /**
     * A refresh always runs, while loading more runs only while hasMore is true. For example, with
     * page 2 loaded, loadMore moves page to 3. If that request ends without a response, onFinish
     * rolls page back to 2, so the next attempt asks for page 3 again.
     */
    private void doSearch(final boolean refresh) {
        if (hasMore || refresh) {
            page = refresh ? 1 : page + 1;
            showLoading();
            tribeId = getActivity().getIntent().getStringExtra("tribeId");
            TribeHttpManager.getTribeMembers(tribeId, keywords, page, new HttpCallBack(new TypeReference<TribeMembers>() {
            }) {
                private boolean responded;

                @Override
                public void onResponse(final HttpResponse response) {
                    responded = true;
                    TribeMembers tribeMembers = (TribeMembers) response.getData();
                    List<TribeMember> members = tribeMembers.getList();
                    // hasMore is taken from every response, even one whose list is null.
                    hasMore = tribeMembers.isHaveMore();
                    if (members != null) {
                        emptyHint.setText(tribeMembers.getEmptyHintText());
                        if (refresh) {
                            tribeMemberAdapter.setData(members);
                        } else {
                            tribeMemberAdapter.addData(members);
                        }
                        // Counts all adapter rows, so an empty later page does not show the empty
                        // view while earlier members remain.
                        empty.setVisibility(tribeMemberAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                }

                @Override
                public void onFinish() {
                    // A failed refresh needs no rollback, since the next refresh sets page to 1
                    // again.
                    if (!responded && !refresh) {
                        page--;
                    }
                    dismissLoading();
                    helper.loadFinish();
                }
            });
        }
    }

    @Subscribe(
            tags = @Tag("history_item_add"),
            thread = EventThread.MAIN_THREAD
    )
    public void onUserSearch(final String keywords) {
        if (isListenSearch) {
            page = 1;
            this.keywords = keywords;
            doSearch(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters under the same condition onCreateView used to register.
        super.onDestroyView();
        if (isBindEvent) {
            RxBus.get().unregister(this);
        }
    }

    /**
     * The label is limited to 10 characters. An empty label shows a toast and keeps the dialog
     * open. Otherwise the dialog closes in onResponse after doSearch(true) reloads page 1, so a
     * request with no response leaves it open.
     */
    private void showHonorDialog(final TribeMember tribeMember) {
        final RejectDialog dialog = new RejectDialog(getActivity());
        dialog.setDialogTexts("确定", "取消", "设置荣誉标签", "请设置荣誉成员标签");
        dialog.setReasonMaxLength(10);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String reason = dialog.getReason();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtils.show("请设置荣誉成员标签");
                } else {
                    showLoading();
                    TribeHttpManager.setHonor(tribeMember.getIdentity(), reason, new HttpCallBack(new TypeReference<String>() {
                    }) {
                        @Override
                        public void onResponse(final HttpResponse response) {
                            doSearch(true);
                            dialog.dismiss();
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

    /**
     * Asks for confirmation with the reason field hidden, then kicks the member by identity. On a
     * response the list reloads from page 1 and the dialog closes; otherwise the dialog stays
     * open.
     */
    private void showOutDialog(final TribeMember tribeMember) {
        final RejectDialog dialog = new RejectDialog(getActivity());
        dialog.setDialogTexts("确定", "取消", "踢出", "踢出理由");
        dialog.setReasonVisibility(View.GONE);
        dialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                dialog.dismiss();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                showLoading();
                TribeHttpManager.setKick(tribeMember.getIdentity(), new HttpCallBack(new TypeReference<String>() {
                }) {
                    @Override
                    public void onResponse(final HttpResponse response) {
                        doSearch(true);
                        dialog.dismiss();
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
}
