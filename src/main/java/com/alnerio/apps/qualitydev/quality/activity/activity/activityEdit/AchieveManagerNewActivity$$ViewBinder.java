/*
 * Connects the five @Bind fields of AchieveManagerNewActivity to views found in the source by id,
 * casting each one to its field's type. It also clears those fields again when unbinding.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.activityEdit;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.ListViewForScrollView;

public class AchieveManagerNewActivity$$ViewBinder<T extends AchieveManagerNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a missing id fails with the quoted field description and no
     * later fields get set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_head_hint, "field 'tvHeadHint'");
        target.tvHeadHint = finder.castView(view, R.id.tv_head_hint, "field 'tvHeadHint'");
        view = finder.findRequiredView(source, R.id.tv_add_achieve, "field 'tvAddAchieve'");
        target.tvAddAchieve = finder.castView(view, R.id.tv_add_achieve, "field 'tvAddAchieve'");
        view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.tv_bottom_hint, "field 'tvBottomHint'");
        target.tvBottomHint = finder.castView(view, R.id.tv_bottom_hint, "field 'tvBottomHint'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    }

    /**
     * Dropping the references lets the views be released with the layout.
     */
    @Override public void unbind(T target) {
        target.tvHeadHint = null;
        target.tvAddAchieve = null;
        target.listView = null;
        target.tvBottomHint = null;
        target.scrollView = null;
    }
}
