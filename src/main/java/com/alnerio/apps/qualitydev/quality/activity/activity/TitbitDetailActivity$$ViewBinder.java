/*
 * Connects TitbitDetailActivity's view fields and handlers to its inflated layout. bind looks up
 * each id in source through the Finder, casts the view into the target's field, and attaches click
 * or text listeners that forward to the target's click, back, report and textChange methods.
 * unbind later clears the same fifteen fields. Every lookup is required, so bind must run after
 * the layout is set; unbind undoes only the field assignments.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;

public class TitbitDetailActivity$$ViewBinder<T extends TitbitDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for each id that needs both a field and a listener, so the listener goes
        // onto the same instance that was stored in the field.
        View view;
        // findRequiredView fails with this description if the id is missing from source; the text
        // names every binding tied to the id, so the error shows what depended on it.
        view = finder.findRequiredView(source, R.id.civ_logo, "field 'civ_logo' and method 'click'");
        target.civ_logo = finder.castView(view, R.id.civ_logo, "field 'civ_logo'");
        // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so
        // a double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // Field-only bindings find and cast in one expression; the (View) cast only fixes the
        // argument type for castView.
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_content = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        view = finder.findRequiredView(source, R.id.tv_activity_name, "field 'tv_activity_name' and method 'click'");
        target.tv_activity_name = finder.castView(view, R.id.tv_activity_name, "field 'tv_activity_name'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_date = finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'"), R.id.tv_date, "field 'tv_date'");
        target.ll_photos = finder.castView((View) finder.findRequiredView(source, R.id.ll_photos, "field 'll_photos'"), R.id.ll_photos, "field 'll_photos'");
        target.ll_comment_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_comment_container, "field 'll_comment_container'"), R.id.ll_comment_container, "field 'll_comment_container'");
        target.cb_footer_focus = finder.castView((View) finder.findRequiredView(source, R.id.cb_footer_focus, "field 'cb_footer_focus'"), R.id.cb_footer_focus, "field 'cb_footer_focus'");
        target.toolbar_title = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbar_title'"), R.id.toolbar_title, "field 'toolbar_title'");
        target.tv_comment = finder.castView((View) finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'"), R.id.tv_comment, "field 'tv_comment'");
        target.ll_func_btns = finder.castView((View) finder.findRequiredView(source, R.id.ll_func_btns, "field 'll_func_btns'"), R.id.ll_func_btns, "field 'll_func_btns'");
        // et_comment carries three bindings: the field, a click forwarding to click, and a text
        // watcher forwarding to textChange.
        view = finder.findRequiredView(source, R.id.et_comment, "field 'et_comment', method 'click', and method 'textChange'");
        target.et_comment = finder.castView(view, R.id.et_comment, "field 'et_comment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            // Only onTextChanged forwards, passing the whole current text s and dropping start,
            // before and count; the before and after hooks stay empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textChange(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'click'");
        target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The field name scrollComment differs from its id scroll_comment; both strings keep the
        // pairing visible in any error message.
        target.scrollComment = finder.castView((View) finder.findRequiredView(source, R.id.scroll_comment, "field 'scrollComment'"), R.id.scroll_comment, "field 'scrollComment'");
        target.sv_scroll = finder.castView((View) finder.findRequiredView(source, R.id.sv_scroll, "field 'sv_scroll'"), R.id.sv_scroll, "field 'sv_scroll'");
        // From here on the ids bind only a method, so no field receives them and unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_comment, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_share, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // report receives the clicked view, which it uses as the anchor for its popup.
        view = finder.findRequiredView(source, R.id.ibtn_report, "method 'report'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.report(v);

            }
        });
    }

    /**
     * Nulls exactly the fields bind assigned; the click and text listeners attached in bind stay
     * on their views.
     */
    @Override
    public void unbind(T target) {
        target.civ_logo = null;
        target.tv_name = null;
        target.tv_content = null;
        target.tv_activity_name = null;
        target.tv_date = null;
        target.ll_photos = null;
        target.ll_comment_container = null;
        target.cb_footer_focus = null;
        target.toolbar_title = null;
        target.tv_comment = null;
        target.ll_func_btns = null;
        target.et_comment = null;
        target.tv_send = null;
        target.scrollComment = null;
        target.sv_scroll = null;
    }
}
