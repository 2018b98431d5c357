/*
 * Gives the app one shared access point to the trace table: it opens the database from the global
 * context on first use and reuses a single DAO session. Each method is synchronized on the enum
 * instance, so inserts, queries, status updates and deletes run one at a time. Each row carries an
 * integer status; some queries filter on it, and the uploadable query returns only rows with
 * status 0. Writes that take a list run in one transaction and do nothing for a null or empty
 * list.
 */
package com.dortefen.client.framework.zlog.trace.tracedb;

import com.dortefen.client.framework.docker.Docker;

import org.greenrobot.greendao.database.Database;

import java.util.List;

public enum  TraceInfoDBHelper {
    INSTANCE;

    public static final String DB_NAME = "trace-db";
    /**
     * Null until the first getSession call, then shared by every method.
     */
    private TraceDaoSession mSession;

    private synchronized TraceDaoSession getSession(){
        if(mSession == null){
            TraceDaoMaster.DevOpenHelper helper = new TraceDaoMaster.DevOpenHelper(Docker.getGlobalContext(), DB_NAME);
            Database database = helper.getWritableDb();
            mSession = new TraceDaoMaster(database).newSession();
        }
        return mSession;
    }

    public synchronized long insert(TraceInfo info){
        return getSession().getTraceInfoDao().insert(info);
    }

    public synchronized void insert(List<TraceInfo> list){
        getSession().getTraceInfoDao().insertInTx(list);
    }

    public synchronized List<TraceInfo> getOldList(int limit){
        // A zero or negative limit is raised to 1, so the query always asks for at least one row.
        limit = limit <= 0 ? 1 : limit;
        // Orders by id descending; with autoincrement ids, the most recently inserted rows come
        // first.
        return getSession()
                    .getTraceInfoDao()
                    .queryBuilder()
                    .orderDesc(TraceInfoDao.Properties.Id)
                    .limit(limit)
                    .build()
                    .list();
    }

    public synchronized long countWithStatus(int status) {
        return getSession()
                .getTraceInfoDao()
                .queryBuilder()
                .where(TraceInfoDao.Properties.Status.eq(status))
                .buildCount()
                .count();
    }

    public synchronized List<TraceInfo> getOldUploadAbleList(int limit){
        limit = limit <= 0 ? 1 : limit;
        // Returns only status 0 rows, highest ids first; for example, a limit of 0 returns at most
        // one such row.
        return getSession()
                .getTraceInfoDao()
                .queryBuilder()
                .where(TraceInfoDao.Properties.Status.eq(0))
                .orderDesc(TraceInfoDao.Properties.Id)
                .limit(limit)
                .build()
                .list();
    }

    public synchronized void updateStatus(List<TraceInfo> list, int status){
        if(list == null || list.isEmpty()){
            return;
        }
        for(TraceInfo info : list){
            // Changes the caller's objects in place, then writes them all in one transaction
            // through update.
            info.setStatus(status);
        }
        update(list);
    }

    public synchronized List<TraceInfo> getAllWithStatus(int status){
        return getSession()
                .getTraceInfoDao()
                .queryBuilder()
                .where(TraceInfoDao.Properties.Status.eq(status))
                .build()
                .list();
    }

    public synchronized void update(List<TraceInfo> list){
        if(list == null || list.isEmpty()){
            return;
        }
        getSession().getTraceInfoDao().updateInTx(list);
    }

    public synchronized void remove(List<TraceInfo> list){
        if(list == null || list.isEmpty()){
            return;
        }
        getSession().getTraceInfoDao().deleteInTx(list);
    }
}
