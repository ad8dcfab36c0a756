/*
 * Single-method callback that receives a tag string when a JavaScript function is called.
 */
package com.alnerio.apps.qualitydev.quality.web;

public interface WebViewJavaScriptFunction {

    void onJsFunctionCalled(String tag);

}
