/*
 * Lists the persons picked on the previous screen in a grid, lets the user enter a delete mode to
 * drop some of them, then sends the remaining ids on. The persons, a serializable BatchAction, the
 * activity id and a type all arrive as intent extras in initIntent. When the action has no
 * extra-info action, the ids go straight to the batch URL; otherwise they go to the evaluate
 * screen. A finished server reply closes this screen with RESULT_OK, and an unfinished one opens
 * the batch result screen first. A RESULT_OK from request 102 is passed back up, so the screen
 * chain closes together.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.util.FormatUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.adapter.ManagerPersonAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.BatchAction;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.BatchNext;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.manager.SignUpManager;

import java.util.List;

public class ActivityPersonOperateActivity extends BaseActivity {
    /**
     * The HTML is turned into styled text by HtmlUtils. With 3 persons, %d becomes 3 inside the
     * font tag, so only the number is coloured.
     */
    private static final String FORMAT_SELECTED = "共<font color=\"#40c1ac\">%d</font>人";
    private ManagerPersonAdapter adapter;
    /**
     * Parsed from the "persons" JSON extra and handed to the adapter, which from then on owns the
     * shown list and its removals.
     */
    private List<SignUpPerson> selectPerson; // 选择的人员
    /**
     * Its title labels the submit button, its exinfo action picks between a direct submit and the
     * evaluate screen, and its batch URL is the direct submit target.
     */
    private BatchAction action; // 批量操作配置
    private String activityId;
    private Button submit;
    private TextView personNumber, right;
    /**
     * Only the direct submit call sends it; the evaluate screen is not given it.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_manager);
        setTitle("学生名单");
        setDividerVisible(View.VISIBLE);
        // The extras must be read before initView, because the adapter is built with activityId
        // and filled with selectPerson. The right-button listener set up in initRight uses submit
        // and adapter, which are assigned in initView, but it only reads them when clicked.
        initIntent();
        initRight();
        initView();
    }

    private void initIntent() {
        selectPerson = JSON.parseArray(getIntent().getStringExtra("persons"), SignUpPerson.class);
        action = (BatchAction) getIntent().getSerializableExtra("batchAction");
        activityId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
    }

    private void initRight() {
        // The button's own text holds the mode: while it shows the delete label, a click enters
        // delete mode, and any other text leaves it.
        right = addText(R.string.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (right.getText().toString().equals(getString(R.string.delete))) {
                    right.setText(R.string.complete);
                    // While deleting, the submit button is hidden; leaving delete mode shows it
                    // again.
                    submit.setVisibility(View.GONE);
                    adapter.setShowDelete(true);
                    // The count is refreshed on entering delete mode; while in it, the remove
                    // listener keeps the count current after each removal.
                    personNumber.setText(HtmlUtils.toSpanned(FormatUtils.format(FORMAT_SELECTED, new Object[]{adapter.getCount()})));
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
        adapter = new ManagerPersonAdapter(this, activityId);
        gridView.setAdapter(adapter);
        adapter.setData(selectPerson);
        // The adapter calls this after removing a person, so the count label follows the grid
        // size.
        adapter.setRemoveListener(new ManagerPersonAdapter.OnRemoveListener() {
            @Override
            public void onRemove() {
                personNumber.setText(HtmlUtils.toSpanned(FormatUtils.format(FORMAT_SELECTED, new Object[]{adapter.getCount()})));
            }
        });
        // Without an action, the button keeps the text from the layout.
        if (action != null) {
            submit.setText(action.getTitle());
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty grid only shows a toast. An exinfo action that is null or empty means a
                // direct submit to the batch URL; any other value leads to the evaluate screen.
                if (adapter != null && adapter.isEmpty()) {
                    ToastUtils.show("人员不能为空！");
                } else if (TextUtils.isEmpty(action.getExinfoAction())) {
                    submit(action.getBatchUrl());
                } else {
                    toEvaluate();
                }
            }
        });
        personNumber.setText(HtmlUtils.toSpanned(FormatUtils.format(FORMAT_SELECTED, new Object[]{adapter.getCount()})));
    }

    private void toEvaluate() {
        Intent intent = new Intent(this, ActivityPersonEvaluateActivity.class);
        // Only the selected ids are sent, as a JSON string, not the full person objects.
        intent.putExtra("persons", JSON.toJSONString(adapter.getSelectPersonIds()));
        intent.putExtra("batchAction", action);
        intent.putExtra("id", activityId);
        // Uses request code 102, which is what onActivityResult checks for.
        startActivityForResult(intent, 102);
    }

    private void submit(String url) {
        showLoading();
        // The ids go out as one JSON string, together with the activity id and type.
        SignUpManager.submitSignUpOperate(url, activityId, type, JSON.toJSONString(adapter.getSelectPersonIds()),
                new HttpCallBack(new TypeReference<BatchNext>() {
                }) {
                    @Override
                    public void onResponse(HttpResponse response) {
                        // The base callback handles the response first. The data is then cast to
                        // BatchNext, which matches the TypeReference passed to the callback.
                        super.onResponse(response);
                        BatchNext data = (BatchNext) response.getData();
                        if (data.isFinished()) {
                            // 批量操作执行完毕
                            setResult(RESULT_OK);
                            finish();
                            // The server's result text is shown as a toast after the screen is
                            // asked to finish.
                            ToastUtils.show(data.getResult());
                        } else {
                            // 下一步是批量操作
                            Intent intent = new Intent(getActivity(), ActivityBatchOperateResultActivity.class);
                            intent.putExtra("batch_id", data.getBatchId());
                            intent.putExtra("id", activityId);
                            intent.putExtra("url", data.getUrl());
                            // The result screen is opened, and this screen then reports RESULT_OK
                            // and closes at once. Its caller, the select screen, closes on
                            // RESULT_OK too, which leaves the result screen on top.
                            startActivityForResult(intent, 102);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading indicator that submit showed before the request.
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 102 closes this screen; any other result keeps it open.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
