/*
 * Renders growth-record rows with time, title, a flag image loaded from a URL and an optional tag
 * label. The tag label's colours come from the item. When a tag is present, the title is
 * re-formatted through TextHelper and broken into lines of 14 characters. Tapping the row runs the
 * item's action through ActionClickListener.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.base.CommonAdapter;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.GrowUpRecord;
import com.alnerio.apps.qualitydev.utils.other.TextHelper;

public class GrowUpRecordAdapter extends CommonAdapter<GrowUpRecord> {
    private Context mContext;

    public GrowUpRecordAdapter(Context context) {
        super(context, R.layout.list_item_growup_record);
        this.mContext = context;
    }

    @Override
    public void renderView(final ViewHolder holder, int pos) {
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvTitle = (TextView) holder.getView(R.id.title);
        TextView tvAbandon = (TextView) holder.getView(R.id.tv_abandon);
        ImageView ivFlag = (ImageView) holder.getView(R.id.iv_flag);

        View viewLine = holder.getView(R.id.view);

        final GrowUpRecord item = getItem(pos);

        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getTime());

        ImageLoader.load(ivFlag, item.getImageUrl());
        // The tag label is hidden when the item has no tag. Its text and colours are set only
        // inside the branch below.
        tvAbandon.setVisibility(item.getTag() == null ? View.GONE : View.VISIBLE);

          if (item.getTag() != null) {
              tvAbandon.setText(item.getTag().getTitle());
              tvAbandon.setTextColor(ColorUtils.parseColor(item.getTag().getTextColor()));
              ((GradientDrawable)tvAbandon.getBackground().mutate()).setColor(ColorUtils.parseColor(item.getTag().getBgColor()));
              // 标题过长时每14个字符换行
              String aaa = TextHelper.format(item.getTitle());
              // The wrap uses at most three lines. A 30-character title becomes 14 + 14 + 2 and a
              // 20-character one becomes 14 + 6. Anything beyond 28 characters all goes on the
              // third line. The length test uses the trimmed text, while the split uses the
              // untrimmed string.
              if (aaa != null && aaa.toString().trim().length() > 14) {
                  String sss = aaa.substring(0, 14);
                  String xx= aaa.substring(14);
                  if (xx!=null&&xx.length()>14){
                      tvTitle.setText(sss + "\n" + xx.substring(0, 14) + "\n" +xx.substring(14));
                  }else{
                      tvTitle.setText(sss + "\n" + xx);
                  }
              }else{
                  // Without wrapping, the formatted text replaces the raw title set above. Rows
                  // with no tag keep the raw title.
                  tvTitle.setText(aaa);
              }
          }

        // The last row's divider is painted white and every other row's grey.
        if (pos + 1 == getCount()) {
            viewLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        }else{
            viewLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_cbcbcb));
        }

        holder.getConvertView().setOnClickListener(new ActionClickListener(mContext, item.getAction()));
    }
}
