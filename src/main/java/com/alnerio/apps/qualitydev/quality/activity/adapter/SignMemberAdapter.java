/*
 * Lists signed-up members with avatar, HTML name, and school and college, and opens the member's
 * action when a row is tapped. The phone icon is hidden only when the phone is null. Tapping the
 * icon opens a dialog showing the number. Confirming places a call through ACTION_CALL, and asks
 * for the call permission first when it is missing. The adapter keeps the Activity it was built
 * with, which is used for the dialog, the permission request and startActivity; the permission
 * path also casts it to BaseActivity.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.permission.PermissionUtil;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;
import com.alnerio.apps.qualitydev.component.widget.dialog.Btn;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.signmember.Member;

public class SignMemberAdapter extends BaseListAdapter<Member> {

	/**
	 * Kept as an Activity rather than a plain Context, so the dialog can attach to it and the call
	 * can start from it.
	 */
	Activity context;

	public SignMemberAdapter(Activity context) {
		super(context, R.layout.list_item_sign_up_member);

		this.context = context;
	}

	@Override
	public void renderView(ViewHolder holder, final int position) {
		final Member member = getItem(position);
		CircleImageView logoView = holder.findView(R.id.civ_logo);
		TextView nameView = holder.findView(R.id.tv_name);
		TextView schoolCollegeView = holder.findView(R.id.tv_school_college);
		ImageView iconView = holder.findView(R.id.iv_phone);


		ImageLoader.loadImage(logoView, member.getAvatar());
		nameView.setText(HtmlUtils.toSpanned(member.getName()));
		// A null school or college name is formatted as the text null, e.g. school A with no
		// college shows "A null".
		schoolCollegeView.setText(String.format("%s %s", member.getSchoolName(), member.getCollegeName()));
		// An empty but non-null phone still shows the icon; showPhoneDialog then ignores the tap
		// because it checks for emptiness.
		iconView.setVisibility(member.getPhone() == null ? View.GONE : View.VISIBLE);

		holder.getConvertView().setOnClickListener(new ActionClickListener(context, member.getAction()));

		iconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPhoneDialog(member.getPhone());
			}
		});
	}

	private void showPhoneDialog(final String phone) {
		// A null or empty number opens no dialog.
		if (!TextUtils.isEmpty(phone)) {
			Dialog dialog = DialogHelper.showButtonDialog(context,
							null,
							phone,
							Gravity.CENTER,
							new Btn(R.string.cancel, null),
							new Btn(R.string.confirm, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (PermissionUtil.hasCallPhonePermission(context)) {
										// ACTION_CALL dials at once instead of opening the dialer,
										// which is why the CALL_PHONE permission is checked first.
										Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
										context.startActivity(intent);
									} else {
										// Requires the Activity to be a BaseActivity; once the
										// user grants the permission, dialing resumes in
										// hasPermission.
										PermissionUtil.requestCallPhonePermission((BaseActivity) context, new PermissionUtil.PermissionCallback() {
											@Override
											public void hasPermission() {
												Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
												// The permission is checked again before dialing; if
												// it is still not granted, nothing further happens.
												if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
													context.startActivity(intent);
												}
											}

											@Override
											public void noPermission() {
												ToastUtils.showToast("请先授权拨打电话");
											}
										});
									}
								}
							})
			);
			dialog.show();
		}
	}
}
