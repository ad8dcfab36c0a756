package com.alnerio.apps.qualitydev.quality.mine.grow.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.utils.other.StringUtils;
import com.alnerio.apps.qualitydev.component.base.CommonAdapter;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.ScoreItem;

/**
 * Renders score entries with title, score and time, all null-safe. An optional revoke sub-row
 * comes from the item's nested ScoreItem. The divider under the last row is hidden.
 */
public class ScoreDisplayAdapter extends CommonAdapter<ScoreItem> {
    public ScoreDisplayAdapter(Context context) {
        super(context, R.layout.list_item_score_detail);
    }

    @Override
    public void renderView(ViewHolder holder, int pos) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        TextView tvScore = (TextView) holder.getView(R.id.tv_score);
        LinearLayout llRevoke = (LinearLayout) holder.getView(R.id.ll_revoke);
        TextView tvRevokeTitle = (TextView) holder.getView(R.id.tv_revoke_title);
        TextView tvRevokeTime = (TextView) holder.getView(R.id.tv_revoke_time);
        TextView tvRevokeScore = (TextView) holder.getView(R.id.tv_revoke_score);
        // pos + 1 == getCount() is true only for the last row, which hides its divider.
        holder.getView(R.id.line).setVisibility(pos + 1 == getCount() ? View.GONE : View.VISIBLE);
        ScoreItem scoreItem = getItem(pos);
        tvTitle.setText(StringUtils.nullToEmpty(scoreItem.getTitle()));
        tvScore.setText(StringUtils.nullToEmpty(scoreItem.getScore()));
        tvTime.setText(StringUtils.nullToEmpty(scoreItem.getTime()));
        ScoreItem revoke = scoreItem.getRevoke();
        // The revoke block is shown only when a nested revoke item exists. Both branches set its
        // visibility, so the row reflects the current item only.
        if (revoke != null) {
            llRevoke.setVisibility(View.VISIBLE);
            tvTitle.setText(StringUtils.nullToEmpty(scoreItem.getTitle()));
            // Each revoke field goes through nullToEmpty, so a null title, score or time shows as
            // empty text.
            tvRevokeTitle.setText(StringUtils.nullToEmpty(revoke.getTitle()));
            tvRevokeScore.setText(StringUtils.nullToEmpty(revoke.getScore()));
            tvRevokeTime.setText(StringUtils.nullToEmpty(revoke.getTime()));
        } else {
            llRevoke.setVisibility(View.GONE);
        }
    }
}
