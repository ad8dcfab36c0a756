/*
 * Shows a two-page intro screen. onCreate binds the views and stretches both page views to the
 * screen height. It then starts a frame animation on the first page, starts an endlessly reversing
 * animation on the second, and hands touches on the scroll container to an IntroTouchListener.
 * Tapping tv_exp_now records that the intro was shown, opens LoginActivity and closes this screen.
 * ButterKnife.bind must run before resizeHeight and initViews, because both read the bound fields.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.utils.ui.ScreenUtil;

public class IntroActivity extends BaseActivity{


    @Bind(R.id.iv_page_1)
    ImageView iv_page_1;
    @Bind(R.id.iv_page_2_2)
    ImageView iv_page_2_2;
    @Bind(R.id.sv_container)
    ScrollView sv_container;
    @Bind(R.id.fl_page_2)
    FrameLayout fl_page_2;

    int mCurPage = 0;
    private static final int PAGE_SIZE = 2;
    int mScreenHeight;
    float mDownY;
    float mLastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        // Read before resizeHeight, which copies this value into both page heights.
        mScreenHeight = ScreenUtil.getScreenHeight(this);
        resizeHeight();
        initViews();
    }

    /**
     * 动态设置ImageView页面情况
     */
    private void resizeHeight() {
        // Each page gets exactly one screen height, whatever height the layout gave it.
        ViewGroup.LayoutParams params = iv_page_1.getLayoutParams();
        params.height = mScreenHeight;
        iv_page_1.setLayoutParams(params);
        ViewGroup.LayoutParams params2 = fl_page_2.getLayoutParams();
        params2.height = mScreenHeight;
        fl_page_2.setLayoutParams(params2);
    }

    /**
     * 初始化显示
     */
    private void initViews() {
        // Throws ClassCastException unless the image view's drawable is an AnimationDrawable.
        final AnimationDrawable animationDrawable = (AnimationDrawable) iv_page_1.getDrawable();
        animationDrawable.start();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_intro_page_2);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(1000);
        // With REVERSE, 9999 repeats give 10,000 alternating passes of 1,000 ms each, forward then
        // back, which is about 10,000 seconds of motion.
        animation.setRepeatCount(9999);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        iv_page_2_2.setAnimation(animation);
        iv_page_2_2.getAnimation().start();
        sv_container.setOnTouchListener(new IntroTouchListener(this));
    }

    @OnClick(R.id.tv_exp_now)
    void gotoLogin() {
        Intent intent = new Intent(this,LoginActivity.class);
        // The flag is set before the login screen starts, and finish removes the intro from the
        // back stack.
        UserInfo.setIsIntroShown();
        startActivity(intent);
        finish();
    }

}
