/*
 * Buffers RuntimeLog entries newest first in memory and moves them into the database in batches of
 * batchSize. page presents buffer and stored rows as one list, with the buffer ahead of rows
 * sorted by TIME descending.
 */
package com.alnerio.apps.qualitydev.component.logger;

import com.alnerio.apps.qualitydev.component.db.RuntimeLogDao;
import com.alnerio.apps.qualitydev.component.db.entity.RuntimeLog;
import com.alnerio.apps.qualitydev.component.logger.model.LogPageList;

import java.util.ArrayList;
import java.util.List;

public class RuntimeLogBuffer implements LogStore<RuntimeLog> {

    private int batchSize = 20;
    private RuntimeLogDao dao;
    private List<RuntimeLog> buffer;

    /**
     * the latest logs
     * @param dao
     */
    public RuntimeLogBuffer(RuntimeLogDao dao) {
        this.dao = dao;
        this.buffer = new ArrayList<>();
    }

    @Override
    public synchronized void add(RuntimeLog log) {
        buffer.add(0, log);
        if (buffer.size() >= batchSize) {
            dao.insertInTx(buffer, false);
            buffer.clear();
        }
    }

    @Override
    public synchronized LogPageList<RuntimeLog> page(int pageIndex, int pageSize) {
        LogPageList<RuntimeLog> pageList = new LogPageList<>();
        int from = pageIndex * pageSize, buffEnd = buffer.size() - 1, end = (pageIndex + 1) * pageSize - 1;
        // last is true once the page end reaches the combined total, e.g. 6 stored and 4 buffered
        // with pageSize 10 on page 0 gives 10 >= 10.
        boolean last = end + 1 >= dao.count() + buffer.size();
        List<RuntimeLog> data;
        // With an empty buffer buffEnd is -1, so every page, page 0 included, comes straight from
        // the database.
        if (from <= buffEnd) {
            data = new ArrayList<>();
            if (end <= buffEnd) {
                data.addAll(buffer.subList(from, end + 1));
            } else {
                data.addAll(buffer.subList(from, buffEnd + 1));
                // Only end - buffEnd rows are needed to fill the page past the buffered part.
                data.addAll(queryFromDb(0, end - buffEnd));
            }
        } else {
            // Past the buffer, the offset is from minus the buffer size, e.g. buffEnd 9 and from 20
            // give 10.
            data = queryFromDb(from - buffEnd - 1, pageSize);
        }

        pageList.setLast(last);
        pageList.setList(data);
        return pageList;
    }

    private List<RuntimeLog> queryFromDb(int offset, int limit) {
        return dao.queryBuilder().offset(offset).limit(limit).orderDesc(RuntimeLogDao.Properties.TIME).build().list();
    }

}
