/*
 * Empty class without fields or methods, so it has no behavior.
 */
package com.alnerio.apps.qualitydev.component.toast;

@SuppressWarnings("unused")
public class PlaceholderStub {
}
