/*
 * Renders one RecordPrizeContent as a text with an optional colored tag. RecordPrizeAdapter uses
 * it to build its inner rows.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordPrizeContent;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.RecordPrizeTag;

public class RecordContentAdapter extends BaseListAdapter<RecordPrizeContent> {


    public RecordContentAdapter(Context context) {
        super(context, R.layout.adapter_record_content);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        RecordPrizeContent recordPrizeContent = getItem(position);

        // 内容
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);

        //  标签
        TextView tvTag = (TextView) holder.getView(R.id.tv_tag);


        String content = recordPrizeContent.getContent();

        // Text whose trimmed length exceeds 15 is broken into lines of 15 characters, at most
        // three. A 40-character text becomes 15, 15 and 10 characters, and a 60-character text
        // leaves 30 on the third line. The length test uses the trimmed text but the cuts use the
        // original, so leading spaces count toward the first line.
        if (content != null && content.toString().trim().length() > 15) {

            String firstLine = content.substring(0, 15);

            String rest = content.substring(15);

            if (rest != null && rest.length() > 15) {

                rest = rest.substring(0, 15) + "\n" + rest.substring(15);

            }

            // Wrapped text is set as plain text; only text that is not wrapped goes through
            // HtmlUtils.toSpanned.
            tvContent.setText(firstLine + "\n" + rest);
        } else {
            tvContent.setText(HtmlUtils.toSpanned(recordPrizeContent.getContent()));
        }


        RecordPrizeTag tag = recordPrizeContent.getTag();

        if (tag != null) {

            tvTag.setVisibility(View.VISIBLE);

            tvTag.setText(tag.getTitle());
            tvTag.setTextColor(ColorUtils.parseColor(tag.getTextColor()));

            // mutate() gives this view its own copy of the drawable state, so recoloring it does
            // not change other tags that share the same background. The layout's background must
            // be a GradientDrawable for the cast.
            GradientDrawable drawable = (GradientDrawable) tvTag.getBackground().mutate();
            drawable.setColor(ColorUtils.parseColor(tag.getBgColor()));// 填充色

        } else {
            tvTag.setVisibility(View.GONE);
        }
    }


}
