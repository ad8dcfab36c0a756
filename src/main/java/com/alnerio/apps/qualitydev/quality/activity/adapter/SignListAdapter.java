/*
 * Renders sign-in records, showing the time, status, distance, time window, description and signed
 * count as HTML text. Each record also gets a row of function buttons. A throwaway
 * SignFunctionAdapter builds these button views, which are added straight into the row's
 * LinearLayout, so each button keeps that adapter's own click routing and divider rule. Tapping
 * elsewhere on the record runs the record's action through ActionClickListener.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.support.ActionClickListener;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignFunction;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignItem;

import java.util.List;

public class SignListAdapter extends BaseListAdapter<SignItem> {
	public SignListAdapter(Context context) {
		super(context, R.layout.list_item_sign_manager);
	}

	@Override
	public void renderView(ViewHolder holder, int i) {
		final SignItem item = getItem(i);
		List<SignFunction> functionList = item.getFunctionList();
		TextView signTimeView = holder.findView(R.id.tv_sign_in_time);
		TextView statusView = holder.findView(R.id.tv_sign_in_status);
		TextView distanceView = holder.findView(R.id.tv_sign_distance);
		TextView timeLimitView = holder.findView(R.id.tv_limit_time);
		TextView descView = holder.findView(R.id.tv_desc);
		TextView signedTViewCount = holder.findView(R.id.tv_sign_count);
		LinearLayout llFunctions = holder.findView(R.id.ll_functions);

		signTimeView.setText(HtmlUtils.toSpanned(item.getTime()));
		statusView.setText(HtmlUtils.toSpanned(item.getStatus()));
		distanceView.setText(HtmlUtils.toSpanned(item.getDistance()));
		timeLimitView.setText(HtmlUtils.toSpanned(item.getSignTime()));
		descView.setText(HtmlUtils.toSpanned(item.getDesc()));
		signedTViewCount.setText(HtmlUtils.toSpanned(item.getSignedDesc()));

		// Recycled rows still hold the previous record's buttons, so they are cleared first; a
		// record with a null or empty function list leaves the container empty.
		llFunctions.removeAllViews();
		// function buttons share the row with equal weight
		if (functionList != null && functionList.size() > 0) {
			SignFunctionAdapter adapter = new SignFunctionAdapter(getContext());
			adapter.setList(functionList);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.weight = 1f;
			for (int j = 0; j < adapter.getCount(); j++) {
				// A null convert view makes the inner adapter inflate a fresh view for every
				// button; the same params object, with weight 1, is reused for each addView.
				llFunctions.addView(adapter.getView(j, null, llFunctions), params);
			}
		}

		holder.getConvertView().setOnClickListener(new ActionClickListener(getContext(), item.getAction()));
	}
}
