package com.alnerio.apps.qualitydev.component.widget.dialog;

public interface SelectListener<T> {
    /**
     * on the dialog select
     */
    void onSelect(int position, T t);
}
