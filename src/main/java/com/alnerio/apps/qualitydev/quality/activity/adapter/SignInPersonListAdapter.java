/*
 * Lists the people of one sign-in, whose id is passed to the constructor, and lets the user sign
 * in a person who has not signed yet. The action button is visible only on unsigned rows. Tapping
 * it calls reSign, which sends the sign id and the person's user id through SignInManager.reSignIn
 * under the activity's loading indicator. On success that person's row is removed from the
 * adapter's data and the list is redrawn.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.SignInPersonItem;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.Manager.SignInManager;

public class SignInPersonListAdapter extends BaseListAdapter<SignInPersonItem> {

	private String signId;

	public SignInPersonListAdapter(Context context, String signId) {
		super(context, R.layout.list_item_sign_in);
		this.signId = signId;
	}

	@Override
	public void renderView(ViewHolder holder, final int position) {
		CircleImageView logoView = holder.findView(R.id.civ_logo);
		TextView nameView = holder.findView(R.id.tv_name);
		TextView infoView = holder.findView(R.id.tv_info);
		TextView actionView = holder.findView(R.id.tv_action);
		final SignInPersonItem item = getItem(position);
		ImageLoader.loadImage(logoView, item.getAvatar());
		nameView.setText(HtmlUtils.toSpanned(item.getName()));
		infoView.setText(item.getDesc());
		// INVISIBLE keeps the button's space on signed rows, so every row keeps the same layout.
		actionView.setVisibility(item.isSigned() ? View.INVISIBLE : View.VISIBLE);
		actionView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reSign(item.getUserId());
			}
		});
	}

	public void reSign(final String personId) {
		// The context must be a BaseActivity for the loading calls; any other context throws on
		// this cast.
		final BaseActivity activity = (BaseActivity) getContext();
		activity.showLoading();
		SignInManager.reSignIn(signId, personId, new HttpCallBack(new TypeReference<Object>() {
		}) {
			@Override
			public void onResponse(HttpResponse response) {
				super.onResponse(response);
				ToastUtils.showToast("补签成功!");
				// The list may have changed while the request ran, so the row is looked up
				// by the person's id rather than by its old position.
				for (int i = 0; i < getData().size(); i++) {
					if (TextUtils.equals(personId, getData().get(i).getUserId())) {
						// Only the first matching row is removed, and break stops the loop right
						// after the removal shifts the indices.
						getData().remove(i);
						notifyDataSetChanged();
						break;
					}
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Dismissal sits in onFinish, paired with the showLoading call made before the
				// request.
				activity.dismissLoading();
			}
		});
	}
}
