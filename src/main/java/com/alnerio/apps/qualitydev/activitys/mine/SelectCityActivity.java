/*
 * Shows the cities of one province in a list that the side bar can jump through by letter.
 * onCreate binds the views, reads the province id and name from the launching intent and sets the
 * toolbar. It then starts a city-list request for that id while attaching an empty adapter to the
 * list; the response is handled by CityListCallback, which is given this activity. filledData
 * turns plain names into sort models keyed by the upper-case first letter of their pinyin, and
 * back navigation reopens the province picker.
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
import com.alnerio.apps.qualitydev.http.entity.sys.sys05.Sys05Response;
import com.alnerio.apps.qualitydev.utils.sort.CharacterParser;
import com.alnerio.apps.qualitydev.utils.sortlist.CityListAdapter;
import com.alnerio.apps.qualitydev.utils.sortlist.CitySortModel;
import com.alnerio.apps.qualitydev.utils.sortlist.SortModelComparator;
import com.alnerio.apps.qualitydev.component.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity {
    SelectCityActivity mThis;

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

    /**
     * Starts empty and is the list the adapter is first given, so the screen shows no rows until
     * data arrives.
     */
    List<CitySortModel> sourceDateList = new ArrayList<>();
    CityListAdapter adapter;

    CharacterParser characterParser;
    SortModelComparator pinyinComparator;

    List<Sys05Response.City> cities;
    String provinceid;
    String province;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_province);
        mThis = this;
        ButterKnife.bind(this);
        init();
        initHead();
        initView();
    }

    private void init() {
        // Either extra may be absent; the field is then null, and that null is what getCityList
        // receives.
        provinceid = this.getIntent().getStringExtra("provinceid");
        province = this.getIntent().getStringExtra("province");
        if (provinceid == null) {
        }

    }

    private void initHead() {
        toolbarTitle.setText("选择城市");
        toolbarBack.setOnClickListener(new CityBackListener(SelectCityActivity.this));
    }

    private void initView() {
        //显示字母
        sbSidebar.setTextView(tvDialog);
        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        //根据拼音来排列list中的Item
        pinyinComparator = new SortModelComparator();
        //获取城市列表
        HttpRequest.getCityList(provinceid).subscribe(new CityListCallback(SelectCityActivity.this));
        //adapter
        adapter = new CityListAdapter(SelectCityActivity.this);
        //加载数据
        adapter.updateList(sourceDateList, true);
        lvProvince.setAdapter(adapter);
        //item点击
        lvProvince.setOnItemClickListener(new CityItemClickListener(SelectCityActivity.this));
        //设置右侧触摸监听
        sbSidebar.setOnTouchingLetterChangedListener(new CitySideBarListener(SelectCityActivity.this));
    }

    /**
     * 为ListView填充数据
     */
    List<CitySortModel> filledData(String[] names) {
        // Builds a new list rather than filling sourceDateList. For a name whose pinyin is
        // "guangzhou", sortString is "G" and the sort letter is "G". A pinyin that starts with a
        // digit or symbol gets "#". An empty pinyin string makes substring(0, 1) throw.
        List<CitySortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            CitySortModel sortModel = new CitySortModel();
            sortModel.setName(names[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getPinyin(names[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(mThis, SelectProvinceActivity.class);
        startActivity(intent);
        finish();
        super.onBackPressed();
    }
}
