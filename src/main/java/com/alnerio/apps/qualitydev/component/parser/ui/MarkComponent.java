/*
 * Implements a tag-picking field. Chosen tags appear as chips in a TagsLayout, followed by an add
 * chip that opens MarkSelectActivity. The list of selected items in the ComponentMark model is the
 * shared state. bind draws it, openSelector sends it out and replaces it from the result, and
 * getStyle, getLevel, toMap, toJson and reset all read or clear it. openSelector casts the
 * constructor's Context to BaseActivity, so a tap on the add chip needs that type.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.activity.MarkSelectActivity;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentMark;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.widget.TagsLayout;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MarkComponent extends AbstractComponent implements Component {

    private MarkHolder holder;

    private ComponentMark mark;

    /**
     * Kept as a plain Context for inflating views and creating chips. It is cast to BaseActivity
     * only when the selector is opened.
     */
    private Context hostContext;


    public MarkComponent(Context context, ComponentMark mark) {
        super(context, mark);
        this.mark = mark;
        this.hostContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(hostContext).inflate(R.layout.dynamic_mark, null, false);
        holder = new MarkHolder(view);
        holder.bind(mark);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String,Object>data=super.toMap();
        // Exports the selected item list itself, which may be null when nothing has been chosen.
        data.put("value",mark.getValue());
        return data;
    }


    @Override
    public int getStyle() {
        int type;
        // A required field with no tag chosen (no list, or an empty one) fails. The message is
        // shown as a side effect of getStyle.
        if ((mark.getValue() == null || mark.getValue().isEmpty()) && isValid()) {
            showMessage("请选择标签");
            type = 0;
        } else {
            type = 1;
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
    public BaseComponent getComponent() {
        // In preview, the live model is returned with its preview flag set, and is not copied.
        // LayoutComponent keeps it only if getStyle returns 1.
        if(isPreview()){
            mark.setPreviewPage(true);
            return mark;
        }else{
            return null;
        }
    }

    @Override
    public void setResponse(String response) {
        // The parsed model replaces the old one and the chips are rebuilt. The add chip's listener
        // reads the mark field, so it sees the new model.
        mark = JSON.parseObject(response, ComponentMark.class);
        holder.bind(mark);
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(mark);
    }


    @Override
    public int getLevel() {
        // Level 1 means at least one tag is chosen.
        return mark.getValue()==null || mark.getValue().isEmpty()? 0:1;
    }

    @Override
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
    }

    @Override
    public void reset() {
        // The model is cleared and the chips are rebuilt from it.
        mark.setValue(null);
        holder.bind(mark);
    }

    @Override
    public void setFocusable(boolean focusable) {
        if(holder!=null){
            // The flag is inverted: passing true disables the tag container.
            holder.tagsContainer.setEnabled(!focusable);
        }
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    private class MarkHolder {
        View view;
        TextView title;
        TagsLayout tagsContainer;
        View line;

        public MarkHolder(View view) {
            this.view = view;
            title = (TextView)view.findViewById(R.id.dynamic_title);
            tagsContainer = (TagsLayout)view.findViewById(R.id.dynamic_value);
            line = view.findViewById(R.id.dynamic_line);

        }

        public View getView() {
            return view;
        }

        /**
         * Clears the chips and draws one chip per selected item, using its labelname, then one add
         * chip last. Only the add chip is clickable. For example, two selected items give three
         * child views, and no items give just the add chip.
         */
        public void bind(ComponentMark mark) {
            List<ComponentMark.SelectedItem> value = mark.getValue();
            tagsContainer.removeAllViews();
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        if(value!= null && value.size()>0){
            for (int i=0;i<value.size();i++){
            TextView tags = new TextView(hostContext);
            tags.setText(value.get(i).getLabelname());
            tags.setTextColor(Color.parseColor("#40c1ac"));
            tags.setBackgroundResource(R.drawable.bg_unselete_mark);
            tagsContainer.addView(tags,layoutParams);
            }
            TextView tags = new TextView(hostContext);
            tags.setText("+点击添加");
            tags.setTextColor(Color.parseColor("#bac3c1"));
            tags.setBackgroundResource(R.drawable.bg_unselete_gray);
            tagsContainer.addView(tags,layoutParams);


            tags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSelector();
                }
            });
        }else{
            TextView tags = new TextView(hostContext);
            tags.setText("+点击添加");
            tags.setTextColor(Color.parseColor("#bac3c1"));
            tags.setBackgroundResource(R.drawable.bg_unselete_gray);
            tagsContainer.addView(tags,layoutParams);

            tags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSelector();
                }
            });
        }
            title.setText(HtmlUtils.toSpanned(mark.getTitle()));
            if(line!=null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(line.getLayoutParams());
                // Separation in dp is converted to pixels by screen density and truncated, the
                // same way as in the other field rows.
                params.height = (int)(mark.getSeparation()*hostContext.getResources().getDisplayMetrics().density);
                line.setLayoutParams(params);
            }
        }
    }

    private void openSelector() {
        // Throws a ClassCastException if the component was built with a Context that is not a
        // BaseActivity.
        final BaseActivity activity = (  BaseActivity)hostContext;
        Intent intent = new Intent(activity, MarkSelectActivity.class);
        if(mark.getValue()!=null) {
            List<ComponentMark.SelectedItem> value = mark.getValue();
            for (int i =0;i<value.size();i++){
                // Sets state to true on every currently selected item so the selector receives
                // them as checked. These are the model's own objects, so the model is changed
                // before the selector opens.
                value.get(i).setState(true);
            }
            intent.putExtra("SELETEDMARK",(Serializable) mark.getValue());
        }
        // Starts the selector with request code 273, then registers the result callback. The
        // callback checks only the result code, not the request code.
        activity.startActivityForResult(intent,273);
        activity.addActivityResultCallback(new BaseActivity.ActivityResultCallback() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if(resultCode==Activity.RESULT_OK) {
                    List<ComponentMark.SelectedItem> selectedItems = (List<ComponentMark.SelectedItem>) data.getSerializableExtra("SELETEDMARK");
                    // A canceled result or a null list leaves the model and chips untouched. An
                    // empty list clears the model to an empty list, leaving only the add chip and
                    // making getLevel return 0.
                    if (selectedItems!= null) {
                        holder.tagsContainer.removeAllViews();
                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);

                        for (int i = 0; i < selectedItems.size(); i++) {
                            TextView tags = new TextView(hostContext);
                            tags.setText(selectedItems.get(i).getLabelname());
                            tags.setTextColor(Color.parseColor("#40c1ac"));
                            tags.setBackgroundResource(R.drawable.bg_unselete_mark);
                            holder.tagsContainer.addView(tags, layoutParams);
                        }
                        // The model is updated after the tag chips are rebuilt, and the add chip
                        // is appended last, matching the layout that bind produces.
                        mark.setValue(selectedItems);

                        TextView tags = new TextView(hostContext);
                        tags.setText("+点击添加");
                        tags.setTextColor(Color.parseColor("#bac3c1"));
                        tags.setBackgroundResource(R.drawable.bg_unselete_gray);
                        holder.tagsContainer.addView(tags, layoutParams);
                        tags.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openSelector();
                            }
                        });
                    }
                }
            }
        });
    }
}
