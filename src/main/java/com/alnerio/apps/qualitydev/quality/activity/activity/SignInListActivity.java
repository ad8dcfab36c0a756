/*
 * Shows the sign-in list. A plain container layout holds a SignInListFragment, which receives the
 * launch intent's activityid with search turned on, and the toolbar gets a back button and a
 * title. Public getters expose the intent's activityid, groupflag and signinid.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.fragments.index.activity.SignInListFragment;

public class SignInListActivity extends BaseActivity {

	@Override
	protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_just_container);
		initHeader();
		SignInListFragment signInListFragment = new SignInListFragment();
		Bundle extras = new Bundle();
		extras.putString("activityid", getIntent().getStringExtra("activityid"));
		extras.putBoolean("showSearch", true);
		signInListFragment.setArguments(extras);
		// Adding only when there is no saved state keeps a restored fragment from being doubled on
		// recreation.
		if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_container, signInListFragment).commit();
	}
	
	private void initHeader() {
		findViewById(R.id.toolbar_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView)findViewById(R.id.toolbar_title)).setText("签到名单");
	}

	// The sign-in list fragments read what to list from their host.
	public String getActivityid() {
		return getIntent().getStringExtra("activityid");
	}

	/**
	 * Always true, matching the showSearch argument given to the fragment.
	 */
	public boolean getShowSearch() {
		return true;
	}

	public String getGroupflag() {
		return getIntent().getStringExtra("groupflag");
	}

	public String getSigninid() {
		return getIntent().getStringExtra("signinid");
	}
	
}
