/*
 * Base fragment that keeps a reference to its host BaseActivity, reports page start and end to
 * Umeng analytics on resume and pause, and shows loading indicators through LoadingDialogs using
 * that activity. Subclasses call initBaseView with their root view to bind an optional HeadBar.
 * After that, the title and button helpers forward to the head bar, and they do nothing or return
 * null when the layout has none. setData and getData hold a Bundle supplied by the caller.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.HeadBar;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有Fragment父类
 *
 */

public class BaseFragment extends Fragment implements LoadingDisplay {

    /**
     * Set on first attach and never cleared. The cast in onAttach requires the host to be a
     * BaseActivity, or a ClassCastException is thrown.
     */
    private BaseActivity parentActivity;
    private HeadBar headBar;
    private Bundle bundle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the framework calls both onAttach overloads, this null check keeps the first
        // assignment.
        if (this.parentActivity == null) {
            this.parentActivity = (BaseActivity) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (this.parentActivity == null) {
            this.parentActivity = (BaseActivity) activity;
        }
    }

    /**
     * 获取父activity
     */
    public BaseActivity getBaseActivity() {
        // If attach has not set the field, this falls back to getActivity and caches the result,
        // but only when getContext is non-null; otherwise it returns null.
        return parentActivity != null ? parentActivity : ((getContext() != null) && parentActivity == null) ? parentActivity = (BaseActivity) getActivity() : parentActivity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same fixed page name, so this call pairs with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart("MainScreen"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void startActivity(Intent intent) {
        getBaseActivity().startActivity(intent);
    }

    @Override
    public void showLoading() {
        // Checks the field directly rather than calling getBaseActivity, so no dialog is shown
        // before attach.
        if (parentActivity != null) {
            LoadingDialogs.show(parentActivity, "");
        }
    }


    @Override
    public void showLoading(String msg) {
        if (parentActivity != null) {
            LoadingDialogs.show(parentActivity, msg);
        }
    }


    @Override
    public void dismissLoading() {
        if (parentActivity != null) {
            LoadingDialogs.dismiss();
        }
    }

    /**
     * 初始化headBar
     */
    protected void initBaseView(View root) {
        headBar = root.findViewById(R.id.head_bar_include);
        if (headBar != null) {
            // The back button is hidden by default with INVISIBLE, so it still keeps its space in
            // the layout.
            headBar.setBackVisible(View.INVISIBLE);
        }
    }

    public void setTitle(int title) {
        if (headBar != null) {
            headBar.setTitle(title);
        }
    }

    public void setTitle(CharSequence title) {
        if (headBar != null) {
            headBar.setTitle(title);
        }
    }

    public void setTitleTextColor(int color) {
        if (headBar != null) {
            headBar.setTitleTextColor(color);
        }
    }

    public TextView getTitleView() {
        return headBar != null ? headBar.getTitleView() : null;
    }

    public ImageButton getImageButton() {
        return headBar != null ? (ImageButton) headBar.getBackView() : null;
    }

    public void setStatusHeightMargin() {
        if (headBar != null) {
            headBar.setStatusHeightMargin();
        }
    }

    protected ImageButton addImage(int resId, View.OnClickListener onClickListener) {
        return headBar == null ? null : headBar.addImage(resId, onClickListener);
    }

    protected TextView addText(int resId, View.OnClickListener onClickListener) {
        return headBar == null ? null : headBar.addText(resId, onClickListener);
    }

    protected TextView addText(String text, View.OnClickListener onClickListener) {
        return headBar == null ? null : headBar.addText(text, onClickListener);
    }

    /**
     * 获取关闭按钮
     */
    protected View getClose() {
        return headBar == null ? null : headBar.getBackView();
    }

    /**
     * 用于传递数据
     */
    public void setData(Bundle bundle){
        // Holds the caller's Bundle in a plain field, so unlike arguments it is gone when the
        // fragment is recreated.
        this.bundle = bundle;
    }
    public Bundle getData(){
        return bundle;
    }
}
