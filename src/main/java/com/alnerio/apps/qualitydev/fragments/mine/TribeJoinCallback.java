/*
 * Stores the created-tribes and joined-tribes responses as fields on JoinTribeFragment, then
 * reports completion with true.
 */
package com.alnerio.apps.qualitydev.fragments.mine;

import com.alnerio.apps.qualitydev.http.entity.tribe.tribe12.Tribe12Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe13.Tribe13Response;

import rx.functions.Func2;

/**
 * 两个列表都到了：记下创建的和加入的部落（出错的一方为 null）
 */
class TribeJoinCallback implements Func2<Tribe12Response, Tribe13Response, Boolean> {

    private final JoinTribeFragment fragment;

    TribeJoinCallback(JoinTribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Tribe12Response created, Tribe13Response joined) {
        // Each response is checked on its own, so one failed response leaves only its own list
        // null and the other list intact.
        fragment.createdTribes = "0".equals(created.getResultCode()) ? created.getBody().getTribe_list() : null;
        fragment.joinedTribes = "0".equals(joined.getResultCode()) ? joined.getBody().getTribe_list() : null;
        return true;
    }
}
