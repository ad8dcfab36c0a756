/*
 * A ListView that can act as a nested scrolling child. Each NestedScrollingChild call is forwarded
 * to a NestedScrollingChildHelper, which keeps the enabled flag and tracks the current nested
 * scrolling parent.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.AttributeSet;
import android.widget.ListView;

public class NestedForListView extends ListView implements NestedScrollingChild {
	/**
	 * Each constructor creates this helper before enabling nested scrolling, because
	 * setNestedScrollingEnabled writes through it.
	 */
	private final NestedScrollingChildHelper nestedScrollHelper;

	public NestedForListView(final Context context) {
		super(context);
		nestedScrollHelper = new NestedScrollingChildHelper(this);
		// Enabled at construction, so the list joins nested scrolling without any extra call.
		setNestedScrollingEnabled(true);
	}

	public NestedForListView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		nestedScrollHelper = new NestedScrollingChildHelper(this);
		setNestedScrollingEnabled(true);
	}

	@Override
	public void setNestedScrollingEnabled(final boolean enabled) {
		nestedScrollHelper.setNestedScrollingEnabled(enabled);
	}

	@Override
	public boolean isNestedScrollingEnabled() {
		return nestedScrollHelper.isNestedScrollingEnabled();
	}

	@Override
	public boolean startNestedScroll(final int axes) {
		return nestedScrollHelper.startNestedScroll(axes);
	}

	@Override
	public void stopNestedScroll() {
		nestedScrollHelper.stopNestedScroll();
	}

	@Override
	public boolean hasNestedScrollingParent() {
		return nestedScrollHelper.hasNestedScrollingParent();
	}

	@Override
	public boolean dispatchNestedScroll(
			final int dxConsumed, final int dyConsumed,
			final int dxUnconsumed, final int dyUnconsumed,
			final int[] offsetInWindow) {
		// The helper returns true when a nested scrolling parent received the event.
		return nestedScrollHelper.dispatchNestedScroll(
				dxConsumed, dyConsumed,
				dxUnconsumed, dyUnconsumed,
				offsetInWindow);
	}

	@Override
	public boolean dispatchNestedPreScroll(final int dx, final int dy,
	                                       final int[] consumed, final int[] offsetInWindow) {
		// When a parent takes part of the pre-scroll, the helper fills in consumed and
		// offsetInWindow.
		return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
	}

	@Override
	public boolean dispatchNestedFling(final float velocityX, final float velocityY,
	                                   final boolean consumed) {
		return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
	}

	@Override
	public boolean dispatchNestedPreFling(final float velocityX, final float velocityY) {
		return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
	}
}
