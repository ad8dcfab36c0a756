/*
 * Binds NetWorkLog entries into RecyclerView rows showing code, content type, request type, URL
 * and a formatted add time. Tapping a row opens WebLoggerDetailActivity with that log.
 * onCreateViewHolder and onBindViewHolder only delegate to the public createHolder and bindItem.
 * The backing list is replaced by setLogs or extended by addLogs, and each change calls
 * notifyDataSetChanged so every row is redrawn.
 */
package com.alnerio.apps.qualitydev.component.logger.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.db.entity.NetWorkLog;
import com.alnerio.apps.qualitydev.component.logger.activity.WebLoggerDetailActivity;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.util.DateUtil;

import java.util.List;

public class NetWorkLogAdapter extends RecyclerView.Adapter<NetWorkLogAdapter.ItemViewHolder> {

    private Context context;
    private List<NetWorkLog> logs;

    public NetWorkLogAdapter(Context context, List<NetWorkLog> netWorkLogs) {
        this.context = context;
        // getItemCount calls size() with no null check, so it relies on safeList returning a
        // non-null list for a null argument.
        this.logs = ListUtils.safeList(netWorkLogs);
    }

    public NetWorkLog getItem(int position) {
        return logs.get(position);
    }
    public void setLogs(final List<NetWorkLog> logs) {
        this.logs = ListUtils.safeList(logs);
        notifyDataSetChanged();
    }
    public void addLogs(List<NetWorkLog> logs) {
        // Appends to whatever list is held now; a null argument makes addAll throw
        // NullPointerException.
        this.logs.addAll(logs);
        notifyDataSetChanged();
    }
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView
        // requires.
        View view = LayoutInflater.from(context).inflate(R.layout.item_web_logger, parent, false);
        return new ItemViewHolder(view);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // Held in a final local so the click listener below captures this row's log. The listener
        // is replaced on every bind, so a recycled view never opens a previous row's log.
        final NetWorkLog item = getItem(position);

        holder.codeView.setText(item.getCode());
        holder.contentTypeView.setText(item.getContentType());
        holder.requestTypeView.setText(item.getRequestType());
        holder.urlView.setText(item.getUrl());
        // addTime is shown through DateUtil using its DEFAULT_FORMAT pattern.
        holder.timeView.setText(DateUtil.format(item.getAddTime(), DateUtil.DEFAULT_FORMAT));

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebLoggerDetailActivity.class);
                // The whole entity is passed as the "network_log" extra, so NetWorkLog must be
                // Serializable or Parcelable for this putExtra overload to compile.
                intent.putExtra("network_log", item);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    /**
     * Looks up the five text views once per inflated row so binding doesn't repeat findViewById;
     * rootView is the row itself and receives the click listener.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView urlView;
        TextView codeView;
        TextView requestTypeView;
        TextView contentTypeView;
        TextView timeView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            urlView = (TextView) itemView.findViewById(R.id.logger_url);
            codeView = (TextView) itemView.findViewById(R.id.logger_code);
            requestTypeView = (TextView) itemView.findViewById(R.id.logger_request_type);
            contentTypeView = (TextView) itemView.findViewById(R.id.logger_content_type);
            timeView = (TextView) itemView.findViewById(R.id.logger_time);
        }
    }
}
