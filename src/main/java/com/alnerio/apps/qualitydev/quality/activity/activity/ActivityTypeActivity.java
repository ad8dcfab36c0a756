/*
 * Lists the credit types found in a ComponentCredit extra and, when one is chosen, returns it as a
 * Serializable under "credit_type" with RESULT_OK. The adapter reports the choice through the
 * SelectTypeListener callback. ActivityScoreActivity's onActivityResult reads exactly that key.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentCredit;
import com.alnerio.apps.qualitydev.component.parser.model.bean.CreditType;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动类型
 */
public class ActivityTypeActivity extends BaseActivity implements ActivityTypeAdapter.SelectTypeListener{

    private ListView  listView;
    private ActivityTypeAdapter adapter;
    private List<CreditType> creditList = new ArrayList<>();
    private ComponentCredit componentCredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_type);
        setTitle("活动类型");
        componentCredit = (ComponentCredit) getIntent().getSerializableExtra("component_credit");
        // Without the extra, the adapter gets the empty initial list; otherwise it gets whatever
        // getCreditList returns.
        if(componentCredit != null){
            creditList = componentCredit.getCreditList();
        }
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ActivityTypeAdapter(this);
        adapter.setSelectTypeListener(this);
        adapter.setList(creditList);
        listView.setAdapter(adapter);
    }

    @Override
    public void selectTypeClick(CreditType creditType) {
        Intent intent = new Intent();
        intent.putExtra("credit_type",creditType);
        setResult(RESULT_OK,intent);
        finish();
    }
}
