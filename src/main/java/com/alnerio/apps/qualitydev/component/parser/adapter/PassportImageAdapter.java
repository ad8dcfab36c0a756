/*
 * Shows image slots as a list, each with a title and a picture, and lets the user replace a slot's
 * picture by tapping it. The chosen image path is written straight into that row's ImageInfo, so
 * the adapter's data always holds the current pictures.
 */
package com.alnerio.apps.qualitydev.component.parser.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.parser.model.bean.ImageInfo;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.ImagePickerCropPopup;

/**
 * 护照上传图片及标题适配
 */
public class PassportImageAdapter extends BaseListAdapter<ImageInfo> {

    public PassportImageAdapter(Context context) {
        super(context, R.layout.item_passport);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final ImageView imageView = (ImageView) holder.getView(R.id.item_passport_image);
        TextView passportTitle = (TextView) holder.getView(R.id.item_passport_title);
        final ImageInfo info = getItem(position);
        passportTitle.setText(info.getTitle());
        // The image view is cleared when the image is null.
        if (info.getImage() != null) {
            ImageLoader.display(imageView, info.getImage());
        } else {
            ImageLoader.display(imageView, "");
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens with the row's current image, and because of this cast the
                // adapter's context must be a BaseActivity.
                ImagePickerCropPopup imagePickerCropPopup = new ImagePickerCropPopup((BaseActivity) getContext(),
                        info.getImage(), true, true);
                imagePickerCropPopup.setClearVisible(false);
                imagePickerCropPopup.setCallback(new ImagePickerCropPopup.CropPickerCallback() {
                    @Override
                    public void onSuccess(String image) {
                        // Storing the path in the item keeps it when the row is rebound; the view
                        // is updated directly, so no notifyDataSetChanged is needed.
                        info.setImage(image);
                        ImageLoader.display(imageView, image);
                    }

                    @Override
                    public void onClear() {
                        info.setImage("");
                        ImageLoader.display(imageView, "");
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed pick only shows the message, and the previous image stays.
                        ToastUtils.showError(message);
                    }
                });
                imagePickerCropPopup.showDimmed(imageView);
            }
        });
    }
}
