/*
 * Screen that hosts the image-picking fragment and lets it intercept the back key. On first
 * creation it packs a fixed configuration and any preselected paths into the fragment's arguments
 * and adds it as the whole content view. Back presses go first to the registered callback and fall
 * through to the default only when it declines.
 */
package com.alnerio.apps.qualitydev.component.image.multiImageSelector.activity;

import android.os.Bundle;

import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.image.multiImageSelector.fragment.MultiImageSelectorFragment;

import java.util.ArrayList;

/**
 * 多图选择页面：承载 MultiImageSelectorFragment。传入 "default_list"（已选图片路径），
 * 选择结果以 "select_result" 返回。
 */
public class MultiImageSelectorActivity extends BaseActivity {

    /**
     * 已选图片路径的 key
     */
    public static final String EXTRA_DEFAULT_LIST = "default_list";

    /**
     * 最多可选九张
     */
    private static final int MAX_SELECT_COUNT = 9;

    /**
     * 返回键交给 Fragment 先处理
     */
    public interface OnBackPressedCallback {
        /**
         * @return true 表示已处理，页面不再执行默认返回
         */
        boolean onBackPressed();
    }

    /**
     * Null until the fragment registers; while null, back behaves normally.
     */
    private OnBackPressedCallback onBackPressedCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时 Fragment 由系统恢复
        if (savedInstanceState == null) {
            // Null when the caller passed no list; it is forwarded unchanged into the fragment
            // arguments.
            ArrayList<String> defaultList = getIntent().getStringArrayListExtra(EXTRA_DEFAULT_LIST);
            Bundle args = new Bundle();
            // Fixed setup for this screen: up to nine images, multi-select mode and no camera
            // entry.
            args.putInt(MultiImageSelectorFragment.EXTRA_MAX_SELECT_COUNT, MAX_SELECT_COUNT);
            args.putInt(MultiImageSelectorFragment.EXTRA_SELECT_COUNT_MODE, MultiImageSelectorFragment.MODE_MULTI);
            args.putBoolean(MultiImageSelectorFragment.EXTRA_SHOW_CAMERA, false);
            args.putStringArrayList(MultiImageSelectorFragment.EXTRA_DEFAULT_RESULT, defaultList);
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(args);
            // Added to android.R.id.content, so no layout of its own is set; skipping this when
            // state is restored prevents a second fragment on rotation.
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, fragment)
                    .commit();
        }
    }

    /**
     * Replaces any earlier callback; passing null restores default back handling.
     */
    public void setOnBackPressedCallback(OnBackPressedCallback callback) {
        this.onBackPressedCallback = callback;
    }

    @Override
    public void onBackPressed() {
        // The callback runs only if set, and returning true stops the page from closing.
        if (onBackPressedCallback != null && onBackPressedCallback.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
