/*
 * Lets the user pick up to five labels for a tribe and returns the choice to the caller. The
 * intent supplies the current selection in allLabel, and initData loads the catalog's labels into
 * labels. fillLabels copies the choice flags from allLabel onto matching ids and draws one
 * checkbox per label; each checkbox then writes its state back to its Label through
 * onCheckedChanged. addLabel appends custom labels to the same list, and finishWithResult returns
 * that list as "allLabel" with RESULT_OK.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
 * @Description: 部落标签编辑界面
 */
public class TribeLabelActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private String tribeid; //部落Id

    private String catalogid;

    private ArrayList<Label> allLabel;  //全部的标签的信息

    private ArrayList<Label> firstDelete;   //第一次删除的标签；

    @Bind(R.id.fl_label_container)
    FlowLayout fl_label_container;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;
    /**
     *编辑完毕
     */
    @Bind(R.id.toolbar_right_text)
    TextView toolbar_right_text;

    TribeLabelActivity mThis;
    /**
     * @Description: 标签集合
     */
    List<Label> labels;
    /**
     * @Description: 标签最大可选择数量
     */
    private int MAX_SIZE = 5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_keywords);
        mThis = this;
        ButterKnife.bind(this);
        // initHeader runs after ButterKnife.bind because it writes to bound views. unpackIntent
        // must run before initData because the request uses catalogid and fillLabels reads
        // allLabel.
        initHeader();
        unpackIntent();
        initData();
    }

    /**
     * @Description: 解析 intent
     */
    private void unpackIntent() {
        Intent intent = getIntent();
        tribeid=intent.getStringExtra("tribeid");
        catalogid=intent.getStringExtra("catalogid");
        allLabel=intent.getParcelableArrayListExtra("allLabel");
        firstDelete=intent.getParcelableArrayListExtra("firstDelete");
    }


    /**
     * 界面标题
     */
    private void initHeader() {
        toolbar_title.setText("修改标签");
        toolbar_right_text.setText("完成");
        toolbar_right_text.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }
    @OnClick(R.id.toolbar_right_text)
    void finishWithResult() {
        // Returns the list shown on screen, including custom labels and toggled flags; allLabel is
        // replaced by it. Labels that the server list did not contain are therefore not returned.
        allLabel	=(ArrayList)labels;
        Intent intent=new Intent();
        intent.putParcelableArrayListExtra("allLabel",allLabel);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * 获取部落的标签
     */
    private void initData() {

        LoadingDialogs.show(mThis, null);
        HttpRequest.getTribeLabels("0","40",catalogid)
                .subscribe(body -> {
                    LoadingDialogs.dismiss();
                    // A null body shows request_error and closes the screen.
                    if (body!=null){
                        labels=body;
                        fillLabels();
                    }else {
                        ToastUtils.show(mThis,getString(R.string.request_error));
                        finish();
                    }
                });
    }

    /**
     * 显示数据
     */
    final void fillLabels() {
        Label label;
        // Copies choice flags from the intent's allLabel onto loaded labels with the same id,
        // using a nested loop over both lists; allLabel must be non-null. For example, id 7
        // flagged "1" in allLabel makes the loaded label 7 start checked.
        for (int i=0;i<allLabel.size();i++){
           Label memorize= allLabel.get(i);
            for (int j=0;j<labels.size();j++){
                label=labels.get(j);
                if (label.getId().equals(memorize.getId())){
                    label.setChoiceflag(memorize.getChoiceflag());
                }
            }
        }

        if (labels.size() > 0) {
            for (int i = 0, size = labels.size(); i < size; i++) {
                label = labels.get(i);
                fl_label_container.addView(getLabelItem(label));
            }
        }
    }

    /**
     * 获取标签的 item
     */
    final CheckBox getLabelItem(Label label) {
        // Inflated without attaching so the caller can add it. The Label is stored in the tag so
        // that onCheckedChanged can find it.
        CheckBox cb = (CheckBox) LayoutInflater.from(mThis).inflate(R.layout.textview_dream_key_label, fl_label_container, false);
        cb.setText(label.getName());
        cb.setChecked(NumberParser.toBoolean(label.getChoiceflag()));
        cb.setTag(label);
        cb.setOnCheckedChangeListener(this);

        return cb;
    }

    /**
     * 添加自定义的标签
     */
    @OnEditorAction(R.id.et_edit_label)
    boolean addLabel(TextView view) {
        boolean b = false;
        // Empty input returns false and does nothing. Otherwise the method returns true at once,
        // before the request completes, and the new label is appended and drawn when the result
        // arrives, taking the server's labelid when the body is present.
        if (!TextUtils.isEmpty(view.getText())) {
            String name = view.getText().toString();
            HttpRequest.addCustomLabel(name)
                    .subscribe(result -> {
                        Label newLabel = new Label(name);
                        if (result.getBody() != null) newLabel.id = result.getBody().getLabelid();
                        labels.add(newLabel);
                        CheckBox cb = getLabelItem(newLabel);
                        view.setText("");
                        fl_label_container.addView(cb);
                    });
            b = true;
        }
        return b;
    }

    /**
     * @Description: 改变标签的选择状态
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Label label = (Label) buttonView.getTag();
        // Checking past the limit unchecks the box again. That setChecked(false) calls back into
        // this method with isChecked false, which sets the label's flag to "0".
        if (isChecked && !canAdd()) {
            buttonView.setChecked(false);
            ToastUtils.show(mThis, "最多只能选择" + MAX_SIZE + "个标签");
        } else {
            if (label != null) {
                label.setChoiceflag(isChecked ? "1" : "0");
            }
        }
    }

    /**
     * 已选标签未达到上限时才能继续选择
     */
    private boolean canAdd() {
        // Counts the labels flagged "1" and stops once the count reaches MAX_SIZE. For example,
        // with five flagged it returns false, so a sixth cannot be checked. The box being toggled
        // is not flagged yet when this runs, so it is not counted.
        boolean b = true;
        int count = 0;
        for (int i = 0, size = labels.size(); i < size; i++) {
            if ("1".equals(labels.get(i).getChoiceflag())) {
                count++;
            }

            if (count == MAX_SIZE) {
                b = false;
                break;
            }
        }

        return b;
    }
}
