/*
 * Wires DrawDreamCardActivity's five view fields to their ids and gives the complete button a
 * SkipClickListener built from this binder and the target. The button has no field, so unbind
 * nulls only the five fields and leaves the listener on the button.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.FlipTextView;
import com.alnerio.apps.qualitydev.views.FlowLayout;

public class DrawDreamCardActivity$$ViewBinder<T extends DrawDreamCardActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // findRequiredView throws if the layout lacks the id, and castView converts the found view
        // to the field's declared type.
        target.toolbarBack = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'"), R.id.toolbar_back, "field 'toolbarBack'");
        target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        target.etDrawDream = finder.castView((View) finder.findRequiredView(source, R.id.et_draw_dream, "field 'etDrawDream'"), R.id.et_draw_dream, "field 'etDrawDream'");
        target.flLableContainer = finder.castView((View) finder.findRequiredView(source, R.id.fl_label_container, "field 'flLableContainer'"), R.id.fl_label_container, "field 'flLableContainer'");
        target.ftvDreamGuide = finder.castView((View) finder.findRequiredView(source, R.id.ftv_dream_guide, "field 'ftvDreamGuide'"), R.id.ftv_dream_guide, "field 'ftvDreamGuide'");
        ((View) finder.findRequiredView(source, R.id.btn_draw_dream_complete, "method 'skip'")).setOnClickListener(new SkipClickListener(this,target));
    }

    /**
     * Reached through ButterKnife.unbind in the activity's onDestroy.
     */
    @Override
    public void unbind(T target)
    {
        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.etDrawDream = null;
        target.flLableContainer = null;
        target.ftvDreamGuide = null;
    }
}
