/*
 * Builds its content from inside the Dialog constructor by calling getRootLayoutId, bindView and
 * afterBindView in that order. Because these run from the super constructor, a subclass's field
 * initializers have not run yet, and any field with an initializer is reset after bindView stores
 * a value in it.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框基类：构造时设置 getRootLayoutId 的布局，再依次调用 bindView、afterBindView，
 * 所以子类的 view 在 show 之前就可使用。
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        init();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        // The layout must be set first, because bindView looks its views up in it.
        setContentView(getRootLayoutId());
        bindView();
        afterBindView();
    }

    /**
     * 对话框布局
     */
    public abstract int getRootLayoutId();

    /**
     * 查找并设置布局中的 view
     */
    public abstract void bindView();

    /**
     * bindView 之后的初始化
     */
    public abstract void afterBindView();
}
