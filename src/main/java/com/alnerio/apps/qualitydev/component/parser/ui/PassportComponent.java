/*
 * Lets the user attach passport images in a dynamic form. Tapping the row opens PassportActivity
 * with the ComponentPassport as JSON, and the result, a JSON array of ImageInfo, is written back
 * into the model and drawn as a row of thumbnails by the holder, with the hint text shown while
 * there is nothing to show. toMap adds that image list under "value", and getStyle checks it when
 * the field is valid. The holder is built in the constructor, before getView or any result
 * callback can run.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.activity.PassportActivity;
import com.alnerio.apps.qualitydev.component.parser.helper.ParserTextWatcher;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentPassport;
import com.alnerio.apps.qualitydev.component.parser.model.bean.ImageInfo;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.util.ActivityResultUtil;

import java.util.List;
import java.util.Map;

public class PassportComponent extends AbstractComponent {

    private ComponentPassport passport;
    /**
     * Created in initView and used by both the result callback and getView.
     */
    private PassportHolder holder;

    public PassportComponent(BaseActivity activity, ComponentPassport passport) {
        super(activity, passport);
        this.passport = passport;

        initView(activity);
    }

    /**
     * Binds the model before the click listener is set, so the first frame already shows any
     * stored images.
     */
    private void initView(final BaseActivity activity) {

        View view = LayoutInflater.from(context).inflate(R.layout.dynamic_passport, null, false);
        holder = new PassportHolder(view);
        holder.bind(passport);
        // Text changes on the hint view are passed to a ParserTextWatcher built with this
        // component.
        holder.valueView.addTextChangedListener(new ParserTextWatcher(this));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPassport(activity);
            }
        });
    }

    /**
     * The same "extra_value" key carries the model out as JSON and the chosen images back as a
     * JSON array.
     */
    private void startPassport(final BaseActivity activity) {
        Intent intent = new Intent(activity, PassportActivity.class);
        intent.putExtra("extra_value", JSON.toJSONString(passport));
        ActivityResultUtil.startForResult(activity, intent, new ActivityResultUtil.OnResultListener() {
            @Override
            public void onResult(Intent data) {
                // A cancelled screen or an empty result leaves both the model and the thumbnails
                // as they were.
                if (data == null) {
                    return;
                }
                String content = data.getStringExtra("extra_value");
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // fastjson parses the string into a list of ImageInfo; a null parse result goes
                // down the clearing branch below.
                List<ImageInfo> images = JSON.parseArray(content, ImageInfo.class);

                // An empty array clears the thumbnails, shows the placeholder and clears passport's
                // value.
                if (images == null || images.isEmpty()) {
                    passport.setValue(images);
                    holder.valueView.setVisibility(View.VISIBLE);
                    holder.imagesLayout.removeAllViews();
                } else {
                    passport.setValue(images);
                    holder.bindImages(images);
                }
            }
        });
    }

    /**
     * Adds the current image list under "value" on top of the base map.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> param = super.toMap();
        param.put("value", passport.getValue());
        return param;
    }

    /**
     * Returns 1 without checks when isValid() is false. Otherwise no images gives 0 with no
     * message, a null entry or an entry with an empty image path gives 0 with a message, and only
     * a fully filled list gives 1.
     */
    @Override
    public int getStyle() {
        if (!isValid()) {
            return 1;
        }
        List<ImageInfo> images = passport.getValue();
        if (images == null || images.isEmpty()) {
            return 0;
        }
        // Stops at the first bad entry, so only one message is shown per check.
        for (ImageInfo image : images) {
            if (image == null) {
                showMessage("未知错误！Image为空！");
                return 0;
            }
            if (TextUtils.isEmpty(image.getImage())) {
                showMessage("请上传" + getToastTitle());
                return 0;
            }
        }
        return 1;
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(passport);
    }

    @Override
    public void setResponse(String response) {

    }

    @Override
    public View getView() {
        if (isHide() && !isPreviewPage()) {
            holder.getRootView().setVisibility(View.GONE);
        } else {
            holder.getRootView().setVisibility(View.VISIBLE);
        }
        return holder.rootView;
    }

    @Override
    public List<Component> getChildren() {
        return null;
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

    /**
     * Returns the fixed level 0.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
    }


    /**
     * Holds the title, hint, separator and thumbnail container, plus one layout that every
     * thumbnail shares.
     */
    private class PassportHolder {

        TextView titleView;
        View rootView;
        TextView valueView;
        View lineView;

        LinearLayout imagesLayout;
        LinearLayout.LayoutParams imageParams;

        public PassportHolder(View rootView) {

            this.rootView = rootView;

            titleView = rootView.findViewById(R.id.dynamic_title);
            lineView = rootView.findViewById(R.id.dynamic_line);
            valueView = rootView.findViewById(R.id.dynamic_value);
            imagesLayout = rootView.findViewById(R.id.dynamic_images);

            // Each thumbnail is a square of btn_height_small pixels, centered vertically and
            // indented by margin_normal from the one before it.
            int img_size = AppUtils.getDimensionOffset(R.dimen.btn_height_small);
            imageParams = new LinearLayout.LayoutParams(img_size, img_size);
            imageParams.gravity = Gravity.CENTER_VERTICAL;
            imageParams.leftMargin = AppUtils.getDimensionOffset(R.dimen.margin_normal);

        }

        private View getRootView() {
            return rootView;
        }


        /**
         * Title text is read as HTML; the default value becomes the hint of the value view.
         */
        public void bind(ComponentPassport passport) {
            titleView.setText(HtmlUtils.toSpanned(passport.getTitle()));

            valueView.setHint(passport.getDefaultValue());
            if (lineView != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                // separation is given in dp
                params.height = (int) (passport.getSeparation() * context.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(params);
            }
            bindImages(passport.getValue());
        }

        /**
         * The first visibility set covers the null and empty cases; a non-empty list is re-decided
         * after the loop.
         */
        void bindImages(List<ImageInfo> images) {
            valueView.setVisibility(images == null
                    || images.isEmpty()
                    ? View.VISIBLE : View.GONE);
            // With a null list any existing thumbnails are kept; only the hint is made visible.
            if (images == null) {
                return;
            }
            // Clears old thumbnails so repeated results replace rather than append.
            imagesLayout.removeAllViews();
            boolean isEmpty = true;
            for (ImageInfo imageInfo : images) {
                ImageView imageView = new ImageView(context);
                ImageLoader.loadImage(imageView, imageInfo.getImage());
                // isEmpty stays true only while every image path seen is null; once one path is
                // non-null it stays false. For paths [null, "a.jpg"] it ends false.
                isEmpty = isEmpty ? imageInfo.getImage() == null : isEmpty;
                imagesLayout.addView(imageView, imageParams);
            }
            // The hint shows only when every entry has a null path, even though a thumbnail view
            // was added for each entry.
            valueView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        }
    }
}
