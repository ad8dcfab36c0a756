/*
 * Declares an empty interface in the home constants package that holds no keys.
 */
package com.alnerio.apps.qualitydev.quality.home.constant;

public interface HomeExtraKeys {
}
