/*
 * Shows one user's dream cards in a swipeable list, paging them from the server. When the
 * arguments allow editing, the user can add cards in another screen or delete one by swiping.
 * Paging state lives in currentPage, haveMore and loadingMore. The scroll listener asks for the
 * next page when the last row is visible, while the refresh gesture and a successful add restart
 * at page 1; each response replaces or appends adapter data and toggles the empty panel. A
 * deletion calls the server and removes the card by id once the server answers, reloading page 1
 * if that leaves the list empty.
 */
package com.alnerio.apps.qualitydev.quality.homepage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.swipe.NestedScrollingListView;
import com.alnerio.apps.qualitydev.component.widget.swipe.SwipeMenu;
import com.alnerio.apps.qualitydev.component.widget.swipe.SwipeMenuCreator;
import com.alnerio.apps.qualitydev.component.widget.swipe.SwipeMenuItem;
import com.alnerio.apps.qualitydev.quality.homepage.activity.AddDreamCardActivity;
import com.alnerio.apps.qualitydev.quality.homepage.adapter.SwipeAdapter;
import com.alnerio.apps.qualitydev.quality.homepage.constant.HomePageExtraKeys;
import com.alnerio.apps.qualitydev.quality.homepage.http.HomePageManager;
import com.alnerio.apps.qualitydev.quality.homepage.model.DreamCard;
import com.alnerio.apps.qualitydev.quality.homepage.model.DreamCardList;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;

import java.util.List;

