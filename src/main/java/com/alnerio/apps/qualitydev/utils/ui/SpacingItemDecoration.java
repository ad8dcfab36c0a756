/*
 * Item decoration that gives every item the same left, right and bottom spacing, and top spacing
 * only to the first two adapter positions.
 */
package com.alnerio.apps.qualitydev.utils.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
    @Override
    public void getItemOffsets(Rect outRect, View v, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // A view without an adapter position gets -1 here and so no top spacing. With spacing 8,
        // the gap between item 0 and a row below it is 8, taken only from item 0's bottom.
        int position = parent.getChildAdapterPosition(v);
        // only the first two items also get top spacing
        if (position == 0 || position == 1) {
            outRect.top = spacing;
        }
    }

}
