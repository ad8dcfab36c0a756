/*
 * Contract for a component that supplies a view and refreshes its content.
 */
package com.alnerio.apps.qualitydev.quality.home.util;

import android.view.View;

public interface ViewProxy {

	public View getView();
	
	public void reLoad();
	
}
