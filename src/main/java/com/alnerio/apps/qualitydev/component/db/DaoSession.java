/*
 * Holds one DAO for each log table for a single session. The constructor clones each config from
 * the master's map and gives the clone its own identity scope. It then builds the DAO on that
 * clone and registers it under its entity class. clear empties those scopes and leaves the
 * database as it is.
 */
package com.alnerio.apps.qualitydev.component.db;

import com.alnerio.apps.qualitydev.component.db.entity.RuntimeLog;
import com.alnerio.apps.qualitydev.component.db.entity.NetWorkLog;
import com.alnerio.apps.qualitydev.component.db.entity.Record;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * (greenDAO 3.2.2 generated form, written by hand)
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig errorLogDaoConfig;
    private final DaoConfig netWorkLogDaoConfig;
    private final DaoConfig runtimeLogDaoConfig;

    private final ErrorLogDao errorLogDao;
    private final NetWorkLogDao netWorkLogDao;
    private final RuntimeLogDao runtimeLogDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line private to this session, so it is
        // not shared through the master's map.
        errorLogDaoConfig = daoConfigMap.get(ErrorLogDao.class).clone();
        errorLogDaoConfig.initIdentityScope(type);

        netWorkLogDaoConfig = daoConfigMap.get(NetWorkLogDao.class).clone();
        netWorkLogDaoConfig.initIdentityScope(type);

        runtimeLogDaoConfig = daoConfigMap.get(RuntimeLogDao.class).clone();
        runtimeLogDaoConfig.initIdentityScope(type);

        errorLogDao = new ErrorLogDao(errorLogDaoConfig, this);
        netWorkLogDao = new NetWorkLogDao(netWorkLogDaoConfig, this);
        runtimeLogDao = new RuntimeLogDao(runtimeLogDaoConfig, this);

        // Record is the entity class of the error-log table, so this DAO is registered under
        // Record for the session's generic entity calls.
        registerDao(Record.class, errorLogDao);
        registerDao(NetWorkLog.class, netWorkLogDao);
        registerDao(RuntimeLog.class, runtimeLogDao);
    }

    public void clear() {
        // Only the in-memory caches are dropped; the table rows stay.
        errorLogDaoConfig.clearIdentityScope();
        netWorkLogDaoConfig.clearIdentityScope();
        runtimeLogDaoConfig.clearIdentityScope();
    }

    public ErrorLogDao getErrorLogDao() {
        return errorLogDao;
    }

    public NetWorkLogDao getNetWorkLogDao() {
        return netWorkLogDao;
    }

    public RuntimeLogDao getRuntimeLogDao() {
        return runtimeLogDao;
    }

}
