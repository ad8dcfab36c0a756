/*
 * Empty final class with no members, so it holds no behavior.
 */
package com.alnerio.apps.qualitydev.component.toast;

@SuppressWarnings("unused")
public final class FinalStub {
}
