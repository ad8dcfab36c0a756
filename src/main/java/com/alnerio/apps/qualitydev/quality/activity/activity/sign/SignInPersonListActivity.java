/*
 * Shows the signed and not-signed people of one sign-in as two tabs over a shared fragment
 * container. onCreate builds the views, reads the "activityId" and "signId" extras and then opens
 * the not-signed tab. The order matters because switchFragment needs both the views and signId.
 * Each tab tap goes through onClick to switchFragment. That method recolors the labels, moves the
 * indicator image and asks FragmentSwitcher for the fragment at index 0 or 1, passing a type and
 * sign id.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.toast.ScreenUtils;
import com.alnerio.apps.qualitydev.quality.activity.fragment.SignInPersonListFragment;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

public class SignInPersonListActivity extends BaseActivity implements View.OnClickListener {

    private static final int SIGN_TRUE = 1;
    private static final int SIGN_FALSE = 0;


    private String activityid;
    private String signId;
    private RelativeLayout rlAwardTrue;
    private ImageView ivAwardTrue;
    private FrameLayout frameLayoutContainer;
    private ImageView ivAwardFalse;
    private TextView tvAwardTrue;
    private TextView tvAwardFalse;
    private FragmentSwitcher mFragmentSwitcher;

    /**
     * Both slots use the same fragment class. The instances differ only by the "type" argument
     * that switchFragment passes: 1 for not signed, 2 for signed. The position in this array is
     * the index that switchToFragment receives.
     */
    private final Class[] mTabFragmentClassArray = {
            SignInPersonListFragment.class,
            SignInPersonListFragment.class
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_person);
        RxBus.get().register(this);
        butterknife.ButterKnife.bind(this);
        initView();
        initIntent();
        switchFragment(false);

    }

    private void initView() {
        setTitle("签到名单");
        tvAwardFalse = (TextView) findViewById(R.id.tv_award_false);
        ivAwardFalse = (ImageView) findViewById(R.id.iv_award_false);
        rlAwardTrue = (RelativeLayout) findViewById(R.id.rl_award_true);
        tvAwardTrue = (TextView) findViewById(R.id.tv_award_true);
        ivAwardTrue = (ImageView) findViewById(R.id.iv_award_true);
        frameLayoutContainer = (FrameLayout) findViewById(R.id.frameLayout_container);
        tvAwardFalse.setText("未签到");
        tvAwardTrue.setText("已签到");

        // FragmentSwitcher仅用于Fragment的切换
        mFragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), mTabFragmentClassArray, R.id.frameLayout_container);

    }

    private void initIntent() {

        activityid = getIntent().getStringExtra("activityId");
        signId = getIntent().getStringExtra("signId");
    }


    @OnClick({R.id.tv_award_false, R.id.tv_award_true})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_award_false:
                switchFragment(false);
                break;
            case R.id.tv_award_true:
                switchFragment(true);
                break;
            default:
                break;
        }

    }

    /**
     * Passing true selects the signed tab: its label turns green and the other black, only its
     * indicator is visible, and fragment 1 opens with type 2. Passing false mirrors this with
     * fragment 0 and type 1.
     */
    public void switchFragment(boolean show) {
        ScreenUtils.hideSoftInput(this);
        // A fresh Bundle per switch carries the arguments to the chosen fragment, and the soft
        // keyboard has already been hidden before it.
        Bundle m = new Bundle();
        if (show) {
            // 已签到
            tvAwardTrue.setTextColor(getResources().getColor(R.color.green));
            tvAwardFalse.setTextColor(getResources().getColor(R.color.black));
            ivAwardTrue.setVisibility(View.VISIBLE);
            ivAwardFalse.setVisibility(View.GONE);
            m.putInt("type",2);
            m.putString("sign_id", signId);
            mFragmentSwitcher.switchToFragment(1, m);
        } else {
            // 未签到
            tvAwardTrue.setTextColor(getResources().getColor(R.color.black));
            tvAwardFalse.setTextColor(getResources().getColor(R.color.green));
            ivAwardTrue.setVisibility(View.GONE);
            ivAwardFalse.setVisibility(View.VISIBLE);
            m.putInt("type",1);
            m.putString("sign_id", signId);
            mFragmentSwitcher.switchToFragment(0, m);
        }
    }
}
