/*
 * Groups child components built from JSON strings in the ComponentCheck model and lays their views
 * out in one container. Validity, serialization, reset and focus are all computed from the
 * children held by CheckHolder or forwarded to them. The group is valid when at least
 * notNullNumber children report style 1 and none reports 2. setResponse updates existing children
 * in place by matching base ids and never creates or removes child views.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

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
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentCheck;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CheckView extends AbstractComponent implements Component {
    private ComponentCheck check;
    private CheckHolder holder;
    /**
     * Host used both to inflate the layout and to build the child components.
     */
    BaseActivity activity;

    public CheckView(BaseActivity context, ComponentCheck check) {
        super(context, check);
        this.check = check;
        this.activity = context;
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(activity).inflate(R.layout.dynamic_check, null, false);
        holder = new CheckHolder(root);
        holder.bind(check);
        // Must follow bind in construction; until bindChildren runs, holder.getChildViews()
        // returns null.
        holder.bindChildren(activity, check.getChildren());
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
        for (Component child : holder.getChildViews()) {
            // Only children whose getStyle is 1 are included. Calling getStyle on a child can show
            // that child's own prompts, as AwardView does.
            if (child.getStyle() == 1) {
                children.add(child.toMap());
            }
        }
        map.put("children", children);
        return map;
    }

    @Override
    public int getStyle() {
        // Counts the valid children and returns 2 at the first child with style 2. E.g. child
        // styles 1, 0, 1 with notNullNumber 2 give 2 >= 2, so 1; with notNullNumber 3 the result
        // is 2.
        int level = 0;
        for (Component child : holder.getChildViews()) {
            int style = child.getStyle();
            if (style == 1) {
                level++;
            } else if (style == 2) {
                return 2;
            }
        }
        if (level >= check.getNotNullNumber()) {
            return 1;
        }
        return 2;
    }


    @Override
    public View getView() {
        if (isHide() && !isPreviewPage()) {
            holder.getRoot().setVisibility(View.GONE);
        } else {
            holder.getRoot().setVisibility(View.VISIBLE);
        }
        return holder.getRoot();
    }

    @Override
    public String toJson() {
        // Each child's full JSON replaces the model's original child strings.
        ArrayList<String> list = new ArrayList<String>();
        for (Component child : holder.getChildViews()) {
            list.add(child.toJson());
        }
        check.setChildren(list);
        return JSON.toJSONString(check);
    }

    @Override
    public List<Component> getChildren() {
        return holder.getChildViews();
    }

    @Override
    public void setResponse(String respone) {
        check = JSON.parseObject(respone, ComponentCheck.class);
        holder.bind(check);
        // Each child JSON is parsed as a BaseComponent only to get its base id, then passed to
        // every child view with that id; strings with no matching view are ignored.
        for (String json : check.getChildren()) {
            BaseComponent componentChild = JSON.parseObject(json, BaseComponent.class);
            for (Component child : getChildren()) {
                if (child.getBaseId().equals(componentChild.getBaseId())) {
                    child.setResponse(json);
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
        if (isPreview()) {
            // The preview keeps only children with style 1 and a non-null component, and each is
            // serialized again from that component.
            ArrayList<String> list = new ArrayList<String>();
            for (Component child : holder.getChildViews()) {
                int style = child.getStyle();
                if (child.getComponent() != null && style == 1) {
                    list.add(JSON.toJSONString(child.getComponent()));
                }
            }
            check.setChildren(list);
            check.setPreviewPage(true);
            return check;
        }
        return null;
    }

    @Override
    public void reset() {
        // getChildren returns the holder's list, so this guard skips the loop only before
        // bindChildren has run.
        if (getChildren() != null) {
            for (Component child : holder.getChildViews()) {
                child.reset();
            }
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        if (getChildren() != null) {
            for (Component child : holder.getChildViews()) {
                child.setFocusable(focusable);
            }
        }
    }

    @Override
    public int getLevel() {
        int level = 0;
        for (Component child : holder.getChildViews()) {
            int style = child.getStyle();
            if (style == 1) {
                level++;
            } else if (style == 2) {
                return 2;
            }
        }
        if (level >= check.getNotNullNumber()) {
            return 1;
        }
        return 2;
    }

    @Override
    public void dispatchRestrict(RestrictData restrictData) {

    }

    @Override
    public void onRestrict(RestrictData restrictData) {

    }

    private class CheckHolder {
        View root;
        LinearLayout childrenContainer;
        TextView titleView;
        private List<Component> childViews;

        View lineView;

        public CheckHolder(View root) {
            this.root = root;
            lineView = root.findViewById(R.id.dynamic_line);
            titleView = (TextView) root.findViewById(R.id.dynamic_title);
            childrenContainer = (LinearLayout) root.findViewById(R.id.dynamic_children);
        }

        public View getRoot() {
            return root;
        }

        public void bindChildren(BaseActivity activity, List<String> data) {
            // Builds one Component per JSON string through ComponentViewFactory. The container is
            // cleared first, so a repeat call does not duplicate views.
            List<String> components = ListUtils.cast(data);
            ComponentViewFactory viewCreator = new ComponentViewFactory(activity);
            childViews = ListUtils.cast(viewCreator.createViewsSafely(components));
            childrenContainer.removeAllViews();
            for (Component childView : childViews) {
                // Each child's getView applies that child's own hide rule before it is added.
                childrenContainer.addView(childView.getView());
            }


            if (lineView != null) {
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // Separation in dp times density, read from the check field rather than from a
                // parameter.
                lineParams.height = (int) (check.getSeparation() * activity.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(lineParams);
            }
        }

        public void bind(ComponentCheck data) {
            // Binding only hands the user-action map to bindExtras, which has an empty body, so
            // the title view is not filled here.
            bindExtras(data.getUserAction());
        }

        public void bindExtras(Map<String, String> extras) {
        }

        public List<Component> getChildViews() {
            return this.childViews;
        }
    }
}
