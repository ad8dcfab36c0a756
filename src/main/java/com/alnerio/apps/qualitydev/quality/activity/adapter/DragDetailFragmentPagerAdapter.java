/*
 * Remembers the view of the page the ViewPager marks as primary, so callers can read it through
 * getPrimaryItem. Subclasses still supply the fragments.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class DragDetailFragmentPagerAdapter extends FragmentPagerAdapter {

    private View mCurrentView;

    public DragDetailFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        // Plain View objects are stored without calling super. A Fragment goes through super
        // first, then its root view is stored, which is null if the fragment has no view yet. Any
        // other object leaves the previous value in place.
        if (object instanceof View) {
            mCurrentView = (View) object;
        } else if (object instanceof Fragment) {
            super.setPrimaryItem(container, position, object);
            mCurrentView = ((Fragment) object).getView();
        }

    }

    public View getPrimaryItem() {
        return mCurrentView;
    }
}
