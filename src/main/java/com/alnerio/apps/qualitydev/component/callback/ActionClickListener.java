/*
 * Click listener that opens one fixed action key through a UrlRouter made once at construction; a
 * click with a null or empty key does nothing. setRepeat passes a request code to that same router
 * and returns the listener for chaining.
 */
package com.alnerio.apps.qualitydev.component.callback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alnerio.apps.qualitydev.component.action.UrlRouter;

public class ActionClickListener implements View.OnClickListener{

    private String actionKey;
    private UrlRouter actionClient;

    public ActionClickListener(Context context, String key) {
        this.actionKey = key;
        this.actionClient = UrlRouter.create(context);
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(actionKey)) {
            actionClient.openUrl(actionKey);
        }
    }

    public ActionClickListener setRepeat(int requestCode) {
        actionClient.withRequestCode(requestCode);
        return this;
    }
}
