/*
 * Shows an image element with an optional corner tag and a click action. The view is inflated
 * once, and bind loads the image, styles the tag and attaches the action listener. A parent grid
 * calls applyScale to place the tag relative to the element's scaled frame. The scale is stored so
 * that setResponse can place the tag again after rebinding.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentImage;
import com.alnerio.apps.qualitydev.component.parser.model.bean.Corner;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;

import java.util.List;

public class ImageComponentView extends AbstractComponent {

    private BaseActivity activity;
    private ComponentImage imageData;

    private ImageViews imageViews;
    /**
     * Stays 0 until a parent calls applyScale; with 0 the tag margins computed in applyScale are
     * 0.
     */
    private float scale = 0;

    public ImageComponentView(BaseActivity activity, ComponentImage component) {
        super(activity,component);
        this.activity = activity;
        this.imageData = component;
        initView(activity);
    }

    private void initView(BaseActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dynamic_image, null, false);
        imageViews = new ImageViews(view);
        imageViews.bind(imageData);
    }

    @Override
    public int getStyle() {
        return 1;
    }

    @Override
    public View getView() {
        // Hidden elements are still shown on preview pages.
        if(isHide() && !isPreviewPage()){
            imageViews.getView().setVisibility(View.GONE);
        }else{
            imageViews.getView().setVisibility(View.VISIBLE);
        }
        return imageViews.getView();
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(imageData);
    }

    @Override
    public void setResponse(String param) {
        // A null parameter or a null parse result leaves the current data and views unchanged.
        if(param!=null) {
            ComponentImage image = JSON.parseObject(param, ComponentImage.class);
            if(image!=null) {
                imageData = image;
                imageViews.bind(image);
                // Rebinding resets nothing about the tag position, so the last stored scale is
                // applied again.
                applyScale(scale);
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
        // The flag is inverted: passing true disables the view, so it stops taking clicks.
        imageViews.getView().setEnabled(!focusable);
    }

    @Override
    public int getLevel() {

        return 1;
    }

    @Override
    public void onRestrict(RestrictData restrictData) {
       super.onRestrict(restrictData);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    private class ImageViews {
        private View view;
        private ImageView imageView;
        private TextView tagView;
        ImageViews(View view) {
            this.view = view;
            imageView = (ImageView) view.findViewById(R.id.dynamic_element_image);
            tagView = (TextView) view.findViewById(R.id.dynamic_element_tag);
        }

        public View getView() {
            return view;
        }

        public void bind(final ComponentImage imageData) {
            if(imageData!=null) {
                ImageLoader.display(imageView, imageData.getImage());
                // Without a corner the tag is hidden; with one, its text and text color come from
                // the corner.
                if (imageData.getCorner() != null) {
                    Corner corner = imageData.getCorner();
                    tagView.setVisibility(View.VISIBLE);
                    tagView.setText(corner.getCorner());
                    tagView.setTextColor(ColorUtils.parseColor(corner.getColor()));
                    if (corner.getBgColor() != null) {
                        // mutate() gives this view its own drawable state, so setting the color
                        // does not change other views built from the same background resource; the
                        // cast expects a GradientDrawable background.
                        GradientDrawable drawable = (GradientDrawable) tagView.getBackground().mutate();
                        drawable.setColor(ColorUtils.parseColor(corner.getBgColor()));

                    }
                }else{
                    tagView.setVisibility(View.GONE);
                }
                // A new listener replaces the old one on each bind, so the action always comes
                // from the latest data.
                view.setOnClickListener(new ActionClickListener(activity, imageData.getAction()));
            }
        }
    }

    /**
     * Computes tag margins as frame size times scale times the corner origin; for example a frame
     * width of 100, scale 3.6 and originX 0.5 give a 180 px left margin.
     */
    void applyScale(float scale) {
        this.scale = scale;
        if(imageViews!=null && imageViews.tagView!=null){
            if(imageData!=null && imageData.getCorner()!=null) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageViews.tagView.getLayoutParams());
                lp.leftMargin = (int) (getFrame().getWidth() * scale * imageData.getCorner().getOriginX());
                lp.topMargin = (int) (getFrame().getHeight() * scale * imageData.getCorner().getOriginY());
                imageViews.tagView.setLayoutParams(lp);
            }
        }
    }
}
