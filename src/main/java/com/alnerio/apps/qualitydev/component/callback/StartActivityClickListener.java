/*
 * Click listener that starts one Activity class; the Intent is built once from the constructor's
 * context and reused for every click, and it is started through that same context.
 */
package com.alnerio.apps.qualitydev.component.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class StartActivityClickListener implements View.OnClickListener {

    private Intent intent;
    private Context context;

    public StartActivityClickListener(Context context, Class<? extends Activity> activityClass) {
        this.intent = new Intent(context, activityClass);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        context.startActivity(intent);
    }
}
