/*
 * A full-screen image viewer. It takes a list of URLs and a start index from the intent, and shows
 * one ImageDetailFragment per URL in a ViewPager with a "current of total" indicator. mImageUrl
 * follows the selected page. The save button downloads that image with Glide on an io thread and
 * copies it into the public Pictures folder, under the app's directory. The current page is saved
 * on state loss and restored over the intent index.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.trivia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.common.download.FileUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 功能：照片查看<p>
 */
public class LookPictureActivity extends BaseActivity {
    /**
     * Bundle key for the pager position kept across recreation.
     */
    private final static String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    /**
     * The URL extra must be a Serializable List of String.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    private ViewPager mPager;
    /**
     * The URL of the page on screen, and the one the save button downloads.
     */
    private String mImageUrl;
    private int pagerPosition;
    private TextView tvIndex;
    private List<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_picture);
        tvIndex = (TextView) findViewById(R.id.tv_index);
        mPager = (ViewPager) findViewById(R.id.vp_photos);

        Intent intent = getIntent();
        if (intent != null) {
            urls = (List<String>) intent.getSerializableExtra(EXTRA_IMAGE_URLS);
            // The start index defaults to 0 when the extra is absent.
            pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        }

        final ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        // The indicator starts at 1 over the adapter's count, which is 0 when no URLs were given.
        // The page listener rewrites it when another page is selected.
        final String text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        tvIndex.setText(text);

        if (urls != null && urls.size() > 0) {
            // With index 2 and three URLs, the third URL is the one a save right away would fetch.
            mImageUrl = urls.get(pagerPosition);
        }

        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.tv_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // download the current image in the background and copy it into the public pictures folder
                Observable.just(mImageUrl).observeOn(Schedulers.io()).map(new Func1<String, File>() {
                    @Override
                    public File call(String url) {
                        File destFile = null;
                        try {
                            // get() blocks until the file is downloaded, which is why this map
                            // runs on Schedulers.io().
                            File srcFile = Glide.with(getActivity()).load(url).downloadOnly(-1, -1).get();
                            String destFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() +
                                    File.separator + DeviceUtils.getAppDirName();
                            FileUtils.createDir(destFolderPath);
                            // Named by the current time in milliseconds. If createNewFile returns
                            // false, the result is null and the error toast is shown.
                            destFile = new File(destFolderPath, System.currentTimeMillis() + ".jpg");
                            if (destFile.createNewFile()) {
                                FileUtils.copyFile(srcFile, destFile);
                            } else {
                                destFile = null;
                            }
                        } catch (Exception e) {
                            // Any exception turns into a null file, so the subscriber shows the
                            // error toast rather than the error handler.
                            destFile = null;
                            e.printStackTrace();
                        }
                        return destFile;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        if (file != null) {
                            ToastUtils.show("图片已下载,地址:" + file.getAbsolutePath());
                        } else {
                            ToastUtils.show("图片下载出错");
                        }
                    }
                }, new Action1<Throwable>() {
                    // Handles errors raised outside the try block, such as scheduling failures.
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtils.show("图片下载出错");
                    }
                });
            }
        });

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                String text = getString(R.string.viewpager_indicator, index + 1, mPager.getAdapter().getCount());
                tvIndex.setText(text);
                // Keeps mImageUrl in step with the page, so the save button fetches what is on
                // screen.
                mImageUrl = urls.get(index);
            }
        });
        // After recreation, the saved page wins over the intent's start index.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the page on screen so onCreate can return to it.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    /**
     * A state pager adapter, which may destroy fragments for pages far from view and rebuild them
     * from their saved state.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, List<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list gives an empty pager rather than a crash.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            // Each call builds a new fragment that carries only its URL.
            return ImageDetailFragment.newInstance(url);
        }
    }
}
