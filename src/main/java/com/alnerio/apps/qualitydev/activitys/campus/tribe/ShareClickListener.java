package com.alnerio.apps.qualitydev.activitys.campus.tribe;

/**
 * The share button's listener that CreateTribeSuccessActivity$$ViewBinder attaches: like the
 * finish button's, a tap goes to the screen's click method, once per press.
 */
class ShareClickListener extends FinishClickListener {

    ShareClickListener(CreateTribeSuccessActivity$$ViewBinder<?> binder, CreateTribeSuccessActivity target) {
        super(binder, target);
    }
}
