/*
 * Closes the shared loading dialog when a sign-in operation ends.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import rx.functions.Action0;

/**
 * 请求结束（成功或失败）时关掉“操作中”的对话框
 */
class HideLoadingAction implements Action0 {

    private final SignInListFragment fragment;

    HideLoadingAction(SignInListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call() {
        // The dialog is closed only while the fragment is attached.
        if (fragment.getActivity() != null) {
            LoadingDialogs.dismiss();
        }
    }
}
