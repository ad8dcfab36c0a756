/*
 * Contract for a per-type log store: add entries, read them in pages.
 */
package com.alnerio.apps.qualitydev.component.logger;

import com.alnerio.apps.qualitydev.component.logger.model.LogPageList;

public interface LogStore<T> {

    void add(T log);

    LogPageList<T> page(int pageIndex, int pageSize);

}
