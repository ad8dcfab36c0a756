/*
 * Shows the share popup over the current activity, mapping the type param to a SharePop.Type and
 * passing the id param through unchanged, possibly null. Returns false only when no activity is
 * current.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

import android.app.Activity;

import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;
import com.alnerio.apps.qualitydev.utils.pop.SharePop;

/**
 * 分享Action
 */
public class ShareExecutor extends BaseExecutor implements Executable {
    public ShareExecutor(RouteRequest action) {
        super(action);
    }

    @Override
    public boolean execute() {
        Activity activity = ActivityStack.currentActivity();
        String id = action.getParams().get("id");
        String type = action.getParams().get("type");
        // A missing type is treated as "1", the tribe share.
        if (type == null) {
            type = "1";
        }
        if (activity == null) {
            return false;
        }
        SharePop.Type shareType = null;
        // Mapping: "1" tribe, "2" activity, "3" titbit, "4" mine.
        switch (type) {
            case "1":
                shareType = SharePop.Type.tribe;
                break;
            case "2":
                shareType = SharePop.Type.activity;
                break;
            case "3":
                shareType = SharePop.Type.titbit;
                break;
            case "4":
                shareType = SharePop.Type.mine;
                break;
        }
        // Any other value, e.g. "7", matches no case and falls back to tribe, so an unknown type
        // still opens a share.
        if (shareType == null) {
            shareType = SharePop.Type.tribe;
        }
        SharePop pop = new SharePop(activity, shareType, id);
        pop.show();
        return true;
    }
}
