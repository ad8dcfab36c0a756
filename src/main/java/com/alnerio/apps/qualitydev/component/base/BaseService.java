/*
 * Abstract Service base; its onCreate only defers to Service.
 */
package com.alnerio.apps.qualitydev.component.base;

import android.app.Service;

public abstract class BaseService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
}
