/*
 * School picker. It loads schools grouped by a sort key, flattens them into one list of letter
 * headers each followed by its schools, and shows that list through SortSchoolAdapter. A side
 * letter bar jumps to a header, and the search box filters schools by name or spelling. Picking a
 * school returns its key and value as "choose_school_id" and "choose_school_name" with RESULT_OK
 * and finishes. sourceData is the flattened master list that filtering reads from; the adapter
 * receives either sourceData itself or a new filtered list.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.widget.CleanableEditText;
import com.alnerio.apps.qualitydev.component.widget.SideBar;
import com.alnerio.apps.qualitydev.quality.login.adapter.SortSchoolAdapter;
import com.alnerio.apps.qualitydev.quality.login.model.IText;
import com.alnerio.apps.qualitydev.quality.login.model.LetterText;
import com.alnerio.apps.qualitydev.quality.login.model.SchoolModel;
import com.alnerio.apps.qualitydev.quality.login.model.SortSchoolGroup;
import com.alnerio.apps.qualitydev.quality.login.model.TextHint;
import com.alnerio.apps.qualitydev.quality.login.model.manager.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseSchoolActivity extends BaseActivity {
    /**
     * Groups as received from the server, sorted in place by setAdapterData.
     */
    private List<SortSchoolGroup> list;
    private ListView lvSchoolList;
    private SideBar sbSidebar;
    private SortSchoolAdapter adapter;
    /**
     * Holds LetterText headers and SchoolModel rows; filterData treats type 1 as a SchoolModel
     * row.
     */
    private List<IText> sourceData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        setTitle("选择学校");
        initView();
        loadData();
    }

    private void initView() {
        CleanableEditText etSerach = (CleanableEditText) findViewById(R.id.et_search);
        lvSchoolList = (ListView) findViewById(R.id.lv_shool_list);
        TextView tvDialog = (TextView)findViewById(R.id.tv_dialog);
        sbSidebar = (SideBar) findViewById(R.id.sb_sidebar);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        sbSidebar.setTextView(tvDialog);
        adapter = new SortSchoolAdapter(ChooseSchoolActivity.this);
        adapter.setListener(new SortSchoolAdapter.OnSchoolSelectListener() {
            @Override
            public void onSelect(SchoolModel school, int position) {
                Intent data = new Intent();
                data.putExtra("choose_school_id", school.getKey());
                data.putExtra("choose_school_name", school.getValue());
                setResult(RESULT_OK, data);
                finish();
            }
        });
        lvSchoolList.setAdapter(adapter);
        // Only the first character of the touched letter is used. getPositionByText returns -1
        // when no row matches, and the list scrolls only on a match.
        sbSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = adapter.getPositionByText(s.charAt(0));
                if (position != -1) {
                    lvSchoolList.setSelection(position);
                }
            }
        });
        // The side bar is hidden while a filter is active, because filtered results contain no
        // letter headers; it comes back once the box is empty.
        etSerach.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    sbSidebar.setVisibility(View.VISIBLE);
                } else {
                    sbSidebar.setVisibility(View.GONE);
                }
                filterData(s.toString());
            }
        });
    }

    private void loadData() {
        showLoading();
        // The TypeReference makes the data a PageList of SortSchoolGroup; a null page or a null
        // list leaves the list unfilled.
        LoginManager.getSelectSchools(new HttpCallBack(new TypeReference<PageList<SortSchoolGroup>>() {
        }) {
            @Override
            public void onResponse(HttpResponse httpResponse) {
                super.onResponse(httpResponse);
                PageList pageList = (PageList) httpResponse.getData();
                if (pageList != null && pageList.getList() != null) {
                    list = pageList.getList();
                    setAdapterData();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    private void setAdapterData() {
        if (list != null) {
            // A null group or a null sort key compares as the empty string, so such groups sort
            // before lettered ones. Example: sort keys "B", null, "A" come out as null, "A", "B".
            Collections.sort(list, new Comparator<SortSchoolGroup>() {
                @Override
                public int compare(SortSchoolGroup lhs, SortSchoolGroup rhs) {
                    if (lhs == null || lhs.getSort() == null) {
                        return "".compareTo(rhs == null || rhs.getSort() == null ? "" : rhs.getSort());
                    }
                    if (rhs == null || rhs.getSort() == null) {
                        return lhs.getSort().compareTo("");
                    }
                    return lhs.getSort().compareTo(rhs.getSort());
                }
            });
            // Each non-null group adds one header holding its sort key, then its schools sorted by
            // LettersComparator, so headers and rows stay in display order.
            for (int i = 0; i < list.size(); i++) {
                SortSchoolGroup sortSchoolGroup = list.get(i);
                if (sortSchoolGroup != null) {
                    sourceData.add(new LetterText(sortSchoolGroup.getSort()));
                    List<SchoolModel> schoolModels = sortSchoolGroup.getList();
                    Collections.sort(schoolModels, new LettersComparator());
                    sourceData.addAll(schoolModels);
                }
            }
            adapter.setData(sourceData);
        }
    }

    private void filterData(String filterValue) {
        java.util.List<IText> filteredList = new ArrayList<>();
        if (TextUtils.isEmpty(filterValue)) {
            // An empty filter shows a copy of all of sourceData, headers included.
            filteredList.addAll(sourceData);
        } else {
            // Only school rows (type 1) are tested, so headers are dropped. A school matches if
            // its value contains the filter anywhere or its spelling starts with it. Example: the
            // filter "bei" keeps a school whose spelling begins with "bei", even if its name does
            // not contain "bei".
            for (IText text : sourceData) {
                if (text.type() == 1) {
                    SchoolModel school = (SchoolModel) text;
                    if (school.getValue().contains(filterValue) || school.getSpelling().startsWith(filterValue.toString())) {
                        filteredList.add(school);
                    }
                }
            }
            // The matches are reordered by letters across the whole result, since the group
            // headers that separated them are gone.
            Collections.sort(filteredList, new LettersComparator());
        }
        // With an empty filter and no data, filteredList is an empty copy. The hint row is added
        // only to that copy.
        if (filteredList.size() < 1) {
            filteredList.add(new TextHint("没有找到相关学校信息"));
        }
        adapter.setData(filteredList);
    }

    /**
     * Orders items by their letters() string, with "@" forced first, "#" forced last, and
     * everything else ordered by String.compareTo. Example: "#", "B", "@" sort to "@", "B", "#".
     * Equal letters, including two nulls through TextUtils.equals, return 0.
     */
    public class LettersComparator implements Comparator<IText> {
        @Override
        public int compare(IText lhs, IText rhs) {
            if (TextUtils.equals(lhs.letters(), rhs.letters())) {
                return 0;
            }
            // A pair of "@" and "#" in either order still puts "@" first: "@" on the left or "#"
            // on the right gives -1, and the reverse gives 1.
            if ("@".equals(lhs.letters()) || "#".equals(rhs.letters())) {
                return -1;
            } else if ("#".equals(lhs.letters()) || "@".equals(rhs.letters())) {
                return 1;
            }
            return lhs.letters().compareTo(rhs.letters());
        }
    }
}
