/*
 * Binds four views of the certificate detail layout onto the activity's fields and connects the
 * toolbar's export and back clicks to the activity's export() and back() methods. bind looks up
 * each id with a required lookup through the Finder, casts it to the field's type and stores it on
 * the target. unbind later clears those fields. The two listener classes keep the target and
 * forward each click to its matching method.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class CertificateDetailActivity$$ViewBinder<T extends CertificateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jwv_web_view, "field 'jwv_web_view'");
    target.jwv_web_view = finder.castView(view, R.id.jwv_web_view, "field 'jwv_web_view'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'");
    target.toolbar_title = finder.castView(view, R.id.toolbar_title, "field 'toolbar_title'");
    // The same view is both a bound field and the click target for export(), so the listener is
    // set on it directly after the cast.
    view = finder.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text' and method 'export'");
    target.toolbar_right_text = finder.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'");
    view.setOnClickListener(new CertificateDetailExportClickListener(this, target));
    view = finder.findRequiredView(source, R.id.pb_progress, "field 'pb_progress'");
    target.pb_progress = finder.castView(view, R.id.pb_progress, "field 'pb_progress'");
    // toolbar_back is not stored as a field; only its click is bound, so unbind has nothing to
    // clear for this view.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
    view.setOnClickListener(new CertificateDetailBackClickListener(this, target));
  }

  /**
   * Only the view fields are cleared. The export and back click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.jwv_web_view = null;
    target.toolbar_title = null;
    target.toolbar_right_text = null;
    target.pb_progress = null;
  }

  /**
   * 导出按钮点击：调用 export()
   */
  class CertificateDetailExportClickListener implements View.OnClickListener {
    private final T target;

    CertificateDetailExportClickListener(CertificateDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    /**
     * Each tap calls export() on the bound activity, which either copies the certificate link or
     * shows a wait message.
     */
    @Override public void onClick(View v) {
      target.export();
    }
  }

  /**
   * 返回按钮点击：调用 back()
   */
  class CertificateDetailBackClickListener implements View.OnClickListener {
    private final T target;

    CertificateDetailBackClickListener(CertificateDetailActivity$$ViewBinder<T> binder, T target) {
      this.target = target;
    }

    /**
     * back() on the target finishes the activity.
     */
    @Override public void onClick(View v) {
      target.back();
    }
  }
}
