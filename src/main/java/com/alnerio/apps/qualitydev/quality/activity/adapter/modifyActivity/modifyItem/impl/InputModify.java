/*
 * Builds a form row with an editable text field prefilled from the item's content and hinted with
 * its default content. Typing calls the registered ModifyListener, and isModify reports a change
 * only for an enabled item whose trimmed text differs from the original content, with value giving
 * that trimmed text.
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
import com.alnerio.apps.qualitydev.component.helper.StringUtil;
import com.alnerio.apps.qualitydev.component.helper.ListUtils;
import com.alnerio.apps.qualitydev.component.listener.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.IModify;
import com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem.ModifyListener;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ModifyActivityItem;

public class InputModify implements IModify {

    private ModifyActivityItem item;
    private View view;
    private LinearLayout llRoot;
    private View marginTop;
    private TextView title;
    private EditText editValue;
    private ModifyListener listener;

    public InputModify(Activity activity, ModifyActivityItem item) {
        view = LayoutInflater.from(activity).inflate(R.layout.list_item_modify_input, null);
        this.item = item;

        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        marginTop = view.findViewById(R.id.margin_top);
        title = (TextView) view.findViewById(R.id.title);
        editValue = (EditText) view.findViewById(R.id.edit_value);

        if (item != null) {

            // A disabled item shows the layer overlay and disables both the field and the row; an
            // enabled one hides the overlay.
            FrameLayout layer = (FrameLayout) view.findViewById(R.id.layer);
            layer.setVisibility(item.isEnable() ? View.GONE : View.VISIBLE);

            // Only the spacer height changes: item.getOffsetY() in dp, converted by
            // ListUtils.dpToPx, with the other layout params copied over.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(marginTop.getLayoutParams());
            lp.height = ListUtils.dpToPx(activity, item.getOffsetY());
            marginTop.setLayoutParams(lp);

            title.setText(StringUtil.format(item.getTitle()));


            // Content is set before the watcher is attached, so prefilling does not produce an
            // edit notification.
            editValue.setText(StringUtil.format(item.getContent()));
            editValue.setHint(StringUtil.format(item.getDefaultContent()));
            editValue.setEnabled(item.isEnable());
            editValue.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (listener != null) {
                        listener.hasModify();
                    }
                }
            });
            llRoot.setEnabled(item.isEnable());
        }
    }

    @Override
    public boolean isModify() {
        // Both sides are trimmed, so adding or removing surrounding spaces alone does not count;
        // content "abc" and text " abc " compare equal.
        return this.item.isEnable() && !(value().equals(StringUtil.format(this.item.getContent()).toString().trim()));
    }

    @Override
    public void registerModifyListener(ModifyListener listener) {
        this.listener = listener;
    }

    @Override
    public String key() {
        return this.item.getKey();
    }

    @Override
    public String value() {
        // Blank input yields the empty string, which getModifyMap passes on when the original
        // content was not blank.
        String s = editValue.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            s = "";
        }
        return s;
    }

    @Override
    public View getView() {
        return view;
    }
}
