/*
 * MockSource built from request parameters; get() returns null because MockManager.invoke calls
 * build() for this type.
 */
package com.alnerio.apps.qualitydev.component.mock.source;

import java.util.Map;

public abstract class DynamicMockSource implements MockSource {
    @Override
    public Object get() {
        return null;
    }

    public abstract Object build(Map<String, String> params);
}
