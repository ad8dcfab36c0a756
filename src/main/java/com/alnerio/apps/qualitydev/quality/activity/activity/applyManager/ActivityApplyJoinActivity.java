/*
 * Shows the sign-up management screen for the activity whose id arrives in the intent extra "id",
 * and calls getSignUpInfo on creation and again when a matching result comes back.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.applyManager;

import android.content.Intent;
import android.os.Bundle;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;

/**
 * @ClassName: ActivityApplyJoinActivity
 * @Description: 报名管理界面
 */
public class ActivityApplyJoinActivity extends BaseActivity {

    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_join);
        setTitle("报名管理");
        // Read before initView and getSignUpInfo so both can use it.
        activityId = getIntent().getStringExtra("id");
        initView();
        getSignUpInfo();
    }

    private void initView() {
    }

    private void getSignUpInfo() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 100 calls getSignUpInfo again; other results and
        // codes are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getSignUpInfo();
        };
    }
}
