/*
 * An image carousel whose height follows the width-to-height ratio of ResizeLayout: a ViewPager
 * shows one center-cropped image per IBanner, and a row of dots marks the current page. A Handler
 * message loop moves to the next page every intervalMillis and wraps to the first page after the
 * last. The paused flag and message removal stop the loop on detach or when a host BaseActivity
 * pauses, and attach or resume restarts it. onFinishInflate looks up the pager and dot row, so
 * setData and the margin setters need it to have run first. Image clicks go to the listener passed
 * to setData, with the IBanner in the view's tag under R.id.item.
 */
package com.alnerio.apps.qualitydev.component.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;

import java.util.List;

public class BannerLayout extends ResizeLayout implements View.OnClickListener {
    private ViewPager viewPager = null;
    private LinearLayout pointsLayout = null;
    private List<? extends IBanner> banners = null;
    View.OnClickListener itemClickListener;

    private boolean paused = false;

    private static final int AUTO_SCROLL_WHAT = 1991;

    private long intervalMillis = 5000L;

    /**
     * 圆点的左右、上下间距(dp)，小于 0 时用 banner_point 布局自带的
     */
    private int pointMarginHorizontal = -1;
    private int pointMarginVertical = -1;

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Other messages return false so they are not consumed. Example with 3 pages: at page
            // 2 (the last) the pager jumps to 0, and at page 0 it smooth-scrolls to 1. With 0
            // pages, 0 >= -1 also takes the jump branch.
            if (message.what == AUTO_SCROLL_WHAT && !paused) {
                int position = viewPager.getCurrentItem();
                if (position >= (viewPager.getAdapter().getCount() - 1)) {
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(position + 1, true);
                }

                // Clearing before re-sending leaves at most one pending tick, even if attach or
                // resume already queued one.
                handler.removeMessages(AUTO_SCROLL_WHAT);
                handler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, intervalMillis);
                return true;
            }
            return false;
        }
    });

    public BannerLayout(Context context) {
        super(context);
        bindActivityCallbacks(context);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindActivityCallbacks(context);
    }

    /**
     * The loop follows activity pause and resume only when the context is a BaseActivity;
     * otherwise only attach and detach start and stop it.
     */
    private void bindActivityCallbacks(Context context) {
        if (context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity)context;
            activity.addActivityPauseCallback(new BaseActivity.PauseCallback() {
                @Override
                public void onPause() {
                    paused = true;
                    handler.removeMessages(AUTO_SCROLL_WHAT);
                }
            });
            activity.addActivityResumeCallback(new BaseActivity.ResumeCallback() {
                @Override
                public void onResume() {
                    paused = false;
                    handler.removeMessages(AUTO_SCROLL_WHAT);
                    handler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, intervalMillis);
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        viewPager = (ViewPager) findViewById(R.id.banner_pager);
        pointsLayout = (LinearLayout) findViewById(R.id.banner_points);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count stays 0 until setData supplies a non-null list, so the pager starts
                // empty.
                return banners == null ? 0 : banners.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page object is the ImageView itself, as returned by instantiateItem.
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Builds a full-size image for this position, loads its URL, and sends clicks to
                // BannerLayout.onClick; the tag lets a click listener read the banner back from
                // the clicked view.
                IBanner banner = (IBanner) banners.get(position);

                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ImageLoader.load(imageView, banner.getImageUrl());
                imageView.setOnClickListener(BannerLayout.this);
                imageView.setTag(R.id.item, banner);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added and returned.
                container.removeView ((View)object);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dots are rebuilt on every page change so the green dot follows the pager.
                updatePoints();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setCurrentItem(0);
        // Keep the enclosing SwipeRefreshLayout disabled while the banner is being touched
        viewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The nearest SwipeRefreshLayout is looked up again on every touch event; with
                // none above this view the touch is left alone.
                SwipeRefreshLayout refreshLayout = getRefreshLayout();
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(false);

                    // ACTION_UP or ACTION_CANCEL enables refresh again. Returning false lets the
                    // pager still handle the touch itself.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            refreshLayout.setEnabled(true);
                            break;
                    }
                }

                return false;
            }
        });
        updatePoints();
    }

    /**
     * Walks up the parent chain and returns the nearest SwipeRefreshLayout, or null if no ancestor
     * is one.
     */
    public SwipeRefreshLayout getRefreshLayout() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof SwipeRefreshLayout) {
                return (SwipeRefreshLayout) parent;
            }

            parent = parent.getParent();
        }

        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching clears pause and queues a single tick, so the first automatic advance comes
        // one interval after the view appears.
        paused = false;
        handler.removeMessages(AUTO_SCROLL_WHAT);
        handler.sendEmptyMessageDelayed(AUTO_SCROLL_WHAT, intervalMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        paused = true;
        handler.removeMessages(AUTO_SCROLL_WHAT);
    }

    /**
     * Rebuilds every dot from scratch. With exactly one page the row is INVISIBLE, keeping its
     * space; with zero pages it stays visible but has no dots.
     */
    private void updatePoints() {
        pointsLayout.removeAllViews();
        int currentItem = viewPager.getCurrentItem();
        int count = viewPager.getAdapter().getCount();

        if (count == 1) {
            pointsLayout.setVisibility(INVISIBLE);
        } else {
            pointsLayout.setVisibility(VISIBLE);
        }

        for (int i = 0; i < count; i++) {
            ImageView point = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.banner_point, pointsLayout, false);

            // Only the dot at the pager's current index is green; the rest are gray.
            if (i == currentItem) {
                point.setImageResource(R.drawable.ic_green_dot);
            } else {
                point.setImageResource(R.drawable.ic_gray_dot);
            }

            // Custom margins are applied only when the horizontal value is 0 or more; the vertical
            // value is used as given.
            if (pointMarginHorizontal >= 0) {
                MarginLayoutParams params = (MarginLayoutParams) point.getLayoutParams();
                params.setMargins(dp(pointMarginHorizontal), dp(pointMarginVertical), dp(pointMarginHorizontal), dp(pointMarginVertical));
            }
            pointsLayout.addView(point);
        }
    }

    /**
     * Converts dp to pixels, rounding half up for positive values. Example: 5 dp at density 2.75
     * gives 13.75 + 0.5 = 14.25, truncated to 14 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置每个圆点的间距
     *
     * @param horizontal 左右间距(dp)
     * @param vertical   上下间距(dp)
     */
    public void setPointMargin(int horizontal, int vertical) {
        // The dots are rebuilt at once so the new spacing shows without waiting for a page change.
        this.pointMarginHorizontal = horizontal;
        this.pointMarginVertical = vertical;
        updatePoints();
    }

    /**
     * 设置圆点指示器整体的边距
     *
     * @param horizontal 左右边距(dp)
     * @param bottom     底部边距(dp)
     */
    public void setIndicatorMargin(int horizontal, int bottom) {
        // Changes only the left, right and bottom margins and keeps the current top margin. It
        // does nothing if the dot row's layout params are not MarginLayoutParams.
        ViewGroup.LayoutParams params = pointsLayout.getLayoutParams();
        if (params instanceof MarginLayoutParams) {
            ((MarginLayoutParams) params).setMargins(dp(horizontal), ((MarginLayoutParams) params).topMargin, dp(horizontal), dp(bottom));
            pointsLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until setData supplies a listener.
        if (itemClickListener != null) {
            itemClickListener.onClick(v);
        }
    }

    /**
     * The notify call makes the pager re-read getCount and rebuild its pages, and updatePoints
     * then matches the dots to the new count.
     */
    public void setData(List<? extends IBanner> banners, View.OnClickListener itemClickListener) {
        this.banners = banners;
        this.itemClickListener = itemClickListener;
        viewPager.getAdapter().notifyDataSetChanged();
        updatePoints();
    }
}
