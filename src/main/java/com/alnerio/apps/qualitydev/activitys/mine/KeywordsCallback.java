/*
 * Keyword picking for a dream card. The server's keyword list becomes checkable labels, skipping
 * ids already in keyidlist. Typed text adds a custom label that starts checked. The done button
 * returns the activity's idList and keyList as extras. Each label sends its check changes to the
 * activity, which keeps those two lists.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.user.user04.User04Response;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * 关键字列表：每个关键字一个可勾选的标签（tag 为编号），已选过的不再列出
 */
class KeywordsCallback implements Action1<User04Response> {

    private final AddKeywordsActivity activity;

    KeywordsCallback(AddKeywordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(User04Response response) {
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        for (User04Response.Keyword keyword : response.getBody().getKeyword_list()) {
            // A null keyidlist means nothing was chosen before, so every keyword is listed.
            if (activity.keyidlist == null || !activity.keyidlist.contains(keyword.getId())) {
                addLabel(activity, keyword.getId(), keyword.getName());
            }
        }
    }

    /**
     * cb_label is overwritten on each call, so it always points at the newest checkbox;
     * LabelEditorActionListener relies on that to check the one it just added. Inflating with
     * attachToRoot false and then addView gives the box the container's layout params.
     */
    static void addLabel(AddKeywordsActivity activity, String id, String name) {
        activity.cb_label = (CheckBox) LayoutInflater.from(activity)
                .inflate(R.layout.checkbox_keyword_label, activity.flLableContainer, false);
        activity.cb_label.setText(name);
        activity.cb_label.setTag(id);
        activity.cb_label.setOnCheckedChangeListener(activity);
        activity.flLableContainer.addView(activity.cb_label);
    }
}

/**
 * 输入的自定义关键字加为一个标签并勾选
 */
class LabelEditorActionListener implements TextView.OnEditorActionListener {

    private final AddKeywordsActivity activity;

    LabelEditorActionListener(AddKeywordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Trimmed, so a blank entry counts as empty.
        activity.customLabel = v.getText().toString().trim();
        if (activity.customLabel.isEmpty()) {
            // Returning false leaves the editor action to the default handling.
            return false;
        }
        // A custom label uses its text as both tag and id.
        KeywordsCallback.addLabel(activity, activity.customLabel, activity.customLabel);
        // The box goes from unchecked to checked, so the activity's listener from addLabel fires
        // and records the label.
        activity.cb_label.setChecked(true);
        v.setText("");
        // Only Done is consumed; another action, such as Next, still gets default handling after
        // the label is added.
        return actionId == EditorInfo.IME_ACTION_DONE;
    }
}

/**
 * 完成：选中的关键字编号和文字交回
 */
class AddKeywordsDoneClickListener implements View.OnClickListener {

    private final AddKeywordsActivity activity;

    AddKeywordsDoneClickListener(AddKeywordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Wrapped in new ArrayList instances because putStringArrayListExtra takes only that type.
        intent.putStringArrayListExtra("idInfo", new ArrayList<>(activity.idList));
        intent.putStringArrayListExtra("keyInfo", new ArrayList<>(activity.keyList));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}

class AddKeywordsBackClickListener extends BackClickListener {
    AddKeywordsBackClickListener(Activity activity) {
        super(activity);
    }
}
