/*
 * Feeds MineArchieveActivity's two lists. The special-achievement response refills the gallery
 * list in place, while the growth-record list pages through ListPageAction. In that paging, the
 * filter lets a page through, the request asks for records from the activity's subjectCount
 * offset, and the page action appends items and stores the new offset and hasNext for the next
 * round. Certificate clicks go to the activity's click method.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.adapter.common.ActivityListModel;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.activity.activity23.Activity23Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity24.Activity24Response;
import com.alnerio.apps.qualitydev.utils.ui.ListPageAction;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 特别成就放进画廊，计数显示第一项
 */
class SpecialAchieveCallback implements Action1<Activity24Response> {

    private final MineArchieveActivity activity;

    SpecialAchieveCallback(MineArchieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Activity24Response response) {
        if (!"0".equals(response.getResultCode())) {
            ToastUtils.show(activity, response.getResultMessage());
            return;
        }
        // The same list object is cleared and refilled before the adapter is notified, so the list
        // the adapter holds stays in use; a failed response leaves the old items.
        activity.specialArchieves_list.clear();
        activity.specialArchieves_list.addAll(response.getBody().getAchieve_list());
        activity.adapter.notifyDataSetChanged();
        // The counter reads selected position + 1 over size, e.g. selectNum 2 with 5 items shows
        // 3/5; an empty list shows 0/0.
        activity.tvMineArchieveCount.setText((activity.specialArchieves_list.isEmpty() ? 0 : activity.selectNum + 1)
                + "/" + activity.specialArchieves_list.size());
    }
}

/**
 * 成长记录：第一页总是加载，后面的页在还有下一页时加载
 */
class ArchievePageFilter implements Func1<Integer, Boolean> {

    private final MineArchieveActivity activity;

    ArchievePageFilter(MineArchieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Integer page) {
        // Page 0 passes even when hasNext is false, so loading from the start still works after
        // the last page was reached.
        return page == 0 || activity.hasNext;
    }
}

class ArchievePageRequest implements Func1<Integer, Observable<Activity23Response>> {

    private final MineArchieveActivity activity;

    ArchievePageRequest(MineArchieveActivity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<Activity23Response> call(Integer page) {
        if (page == 0) {
            // Zeroing the offset on page 0 makes a reload start at the first record instead of
            // after the ones already shown.
            activity.subjectCount = 0;
        }
        return HttpRequest.getArchieveList(String.valueOf(activity.subjectCount));
    }
}

/**
 * 一页成长记录加入列表；出错时提示
 */
class ArchievePageAction extends ListPageAction<Activity23Response, Activity23Response.Activity> {

    private final MineArchieveActivity activity;

    ArchievePageAction(MineArchieveActivity activity) {
        super(activity.swipe, activity.scroll, activity.mTemplates, "暂无成长记录");
        this.activity = activity;
    }

    @Override
    protected List<Activity23Response.Activity> items(Activity23Response response) {
        return response.getBody().getActivity_list();
    }

    @Override
    protected void add(List<ActivityListModel.ListItem> templates, Activity23Response.Activity achieve) {
        templates.add(new ActivityListModel.AchieveItem(achieve));
    }

    @Override
    protected int count() {
        // count and setPage are how ListPageAction reads and updates the offset and hasNext that
        // the filter and request above use.
        return activity.subjectCount;
    }

    @Override
    protected void setPage(int count, boolean hasNext) {
        activity.subjectCount = count;
        activity.hasNext = hasNext;
    }
}

class CertificateClickListener extends DebouncingOnClickListener {

    private final MineArchieveActivity target;

    CertificateClickListener(MineArchieveActivity$$ViewBinder<?> binder, MineArchieveActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.click(v);
    }
}
