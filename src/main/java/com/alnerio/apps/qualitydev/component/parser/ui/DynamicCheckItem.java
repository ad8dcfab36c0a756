/*
 * Renders one checkable option whose body is a list of child components built from JSON strings,
 * and acts as a single radio choice inside a group. The constructor inflates the layout, and the
 * inner CheckItemHolder builds the child views. Checking the box dispatches a RestrictData
 * carrying this item's base id. The return path arrives through onRestrict, which sets the box,
 * its clickability and whether the children can be edited. toMap, getStyle, getLevel and
 * getComponent only report children while the box is checked, and toMap, toJson and getComponent
 * read the first child alone.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentRadioItem;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import java.util.List;
import java.util.Map;

public class DynamicCheckItem extends AbstractComponent implements Component {
    private CheckItemHolder holder;
    private ComponentRadioItem item;
    private BaseActivity activity;

    public DynamicCheckItem(BaseActivity activity, ComponentRadioItem item) {
        super(activity, item);
        this.item = item;
        this.activity = activity;
        setUp();
    }

    /**
     * setUp runs after the constructor assigns item and activity, because bind and bindChildren
     * read both. When editing is not allowed, the box is disabled and no listener is attached, so
     * such an item never dispatches a check.
     */
    private void setUp() {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dynamic_check_item, null, false);
        holder = new CheckItemHolder(inflate);
        holder.bind(item);
        holder.bindChildren(activity, item.getChildren());
        if(!isCanEdit()) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setClickable(false);
        } else {
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check is dispatched from here. Making the box unclickable stops the
                    // user from unchecking the chosen item directly, so an uncheck can only arrive
                    // through onRestrict with isCheck false, which also makes the box clickable
                    // again.
                    if(isChecked) {
                        //check状态，通知radio group将其它的checkbox 取消选中
                        RestrictData data = new RestrictData();
                        data.setIsCheck(isChecked);
                        data.setBaseId(getBaseId());
                        dispatchRestrict(data);
                        //自身则不可点击
                        holder.checkBox.setClickable(false);
                    }
                }
            });
        }
    }


    @Override
    public Map<String, Object> toMap() {
        //当选中，只需要获取第一个子节点的数据
        if(holder.checkBox.isChecked()) {
            return holder.getChildren().get(0).toMap();
        }
        return null;
    }

    @Override
    public int getStyle() {
        //如果这个item被选中，返回第一个状态不为1的子节点的状态
        LoggerChannels.dynamicChannel.log("RadioItemCheck", holder.checkBox.isChecked() + "");
        // Example: a checked item whose children have styles 1, 0 and 2 returns 0, the first value
        // other than 1. A checked item whose children are all 1, or an unchecked item, falls
        // through to 1.
        if(holder.checkBox.isChecked()) {
            for(Component c : holder.getChildren()) {
                if(c.getStyle() != 1) {
                    return c.getStyle();
                }
            }
        }
        //没有被选中，是合法状态
        return 1;
    }

    @Override
    public View getView() {
        // Hidden components are collapsed with GONE except on the preview page, where they are
        // always shown.
        if(isHide() && !isPreviewPage()) {
            holder.getView().setVisibility(View.GONE);
        } else {
            holder.getView().setVisibility(View.VISIBLE);
        }
        return holder.getView();
    }

    @Override
    public String toJson() {
        // Unlike toMap, this ignores the checked state, so a group serializing all its items gets
        // each item's first-child JSON whatever is selected.
        Component c = holder.getChildren().get(0);
        return c.toJson();
    }

    @Override
    public List<Component> getChildren() {
        return holder.getChildren();
    }

    @Override
    public void setResponse(String response) {
        // The parsed item replaces the field, and bind only refreshes the title, separator and
        // checkbox visibility. The child views built in setUp are kept and updated in place below.
        item = JSON.parseObject(response, ComponentRadioItem.class);
        holder.bind(item);

        //解析 children
        for(String json : item.getChildren()) {
            // Each saved child JSON is parsed only to read its base id. The full string goes to
            // every existing child with a matching id, and a saved child that matches no view is
            // ignored.
            final BaseComponent component = JSON.parseObject(json, BaseComponent.class);

            for(Component c : getChildren()) {
                if(c.getBaseId().equals(component.getBaseId())) {
                    c.setResponse(json);
                }
            }
        }
    }

    @Override
    public String getValue() {
        return "";
    }

    @Override
    public BaseComponent getComponent() {
        // Outside preview, or while unchecked, null is returned so the caller can skip this item.
        if(isPreview() && holder.checkBox.isChecked()) {
            return holder.getChildren().get(0).getComponent();
        }
        return null;
    }

    @Override
    public void reset() {
        // Each child clears itself; onRestrict calls this when another item in the group becomes
        // the checked one.
        if(getChildren() != null) {
            for(Component comp : getChildren()) {
                LoggerChannels.dynamicChannel.log("RadioItemClear", "clear--->" + comp.getToastTitle());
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
        // Follows the same rule as getStyle without the logging: unchecked counts as 1, otherwise
        // the first child style other than 1 is returned.
        if(!holder.checkBox.isChecked()) {
            return 1;
        }

        for(Component c : holder.getChildren()) {
            if(c.getStyle() != 1) {
                return c.getStyle();
            }
        }

        return 1;
    };


    @Override
    public void onRestrict(RestrictData data) {
        LoggerChannels.dynamicChannel.log("OnChanged", data.getBaseId());
        // setChecked fires the listener attached in setUp whenever the state actually changes. So
        // a check arriving here for an unchecked, editable item also dispatches a new RestrictData
        // from that listener.
        if(this.holder != null) {
            //只改变状态，不改change的state
            holder.checkBox.setChecked(data.isCheck());
            if(data.isCheck()) {
                //如果自身选中，则需要不可点击
                holder.checkBox.setClickable(false);

                //子节点可编辑（setFocusable 的参数是反的，false 为可编辑）
                this.setFocusable(false);
            } else {
                //不选中，则可点击，并清除子节点数据
                LoggerChannels.dynamicChannel.log("onChanged.isCheck", "isCheck()" + data.isCheck());
                holder.checkBox.setClickable(true);
                reset();
                //子节点不可编辑
                this.setFocusable(true);
            }
        }
    }

    /**
     * Holds the inflated row, its checkbox, separator and child container, and owns the child
     * component list that bindChildren builds.
     */
    private class CheckItemHolder {
        View view;
        LinearLayout container;
        CheckBox checkBox;
        View line;

        private List<Component> children;
        public CheckItemHolder(View view) {
            this.view = view;
            container = (LinearLayout) view.findViewById(R.id.dynamic_children);
            checkBox = (CheckBox) view.findViewById(R.id.dynamic_check_box);
            line = view.findViewById(R.id.dynamic_line);
        }

        public void bind(ComponentRadioItem item) {
            if(line != null) {
                LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(line.getLayoutParams());
                int height = (int)(item.getSeparation() * activity.getResources().getDisplayMetrics().density);
                lps.height = height;
                line.setLayoutParams(lps);
            }

            checkBox.setText(item.getTitle());

            // On the preview page the checkbox is hidden, leaving only the children's views.
            if(isPreviewPage()) {
                checkBox.setVisibility(View.GONE);
            }
        }


        public void bindChildren(BaseActivity activity, List<String> childrenStrs) {
            List<String> strings = ListUtils.safeList(childrenStrs);
            // Both the input strings and the factory result pass through safeList, so children can
            // be iterated even when the item has no child JSON.
            children = ListUtils.safeList(new ComponentViewFactory(activity).createViewsSafely(strings));
            // Clearing the container first keeps a repeated call from adding duplicate views.
            container.removeAllViews();
            for (Component c : children) {

                container.addView(c.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                // Children of type TYPE_ITEM are cast to ItemComponentView and have
                // setVisible(false) called after being added to the container.
                if(c.getType() == ComponentViewFactory.TYPE_ITEM) {
                    ((ItemComponentView)c).setVisible(false);
                }
            }
        }

        public List<Component> getChildren() {
            return children;
        }


        public View getView() {
            return view;
        }
    }
}
