/*
 * Setter for count, timestamp, text and title values on one target.
 */
package com.alnerio.apps.qualitydev.component.callback;

public interface ValueSetter {

    void setCount(int count);

    void setTimestamp(long timestamp);

    void setText(String text);

    void setTitle(String title);
}
