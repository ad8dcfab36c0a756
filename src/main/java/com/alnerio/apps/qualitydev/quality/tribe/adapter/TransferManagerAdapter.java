/*
 * Lists candidate members to whom the tribe manager role can be transferred, showing avatar, name,
 * school and college. Tapping a row's first child opens a confirmation dialog, and only confirming
 * it calls the subclass's onSelect with that candidate. Subclasses decide what the transfer does.
 */
package com.alnerio.apps.qualitydev.quality.tribe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.widget.HorizontalFlingLayout;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.tribe.model.TransferredManager;

public abstract class TransferManagerAdapter extends BaseListAdapter<TransferredManager> {

    public TransferManagerAdapter(Context context) {
        super(context, R.layout.item_tribal_member);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final HorizontalFlingLayout layout = (HorizontalFlingLayout) holder.findView(R.id.layout);
        ImageView imageView = (ImageView) holder.findView(R.id.item_icon);
        TextView nameView = (TextView) holder.findView(R.id.item_name);
        TextView schoolView = (TextView) holder.findView(R.id.item_school);
        TextView collegeView = (TextView) holder.findView(R.id.item_college);
        View view = holder.findView(R.id.view);
        // The last row hides its divider: for example, with 3 items, position 2 is the last row.
        if (getCount() == (position + 1)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        final TransferredManager tribeTransferredManager = getItem(position);
        ImageLoader.loadImage(imageView, tribeTransferredManager.getAvatar());
        collegeView.setText(tribeTransferredManager.getCollege());
        schoolView.setText(tribeTransferredManager.getSchool());
        nameView.setText(tribeTransferredManager.getName());

        // The item is captured as final so the nested listeners pass on the candidate of this
        // render.
        layout.setChild1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prompt warns that the transfer removes the current user's tribe
                // administrator rights. Cancelling never reaches onSelect.
                DialogHelper.showConfirmDialog(getContext(),"","移交负责人后，你将失去部落管理员权限，是否确认移交？",new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSelect(tribeTransferredManager);
                    }
                });
            }
        });
    }

    /**
     * Called only after the user confirms, with the candidate from the tapped row.
     */
    public abstract void onSelect(TransferredManager member);
}
