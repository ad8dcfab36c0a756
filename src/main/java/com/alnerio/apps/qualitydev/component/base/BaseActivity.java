/*
 * Base for every screen. setContentView wraps the page layout in a shared frame and picks one head
 * bar, and every head-bar and empty-view helper depends on that having happened first. A title set
 * earlier is buffered and applied once the layout is in place. The activity joins ActivityStack on
 * create and leaves it on destroy. It fans out result, pause, resume and destroy events to
 * registered callbacks, and runs a shake detector while resumed.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.callback.ShakeDetector;
import com.alnerio.apps.qualitydev.component.widget.HeadBar;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有Activity父类
 * <p>
 * setContentView 把页面布局放进基础布局(activity_base)：顶部 head bar(R.id.head_bar_include)，下面是内容区和空页面提示。
 * 页面布局自己带 head_bar_include 时用页面自己的 head bar，基础布局的不再显示。
 * 基础布局的 head bar 在设置标题后才显示。
 */
public class BaseActivity extends AppCompatActivity implements LoadingDisplay {

    /**
     * Null until setContentView runs; until then every head-bar helper does nothing or returns
     * null.
     */
    private HeadBar headBar;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyHint;
    /**
     * Created on the first resume where needShake is true, then reused across later resumes.
     */
    private ShakeDetector shakeDetector;
    /**
     * setContentView 之前设置的标题
     */
    private CharSequence pendingTitle;
    /**
     * head bar 来自基础布局（不是页面布局自带的）
     */
    private boolean usesBaseHeadBar;

    /**
     * Listeners accept duplicates, so adding the same callback twice calls it twice. onDestroy
     * empties all four lists.
     */
    private final List<ActivityResultCallback> activityResultCallbacks = new ArrayList<>();
    private final List<ActivityDestroyCallback> activityDestroyCallbacks = new ArrayList<>();
    private final List<PauseCallback> pauseCallbacks = new ArrayList<>();
    private final List<ResumeCallback> resumeCallbacks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ActivityStack.remove in onDestroy.
        ActivityStack.push(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent because the whole tree becomes the window content via
        // super.setContentView.
        View root = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        FrameLayout content = (FrameLayout) root.findViewById(R.id.base_content);
        // 以内容区为 parent 填充，保留页面布局根 view 的 layout 参数
        View view = LayoutInflater.from(this).inflate(layoutResID, content, false);
        // Inflating against content gives the page root FrameLayout params built from its own
        // layout attributes, and these are kept.
        installContent(root, content, view, view.getLayoutParams());
    }

