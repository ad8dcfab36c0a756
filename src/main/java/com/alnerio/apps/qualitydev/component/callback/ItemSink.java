/*
 * Receiver of items of type T that can also be cleared and labelled.
 */
package com.alnerio.apps.qualitydev.component.callback;

public interface ItemSink<T> {

    void clear();

    void add(T item);

    void addLabel(String label);
}
