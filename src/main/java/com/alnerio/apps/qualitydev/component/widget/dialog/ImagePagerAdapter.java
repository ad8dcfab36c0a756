/*
 * Pages through a list of banner images in zoomable PhotoViews, loading each one through Glide
 * with a placeholder and reporting taps through the abstract onPageTapped. Each page's View is
 * both added to the container and used as the page key. That is why isViewFromObject compares by
 * identity and destroyItem removes the object as a View. setBanners replaces the list and causes
 * every page to be rebuilt.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.widget.banner.IBanner;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public abstract class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Starts empty, so getCount returns 0 until setBanners is called.
     */
    private List<? extends IBanner> banners = new ArrayList<>();
    private LayoutInflater inflater;

    public ImagePagerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = inflater.inflate(R.layout.banner_item_pic, container, false);
        container.addView(view);
        PhotoView image = (PhotoView) view.findViewById(R.id.tiv_image);
        Glide.with(context)
                .load(banners.get(position).getImageUrl())
                .placeholder(R.drawable.photo_album_default)
                .into(image);
        // The tap listener captures this page's position, so onPageTapped gets the index into
        // banners as it was when the page was built.
        image.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                onPageTapped(position);
            }
        });
        return view;
    }

    public  void setBanners(List<? extends  IBanner> banners){
        this.banners = ListUtils.copyOf(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//notifyDataSetChanged后重新创建页面
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    abstract  public  void  onPageTapped(int position);

}
