/*
 * Form component that shows an avatar image with a title and hint, and lets the user replace the
 * image through a crop-capable image picker. The constructor inflates the layout and binds the
 * ComponentAvatar model once. Tapping the row opens the picker, whose success callback writes the
 * new URL into the model and reloads the image. toMap and toJson read that same model, so the
 * chosen URL is what they report, and getStyle returns 0 when a valid-required avatar is still
 * empty.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentAvatar;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.ImagePickerCropPopup;

import java.util.List;
import java.util.Map;

public class AvatarComponent extends AbstractComponent {

    private ComponentAvatar avatar;
    private AvatarViewHolder avatarHolder;
    private ImagePickerCropPopup imagePicker;

    public AvatarComponent(BaseActivity activity, ComponentAvatar avatar) {
        super(activity, avatar);

        this.avatar = avatar;

        initView(activity);
    }

    private void initView(BaseActivity context) {
        View v = LayoutInflater.from(this.context).inflate(R.layout.dynamic_avatar, null, false);
        avatarHolder = new AvatarViewHolder(v);
        avatarHolder.bind(avatar);

        // 加个图片选择器
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker(context);
            }
        });
    }

    private void showPicker(BaseActivity context) {
        // The picker is built on the first tap and then reused, so its initial image is the value
        // that was current at that first tap.
        if (null == imagePicker) {
            imagePicker = new ImagePickerCropPopup(context, avatar.getValue(), true, true);
            imagePicker.setClearVisible(false);
            imagePicker.setCallback(new ImagePickerCropPopup.CropPickerCallback() {
                @Override
                public void onSuccess(String imgUrl) {
                    // Storing the URL in the model is what makes toMap and toJson report the new
                    // avatar.
                    avatar.setValue(imgUrl);
                    ImageLoader.loadAvatar(avatarHolder.imageView, imgUrl);
                }

                @Override
                public void onClear() {
                }

                @Override
                public void onFail(String ex) {

                }
            });
        }

        imagePicker.showDimmed(avatarHolder.getRoot());
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("value", avatar.getValue());

        return map;
    }

    @Override
    public int getStyle() {
        // Returns 0 only when isValid() holds and the value is null or empty; e.g. a
        // valid-required avatar with no image gives 0, and any set URL gives 1.
        if (isValid() && TextUtils.isEmpty(avatar.getValue())) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
    }

    @Override
    public View getView() {
        // The row is hidden only when it is marked hidden outside the preview page; on the preview
        // page the avatar always shows.
        if (isHide() && !isPreviewPage()) {
            avatarHolder.getRoot().setVisibility(View.GONE);
        } else {
            avatarHolder.getRoot().setVisibility(View.VISIBLE);
        }

        return avatarHolder.getRoot();
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {

    }

    @Override
    public String toJson() {
        return JSON.toJSONString(avatar);
    }

    @Override
    public BaseComponent getComponent() {
        return null;
    }

    @Override
    public String getValue() {
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setFocusable(boolean mode) {

    }

    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Caches the row's views; imageView is also reused by the picker callback to show the new
     * image.
     */
    private class AvatarViewHolder {
        View root;
        TextView titleView;
        View lineView;
        TextView valueView;
        ImageView imageView;

        private AvatarViewHolder(View v) {
            this.root = v;
            titleView = (TextView) v.findViewById(R.id.dynamic_title);
            lineView = v.findViewById(R.id.dynamic_line);
            valueView = (TextView) v.findViewById(R.id.dynamic_value);
            imageView = (ImageView) v.findViewById(R.id.dynamic_images);
        }

        public View getRoot() {
            return root;
        }

        public void bind(ComponentAvatar avatar) {
            titleView.setText(HtmlUtils.toSpanned(avatar.getTitle()));
            valueView.setHint(avatar.getDefaultValue());

            if (null != lineView) {
                ViewGroup.LayoutParams lineParams = lineView.getLayoutParams();
                // Copies the current params so only the height changes.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(lineParams);
                // Separation is scaled by screen density into pixels and truncated, e.g. 3 at
                // density 1.5 gives 4.5, which is stored as 4.
                lp.height = (int) (avatar.getSeparation() * context.getResources().getDisplayMetrics().density);
                lineView.setLayoutParams(lp);
            }

            ImageLoader.loadAvatar(imageView, avatar.getValue());
            // The hint view is hidden whenever the value is non-null, which includes an empty
            // string.
            if (avatar.getValue() != null) {
                this.valueView.setVisibility(View.GONE);
            } else {
                this.valueView.setVisibility(View.VISIBLE);
            }
        }
    }
}
