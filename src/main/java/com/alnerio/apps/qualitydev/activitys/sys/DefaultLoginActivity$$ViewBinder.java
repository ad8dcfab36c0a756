/*
 * Fills DefaultLoginActivity's avatar and school-name fields from the inflated views on bind.
 * findRequiredView throws when an id is absent. unbind sets both fields back to null so the
 * activity stops holding the views.
 */
package com.alnerio.apps.qualitydev.activitys.sys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DefaultLoginActivity$$ViewBinder<T extends DefaultLoginActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        target.civHeadImg = finder.castView((View) finder.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg'"), R.id.civ_head_img, "field 'civHeadImg'");
        target.tvSchoolName = finder.castView((View) finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'"), R.id.tv_school_name, "field 'tvSchoolName'");
    }

    @Override
    public void unbind(T target)
    {
        target.civHeadImg = null;
        target.tvSchoolName = null;
    }
}
