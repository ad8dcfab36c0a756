/*
 * Feeds a tabbed pager with fragments created by reflection from an array of classes, titling each
 * page from a matching array of strings. setData must run before the pager reads it, because
 * getCount stays at zero until titles exist. setBundle supplies arguments shared by every page,
 * and setPrimaryItem records the current page's view so getPrimaryItem can hand it to the base
 * adapter.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

public class SlideFragmentPagerAdapter extends DragDetailFragmentPagerAdapter {

    private String[] tabTitles;

    private Class[] classes;

    private Bundle bundle;

    private View mCurrentView;

    public SlideFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(String[] tabTitles, Class[] classes) {
        this.tabTitles = tabTitles;
        this.classes = classes;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * A new instance is built through the class's no-argument constructor on every call; if
     * construction or the cast fails, the error is printed and null is returned.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        if (classes != null) {
            try {
                Object miscList = classes[position].newInstance();
                f = (Fragment) miscList;
                if (bundle != null) {
                    f.setArguments(bundle);
                }

            } catch (Exception e) {
                e.printStackTrace();
                f = null;
            }
        }
        return f;
    }


    @Override
    public int getCount() {
        // The page count follows tabTitles, so classes needs at least as many entries for getItem
        // to index safely.
        return tabTitles == null ? 0 : tabTitles.length;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Plain views are stored directly; for fragments the base class is told first and then the
        // fragment's root view is kept, which is null until that fragment has created its view.
        if (object instanceof View) {
            mCurrentView = (View) object;
        } else if (object instanceof Fragment){
            super.setPrimaryItem(container, position, object);
            mCurrentView = ((Fragment)object).getView();
        }
    }

    @Override
    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
