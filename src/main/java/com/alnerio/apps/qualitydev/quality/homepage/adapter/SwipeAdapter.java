/*
 * Backs a list view with dream cards held in an in-memory list. setData replaces the cards,
 * addData appends them and removeObject deletes one, and each change notifies observers so the
 * list redraws. getView inflates the card layout only when no recycled view is offered and keeps
 * its child views in a ViewHolder. It then fills the icon, content, time and background colour
 * from the card at that position.
 */
package com.alnerio.apps.qualitydev.quality.homepage.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.homepage.model.DreamCard;

import java.util.ArrayList;
import java.util.List;

public class SwipeAdapter extends BaseAdapter {
    private Context context;
    private List<DreamCard> dreamCards;

    public SwipeAdapter(Context context) {
        this.context = context;
        dreamCards = new ArrayList<>();
    }

    public void setData(List<DreamCard> data){
        // Clear already notifies once, and a null list leaves the adapter empty rather than
        // failing.
        clear();
        if (data!=null){
            addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Appends without notifying, so each caller notifies after it.
     */
    protected final void addAll(List<DreamCard> data) {
        dreamCards.addAll(data);
    }
    public void addData(List<DreamCard> data){
        if (data!=null){
            addAll(data);
        }
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return dreamCards.size();
    }

    @Override
    public DreamCard getItem(int position) {
        return dreamCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    public void  removeObject(int position ) {
        // Later cards shift down one index, and the position must be in range or the list throws.
        dreamCards.remove(position);
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.home_page_dream_card_two, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(convertView);
        }
        DreamCard item = dreamCards.get(position);
        // This also works for recycled views, since the holder set on first inflation stays with
        // the view.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        ImageLoader.load(viewHolder.ivDreamLogo,item.getIcon());
        viewHolder.tvContent.setText(HtmlUtils.toSpanned(item.getContent()));
        viewHolder.tvTime.setText(HtmlUtils.toSpanned(item.getTime()));
        // Mutating the background first lets setColor tint only this card, not other views that
        // share the same drawable state.
        GradientDrawable drawable = (GradientDrawable)viewHolder.llBackground.getBackground().mutate();
        drawable.setColor(ColorUtils.parseColor(item.getBgColor()));
        return convertView;
    }
    public final void clear() {
        dreamCards.clear();
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tvContent;
        TextView tvTime;
        LinearLayout llBackground;
        ImageView ivDreamLogo;

        public ViewHolder(View view) {
            tvContent = view.findViewById(R.id.tv_dream_card_content);
            tvTime = view.findViewById(R.id.tv_dream_card_time);
            llBackground = view.findViewById(R.id.ll_dream_card_item);
            ivDreamLogo = view.findViewById(R.id.iv_dream_logo);
            view.setTag(this);
        }
    }
}
