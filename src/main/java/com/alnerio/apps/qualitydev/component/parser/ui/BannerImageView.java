/*
 * Edits a grid of banner images. The model keeps a list of image URLs, while the grid holds one
 * BannerImage per URL followed by a single add button as its last child. Picking an image from the
 * add button's popup inserts a new cell just before that button. Tapping an existing cell lets its
 * image be replaced or cleared. collectImageUrls rebuilds the model's list from the grid, and
 * getStyle, getLevel and toJson call it first, so the grid is the source of truth. The add button
 * hides once the image count reaches the model's max.
 */
package com.alnerio.apps.qualitydev.component.parser.ui;

import android.app.Activity;
import android.content.Context;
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
import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentBannerImage;
import com.alnerio.apps.qualitydev.component.toast.AppInfo;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.BannerImage;
import com.alnerio.apps.qualitydev.component.widget.FixGridLayout;
import com.alnerio.apps.qualitydev.component.widget.ImagePickerCropPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BannerImageView extends AbstractComponent implements Component {
    private BannerImageHolder holder;
    private Context hostContext;
    /**
     * Cell size in pixels. It starts at margin_larger and is recomputed from the column count by
     * applyColumnSize on every bind.
     */
    private int cellWidth;
    private int cellHeight;
    private ComponentBannerImage banner;

    public BannerImageView(Context context, ComponentBannerImage banner) {
        super(context, banner);
        this.banner = banner;
        this.hostContext = context;
        this.cellHeight = this.cellWidth = AppUtils.getDimensionOffset(R.dimen.margin_larger);
        initView();
    }

    private void initView() {
        View root = LayoutInflater.from(hostContext).inflate(R.layout.dynamic_banner_image, null, false);
        holder = new BannerImageHolder(root);
        holder.bind(banner);

    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = super.toMap();
        map.put("value", banner.getValue());
        return map;
    }

    @Override
    public int getStyle() {
        int level = 1;
        // Refreshes the model's value from the grid before testing it, so the check sees images
        // added or cleared through the popups.
        holder.collectImageUrls();
        if (isValid()) {
            // When isValid() holds and the grid has no images, the result is 0 and a "please
            // select" prompt is shown.
            if (banner.getValue() == null || banner.getValue().isEmpty()) {
                showMessage("请选择" + getToastTitle());
                level = 0;
            } else if (banner.getValue() == null || banner.getValue().isEmpty()) {
                showInputError(getToastTitle());
                level = 2;
            }
        }
        return level;
    }

    /**
     * Serializes the value as last collected or bound; unlike toJson, it does not re-read the
     * grid.
     */
    public String getValueJson() {
        return JSON.toJSONString(banner.getValue());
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
        // Re-reads the grid so that edits made through the popups are included in the JSON.
        banner.setValue(holder.collectImageUrls());
        return JSON.toJSONString(banner);
    }

    @Override
    public List<Component> getChildren() {
        return null;
    }

    @Override
    public void setResponse(String respone) {
        banner = JSON.parseObject(respone, ComponentBannerImage.class);
        // The grid is cleared and addButton is nulled so that bind creates a fresh add button and
        // appends it. A non-null button would be returned by getAddButton without being re-added
        // to the emptied grid.
        holder.gridLayout.removeAllViews();
        holder.addButton = null;
        holder.bind(banner);
    }

    @Override
    public String getValue() {
        return JSON.toJSONString(banner.getValue());
    }

    @Override
    public BaseComponent getComponent() {
        if (isPreview()){
            banner.setPreviewPage(true);
            return banner;
        }
        return null;
    }

    @Override
    public void reset() {
        // Reuses the existing add button as the only child, so the next image is inserted at index
        // 0, before it.
        banner.setValue(null);
        holder.gridLayout.removeAllViews();
        holder.gridLayout.addView(holder.addButton);
        holder.updateAddButtonVisibility();
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Enabled is the inverse of the argument: passing true disables the grid.
        holder.gridLayout.setEnabled(!focusable);
    }

    @Override
    public int getLevel() {
        // Counts the collected URLs, so a grid holding only the add button gives 0.
        holder.collectImageUrls();
        if (banner.getValue() == null || banner.getValue().size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void dispatchRestrict(RestrictData restrictData) {

    }

    @Override
    public void onRestrict(RestrictData restrictData) {
        super.onRestrict(restrictData);
    }

    private class BannerImageHolder {
        View root;
        TextView titleView;
        FixGridLayout gridLayout;
        BannerImage addButton;
        View lineView;
        /**
         * Built by applyColumnSize and shared by every cell and by the add button, so all cells
         * have the same square size.
         */
        LinearLayout.LayoutParams imageParams;

        public BannerImageHolder(View root) {
            this.root = root;
            titleView = (TextView) root.findViewById(R.id.dynamic_title);
            gridLayout = (FixGridLayout) root.findViewById(R.id.dynamic_banner_images);
            lineView = root.findViewById(R.id.dynamic_line);
        }

        public View getRoot() {
            return root;
        }

        public void bind(final ComponentBannerImage data) {
            // Must run before getAddButton and addImage, which both read imageParams.
            applyColumnSize(data.getColumn());
            titleView.setText(HtmlUtils.toSpanned(data.getTitle()));
            gridLayout.setFocusable(isCanEdit());

            if (lineView != null) {
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(lineView.getLayoutParams());
                lineParams.height = (int) (data.getSeparation() * hostContext.getResources().getDisplayMetrics().density);
                // A zero pixel height is raised to 1, so the separator line never has zero height.
                lineParams.height = lineParams.height == 0 ? 1 : lineParams.height;
                lineView.setLayoutParams(lineParams);
            }
            if (isPreviewPage()) {
                gridLayout.setEnabled(false);
            }
            titleView.setVisibility(TextUtils.isEmpty(data.getTitle()) ? View.GONE : View.VISIBLE);
            // On the first bind this creates the add button and appends it; the images below are
            // then inserted before it.
            addButton = getAddButton();

            if (data.getValue() != null) {
                for (String image : data.getValue()) {
                    addImage(image);
                }
            }
        }

        private void applyColumnSize(int column) {
            if (gridLayout != null) {
                int gWidth = gridLayout.getWidth();
                // A width of 10 px or less is treated as not yet laid out, and the screen width
                // minus two margin_normal is used instead. This path needs hostContext to be an
                // Activity.
                if (gWidth <= 10) {
                    gWidth = AppInfo.getScreenWidth((Activity) hostContext) - AppUtils.getDimensionOffset(R.dimen.margin_normal) * 2;
                }
                // Cells are square: e.g. 1020 px of width and 3 columns give 340 x 340. The column
                // count must be non-zero for the integer division.
                cellWidth = gWidth / column;
                int h =  cellWidth;
                cellHeight = h;
                imageParams = new LinearLayout.LayoutParams(cellWidth, h);
                gridLayout.setCellWidth(cellWidth);
                gridLayout.setCellHeight(cellHeight);
            }
        }

        private void addImage(String url) {
            final BannerImage image = new BannerImage(hostContext);
            image.setImageUrl(url);
            image.setImageParams(imageParams);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editImage(image);
                }
            });
            // With only the add button present, the image goes to index 0. Otherwise it goes to
            // childCount - 1, just before the button, so the button stays last and images keep
            // their insertion order.
            if (gridLayout.getChildCount() <= 1) {
                gridLayout.addView(image, 0);
            } else {
                gridLayout.addView(image, gridLayout.getChildCount() - 1);
            }
            updateAddButtonVisibility();
        }

        private BannerImage getAddButton() {
            // Created once; it is added to the grid only here, on creation, so code that clears
            // the grid must either re-add it or null it.
            if (addButton == null) {
                addButton = new BannerImage(hostContext);
                addButton.setImageParams(imageParams);
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePickerCropPopup popup = new ImagePickerCropPopup(
                                (BaseActivity) hostContext, "", true, true);
                        // The add flow hides the camera and clear options, so clearing is offered
                        // only from editImage.
                        popup.setCameraVisible(false);
                        popup.setClearVisible(false);
                        popup.setCropOptions(true, 3, 2);
                        popup.setCallback(new ImagePickerCropPopup.CropPickerCallback() {
                            @Override
                            public void onSuccess(String url) {
                                notifyChanged();
                                addImage(url);
                            }

                            @Override
                            public void onClear() {

                            }

                            @Override
                            public void onFail(String msg) {
                                ToastUtils.showErrorToast(msg);
                            }
                        });
                        popup.showAt(addButton);
                    }
                });
                gridLayout.addView(addButton);
            }
            return addButton;
        }

        private void editImage(final BannerImage image) {
            // Opens the picker seeded with the cell's current URL. Success replaces that URL in
            // place, and clear removes the cell.
            ImagePickerCropPopup popup = new ImagePickerCropPopup(
                    (BaseActivity) hostContext, image.getImageUrl(), true, true);
            popup.setCropOptions(true, 3, 2);
            popup.setCameraVisible(false);
            popup.setCallback(new ImagePickerCropPopup.CropPickerCallback() {
                @Override
                public void onSuccess(String url) {
                    LoggerChannels.dynamicChannel.logValue("ImageUrl:",url);
                    notifyChanged();
                    image.setImageUrl(url);
                }

                @Override
                public void onClear() {
                    gridLayout.removeView(image);
                    // Removing a cell can bring the add button back once the image count drops
                    // below max.
                    updateAddButtonVisibility();
                }

                @Override
                public void onFail(String msg) {
                    ToastUtils.showToast(msg);
                }
            });
            popup.showAt(image);
        }

        private void updateAddButtonVisibility() {
            if (gridLayout != null && addButton != null) {
                // The child count includes the add button. With max 3, three images make four
                // children and the button hides; removing one image shows it again.
                if (gridLayout.getChildCount() > banner.getMax()) {
                    addButton.setVisibility(View.GONE);
                } else {
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        }

        public List<String> collectImageUrls() {
            List<String> images = new ArrayList<String>();
            // Every child except the last is cast to BannerImage and read as an image; the last
            // child is the add button.
            if (gridLayout.getChildCount() > 1) {
                for (int i = 0; i < gridLayout.getChildCount() - 1; i++) {
                    BannerImage child = (BannerImage) gridLayout.getChildAt(i);
                    images.add(child.getImageUrl());
                }
            }
            // Writes the list into the model as a side effect, replacing the previous one; an
            // empty grid gives an empty list, not null.
            banner.setValue(images);
            return images;
        }
    }

}
