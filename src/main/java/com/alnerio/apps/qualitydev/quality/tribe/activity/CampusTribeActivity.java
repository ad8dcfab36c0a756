/*
 * Hosts the tribe campus fragment in a container through FragmentSwitcher, passing it three
 * boolean flags as arguments.
 */
package com.alnerio.apps.qualitydev.quality.tribe.activity;

import android.os.Bundle;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.tribe.fragment.TribeCampusFragment;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

public class CampusTribeActivity extends BaseActivity {

    /**
     * Switcher index 0 refers to TribeCampusFragment, the only entry.
     */
    private static final Class[] FRAGMENTS = {TribeCampusFragment.class};
    private FragmentSwitcher switcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_campus);
        initHead();
        initSwitcher();
    }

    private void initHead() {
        setTitle("部落");
    }

    private void initSwitcher() {
        // Fragments go into fl_new_fragment_container through the support fragment manager.
        switcher = new FragmentSwitcher(getSupportFragmentManager(), FRAGMENTS, R.id.fl_new_fragment_container);
        Bundle bundle = new Bundle();
        // For this screen isShowSearch is turned on, while isBindEvent and isListenSearch are both
        // off.
        bundle.putBoolean("isShowSearch", true);
        bundle.putBoolean("isBindEvent", false);
        bundle.putBoolean("isListenSearch", false);
        switcher.showFragmentWithArgs(0, bundle);
    }

}
