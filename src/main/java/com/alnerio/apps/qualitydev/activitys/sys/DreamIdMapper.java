/*
 * Chains the dream-card save steps and UI callbacks for the card-drawing screen. DreamIdMapper is
 * a Func1 that returns an Observable, so it fits a flatMap step: once the card save returns code
 * "0", it posts the chosen keywords for the returned dream id. DreamIdSubscriber then releases the
 * activity's lock and either opens the main screen or shows the error message.
 * DreamGuideSubscriber feeds recommended dream texts into the guide view, and SkipClickListener
 * routes a debounced click to skip. Each class keeps the activity it was built with and reads or
 * writes that activity's fields directly.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.activitys.mine.GuideSuccessAction;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.user.user03.User03Request;
import com.alnerio.apps.qualitydev.quality.home.activity.MainActivity;
import com.alnerio.apps.qualitydev.quality.homepage.model.DrawDream;
import com.alnerio.apps.qualitydev.quality.homepage.model.HotDreamsList;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 梦想卡写好后给它加上选中的关键字
 */
public class DreamIdMapper implements Func1<BaseResponse<DrawDream>, Observable<BaseResponse>> {

    private final DrawDreamCardActivity activity;

    DreamIdMapper(DrawDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<BaseResponse> call(BaseResponse<DrawDream> response) {
        // keyid is read when the save response arrives, not when the mapper is built, so any
        // keywords changed before then are the ones sent.
        return addKeywords(response, activity.keyid);
    }

    /**
     * 梦想卡写好时给它加上关键字；没写好时原样交给下一步
     */
    public static Observable<BaseResponse> addKeywords(BaseResponse<DrawDream> response,
            List<User03Request.KeyWords> keyid) {
        // A failed save is wrapped unchanged in a one-item Observable, so the downstream
        // subscriber still receives it and shows its message. The keyword request is only sent
        // when there is a dream id to attach to.
        if (!"0".equals(response.getResultCode())) {
            return Observable.<BaseResponse>just(response);
        }
        return HttpRequest.setDreamKeywords(response.getBody().getDreamId(), keyid);
    }
}

/**
 * 保存完成后进入首页；失败时提示并可再提交
 */
class DreamIdSubscriber implements Action1<BaseResponse> {

    private final DrawDreamCardActivity activity;

    DreamIdSubscriber(DrawDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse response) {
        // The unlock runs before the result check, so the lock is released on both outcomes and a
        // failed save leaves the screen able to submit again.
        activity.lock.unlock();
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        // Finishing after starting the main screen removes the card screen, so going back does not
        // return to it.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}

/**
 * 推荐的梦想轮流显示在引导文字上
 */
class DreamGuideSubscriber implements Action1<BaseResponse<HotDreamsList>> {

    private final DrawDreamCardActivity activity;

    DreamGuideSubscriber(DrawDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse<HotDreamsList> response) {
        // A failed response, or one with no body, leaves the guide text as it was.
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            activity.ftvDreamGuide.setData(GuideSuccessAction.contents(response.getBody()));
        }
    }
}

class SkipClickListener extends DebouncingOnClickListener {

    private final DrawDreamCardActivity target;

    SkipClickListener(DrawDreamCardActivity$$ViewBinder<?> binder, DrawDreamCardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        // The listener is debounced, so repeated taps before it re-enables call skip only once.
        target.skip(v);
    }
}
