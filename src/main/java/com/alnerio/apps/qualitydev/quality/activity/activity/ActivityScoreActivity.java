/*
 * Shows the credit entries passed in as a ComponentCredit extra, lets the user add new ones
 * through AddCreditPop, and returns every adapter row as a JSON text. The add button is refused
 * until the credit types are complete. Each submission is checked against the current rows for a
 * duplicate before it is appended. The CreditType chosen on ActivityTypeActivity comes back
 * through onActivityResult and is pushed into the open pop. Back press asks to save only when
 * something changed.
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
import com.alnerio.apps.qualitydev.component.parser.model.ComponentCredit;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Credit;
import com.alnerio.apps.qualitydev.component.parser.model.bean.CreditType;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ListViewForScrollView;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ActivityScoreAdapter;
import com.alnerio.apps.qualitydev.utils.pop.AddCreditPop;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动学分页面
 */
public class ActivityScoreActivity extends BaseActivity {

    private TextView tvAddAchieve;
    private AddCreditPop pop;
    private ComponentCredit componentCredit;
    /**
     * This list is reused as scratch space: getAllData overwrites it with the adapter rows before
     * each save and each duplicate check.
     */
    private List<Credit> creditList = new ArrayList<>();
    private ActivityScoreAdapter adapter;
    private ListViewForScrollView listView;
    private ScrollView scrollView;
    private boolean isRevise = false;//默认没有修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_score);
        setTitle("活动学分");
        initView();
        initData();
    }

    private void initView() {
        tvAddAchieve = (TextView) findViewById(R.id.tv_add_achieve);
        listView = (ListViewForScrollView) findViewById(R.id.list_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // initView creates the adapter here, so initData, which fills it, has to run afterwards.
        scrollView.smoothScrollTo(0, 0);
        adapter = new ActivityScoreAdapter(this);
        listView.setAdapter(adapter);
        tvAddAchieve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is refused unless there is at least one credit type and every type has a
                // key, a unit and a value; componentCredit may be null here.
                if(!initCreditType()){
                    ToastUtils.show("学校还没有添加学分信息，无法设置!");
                    return;
                }
                pop = new AddCreditPop(ActivityScoreActivity.this,componentCredit){
                    @Override
                    public void add(Credit credit) {
                        // Rejected duplicates keep the pop open so the user can change the entry.
                        if(isCheckUpRepeat(credit)){
                            ToastUtils.show("学分类型和学分设置重复");
                        }else{
                            isRevise = true;
                            setViewDataSingle(credit);
                            pop.dismiss();
                        }
                    }
                };
                pop.show();
            }
        });
        addText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }

    /**
     * Copies every adapter row into creditList. The list is cleared first so that repeated calls
     * don't pile up entries.
     */
    private void getAllData() {
        creditList = ListUtils.ensureNotNull(creditList);
        creditList.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            creditList.add(adapter.getItem(i));
        }
    }

    private void saveData() {
        getAllData();
        Intent intent = new Intent();
        intent.putExtra("component_credit", JSON.toJSONString(creditList));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * A new credit counts as a repeat when any current row has both an equal value and an equal
     * credit. Example: if a row holds value X with credit 2, then X with credit 3 is accepted, and
     * X with credit 2 is refused. The getValue and getCredit of the existing rows must be non-null
     * for equals to be called.
     */
    private boolean isCheckUpRepeat(Credit credit){
        getAllData();
        if(creditList.size() == 0){
            return false;
        }
        for (Credit c:creditList){
            if (c.getValue().equals(credit.getValue()) && c.getCredit().equals(credit.getCredit())){
                return true;
            }
        }
        return false;
    }

    private void initData(){
        componentCredit = (ComponentCredit) getIntent().getSerializableExtra("component_credit");
        if(componentCredit != null){
            // The adapter receives the extra's own list, so the initial rows are exactly the ones
            // received.
            creditList = componentCredit.getValue();
            adapter.setList(creditList);
        }
    }

    public void setViewDataSingle(Credit credit){
        if(credit != null) {
            adapter.add(credit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The requestCode is not checked: any RESULT_OK result updates the pop while pop is set.
        // The data must then carry the "credit_type" extra that ActivityTypeActivity puts in.
        if(resultCode == RESULT_OK && pop != null){
            CreditType creditType = (CreditType) data.getSerializableExtra("credit_type");
            pop.setType(creditType.getValue());
            pop.setUnit(creditType.getUnit());
            pop.setKey(creditType.getKey());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false for missing credit data, a null list, an empty list, or any type missing its key, unit or value.
     */
    private boolean initCreditType(){
        if(componentCredit == null){
            return false;
        }
        List<CreditType> creditTypes = componentCredit.getCreditList();
        if(creditTypes == null){
            return false;
        }else {
            if (creditTypes.size() == 0) {
                return false;
            }
            for (CreditType creditType : creditTypes) {
                if(creditType.getKey() == null || creditType.getUnit() == null || creditType.getValue() == null){
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel finishes with no result, and OK returns the rows through saveData.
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
