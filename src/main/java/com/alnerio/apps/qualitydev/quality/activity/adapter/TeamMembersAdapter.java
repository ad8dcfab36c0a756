/*
 * Lists team members with avatar, name and description from the adapter_team_members layout, and
 * reports a view type per member derived from two facts: whether the member can be removed and
 * whether a function is set.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.SignUpMember;

public class TeamMembersAdapter extends BaseListAdapter<SignUpMember> {

    public TeamMembersAdapter(Context context) {
        super(context, R.layout.adapter_team_members);
    }

    @Override
    public int getItemViewType(SignUpMember signUpMember) {
        // Removable with a function gives 2, removable without one gives 0, and not removable with
        // a function gives 1; a member that is neither removable nor has a function keeps the
        // starting value of -1.
        int type = -1;
        if (signUpMember.isCanRemove() && (signUpMember.getFunction() != null)) {
            type = 2;
        } else if (signUpMember.isCanRemove() && (signUpMember.getFunction() == null)) {
            type = 0;
        } else if (!signUpMember.isCanRemove() && (signUpMember.getFunction() != null)) {
            type = 1;
        } else if (signUpMember.isCanRemove() && (signUpMember.getFunction() != null)) {
        }
        return type;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        SignUpMember item = getItem(position);
        CircleImageView ivIcon = (CircleImageView) holder.getView(R.id.iv_icon);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDesc = (TextView) holder.getView(R.id.tv_desc);
        ImageLoader.display(ivIcon, item.getAvatar());
        tvTitle.setText(item.getName());
        tvDesc.setText(item.getDesc());
    }


}
