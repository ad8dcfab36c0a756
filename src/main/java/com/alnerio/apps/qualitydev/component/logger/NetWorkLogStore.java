package com.alnerio.apps.qualitydev.component.logger;

import com.alnerio.apps.qualitydev.component.db.NetWorkLogDao;
import com.alnerio.apps.qualitydev.component.db.entity.NetWorkLog;
import com.alnerio.apps.qualitydev.component.logger.model.LogPageList;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages network logs by merging the in-memory buffer with rows read from the dao.
 */
public class NetWorkLogStore implements LogStore<NetWorkLog> {

    private int batchSize = 20;
    private NetWorkLogDao dao;
    private List<NetWorkLog> buffer;

    /**
     * the latest logs
     * @param dao
     */
    public NetWorkLogStore(NetWorkLogDao dao) {
        this.dao = dao;
        this.buffer = new ArrayList<>();
    }

    @Override
    public synchronized void add(NetWorkLog log) {

    }

    /**
     * Called by the http callbacks for each finished request: newest first in the buffer, handed to
     * the dao in batches of batchSize.
     */
    public synchronized void log(NetWorkLog log) {
        buffer.add(0, log);
        if (buffer.size() >= batchSize) {
            dao.insertInTx(buffer, false);
            buffer.clear();
        }
    }

    @Override
    public synchronized LogPageList<NetWorkLog> page(int pageIndex, int pageSize) {
        LogPageList<NetWorkLog> pageList = new LogPageList<>();
        // For pageIndex 0 and pageSize 20, from is 0 and end is 19, both inclusive indices.
        int from = pageIndex * pageSize, buffEnd = buffer.size() - 1, end = (pageIndex + 1) * pageSize - 1;
        // last compares end + 1 with dao.count() plus the number of buffered entries.
        boolean last = end + 1 >= dao.count() + buffer.size();
        List<NetWorkLog> data;
        if (from <= buffEnd) {
            data = new ArrayList<>();
            if (end <= buffEnd) {
                data.addAll(buffer.subList(from, end + 1));
            } else {
                data.addAll(buffer.subList(from, buffEnd + 1));
                data.addAll(queryFromDb(0, end - buffEnd));
            }
        } else {
            // Once from is past the buffer, the offset is from minus the buffer size, e.g. buffEnd 4 and
            // from 20 give 15.
            data = queryFromDb(from - (buffEnd + 1), pageSize);
        }

        pageList.setLast(last);
        pageList.setList(data);
        return pageList;
    }

    private List<NetWorkLog> queryFromDb(int offset, int limit) {
        return dao.queryBuilder().offset(offset).limit(limit).orderDesc(NetWorkLogDao.Properties.AddTime).build().list();
    }
}
