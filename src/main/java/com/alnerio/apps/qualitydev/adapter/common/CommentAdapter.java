package com.alnerio.apps.qualitydev.adapter.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 助手消息列表：部落申请（030031）带同意、拒绝按钮，按钮的点击交给 setOnItemClickListener 的监听（按钮的 item_tag_key 为消息）
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_MESSAGE = 1;

    private final Activity activity;
    private List<ActivityListModel.ListItem> items = new ArrayList<>();
    private View.OnClickListener listener;

    public CommentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ActivityListModel.ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof ActivityListModel.MessageItem ? TYPE_MESSAGE : TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(
                viewType == TYPE_MESSAGE ? R.layout.item_helper_message : R.layout.item_helper_empty, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ActivityListModel.ListItem item = items.get(position);
        if (item instanceof ActivityListModel.EmptyItem) {
            ActivityListModel.EmptyItem empty = (ActivityListModel.EmptyItem) item;
            ((TextView) view).setText(empty.text);
            view.setPadding(0, empty.marginTop, 0, 0);
            view.setMinimumHeight(empty.height);
            return;
        }
        Advice06Response.Message message = ((ActivityListModel.MessageItem) item).message;
        ((TextView) view.findViewById(R.id.tv_title)).setText(message.getSendusername());
        ((TextView) view.findViewById(R.id.tv_content)).setText(message.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(message.getCreatedate());
        boolean application = "030031".equals(message.getType());
        for (int id : new int[]{R.id.tv_accept, R.id.tv_refuse}) {
            View button = view.findViewById(id);
            button.setVisibility(application ? View.VISIBLE : View.GONE);
            button.setTag(R.id.item_tag_key, message);
            button.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
