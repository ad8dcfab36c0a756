/*
 * Lists people who can be added as organizers of one activity, each with an avatar, a name, a line
 * of school and college, and an add button. Tapping the avatar opens the person's action. Tapping
 * add shows the hosting BaseActivity's loading indicator and calls OrganizerManager.addOrganizer
 * with the activity id and the person's user id. On a response the person is removed from the
 * list, the list is refreshed and a success toast is shown, and onFinish hides the loading
 * indicator.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.AddOrganizer;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.manager.OrganizerManager;

/**
 * 功能描述： 添加组织者
 */

public class AddOrganizerAdapter extends BaseListAdapter<AddOrganizer> {

    /**
     * Fixed for each adapter and sent with every add request.
     */
    private String activityId;

    public AddOrganizerAdapter(Context context, String activityId) {
        super(context, R.layout.list_item_add_organizer);
        this.activityId = activityId;
    }

    @Override
    public void renderView(ViewHolder holder, int i) {
        final AddOrganizer organizer = getItem(i);
        CircleImageView imageView = (CircleImageView) holder.getView(R.id.civ_logo);
        TextView name = (TextView) holder.getView(R.id.tv_name);
        TextView school = (TextView) holder.getView(R.id.tv_school);
        TextView action = (TextView) holder.getView(R.id.tv_action);

        ImageLoader.load(imageView, organizer.getAvatar());
        name.setText(organizer.getName());
        String dept = organizer.getSchoolName() + "    " + organizer.getCollegeName();
        school.setText(dept);

        // The label and enabled state are set on every render, so each row starts with an active
        // add button.
        action.setText("添加");
        action.setEnabled(true);
        action.setTag(R.id.item_tag_key, organizer);
        imageView.setOnClickListener(new ActionClickListener(getContext(), organizer.getAction()));
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addOrganizer(organizer);
            }
        });

    }

    private void addOrganizer(final AddOrganizer organizer) {

        // The adapter's context must be a BaseActivity, or this cast throws.
        final BaseActivity activity = (BaseActivity) getContext();
        activity.showLoading();
        OrganizerManager.addOrganizer(activityId, organizer.getUserId(), new HttpCallBack<String>(new TypeReference<String>() {
        }) {
            @Override
            public void onResponse(HttpResponse<String> response) {
                super.onResponse(response);
                // The item is removed as an object rather than by position, so if the rows shift
                // while the request runs, the wrong person is not removed.
                removeItem(organizer);
                notifyDataSetChanged();
                ToastUtils.show("添加成功");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                activity.dismissLoading();
            }
        });
    }
}
