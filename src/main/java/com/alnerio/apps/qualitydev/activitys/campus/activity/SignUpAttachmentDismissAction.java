/*
 * Reuses DismissLoadingAction so that SignUpListActivity closes its loading dialog when the
 * attachment request ends.
 */
package com.alnerio.apps.qualitydev.activitys.campus.activity;

/**
 * 报名附件请求结束（成功或出错）时关掉加载框
 */
class SignUpAttachmentDismissAction extends DismissLoadingAction {

    SignUpAttachmentDismissAction(SignUpListActivity activity) {
        super(activity);
    }
}
