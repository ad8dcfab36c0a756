/*
 * Builds a grid block whose children are placed at absolute positions. It inflates a layout,
 * creates child components from the grid's JSON strings through ComponentViewFactory, and places
 * each child inside a ResizeLayout. Positions and sizes are scaled from the grid's width units to
 * the screen width. A new response re-renders the grid and then passes each child's JSON to the
 * child with the same base id. The grid is hidden unless it is on a preview page, and it always
 * reports style and level 1.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.alnerio.apps.qualitydev.component.parser.model.ComponentGrid;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Frame;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.component.widget.banner.ResizeLayout;

import java.util.List;

public class GridComponentView extends AbstractComponent {

    private BaseActivity activity;
    private ComponentGrid grid;
    /**
     * Holds the inflated views and the child list from the latest render; created once in initView
     * and reused by every bind.
     */
    private GridViews gridViews;

    public GridComponentView(BaseActivity activity, ComponentGrid grid) {
        super(activity,grid);
        this.activity = activity;
        this.grid = grid;
        // Must run after both fields are set, because renderChildren reads the outer grid and
        // activity fields rather than only its argument.
        initView(activity);
    }

    @Override
    public int getStyle() {
        return 1;
    }

    @Override
    public List<Component> getChildren() {
        // Returns the list built by the most recent render; each setResponse replaces it with new
        // component instances.
        return gridViews.children;
    }

    private void initView(BaseActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dynamic_grid, null, false);
        gridViews = new GridViews(view);
        gridViews.bind(grid);
    }

    @Override
    public View getView() {
        // A hidden grid is still shown on a preview page; visibility is recomputed on every
        // getView call.
        if(isHide() && !isPreviewPage()){
            gridViews.getView().setVisibility(View.GONE);
        }else{
            gridViews.getView().setVisibility(View.VISIBLE);
        }
        return gridViews.getView();
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(grid);
    }
    @Override
    public void setResponse(String param) {
        ComponentGrid grid = JSON.parseObject(param,ComponentGrid.class);
        // The field is updated before bind, because renderChildren reads the title, size units and
        // separation from this.grid.
        this.grid = grid;
        gridViews.bind(grid);
        List<String> children = grid.getChildren();
        // bind has already rebuilt the children from these same strings, so this loop passes each
        // string again to every child whose base id matches; duplicate ids all receive it.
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
        return null;
    }

    @Override
    public BaseComponent getComponent() {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setFocusable(boolean focusable) {

    }

    @Override
    public int getLevel() {
        return 1;
    }

    private class GridViews{
        private View view;
        private ResizeLayout resizeLayout;
        private TextView titleView;
        private View lineView;
        private List<Component> children;
        public GridViews(View view) {
            this.view = view;
            resizeLayout = (ResizeLayout) view.findViewById(R.id.dynamic_grid_resize);
            titleView = (TextView) view.findViewById(R.id.dynamic_grid_title);
            lineView = (View) view.findViewById(R.id.dynamic_line);
        }

        public void bind(ComponentGrid grid){
            renderChildren(activity, grid.getChildren());
        }
        public View getView() {
            return view;
        }

        public void renderChildren(final BaseActivity activity, final List<String> data) {
            int screenW = ScreenUtils.getScreenWidth(activity);
            // Maps grid width units to pixels; for example a 1080 px screen and a widthNum of 300
            // give 3.6 px per unit.
            float scaleValue = screenW * 1.0f / grid.getWidthNum();
            if(TextUtils.isEmpty(grid.getTitle())){
                titleView.setVisibility(View.GONE);
            }else{
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(HtmlUtils.toSpanned(grid.getTitle()));
            }
            // The layout receives the grid's width and height units as its ratio, so the scaled
            // child frames fit inside the same proportions.
            resizeLayout.setRatio(grid.getWidthNum(), grid.getHeightNum());
            List<String> safeList = ListUtils.safeList(data);
            ComponentViewFactory factory = new ComponentViewFactory(activity);
            children = ListUtils.safeList(factory.createViewsSafely(safeList));
            // Clears the views of any earlier render so a rebind does not stack old and new
            // children.
            resizeLayout.removeAllViews();
            for (Component item : children) {
                Frame frame = item.getFrame();
                if(frame!=null){
                    // With scale 3.6, a frame of 100 by 50 units at origin (20, 10) becomes 360 by
                    // 180 px with margins 72 and 36.
                    FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams((int)(frame.getWidth() * scaleValue), (int)(frame.getHeight() * scaleValue));

                    frameLayoutParams.leftMargin = (int)(frame.getOriginX() * scaleValue);
                    frameLayoutParams.topMargin = (int)(frame.getOriginY() * scaleValue);
                    resizeLayout.addView(item.getView(), frameLayoutParams);
                }else{
                    // A child with no frame is added with the layout's default parameters and no
                    // offset.
                    resizeLayout.addView(item.getView());
                }
                // Image children get the same scale so their corner tag is placed in pixels that
                // match their scaled frame.
                if (item instanceof ImageComponentView) {
                    ((ImageComponentView) item).applyScale(scaleValue);
                }
            }
            if(lineView!=null){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // Separation is in dp; 8 at density 3 gives a 24 px line.
                layoutParams.height = (int) (grid.getSeparation() * context.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onRestrict(RestrictData restrictData) {

    }
}
