/*
 * Loads one to-do request by the "id" intent extra and shows its text, an input hint and one
 * button for each action in the response. Tapping a button posts that action's operaType for the
 * same id. Type "2" first collects a reason in a RejectDialog, and every other type sends an empty
 * string. After any action response, the screen closes with RESULT_OK so the caller can reload.
 * onCreate must read the intent and find the views before initData, because the request needs id
 * and its callbacks write to the views.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.todolist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.TodoListClick;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.TodoListReqDetail;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.TodoListReqHandle;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.manager.TodoListManager;
import com.alnerio.apps.qualitydev.utils.ui.RejectDialog;

public class TodoListReqDetailActivity extends BaseActivity {
    private TextView tvContent;
    private TextView tvInput;
    private TextView tvAddTitle;
    private LinearLayout layoutBtn;
    private TextView tvEmptyText;
    private LinearLayout layout;
    /**
     * The request id from the intent. Both the detail request and every action request use it.
     */
    private String id;
    /**
     * The last detail payload; updateView reads all of its fields from here.
     */
    private TodoListReqDetail todolistReqDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todo_list_detail);
        initIntent();
        initView();
        initData();
    }

    private void initIntent() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
    }

    private void initView() {
        layoutBtn = (LinearLayout) findViewById(R.id.layout_btn);
        layout = (LinearLayout) findViewById(R.id.layout);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvAddTitle = (TextView) findViewById(R.id.tv_add_title);
        tvInput = (TextView) findViewById(R.id.tv_input);
        tvEmptyText = (TextView) findViewById(R.id.tv_empty_text);
    }

    private void initData() {
        showLoading();
        TodoListManager.getTodoReqDetail(id, new HttpCallBack(new TypeReference<TodoListReqDetail>() {}) {

            @Override
            public void onResponse(HttpResponse response) {
                // A response with no data is shown like a failure: the server message goes into
                // the empty-state text.
                super.onResponse(response);
                todolistReqDetail = (TodoListReqDetail) response.getData();
                if (todolistReqDetail != null) {
                    updateView();
                } else {
                    tvEmptyText.setVisibility(View.VISIBLE);
                    tvEmptyText.setText(response.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
            @Override
            public void onFailure(HttpResponse response) {
                // On failure the message is shown in the empty-state text, and the content layout
                // stays hidden.
                super.onFailure(response);
                tvEmptyText.setVisibility(View.VISIBLE);
                tvEmptyText.setText(response.getMsg());

            }
        });
    }

    private void updateView() {
        // The content layout only becomes visible once a detail payload has arrived.
        layout.setVisibility(View.VISIBLE);
        setTitle(todolistReqDetail.getNavTitle());
        tvContent.setText(todolistReqDetail.getContent());
        tvAddTitle.setText(todolistReqDetail.getAddtTitle());
        tvInput.setHint(todolistReqDetail.getAddtContent());
        // Buttons are built only when the action list is non-empty. With no actions, the button
        // row is left as it is.
        if (todolistReqDetail.getActionList() != null && todolistReqDetail.getActionList().size() > 0) {
            // Clearing first keeps repeated calls from stacking duplicate buttons.
            layoutBtn.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            params.topMargin = 30;
            params.leftMargin = 30;
            params.bottomMargin = 30;
            params.gravity = Gravity.CENTER;

            // The weight sum equals the number of buttons and each one has weight 1, so they share
            // the width equally. With 3 actions, each gets a third.
            layoutBtn.setWeightSum(todolistReqDetail.getActionList().size());
            for (int i = 0; i < todolistReqDetail.getActionList().size(); i++) {
                // All buttons except the last share one params object, because changing a shared
                // object would change every button using it. The last gets its own copy so that
                // only it carries a right margin. That copy is built from MarginLayoutParams,
                // which does not carry weight or gravity, so both are set again by hand.
                LinearLayout.LayoutParams itemParams = params;
                if(i==todolistReqDetail.getActionList().size()-1){
                    itemParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
                    itemParams.weight = params.weight;
                    itemParams.gravity = params.gravity;
                    itemParams.rightMargin=30;
                }
                // Final so the click listener keeps the action for this button rather than the
                // loop's last one.
                final TodoListClick item = todolistReqDetail.getActionList().get(i);
                // Inflated without a parent; the layout params are supplied when the view is added
                // to the row.
                View view = LayoutInflater.from(this).inflate(R.layout.item_button, null, false);
                Button btn = (Button) view;
                btn.setText(item.getTitle());
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "2" asks for a reason of up to 30 characters, using the action's
                        // placeholder as the hint when it has a function. Other types post at once
                        // with empty content.
                        if ("2".equals(item.getOperaType())) {
                            TodoListClick.FunctionBean function = item.getFunction();
                            final RejectDialog dialog = new RejectDialog(TodoListReqDetailActivity.this);
                            if (function != null) {
                                dialog.setReasonHint(function.getPlaceholder());
                            } else {
                                dialog.setReasonHint("");
                            }
                            dialog.setReasonMaxLength(30);
                            dialog.show();
                            dialog.setCancelClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOkClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String reason = dialog.getReason();
                                    // The typed reason becomes the action's content. The request
                                    // is started before the dialog is closed.
                                    getTodoListAction(item.getOperaType(), reason);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            getTodoListAction(item.getOperaType(), "");
                        }
                    }
                });
                layoutBtn.addView(view, itemParams);
            }
        }
    }
    /**
     * Posts one action for the current id. A response toasts the result text when there is a
     * payload and then closes the screen.
     */
    private void getTodoListAction(String operaType, String content) {
        showLoading();
        TodoListManager.getTodoAction(id, operaType, content, new HttpCallBack(new TypeReference<TodoListReqHandle>() {}) {

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                TodoListReqHandle todolistHandle = (TodoListReqHandle) response.getData();
                if (todolistHandle != null) {
                    ToastUtils.show(todolistHandle.getResult());
                }
                // RESULT_OK is set even when the response carried no payload.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoading();
            }
        });
    }
}
