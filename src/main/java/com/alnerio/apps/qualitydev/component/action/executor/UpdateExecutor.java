/*
 * Starts an app update from the downUrl param: wraps the URL in an AppUpdate and shows the
 * UpdateDownloader for the request's context. Returns false with no UI when downUrl is missing.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;
import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.component.update.AppUpdate;
import com.alnerio.apps.qualitydev.component.update.UpdateDownloader;

/**
 * description: 升级应用action
 */

public class UpdateExecutor extends BaseExecutor implements Executable {
    public UpdateExecutor(RouteRequest action) {
        super(action);
    }

    @Override
    public boolean execute() {
        String url = action.getParams().get("downUrl");
        if (url != null) {
            AppUpdate update = new AppUpdate();
            update.setDownloadUrl(url);
            // The context must be a BaseActivity; any other context fails this cast.
            UpdateDownloader.getInstance((BaseActivity) action.getContext(), update).show();
            return true;
        }
        return false;
    }
}
