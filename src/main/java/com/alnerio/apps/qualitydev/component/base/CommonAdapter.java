package com.alnerio.apps.qualitydev.component.base;

import android.content.Context;

/**
 * 单一布局的 ListView 适配器，同 BaseListAdapter：子类在 renderView 中填充行。
 */
public abstract class CommonAdapter<T> extends BaseListAdapter<T> {

    public CommonAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }
}
