/*
 * Contract for a condition exposing a lookup key and display title.
 */
package com.alnerio.apps.qualitydev.quality.activity.utils;

public interface ICondition {
    String getKey();

    String getTitle();
}
