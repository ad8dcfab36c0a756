/*
 * Shows the app's version on the about screen, prefixed with "v".
 */
package com.alnerio.apps.qualitydev.quality.setting.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.utils.other.DeviceUtils;

public class AboutAppActivity extends BaseActivity {
    @Bind(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        // Binding must come after setContentView, since the version view is looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        initHeader();
        initView();
    }

    private void initHeader() {
        setTitle("关于APP");
    }

    private void initView() {
        // A version name of 1.2.0 is shown as v1.2.0.
        tvVersion.setText("v" + DeviceUtils.getVersionName(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears tvVersion when the screen is destroyed.
        ButterKnife.unbind(this);
    }
}
