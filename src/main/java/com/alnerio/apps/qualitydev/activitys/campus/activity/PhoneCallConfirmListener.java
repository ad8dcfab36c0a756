/*
 * On confirm, starts ACTION_DIAL with a tel: URI built from the applicant's phone. This opens the
 * dialer with the number filled in but does not place the call.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 确认拨打：打开拨号盘，填好报名人的电话
 */
class PhoneCallConfirmListener implements View.OnClickListener {

    private final SignUpListActivity activity;
    private final String phone;

    PhoneCallConfirmListener(SignUpListActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL needs no call permission, since the user still presses call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
