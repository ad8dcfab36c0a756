/*
 * Lists reward winners as rows with a round avatar, a name, and a line of school and college
 * joined by two spaces. Glide loads each avatar with a fade animation and shows a default head
 * image both while it loads and when the load fails. Tapping a row passes the person's action to
 * UrlRouter to open.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.quality.activity.model.reward.RewardPerson;

/**
 * 功能描述：奖项-个人
 */

public class ActivityRewardPersonAdapter extends BaseListAdapter<RewardPerson> {

    public ActivityRewardPersonAdapter(Context context) {
        super(context, R.layout.adapter_activity_reward_person);
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int i) {
        final RewardPerson rewardPerson = getItem(i);

        LinearLayout layout = (LinearLayout) holder.getView(R.id.layout);
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_img);
        TextView name = (TextView) holder.getView(R.id.tv_title);
        TextView school = (TextView) holder.getView(R.id.tv_content);

        Glide.with(getContext())
                .load(rewardPerson.getAvatar())
                .animate(R.anim.popup_fade_enter)
                .placeholder(R.drawable.ic_default_head)
                .error(R.drawable.ic_default_head)
                .into(imageView);
        name.setText(rewardPerson.getName());
        school.setText(rewardPerson.getSchoolName() + "  " + rewardPerson.getCollegeName());
        // rewardPerson is final, so this listener keeps the item from this render, and a router is
        // created from the adapter's context on each click.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.create(getContext()).openUrl(rewardPerson.getAction());
            }
        });
    }

}
