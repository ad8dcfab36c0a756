/*
 * Lists sign-in methods, each with an icon, an HTML title and a description, and opens the
 * method's action through UrlRouter when its row is tapped. Every row's root is sized to the
 * height set through setItemHeigh. That setter redraws the list, so existing rows take the new
 * height.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.activity.model.sign.SignWayItem;

public class SignInWayAdapter extends BaseListAdapter<SignWayItem> {

	/**
	 * Row height in pixels; it stays 0 until setItemHeigh is called, so rows bound before then get
	 * zero height.
	 */
	private int itemHeight;

	public SignInWayAdapter(Context context) {
		super(context, R.layout.sign_in_way_list_item);
	}

	public void setItemHeigh(int itemHeight) {
		this.itemHeight = itemHeight;
		notifyDataSetChanged();
	}

	@Override
	public void renderView(ViewHolder holder, int i) {

		final SignWayItem item = getItem(i);
		TextView descView = holder.findView(R.id.desc);
		View line = holder.findView(R.id.line);
		ImageView icon = holder.findView(R.id.icon);
		TextView textView = holder.findView(R.id.text);

		RelativeLayout relativeLayout = holder.findView(R.id.rl_root);
		// New AbsListView.LayoutParams are applied on every bind, so recycled rows pick up the
		// current itemHeight at full width.
		AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
		relativeLayout.setLayoutParams(layoutParams);
		descView.setText(item.getDesc());
		ImageLoader.loadImage(icon, item.getIcon());
		textView.setText(HtmlUtils.toSpanned(item.getTitle()));
		// Only the last row hides its divider; with 4 items, only position 3 satisfies i + 1 ==
		// getCount().
		line.setVisibility(i + 1 == getCount() ? View.GONE : View.VISIBLE);
		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UrlRouter.create(getContext()).openUrl(item.getAction());
			}
		});
	}
}
