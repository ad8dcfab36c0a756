/*
 * Binds the web view, the attachment icon row and the download text of ActivityDetailWebFragment.
 * Each lookup fails if its id is missing from the layout, and unbind resets all three fields to
 * null.
 */
package com.alnerio.apps.qualitydev.fragments.index.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class ActivityDetailWebFragment$$ViewBinder<T extends ActivityDetailWebFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wv_activity_detail, "field 'wvActivityDetail'");
        target.wvActivityDetail = finder.castView(view, R.id.wv_activity_detail, "field 'wvActivityDetail'");
        view = finder.findRequiredView(source, R.id.ll_about_attachments, "field 'llAboutAttachments'");
        target.llAboutAttachments = finder.castView(view, R.id.ll_about_attachments, "field 'llAboutAttachments'");
        view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload'");
        target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    }

    /**
     * Once these are null, renderAttachments and loadHtml would touch null fields, so both belong
     * between bind and unbind.
     */
    @Override public void unbind(T target) {
        target.wvActivityDetail = null;
        target.llAboutAttachments = null;
        target.tvDownload = null;
    }
}
