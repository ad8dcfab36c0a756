/*
 * A ScrollView that passes over-scroll events away from the top to a listener, so the listener can
 * tell when the bottom is reached.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.alnerio.apps.qualitydev.component.callback.ScrollBottomListener;

public class PageListScrollView extends ScrollView {

	private ScrollBottomListener scrollToBottomListener;

	public PageListScrollView(Context context) {
		super(context);
	}

	public PageListScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PageListScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		// clampedY is true whenever the scroll hits a vertical bound. At the top bound scrollY is
		// 0, which fails this check.
		if(scrollY > 0 && scrollToBottomListener != null) {
			// ScrollView also sends ordinary scroll steps through onOverScrolled. With scrollY
			// above 0, the listener can therefore get false before the bottom clamp passes true.
			scrollToBottomListener.onScrollBottomListener(clampedY);
		}
	}

	/**
	 * Passing null stops the notifications.
	 */
	public void setOnScrollToBottomListener(ScrollBottomListener listener) {
		this.scrollToBottomListener = listener;
	}
}
