/*
 * Shows a swipeable intro of three drawable images and then leads to the login screen. init builds
 * one ImageView per drawable and looks up the pager and the submit text, and the inner adapter
 * hands those same views to the pager. A page listener shows the submit text only on the last
 * page. Tapping it records through UserInfo that the intro was shown, opens LoginActivity and
 * finishes this screen.
 */
package com.alnerio.apps.qualitydev.quality.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends BaseActivity {

    private ViewPager viewPager;
    private TextView tvSubmit;

    //引导页图片资源
    private int[] images = {R.drawable.ic_intro_1, R.drawable.ic_intro_2, R.drawable.ic_intro_3};
    //引导页图片集合
    private List<ImageView> ivList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        // init must run before the adapter is set, because it assigns viewPager and fills ivList,
        // which getCount reads.
        init();
        viewPager.setAdapter(new IntroPagerAdapter());
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 2, so only the third page shows the button.
                // Before any page change, its visibility is whatever the layout sets.
                if(position == ivList.size() - 1) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }else {
                    tvSubmit.setVisibility(View.GONE);
                }
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntroActivity.this, LoginActivity.class);
                // The flag is written before LoginActivity starts, and finish removes the intro
                // from the back stack, so pressing back on the login screen does not come back
                // here.
                UserInfo.setIsIntroShown();
                startActivity(intent);
                finish();
            }
        });
    }

    private void init() {
        //初始化ViewPager页面
        for (int image:images) {
            ImageView imageView = new ImageView(IntroActivity.this);
            imageView.setImageResource(image);
            ivList.add(imageView);
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
    }

    private class IntroPagerAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            // Each position maps to the prebuilt view at the same index, so the page count equals
            // the number of drawables.
            return ivList==null? 0 : ivList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return object == view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt ImageView is added again whenever the pager recreates this
            // position; destroyItem detaches it when the page is dropped.
            container.addView(ivList.get(position));
            return ivList.get(position);
        }
    }
}
