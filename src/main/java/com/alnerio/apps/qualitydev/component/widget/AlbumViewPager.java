/*
 * Full-screen album preview pager whose inner adapter turns a list of local file paths into
 * zoomable image pages. The adapter is a non-static inner class, so each page it creates picks up
 * whatever click listener the outer pager holds at that moment. Pages are added to and removed
 * from the pager's container directly, and each page view is also the key object the pager tracks.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * 相册大图预览：每页一张可缩放的本地图片，单击图片回调 setOnTouchImageViewListener 设置的监听
 */
public class AlbumViewPager extends ViewPager {

    /**
     * Read only inside instantiateItem, so setting it after pages exist affects only pages built
     * later.
     */
    private View.OnClickListener onTouchImageViewListener;

    public AlbumViewPager(Context context) {
        super(context);
    }

    public AlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchImageViewListener(View.OnClickListener listener) {
        this.onTouchImageViewListener = listener;
    }

    /**
     * 预览的图片路径列表；列表变化后 notifyDataSetChanged 会重建各页
     */
    public class PreviewPagerAdapter extends PagerAdapter {

        /**
         * Held by reference, not copied, so the caller's list must still match what
         * notifyDataSetChanged is told.
         */
        private final List<String> paths;

        public PreviewPagerAdapter(List<String> paths) {
            this.paths = paths;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(container.getContext());
            // Each path is treated as a local file and loaded asynchronously by Glide into the new
            // page.
            Glide.with(container.getContext()).load(new File(paths.get(position))).into(imageView);
            imageView.setOnClickListener(onTouchImageViewListener);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Valid because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces the pager to destroy and rebuild all pages on
            // notifyDataSetChanged, so a changed path list is never shown with stale images.
            return POSITION_NONE;
        }
    }
}
