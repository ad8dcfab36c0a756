/*
 * Callbacks for writing a new dream card. Hot dreams fill the rotating guide text. When the card
 * is saved, DreamKeywordsMapper chains a request that adds the chosen keywords.
 * DreamCardSavedAction then releases the activity's lock and closes the screen on success.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import com.alnerio.apps.qualitydev.activitys.sys.DreamIdMapper;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.quality.homepage.model.DrawDream;
import com.alnerio.apps.qualitydev.quality.homepage.model.HotDream;
import com.alnerio.apps.qualitydev.quality.homepage.model.HotDreamsList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 推荐的梦想轮流显示在引导文字上
 */
public class GuideSuccessAction implements Action1<BaseResponse<HotDreamsList>> {

    private final NewDreamCardActivity activity;

    GuideSuccessAction(NewDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse<HotDreamsList> response) {
        // A non-zero code or missing body leaves the guide text as it was.
        if ("0".equals(response.getResultCode()) && response.getBody() != null) {
            activity.ftvDreamGuide.setData(contents(response.getBody()));
        }
    }

    /**
     * Static so the same mapping can serve other callers; it keeps the server's order, and an
     * empty list gives an empty list.
     */
    public static List<String> contents(HotDreamsList dreams) {
        List<String> contents = new ArrayList<>();
        for (HotDream dream : dreams.getList()) {
            contents.add(dream.getContent());
        }
        return contents;
    }
}

/**
 * 梦想卡写好后给它加上选中的关键字
 */
class DreamKeywordsMapper implements Func1<BaseResponse<DrawDream>, Observable<BaseResponse>> {

    private final NewDreamCardActivity activity;

    DreamKeywordsMapper(NewDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<BaseResponse> call(BaseResponse<DrawDream> response) {
        // keyid is read when the save reply arrives, not when the chain was built.
        return DreamIdMapper.addKeywords(response, activity.keyid);
    }
}

/**
 * 保存完成：成功后关闭，失败时提示并可再提交
 */
class DreamCardSavedAction implements Action1<BaseResponse> {

    private final NewDreamCardActivity activity;

    DreamCardSavedAction(NewDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(BaseResponse response) {
        // Unlocked before the code check, so both a failure and a success release the lock and a
        // failed save can be submitted again.
        activity.lock.unlock();
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        ToastUtils.show(activity, "梦想卡已保存");
        activity.finish();
    }
}
