/*
 * Binds the same campus activity rows as ActivityListAdapter, but for a RecyclerView, with an
 * optional header view at position 0. When a header is set, every position shifts by one.
 * getItemViewType, onCreateViewHolder and onBindViewHolder treat position 0 as the header, getItem
 * subtracts one, and getItemCount adds one. Item data lives in itemList, which setData replaces
 * and addData extends with lists from ListUtils.copy; both then refresh every row. The inner
 * ViewHolder looks up its child views once and skips the lookups for the header view.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.listener.ActivityClickListener;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.component.widget.RoundRecImageView;
import com.alnerio.apps.qualitydev.component.widget.TextViewBorder;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityListReAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two view type values only need to differ from each other; nothing else reads their
     * numbers.
     */
    private final int TYPE_NORMAL = 17;
    private final int TYPE_HEADER = 18;
    private final int POSITION_HEAD = 0;
    private Context context;
    /**
     * A null header means there is no header row; this field decides the position offset
     * everywhere in the adapter.
     */
    private View mHeaderView;
    /**
     * The list starts empty, so the count is 0, or 1 with a header, until setData is called.
     */
    private List<ActivityItem> itemList;

    public ActivityListReAdapter(Context context) {
        this.context = context;
        itemList = new ArrayList<>();
    }


    @Override
    public int getItemViewType(int position) {
        // For example, with a header and three items the count is 4: position 0 is the header and
        // positions 1 to 3 are normal rows.
        if (mHeaderView != null && position == POSITION_HEAD) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    public void setHeadView(View headView) {
        // notifyItemInserted(0) tells RecyclerView that one row was added at the top, which
        // matches the +1 that getItemCount now returns.
        mHeaderView = headView;
        notifyItemInserted(POSITION_HEAD);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header holder wraps the caller's View instance directly, so that view must not
        // already have a parent when RecyclerView attaches it.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ViewHolder(mHeaderView);
        } else {
            // Inflating with the parent but without attaching applies the parent's layout params
            // and leaves the attaching to RecyclerView.
            View itemView = LayoutInflater.from(context).inflate(R.layout.activity_campus_item, parent, false);
            holder = new ViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mHeaderView != null && position == POSITION_HEAD) {
            // Nothing is bound for the header per position; it shows whatever the caller put in
            // the view given to setHeadView.
            buildHead();
        } else {
            // Every holder made by onCreateViewHolder is the inner ViewHolder, so this cast
            // matches.
            handlerViewHolder(((ViewHolder) holder), getItem(position));
        }
    }

    private ActivityItem getItem(int position) {
        // With a header, adapter position 2 maps to itemList index 1; without one it maps to index
        // 2.
        return itemList.get(mHeaderView != null ? position - 1 : position);
    }

    private void buildHead() {
    }

    /**
     * A null item skips binding entirely, so the row keeps the content from its previous bind.
     */
    private void handlerViewHolder(ViewHolder holde, ActivityItem item) {
        if (item != null) {
            ImageLoader.load(holde.ivLogo, item.getImageUrl());
            Glide.with(context).load(item.getDateImageUrl()).override(12, 12).placeholder(R.drawable.ic_date).error(R.drawable.ic_date).into(holde.ivDate);//使用占位图
            Glide.with(context).load(item.getLocationImageUrl()).override(12, 12).placeholder(R.drawable.ic_location).error(R.drawable.ic_location).into(holde.ivAddress);//使用占位图
            // getName must not be null, because trim is called on it.
            holde.tvName.setText(HtmlUtils.toSpanned(item.getName().trim()));
            if(TextUtils.isEmpty(item.getGroupIcon())){
                holde.ivGroupIcon.setVisibility(View.GONE);
            }else{
                holde.ivGroupIcon.setVisibility(View.VISIBLE);
                ImageLoader.load(holde.ivGroupIcon,item.getGroupIcon());
            }
            // A non-empty level shows the level label and divider with a 10 px join-way margin. An
            // empty one hides both and uses 5 px. New LayoutParams replace the label's existing
            // ones on every bind.
            if (StringUtils.isNotEmpty(item.getLevelText())) {
                holde.tvLevel.setText(HtmlUtils.toSpanned(item.getLevelText()));
                holde.tvLevel.setVisibility(View.VISIBLE);
                holde.divider.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 0, 0);
                holde.tvJoinWay.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(5, 0, 0, 0);
                holde.tvJoinWay.setLayoutParams(params);
                holde.tvLevel.setVisibility(View.GONE);
                holde.divider.setVisibility(View.GONE);
            }
            holde.tvStatus.setText(HtmlUtils.toSpanned(item.getStatusText()));
            // One color string is used for both the status text and its border.
            holde.tvStatus.setTextColor(ColorUtils.parseColor(item.getStatusColor()));
            holde.tvStatus.setBorderColor(ColorUtils.parseColor(item.getStatusColor()));
            holde.tvJoinWay.setText(HtmlUtils.toSpanned(item.getSignupTypeText()));
            holde.tvCatalog.setText(HtmlUtils.toSpanned(item.getCatalogText()));
            holde.tvId.setText(HtmlUtils.toSpanned(item.getId()));
            holde.tvDate.setText(HtmlUtils.toSpanned(item.getDateText()));
            holde.tvAddress.setText(HtmlUtils.toSpanned(item.getLocationText()));
            // The listener is replaced on each bind, so a recycled row opens its current item's
            // action.
            holde.itemView.setOnClickListener(new ActivityClickListener(context, item.getAction()));
        }

    }

    @Override
    public int getItemCount() {
        // The count adds one row for the header only when one is set, matching the position shift
        // in getItem.
        if (mHeaderView == null) {
            return itemList.size();
        }
        return itemList.size() + 1;
    }

    /**
     * The class is not static, so its constructor can compare the given view with the adapter's
     * mHeaderView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundRecImageView ivLogo;
        ImageView ivDate;
        ImageView ivAddress;
        ImageView ivGroupIcon;
        TextView tvName;
        TextView tvLevel;
        TextView tvJoinWay;
        TextView tvCatalog;
        TextView tvId;
        TextView tvDate;
        TextView tvAddress;
        TextViewBorder tvStatus;
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
            // A header holder keeps every field null; it is never passed to handlerViewHolder
            // because onBindViewHolder sends position 0 to buildHead instead.
            if (itemView != mHeaderView) {
                ivLogo = (RoundRecImageView) itemView.findViewById(R.id.iv_activity_logo);
                ivDate = (ImageView) itemView.findViewById(R.id.iv_date);
                ivAddress = (ImageView) itemView.findViewById(R.id.iv_address);
                ivGroupIcon = (ImageView) itemView.findViewById(R.id.iv_activity_group);
                tvName = (TextView) itemView.findViewById(R.id.tv_activity_name);
                tvLevel = (TextView) itemView.findViewById(R.id.tv_activity_level);
                tvJoinWay = (TextView) itemView.findViewById(R.id.tv_activity_join_way);
                tvCatalog = (TextView) itemView.findViewById(R.id.tv_activity_catolog);
                tvId = (TextView) itemView.findViewById(R.id.tv_activity_id);
                tvDate = (TextView) itemView.findViewById(R.id.tv_activity_date);
                tvAddress = (TextView) itemView.findViewById(R.id.tv_activity_address);
                tvStatus = (TextViewBorder) itemView.findViewById(R.id.tv_activity_status);
                divider = itemView.findViewById(R.id.v_vertical_divider);
            }
        }
    }


    public void setData(List<ActivityItem> items) {
        // itemList is replaced by the result of ListUtils.copy, and every row is rebound.
        itemList = ListUtils.copy(items);
        notifyDataSetChanged();
    }

    public void addData(List<ActivityItem> items) {
        // New items are appended after the existing ones, and the whole list is refreshed instead
        // of only the inserted range.
        itemList.addAll(ListUtils.copy(items));
        notifyDataSetChanged();
    }

    public List<ActivityItem> getData() {
        // This returns the adapter's own list, so changing it changes the adapter's data without
        // any notify call.
        return itemList;
    }

}
