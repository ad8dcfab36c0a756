/*
 * Browses all sign-ups of an activity, page by page, filtered by a search word and by options
 * picked in a drop-down menu. onAttach reads the activity id and sign-up info from the arguments
 * before onCreate and onCreateView run, so info is ready when the menu is built. Each menu choice
 * is stored under its text in keyMap and reported to the host context if that context implements
 * OnSelectKeyListener. The collected values go out as a JSON array with every search. doSearch
 * owns page and hasMore and is triggered from onCreate, onResume, the search box, the menu,
 * pull-to-refresh and load-more.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.NewDropDownMenu;
import com.alnerio.apps.qualitydev.component.widget.SearchView;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivitySignUpAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpInfo;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnSelectKeyListener;
import com.alnerio.apps.qualitydev.utils.ui.RefreshLoadController;

import java.util.HashMap;
import java.util.Map;

public class ApplyJoinManageFragment extends BaseFragment {

    private String activityId;
    private SignUpInfo info;
    private OnSelectKeyListener mListener;
    private Map<String, String> keyMap = new HashMap<>();
    private ActivitySignUpAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private RefreshLoadController helper;

    private int page = 1;
    private boolean hasMore = true;
    private String searchKey = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onResume issues another page-1 search, so a first display requests page 1 twice, and
        // every return to the fragment reloads the list.
        doSearch(searchKey,true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_join_manage,container,false);
        initView(view);
        return view;

    }


    private void initView(View view) {

        SearchView searchView = (SearchView) view.findViewById(R.id.search_view);
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void search(String key) {
                searchKey = key;
                doSearch(key,true);
            }
        });
        initDropDown(view);
    }

    private void initDropDown(View view) {
        final NewDropDownMenu dropDownMenu = (NewDropDownMenu) view.findViewById(R.id.dropDownMenu);
        // The refresh layout and list are built in code once and kept across view rebuilds. They
        // are detached from any old parent below, because a view can have only one parent and the
        // menu attaches it again.
        if(swipeRefreshLayout == null){
            swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
            swipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listView = new ListView(getActivity());
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listView.setVerticalScrollBarEnabled(false);
            swipeRefreshLayout.addView(listView);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    doSearch(searchKey,true);
                }
            });
        }
        if (swipeRefreshLayout.getParent() != null) {
            ((ViewGroup) swipeRefreshLayout.getParent()).removeView(swipeRefreshLayout);
        }



        // The adapter is kept across view rebuilds, so loaded rows survive them.
        if (adapter==null) {
            adapter = new ActivitySignUpAdapter(getActivity());
        }
        listView.setAdapter(adapter);

        // info comes from onAttach; its list supplies the menu's filter items, and the refresh
        // layout becomes the content under the menu.
        dropDownMenu.setDropDownItems(info.getList(),swipeRefreshLayout);
        dropDownMenu.setOnSelectedListener(new OnSelectKeyListener() {
            @Override
            public void onSelectKey(String text,String hintKey) {
                if (mListener != null) {
                    mListener.onSelectKey(text,hintKey);
                }
                // Entries are keyed by text, so a new pick under the same text replaces the old
                // one. Picking "A"→k1 and then "A"→k2 leaves only k2 in the values sent.
                keyMap.put(text,hintKey);
                dropDownMenu.collapse();
                doSearch(searchKey,true);
            }
        });

        helper = new RefreshLoadController(getActivity(),listView,swipeRefreshLayout) {
            @Override
            public void refresh() {
                doSearch(searchKey,true);
            }

            @Override
            public void loadMore() {
                doSearch(searchKey,false);
            }
        };

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSelectKeyListener) {
            mListener = (OnSelectKeyListener) context;
        }
        // Arguments must be present; both values are read here before the view is built.
        activityId = getArguments().getString("id");
        info = (SignUpInfo) getArguments().getSerializable("sign_up_info");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Showing again only rereads the arguments; the list reloads through onResume or a
            // user action.
            activityId = getArguments().getString("id");
            info = (SignUpInfo) getArguments().getSerializable("sign_up_info");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doSearch(searchKey,true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * 搜索条件
     *
     * @param searchKey 关键字
     * @param refresh   动作
     */
    public void doSearch(String searchKey, final boolean refresh) {
        // A refresh resets page to 1. Load-more increments page before requesting, for example
        // from 2 to 3, and stops when hasMore is false.
        if (refresh){
            page = 1;
        }else {
            if (!hasMore){
                return;
            }
            page++;
        }
        final int requestedPage = page;
        // The loading dialog appears only for load-more; a refresh relies on the swipe indicator.
        if (!refresh){
            showLoading();
        }
        // Type and condition key are sent as empty strings, so only the search word and the
        // drop-down values filter the list.
        SignUpManager.search(activityId,
                searchKey,JSON.toJSONString(keyMap.values()),"","",page,
                new HttpCallBack<PageList<SignUpPerson>>(new TypeReference<PageList<SignUpPerson>>() {
                }) {
                    // Records whether onResponse ran for this request, for the rollback in
                    // onFinish.
                    private boolean loaded;

                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        PageList<SignUpPerson> data = (PageList<SignUpPerson>) response.getData();
                        if (refresh) {
                            adapter.setData(data.getList());
                        } else {
                            adapter.addData(data.getList());
                        }
                        hasMore = data.isHaveMore();
                        loaded = true;
                    }

                    @Override
                    public void onFinish() {
                        // If load-more got no response and no newer search has changed page since,
                        // page is rolled back. A failed request for page 3 returns page to 2, so
                        // the next load-more asks for 3 again.
                        if (!refresh && !loaded && page == requestedPage) {
                            page--;
                        }
                        dismissLoading();
                        helper.loadFinish();
                    }
                });
    }
}
