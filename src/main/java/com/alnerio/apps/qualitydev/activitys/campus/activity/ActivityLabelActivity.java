/*
 * Lets the user pick up to five labels for an activity and returns the choice to the calling
 * screen. The caller passes catalogid and its current labels in "allLabel"; initData asks the
 * server for that catalog's labels, and fillLabels merges the passed labels into that list and
 * shows each one as a CheckBox. Checking a box writes choiceflag "1" or "0" into its Label, canAdd
 * caps the selection, and the done button returns the merged list under "allLabel" with RESULT_OK.
 * The back button finishes without setting a result, so the caller gets RESULT_CANCELED.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.common.Label;
import com.alnerio.apps.qualitydev.utils.other.NumberParser;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.views.FlowLayout;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 活动标签选择(带返回结果)
 */
public class ActivityLabelActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    ActivityLabelActivity mThis;
    private String catalogid;
    /**
     * The label list shown and returned; fillLabels reads it and appends to it, so it must be set
     * before fillLabels runs.
     */
    List<Label> labels;
    private ArrayList<Label> allLabel;
    @Bind(R.id.fl_label_container)
    FlowLayout flLabelContainer;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_right_text)
    TextView toolbarRightText;
    private ArrayList<Label> firstDelete;
    /**
     * Cap on labels whose choiceflag is "1", enforced by canAdd.
     */
    private int MAX_SIZE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_keywords);
        mThis = this;
        accept();
        ButterKnife.bind(this);
        initHead();
        initData();
    }

    private void accept() {
        Intent intent = getIntent();
        catalogid = intent.getStringExtra("catalogid");//用来加载不同类型下的对应标签
        allLabel = intent.getParcelableArrayListExtra("allLabel");
        firstDelete = intent.getParcelableArrayListExtra("firstDelete");
    }

    /**
     * 初始化头部
     */
    private void initHead() {
        toolbarTitle.setText("活动标签");
        toolbarRightText.setText("完成");
        toolbarRightText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @OnClick(R.id.toolbar_right_text)
    void finishWithResult() {
        // Returns the merged list, including any choiceflag changes, in place of the list that was
        // received.
        allLabel = (ArrayList) labels;
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("allLabel", allLabel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // If the caller sends no "allLabel", no request is made and no labels are shown.
        if (allLabel != null) {
            LoadingDialogs.show(mThis, null);
            HttpRequest.getActivityLabelList("0", "40", catalogid).subscribe(new LabelListCallback(this));
        }
    }


    /**
     * 将传过来的标签的选中状态同步到列表中,补充列表中没有的标签,并显示全部标签
     */
    final void fillLabels() {
        // Labels are matched by id; the loop does not stop at the first match, so every entry with
        // that id gets the flag. Example: allLabel [A(id 1, flag "1"), C(id 3)] and labels [A(id
        // 1, flag "0"), B(id 2)] give labels [A flag "1", B, C] and three boxes.
        for (int i = 0; i < allLabel.size(); i++) {
            Label all = allLabel.get(i);
            boolean found = false;
            for (int j = 0; j < labels.size(); j++) {
                Label real = labels.get(j);
                if (real.getId().equals(all.getId())) {
                    real.setChoiceflag(all.getChoiceflag());
                    found = true;
                }
            }
            if (!found)
                labels.add(all);
        }
        if (labels.size() > 0) {
            for (int i = 0, size = labels.size(); i < size; i++) {
                Label data = labels.get(i);
                flLabelContainer.addView(getLabelItem(data));
            }
        }
    }


    /**
     * 设置子标签UI
     */
    final CheckBox getLabelItem(Label data) {
        // Inflated with the container as parent but not attached, so the layout params come from
        // the container while fillLabels adds the view itself.
        CheckBox item = (CheckBox) LayoutInflater.from(mThis)
                .inflate(R.layout.textview_dream_key_label, flLabelContainer, false);
        item.setText(data.getName());
        // The state is set before the listener is attached, so building the list does not run
        // onCheckedChanged.
        item.setChecked(NumberParser.toBoolean(data.getChoiceflag()));
        item.setTag(data);
        item.setOnCheckedChangeListener(this);
        return item;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Label data = (Label) buttonView.getTag();
        // The new label's flag is still "0" at this point, so canAdd counts only earlier
        // selections. Example: with five labels flagged "1", checking a sixth calls
        // setChecked(false), which runs this method again with isChecked false and writes "0".
        if (isChecked && !canAdd()) {
            buttonView.setChecked(false);
            ToastUtils.show(mThis, "最多选择5个标签");
        } else {
            if (data != null) {
                data.setChoiceflag(isChecked ? "1" : "0");
            }
        }
    }

    /**
     * 只有选中的标签小于MAX_SIZE时,才可以继续选中
     */
    private boolean canAdd() {
        int count = 0;
        // Stops as soon as the count reaches MAX_SIZE: with 4 selected the result is true, and
        // with 5 it is false.
        for (int i = 0, size = labels.size(); i < size; i++) {
            if ("1".equals(labels.get(i).getChoiceflag())) {
                count++;
            }
            if (count == MAX_SIZE) return false;
        }
        return true;
    }

    @OnEditorAction(R.id.et_edit_label)
    boolean addLabel(TextView v) {
        final String content;
        // Non-empty text is sent to the server and the action is consumed; empty text returns
        // false, so the editor's default action runs.
        if (!TextUtils.isEmpty(v.getText())) {
            content = v.getText().toString();
            HttpRequest.addCustomLabel(content).subscribe(new CustomLabelCallback(this, content, v));
            return true;
        } else {
            return false;
        }

    }

}
