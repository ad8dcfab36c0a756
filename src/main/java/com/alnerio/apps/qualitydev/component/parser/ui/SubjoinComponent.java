/*
 * A form field that shows a title and a tappable value row. Tapping opens
 * SignUpOverHeadInfoActivity with the current Subjoin, and the info list it returns is written
 * into the ComponentSubjoin model and the value text. The model held in `subjoin` is shared by the
 * holder's binding, the checks and the result callback, and setResponse replaces it and rebinds.
 * The view is inflated once, from the constructor, so getView only toggles the visibility of that
 * same root.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.activity.SignUpOverHeadInfoActivity;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentSubjoin;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Subjoin;

import java.util.List;
import java.util.Map;

public class SubjoinComponent extends AbstractComponent implements Component {

    /**
     * Created in initView during construction, so each later method can use it; setFocusable still
     * checks it for null.
     */
    private SubjoinHolder holder;
    /**
     * Holds both the field config and the chosen value; setResponse swaps it for a freshly parsed
     * instance.
     */
    private ComponentSubjoin subjoin;
    private Context context;

    public SubjoinComponent(Context context, ComponentSubjoin subjoin) {
        super(context, subjoin);
        this.subjoin = subjoin;
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the root gets its layout params only when the caller
        // attaches the view returned by getView.
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_subjoin, null, false);
        holder = new SubjoinHolder(view);
        holder.bind(subjoin);
    }


    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // The model's value is the list taken from the editor result, not the display string
        // returned by getValue.
        map.put("value", subjoin.getValue());
        return map;
    }

    @Override
    public int getStyle() {
        // Returns 1 to pass and 0 to fail; an empty Subjoin fails only when isValid is true, and
        // only then is a message shown.
        int i = 1;
        if (subjoin.getSubjoin().isEmpty()) {
            if (isValid()) {
                showMessage("请选择" + getToastTitle());
                i = 0;
            }
        }
        return i;
    }

    @Override
    public View getView() {
        // On a preview page a hidden field stays visible; elsewhere GONE also removes it from
        // layout.
        if (isHide() && !isPreviewPage()) {
            holder.getRootView().setVisibility(View.GONE);
        } else {
            holder.getRootView().setVisibility(View.VISIBLE);
        }
        return holder.getRootView();
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(subjoin);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {
        // bind sets only the title, hint, click listener and separator, so the value text already
        // on screen is left as it was.
        subjoin = JSON.parseObject(response, ComponentSubjoin.class);
        holder.bind(subjoin);
    }

    @Override
    public String getValue() {
        // The same display string the result callback writes into the value row.
        return subjoin.getSubjoin().getShowInfo();
    }

    @Override
    public BaseComponent getComponent() {
        // The model is returned only in preview mode, marked as a preview page first; otherwise
        // the result is null.
        if (isPreview()) {
            subjoin.setPreviewPage(true);
            return subjoin;
        }
        return null;
    }

    @Override
    public void reset() {
        // Clearing the text lets the default-value hint show again, and clearing the info list
        // brings getLevel back to 0.
        holder.valueView.setText("");
        holder.valueView.setHint(subjoin.getDefaultValue());
        subjoin.getSubjoin().setInfoList(null);
        subjoin.setValue(null);
    }

    @Override
    public void setFocusable(boolean focusable) {
        if (holder != null) {
            holder.valueView.setEnabled(focusable);
        }
    }


    @Override
    public int getLevel() {
        // Level 0 means no info list and 1 means a list is present, even an empty one.
        return subjoin.getSubjoin().getInfoList() == null ? 0 : 1;
    }

    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
    }

    private class SubjoinHolder {

        View rootView;
        TextView titleView;
        TextView valueView;
        View lineView;


        public SubjoinHolder(View view) {
            rootView = view;
            titleView = (TextView) rootView.findViewById(R.id.dynamic_title);
            valueView = (TextView) rootView.findViewById(R.id.dynamic_value);
            lineView = rootView.findViewById(R.id.dynamic_line);
        }

        public View getRootView() {
            return rootView;
        }

        public void bind(final ComponentSubjoin subjoin) {
            titleView.setText(subjoin.getTitle());
            valueView.setHint(subjoin.getDefaultValue());
            if (subjoin.getSubjoin() != null) {
                subjoin.getSubjoin().getShowInfo();
            }
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOverHeadEditor();
                }
            });
            if (lineView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // Separation is in dp and is scaled by screen density, e.g. 10 at density 2.0
                // gives a 20 px line; the cast drops any fraction.
                layoutParams.height = (int) (subjoin.getSeparation() * context.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The context must be a BaseActivity, or the casts throw. The model value is copied into the
     * Subjoin before it is sent, so the editor opens with the current entries; the result comes
     * back through the callback registered on that activity.
     */
    private void openOverHeadEditor() {
        Intent intent = new Intent(context, SignUpOverHeadInfoActivity.class);
        subjoin.getSubjoin().setInfoList(subjoin.getValue());
        intent.putExtra("add_over_head", subjoin.getSubjoin());
        ((BaseActivity) context).startActivityForResult(intent, 273);
        ((BaseActivity) context).addActivityResultCallback(new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only RESULT_OK is handled; the request code is not checked.
                if (resultCode == Activity.RESULT_OK) {
                    Subjoin result = (Subjoin) data.getSerializableExtra("add_over_head");
                    // A cancelled result, or one without a list, keeps the previous value. The
                    // model and the shown text are both updated.
                    if (result != null && result.getInfoList() != null) {
                        subjoin.setValue(result.getInfoList());
                        subjoin.getSubjoin().setInfoList(result.getInfoList());
                        holder.valueView.setText(subjoin.getSubjoin().getShowInfo());
                    }
                }
            }
        });
    }
}
