/*
 * Handles one bridge call from its JSON parameters and reports the outcome through the callback.
 */
package com.alnerio.apps.qualitydev.component.js.bridge;

import com.alibaba.fastjson.JSONObject;

public interface JSBridgeHandler {
     void handler(JSONObject param, JSBridgeCallback callback);
}
