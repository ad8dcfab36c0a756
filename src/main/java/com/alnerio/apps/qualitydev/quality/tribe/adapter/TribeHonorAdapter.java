/*
 * Shows honoured tribe members, one TribeHonorMember.Data per row. Each row shows the avatar,
 * name, school, college, and the member's description in the remark field. It has no click
 * handling.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeHonorMember;

public class TribeHonorAdapter extends BaseListAdapter<TribeHonorMember.Data> {
    public TribeHonorAdapter(Context context) {
        super(context, R.layout.item_honor_member);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        TextView item_honor_name = (TextView) holder.findView(R.id.item_honor_name);
        TextView item_honor_school = (TextView) holder.findView(R.id.item_honor_school);
        TextView item_honor_college = (TextView) holder.findView(R.id.item_honor_college);
        ImageView item_honor_icon = (ImageView) holder.findView(R.id.item_honor_icon);
        TextView item_honor_remark = (TextView) holder.findView(R.id.item_honor_remark);
        // The remark view is filled from getDesc, not from a field named remark.
        TribeHonorMember.Data left = getItem(position);
        ImageLoader.loadImage(item_honor_icon,left.getAvatar());
        item_honor_name.setText(left.getName());
        item_honor_school.setText(left.getSchool());
        item_honor_college.setText(left.getCollege());
        item_honor_remark.setText(left.getDesc());
    }
}
