/*
 * Shows feedback described by the actionSheet param, a JSON string parsed with fastjson into
 * ActionSheet. Type 0 shows its content as a toast and type 1 shows an action sheet dialog on the
 * current activity. Returns false when the param is absent, parses to null, or carries another
 * type.
 */
package com.alnerio.apps.qualitydev.component.action.executor;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.http.bean.ActionSheet;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.component.widget.dialog.DialogHelper;
import com.alnerio.apps.qualitydev.utils.other.ActivityStack;

public class ToastExecutor extends BaseExecutor {

    public ToastExecutor(RouteRequest action) {
        super(action);
    }

    @Override
    public boolean execute() {
        String actionSheetJson = action.getParams().get("actionSheet");
        // The null check short-circuits, so parseObject is never called for a missing param.
        return actionSheetJson != null && showSheet(JSON.parseObject(actionSheetJson, ActionSheet.class));
    }

    private boolean showSheet(ActionSheet sheet) {
        boolean result = false;
        if (sheet != null) {
            Context context = App.getContext();
            switch (sheet.getType()) {
                case 0:
                    // result is set before the context check, so type 0 counts as handled even
                    // when no context is available to show it.
                    result = true;
                    if (context != null) {
                        ToastUtils.show(sheet.getContent());
                    }
                    break;
                case 1:
                    // Likewise handled when no activity is current and no dialog appears.
                    result = true;
                    Activity activity = ActivityStack.currentActivity();
                    if (activity != null) {
                        DialogHelper.showActionSheet(activity, sheet);
                    }
                    break;
            }
        }
        return result;
    }
}
