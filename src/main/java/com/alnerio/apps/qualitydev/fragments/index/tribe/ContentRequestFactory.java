/*
 * Builds the request for one page of the tribe list.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import rx.Observable;
import rx.functions.Func1;

/**
 * 请求部落列表的一页：搜索的关键字、分类和热门标记取自页面
 */
class ContentRequestFactory implements Func1<Integer, Observable<Tribe03Response>> {

    private final TribeContentFragment fragment;

    ContentRequestFactory(TribeContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<Tribe03Response> call(Integer start) {
        // The user's id and school are read from UserInfo on every call. The keyword, categories
        // and hot flag are read from the fragment at call time.
        return HttpRequest.getTribeList(String.valueOf(start), UserInfo.getId(), UserInfo.getUser().getSchoolId(),
                fragment.searchKeyword, fragment.categories, fragment.hotFlag);
    }
}
