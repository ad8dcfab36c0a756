/*
 * Lists credit entries, renders each description as HTML and offers a withdraw button only on
 * entries marked revocable. Tapping withdraw first asks for confirmation. It then sends the credit
 * id through ActivityManager.scoreBackup while the hosting activity shows a loading indicator. On
 * success the activity reloads its data, and the indicator is dismissed when the request finishes.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.CreditItem;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;

public class ScoreInfoAdapter extends BaseListAdapter<CreditItem> {

	public ScoreInfoAdapter(Context context) {
		super(context, R.layout.list_item_score_info);
	}

	@Override
	public void renderView(ViewHolder holder, final int i) {
		TextView titleView = holder.findView(R.id.title);
		TextView backView = holder.findView(R.id.back);

		final CreditItem item = getItem(i);
		titleView.setText(HtmlUtils.toSpanned(item.getDesc()));
		// GONE rather than INVISIBLE lets the title take the button's space; visibility is set on
		// every bind because rows are recycled.
		backView.setVisibility(item.isRevocable() ? View.VISIBLE : View.GONE);


		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogHelper.showConfirmDialog(getContext(), null, "确认撤回学分吗？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						scoreBack(item.getCreditId());
					}
				});
			}
		});
	}

	private void scoreBack(String creditId) {
		// The adapter's context must be a BaseActivity; any other context throws
		// ClassCastException here.
		final BaseActivity context = (BaseActivity) getContext();
		context.showLoading("正在撤回");
		ActivityManager.scoreBackup(creditId, new HttpCallBack(new TypeReference<String>() {
		}) {
			@Override
			public void onResponse(HttpResponse response) {
				super.onResponse(response);
				ToastUtils.showToast("撤回成功!");
				// The adapter's rows are not edited here; the withdrawn credit disappears only
				// through the activity's reload.
				context.reLoadData();
			}

			@Override
			public void onFinish() {
				super.onFinish();
				context.dismissLoading();
			}
		});
	}
}
