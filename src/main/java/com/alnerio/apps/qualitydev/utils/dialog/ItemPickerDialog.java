/*
 * Opens empty and adds one TextView per tribe when the getHostTribeList request emits its
 * response. Each row captures its own Tribe object, so the listener receives the exact item from
 * the response rather than an index. The dialog may already be showing when the response arrives,
 * and rows are then added to the visible container.
 */
package com.alnerio.apps.qualitydev.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.HttpRequest;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe16.Tribe16Response;

import rx.functions.Action1;

/**
 * 选择主办部落：列出我管理的部落，每个一行，点一行就交给 listener 并关闭
 */
public class ItemPickerDialog extends Dialog {

    public interface OnItemPickListener {
        void onItemPick(Tribe16Response.Tribe tribe);
    }

    private final LinearLayout container;

    public ItemPickerDialog(Activity activity, final OnItemPickListener listener) {
        super(activity);
        container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding, padding, padding);
        setContentView(container);
        setTitle("选择主办部落");
        HttpRequest.getHostTribeList("0").subscribe(new Action1<Tribe16Response>() {
            @Override
            public void call(Tribe16Response response) {
                // A response without a body leaves the dialog showing only its title.
                if (response.getBody() == null) {
                    return;
                }
                for (final Tribe16Response.Tribe tribe : ListUtils.emptyIfNull(response.getBody().getTribe_list())) {
                    TextView row = new TextView(getContext());
                    row.setPadding(0, 12, 0, 12);
                    row.setText(tribe.getName());
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is called without a null check and before dismiss, so
                            // callers must pass one.
                            listener.onItemPick(tribe);
                            dismiss();
                        }
                    });
                    container.addView(row);
                }
            }
        });
    }
}
