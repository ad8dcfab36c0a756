/*
 * A form field for picking one TopicItem. Tapping the value row opens TopicSelectActivity, passing
 * the current item if there is one. The item it returns becomes the model value, with its title
 * shown in the value row and its desc shown as HTML in a second line. The ComponentTopic in
 * `topic` is the state shared by the checks, serialization and binding, and setResponse replaces
 * it with parsed JSON and rebinds. A null value means nothing is chosen; getStyle, getValue and
 * getLevel all test for it.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.app.Activity;
import android.content.Context;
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
import com.alnerio.apps.qualitydev.component.parser.activity.TopicSelectActivity;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentTopic;
import com.alnerio.apps.qualitydev.component.parser.model.TopicItem;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;

import java.util.List;
import java.util.Map;

public class TopicComponent extends AbstractComponent implements Component {
    private TopicHolder holder;
    /**
     * Replaced as a whole by setResponse; the holder and the result callback always read the
     * current instance through this field.
     */
    private ComponentTopic topic;
    private Context context;

    public TopicComponent(Context context, ComponentTopic componentTopic) {
        super(context, componentTopic);
        this.topic = componentTopic;
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated once with no parent; bind then fills the title, value and separator from the
        // model.
        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_topic, null, false);
        holder = new TopicHolder(view);
        holder.bind(topic);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        // Puts the whole TopicItem under "value", while getValue returns only its desc string.
        map.put("value", topic.getValue());
        return map;
    }

    @Override
    public int getStyle() {
        // Returns 1 to pass and 0 to fail; a missing value fails only when isValid is true, and
        // only then is a message shown.
        int i = 1;
        if (topic.getValue() == null) {
            if (isValid()) {
                showMessage("请选择" + getToastTitle());
                i = 0;
            }
        }
        return i;
    }

    @Override
    public View getView() {
        // A hidden field stays visible on a preview page; elsewhere GONE also removes it from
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
        return JSON.toJSONString(topic);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {
        // The rebind shows the parsed value's title and desc when the title is non-empty;
        // otherwise it hides the desc line.
        topic = JSON.parseObject(response, ComponentTopic.class);
        holder.bind(topic);
    }

    @Override
    public String getValue() {
        // Null-safe: with no item chosen the result is null rather than an exception.
        return topic.getValue() == null ? null : topic.getValue().getDesc();
    }

    @Override
    public BaseComponent getComponent() {
        // The model is handed out only in preview mode, flagged as a preview page; otherwise null.
        if (isPreview()) {
            topic.setPreviewPage(true);
            return topic;
        }
        return null;
    }

    @Override
    public void reset() {
        // Both lines are cleared and the second is hidden, so no desc from the old choice stays on
        // screen.
        holder.valueView.setText("");
        holder.valueView.setHint(topic.getDefaultValue());
        holder.timeView.setText("");
        holder.timeView.setVisibility(View.GONE);
        // With no value, getLevel reports 0, getValue returns null and a required component fails
        // getStyle.
        topic.setValue(null);
    }

    @Override
    public void setFocusable(boolean focusable) {
        if (holder != null) {
            // The flag is inverted: passing true disables the value row and passing false enables
            // it.
            holder.valueView.setEnabled(!focusable);
        }
    }

    @Override
    public int getLevel() {
        // 0 when nothing is chosen and 1 once any item is set, whatever its content.
        return topic.getValue() == null ? 0 : 1;
    }

    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
    }

    private class TopicHolder {
        View rootView;
        TextView titleView;
        TextView valueView;
        TextView timeView;
        View lineView;

        public TopicHolder(View view) {
            rootView = view;
            titleView = (TextView) rootView.findViewById(R.id.dynamic_title);
            valueView = (TextView) rootView.findViewById(R.id.dynamic_value);
            timeView = (TextView) rootView.findViewById(R.id.tv_topic_time);
            lineView = rootView.findViewById(R.id.dynamic_line);
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * An item counts as shown only when its title is non-empty. An item with an empty title
         * keeps the desc line hidden and leaves the value text untouched.
         */
        public void bind(final ComponentTopic topic) {
            valueView.setHint(topic.getDefaultValue());
            if (topic.getValue() != null && !TextUtils.isEmpty(topic.getValue().getTitle())) {
                valueView.setText(topic.getValue().getTitle());
                timeView.setText(HtmlUtils.toSpanned(topic.getValue().getDesc()));
                timeView.setVisibility(View.VISIBLE);
            } else {
                timeView.setVisibility(View.GONE);
                valueView.setHint(topic.getDefaultValue());
            }
            // Editability comes from the base class; a disabled TextView does not deliver the
            // click set below.
            valueView.setEnabled(isCanEdit());
            valueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openTopicSelector();
                }
            });
            titleView.setText(topic.getTitle());
            if (lineView != null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // Separation in dp is scaled by density, e.g. 1 at density 3.0 gives a 3 px line.
                layoutParams.height = (int) (topic.getSeparation() * context.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The context must be a BaseActivity, or the cast throws. With no current item the selector
     * opens with no preselection. The choice comes back through the callback registered on that
     * activity.
     */
    private void openTopicSelector() {
        BaseActivity activity = (BaseActivity) context;
        Intent intent = new Intent(activity, TopicSelectActivity.class);
        if (topic.getValue() != null) {
            intent.putExtra("topic_item", topic.getValue());
        }
        activity.startActivityForResult(intent, 273);
        activity.addActivityResultCallback(new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Only RESULT_OK with a non-null item changes anything, so a cancelled selection
                // keeps the old value.
                if (resultCode == Activity.RESULT_OK) {
                    TopicItem topicItem = (TopicItem) data.getSerializableExtra("topic_item");
                    // 选中答案内容，修改UI
                    if (topicItem != null) {
                        topic.setValue(topicItem);
                        // Unlike bind, this always shows the desc line, even when the returned
                        // title is empty.
                        holder.valueView.setText(topicItem.getTitle());
                        holder.timeView.setText(HtmlUtils.toSpanned(topicItem.getDesc()));
                        holder.timeView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
