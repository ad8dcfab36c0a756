/*
 * Backs a pager of zoomable images, one page per URL, each inflated from banner_item_pic and
 * loaded into a PhotoView. Tapping any image shows oldView and hides newView, so the two
 * caller-supplied layouts act as a switch that the pager itself can flip back.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TouchBannerImageAdapter extends PagerAdapter {
    private List<String> mUrls;
    private LayoutInflater mInflater;
    private Context mContext;
    private FrameLayout oldView;
    private FrameLayout newView;

    public TouchBannerImageAdapter(Context context, List<String> urls, FrameLayout oldView, FrameLayout newView) {
        this.mUrls = urls;
        this.mContext = context;
        this.oldView = oldView;
        this.newView = newView;
        mInflater = LayoutInflater.from(context);
        // The null check comes after the fields are assigned, so a null list fails here rather
        // than later in getCount.
        if (urls == null) {
            throw new NullPointerException("urls should not be null");
        }
    }


    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.banner_item_pic, container, false);
        // The page is attached to the container before it is returned, and the inflated view
        // itself is the key object, which isViewFromObject compares by identity.
        container.addView(view);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.tiv_image);
        ImageLoader.display(photoView, mUrls.get(position));
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                oldView.setVisibility(View.VISIBLE);
                newView.setVisibility(View.GONE);
            }
        });
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on a data change, so all pages
        // are rebuilt from the current URL list.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
