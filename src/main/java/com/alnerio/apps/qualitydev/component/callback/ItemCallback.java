/*
 * Callback with a plain execute and two generic methods that each take one item.
 */
package com.alnerio.apps.qualitydev.component.callback;

public interface ItemCallback {

    void execute();

    <T> void accept(T item);

    <E> void deliver(E item);
}
