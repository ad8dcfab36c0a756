/*
 * Renders an editable list of prizes, each row showing award name, reward name and count plus a
 * delete button. Whether that button deletes is decided at click time by the flag set through
 * setCanDelete. When deletion is allowed, the button asks AchieveManager to delete by award id,
 * shows the host activity's loading indicator, and has the activity reload its data after the
 * response arrives. When it is not allowed, the button only shows a toast saying existing
 * achievements cannot be deleted once the activity has started.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.achieve.PrizeItem;
import com.alnerio.apps.qualitydev.quality.activity.model.achieve.manager.AchieveManager;

public class AchieveManageAdapter extends BaseListAdapter<PrizeItem> {

    /**
     * The click listeners read this field when the button is tapped, not when the row is bound, so
     * a change takes effect for rows already on screen.
     */
    private boolean canDelete;


    public AchieveManageAdapter(Context context) {
        super(context, R.layout.list_item_achieve_edit);
    }

    public void setCanDelete(boolean delete) {
        canDelete = delete;
        notifyDataSetChanged();
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final PrizeItem achieve = getItem(position);

        TextView prizeName = (TextView) holder.findViewById(R.id.tv_reward_item);
        TextView rewardName = (TextView) holder.findViewById(R.id.tv_reward_reward);
        TextView number = (TextView) holder.findViewById(R.id.tv_reward_num);
        TextView delete = (TextView) holder.findViewById(R.id.tv_reward_delete);
        LinearLayout groupFlag = (LinearLayout) holder.findViewById(R.id.ll_group_flag);

        prizeName.setText(achieve.getAwardName());
        rewardName.setText(achieve.getRewardName());
        // Concatenating with an empty string turns the count into a String, so setText never gets
        // an int, which TextView would read as a string resource id.
        number.setText("" + achieve.getNumber());

        // This list never shows the group flag, so it is hidden on every bind.
        groupFlag.setVisibility(View.GONE);

        delete.setTag(R.id.item_tag_key, achieve);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canDelete) {
                    deletePrize(achieve.getAwardId());
                } else {
                    ToastUtils.show("活动开始后不再允许删除已有成就清单");
                }
            }
        });
    }

    private void deletePrize(String prizeId) {
        // The adapter must be built with a BaseActivity context; any other context makes this cast
        // throw when delete is tapped.
        final BaseActivity context = (BaseActivity) getContext();
        context.showLoading();
        AchieveManager.deleteAchievement(prizeId, new HttpCallBack(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // The whole screen reloads after the delete response, so the removed row
                // disappears without the adapter editing its own list.
                context.reLoadData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The loading indicator shown before the request is hidden here, apart from
                // onResponse, which only triggers the reload.
                context.dismissLoading();
            }
        });
    }
}
