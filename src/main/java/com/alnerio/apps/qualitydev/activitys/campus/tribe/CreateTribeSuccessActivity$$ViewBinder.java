/*
 * Binds the CreateTribeSuccessActivity views: bind finds the image and title views in source,
 * stores them on the target, and attaches click listeners to the finish and share buttons; unbind
 * clears the two stored views. ButterKnife.bind in the activity's onCreate leads here, and
 * ButterKnife.unbind in onDestroy leads to unbind.
 */
package com.alnerio.apps.qualitydev.activitys.campus.tribe;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class CreateTribeSuccessActivity$$ViewBinder<T extends CreateTribeSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.iv_show_image, "field 'ivShowImage'");
        target.ivShowImage = finder.castView(view, R.id.iv_show_image, "field 'ivShowImage'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.btn_finish, "method 'click'");
        // The buttons only get listeners and are never stored, so unbind has nothing of theirs to
        // clear.
        view.setOnClickListener(new FinishClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_share, "method 'click'");
        view.setOnClickListener(new ShareClickListener(this, target));
    }

    @Override public void unbind(T target) {
        target.ivShowImage = null;
        target.toolbarTitle = null;
    }
}
