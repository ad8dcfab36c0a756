/*
 * Lists organisers with an avatar, name and school plus college, each with a delete action.
 * Tapping the avatar opens the organiser's action URL through UrlRouter. Tapping delete shows a
 * confirmation dialog; confirming calls deleteOrganzier, which shows loading, sends the delete
 * request, and in onResponse removes the organiser from the adapter's data, refreshes the list and
 * shows a toast. The loading indicator is cleared in onFinish, and the context must be a
 * BaseActivity.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.Organiser;
import com.alnerio.apps.qualitydev.quality.activity.model.organization.manager.OrganizerManager;

public class OrganizerManagerAdapter extends BaseListAdapter<Organiser> {


    public OrganizerManagerAdapter(Context context) {
        super(context, R.layout.list_item_organizer);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {
        final Organiser manage = getItem(position);
        CircleImageView civLogo = (CircleImageView) holder.getView(R.id.civ_logo);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvSchool = (TextView) holder.getView(R.id.tv_school);
        TextView tvAction = (TextView) holder.getView(R.id.tv_action);
        ImageLoader.loadImage(civLogo, manage.getAvatar());
        civLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.create(getContext()).openUrl(manage.getAction());
            }
        });
        tvName.setText(manage.getName());
        // School and college are joined by four spaces; a null name appears as the text "null"
        // through string concatenation.
        tvSchool.setText(manage.getSchoolName() + "    " + manage.getCollegeName());
        // Label and enabled state are set on every bind because recycled rows keep what an earlier
        // bind set.
        tvAction.setText("删除");
        tvAction.setEnabled(true);
        // Stores this row's organiser on the action view under item_tag_key.
        tvAction.setTag(R.id.item_tag_key, manage);
        tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirmDialog(getContext(), null, "是否确认删除该组织者？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteOrganzier(manage);
                    }
                });
            }
        });
    }

    private void deleteOrganzier(final Organiser organiser) {
        // Throws ClassCastException if the adapter's context is not a BaseActivity.
        final BaseActivity context = (BaseActivity) getContext();
        context.showLoading();
        OrganizerManager.deleteOrganizer(organiser.getOrgId(), new HttpCallBack(new TypeReference<String>() {
        }) {

            @Override
            public void onResponse(HttpResponse response) {
                super.onResponse(response);
                // Removes by object rather than by row position, so the right item is found even
                // if positions shifted while the request was running.
                getData().remove(organiser);
                notifyDataSetChanged();
                ToastUtils.showToast("成功删除组织者！");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                context.dismissLoading();
            }
        });
    }

}
