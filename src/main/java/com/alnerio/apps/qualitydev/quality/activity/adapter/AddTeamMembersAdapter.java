/*
 * Shows team member candidates that can be selected, each with an avatar, a name, a description,
 * and a check image that follows the Member's own check flag. Tapping the check image flips that
 * flag and swaps the image at once, without refreshing the list. The selection therefore lives on
 * the items and is shown again whenever a row is rendered.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.quality.activity.model.signup.Member;

/**
 * 功能描述：添加团队成员
 */

public class AddTeamMembersAdapter extends BaseListAdapter<Member> {

    public AddTeamMembersAdapter(Context context) {
        super(context, R.layout.adapter_team_members);
    }

    @Override
    public void renderView(ViewHolder holder, int i) {
        CircleImageView icon = (CircleImageView) holder.getView(R.id.iv_icon);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView desc = (TextView) holder.getView(R.id.tv_desc);
        final ImageView ivCheck = (ImageView) holder.getView(R.id.iv_check);

        final Member member = getItem(i);
        title.setText(member.getName());
        desc.setText(member.getDesc());
        // Made visible on every bind, and the image chosen below follows the member's flag, so a
        // reused row shows the current item's state.
        ivCheck.setVisibility(View.VISIBLE);
        ImageLoader.load(icon, member.getAvatar());

        if (member.isCheck()) {
            ivCheck.setImageResource(R.drawable.icon_selector_check);
        } else {
            ivCheck.setImageResource(R.drawable.icon_selector_default);
        }

        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped first and the image is chosen from the new value, so an
                // unchecked member becomes checked and shows the check icon.
                member.setCheck(!member.isCheck());
                if (member.isCheck()){
                    ivCheck.setImageResource(R.drawable.icon_selector_check);
                }else{
                    ivCheck.setImageResource(R.drawable.icon_selector_default);
                }
            }
        });
    }
}
