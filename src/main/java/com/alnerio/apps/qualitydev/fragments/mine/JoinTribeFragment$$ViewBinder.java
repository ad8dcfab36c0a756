/*
 * Finds the view with id scroll in the source, casts it to the type of the target's scroll field
 * and assigns it; unbind sets that field back to null. findRequiredView throws when the id is
 * absent.
 */
package com.alnerio.apps.qualitydev.fragments.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class JoinTribeFragment$$ViewBinder<T extends JoinTribeFragment> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
    }

    @Override
    public void unbind(T target)
    {
        target.scroll = null;
    }
}
