/*
 * Full-screen viewer that pages through a list of image URLs passed in the launching intent.
 * onCreate sets the status bar color, inflates the layout and binds the views, then reads the
 * extras and builds the pager. initViews needs both the bound ViewPager and the unpacked URL list,
 * so this order matters. Tapping a page, the toolbar back button or the system back key each ends
 * the activity through finishWithTransition. Each page selection refreshes a zero-padded position
 * counter in the title bar, and the bar is hidden when the showtop extra is false.
 */
package com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.image.adapter.ImagePagerAdapter;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.utils.other.ResourceUtils;
import com.alnerio.apps.qualitydev.utils.ui.StatusBarUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 图片查看
 *
 */
public class ViewImageActivity extends BaseActivity {

    @Bind(R.id.vp_photos)
    ViewPager vpPhotos;
    @Bind(R.id.tv_index)
    TextView tvIndex;
    @Bind(R.id.fl_image_title)
    FrameLayout flImageTitle;

    private ArrayList<String> mUrls;
    private int defaultIndex;
    private boolean showTop;
    private NumberFormat indexFormat;
    private int bgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, ResourceUtils.getColor(this, R.color.dark_deep));
        setContentView(R.layout.activity_view_image);
        ButterKnife.bind(this);
        unpackIntent();
        initViews();
    }

    private void initViews() {
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(mUrls, this, bgId);
        vpPhotos.setAdapter(imagePagerAdapter);
        imagePagerAdapter.setOnPageClickListener(new ImagePagerAdapter.OnPageClickListener() {
            @Override
            public void onPageClick(int index) {
                finishWithTransition();
            }
        });
        // When defaultIndex is already the current item, for example 0, no page-selected callback
        // fires. So pageChange is called directly to fill the counter at start.
        vpPhotos.setCurrentItem(defaultIndex, false); // 设置默认显示图片
        pageChange(defaultIndex);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finishWithTransition();
    }

    private void unpackIntent() {
        mUrls = this.getIntent().getStringArrayListExtra("urls");
        // Absent extras default to starting on page 0, showing the title bar and a background id
        // of 0.
        defaultIndex = this.getIntent().getIntExtra("index", 0);
        showTop = this.getIntent().getBooleanExtra("showtop", true);
        bgId = this.getIntent().getIntExtra("bgid", 0);
    }

    @Override
    public void onBackPressed() {
        finishWithTransition();
    }

    /**
     * 结束Activity
     */
    private void finishWithTransition() {
        // finishAfterTransition exists only from API 21, so older devices fall back to plain
        // finish.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @OnPageChange(R.id.vp_photos)
    void pageChange(int index) {
        if (showTop) {
            flImageTitle.setVisibility(View.VISIBLE);
            // The formatter is created on first use and then reused for later page changes.
            if (indexFormat == null) {
                indexFormat = new DecimalFormat("00");
            }
            // Example: index 2 of 12 URLs shows "03/12". With 120 URLs it shows "03/120", because
            // the "00" pattern only sets a minimum of two digits.
            tvIndex.setText(String.format("%s/%s", indexFormat.format(index + 1), indexFormat.format(mUrls.size())));
        } else {
            // INVISIBLE hides the bar but keeps its layout space.
            flImageTitle.setVisibility(View.INVISIBLE);
        }
    }
}
