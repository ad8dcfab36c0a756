/*
 * Holds a dialog button's label and optional click listener; the label is given directly or read
 * from a string resource through AppUtils.getString. The resource-only constructor sets no
 * listener, so getListener then returns null.
 */
package com.alnerio.apps.qualitydev.component.widget.dialog;

import android.view.View;

import com.alnerio.apps.qualitydev.component.toast.AppUtils;

public class Btn implements IButton {
    private String btn;
    private View.OnClickListener clickListener;

    public Btn(int res_id, View.OnClickListener clickListener) {
        this.btn = AppUtils.getString(res_id);
        this.clickListener = clickListener;
    }

    public Btn(String label, View.OnClickListener clickListener) {
        this.btn = label;
        this.clickListener = clickListener;
    }

    public Btn(int res_id) {
        this.btn = AppUtils.getString(res_id);
    }

    @Override
    public String getText() {
        return this.btn;
    }

    @Override
    public View.OnClickListener getListener() {
        return clickListener;
    }
}
