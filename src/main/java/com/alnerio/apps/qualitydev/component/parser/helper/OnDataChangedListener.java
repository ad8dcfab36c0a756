/*
 * Callback receiving the model of a component whose data changed.
 */
package com.alnerio.apps.qualitydev.component.parser.helper;

import com.alnerio.apps.qualitydev.component.parser.model.BaseComponent;

public interface OnDataChangedListener
{
    void onDataChanged(BaseComponent parser);
}
