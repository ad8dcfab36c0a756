/*
 * Receives the JSON result that a bridge call sends back.
 */
package com.alnerio.apps.qualitydev.component.js.bridge;

import com.alibaba.fastjson.JSONObject;

public interface JSBridgeCallback {
    void callBack(JSONObject result);
}
