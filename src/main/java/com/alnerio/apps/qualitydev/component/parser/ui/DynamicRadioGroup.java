/*
 * Lays out a set of radio choices built from a group model, keeps the selected position in that
 * model and keeps one choice checked at a time. bindChildren wraps each raw child JSON into a
 * radio-item JSON whose only child is the original string. It builds those views through
 * ComponentViewFactory and adds this group to each one with addListener. A check that reaches
 * onRestrict unchecks every other item and records the new index. Validation and level read the
 * item at the group's selectedIndex, while toMap, toJson and getComponent collect results from
 * every item.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentRadioGroup;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentRadioItem;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DynamicRadioGroup extends AbstractComponent implements Component {
    private RadioGroupHolder holder;
    private ComponentRadioGroup group;
    /**
     * Key under which toMap stores the selected position next to the children maps.
     */
    private static String KEY_SELECTED_INDEX = "selectedIndex";

    public DynamicRadioGroup(BaseActivity activity, ComponentRadioGroup group) {
        super(activity, group);

        this.group = group;

        setUp(activity);
    }

    private void setUp(BaseActivity activity) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dynamic_radio_group,
                null, false);
        holder = new RadioGroupHolder(inflate);
        holder.bindGroup(group);
        // bindChildren ends by checking the item at selectedIndex unless on the preview page, so
        // group must already hold a selectedIndex within the child count.
        holder.bindChildren(activity, group.getChildren());
    }


    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();

        List<Map<String, Object>> children = new ArrayList<>();

        // Items returning null are left out, and toMap is called twice for each kept child. For
        // example, if the children are check items and only the second of three is checked, the
        // list has one entry.
        for(Component c : holder.getChildren()) {
            if(c.toMap() != null) {
                children.add(c.toMap());
            }
        }

        map.put("children", children);
        map.put(KEY_SELECTED_INDEX, group.getSelectedIndex());

        return map;
    }

    @Override
    public int getStyle() {
        //只检查选中item的子view
        Component component = holder.getChildren().get(group.getSelectedIndex());
        // Only the selected item is validated, so incomplete inputs under other items never fail
        // the group.
        LoggerChannels.dynamicChannel.log("checkDyanmic", component.getToastTitle());
        return component.getStyle();
    }

    @Override
    public View getView() {
        if(isHide() && !isPreviewPage()) {
            holder.getView().setVisibility(View.GONE);
        } else {
            holder.getView().setVisibility(View.VISIBLE);
        }

        return holder.getView();
    }

    @Override
    public String toJson() {
        // For check items, toJson yields the first child's JSON, so the group's children list is
        // overwritten with unwrapped component strings. setResponse depends on this layout,
        // feeding string i back to the first child of item i.
        List<String> children = new ArrayList<>();
        for(Component c : holder.getChildren()) {
            children.add(c.toJson());
        }

        group.setChildren(children);
        return JSON.toJSONString(group);
    }

    @Override
    public List<Component> getChildren() {
        return holder.getChildren();
    }

    @Override
    public void setResponse(String response) {
        // The parsed group replaces the field, so the selectedIndex used below is the saved one.
        group = JSON.parseObject(response, ComponentRadioGroup.class);
        holder.bindGroup(group);
        List<String> saved = ListUtils.safeList(group.getChildren());
        List<Component> children = holder.getChildren();
        // The loop stops at the shorter list: with 3 saved strings and 2 items, only the first 2
        // are applied and the rest are ignored.
        for(int i = 0; i < saved.size() && i < children.size(); i++) {
            children.get(i).getChildren().get(0).setResponse(saved.get(i));
        }
        // Re-running onRestrict with the saved selection checks that item and unchecks the others;
        // on the preview page the states are left as they are.
        if(!isPreviewPage()) {
            RestrictData data = new RestrictData();
            data.setIsCheck(true);
            data.setBaseId(children.get(group.getSelectedIndex()).getBaseId());
            onRestrict(data);
        }
    }

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public BaseComponent getComponent() {
        // Items returning null from getComponent are skipped. The group model itself is changed
        // and returned, marked as preview, with its children replaced.
        if(isPreview()) {
            List<String> children = new ArrayList<>();
            for(Component c : holder.getChildren()) {
                if(c.getComponent() != null) {
                    children.add(JSON.toJSONString(c.getComponent()));
                }
            }

            group.setChildren(children);
            group.setPreviewPage(true);
            return group;
        }
        return null;
    }

    @Override
    public void reset() {
        if(getChildren() != null) {
            for(Component comp : getChildren()) {
                comp.reset();
            }
        }
    }

    @Override
    public void setFocusable(boolean isFouse) {
        if(getChildren() != null) {
            for(Component comp : getChildren()) {
                comp.setFocusable(isFouse);
            }
        }
    }

    @Override
    public int getLevel() {
        // Reads the same selected item as getStyle without logging, so selectedIndex must be a
        // valid position in the children list.
        return holder.getChildren().get(group.getSelectedIndex()).getStyle();
    }


    //RadioGroup 接收radioItem选中或者不选中的请求，子节点片段发生变化
    @Override
    public void onRestrict(RestrictData data) {
        //当radioItem选中，其它radioItem则不选中，并且其它radioItem的子节点不选中
        RestrictData childData = new RestrictData();
        // A RestrictData with isCheck false is ignored at the group level.
        if(data.isCheck()) {
            for(Component c : holder.getChildren()) {
                // Every item other than the sender is told isCheck false, which in a check item
                // clears its children and disables them. One childData instance is reused and
                // re-set before each call.
                if(!c.getBaseId().equals(data.getBaseId())) {
                    childData.setIsCheck(false);
                    childData.setBaseId(c.getBaseId());
                    c.onRestrict(childData);
                    continue;
                }
                // indexOf returns the first element equal to c, which for distinct instances is
                // its own position. The selection is stored before that item is told it is
                // checked.
                int index = holder.getChildren().indexOf(c);
                if(index != -1) {
                    group.setSelectedIndex(index);
                }
                // Once index has been stored this comparison is true, so the sending item receives
                // isCheck true.
                if(index == group.getSelectedIndex()) {
                    childData.setIsCheck(true);
                    childData.setBaseId(c.getBaseId());
                    c.onRestrict(childData);
                }
            }
        }
    }

    /**
     * Holds the group's view, child container and separator, plus the list of radio-item
     * components built from the group's children.
     */
    private class RadioGroupHolder {
        View view;
        //title item的标题
        TextView title;
        LinearLayout container;
        View line;
        private List<Component> children;

        public RadioGroupHolder(View view) {
            this.view = view;
            container = (LinearLayout) view.findViewById(R.id.dynamic_children);
            line = view.findViewById(R.id.dynamic_line);
        }

        public View getView() {
            return view;
        }

        public void bindChildren(BaseActivity activity, List<String> childrenStr) {
            List<String> rawJson = ListUtils.safeList(childrenStr);
            List<ComponentRadioItem> items = new ArrayList<>();

            for(String json : rawJson) {
                // Each raw child is parsed as a ComponentRadioItem only to reuse its fields; the
                // untouched raw string becomes the wrapped item's single child.
                items.add(JSON.parseObject(json, ComponentRadioItem.class));
            }

            List<String> newItemJson = new ArrayList<>();
            for(int i = 0; i < items.size(); i++) {
                List<String> children = new ArrayList<>();

                ComponentRadioItem item = items.get(i);
                //每个item以类型8888包装原始子节点
                item.setType(ComponentViewFactory.TYPE_RADIO_ITEM);

                children.add(rawJson.get(i));
                item.setChildren(children);
                // Example: raw children A and B become two radio-item JSONs of type
                // TYPE_RADIO_ITEM whose children lists are [A] and [B].
                newItemJson.add(JSON.toJSONString(item));
            }

            children = ListUtils.safeList(new ComponentViewFactory(activity).createViewsSafely(newItemJson));
            container.removeAllViews();

            for (Component c : children) {

                container.addView(c.getView());
                // Each built item gets this group added through addListener, after its view is
                // placed in the container.
                c.addListener(DynamicRadioGroup.this);
            }
            //默认选中selectedIndex对应的子节点 ,如果是预览模式，就不需要
            if(!isPreviewPage()) {
                // This runs during construction, so the item at selectedIndex starts checked and
                // every other item unchecked.
                Component component = children.get(group.getSelectedIndex());
                RestrictData data = new RestrictData();
                data.setIsCheck(true);
                data.setBaseId(component.getBaseId());
                onRestrict(data);
            }

        }

        /**
         * Only the user action map is read from the group here and handed to bindAction; the title
         * and line fields are not set from it.
         */
        public void bindGroup(ComponentRadioGroup group) {
            Map<String, String> action = group.getUserAction();
            bindAction(action);
        }

        public void bindAction(Map<String, String> action) {

        }

        public List<Component> getChildren() {
            return children;
        }
    }
}
