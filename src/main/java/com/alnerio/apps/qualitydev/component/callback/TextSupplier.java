/*
 * Supplies one String value on request.
 */
package com.alnerio.apps.qualitydev.component.callback;

public interface TextSupplier {

    String getValue();
}
