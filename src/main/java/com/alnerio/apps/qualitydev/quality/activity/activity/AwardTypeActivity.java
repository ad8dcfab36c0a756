/*
 * Parses a JSON array of AwardType from the "component_award" string extra, lists it, and returns
 * the tapped type as "award_type" with RESULT_OK. The selection callback is an anonymous override
 * of the adapter's onSelectType, and it sets the result and finishes right away.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.model.bean.AwardType;
import com.alnerio.apps.qualitydev.quality.activity.adapter.AwardTypeAdapter;

import java.util.List;

public class AwardTypeActivity extends BaseActivity {

    private List<AwardType> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_type);
        setTitle("奖项类型");
        // This screen expects the extra as a JSON string, unlike ActivityPrizeActivity, which
        // reads the same key as a Serializable object.
        types = JSON.parseArray(getIntent().getStringExtra("component_award"), AwardType.class);
        initView();
    }

    private void initView(){
        ListView listView = (ListView) findViewById(R.id.list_view);
        AwardTypeAdapter mAdapter = new AwardTypeAdapter(getActivity()){
            @Override
            public void onSelectType(AwardType awardType) {
                Intent intent = new Intent();
                intent.putExtra("award_type",awardType);
                setResult(RESULT_OK,intent);
                finish();
            }
        };
        listView.setAdapter(mAdapter);
        // The data is set after the adapter is attached, so the list fills as soon as the types
        // are handed over.
        mAdapter.setData(types);
    }

}
