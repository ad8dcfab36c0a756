/*
 * Shows a container that stacks child components in a LinearLayout, with a title and a separator
 * line. Children are created once from JSON strings when the container is built. Rebinding
 * restyles the container, and setResponse passes each child's JSON to the child with the same base
 * id. Validation, reset, focus and export all walk the live child list. The container takes its
 * style and level from the first child that does not report 1.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.text.TextUtils;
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
import com.alnerio.apps.qualitydev.component.parser.helper.ViewAttrHelper;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentItem;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ItemComponentView extends AbstractComponent implements Component {

    private static final String[] EMPTY_KEYS = new String[]{};

    private BaseActivity activity;
    private ComponentItem item;

    private ItemViews itemViews;




    public ItemComponentView(BaseActivity activity, ComponentItem item) {
        super(activity,item);
        this.item = item;
        this.activity = activity;
        // The fields must be assigned first, because initView inflates with activity and binds the
        // item.
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(activity).inflate(R.layout.dynamic_item, null, false);
        itemViews = new ItemViews(view);
        itemViews.bind(item);
        // Children are rendered only here; bind restyles the container but does not rebuild its
        // children.
        itemViews.renderChildren(activity, item.getChildren());
    }
    @Override
    public Map<String,Object> toMap(){
        // Each child's map is added in display order under "children", so nested containers nest
        // their maps too.
        Map<String,Object> data = super.toMap();
        List<Map<String,Object>> listData  = new ArrayList<>();
        for(Component component:itemViews.getChildren()){
            listData.add(component.toMap());
        }
        data.put("children",listData);
        return  data;
    }

    /**
     * Only the title is toggled; the children stay visible.
     */
    public void setVisible(boolean isShow){
        if(itemViews!=null){
            itemViews.titleView.setVisibility(isShow?View.VISIBLE:View.GONE);
        }
    }
    @Override
    public List<Component> getChildren(){
        return itemViews.getChildren();
    }
    @Override
    public int getStyle() {
        // The first child whose style is not 1 decides the result. Input children may show a
        // message while this runs, and later children are not checked.
        for(Component component:itemViews.getChildren()){
            if(component.getStyle()!=1){
                return component.getStyle();
            }
        }
        return 1;
    }

    @Override
    public View getView() {
        if(isHide() && !isPreviewPage()){
            itemViews.getView().setVisibility(View.GONE);
        }else{
            itemViews.getView().setVisibility(View.VISIBLE);
        }
        return itemViews.getView();
    }


    @Override
    public String toJson() {
        // The model's children are replaced with fresh JSON from the live components, so edits
        // made in children are included.
        List<String> children = new ArrayList<>();
        for(Component component:itemViews.getChildren()){
            children.add(component.toJson());
        }
        item.setChildren(children);
        return JSON.toJSONString(item);
    }

    @Override
    public void setResponse(String param) {
        // bind does not rebuild children here, so the existing components receive their JSON by
        // base id; every child with a matching id receives it.
        item = JSON.parseObject(param,ComponentItem.class);
        itemViews.bind(item);
        List<String> children = item.getChildren();
        for(String child:children){
            BaseComponent baseComponent = JSON.parseObject(child,BaseComponent.class);
            for(Component component:getChildren()){
                if(component.getBaseId().equals(baseComponent.getBaseId())){
                    component.setResponse(child);
                }
            }
        }
    }

    @Override
    public String getValue() {
        // A container has no value of its own; its data comes from the children.
        return "";
    }

    @Override
    public BaseComponent getComponent() {

        // In preview mode, the model's children are replaced with the JSON of each child that has
        // a component and style 1. Other children are dropped, and the item is marked as a preview
        // page.
        if(isPreview()){
            List<String> children = new ArrayList<>();
            for(Component component:itemViews.getChildren()){
                int style = component.getStyle();
                if(component.getComponent()!=null && style == 1){
                    children.add(JSON.toJSONString(component.getComponent()));
                }
            }
            item.setChildren(children);
            item.setPreviewPage(true);
            return item;
        }else{
            return null;
        }
    }

    @Override
    public void reset() {
        if (getChildren() != null) {
            for (Component component : getChildren()) {
                // Each child is logged by its toast title before it is reset.
                LoggerChannels.dynamicChannel.log("ItemClear","Clear---->"+component.getToastTitle());
                component.reset();
            }
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        if (getChildren() != null) {
            for (Component component : getChildren()) {
                component.setFocusable(focusable);
            }
        }
    }

    @Override
    public int getLevel() {
        // The first child whose level is not 1 decides the result, for example 0 for an empty
        // input.
        for(Component component:itemViews.getChildren()){
            if(component.getLevel()!=1){
                return component.getLevel();
            }
        }
        return 1;
    }

    @Override
    public void dispatchRestrict(RestrictData restrictData) {

    }

    @Override
    public void onRestrict(RestrictData restrictData) {

    }

    private class ItemViews {
        private View view;
        private List<Component> children;

        public TextView titleView;
        public LinearLayout childrenLayout;
        public View lineView;
        public ItemViews(View view) {
            this.view = view;
            titleView = (TextView) view.findViewById(R.id.dynamic_title);
            lineView = (View) view.findViewById(R.id.dynamic_line);
            childrenLayout = (LinearLayout) view.findViewById(R.id.dynamic_children);
        }

        public View getView() {
            return view;
        }

        public void renderChildren(final BaseActivity activity, final List<String> data) {
            // Creates the components through the factory and adds their views in list order, after
            // removing any existing views.
            List<String> safeList = ListUtils.safeList(data);
            ComponentViewFactory factory = new ComponentViewFactory(activity);
            children = ListUtils.safeList(factory.createViewsSafely(safeList));
            childrenLayout.removeAllViews();
            for(Component component:children){
                childrenLayout.addView(component.getView());
            }
        }

        public void bind(ComponentItem data){
            if(TextUtils.isEmpty(data.getTitle())){
                titleView.setVisibility(View.GONE);
            }else{
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(data.getTitle());
            }
            // Only the exact string "horizontal" gives a horizontal row; any other value, or none,
            // stacks the children vertically.
            if("horizontal".equals(data.getOrientation())){
                childrenLayout.setOrientation(LinearLayout.HORIZONTAL);
            }else{
                childrenLayout.setOrientation(LinearLayout.VERTICAL);
            }
            if(lineView!=null){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // Separation is in dp; 4 at density 2.5 gives a 10 px line.
                layoutParams.height = (int) (data.getSeparation() * activity.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(layoutParams);
            }
            applyTitleColor(data);
            applyAttributes(data.getUserAction());
        }

        private void applyTitleColor(ComponentItem data) {
            ViewAttrHelper.setTextColorFromHex(titleView,data.getTitleColor());
        }

        public List<Component> getChildren() {
            return children;
        }

        public void applyAttributes(Map<String,String> userAction) {

            for(String key:EMPTY_KEYS){
                if(userAction.containsKey(key)){
                    switch (key){
                        case "inputType":

                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
