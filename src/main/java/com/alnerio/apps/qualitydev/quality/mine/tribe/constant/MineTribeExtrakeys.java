/*
 * Holds the "key" name, the same literal that MineTribeActivity and MineTribeFragment use for tab
 * keys.
 */
package com.alnerio.apps.qualitydev.quality.mine.tribe.constant;

public interface MineTribeExtrakeys {
    String KEY = "key";
}
