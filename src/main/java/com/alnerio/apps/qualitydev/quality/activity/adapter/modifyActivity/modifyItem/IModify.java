/*
 * One form row editor: its view, whether it changed, its key and value.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter.modifyActivity.modifyItem;

import android.view.View;

public interface IModify {

    boolean isModify();

    String key();

    String value();

    View getView();

    void registerModifyListener(ModifyListener listener);
}
