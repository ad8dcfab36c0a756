/*
 * Displays a tribe's profile from a Tribe04Response.Body. The body comes either from the
 * "tribeData" parcelable argument when the view is created or from setTribeData later. Both paths
 * end in bindTribeInfo, which fills the bound views only when a body is present.
 */
package com.alnerio.apps.qualitydev.fragments.index.tribe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseFragment;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe04.Tribe04Response;
import com.alnerio.apps.qualitydev.component.util.DateUtil;
import com.alnerio.apps.qualitydev.utils.ui.LabelHelper;
import com.alnerio.apps.qualitydev.views.FlowLayout;

import java.util.Locale;

public class TribeProfileFragment extends BaseFragment {

	@Bind(R.id.tv_tribe_type)
	TextView tv_tribe_type;
	@Bind(R.id.tv_indicators)
	TextView tv_indicators;
	@Bind(R.id.tv_establish_date)
	TextView tv_establish_date;
	@Bind(R.id.tv_tribe_no)
	TextView tv_tribe_no;
	@Bind(R.id.flow_labels)
	FlowLayout flow_labels;

	private Tribe04Response.Body tribeBody;

	@Override
	@android.support.annotation.Nullable
	public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container,
			@android.support.annotation.Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_tribe_profile, container, false);
		ButterKnife.bind(this, v);
		// bindTribeInfo writes to the bound views, so both the bind and the body read must happen
		// before it.
		readArguments();
		bindTribeInfo();
		return v;
	}

	private void bindTribeInfo() {
		if (tribeBody != null) {
			//部落类型
			tv_tribe_type.setText(String.format(Locale.CHINA, "%s %s", tribeBody.getCatalogname1(), tribeBody.getCatalogname2()));
			// A null college name becomes an empty string, which leaves the school name followed
			// by a single space.
			tv_indicators.setText(String.format(Locale.CHINA, "%s %s", tribeBody.getSchoolname(),
					tribeBody.getCollegename() == null ? "" : tribeBody.getCollegename()));
			//成立日期
			tv_establish_date.setText(DateUtil.format(tribeBody.getCreatedate(), DateUtil.DATE_FORMAT));
			//部落编号
			tv_tribe_no.setText(tribeBody.getCode());
			//个性标签
			LabelHelper.showLabels(getContext(), flow_labels, tribeBody.getLabel_list());
		}
	}

	private void readArguments() {
		Bundle arg = getArguments();
		if (arg != null) {
			tribeBody = arg.getParcelable("tribeData");
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	/**
	 * Replaces the body and redraws at once, so the views must be bound, since a non-null body is
	 * written straight to them. A later onCreateView with arguments reloads tribeData over this
	 * value.
	 */
	public void setTribeData(Tribe04Response.Body tribeResponse) {
		tribeBody = tribeResponse;
		bindTribeInfo();
	}

}
