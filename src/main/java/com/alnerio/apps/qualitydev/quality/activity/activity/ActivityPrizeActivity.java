/*
 * Shows the award entries passed in as a ComponentAward extra, lets the user add new ones through
 * AddAwardPop, and returns the adapter's full list as a JSON text. initView creates the adapter
 * and click handlers, and initData then fills the adapter from the extra. Each pop submission
 * becomes an Award that is appended to the adapter. Saving copies every adapter row into awardList
 * and finishes with RESULT_OK. Back press asks for confirmation only when something has changed.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentAward;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Award;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.widget.ListViewForScrollView;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityPrizeAdapter;
import com.alnerio.apps.qualitydev.utils.pop.AddAwardPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动奖项页面
 */
public class ActivityPrizeActivity extends BaseActivity {

    private TextView tvAddAchieve;
    private AddAwardPop pop;
    private ComponentAward componentAward;
    /**
     * Starts empty and is replaced by the extra's list in initData; saveData rebuilds it from the
     * adapter rows, which are what is actually returned.
     */
    private List<Award> awardList = new ArrayList<>();
    private ActivityPrizeAdapter adapter;
    private ListViewForScrollView listView;
    private ScrollView scrollView;
    /**
     * Set only when an award is added through the pop; edits made inside the adapter are tracked
     * by adapter.isRevise() instead.
     */
    private boolean isRevise = false;//默认没有修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_prize);
        setTitle("活动奖项");
        initRight();
        // initView must run before initData, because initData hands the list to the adapter that
        // initView creates.
        initView();
        initData();
    }

    private void initView() {
        tvAddAchieve = (TextView) findViewById(R.id.tv_add_achieve);
        listView = (ListViewForScrollView) findViewById(R.id.list_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        initListener();
    }

    private void initRight() {
        addText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    private void initListener() {
        scrollView.smoothScrollTo(0,0);
        adapter = new ActivityPrizeAdapter(this);
        listView.setAdapter(adapter);
        tvAddAchieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The award types offered by the pop come from componentAward, which is only set
                // when the intent carried a "component_award" extra.
                pop = new AddAwardPop(getActivity(),componentAward.getAwardTypes(), new AddAwardPop.OnAwardAddListener() {
                    @Override
                    public void add(AddAwardPop.AwardInfo info) {
                        // Setting the flag makes a later back press offer the save dialog instead
                        // of finishing silently.
                        isRevise = true;
                        Award award = new Award();
                        award.setName(info.getName());
                        award.setNumber(info.getCount());
                        award.setPrizeName(info.getReward());
                        award.setType(info.getAwardType());
                        setViewDataSingle(award);
                        pop.dismiss();
                    }
                });
                pop.show();
            }
        });
    }

    private void initData() {
        componentAward = (ComponentAward) getIntent().getSerializableExtra("component_award");
        LoggerChannels.dynamicChannel.debug(JSON.toJSONString(componentAward));
        if (componentAward != null) {
            // The adapter receives this same list object, so what it shows starts as exactly the
            // entries received.
            awardList = componentAward.getValue();
            adapter.setList(awardList);
        }
    }

    private void saveData() {
        // The result is rebuilt from adapter.getItem for every row, so it includes awards added
        // through the pop and any edits the adapter holds.
        awardList = ListUtils.ensureNotNull(awardList);
        awardList.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            awardList.add(adapter.getItem(i));
        }

        Intent intent = new Intent();
        // The list goes back as a JSON string, not as the Serializable ComponentAward that came
        // in, so the caller must parse it.
        intent.putExtra("component_award", JSON.toJSONString(awardList));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setViewDataSingle(Award award) {
        if (award != null) {
            adapter.add(award);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel finishes without setting a result, which discards the changes; OK goes through
        // saveData and returns RESULT_OK.
        if(isRevise || adapter.isRevise()){
            DialogHelper.showButtonDialog(this,null, "确定保存修改?", Gravity.CENTER, new Btn(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }), new Btn(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            }));
        }else{
            finish();
        }
    }
}
