/*
 * Contract that a web page host exposes to bridge code: view lookup, the owning BaseActivity,
 * close/back/forward navigation, title changes and a top-bar proxy.
 */
package com.alnerio.apps.qualitydev.component.js;

import android.support.annotation.IdRes;
import android.view.View;

import com.alnerio.apps.qualitydev.component.base.BaseActivity;
import com.alnerio.apps.qualitydev.quality.web.util.WebTopBarProxy;

public interface IWeb {
    public View findViewById(@IdRes int resid);

    public BaseActivity getBaseActivity();

    public void close();

    public void back();

    public void forward();

    public void setTitle(CharSequence title);

    public WebTopBarProxy getWebTopBarProxy();
}
