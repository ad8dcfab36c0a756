/*
 * Call order matters: onCreate builds SearchHistory, parses the type and registers with RxBus,
 * onCreateView creates the adapter, and onDestroy unregisters. Every change reads the list with
 * getHistory, edits it, writes it back with insert and redraws through showHistory, so the saved
 * history is the one source the rows are built from.
 */
package com.alnerio.apps.qualitydev.quality.common.search.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.quality.common.SearchHistory;
import com.alnerio.apps.qualitydev.quality.common.search.activity.OnSearchItemClickListener;
import com.alnerio.apps.qualitydev.quality.common.template.Template;
import com.alnerio.apps.qualitydev.quality.common.template.TemplateRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索首页：显示参数 "type" 对应类型的搜索历史。点击一条历史交给宿主 Activity 搜索，点击删除图标删掉该条；
 * 每次搜索（"history_item_add" 事件）把关键字记到历史最前面。
 */
public class SearchHomeFragment extends BaseFragment {

    private SearchHistory searchHistory;
    /**
     * Chosen once in onCreate from the arguments; every read and write of history uses it, so each
     * type keeps its own list.
     */
    private SearchHistory.Type type;
    /**
     * Null until onCreateView runs; onUserSearch checks it before redrawing.
     */
    private TemplateRecyclerAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchHistory = new SearchHistory(getContext());
        // valueOf throws if the "type" argument is missing or is not the name of a Type constant,
        // and getArguments must be set before onCreate.
        type = SearchHistory.Type.valueOf(getArguments().getString("type"));
        // Registered here rather than in onCreateView, so search events are recorded even while no
        // view exists; onDestroy undoes it.
        RxBus.get().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_home, container, false);
        RecyclerView rvHistory = (RecyclerView) view.findViewById(R.id.rv_history);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TemplateRecyclerAdapter(getContext());
        adapter.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same listener serves the row and its delete icon; the view's tag is cast to
                // String as the keyword.
                String item = (String) v.getTag();
                if (v.getId() == R.id.iv_history_delete) {
                    List<String> history = searchHistory.getHistory(type);
                    // remove drops the first equal entry; since onUserSearch keeps keywords
                    // unique, that is the only copy.
                    history.remove(item);
                    // Saves the edited list so the deletion is stored; showHistory then reads it
                    // back to redraw.
                    searchHistory.insert(type, history);
                    showHistory();
                } else if (getActivity() instanceof OnSearchItemClickListener) {
                    ((OnSearchItemClickListener) getActivity()).onItemClick(item);
                }
            }
        });
        rvHistory.setAdapter(adapter);
        showHistory();
        return view;
    }

    /**
     * Rebuilds every row from the saved history, wrapping each keyword in a SearchHistoryTemplate
     * and replacing the adapter's templates; adapter must already exist.
     */
    private void showHistory() {
        List<Template.UITemplate> templates = new ArrayList<>();
        for (String item : searchHistory.getHistory(type)) {
            templates.add(new Template.SearchHistoryTemplate(item));
        }
        adapter.setTemplates(templates);
    }

    /**
     * Delivered on the main thread, so the adapter update below runs on the UI thread.
     */
    @Subscribe(tags = {@Tag("history_item_add")}, thread = EventThread.MAIN_THREAD)
    public void onUserSearch(String searchText) {
        // 最近的搜索排在最前，重复的关键字只保留一条
        List<String> history = searchHistory.getHistory(type);
        // With history [a, b, c] and search "b", remove gives [a, c] and the add below gives [b,
        // a, c].
        history.remove(searchText);
        history.add(0, searchText);
        searchHistory.insert(type, history);
        // The event can arrive after onCreate but before onCreateView; the keyword is still saved
        // and appears once the view is built.
        if (adapter != null) {
            showHistory();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no further events reach this fragment.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
