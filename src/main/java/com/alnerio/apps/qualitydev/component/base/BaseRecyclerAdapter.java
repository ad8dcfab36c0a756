/*
 * Generic adapter base whose defaults report zero items, so no holders are created or bound unless
 * a subclass overrides these methods.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 列表基础适配器
 */

public class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
