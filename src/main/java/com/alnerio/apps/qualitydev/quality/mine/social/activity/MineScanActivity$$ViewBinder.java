/*
 * Looks up the four views of a MineScanActivity in the given source by resource id and casts them
 * into the activity's package-visible fields. It also wires a debounced click on the head image to
 * the activity's Click method. unbind clears the same four fields.
 */
package com.alnerio.apps.qualitydev.quality.mine.social.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.widget.CircleImageView;

public class MineScanActivity$$ViewBinder<T extends MineScanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description string when the id is absent from the
        // source, so each id bound here must exist in the layout.
        view = finder.findRequiredView(source, R.id.civ_mine_head, "field 'civMineHead' and method 'Click'");
        target.civMineHead = finder.castView(view, R.id.civ_mine_head, "field 'civMineHead'");
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so one burst of taps calls Click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName'");
        target.tvMineName = finder.castView(view, R.id.tv_mine_name, "field 'tvMineName'");
        view = finder.findRequiredView(source, R.id.tv_mine_school, "field 'tvMineSchool'");
        target.tvMineSchool = finder.castView(view, R.id.tv_mine_school, "field 'tvMineSchool'");
        view = finder.findRequiredView(source, R.id.iv_mine_scan, "field 'ivMineScan'");
        target.ivMineScan = finder.castView(view, R.id.iv_mine_scan, "field 'ivMineScan'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views after teardown.
        target.civMineHead = null;
        target.tvMineName = null;
        target.tvMineSchool = null;
        target.ivMineScan = null;
    }
}
