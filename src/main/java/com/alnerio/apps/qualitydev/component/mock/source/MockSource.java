/*
 * Supplies the data that MockManager puts into a successful mock response.
 */
package com.alnerio.apps.qualitydev.component.mock.source;

public interface MockSource<T> {
    T get();
}
