/*
 * Holds only one private static boolean, initialized, which starts as false.
 */
package com.alnerio.apps.qualitydev.component.toast;

@SuppressWarnings("unused")
public class Flags {

    private static boolean initialized = false;

}
