/*
 * Lists the sign-up people that match a function's type and condition key, page by page, lets the
 * user tick people or select all, and passes the ticked list to ActivityPersonManagerActivity.
 * Every query goes through doSearch, which either reloads page 1 or appends the next page. The
 * search box, pull-to-refresh and load-more all share its page and hasMore state. The fragment is
 * hidden and shown rather than recreated: hiding cancels pending requests and clears the list, and
 * showing rereads keys, id and function from getData() and searches again. The "已选择" counter goes
 * back to zero on every refresh and otherwise follows the adapter's check callback.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.SearchView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivitySignUpAdapter;
import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnCheckChangedListener;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.List;

public class ApplyJoinManageEditFragment extends BaseFragment implements View.OnClickListener {

    private RefreshLoadController helper;
    private ActivitySignUpAdapter adapter;
    private FunctionItem functionItem;
    private int page = 1;
    private boolean hasMore = true;
    private TextView selectNumber;
    private String searchKey;
    private String keys;
    private String activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keys = getArguments().getString("keys");
            activityId = getArguments().getString("id");
            functionItem = (FunctionItem) getArguments().getSerializable("function");
        }
        // The reply handler uses selectNumber, adapter and helper, which initView creates, so the
        // view must exist before this first reply arrives.
        doSearch(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_join_manage_edit, container, false);
        initView(view);
        return view;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Requests are cancelled before the list is cleared, so a late reply cannot refill the
            // list that is emptied next.
            BaseApiRequest.cancelAll();
            adapter.clear();
            adapter.reset();
            selectNumber.setText(StringUtils.fromHtml(String.format("已选择 <font color=\"#407de3\">%d</font>", 0)));
        } else {
            // On showing again, values come from getData() rather than the arguments, so the host
            // can supply a different function between shows. Each show restarts at page 1.
            keys = getData().getString("keys");
            activityId = getData().getString("id");
            functionItem = (FunctionItem) getData().getSerializable("function");
            LoggerChannels.AppLogger.log("FUNCTION_ITEM:"+functionItem.getTitle());
            doSearch(true);
        }
    }

    private void initView(View view) {
        selectNumber = (TextView) view.findViewById(R.id.has_select);
        TextView selectAll = (TextView) view.findViewById(R.id.select_all);
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        ListView listView = (ListView) view.findViewById(R.id.person_select_list);
        adapter = new ActivitySignUpAdapter(getContext(), true);
        listView.setAdapter(adapter);
        // The adapter reports the running count of ticked people, which replaces the counter text
        // directly.
        adapter.setOnCheckChangedListener(new OnCheckChangedListener<SignUpPerson>() {
            @Override
            public void onCheckChanged(SignUpPerson data, int number, boolean select) {
                selectNumber.setText(StringUtils.fromHtml(String.format("已选择 <font color=\"#407de3\">%d</font>", number)));
            }
        });

        selectAll.setOnClickListener(this);
        view.findViewById(R.id.next).setOnClickListener(this);

        SearchView searchView = (SearchView) view.findViewById(R.id.search_top);
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String key) {
                searchKey = key;
                doSearch(true);
            }
        });
        // Pull-to-refresh reloads from page 1; reaching the end of the list asks for the next
        // page.
        helper = new RefreshLoadController(getBaseActivity(), listView, refreshLayout) {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all:
                doSelect();
                break;
            case R.id.next:
                doNext();
                break;
        }
    }

    /**
     * 列表全选
     */
    private void doSelect() {
        // If not everything is ticked, all loaded rows are ticked and the counter shows
        // adapter.getCount(), for example 20 after one page of 20. Otherwise everything is
        // unticked and the counter shows 0. Only rows already loaded are counted.
        if (!adapter.isSelectAll()) {
            adapter.selectAll();
            selectNumber.setText(StringUtils.fromHtml(String.format("已选择 <font color=\"#407de3\">%d</font>", adapter.getCount())));
        } else {
            adapter.selectEmpty();
            selectNumber.setText(StringUtils.fromHtml(String.format("已选择 <font color=\"#407de3\">%d</font>", 0)));
        }

    }

    /**
     * 进入报名管理
     */
    private void doNext() {
        List<SignUpPerson> data = adapter.getSelectedPerson();
        if (data.size() < 1) {
            ToastUtils.showWarning("已选名单为空");
        } else {
            Intent intent = new Intent(getContext(), ActivityPersonManagerActivity.class);
            intent.putExtra("persons", JSON.toJSONString(data));
            intent.putExtra("function", functionItem);
            intent.putExtra("id", activityId);
            // The activity is started through the host activity with request 100, so the result
            // reaches the host's onActivityResult and not this fragment's.
            getBaseActivity().startActivityForResult(intent, 100);
        }
    }

    /**
     * 搜索条件
     *
     * @param refresh 动作
     */
    private void doSearch(final boolean refresh) {
        // Load-more with no further pages does nothing; a refresh always proceeds.
        if (!hasMore && !refresh) {
            return;
        }
        // A refresh asks for page 1, and load-more asks for page+1: with page 2 loaded it requests
        // 3. page advances only on a non-null reply, so a failed load-more asks for the same page
        // next time.
        final int requestPage = refresh?1:page+1;
        showLoading();
        SignUpManager.search(activityId,
                searchKey, keys, functionItem.getType(), functionItem.getSelectCondition().getKey(),
                requestPage,
                new HttpCallBack<PageList<SignUpPerson>>(new TypeReference<PageList<SignUpPerson>>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        PageList<SignUpPerson> data = (PageList<SignUpPerson>) response.getData();
                        if (data != null) {
                            page = requestPage;
                            // A refresh replaces the rows, which drops earlier ticks, so the
                            // counter resets to 0. Load-more appends rows and keeps existing
                            // ticks.
                            if (refresh) {
                                selectNumber.setText(StringUtils.fromHtml(String.format("已选择 <font color=\"#407de3\">%d</font>", 0)));
                                adapter.setData(data.getList());
                            } else {
                                adapter.addData(data.getList());
                            }
                            hasMore = data.isHaveMore();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                        helper.loadFinish();
                    }
                });

    }
}
