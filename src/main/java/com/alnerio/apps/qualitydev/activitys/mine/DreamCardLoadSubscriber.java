/*
 * Callbacks for two dream-card screens. For MineDreamCardActivity, DreamCardResponseAction refills
 * dreams and DreamCardLoadSubscriber shows the first card from that list. It reads the list rather
 * than the response, so the refill must run first on the same reply. The click listeners all
 * forward to click(View). For MoreDreamCardActivity, a filter, request and list action page
 * through cards, with subjectCount serving as both item count and request offset.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.app.Activity;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.callback.BackClickListener;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.LoadingDialogs;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.user.user06.User06Response;
import com.alnerio.apps.qualitydev.utils.ui.ListPageAction;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 梦想卡列表返回时记下列表
 */
class DreamCardResponseAction implements Action1<User06Response> {

    private final MineDreamCardActivity activity;

    DreamCardResponseAction(MineDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(User06Response response) {
        // Cleared even on failure, so a non-zero code leaves the list empty rather than stale.
        activity.dreams.clear();
        if ("0".equals(response.getResultCode())) {
            activity.dreams.addAll(response.getBody().getDream_list());
        }
    }
}

/**
 * 显示最新的一张梦想卡：内容、时间和关键字
 */
class DreamCardLoadSubscriber implements Action1<User06Response> {

    private final MineDreamCardActivity activity;

    DreamCardLoadSubscriber(MineDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(User06Response response) {
        // Closed before the checks, so the dialog never stays open on failure or an empty list.
        LoadingDialogs.dismiss();
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        // With no cards, the views keep what they showed before.
        if (activity.dreams.isEmpty()) {
            return;
        }
        // Shows the first entry in the server's order.
        User06Response.Dream dream = activity.dreams.get(0);
        activity.tvDreamCardContent.setText(dream.getContent());
        activity.tvDreamCardTime.setText(dream.getCreatedate());
        // Old labels go first, so repeated loads don't stack keyword views.
        activity.flvDreamCardLabel.removeAllViews();
        // A null keyword list just leaves the label area empty.
        if (dream.getKeyword_list() != null) {
            for (String label : dream.getKeyword_list()) {
                activity.inflate(label);
            }
        }
    }
}

/**
 * 梦想卡页的按钮交给 click
 */
class DreamToolbarRightClickListener extends DebouncingOnClickListener {

    /**
     * ButterKnife's debounce ignores taps that come right after another, so one press reaches
     * click once.
     */
    private final MineDreamCardActivity target;

    DreamToolbarRightClickListener(MineDreamCardActivity$$ViewBinder<?> binder, MineDreamCardActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.click(v);
    }
}

/**
 * Same behaviour as its parent; click tells the buttons apart by the view passed in.
 */
class DreamMoreClickListener extends DreamToolbarRightClickListener {
    DreamMoreClickListener(MineDreamCardActivity$$ViewBinder<?> binder, MineDreamCardActivity target) {
        super(binder, target);
    }
}

class DreamTransmitClickListener extends DreamToolbarRightClickListener {
    DreamTransmitClickListener(MineDreamCardActivity$$ViewBinder<?> binder, MineDreamCardActivity target) {
        super(binder, target);
    }
}

class DreamEvaluateClickListener extends DreamToolbarRightClickListener {
    DreamEvaluateClickListener(MineDreamCardActivity$$ViewBinder<?> binder, MineDreamCardActivity target) {
        super(binder, target);
    }
}

class DreamPraiseClickListener extends DreamToolbarRightClickListener {
    DreamPraiseClickListener(MineDreamCardActivity$$ViewBinder<?> binder, MineDreamCardActivity target) {
        super(binder, target);
    }
}

/**
 * 更多梦想卡：第一页总是加载，后面的页在还有下一页时加载
 */
class DreamPageFilter implements Func1<Integer, Boolean> {

    private final MoreDreamCardActivity activity;

    DreamPageFilter(MoreDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Integer page) {
        // Page 0 always passes; later pages pass only while the last response reported more.
        return page == 0 || activity.hasNext;
    }
}

/**
 * Builds the card request from the number already loaded, not from the page index.
 */
class DreamPageRequest implements Func1<Integer, Observable<User06Response>> {

    private final MoreDreamCardActivity activity;

    DreamPageRequest(MoreDreamCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<User06Response> call(Integer page) {
        // A refresh starts the offset at zero.
        if (page == 0) {
            activity.subjectCount = 0;
        }
        // Offset comes from subjectCount: with 20 cards loaded the request asks from "20", with
        // the shared page limit as size.
        return HttpRequest.getDreamCardList(String.valueOf(activity.subjectCount), VersionValues.pageLimitText);
    }
}

/**
 * 一页梦想卡加入列表；出错时提示
 */
class DreamPageAction extends ListPageAction<User06Response, User06Response.Dream> {

    /**
     * Fits ListPageAction to the card list: each Dream becomes a DreamItem, and the activity's
     * subjectCount and hasNext hold the paging state.
     */
    private final MoreDreamCardActivity activity;

    DreamPageAction(MoreDreamCardActivity activity) {
        super(activity.swipe, activity.scroll, activity.mTemplates, "暂无梦想卡");
        this.activity = activity;
    }

    @Override
    protected List<User06Response.Dream> items(User06Response response) {
        return response.getBody().getDream_list();
    }

    @Override
    protected void add(List<ActivityListModel.ListItem> templates, User06Response.Dream dream) {
        templates.add(new ActivityListModel.DreamItem(dream));
    }

    @Override
    protected int count() {
        return activity.subjectCount;
    }

    @Override
    protected void setPage(int count, boolean hasNext) {
        // The new count becomes the offset of the next DreamPageRequest.
        activity.subjectCount = count;
        activity.hasNext = hasNext;
    }
}

class MoreDreamBackClickListener extends BackClickListener {
    MoreDreamBackClickListener(Activity activity) {
        super(activity);
    }
}
