/*
 * Pages through a list of image URLs, creating one zoomable image page per URL with Glide and
 * reporting taps through an optional listener. The ViewPager calls instantiateItem and destroyItem
 * to add and remove page views, and the page views themselves serve as the page keys.
 */
package com.alnerio.apps.qualitydev.common.image.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ProgressImage;
import com.alnerio.apps.qualitydev.component.widget.TouchImageView;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;

import java.util.List;

/**
 * 图片查看器适配器
 * <p>
 */
public class ImagePagerAdapter extends PagerAdapter {

    private List<String> urls;

    private Context context;
    private LayoutInflater inflater;
    /**
     * 0 loads each image with a placeholder; any other value loads a thumbnail sized by
     * ResourceUtils.getScaledSize.
     */
    private int imageSize = 0;

    private OnPageClickListener listener;

    public ImagePagerAdapter(List<String> urls, Context context, int imageSize) {
        this.urls = urls;
        this.context = context;
        this.imageSize = imageSize;
        inflater = LayoutInflater.from(context);

        // The check runs after the fields are set but before getCount can use urls.
        if (urls == null) {
            throw new NullPointerException("urls should not be null");
        }
    }

    public void setOnPageClickListener(OnPageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so comparing
        // identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View imageLayout = inflater.inflate(R.layout.list_item_touch_view, container, false);
        // The page must be added to the container here, since the pager only receives the returned
        // key.
        container.addView(imageLayout);

        TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.tiv_image);
        ProgressImage loading = (ProgressImage) imageLayout.findViewById(R.id.pi_loading);

        // 使用Glide加载图片
        if (imageSize == 0) {
            Glide.with(context)
                    .load(urls.get(position))
                    .placeholder(R.drawable.photo_album_default)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(urls.get(position))
                    .thumbnail(ResourceUtils.getScaledSize(context, imageSize))
                    .into(imageView);
        }

        // The loading indicator is hidden at once rather than when Glide finishes.
        loading.setVisibility(View.INVISIBLE);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPageClick(position);
                }
            }
        });

        return imageLayout;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be rebuilt on notifyDataSetChanged, so changes to urls
        // appear.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
