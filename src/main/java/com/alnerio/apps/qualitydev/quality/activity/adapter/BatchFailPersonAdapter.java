/*
 * Shows people whose sign-up failed as rows with a name and an avatar. Tapping a row opens that
 * person's action URL through UrlRouter, using the adapter's context.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpFailPerson;

public class BatchFailPersonAdapter extends BaseListAdapter<SignUpFailPerson> {
    private String activityId;
    public BatchFailPersonAdapter(Context context, String activityId) {
        super(context,R.layout.item_remove_person);
        this.activityId=activityId;
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final SignUpFailPerson signUpPerson=getItem(position);
        TextView name=(TextView)holder.getView(R.id.name);
        ImageView icon=(ImageView)holder.getView(R.id.icon);
        ImageView delete=(ImageView)holder.getView(R.id.delete);
        // The item_remove_person layout includes a delete button, which is hidden on every row of
        // this list.
        delete.setVisibility(View.GONE);
        name.setText(signUpPerson.getName());
        ImageLoader.load(icon,signUpPerson.getAvatar());
        // A new listener is set on every render, bound to this row's final item, so a reused row
        // opens its current person's action.
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.create(getContext())
                        .openUrl(signUpPerson.getAction());
            }
        });
    }
}
