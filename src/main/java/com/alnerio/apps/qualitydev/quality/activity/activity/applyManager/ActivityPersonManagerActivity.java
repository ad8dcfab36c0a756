/*
 * Shows the people picked on the previous screen in a grid, lets the user remove some of them, and
 * submits one batch operation on the people left. onCreate reads the intent extras first, so the
 * adapter is built from the parsed list. The right-hand text toggles the adapter between delete
 * mode and submit mode. Submitting sends the adapter's person ids together with the function
 * item's type and condition key. A finished batch closes this screen with RESULT_OK; an unfinished
 * one opens the batch result screen, and a RESULT_OK from that screen also closes this one.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ManagerPersonAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.BatchNext;
import com.alnerio.apps.qualitydev.quality.home.model.FunctionItem;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;

import java.util.List;

public class ActivityPersonManagerActivity extends BaseActivity {

    private TextView right;
    private Button submit;
    private ManagerPersonAdapter adapter;
    private TextView personNumber;
    private List<SignUpPerson> selectPerson;
    private FunctionItem functionItem;
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_manager);
        setTitle("学生列表");
        setDividerVisible(View.VISIBLE);
        initIntent();
        // The toggle's listener uses submit, adapter and personNumber, which initView assigns; it
        // reads them only when clicked, after onCreate has returned.
        initRight();
        initView();
    }

    private void initIntent(){
        // "persons" holds a JSON array of SignUpPerson written by the sender. functionItem stays
        // null when the "function" extra is absent.
        selectPerson = JSON.parseArray(getIntent().getStringExtra("persons"), SignUpPerson.class);
        functionItem = (FunctionItem) getIntent().getSerializableExtra("function");
        activityId = getIntent().getStringExtra("id");
    }

    private void initRight() {
        right = addText(R.string.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current label picks the mode. While it reads "delete", a click enters delete
                // mode and hides submit, so no batch can be sent while people are being removed;
                // any other label returns to submit mode.
                if (right.getText().toString().equals(ActivityPersonManagerActivity.this.getString(R.string.delete))) {
                    right.setText(R.string.complete);
                    submit.setVisibility(View.GONE);
                    adapter.setShowDelete(true);
                    // With 3 people in the grid this renders "已选择 3", with the number in colour.
                    personNumber.setText(StringUtils.fromHtml(String.format("已选择 <font color=\"#407de3\">%d</font>", adapter.getCount())));
                } else {
                    right.setText(R.string.delete);
                    submit.setVisibility(View.VISIBLE);
                    adapter.setShowDelete(false);
                }

            }
        });
    }

    private void initView() {
        submit = (Button) findViewById(R.id.submit);
        personNumber = (TextView) findViewById(R.id.person_number);
        GridView gridView = (GridView) findViewById(R.id.person_grid);
        adapter = new ManagerPersonAdapter(this,activityId);
        gridView.setAdapter(adapter);
        adapter.setData(selectPerson);
        personNumber.setText(StringUtils.fromHtml(String.format("已选择 <font color=\"#407de3\">%d</font>", adapter.getCount())));
        // Each removal re-renders the counter from adapter.getCount(), so the label follows the
        // grid.
        adapter.setRemoveListener(new ManagerPersonAdapter.OnRemoveListener() {
            @Override
            public void onRemove() {
                personNumber.setText(StringUtils.fromHtml(String.format("已选择 <font color=\"#407de3\">%d</font>", adapter.getCount())));
            }
        });

        // The button takes the function's title only when the extra was given; otherwise it keeps
        // the layout's text.
        if (functionItem != null) {
            submit.setText(functionItem.getTitle());
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(functionItem.getType(),functionItem.getSelectCondition().getKey());
            }
        });
    }

    private void submit(String type,String attributeKey) {
        // An empty selection shows a warning and sends no request.
        if (adapter==null || adapter.getData().size()<1){
            ToastUtils.showWarning("已选名单为空!");
            return;
        }
        showLoading();
        // The ids go out as one JSON string. The reply's BatchNext says whether the batch
        // completed at once.
        SignUpManager.submitSignUpOperation(activityId,
                type,
                attributeKey,
                JSON.toJSONString(adapter.getSelectPersonIds()),
                new HttpCallBack<BatchNext>(new TypeReference<BatchNext>(){}) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        super.onResponse(response);
                        BatchNext result = (BatchNext) response.getData();
                        if (result.isFinished()){
                            setResult(RESULT_OK);
                            ActivityPersonManagerActivity.this.finish();
                            ToastUtils.showToast(result.getResult());
                        }else {
                            // An unfinished batch hands over its batch id and the activity id,
                            // then waits on request 102 in onActivityResult.
                            Intent intent = new Intent(getActivity(),ActivityBatchOperateResultActivity.class);
                            intent.putExtra("batch_id",result.getBatchId());
                            intent.putExtra("id",activityId);
                            startActivityForResult(intent,102);
                        }

                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 102 with RESULT_OK is passed upward. The caller therefore sees RESULT_OK
        // whether the batch finished at once or on the result screen.
        if (requestCode==102 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