public class HomePageDreamFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Marks the add-card request so onActivityResult can tell its result from others.
     */
    private static final int REQUEST_CODE = 0X11;
    private SwipeAdapter adapter;
    private NestedScrollingListView listView;
    private boolean haveMore = true;
    private int currentPage = 1;
    /**
     * Set when a scroll starts a next-page request and cleared when that request finishes, so
     * repeated scroll callbacks do not send the same request twice.
     */
    private boolean loadingMore;
    private TextView tvEmptyText;
    private SwipeRefreshLayout swipe;
    private RelativeLayout rlEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_home_page_dream, container, false);
        findView(view);
        initView();
        loadData(1);
        initRefresh();
        return view;
    }

    private String getUserId() {
        return getArguments().getString(HomePageExtraKeys.EXTRA_USER_ID);
    }

    private int getType() {
        // Type defaults to 3 when the arguments do not set it.
        return getArguments().getInt(HomePageExtraKeys.TYPE, 3);
    }

    private boolean canEdit() {
        // A missing flag reads as false, which hides the add button and leaves out the swipe menu.
        return getArguments().getBoolean(HomePageExtraKeys.CAN_EDITE);
    }

    private void findView(View view) {
        listView = view.findViewById(R.id.listView);
        tvEmptyText = view.findViewById(R.id.tv_empty_text);
        swipe = (SwipeRefreshLayout) view.findViewById(R.id.swipe);
        rlEmpty = view.findViewById(R.id.rl_empty);
        TextView tvDreamCardAdd = view.findViewById(R.id.tv_add_dream_card);
        if (canEdit()) {
            tvDreamCardAdd.setVisibility(View.VISIBLE);
            tvDreamCardAdd.setOnClickListener(this);
        } else {
            tvDreamCardAdd.setVisibility(View.GONE);
            // The copy keeps the refresh area's width and height but drops any margins the layout
            // gave it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(swipe.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, 0);
            swipe.setLayoutParams(layoutParams);
        }
    }

    private void initView() {
        adapter = new SwipeAdapter(getContext());
        listView.setAdapter(adapter);
        // The swipe menu is installed only for editable lists, so read-only lists offer no delete.
        if (canEdit()) {
            initHorizonView();
        }
    }

    private void initHorizonView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(HomePageDreamFragment.this.getContext());
                // set item background
                deleteItem.setBackground(getResources().getDrawable(R.drawable.bg_cicle_solid_stroke_white));
                // set item width
                deleteItem.setWidth(dpValue(60));
                // set item height
                deleteItem.setHeight(dpValue(60));
                // set item title
                deleteItem.setTitle("\u5220\u9664");
                // set item title fontsize
                deleteItem.setTitleSize(14);
                // set item title font color
                deleteItem.setTitleColor(ResourceUtils.getColor(HomePageDreamFragment.this.getActivity(), R.color.red));
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new NestedScrollingListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    // Index 0 is the single item the creator adds.
                    case 0:
                        // The dream id is captured at swipe time, and the card with that id is
                        // removed when the response arrives.
                        final String dreamId = adapter.getItem(position).getDreamId();
                        HomePageManager.deleteDream(dreamId, new HttpCallBack<Object>(new TypeReference<Object>() {
                        }) {
                            @Override
                            public void onResponse(HttpResponse<Object> response) {
                                // The index is looked up again because the swiped position may no
                                // longer match the card once other deletions or a refresh have
                                // changed the list. If the card is already gone, nothing is
                                // removed.
                                int index = indexOfDream(dreamId);
                                if (index >= 0) {
                                    adapter.removeObject(index);
                                }
                                // Deleting the last card reloads page 1, so the empty panel and
                                // its hint are filled from the server's answer.
                                if (adapter.getCount() < 1) {
                                    currentPage = 1;
                                    loadData(1);
                                }
                            }
                        });
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Searches the adapter linearly and returns the first card with that id, or -1. The id must be
     * non-null because equals is called on it.
     */
    private int indexOfDream(String dreamId) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (dreamId.equals(adapter.getItem(i).getDreamId())) {
                return i;
            }
        }
        return -1;
    }

    private void loadData(final int page) {
        // Page 1 always loads, while later pages need haveMore, which starts true. No loading
        // dialog is shown; progress appears only through the refresh spinner.
        if (page == 1|| haveMore){
            HomePageManager.getContentList(getType(), page, getUserId(),new HttpCallBack<DreamCardList>(new TypeReference<DreamCardList>() {
            }) {
                @Override
                public void onResponse(HttpResponse<DreamCardList> response) {
                    DreamCardList dreamCardList = response.getData();
                    if (dreamCardList != null) {
                        haveMore = dreamCardList.isHaveMore();
                        // Paging state moves only when the response has data. For example, after
                        // page 2 is shown, a null answer to page 3 leaves currentPage at 2, so the
                        // next scroll to the bottom asks for page 3 again.
                        currentPage = page;
                        List<DreamCard> list = dreamCardList.getList();
                        if (page == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Uses the adapter's total count, so an empty later page keeps the list
                        // visible.
                        if (adapter.getCount() < 1) {
                            rlEmpty.setVisibility(View.VISIBLE);
                            tvEmptyText.setText(dreamCardList.getEmptyHintText());
                        } else {
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Only next-page requests set loadingMore, so only they clear it.
                    if (page > 1) {
                        loadingMore = false;
                    }
                    // Stops the spinner whichever request finishes while it is running.
                    if (swipe.isRefreshing())
                        swipe.setRefreshing(false);
                }
            });

        }
    }


    private void initRefresh() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // An empty list is skipped, and no next-page load starts while one is in progress.
                if (totalItemCount > 0 && !loadingMore && haveMore
                        && view.getLastVisiblePosition() == (totalItemCount - 1)) {
                    // With 10 rows, this runs once row index 9 is the last one visible. The flag
                    // is set before the request goes out.
                    loadingMore = true;
                    loadData(currentPage + 1);
                }
            }
        });
        swipe.setColorSchemeColors(ResourceUtils.getColor(getActivity(), R.color.green),
                ResourceUtils.getColor(getActivity(), R.color.blue));
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 is requested even while a scroll load is running, and its result replaces
                // the list.
                swipe.setRefreshing(true);
                currentPage = 1;
                loadData(currentPage);
            }
        });
    }

    private int dpValue(int dp) {
        // Converts dp to pixels by screen density, truncating the result: 60 dp gives 120 px at
        // density 2.0 and 90 px at density 1.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nested scrolling is on only while the fragment is resumed and is turned off again in
        // onPause.
        listView.setNestedScrollingEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        listView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_dream_card:
                toAdd();
                break;
        }
    }

    private void toAdd() {
        // Started for a result so that a successful add can trigger the reload in
        // onActivityResult.
        Intent intent = new Intent(getActivity(), AddDreamCardActivity.class);
        startActivityForResult(intent, REQUEST_CODE);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE:
                // Only an OK result reloads from page 1. A cancelled add leaves the list and its
                // paging as they were.
                if (resultCode == Activity.RESULT_OK) {
                    currentPage = 1;
                    loadData(currentPage);
                }
                break;
            default:
                // Other request codes go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
