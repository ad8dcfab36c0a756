/*
 * Adapts a list of CacheKey images to a grid, with an optional camera tile always at position 0
 * that shifts every image one slot later. Selection state lives in selectedImages and is changed
 * by toggleSelection and selectImages; each change calls notifyDataSetChanged so bind() redraws
 * the checkmarks and masks. Cells are square and sized by setItemSize, and images are not loaded
 * until that size is positive. Clicks on the camera tile, a checkmark or an image are passed to
 * the listener, and nothing happens if no listener is set.
 */
package com.alnerio.apps.qualitydev.common.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.image.model.CacheKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片Grid Adapter
 * <p>
 */
public class ImageGridAdapter extends BaseAdapter {
    /**
     * View type ids must run from 0 to getViewTypeCount() minus 1, so these two values fit the
     * count of 2.
     */
    private static final int VIEW_TYPE_CAMERA = 0;
    private static final int VIEW_TYPE_IMAGE = 1;

    private Context context;
    private AbsListView.LayoutParams layoutParams;
    private LayoutInflater inflater;

    private boolean showCamera = true;
    private boolean showCheckbox = true;
    /**
     * Starts at 0, so no image is loaded until setItemSize gives a positive width.
     */
    private int itemSize;

    // view data
    private List<CacheKey> images = new ArrayList<>();
    /**
     * Membership is tested with contains and remove, so it depends on CacheKey equality.
     */
    private List<CacheKey> selectedImages = new ArrayList<>();

    // event callback
    private OnImageClickListener listener;

    public ImageGridAdapter(Context context, boolean showCamera) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        // Cells fill their parent until setItemSize replaces these params with a square size.
        layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.listener = onImageClickListener;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    public void setShowCamera(boolean show) {
        // Returning early skips a needless redraw when the value does not change.
        if (showCamera == show) {
            return;
        }
        showCamera = show;
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void toggleSelection(CacheKey image) {
        if (selectedImages.contains(image)) {
            selectedImages.remove(image);
        } else {
            selectedImages.add(image);
        }
        notifyDataSetChanged();
    }

    /**
     * Paths with no matching image are skipped, and images already selected are not added twice.
     */
    public void selectImages(ArrayList<String> images) {
        for (String path : images) {
            CacheKey image = findImage(path);
            if (image != null && !selectedImages.contains(image)) {
                selectedImages.add(image);
            }
        }
        // This also redraws when earlier selections existed but none were added on this call.
        if (selectedImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private CacheKey findImage(String path) {
        if (images != null && images.size() > 0) {
            for (CacheKey image : images) {
                // Matching ignores case, and the first matching image is the one returned.
                if (image.key.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    public void setImages(List<CacheKey> images) {
        // Old selections are dropped because they may not exist in the new list.
        selectedImages.clear();
        if (images != null && images.size() > 0) {
            // The caller's list is kept by reference, while null or empty input becomes a fresh
            // list so images is never null.
            this.images = images;
        } else {
            this.images = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public List<CacheKey> getImages() {
        return images;
    }

    public void setItemSize(int columnWidth) {
        if (itemSize == columnWidth) {
            return;
        }
        itemSize = columnWidth;
        // One square params object is shared by every cell that needs resizing.
        layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? VIEW_TYPE_CAMERA : VIEW_TYPE_IMAGE;
    }

    @Override
    public int getCount() {
        // With the camera shown and 3 images, the count is 4.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    public CacheKey getImage(int position) {
        // With the camera shown, position 0 gives null and position 2 gives images.get(1); without
        // it, position 2 gives images.get(2).
        return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (viewType == VIEW_TYPE_CAMERA) {
            // The camera cell is inflated fresh each time, and its null tag makes any later reuse
            // for an image cell inflate a new layout.
            convertView = inflater.inflate(R.layout.list_item_camera, parent, false);
            convertView.setTag(null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCameraClick();
                    }
                }
            });
        } else if (viewType == VIEW_TYPE_IMAGE) {
            ImageViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_image, parent, false);
                holder = new ImageViewHolder(convertView);
            } else {
                // A recycled view with no holder tag, such as a camera cell, is replaced rather
                // than cast.
                holder = (ImageViewHolder) convertView.getTag();
                if (holder == null) {
                    convertView = inflater.inflate(R.layout.list_item_image, parent, false);
                    holder = new ImageViewHolder(convertView);
                }
            }
            if (holder != null) {
                holder.bind(getImage(position), position);
            }
        }

        // Resize
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) convertView.getLayoutParams();
        // Params are replaced only when the height differs, so cells already at itemSize are left
        // unchanged.
        if (lp.height != itemSize) {
            convertView.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    class ImageViewHolder {
        ImageView imageView;
        ImageView checkmark;
        View mask;

        ImageViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.image);
            checkmark = (ImageView) view.findViewById(R.id.checkmark);
            mask = view.findViewById(R.id.mask);
            // The tag lets getView find this holder again when the view is recycled.
            view.setTag(this);
        }

        void bind(final CacheKey image, final int position) {
            if (image != null) {
                // check
                if (showCheckbox) {
                    checkmark.setVisibility(View.VISIBLE);
                    if (selectedImages.contains(image)) {
                        checkmark.setImageResource(R.drawable.bg_check_box_black_checked);
                        mask.setVisibility(View.VISIBLE);
                    } else {
                        checkmark.setImageResource(R.drawable.bg_check_box_black_unchecked);
                        mask.setVisibility(View.GONE);
                    }
                    // The listener is set again on every bind so it reports the image and position
                    // of this cell.
                    checkmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onCheckClick(image, position);
                            }
                        }
                    });
                } else {
                    checkmark.setVisibility(View.GONE);
                }

                // image
                File imageFile = new File(image.key);

                // Loading waits for a positive itemSize, because override needs a real width and
                // height; the image click listener is set only inside this branch.
                if (itemSize > 0) {
                    // 使用Glide加载图片
                    Glide.with(context)
                            .load(imageFile)
                            .placeholder(R.drawable.photo_album_default)
                            .override(itemSize, itemSize)
                            .centerCrop()
                            .into(imageView);

                    // image click
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onImageClick(image, position);
                            }
                        }
                    });
                }
            }
        }
    }

    public interface OnImageClickListener {
        void onCameraClick();

        void onCheckClick(CacheKey image, int position);

        void onImageClick(CacheKey image, int position);
    }
}
