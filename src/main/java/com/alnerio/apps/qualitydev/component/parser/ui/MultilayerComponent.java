/*
 * Implements a field whose value is a list of LayerItem chosen on a separate screen. Tapping the
 * row serializes the whole model to JSON and opens MultilayerActivity with it. A non-empty JSON
 * array returned from that screen replaces the model's value and is shown as the items' values
 * joined together. A ParserTextWatcher on the value text reports those display changes. Most other
 * Component methods are empty or return null or 0, so only toMap, toJson and getStyle reflect the
 * chosen value.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.content.Intent;
import android.text.TextUtils;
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
import com.alnerio.apps.qualitydev.component.parser.activity.MultilayerActivity;
import com.alnerio.apps.qualitydev.component.parser.helper.ParserTextWatcher;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentMultilayer;
import com.alnerio.apps.qualitydev.component.parser.model.bean.LayerItem;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.util.ActivityResultUtil;

import java.util.List;
import java.util.Map;

public class MultilayerComponent extends AbstractComponent {

    private MultilayerHolder holder;
    private ComponentMultilayer multilayer;

    public MultilayerComponent(final BaseActivity activity, ComponentMultilayer multilayer) {
        super(activity, multilayer);
        this.multilayer = multilayer;
        initView(activity);
    }

    private void initView(final BaseActivity activity) {
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_multilayer, null, false);
        holder = new MultilayerHolder(view);
        holder.bind(multilayer);
        // The watcher is added once, after the initial bind, so it sees later text changes only.
        holder.valueView.addTextChangedListener(new ParserTextWatcher(this));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEditor(activity);
            }
        });
    }

    private void openEditor(BaseActivity activity) {
        Intent intent = new Intent(activity, MultilayerActivity.class);
        // Both directions use the key "extra_value": the whole model goes out as JSON, and a JSON
        // array of LayerItem comes back.
        intent.putExtra("extra_value", JSON.toJSONString(multilayer));
        ActivityResultUtil.startForResult(activity, intent, new ActivityResultUtil.OnResultListener() {
            @Override
            public void onResult(Intent data) {
                // Each guard keeps the previous value. A missing result, an empty string or a
                // parsed empty array, such as "[]", never clears the field.
                if (data == null) return;
                String json = data.getStringExtra("extra_value");
                if (TextUtils.isEmpty(json)) return;
                List<LayerItem> layerItems = JSON.parseArray(json, LayerItem.class);
                if (layerItems == null || layerItems.isEmpty()) return;
                multilayer.setValue(layerItems);
                // Setting the text fires the ParserTextWatcher attached in initView.
                holder.valueView.setText(joinValues(layerItems));
            }
        });
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String,Object>data=super.toMap();
        data.put("value",multilayer.getValue());
        return data;
    }

    @Override
    public int getStyle() {
        int type = 1;
        // A required field with no layers chosen returns 0 and shows a message built from
        // getToastTitle. Any non-empty list returns 1.
        if(isValid()&&(multilayer.getValue()==null||multilayer.getValue().isEmpty())) {
            type = 0;
            showMessage("请选择"+getToastTitle());
        }
        return type;
    }

    @Override
    public View getView() {
        if(isHide()&&!isPreviewPage()) { holder.getView().setVisibility(View.GONE); } else { holder.getView().setVisibility(View.VISIBLE);}
        return holder.getView();
    }

    @Override
    public String getValue() {
        return null;
    }


    @Override
    public void setResponse(String response) {

    }

    @Override
    public void setFocusable(boolean focusable) {

    }

    @Override
    public String toJson() {
        return JSON.toJSONString(multilayer);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }


    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public BaseComponent getComponent() {
        return null;
    }

    @Override
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
    }

    @Override
    public void reset() {

    }

    /**
     * 拼接多个层次值
     *
     * @param items 包含多个层次值的列表
     */
    private String joinValues(List<LayerItem> items) {
        String result = "";
        if (items != null && !items.isEmpty()) {
            for (LayerItem item : items) {
                // Values are appended with no separator. For example, "A" and "B" give "AB", and a
                // null value appends the text "null".
                result += item.getValue();
            }
        }
        return result;
    }

    private class MultilayerHolder {
        View view;
        TextView title, valueView;
        View line;

        private MultilayerHolder(View view) {
            this.view = view;
            title = (TextView) view.findViewById(R.id.dynamic_title);
            line = view.findViewById(R.id.dynamic_line);
            valueView = (TextView) view.findViewById(R.id.dynamic_value);
        }

        public View getView() {
            return view;
        }

        public void bind(ComponentMultilayer multilayer) {
            title.setText(HtmlUtils.toSpanned(multilayer.getTitle()));
            // The default value is used only as a hint, so it shows while the joined text is empty
            // and is never stored as a value.
            valueView.setHint(multilayer.getDefaultValue());
            if(line!=null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(line.getLayoutParams());
                params.height = (int)(multilayer.getSeparation()*context.getResources().getDisplayMetrics().density);
                line.setLayoutParams(params);
            }
            // A null or empty value list displays as the empty string, which lets the hint show.
            valueView.setText(joinValues(multilayer.getValue()));
        }
    }
}
