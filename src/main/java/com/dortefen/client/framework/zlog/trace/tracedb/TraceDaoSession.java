package com.dortefen.client.framework.zlog.trace.tracedb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the trace database: its one DAO, TraceInfoDao.
 */
public class TraceDaoSession extends AbstractDaoSession {

    private final DaoConfig traceInfoDaoConfig;
    private final TraceInfoDao traceInfoDao;

    public TraceDaoSession(Database db, IdentityScopeType type,
                           Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloned so that this session's identity scope is its own and the shared config stays
        // untouched. The map must hold TraceInfoDao's config, or this throws.
        traceInfoDaoConfig = daoConfigMap.get(TraceInfoDao.class).clone();
        traceInfoDaoConfig.initIdentityScope(type);
        traceInfoDao = new TraceInfoDao(traceInfoDaoConfig, this);
        // Registered so that the session's generic calls for TraceInfo go to this DAO.
        registerDao(TraceInfo.class, traceInfoDao);
    }

    public TraceInfoDao getTraceInfoDao() {
        return traceInfoDao;
    }
}
