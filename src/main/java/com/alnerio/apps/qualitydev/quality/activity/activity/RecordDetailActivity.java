/*
 * Fetches one record's detail by the "recordId" extra and lays its four parts (messages, prizes,
 * sources, buttons) into separate linear layouts. request shows loading; an answer with data makes
 * the root visible, and loadData hands each non-null list to its own init method. Every init
 * method clears its container, hides it for an empty list, and otherwise asks an adapter for each
 * row's view and adds it straight to the layout instead of a ListView. Messages and sources share
 * one adapter type because both are LabelItem lists.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.RecordDetailButtonAdapter;
import com.alnerio.apps.qualitydev.quality.activity.adapter.RecordMessageAdapter;
import com.alnerio.apps.qualitydev.quality.activity.adapter.RecordPrizeAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.LabelItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordDetail;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordPrize;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;

import java.util.List;

public class RecordDetailActivity extends BaseActivity {

    /**
     * Made visible only once a response carries data.
     */
    private LinearLayout llRoot;
    private LinearLayout llMessage;
    private LinearLayout llPrize;
    private LinearLayout llSource;
    private LinearLayout llButton;

    private String locusId;

    /**
     * Written by each response, null included; loadData reads it and runs only when it is
     * non-null.
     */
    private RecordDetail recordDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_detail);
        setTitle("成长记录");
        initView();
        initData();
    }

    private void initView() {
        llMessage = (LinearLayout) findViewById(R.id.ll_message);
        llPrize = (LinearLayout) findViewById(R.id.ll_prize);
        llSource = (LinearLayout) findViewById(R.id.ll_source);
        llButton = (LinearLayout) findViewById(R.id.ll_button);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
    }

    private void initData() {
        locusId = getIntent().getStringExtra("recordId");
        // locusId must be read before request sends it.
        request();
    }

    private void request() {
        showLoading();
        ActivityManager.getRecordDetail(locusId, new HttpCallBack<RecordDetail>(new TypeReference<RecordDetail>() {}) {
            @Override
            public void onResponse(HttpResponse<RecordDetail> response) {
                super.onResponse(response);
                recordDetail = response.getData();
                if (recordDetail != null) {
                    // The root is shown before its sections are filled, and only when data came
                    // back.
                    llRoot.setVisibility(View.VISIBLE);
                    loadData();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }

    /**
     * A null list skips its init method and leaves that section as the layout defines it; an empty
     * list reaches the init method, which hides it. Example: a null prize list leaves llPrize
     * untouched, while an empty one sets it GONE.
     */
    private void loadData() {
        List<LabelItem> message = recordDetail.getMessage();
        if (message != null) {
            initMessage(message);
        }
        List<RecordPrize> prize = recordDetail.getPrize();
        if (prize != null) {
            initPrize(prize);
        }
        List<LabelItem> source = recordDetail.getSource();
        if (source != null) {
            initSource(source);
        }
        List<LabelItem> button = recordDetail.getButton();
        if (button != null) {
            initButton(button);
        }
    }

    private void initMessage(List<LabelItem> message) {
        // Clears old rows so calling this again does not add a second copy.
        llMessage.removeAllViews();
        if (message == null || message.isEmpty()) {
            llMessage.setVisibility(View.GONE);
        } else {
            llMessage.setVisibility(View.VISIBLE);
            RecordMessageAdapter adapter = new RecordMessageAdapter(this);
            adapter.setList(message);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // getView gets a null convertView, so each row is a fresh view; a LinearLayout
            // recycles nothing.
            for (int i = 0; i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, llMessage);
                llMessage.addView(v, params);
            }
        }
    }

    /**
     * Same build pattern as initMessage, with the prize adapter for RecordPrize rows.
     */
    private void initPrize(List<RecordPrize> prize) {
        llPrize.removeAllViews();
        if (prize == null || prize.isEmpty()) {
            llPrize.setVisibility(View.GONE);
        } else {
            llPrize.setVisibility(View.VISIBLE);
            RecordPrizeAdapter adapter = new RecordPrizeAdapter(this);
            adapter.setList(prize);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, llPrize);
                llPrize.addView(v, params);
            }
        }
    }

    /**
     * Reuses the message adapter because sources are LabelItem rows too.
     */
    private void initSource(List<LabelItem> source) {
        llSource.removeAllViews();
        if (source == null || source.isEmpty()) {
            llSource.setVisibility(View.GONE);
        } else {
            llSource.setVisibility(View.VISIBLE);
            RecordMessageAdapter adapter = new RecordMessageAdapter(this);
            adapter.setList(source);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, llSource);
                llSource.addView(v, params);
            }
        }
    }

    /**
     * Same pattern with the button adapter; any click handling comes from the views that adapter
     * returns.
     */
    private void initButton(List<LabelItem> button) {
        llButton.removeAllViews();
        if (button == null || button.isEmpty()) {
            llButton.setVisibility(View.GONE);
        } else {
            llButton.setVisibility(View.VISIBLE);
            RecordDetailButtonAdapter adapter = new RecordDetailButtonAdapter(this);
            adapter.setList(button);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            for (int i = 0; i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, llButton);
                llButton.addView(v, params);
            }
        }
    }
}
