/*
 * Inserts found tribes at the head of SearchAllFragment's list, in response order, ahead of any
 * activities already added.
 */
package com.alnerio.apps.qualitydev.fragments.search;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Response;

import java.util.List;

import rx.functions.Action1;

/**
 * 找到的部落放在列表最前面
 */
class TribeListSubscriber implements Action1<Tribe03Response> {
    private final SearchAllFragment fragment;

    TribeListSubscriber(SearchAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Tribe03Response response) {
        List<Tribe03Response.Tribe> tribes = response.getBody() == null ? null : response.getBody().getTribe_list();
        if (tribes == null) {
            // A missing body or tribe list returns before notifying, leaving the adapter
            // untouched.
            return;
        }
        int position = 0;
        for (Tribe03Response.Tribe tribe : tribes) {
            // Inserting at positions 0, 1, 2 and so on keeps response order, so three tribes
            // become the first three rows.
            fragment.items.add(position++, new ActivityListModel.TribeItem(tribe));
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
