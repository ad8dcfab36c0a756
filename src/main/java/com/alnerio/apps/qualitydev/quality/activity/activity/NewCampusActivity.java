/*
 * Hosts the campus activity list screen: onCreate sets the layout and the title, then has
 * FragmentSwitcher place ActivityCampusFragment into the container with a bundle of display flags.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.os.Bundle;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.activity.fragment.ActivityCampusFragment;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

/**
 * 类功能描述：活动页面，承载 ActivityCampusFragment
 */
public class NewCampusActivity extends BaseActivity {
    /**
     * Fragment classes addressed by index in switchToFragment. Index 0 is the only entry.
     */
    private static final Class[]     FRAGMENTS = {ActivityCampusFragment.class};
    private FragmentSwitcher switcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_campus_activity);
        initHead();
        initSwitcher();
    }

    private void initHead() {
        setTitle("活动");
    }

    private void initSwitcher() {
        switcher = new FragmentSwitcher(getSupportFragmentManager(),FRAGMENTS,R.id.fl_new_fragment_container);
        // These flags are handed to the fragment as arguments. Their effect is decided inside
        // ActivityCampusFragment.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowSearch", true);
        bundle.putBoolean("isBindEvent", false);
        bundle.putBoolean("isListenSearch", false);
        switcher.switchToFragment(0, bundle);
    }
}
