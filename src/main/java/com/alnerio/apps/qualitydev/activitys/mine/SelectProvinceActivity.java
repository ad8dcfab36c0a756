/*
 * Shows a letter-indexed list of provinces to pick from. onCreate binds the views and sets the
 * toolbar. initView then links the side bar to its letter overlay, creates the pinyin parser and
 * comparator, starts the province-list request handled by ProvinceListCallback and attaches an
 * adapter that starts with an empty list. Item taps, side bar letters and the back button are each
 * handled by a listener class that receives this activity.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.sys.sys04.Sys04Response;
import com.alnerio.apps.qualitydev.utils.sort.CharacterParser;
import com.alnerio.apps.qualitydev.utils.sortlist.CityListAdapter;
import com.alnerio.apps.qualitydev.utils.sortlist.CitySortModel;
import com.alnerio.apps.qualitydev.utils.sortlist.SortModelComparator;
import com.alnerio.apps.qualitydev.component.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity {
    SelectProvinceActivity mThis;

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.lv_province)
    ListView lvProvince;
    @Bind(R.id.tv_dialog)
    TextView tvDialog;
    @Bind(R.id.sb_sidebar)
    SideBar sbSidebar;

    CityListAdapter adapter;
    /**
     * Empty when handed to the adapter, so the list has no rows until the province response is
     * processed.
     */
    List<CitySortModel> sourceDateList = new ArrayList<>();

    CharacterParser characterParser;
    SortModelComparator pinyinComparator;

    List<Sys04Response.Province> provinces;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_province);
        mThis = this;
        ButterKnife.bind(this);
        initHead();
        initView();
    }

    private void initHead() {
        toolbarTitle.setText("选择省份");
        toolbarBack.setOnClickListener(new ProvinceBackListener(mThis));
    }

    /**
     * Runs after ButterKnife.bind in onCreate because it dereferences the bound side bar, letter
     * overlay and list view.
     */
    private void initView() {
        //显示字母
        sbSidebar.setTextView(tvDialog);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        //根据拼音来排列list中的Item
        pinyinComparator = new SortModelComparator();
        //获取省份列表
        HttpRequest.getProvinceList().subscribe(new ProvinceListCallback(mThis));
        //adapter
        adapter = new CityListAdapter(mThis);
        //加载数据
        adapter.updateList(sourceDateList, true);
        lvProvince.setAdapter(adapter);
        //item点击
        lvProvince.setOnItemClickListener(new ProvinceItemClickListener(mThis));
        //设置右侧触摸监听
        sbSidebar.setOnTouchingLetterChangedListener(new ProvinceSideBarListener(mThis));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        // Back opens MineProfileActivity as a new activity and finishes this one, so the user
        // lands on the profile screen.
        Intent intent = new Intent(mThis, MineProfileActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
