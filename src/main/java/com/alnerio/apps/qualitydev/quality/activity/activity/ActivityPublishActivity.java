/*
 * Screen that only inflates the activity_publish layout on creation, with no fields, listeners or
 * data loading of its own.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.os.Bundle;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;

public class ActivityPublishActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
    }
}
