/*
 * Connects an AlbumBrowerActivity to its layout: bind looks up each required view in the source by
 * resource id, casts it and stores it in the matching target field, then attaches listeners that
 * pass clicks and page selection on to the activity's methods. unbind later clears the six stored
 * view fields. bind must therefore run before any of those fields or handlers is used.
 */
package com.alnerio.apps.qualitydev.quality.homepage.activity.album;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

public class AlbumBrowerActivity$$ViewBinder<T extends com.alnerio.apps.qualitydev.quality.homepage.activity.album.AlbumBrowerActivity>
        implements ButterKnife.ViewBinder<T>
{
    /**
     * The text argument of findRequiredView and castView names the field or method being bound, so
     * the error raised for a missing or wrongly typed view says which binding failed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.tv_index = finder.castView((android.view.View)finder.findRequiredView(source, R.id.tv_index, "field 'tv_index'"), R.id.tv_index, "field 'tv_index'");
        // One local view reference is reused for every view that needs a listener, whether or not
        // it is also stored in a field.
        android.view.View view;
        view = (android.view.View)finder.findRequiredView(source, R.id.tv_description, "field 'tv_description' and method 'viewDetail'");
        target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View clickedView)
            {
                target.viewDetail();
            }
        });
        target.cb_footer_focus = finder.castView((android.view.View)finder.findRequiredView(source, R.id.cb_footer_focus, "field 'cb_footer_focus'"), R.id.cb_footer_focus, "field 'cb_footer_focus'");
        target.tv_comment = finder.castView((android.view.View)finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'"), R.id.tv_comment, "field 'tv_comment'");
        target.pi_loading = finder.castView((android.view.View)finder.findRequiredView(source, R.id.pi_loading, "field 'pi_loading'"), R.id.pi_loading, "field 'pi_loading'");
        // Of the pager callbacks, only onPageSelected reaches the activity, passing the new page
        // position to pageChange; the two scroll callbacks are left empty.
        view = (android.view.View)finder.findRequiredView(source, R.id.vp_photos, "field 'vp_photos' and method 'pageChange'");
        target.vp_photos = finder.castView(view, R.id.vp_photos, "field 'vp_photos'");
        ((android.support.v4.view.ViewPager)view).setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                target.pageChange(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        // The back and store views are looked up only to attach click handlers and are not kept in
        // fields.
        view = (android.view.View)finder.findRequiredView(source, R.id.toolbar_back, "method 'back'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View clickedView)
            {
                target.back();
            }
        });
        view = (android.view.View)finder.findRequiredView(source, R.id.tv_store, "method 'store'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick(android.view.View clickedView)
            {
                target.store();
            }
        });
    }

    /**
     * Only the six view fields are nulled; the listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target)
    {
        target.tv_index = null;
        target.tv_description = null;
        target.cb_footer_focus = null;
        target.tv_comment = null;
        target.pi_loading = null;
        target.vp_photos = null;
    }
}
