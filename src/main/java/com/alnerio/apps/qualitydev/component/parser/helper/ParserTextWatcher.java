/*
 * Forwards every finished text edit to its component's notifyChanged, so typing in an input
 * reaches the component's change handling; with a null component, edits trigger nothing.
 */
package com.alnerio.apps.qualitydev.component.parser.helper;

import android.text.Editable;

import com.alnerio.apps.qualitydev.component.callback.SimpleTextWatcher;
import com.alnerio.apps.qualitydev.component.parser.AbstractComponent;

public class ParserTextWatcher extends SimpleTextWatcher
{
    private AbstractComponent parser;

    public ParserTextWatcher(AbstractComponent parser)
    {
        this.parser = parser;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (parser != null)
        {
            parser.notifyChanged();
        }
    }
}
