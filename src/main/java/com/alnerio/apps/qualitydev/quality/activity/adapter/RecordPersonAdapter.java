/*
 * Renders each RecordedPerson as a name, a numbered list of record lines and a set of score
 * groups, all inflated by hand into LinearLayouts inside the row. renderView passes the person's
 * sub-list to two builders. buildRecordDetail only checks whether that list is empty to decide on
 * dividers, while buildScoresItem draws a titled block per ScoreBean and buildSubScoresItem fills
 * each block with its ScoreItems. Each builder clears its container first because the row view may
 * be recycled, and text that carries a tag is rewrapped by mulitRow.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.RecordBean;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.RecordedPerson;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.ScoreBean;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.ScoreItem;
import com.alnerio.apps.qualitydev.utils.other.ConvertUtils;

import java.util.List;

public class RecordPersonAdapter extends BaseListAdapter<RecordedPerson> {
    /**
     * Created once from the constructor's context and reused for every inflated child view.
     */
    private LayoutInflater inflater;

    public RecordPersonAdapter(Context activity) {
        super(activity, R.layout.item_record_person);
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        TextView name = (TextView) holder.getView(R.id.item_record_name);
        LinearLayout recordlLl = (LinearLayout) holder.getView(R.id.item_records_layout);
        LinearLayout scoreLl = (LinearLayout) holder.getView(R.id.ll_records_score);
        RecordedPerson item = getItem(position);
        name.setText(item.getTitle());
        buildRecordDetail(recordlLl, item.getRecord(), item.getSubList());
        buildScoresItem(scoreLl, item.getSubList());

    }

    private void buildRecordDetail(LinearLayout layout, List<RecordBean> records, List<ScoreBean> scoreBeanList) {
        layout.removeAllViews();
        // A null record list leaves the container empty; records are drawn in list order and
        // numbered from 1.
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                RecordBean r = records.get(i);
                // Inflated with no parent, so the root's layout params from the XML are not
                // applied; addView then uses the container's default params.
                View itemView = inflater.inflate(R.layout.item_record_tag, null, false);
                TextView label = (TextView) itemView.findViewById(R.id.item_detail_label);
                TextView detail = (TextView) itemView.findViewById(R.id.item_detail_detail);
                TextView tvTag = (TextView) itemView.findViewById(R.id.tv_abandon);
                View line = itemView.findViewById(R.id.view_bottom);
                label.setText((i + 1) + "");
                detail.setText(r.getContent());
                tvTag.setVisibility(r.getTag() == null ? View.GONE : View.VISIBLE);
                // A tagged record gets the tag's title and text color, a mutated copy of its
                // background tinted with the tag's background color, and its content rewrapped
                // into 16-character lines. Untagged content keeps the text set above.
                if (r.getTag() != null) {
                    tvTag.setTextColor(ConvertUtils.toColor(r.getTag().getTextColor()));
                    tvTag.setText(r.getTag().getTitle());
                    tvTag.setTextColor(ColorUtils.parseColor(r.getTag().getTextColor()));

                    GradientDrawable drawable = (GradientDrawable) tvTag.getBackground().mutate();
                    drawable.setColor(ColorUtils.parseColor(r.getTag().getBgColor()));// 填充色

                    detail.setText(mulitRow(r.getContent()));
                }
                // Each record's bottom divider, including the last, is shown when the person has
                // any score groups and hidden otherwise.
                if (scoreBeanList != null && scoreBeanList.size() > 0) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                layout.addView(itemView);
            }
        }

    }

    /**
     * Adds one item_record_score view per ScoreBean, titled, with its ScoreItems drawn inside;
     * null scores add none.
     */
    private void buildScoresItem(LinearLayout scoreLl, List<ScoreBean> scores) {
        scoreLl.removeAllViews();
        if (scores != null) {
            for (int i = 0; i < scores.size(); i++) {
                ScoreBean s = scores.get(i);
                View itemView = inflater.inflate(R.layout.item_record_score, null, false);
                TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_scores);
                tvTitle.setText(s.getTitle());
                buildSubScoresItem(layout, s.getList());
                scoreLl.addView(itemView);
            }
        }
    }

    private void buildSubScoresItem(LinearLayout layout, List<ScoreItem> scoreItems) {
        layout.removeAllViews();
        if (scoreItems != null) {
            for (int x = 0; x < scoreItems.size(); x++) {
                ScoreItem sItem = scoreItems.get(x);
                View itemView = inflater.inflate(R.layout.item_score_tag, null, false);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_title);
                TextView tvTag = (TextView) itemView.findViewById(R.id.tv_tag);
                // Untagged content goes through HtmlUtils.toSpanned. Tagged content is replaced
                // below with plain wrapped text, colored with the tag's text color.
                tvContent.setText(HtmlUtils.toSpanned(sItem.getContent()));
                tvTag.setVisibility(sItem.getTag() == null ? View.GONE : View.VISIBLE);

                if (sItem.getTag() != null) {
                    tvContent.setTextColor(ColorUtils.parseColor(sItem.getTag().getTextColor()));
                    tvTag.setText(sItem.getTag().getTitle());
                    tvTag.setTextColor(ColorUtils.parseColor(sItem.getTag().getTextColor()));

                    GradientDrawable drawable = (GradientDrawable) tvTag.getBackground().mutate();
                    drawable.setColor(ColorUtils.parseColor(sItem.getTag().getBgColor()));// 填充色

                    tvContent.setText(mulitRow(sItem.getContent()));
                }
                layout.addView(itemView);
            }
        }
    }

    /**
     * Splits text whose trimmed length exceeds 16 into at most three lines of 16 characters. For
     * example, 40 characters give 16, 16 and 8, and 50 give 16, 16 and 18 on the last line.
     * Shorter or null text is returned unchanged, and the cuts use the untrimmed text.
     */
    private String mulitRow(String content) {

        if (content != null && content.toString().trim().length() > 16) {

            String firstLine = content.substring(0, 16);

            String rest = content.substring(16);

            if (rest != null && rest.length() > 16) {

                rest = rest.substring(0, 16) + "\n" + rest.substring(16);

            }

            content = firstLine + "\n" + rest;
        }

        return content;
    }
}
