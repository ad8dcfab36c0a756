/*
 * Form component for uploading one image: it shows a title and an image, opens a new crop picker
 * on each permitted tap, and keeps the chosen URL in its ComponentUploadImage model. On success
 * the picker stores the URL, loads it and calls notifyChanged; on clear it only empties the stored
 * URL, and on failure it shows a toast. The value, level, style, map and JSON methods all read the
 * model's URL, and setResponse swaps in a model parsed from JSON and rebinds the view.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;
import com.alnerio.apps.qualitydev.component.parser.Component;
import com.alnerio.apps.qualitydev.component.parser.RestrictData;
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentUploadImage;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ImagePickerCropPopup;

import java.util.List;
import java.util.Map;

public class UploadImageComponent extends AbstractComponent implements Component {
    private BaseActivity activity;
    private ComponentUploadImage uploadImage;
    private UploadImageViewHolder viewHolder;
    private ImagePickerCropPopup imagePicker;

    public UploadImageComponent(BaseActivity activity, ComponentUploadImage uploadImage) {
        super(activity, uploadImage);
        this.activity = activity;
        this.uploadImage = uploadImage;

        initView(activity);
    }

    private void initView(BaseActivity activity) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dynamic_upload_image, null, false);

        viewHolder = new UploadImageViewHolder(v);
        viewHolder.bind(uploadImage);
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("imageUrl", uploadImage.getImageUrl());

        return map;
    }

    @Override
    public int getStyle() {
        // Returns 0 and shows a prompt naming the field through getToastTitle() when the URL is
        // null or empty and isValid() holds; otherwise returns 1.
        if (TextUtils.isEmpty(uploadImage.getImageUrl()) && isValid()) {
            showMessage("请上传" + getToastTitle());
            return 0;
        }
        return 1;
    }

    @Override
    public View getView() {
        // The row is hidden when it is marked hidden or when this is the preview page; bind also
        // hides the preview case.
        if (isHide() || isPreviewPage()) {
            viewHolder.getRoot().setVisibility(View.GONE);
        } else {
            viewHolder.getRoot().setVisibility(View.VISIBLE);
        }

        return viewHolder.getRoot();
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String response) {
        // The parsed model replaces the field, and bind attaches a new click listener, so later
        // taps use the new model's URL and edit flag.
        this.uploadImage = JSON.parseObject(response, ComponentUploadImage.class);
        this.viewHolder.bind(uploadImage);
    }

    @Override
    public String toJson() {
        return JSON.toJSONString(uploadImage);
    }

    @Override
    public BaseComponent getComponent() {
        return null;
    }

    @Override
    public String getValue() {
        return uploadImage.getImageUrl();
    }

    @Override
    public void reset() {
        // Only the model is cleared; the ImageView keeps the image it last loaded until the picker
        // loads another.
        LoggerChannels.dynamicChannel.debug("ImageClear", "clear---->");

        uploadImage.setImageUrl("");
    }

    @Override
    public void setFocusable(boolean mode) {
        // true makes the root non-clickable and false makes it clickable again; calling getView
        // also reapplies the visibility rule.
        if (mode) {
            getView().setClickable(false);
        } else {
            getView().setClickable(true);
        }
    }

    @Override
    public int getLevel() {
        // Returns 1 once any non-empty URL is stored, otherwise 0.
        return TextUtils.isEmpty(uploadImage.getImageUrl()) ? 0 : 1;
    }

    @Override
    public void dispatchRestrict(RestrictData data) {

    }

    @Override
    public void onRestrict(RestrictData data) {
        super.onRestrict(data);
    }

    private class UploadImageViewHolder {
        View root;
        ImageView imageView;
        TextView titleView;

        public UploadImageViewHolder(View v) {
            this.root = v;
            imageView = (ImageView) v.findViewById(R.id.dynamic_image);
            titleView = (TextView) v.findViewById(R.id.dynamic_title);
        }

        public void bind(ComponentUploadImage uploadImage) {
            // On the preview page the root is hidden and no listener is set, so the picker cannot
            // open there.
            if (UploadImageComponent.this.isPreviewPage()) {
                root.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(uploadImage.getImageUrl())) {
                    ImageLoader.loadImage(imageView, uploadImage.getImageUrl());
                }

                // Enabled is reset first so that a rebind after a URL arrives re-enables the row;
                // the row stays disabled only when the component cannot be edited and has no
                // image.
                root.setEnabled(true);
                if (!UploadImageComponent.this.isCanEdit() && TextUtils.isEmpty(uploadImage.getImageUrl())) {
                    root.setEnabled(false);
                }

                // getDesc() must be non-null; plain spaces are removed, e.g. "Shop logo" becomes
                // "Shoplogo", while tabs and other whitespace remain.
                titleView.setText(uploadImage.getDesc().replaceAll(" ", ""));
                root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The picker opens only when checkRestrict() returns false, and the
                        // keyboard is hidden before it is shown.
                        if (!checkRestrict()) {
                            activity.hideKeyboard(v);
                            showPicker(imageView, uploadImage.getImageUrl());
                        }
                    }
                });
                bindActions(uploadImage.getUserAction());
            }
        }

        public void bindActions(Map<String, String> userAction) {

        }

        public View getRoot() {
            return root;
        }
    }

    private void showPicker(final ImageView imageView, String image) {
        // Each tap builds a fresh picker, and the previous picker's callback is released first.
        if (null != imagePicker) {
            imagePicker.releaseCallback();
        }

        // Editability here comes from the model's isCanEdit(), while bind's enable rule uses the
        // component's isCanEdit().
        imagePicker = new ImagePickerCropPopup(activity, image, true, uploadImage.isCanEdit());
        imagePicker.setCallback(new ImagePickerCropPopup.CropPickerCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                LoggerChannels.dynamicChannel.debug("ImageUrl:", imageUrl);

                uploadImage.setImageUrl(imageUrl);
                ImageLoader.loadImage(imageView, imageUrl);

                // Only the success path calls notifyChanged(); onClear just empties the model's
                // URL.
                notifyChanged();
            }

            @Override
            public void onClear() {
                uploadImage.setImageUrl("");
            }

            @Override
            public void onFail(String ex) {
                ToastUtils.show(ex);
            }
        });
        imagePicker.showDimmed(imageView);
    }


}
