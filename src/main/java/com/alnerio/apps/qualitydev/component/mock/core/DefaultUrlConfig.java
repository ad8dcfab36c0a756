/*
 * Subclass of UrlConfig whose init() does nothing, so calling it loads no URL names.
 */
package com.alnerio.apps.qualitydev.component.mock.core;

public class DefaultUrlConfig extends UrlConfig {
    public static void init() {
    }
}
