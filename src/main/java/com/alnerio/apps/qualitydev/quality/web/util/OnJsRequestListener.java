/*
 * A callback for one JavaScript call into native code, given as a method name and a JSON-style
 * string.
 */
package com.alnerio.apps.qualitydev.quality.web.util;

public interface OnJsRequestListener {
    void onJSRequest(String method, String osJson);
}
