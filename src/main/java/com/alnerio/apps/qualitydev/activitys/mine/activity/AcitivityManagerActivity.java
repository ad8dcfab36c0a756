/*
 * Hosts three fragment screens (sign-up list, attention, launch) in one container and switches
 * between them from three radio labels. onCreate sets the layout and binds views, which fills
 * ibBack and attaches the label listeners. It then wires the back button and builds the
 * FragmentSwitcher, showing index 0. checkChanged maps each label's id to an index of
 * mFragmentClassArr.
 */
package com.alnerio.apps.qualitydev.activitys.mine.activity;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.fragments.mine.activity.AttentionFragment;
import com.alnerio.apps.qualitydev.fragments.mine.activity.LaunchFragment;
import com.alnerio.apps.qualitydev.fragments.mine.activity.SignUpListFragment;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

/**
 * 我的活动管理
 */
public class AcitivityManagerActivity extends BaseActivity {
    private AcitivityManagerActivity mThis;
    private FragmentSwitcher mFragmentSwitcher;

    /**
     * Indices 0, 1 and 2 match the branches of checkChanged, so reordering this array changes
     * which label shows which fragment.
     */
    private final Class[] mFragmentClassArr = {SignUpListFragment.class, AttentionFragment.class, LaunchFragment.class};

    @Bind(R.id.ib_back)
    ImageButton ibBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acitivity_manager);

        mThis = AcitivityManagerActivity.this;

        ButterKnife.bind(mThis);

        // init reads ibBack, so it must run after ButterKnife.bind has filled that field.
        init();

        initFragment();
    }

    private void init() {
        ibBack.setOnClickListener(new BackClickListener2(mThis));
    }

    private void initFragment() {
        mFragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), mFragmentClassArr, R.id.fl_mine_activity_container);
        // The sign-up list at index 0 is the first page shown, with no arguments.
        mFragmentSwitcher.showFragmentWithArgs(0, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(mThis);
    }

    @OnCheckedChanged({R.id.rb_label_sign, R.id.rb_label_attention, R.id.rb_label_launch})
    public void checkChanged(CompoundButton buttonView, boolean isChecked) {
        // A button turning off also fires this, and acting only on true switches once per change.
        if (isChecked) {
            int viewId = buttonView.getId();
            if (viewId == R.id.rb_label_sign) {
                mFragmentSwitcher.switchToFragment(0, null);
            } else if (viewId == R.id.rb_label_attention) {
                mFragmentSwitcher.switchToFragment(1, null);
            } else {
                mFragmentSwitcher.switchToFragment(2, null);
            }
        }

    }
}