    @Override
    public void setContentView(View view) {
        View root = LayoutInflater.from(this).inflate(R.layout.activity_base, null, false);
        FrameLayout content = (FrameLayout) root.findViewById(R.id.base_content);
        // A view passed in directly always fills the content area; any layout params it carried
        // are replaced.
        installContent(root, content, view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void installContent(View root, FrameLayout content, View view, ViewGroup.LayoutParams params) {
        // Inserted at index 0, so any children the content frame already holds are drawn above the
        // page.
        content.addView(view, 0, params);
        HeadBar baseHeadBar = (HeadBar) root.findViewById(R.id.head_bar_include);
        View ownHeadBar = view.findViewById(R.id.head_bar_include);
        // The instanceof test also treats a missing id as "no own head bar", so the base one is
        // used.
        if (ownHeadBar instanceof HeadBar) {
            // 页面布局自带 head bar
            ((ViewGroup) baseHeadBar.getParent()).removeView(baseHeadBar);
            headBar = (HeadBar) ownHeadBar;
            usesBaseHeadBar = false;
        } else {
            headBar = baseHeadBar;
            usesBaseHeadBar = true;
        }
        emptyView = root.findViewById(R.id.base_empty);
        emptyImage = (ImageView) root.findViewById(R.id.base_empty_image);
        emptyHint = (TextView) root.findViewById(R.id.base_empty_hint);
        // Installed only after every field is set, so code reacting to the new content finds the
        // views ready.
        super.setContentView(root);
        initHeadBar();
        // Replays a title set before setContentView. headBar is now non-null, so this call reaches
        // the bar, and with a base bar it also makes the bar visible.
        if (pendingTitle != null) {
            setTitle(pendingTitle);
            pendingTitle = null;
        }
    }

    /**
     * Makes the head bar's back view act like the system back key; if the bar has no back view,
     * nothing is wired.
     */
    private void initHeadBar() {
        View back = headBar.getBackView();
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public BaseActivity getActivity() {
        return this;
    }

    public HeadBar getHeadBar() {
        return headBar;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title is stored on the activity immediately, even when the head bar is not ready
        // yet.
        super.setTitle(title);
        if (headBar != null) {
            headBar.setTitle(title);
            // Only the base head bar is revealed here; a page's own head bar keeps whatever
            // visibility its layout gives it.
            if (usesBaseHeadBar) {
                headBar.setVisibility(View.VISIBLE);
            }
        } else {
            pendingTitle = title;
        }
    }

    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setTitleTextColor(int colorRes) {
        if (headBar != null) {
            headBar.setTitleTextColor(ContextCompat.getColor(this, colorRes));
        }
    }

    public View getBackView() {
        return headBar != null ? headBar.getBackView() : null;
    }

    public ViewGroup getRightView() {
        // The right-side view is cast to ViewGroup, so a head bar whose right view is another type
        // fails here.
        return headBar != null ? (ViewGroup) headBar.getRightView() : null;
    }

    public void setVisibleRight(int visibility) {
        View right = getRightView();
        if (right != null) {
            right.setVisibility(visibility);
        }
    }

    public TextView addText(String text, View.OnClickListener onClickListener) {
        return headBar == null ? null : headBar.addText(text, onClickListener);
    }

    public TextView addText(int resId, View.OnClickListener onClickListener) {
        return headBar == null ? null : headBar.addText(resId, onClickListener);
    }

    /**
     * @param backgroundRes 文字按钮的背景资源id
     */
    public TextView addText(String text, int backgroundRes, View.OnClickListener onClickListener) {
        // Before setContentView this returns null and no background is applied.
        TextView textView = addText(text, onClickListener);
        if (textView != null) {
            textView.setBackgroundResource(backgroundRes);
        }
        return textView;
    }

    public TextView addText(int resId, int backgroundRes, View.OnClickListener onClickListener) {
        return addText(getString(resId), backgroundRes, onClickListener);
    }

    public ImageView addImage(int resId, View.OnClickListener onClickListener) {
        return headBar == null ? null : headBar.addImage(resId, onClickListener);
    }

    public void setDividerVisible(int visibility) {
        if (headBar != null) {
            headBar.setDividerVisible(visibility);
        }
    }

    public void setToolBarVisible(int visibility) {
        if (headBar != null) {
            headBar.setVisibility(visibility);
        }
    }

    /**
     * @param colorRes 颜色资源id
     */
    public void setToolBarColor(int colorRes) {
        setBarColor(ContextCompat.getColor(this, colorRes));
    }

    /**
     * @param color 颜色值
     */
    public void setBarColor(int color) {
        if (headBar != null) {
            headBar.setBackgroundColor(color);
        }
    }

    /**
     * 状态栏透明，head bar 向下让出状态栏的高度
     */
    public void setStatusBarHeight() {
        // Below KitKat nothing changes. Call it after setContentView: earlier, the flag is still
        // set but no margin is added, so the head bar sits under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (headBar != null) {
                headBar.setStatusHeightMargin();
            }
        }
    }

    public int getStatusHeight() {
        // Looks up the platform's status bar height dimension by name and returns 0 when the
        // resource is absent.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public int getDimen(int dimenRes) {
        return getResources().getDimensionPixelSize(dimenRes);
    }

    public float getDensity() {
        return getResources().getDisplayMetrics().density;
    }

    /**
     * Does nothing before setContentView because the empty view is still null.
     */
    public void setEmptyVisible(boolean visible) {
        if (emptyView != null) {
            emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setEmptyHint(String hint) {
        if (emptyHint != null) {
            emptyHint.setText(hint);
        }
    }

    public void setEmptyImage(int resId) {
        if (emptyImage != null) {
            emptyImage.setImageResource(resId);
        }
    }

    /**
     * 重新加载页面数据，由需要的页面覆盖
     */
    public void reLoadData() {
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skipped when the service or the view is missing; flag 0 requests a plain hide.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否摇一摇打开调试页面
     */
    protected boolean needShake() {
        return true;
    }

    @Override
    public void showLoading() {
        // Shows the loading dialog with an empty message.
        LoadingDialogs.show(this, "");
    }

    @Override
    public void showLoading(String msg) {
        LoadingDialogs.show(this, msg);
    }

    @Override
    public void dismissLoading() {
        LoadingDialogs.dismiss();
    }

    /**
     * Result callbacks are the only kind with a remove method; the other kinds stay registered
     * until onDestroy.
     */
    public void addActivityResultCallback(ActivityResultCallback callback) {
        activityResultCallbacks.add(callback);
    }

    public void removeActivityResultCallback(ActivityResultCallback callback) {
        activityResultCallbacks.remove(callback);
    }

    public void addActivityDestroyCallback(ActivityDestroyCallback callback) {
        activityDestroyCallbacks.add(callback);
    }

    public void addActivityPauseCallback(PauseCallback callback) {
        pauseCallbacks.add(callback);
    }

    public void addActivityResumeCallback(ResumeCallback callback) {
        resumeCallbacks.add(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 回调中可能移除自己，遍历副本
        for (ActivityResultCallback callback : new ArrayList<>(activityResultCallbacks)) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needShake is checked on each resume, but onPause stops any existing detector regardless
        // of its current value.
        if (needShake()) {
            if (shakeDetector == null) {
                shakeDetector = new ShakeDetector(this);
            }
            shakeDetector.start();
        }
        // Iterates a copy so a callback can register or unregister without breaking the loop.
        for (ResumeCallback callback : new ArrayList<>(resumeCallbacks)) {
            callback.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        for (PauseCallback callback : new ArrayList<>(pauseCallbacks)) {
            callback.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroy callbacks run before the lists are cleared and before super.onDestroy, so they
        // still see a live activity.
        for (ActivityDestroyCallback callback : new ArrayList<>(activityDestroyCallbacks)) {
            callback.onActivityDestroy();
        }
        // Clearing the lists releases every callback reference held by this activity.
        activityDestroyCallbacks.clear();
        activityResultCallbacks.clear();
        pauseCallbacks.clear();
        resumeCallbacks.clear();
        ActivityStack.remove(this);
        super.onDestroy();
    }

    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public interface ActivityDestroyCallback {
        void onActivityDestroy();
    }

    public interface PauseCallback {
        void onPause();
    }

    public interface ResumeCallback {
        void onResume();
    }
}
