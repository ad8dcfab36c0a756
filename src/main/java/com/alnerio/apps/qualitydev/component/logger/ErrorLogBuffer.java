/*
 * Stores Record entries as a newest-first in-memory buffer in front of the database. add prepends
 * and, once the buffer holds batchSize entries, flushes it in one batch insert; page reads one
 * combined list, buffer first and then rows ordered by time descending. Both methods are
 * synchronized, so a page never sees a half-flushed buffer.
 */
package com.alnerio.apps.qualitydev.component.logger;

import com.alnerio.apps.qualitydev.component.db.ErrorLogDao;
import com.alnerio.apps.qualitydev.component.db.entity.Record;
import com.alnerio.apps.qualitydev.component.logger.model.LogPageList;

import java.util.ArrayList;
import java.util.List;

public class ErrorLogBuffer implements LogStore<Record> {

    private int batchSize = 20;
    private ErrorLogDao dao;
    private List<Record> buffer;

    /**
     * the latest logs
     * @param dao
     */
    public ErrorLogBuffer(ErrorLogDao dao) {
        this.dao = dao;
        this.buffer = new ArrayList<>();
    }

    @Override
    public synchronized void add(Record record) {
        buffer.add(0, record);
        if (buffer.size() >= batchSize) {
            // Entries reach the database only at this flush; until then page serves them from the
            // buffer.
            dao.insertInTx(buffer, false);
            buffer.clear();
        }
    }

    @Override
    public synchronized LogPageList<Record> page(int pageIndex, int pageSize) {
        LogPageList<Record> pageList = new LogPageList<>();
        int from = pageIndex * pageSize, buffEnd = buffer.size() - 1, end = (pageIndex + 1) * pageSize - 1;
        boolean last = end + 1 >= dao.count() + buffer.size();
        List<Record> data;
        if (from <= buffEnd) {
            data = new ArrayList<>();
            if (end <= buffEnd) {
                data.addAll(buffer.subList(from, end + 1));
            } else {
                data.addAll(buffer.subList(from, buffEnd + 1));
                // The page straddles buffer and table, e.g. pageSize 10, page 0 and 4 buffered
                // (buffEnd 3) take buffer items 0 to 3 plus 6 rows from offset 0.
                data.addAll(queryFromDb(0, end - buffEnd));
            }
        } else {
            // The offset subtracts the buffered record count, e.g. 5 buffered (buffEnd 4) and from
            // 20 give offset 15.
            data = queryFromDb(from - buffEnd - 1, pageSize);
        }

        pageList.setLast(last);
        pageList.setList(data);
        return pageList;
    }

    private List<Record> queryFromDb(int offset, int limit) {
        return dao.queryBuilder().offset(offset).limit(limit).orderDesc(ErrorLogDao.Properties.time).build().list();
    }

}
