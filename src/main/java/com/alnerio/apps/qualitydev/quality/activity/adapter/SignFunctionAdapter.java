/*
 * Renders sign-in function entries with HTML titles and opens each entry's action through
 * UrlRouter on tap, with a divider under every row except the last. SignListAdapter also uses it
 * to build the views for each record's button row.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignFunction;

public class SignFunctionAdapter extends BaseListAdapter<SignFunction> {

	public SignFunctionAdapter(Context context) {
		super(context, R.layout.list_item_sign_function);
	}

	@Override
	public void renderView(ViewHolder holder, int i) {

		final SignFunction item = getItem(i);
		TextView textView = holder.findView(R.id.text);
		View line = holder.findView(R.id.line);


		// With 3 items, positions 0 and 1 show the divider and position 2 hides it, because 2 + 1
		// == 3.
		line.setVisibility(i + 1 == getCount() ? View.GONE : View.VISIBLE);

		textView.setText(HtmlUtils.toSpanned(item.getTitle()));

		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UrlRouter.create(getContext()).openUrl(item.getAction());
			}
		});
	}
}
