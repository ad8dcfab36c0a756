/*
 * Shows tribe members in swipeable rows: avatar, name, school, college and an optional tag. Two
 * action buttons, remove and set honour, appear only when the member's flags allow them. The
 * handle area behind the row is sized to the total width of the visible buttons. The buttons call
 * the abstract deleteMember and setHonor, which subclasses implement, and tapping the row's main
 * child opens the member's action.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.AppUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.HorizontalFlingLayout;
import com.alnerio.apps.qualitydev.component.widget.swipe.TagLayout;
import com.alnerio.apps.qualitydev.quality.activity.model.chargemember.Tag;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeMember;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 部落成员列表适配器
 */
public abstract class TribeMemberAdapter extends BaseListAdapter<TribeMember> {

    /**
     * Width in pixels that the remove button adds to the handle area, read from an 80dp dimension.
     */
    private int deleteWidth = AppUtils.getDimensionOffset(R.dimen.dimen_80dp);

    /**
     * Width in pixels that the set-honour button adds to the handle area, read from a 100dp
     * dimension.
     */
    private int honerWidth = AppUtils.getDimensionOffset(R.dimen.dimen_100dp);

    public TribeMemberAdapter(Context context) {
        super(context, R.layout.item_tribal_member);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final HorizontalFlingLayout layout = (HorizontalFlingLayout) holder.findView(R.id.layout);
        CircleImageView imageView = (CircleImageView) holder.findView(R.id.item_icon);
        final TextView nameView = (TextView) holder.findView(R.id.item_name);
        TextView schoolView = (TextView) holder.findView(R.id.item_school);
        TextView collegeView = (TextView) holder.findView(R.id.item_college);
        TagLayout tag_layout = (TagLayout) holder.findView(R.id.item_tag_layout);
        TextView tv_delete = (TextView) holder.findView(R.id.tv_delete);
        TextView tv_set_honor = (TextView) holder.findView(R.id.tv_set_honor);
        View viewFrount = holder.findView(R.id.layout_handle);
        final TribeMember tribeMember = getItem(position);
        // The default head image is shown while the avatar loads and also if loading fails.
        Glide.with(getContext())
                .load(tribeMember.getAvatar())
                .animate(R.anim.popup_fade_enter)
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .into(imageView);
        nameView.setText(tribeMember.getName());
        schoolView.setText(tribeMember.getSchool());
        collegeView.setText(tribeMember.getCollege());

        // Both branches set visibility explicitly, so a view reused from a row that had a tag does
        // not keep showing it.
        if (tribeMember.getTag() == null) {
            tag_layout.setVisibility(View.GONE);
        } else {
            // A member carries at most one tag, so it is wrapped in a one-item list for setTags.
            List<Tag> list = new ArrayList<>();
            list.add(tribeMember.getTag());
            tag_layout.setTags(list);
            tag_layout.setVisibility(View.VISIBLE);
        }

        // The two flags each control one button on their own, so a row may show neither button,
        // one, or both.
        tv_delete.setVisibility(tribeMember.isKickOut() ? View.VISIBLE : View.GONE);
        tv_set_honor.setVisibility(tribeMember.isSetHonor() ? View.VISIBLE : View.GONE);


        // scrollBack is called on the row layout before the member is passed to the subclass.
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.scrollBack();
                deleteMember(tribeMember);
            }
        });

        tv_set_honor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layout.scrollBack();
                setHonor(tribeMember);
            }
        });

        // The handle width is the sum of the visible buttons: both give 80dp + 100dp = 180dp, only
        // remove gives 80dp, and neither gives 0.
        int deletW = tribeMember.isKickOut() ? deleteWidth : 0;
        int honerW = tribeMember.isSetHonor() ? honerWidth : 0;
        viewFrount.setLayoutParams(new LinearLayout.LayoutParams(deletW + honerW, ViewGroup.LayoutParams.MATCH_PARENT));

        // The row's main child opens the member's action, not a removal or honour step.
        layout.setChild1ClickListener(new ActionClickListener(getContext(),tribeMember.getAction()));
    }

    /**
     * Called when the remove button is tapped; the button is shown only for members whose
     * isKickOut is true.
     */
    public abstract void deleteMember(TribeMember member);

    /**
     * Called when the set-honour button is tapped; the button is shown only for members whose
     * isSetHonor is true.
     */
    public abstract void setHonor(TribeMember member);
}
