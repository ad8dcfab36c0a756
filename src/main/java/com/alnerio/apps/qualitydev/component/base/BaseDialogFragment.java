package com.alnerio.apps.qualitydev.component.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnerio.apps.qualitydev.R;

/**
 * Base dialog fragment with a transparent window background whose content is
 * inflated from {@link #getLayoutId()}.
 */
abstract public class BaseDialogFragment extends DialogFragment implements Dismissible  {

    private String tag = getClass().getSimpleName();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window background is made transparent so only the inflated layout draws; getDialog()
        // is non-null only while the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);//透明背景
        rootView =  inflater.inflate(getLayoutId(), container, false);
        // rootView is assigned first so subclasses can call findViewById from inside initView.
        initView();
        return rootView;
    }

    /**
     * Finds a view by its id.
     *
     * @param id The id of the view.
     * @return The view object with the given id, or {@code null} if not found.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        // Works only after onCreateView has run; before that rootView is null.
        return rootView.findViewById(id);
    }

    /**
     * Returns the layout resource of the Dialog.
     */
    abstract public
    @LayoutRes
    int getLayoutId();

    /**
     * Initializes the Dialog view.
     */
    public abstract void initView();

    /**
     * 是否可用返回键、点击外部关闭
     */
    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void showInManager(FragmentManager fm){
        // The simple class name serves as the tag, so every instance of one subclass shares the
        // same tag.
        show(fm,getClass().getSimpleName());
    }

    /**
     * Dismisses the Dialog.
     */
    @Override
    public void dismiss() {
       super.dismiss();
    }
}
