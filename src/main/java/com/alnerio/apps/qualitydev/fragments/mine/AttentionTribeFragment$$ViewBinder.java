/*
 * Looks up the scroll, swipe and progress views by id in the given source and stores each one,
 * cast to its field type, on the target fragment; unbind sets the same three fields back to null.
 */
package com.alnerio.apps.qualitydev.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class AttentionTribeFragment$$ViewBinder<T extends AttentionTribeFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        // findRequiredView throws when no view with this id exists, and the quoted field
        // description goes into the message.
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
        view = finder.findRequiredView(source, R.id.swipe, "field 'swipe'");
        target.swipe = finder.castView(view, R.id.swipe, "field 'swipe'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    }

    @Override
    public void unbind(T target)
    {
        target.scroll = null;
        target.swipe = null;
        target.progress = null;
    }
}
