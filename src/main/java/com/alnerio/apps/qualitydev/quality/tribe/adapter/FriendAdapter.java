/*
 * Shows a list of friends, each with a checkbox for inviting them, and keeps one checked flag per
 * row in booList, which is matched to the rows by position. renderView reads the flags to draw
 * each row and writes them back when the user taps a checkbox, then passes the whole list to the
 * host activity's ChangeColor. getCheck later turns the flags into the user ids of the checked
 * rows. booList must be at least as long as the data, or position lookups fail.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.tribe.activity.InviteJoinTribeActivity;
import com.alnerio.apps.qualitydev.quality.tribe.model.FriendBean;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends BaseListAdapter<FriendBean> {
    /**
     * Parallel list of checked flags: entry i belongs to the row at position i. The caller owns
     * it, and this adapter changes it in place.
     */
    private List<Boolean> booList;
    /**
     * Reused for every getCheck call, so each call clears and refills the same list object.
     */
    private List<String> checkList=new ArrayList<>();
    private InviteJoinTribeActivity mActivity;
    public FriendAdapter(Context context, List<Boolean> booList,InviteJoinTribeActivity activity) {
        super(context, R.layout.template_13);
        this.booList=booList;
        mActivity = activity;
    }
    /**
     * Swaps in a new flag list and redraws all rows so the checkboxes match it.
     */
    public void setBooData(List<Boolean> booData){
        this.booList=booData;
        notifyDataSetChanged();
    }
    /**
     * Walks booList and collects the user id at each index whose flag is true. For example, flags
     * [true, false, true] give the ids of datas[0] and datas[2]. datas must have at least as many
     * entries as booList.
     */
    public List<String> getCheck(List<FriendBean> datas) {
        checkList.clear();
        for (int i=0;i<booList.size();i++){
        // A null or empty datas adds nothing, so the result is an empty list.
        if (booList.get(i)&&datas!=null&&datas.size()>0){
            String userId = datas.get(i).getUserId();
            checkList.add(userId);
        }

        }
        return checkList;
    }
    @Override
    public void renderView(ViewHolder holder, final int position) {
        CheckBox cb_invite = (CheckBox) holder.findView(R.id.cb_invite);
        TextView tv_name = (TextView) holder.findView(R.id.tv_name);
        TextView tv_school = (TextView) holder.findView(R.id.tv_school);
        TextView tv_department = (TextView) holder.findView(R.id.tv_department);
        ImageView civ_logo = (ImageView) holder.findView(R.id.civ_logo);
        View view = holder.findView(R.id.view);
        final FriendBean item = getItem(position);
        final boolean canSelect = item.isCanSelect();
        tv_name.setText(item.getName());
        tv_school.setText(item.getSchool());
        tv_department.setText(item.getCollege());
        ImageLoader.loadImage(civ_logo, item.getAvatar());
        // Hides the divider only on the last row: with 5 items, position 4 satisfies 4 + 1 == 5.
        if (position +1 == getCount()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // Removes the old listener first so that setChecked on a reused view cannot fire it with
        // another row's position.
        cb_invite.setOnCheckedChangeListener(null);
        cb_invite.setChecked(booList.get(position));
        // The background shows three states: checked, selectable but unchecked, and not
        // selectable.
        if (booList.get(position)){
            cb_invite.setBackgroundResource(R.drawable.ic_invite_press);
        }else {
            if (canSelect){
                cb_invite.setBackgroundResource(R.drawable.ic_invite_normal);

            }else {
                cb_invite.setBackgroundResource(R.drawable.ic_no_invite);

            }

        }
        cb_invite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A checked event on a row that cannot be selected leaves booList unchanged and
                // skips ChangeColor; it only sets the not-selectable background and shows the
                // item's message.
                if (b){
                    if (canSelect){
                        cb_invite.setBackgroundResource(R.drawable.ic_invite_press);
                        booList.set(position, true);
                        mActivity.ChangeColor(booList);

                    }else {
                        cb_invite.setBackgroundResource(R.drawable.ic_no_invite);
                        ToastUtils.showToast(item.getMessage());
                    }

                }else {
                    // Unchecking always clears the flag and notifies the activity, whether or not
                    // the row can be selected.
                    cb_invite.setBackgroundResource(canSelect ? R.drawable.ic_invite_normal : R.drawable.ic_no_invite);
                    booList.set(position, false);
                    mActivity.ChangeColor(booList);
                }
            }
        });

    }
}
