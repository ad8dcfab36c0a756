/*
 * Shows an evaluation list. A plain container layout gets an EvaluateListFragment, which receives
 * the activity and tribe ids from the launch intent with search turned on, and the toolbar gets a
 * back button and a title.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.activity.fragment.EvaluateListFragment;

public class EvaluateListActivity extends BaseActivity {

	@Override
	protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_just_container);
		initHeader();
		getIntent().getStringExtra("status");
		
		EvaluateListFragment evaluateListFragment = new EvaluateListFragment();
		Bundle extras = new Bundle();
		// The fragment receives the launch extra activityid under the key id.
		extras.putString("id", getIntent().getStringExtra("activityid"));
		extras.putString("tribeid", getIntent().getStringExtra("tribeid"));
		extras.putBoolean("showSearch", true);
		evaluateListFragment.setArguments(extras);
		// On recreation the fragment manager restores the earlier fragment, so a new one is added
		// only on first creation and two are never stacked.
		if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_container, evaluateListFragment).commit();
	}
	
	private void initHeader() {
		findViewById(R.id.toolbar_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(R.id.toolbar_title)).setText("评价学生");
	}
	
}
