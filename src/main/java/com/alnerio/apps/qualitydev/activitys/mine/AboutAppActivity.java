/*
 * Shows a fixed title, a back button handled by AboutBackClickListener, and the app version with a
 * v prefix, so a version name of 2.1.0 appears as v2.1.0. Views are bound in onCreate before any
 * are used and unbound in onDestroy.
 */
package com.alnerio.apps.qualitydev.activitys.mine;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.utils.security.StorageUtils;

public class AboutAppActivity extends BaseActivity {

    @Bind(R.id.toolbar_back)
    ImageButton toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        ButterKnife.bind(this);
        initHeader();
        initView();
    }

    private void initHeader() {
        toolbarTitle.setText("关于APP");
        toolbarBack.setOnClickListener(new AboutBackClickListener(this));
    }

    private void initView() {
       tvVersion.setText("v" + StorageUtils.getVersionName(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the three view fields are null, so nothing may touch them past this point.
        ButterKnife.unbind(this);
    }
}
