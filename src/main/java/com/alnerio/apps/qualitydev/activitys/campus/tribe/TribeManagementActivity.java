/*
 * Acts as the hub screen for one tribe. It reads the tribe record passed in under "tribeInfo",
 * shows three blocks that open the broadcast, member-management and profile-edit screens, and
 * fills each launch Intent from fields of that record. The record is kept current by taking back
 * the edited copy that the profile editor returns. On leaving, through either the toolbar back
 * button or the system back key, the screen returns the record under the same key with RESULT_OK,
 * so the caller sees any edits made in the editor.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.common.search.activity.BroadcastNotificationActivity;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe04.Tribe04Response;

/**
 * Description: 部落管理
 */
public class TribeManagementActivity extends BaseActivity {


    /**
     * Request code for the profile editor, matched in onActivityResult to pick up the edited
     * record.
     */
    public static final int REQUEST_CODE_EDIT_PROFILE = 1;
    @Bind(R.id.toolbar_title)
    TextView toolbar_title;

    private TribeManagementActivity mThis;


    private Tribe04Response.Body tribeInfo;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tribe_management_blocks);

        mThis = this;

        // The starting Intent must carry this extra, because each block handler calls methods on
        // tribeInfo without a null check.
        tribeInfo = getIntent().getParcelableExtra("tribeInfo");

        // Binding has to follow setContentView so the required views exist, and it has to come
        // before initHeader, which writes to toolbar_title.
        ButterKnife.bind(this);

        initHeader();
    }


    private void initHeader() {
        toolbar_title.setText(R.string.tribe_management);
    }

    @OnClick(R.id.toolbar_back)
    void back() {
        finishWithResult();
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("tribeInfo", tribeInfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
        super.onBackPressed();
    }

    @OnClick({R.id.fl_broadcast_message, R.id.fl_member_management, R.id.fl_edit_profile})
    public void onBlockClick(View view) {
        switch (view.getId()) {
            case R.id.fl_broadcast_message: {
                Intent intent = new Intent(this, BroadcastNotificationActivity.class);
                // The broadcast screen gets type 1 together with the tribe id.
                intent.putExtra("type", 1);
                intent.putExtra("tribeid", tribeInfo.getId());
                startActivity(intent);
            }
            break;
            case R.id.fl_member_management: {
                Intent intent = new Intent(mThis, MemberManagementActivity.class);
                intent.putExtra("tribeid", tribeInfo.getId());
                // The member screen receives the role and the second-level catalog id as well, all
                // read from the current record.
                intent.putExtra("roletype", tribeInfo.getRoletype());
                intent.putExtra("catalogid", tribeInfo.getCatalogid2());
                startActivity(intent);
            }
            break;
            case R.id.fl_edit_profile: {
                Intent intent = new Intent(mThis, TribeProfileEditActivity.class);
                intent.putExtra("tribeInfo", tribeInfo);
                // Started for a result so the edited record comes back through onActivityResult
                // under REQUEST_CODE_EDIT_PROFILE.
                startActivityForResult(intent, REQUEST_CODE_EDIT_PROFILE);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_EDIT_PROFILE:
                // Only a RESULT_OK reply replaces the record, and a cancelled edit keeps the old
                // one. data is read without a check here, so the editor must attach an Intent
                // whenever it returns RESULT_OK.
                if (resultCode == Activity.RESULT_OK)
                    tribeInfo = data.getParcelableExtra("tribeInfo");
                break;
            default:
                // Request codes this screen does not own go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
