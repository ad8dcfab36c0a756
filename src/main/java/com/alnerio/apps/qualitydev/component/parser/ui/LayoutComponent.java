/*
 * Builds a section that holds other components: a header, made of a title and an optional action
 * image, above a vertical list of child components. The children are built from the model's JSON
 * strings by ComponentViewFactory and stored in the LayoutHolder, so holder must exist before any
 * method that reads children. Most Component calls fan out to those children in their list order:
 * map export, JSON export, style checks, reset, focus and response loading. getComponent and
 * toJson also write the children's output back into the shared ComponentLayout model.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.callback.ActionClickListener;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.helper.ComponentViewFactory;
import com.alnerio.apps.qualitydev.component.parser.helper.ViewAttrHelper;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentLayout;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LayoutComponent extends AbstractComponent implements Component {

    private LayoutHolder holder;

    private ComponentLayout layout;

    private BaseActivity activity;

    public LayoutComponent(BaseActivity activity, ComponentLayout layout) {
        super(activity, layout);
        this.layout = layout;
        this.activity = activity;
        initView();
    }

    /**
     * The header is bound before the children are built. Each child's view is added to the
     * container as soon as it is created.
     */
    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dynamic_layout,null,false);
        holder = new LayoutHolder(view);
        holder.bind(layout);
        holder.bindChildren(activity, layout.getChildren());
    }

    @Override
    public Map<String, Object> toMap() {
        // Nests every child's own map under "children", in child order.
        Map<String,Object>data=super.toMap();
        List<Map<String,Object>>maplist=new ArrayList<>();
        for (Component component : holder.getChildren()) {
            maplist.add(component.toMap());
        }
        data.put("children",maplist);
        return data;
    }


    /**
     * Returns the style of the first child whose style is not 1, or 1 if there is none. For
     * example, child styles [1, 0, 1] give 0, and an empty list gives 1. Children after the first
     * failure are never asked, so their getStyle side effects, such as MarkComponent's message, do
     * not run.
     */
    @Override
    public int getStyle() {
        int type = 1;

        List<Component> children = holder.getChildren();
        for (Component component : children) {
            int style = component.getStyle();
            if(style!=1) {
                type = style;
                break;
            }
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
        return "";
    }

    @Override
    public BaseComponent getComponent() {
        // Returns nothing outside preview mode.
        if(!isPreview()) return null;
        // Rewrites the model's children with the serialized models of children that report style 1
        // and a non-null getComponent. The layout itself is then flagged as a preview page and
        // returned.
        List<Component> children = holder.getChildren();
        List<String> childrenList = new ArrayList<String>();
        for (Component component : children) {
            int type=component.getStyle();
            BaseComponent base = component.getComponent();
            //放弃用户未选择/填写数据的控件
            if ((base!=null&& type==1) ) {
                childrenList.add(JSON.toJSONString(component.getComponent()));
            }
        }
        layout.setChildren(childrenList);
        layout.setPreviewPage(true);
        return layout;
    }

    @Override
    public void dispatchRestrict(RestrictData restrictData) {

    }

    @Override
    public void setResponse(String response) {
        // Replaces the model wholesale and rebinds the header, including a new image click
        // listener. The existing child components are kept, not rebuilt.
        layout = JSON.parseObject(response, ComponentLayout.class);
        holder.bind(layout);
        for (String mc : layout.getChildren()) {
            // Each child string is parsed only for its baseId. Every current child with an equal
            // baseId receives the full string, and strings that match no child are ignored.
            BaseComponent res = JSON.parseObject(mc, BaseComponent.class);
            for (Component component : getChildren()) {
                if(component.getBaseId().equals(res.getBaseId())) {
                    component.setResponse(mc);
                }
            }
        }
    }

    @Override
    public String toJson() {
        // Serializing also overwrites the model's children with each child's toJson string, in
        // child order.
        List<String> childrenList = new ArrayList<String>();
        for (Component component : holder.getChildren()) {
            childrenList.add(component.toJson());
        }
        layout.setChildren(childrenList);
        return JSON.toJSONString(layout);
    }

    @Override
    public int getLevel() {
        // Uses the same rule as getStyle and reads the children's styles, not their levels. For
        // example, children styled [1, 1] give 1.
        int type = 1;

        List<Component> children = holder.getChildren();
        for (Component component : children) {
            if(component.getStyle()!=1) {
                type = component.getStyle();
                break;
            }
        }
        return type;
    }

    @Override
    public void onRestrict(RestrictData restrictData) {

    }

    @Override
    public void reset() {
        // Forwards reset to each child. A null child list is skipped.
        List<Component> children = getChildren();
        if(children!=null){
            for (Component component : children)
                component.reset();
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        List<Component> children = getChildren();
        if(children!=null){
            // Applies the same flag to every child, each of which interprets it in its own way.
            for (Component component : children)
                component.setFocusable(focusable);
        }

    }

    @Override
    public List<Component> getChildren() {
        return holder.getChildren();
    }

    private class LayoutHolder {
        View view;
        View line;
        TextView title;
        ImageView image;
        LinearLayout childrenContainer;
        private List<Component> children;
        public LayoutHolder(View view) {
            this.view = view;
            line = view.findViewById(R.id.dynamic_line);
            title = (TextView)view.findViewById(R.id.dynamic_title);
            image = (ImageView)view.findViewById(R.id.dynamic_display_image);
            childrenContainer = (LinearLayout)view.findViewById(R.id.dynamic_children);
        }

        public View getView() {
            return view;
        }

        /**
         * Rebuilding starts by removing all views from the container, so calling this again does
         * not duplicate rows.
         */
        public void bindChildren(final BaseActivity activity, final List<String> items) {
            List<String> itemList = ListUtils.safeList(items);
            ComponentViewFactory factory = new ComponentViewFactory(activity);
            children = ListUtils.safeList(factory.createViewsSafely(itemList));
            childrenContainer.removeAllViews();
            for (Component component : children) {
                childrenContainer.addView(component.getView());
            }

        }

        public List<Component> getChildren() {
            return children;
        }

        public void bind(final ComponentLayout layout) {
            ViewAttrHelper.setTextColorFromHex(title, layout.getTitleColor());
            ViewAttrHelper.setBackgroundColorFromHex(title, layout.getBgColor());
            title.setText(HtmlUtils.toSpanned(layout.getTitle()));
            ImageLoader.load(image, layout.getActionImg());
            bindMap(layout.getUserAction());
            // Uses the outer component's activity field. A new listener replaces the previous one
            // on each bind.
            image.setOnClickListener(new ActionClickListener(activity, layout.getAction()));
            // This method hides the image and title when empty and shows them otherwise.
            if(TextUtils.isEmpty(layout.getActionImg())){
                image.setVisibility(View.GONE);
            }else {
                image.setVisibility(View.VISIBLE);
            }
            if(TextUtils.isEmpty(layout.getTitle())){
                title.setVisibility(View.GONE);
            }else {
                title.setVisibility(View.VISIBLE);
                // On a preview page, a fixed suffix is appended to the title and the action image
                // is hidden, even when actionImg is set.
                if (isPreviewPage()) {
                    title.setText(String.format("%s复查", layout.getTitle()));
                    image.setVisibility(View.GONE);
                }
            }
        }

        public void bindMap(Map<String, String> map) {
        }
    }
}
