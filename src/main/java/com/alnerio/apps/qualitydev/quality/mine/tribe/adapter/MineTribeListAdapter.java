/*
 * Fills each row of a tribe list from a TribeContent: a logo with rounded corners, plus name, type
 * description, member and id texts. Each text goes through HtmlUtils.toSpanned, so markup in the
 * strings is rendered rather than shown literally. Tapping a row hands the item's action to an
 * ActionClickListener built with the adapter's context.
 */
package com.alnerio.apps.qualitydev.quality.mine.tribe.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.RoundRecImageView;
import com.alnerio.apps.qualitydev.quality.mine.tribe.model.TribeContent;

public class MineTribeListAdapter extends BaseListAdapter<TribeContent> {

    private Context context;

    public MineTribeListAdapter(Context context) {
        super(context, R.layout.fragment_mine_tribe);
        this.context = context;
    }

    @Override
    public void renderView(final ViewHolder vh, int position) {
        final TribeContent tribeContent = getItem(position);
        final RoundRecImageView ivLogo = vh.getView(R.id.iv_tribe_logo);
        TextView tvTribeName = vh.getView(R.id.tv_tribe_name);
        TextView tvTribeLevel = vh.getView(R.id.tv_tribe_level);
        TextView tvTribeMember = vh.getView(R.id.tv_tribe_member);
        TextView tvTribeId = vh.getView(R.id.tv_tribe_id);

        ImageLoader.load(ivLogo,tribeContent.getImageUrl());
        // The corner radius is set on every bind, not once per view.
        ivLogo.setCornerRadius(15);
        tvTribeName.setText(HtmlUtils.toSpanned(tribeContent.getName()));
        tvTribeLevel.setText(HtmlUtils.toSpanned(tribeContent.getTypeDesc()));
        tvTribeMember.setText(HtmlUtils.toSpanned(tribeContent.getMember()));
        tvTribeId.setText(HtmlUtils.toSpanned(tribeContent.getTribeId()));

        vh.getItemView().setOnClickListener(new ActionClickListener(context, tribeContent.getAction()));
    }
}
