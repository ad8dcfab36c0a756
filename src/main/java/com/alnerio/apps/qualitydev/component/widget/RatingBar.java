/*
 * Row of five star ImageViews built in code, each drawing a grey star under a lit star that is
 * clipped by image level. setStar clamps the rating to 0..5 and spreads it across the stars, so a
 * fraction partly lights one star. While clicks are enabled, tapping a star sets that many whole
 * stars.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 五星评分条：可点击选星，也可显示带小数的星级
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    /**
     * Current rating, always within 0..5 after setStar.
     */
    private float star;
    private boolean mClickable = true;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = dp(22);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Captured per star, so tapping the third star (i = 2) sets exactly 3.
            final int count = i + 1;
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageDrawable(createStarDrawable());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickable) {
                        setStar(count);
                    }
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = dp(4);
            addView(imageView, params);
            stars[i] = imageView;
        }
        setStar(0);
    }

    /**
     * 灰色星星上叠一层按比例裁剪的亮色星星
     */
    private Drawable createStarDrawable() {
        Drawable off = getResources().getDrawable(android.R.drawable.btn_star_big_off);
        Drawable on = getResources().getDrawable(android.R.drawable.btn_star_big_on);
        // Clipped horizontally from the left edge by drawable level: 0 shows none of the lit star
        // and 10000 shows all of it.
        ClipDrawable clip = new ClipDrawable(on, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        return new LayerDrawable(new Drawable[]{off, clip});
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 选中的星星数
     */
    public int getStarCount() {
        // Rounds partial stars up, so a rating of 3.2 reports 4.
        return (int) Math.ceil(star);
    }

    /**
     * 是否可以点击评分
     */
    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    /**
     * 显示带小数的星级，如 3.5 显示三颗半
     */
    public void setFloatStar(float star) {
        setStar(star);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        for (int i = 0; i < STAR_COUNT; i++) {
            // Share of this star to light. For 3.5, stars 0 to 2 get 1 (level 10000), star 3 gets
            // 0.5 (level 5000) and star 4 clamps to 0.
            float fill = Math.max(0f, Math.min(1f, this.star - i));
            stars[i].setImageLevel((int) (fill * 10000));
        }
    }
}
