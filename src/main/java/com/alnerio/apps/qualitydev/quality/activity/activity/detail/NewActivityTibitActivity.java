/*
 * Shows an activity's titbits screen. It reads the activity id and a canPost flag from the
 * launching intent, may add a camera button that opens EvaluateActivity in titbit mode, and hosts
 * ActivityTitbitsFragment in fl_container with the id passed as its "id" argument. onCreate must
 * bind views and read the intent before the switcher is set up, because the setup uses both
 * extras.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.activity.activity.EvaluateActivity;
import com.alnerio.apps.qualitydev.quality.activity.fragment.ActivityTitbitsFragment;
import com.alnerio.apps.qualitydev.utils.ui.FragmentSwitcher;

public class NewActivityTibitActivity extends BaseActivity {

    /**
     * Position 0 in this array is the index passed to switcher.showFragmentWithArgs, so reordering it changes
     * which fragment appears.
     */
    private static final Class[] FRAGMENTS = {ActivityTitbitsFragment.class};

    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Request code for the titbit-posting screen; onActivityResult matches it so that result is
     * not passed on.
     */
    public static final int REQUEST_CODE_RELEASE_TRIBE = 1;

    private String activityId;

    private String canPost;

    private FragmentSwitcher switcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_new_activity_tibit);
	ButterKnife.bind(this);

	unpackIntent();

	initSwitcher();
    }

    private void unpackIntent() {
	activityId = getIntent().getStringExtra("id");
	canPost = getIntent().getStringExtra("canPost");
    }

    private void initSwitcher() {
	setTitle("花絮");
	// Only the exact string "true" adds the camera button; a missing extra or any other value
	// leaves it off.
	if (canPost != null && "true".equals(canPost)) {
	    addImage(
		    R.drawable.ic_camera,
		    new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    releaseTibit();
			}
		    }
	    );
	}

	switcher = new FragmentSwitcher(getSupportFragmentManager(), FRAGMENTS, R.id.fl_container);

	Bundle bundle = new Bundle();
	bundle.putString("id", activityId);
	switcher.showFragmentWithArgs(0, bundle);
    }

    public void releaseTibit() {
	Intent intent = new Intent(this, EvaluateActivity.class);
	// Passes the forTitbit flag along with the same activity id that the fragment received.
	intent.putExtra("forTitbit", true);
	intent.putExtra("id", activityId);
	startActivityForResult(intent, REQUEST_CODE_RELEASE_TRIBE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	// The posting result takes no action here; every other request code falls through to the base
	// class.
	switch (requestCode) {
	case REQUEST_CODE_RELEASE_TRIBE:
	    break;
	default:
	    super.onActivityResult(requestCode, resultCode, data);
	    break;
	}

    }

    @Override
    protected void onDestroy() {
	super.onDestroy();
	ButterKnife.unbind(this);
    }

}
