/*
 * Hosts a TribeMemberFragment in a plain container, with a back button and a member-management
 * title. The intent's tribeid, roletype and catalogid are copied into the fragment's arguments,
 * together with showOperator.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.os.Bundle;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.tribe.fragment.TribeMemberFragment;

/**
 * 部落成员管理界面
 *
 */
public class MemberManagementActivity extends BaseActivity {

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_container);
        findViewById(R.id.toolbar_back).setOnClickListener(new MemberBackClickListener(this));
        ((TextView) findViewById(R.id.toolbar_title)).setText(R.string.member_management);

        TribeMemberFragment selectFragment = new TribeMemberFragment();
        Bundle bundle = new Bundle();
        // showOperator is always true on this screen; the other entries are copied from the intent
        // unchanged and may be null.
        bundle.putBoolean("showOperator", true);
        bundle.putString("tribeid", getIntent().getStringExtra("tribeid"));
        bundle.putString("roletype", getIntent().getStringExtra("roletype"));
        bundle.putString("catalogid", getIntent().getStringExtra("catalogid"));
        selectFragment.setArguments(bundle);
        // On recreation the fragment manager restores the earlier fragment itself, so the fragment
        // is added only when savedInstanceState is null to avoid a second copy. In that case the
        // instance built above goes unused.
        if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().add(R.id.fl_container, selectFragment).commit();
    }
}
