/*
 * Builds one editable text row of a modify form from a ModifyActivityItem and reports edits to a
 * registered listener. The constructor inflates the row, fills the title, current content and
 * hint, and wires a text watcher; isModify and value later read the edit box back. An item that is
 * not enabled shows the covering layer, cannot be edited and never counts as modified.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.util.ListUtils;
import com.alnerio.apps.qualitydev.component.util.StringUtil;
import com.alnerio.apps.qualitydev.component.listener.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.IModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.ModifyListener;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ModifyActivityItem;

/**
 * 文本修改项
 */
public class TextModify implements IModify {
    private View view;
    private ModifyActivityItem item;
    private LinearLayout llRoot;
    private View marginTop;
    private TextView title;
    private EditText editValue;
    private boolean isModify = false;
    /**
     * Set by registerModifyListener; the watcher reads this field at each change, so a listener
     * registered after construction still hears later edits.
     */
    private ModifyListener listener;

    public TextModify(Activity activity, ModifyActivityItem item) {
        this.view = LayoutInflater.from(activity).inflate(R.layout.list_item_modify_text, null);
        this.item = item;


        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        marginTop = view.findViewById(R.id.margin_top);
        title = (TextView) view.findViewById(R.id.title);
        editValue = (EditText) view.findViewById(R.id.edit_value);

        if (item != null) {
            ((FrameLayout) view.findViewById(R.id.layer)).setVisibility(item.isEnable() ? View.GONE : View.VISIBLE);

            // The spacer keeps its existing layout params and only its height is replaced,
            // converted from item.getOffsetY() to pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginTop.getLayoutParams());
            layoutParams.height = ListUtils.toPx(activity, item.getOffsetY());
            marginTop.setLayoutParams(layoutParams);
            title.setText(StringUtil.orEmpty(item.getTitle()));
            // The content is set before the watcher is added, so filling the box here does not
            // report a change.
            editValue.setText(StringUtil.orEmpty(item.getContent()));
            editValue.setHint(StringUtil.orEmpty(item.getDefaultContent()));
            editValue.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (listener != null) listener.hasModify();
                }
            });
            editValue.setEnabled(item.isEnable());
            llRoot.setEnabled(item.isEnable());
        }
    }

    @Override
    public boolean isModify() {
        if (!item.isEnable()) return false;
        // Both sides are trimmed, so whitespace-only edits do not count: content " abc " with the
        // box holding "abc" gives false.
        return !value().equals(StringUtil.orEmpty(item.getContent()).toString().trim());
    }

    @Override
    public String key() {
        return item.getKey();
    }

    @Override
    public String value() {
        // Leading and trailing whitespace is dropped, so a box holding only spaces yields "".
        String text = editValue.getText().toString().trim();
        if (TextUtils.isEmpty(text))
            return "";
        return text;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerModifyListener(ModifyListener listener) {
        this.listener = listener;
    }
}
