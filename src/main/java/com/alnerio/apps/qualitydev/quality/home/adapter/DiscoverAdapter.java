package com.alnerio.apps.qualitydev.quality.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.action.support.ActionCallback;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.PublicBadge;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.manager.TodoListManager;
import com.alnerio.apps.qualitydev.quality.discover.model.Found;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses handle router results that are not Intents in onSuccess; onCancel and onFail do
 * nothing unless overridden.
 */
public abstract class DiscoverAdapter extends BaseListAdapter<Found> implements ActionCallback<Object> {

    protected DiscoverAdapter(Context ctx) {
        super(ctx, R.layout.discover_list_item);
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int pos) {
        ImageView icon = (ImageView)holder.findView(R.id.iv_discover_icon);
        TextView title = (TextView)holder.findView(R.id.tv_discover_title);
        final TextView unReadCountValue = (TextView)holder.findView(R.id.tv_discover_unread_count);
        final View divider = holder.findView(R.id.divider);

        final Found found = getItem(pos);
        divider.setVisibility(found.isHasSeparate() ? View.VISIBLE : View.GONE);
        ImageLoader.display(icon, found.getIcon());
        title.setText(found.getTitle());

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleAction(found.getAction(), unReadCountValue, found.getBadgeQueryID());
            }
        });
        // Rows without needBadge leave the count view's visibility untouched.
        if (found.isNeedBadge()) {
            noticeBadgeChange(unReadCountValue, found.getBadgeQueryID());
        }
    }

    private void handleAction(String action, final TextView unReadCountValue, final String dictCode) {
        UrlRouter.create(getContext()).openUrlWithCallback(action, new ActionCallback() {

            @Override
            public void onSuccess(Object data) {
                // An Intent result refetches this row's badge instead of reaching the subclass.
                if (data instanceof Intent) {
                    noticeBadgeChange(unReadCountValue, dictCode);
                } else {
                    DiscoverAdapter.this.onSuccess(data);
                }
            }

            @Override
            public void onCancel() {
                DiscoverAdapter.this.onCancel();
            }

            @Override
            public void onFail(String msg) {
                DiscoverAdapter.this.onFail(msg);
            }
        });
    }

    /**
     * Returns 0 for null or non-numeric text.
     */
    private int getNub(String value) {
        int unReadCount = 0;
        try {
            unReadCount = Integer.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return unReadCount;
    }

    private void noticeBadgeChange(final TextView unReadCountValue, String dictCode) {
        TodoListManager.getPublicBadge(dictCode, new HttpCallBack(new TypeReference<PublicBadge>() {}) {

            @Override
            public void onResponse(HttpResponse httpResponse) {
                PublicBadge data = (PublicBadge)httpResponse.getData();
                // A missing or empty badge hides the count; otherwise the server's text is shown
                // as is.
                if (data != null && StringUtils.isNotEmpty(data.getBadge())) {
                    unReadCountValue.setVisibility(View.VISIBLE);
                    unReadCountValue.setText(data.getBadge());
                }
                else{
                    unReadCountValue.setVisibility(View.GONE);
                }


            }
        });
    }

    /**
     * Flattens the pages into one list and marks each non-empty page's last item for a separator.
     * For example, [[a,b],[],[c]] gives a,b,c with separators after b and c. A null argument
     * leaves the data unchanged.
     */
    public void addFounds(List<List<Found>> foundPageLists) {
        if (foundPageLists != null) {
            LinkedList<Found> list = new LinkedList<>();
            for (List<Found> foundPageList : foundPageLists) {
                if (foundPageList.size() > 0) {
                    list.addAll(foundPageList);
                    list.getLast().setHasSeparate(true);
                }

            }
            setData(list);
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFail(String message) {
    }

}
