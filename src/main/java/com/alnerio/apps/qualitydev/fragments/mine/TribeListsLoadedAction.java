/*
 * Runs once the tribe lists are stored: it hides the loading dialog, then has JoinTribeFragment
 * rebuild its lists. The boolean it receives is not read.
 */
package com.alnerio.apps.qualitydev.fragments.mine;

import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;

import rx.functions.Action1;

/**
 * 列表到了：关掉加载框并重建列表
 */
class TribeListsLoadedAction implements Action1<Boolean> {

    private final JoinTribeFragment fragment;

    TribeListsLoadedAction(JoinTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Boolean loaded) {
        LoadingDialogs.dismiss();
        fragment.refreshLists();
    }
}
