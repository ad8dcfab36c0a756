/*
 * Shows a mixed list of ActivityListModel rows in one RecyclerView. getItemViewType maps each row
 * class to a type constant, onCreateViewHolder maps that type to a layout, and onBindViewHolder
 * tests the row class again to fill the view. Clickable parts get the row's data in the
 * item_tag_key tag and share the one listener set through setOnItemClickListener. That listener
 * must therefore read the tag and the view id to know what was tapped. setData replaces the list
 * and redraws every row.
 */
package com.alnerio.apps.qualitydev.adapter.common;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.http.entity.activity.ActivityInterface;
import com.alnerio.apps.qualitydev.http.entity.activity.activity23.Activity23Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.Tribe;
import com.alnerio.apps.qualitydev.http.entity.user.user06.User06Response;
import com.alnerio.apps.qualitydev.quality.discover.model.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * 助手消息与通知的列表：部落申请（030031）带同意、拒绝按钮，按钮的点击交给 setOnItemClickListener 的监听（按钮的 item_tag_key 为消息）
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_EMPTY covers every EmptyItem subclass and HeaderItem, which all share one layout whose
     * root is a TextView.
     */
    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_ACTIVITY = 2;
    private static final int TYPE_DREAM = 3;
    private static final int TYPE_ACHIEVE = 4;
    private static final int TYPE_ACHIEVE_EDIT = 5;
    private static final int TYPE_TRIBE = 6;
    private static final int TYPE_CREATED_MORE = 7;
    private static final int TYPE_JOINED_MORE = 8;
    private static final int TYPE_CATALOG = 9;

    private final Activity activity;
    /**
     * The list starts empty, so getItemCount returns 0 before setData. setData keeps the caller's
     * list object itself, so later changes to it appear only after a notify call.
     */
    private List<ActivityListModel.ListItem> items = new ArrayList<>();
    private View.OnClickListener listener;

    public CommentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ActivityListModel.ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The listener is read at bind time, so rows bound before this call keep the earlier listener
     * until they are rebound.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        ActivityListModel.ListItem item = items.get(position);
        if (item instanceof ActivityListModel.ActivityItem) {
            return TYPE_ACTIVITY;
        }
        if (item instanceof ActivityListModel.DreamItem) {
            return TYPE_DREAM;
        }
        if (item instanceof ActivityListModel.AchieveItem) {
            // An AchieveItem with achieve set gets the editable type 5; one holding only activity
            // gets type 4.
            return ((ActivityListModel.AchieveItem) item).achieve != null ? TYPE_ACHIEVE_EDIT : TYPE_ACHIEVE;
        }
        if (item instanceof ActivityListModel.TribeItem) {
            return TYPE_TRIBE;
        }
        if (item instanceof ActivityListModel.CreatedMoreItem) {
            return TYPE_CREATED_MORE;
        }
        if (item instanceof ActivityListModel.JoinedMoreItem) {
            return TYPE_JOINED_MORE;
        }
        if (item instanceof ActivityListModel.CatalogInfo) {
            return TYPE_CATALOG;
        }
        // HeaderItem is not an EmptyItem, so it needs its own check to get the empty layout.
        if (item instanceof ActivityListModel.HeaderItem) {
            return TYPE_EMPTY;
        }
        // This is the fallback. EmptyItem subclasses (tip, divider, spacer) get TYPE_EMPTY, and
        // every other row, including MessageItem and InfoItem, gets TYPE_MESSAGE.
        return item instanceof ActivityListModel.EmptyItem ? TYPE_EMPTY : TYPE_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type not listed in this chain, which is TYPE_EMPTY, falls through to
        // item_helper_empty. The bind code casts that layout's root view to a TextView.
        int layout = viewType == TYPE_CATALOG ? R.layout.template_second_scope
                : viewType == TYPE_TRIBE ? R.layout.item_list_tribe : viewType == TYPE_CREATED_MORE ? R.layout.template_bottom_text
                : viewType == TYPE_JOINED_MORE ? R.layout.template_bottom_another_text
                : viewType == TYPE_ACHIEVE_EDIT ? R.layout.list_item_achieve
                : viewType == TYPE_ACHIEVE ? R.layout.item_mine_achieve : viewType == TYPE_DREAM ? R.layout.item_dream_card
                : viewType == TYPE_ACTIVITY ? R.layout.item_mine_activity
                : viewType == TYPE_MESSAGE ? R.layout.item_helper_message : R.layout.item_helper_empty;
        // Inflating against the parent without attaching applies the parent's layout params to the
        // row.
        View view = LayoutInflater.from(activity).inflate(layout, parent, false);
        // An empty anonymous subclass is used because ViewHolder is abstract. The bind code looks
        // child views up by id on itemView on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ActivityListModel.ListItem item = items.get(position);
        // Tribe-page rows are handled first. bindTribeListItem returns false for any other row,
        // and the checks below then run.
        if (bindTribeListItem(view, item)) {
            return;
        }
        if (item instanceof ActivityListModel.CatalogInfo) {
            bindCatalog(view, (ActivityListModel.CatalogInfo) item);
            return;
        }
        // For EmptyItem and its subclasses, the root view itself is the TextView.
        if (item instanceof ActivityListModel.EmptyItem) {
            ActivityListModel.EmptyItem empty = (ActivityListModel.EmptyItem) item;
            ((TextView) view).setText(empty.text);
            view.setPadding(0, empty.marginTop, 0, 0);
            view.setMinimumHeight(empty.height);
            return;
        }
        if (item instanceof ActivityListModel.ActivityItem) {
            bindActivity(view, ((ActivityListModel.ActivityItem) item).activity, listener);
            return;
        }
        // Only the delete view gets the Achieve tag and the listener, so a tap on this row reaches
        // the listener only through delete.
        if (item instanceof ActivityListModel.AchieveItem && ((ActivityListModel.AchieveItem) item).achieve != null) {
            Activity28Response.Achieve achieve = ((ActivityListModel.AchieveItem) item).achieve;
            ((TextView) view.findViewById(R.id.tv_award_name)).setText(achieve.getItem());
            ((TextView) view.findViewById(R.id.tv_reward_reward)).setText(achieve.getReward());
            ((TextView) view.findViewById(R.id.tv_reward_num)).setText(achieve.getNum());
            View delete = view.findViewById(R.id.tv_reward_delete);
            delete.setTag(R.id.item_tag_key, achieve);
            delete.setOnClickListener(listener);
            return;
        }
        // The remaining AchieveItems carry activity. The whole row is clickable, with the
        // Activity23Response activity as its tag.
        if (item instanceof ActivityListModel.AchieveItem) {
            Activity23Response.Activity achieve = ((ActivityListModel.AchieveItem) item).activity;
            ((TextView) view.findViewById(R.id.tv_title)).setText(achieve.getName());
            ((TextView) view.findViewById(R.id.tv_content)).setText(achieve.getAchieve());
            ((TextView) view.findViewById(R.id.tv_time)).setText(achieve.getCreatedate());
            view.setTag(R.id.item_tag_key, achieve);
            view.setOnClickListener(listener);
            return;
        }
        if (item instanceof ActivityListModel.DreamItem) {
            User06Response.Dream dream = ((ActivityListModel.DreamItem) item).dream;
            ((TextView) view.findViewById(R.id.tv_content)).setText(dream.getContent());
            ((TextView) view.findViewById(R.id.tv_time)).setText(dream.getCreatedate());
            // All three action views share the same dream tag and listener, so the listener must
            // tell forward, comment and praise apart by view id.
            for (int id : new int[]{R.id.tv_dream_card_transmit, R.id.tv_dream_card_evaluate, R.id.tv_dream_card_praise}) {
                view.findViewById(id).setTag(R.id.item_tag_key, dream);
                view.findViewById(id).setOnClickListener(listener);
            }
            return;
        }
        if (item instanceof ActivityListModel.InfoItem) {
            Info info = ((ActivityListModel.InfoItem) item).info;
            ((TextView) view.findViewById(R.id.tv_title)).setText(info.getTitle());
            ((TextView) view.findViewById(R.id.tv_content)).setText(info.getDesc());
            ((TextView) view.findViewById(R.id.tv_time)).setText(info.getTime());
            // InfoItem reuses the message layout, so the buttons are hidden here. Because views
            // are recycled, a view that last showed a "030031" message would otherwise keep its
            // buttons visible.
            view.findViewById(R.id.tv_accept).setVisibility(View.GONE);
            view.findViewById(R.id.tv_refuse).setVisibility(View.GONE);
            return;
        }
        // Any row not matched above is cast to MessageItem.
        Advice06Response.Message message = ((ActivityListModel.MessageItem) item).message;
        ((TextView) view.findViewById(R.id.tv_title)).setText(message.getSendusername());
        ((TextView) view.findViewById(R.id.tv_content)).setText(message.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(message.getCreatedate());
        // Visibility is set on every bind for the same recycling reason. For other message types
        // the buttons are gone, but they still receive the tag and listener.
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

    /**
     * 活动一行：名称、开始时间、地点；点击交给监听（item_tag_key 为活动）
     */
    public static void bindActivity(View view, ActivityInterface activity, View.OnClickListener listener) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(activity.getName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(activity.getStartdate());
        ((TextView) view.findViewById(R.id.tv_content)).setText(activity.getAddress());
        // bindActivity is static and takes the listener as a parameter, so it can bind any view
        // that has these three text ids.
        view.setTag(R.id.item_tag_key, activity);
        view.setOnClickListener(listener);
    }

    /**
     * 部落、段标题与"查看更多"的行（段标题用空行的布局）；点部落、"查看更多"交给监听（item_tag_key 为部落）
     */
    private boolean bindTribeListItem(View view, ActivityListModel.ListItem item) {
        if (item instanceof ActivityListModel.HeaderItem) {
            // A header uses the same root-TextView layout as EmptyItem, but it reads its own
            // fields in its own order.
            ActivityListModel.HeaderItem header = (ActivityListModel.HeaderItem) item;
            ((TextView) view).setText(header.text);
            view.setPadding(0, header.marginTop, 0, 0);
            view.setMinimumHeight(header.height);
        } else if (item instanceof ActivityListModel.TribeItem) {
            Tribe tribe = ((ActivityListModel.TribeItem) item).tribe;
            ((TextView) view.findViewById(R.id.tv_title)).setText(tribe.getName());
            ((TextView) view.findViewById(R.id.tv_content)).setText(tribe.getDescription());
            view.setTag(R.id.item_tag_key, tribe);
            view.setOnClickListener(listener);
        } else if (item instanceof ActivityListModel.CreatedMoreItem) {
            // The "see more" text views get the listener but no tag, so the listener can tell them
            // apart only by id: tv_bottom_text for created tribes, tv_bottom_another_text for
            // joined tribes.
            TextView more = (TextView) view.findViewById(R.id.tv_bottom_text);
            more.setText(((ActivityListModel.CreatedMoreItem) item).text);
            more.setOnClickListener(listener);
        } else if (item instanceof ActivityListModel.JoinedMoreItem) {
            TextView more = (TextView) view.findViewById(R.id.tv_bottom_another_text);
            more.setText(((ActivityListModel.JoinedMoreItem) item).text);
            more.setOnClickListener(listener);
        } else {
            // Returning false tells onBindViewHolder to continue with its own checks.
            return false;
        }
        return true;
    }

    /**
     * 分类一行：点击交给监听（tv_second_scope 的 item_tag_key 为该行）
     */
    private void bindCatalog(View view, ActivityListModel.CatalogInfo catalog) {
        // The tag and listener go on tv_second_scope, not on the row root, so only taps on that
        // text reach the listener.
        TextView text = (TextView) view.findViewById(R.id.tv_second_scope);
        text.setText(catalog.name);
        text.setTag(R.id.item_tag_key, catalog);
        text.setOnClickListener(listener);
    }
}
