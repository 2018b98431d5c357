/*
 * Opens the SQLite database that holds trace records and creates greenDAO sessions for its single
 * TraceInfo table. The master wraps a Database and registers TraceInfoDao so that sessions can
 * build that DAO, and newSession passes the shared DAO configuration map on to each session.
 * Creating and dropping the table is left to TraceInfoDao. The open helpers call these steps when
 * the schema is first created or when it is upgraded from an older SCHEMA_VERSION.
 */
package com.dortefen.client.framework.zlog.trace.tracedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class TraceDaoMaster extends AbstractDaoMaster {

    /**
     * This version is stored in the database file; raising it makes DevOpenHelper drop and
     * recreate the table, and all existing rows are lost.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(final Database db, final boolean ifNotExists) {
        TraceInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(final Database db, final boolean ifExists) {
        TraceInfoDao.dropTable(db, ifExists);
    }
    /**
     * Opens a writable database through DevOpenHelper and returns a session with session-scoped
     * identity caching.
     */
    public static TraceDaoSession newDevSession(final Context context, final String dbName) {
        final DevOpenHelper helper = new DevOpenHelper(context, dbName);
        final Database db = helper.getWritableDb();
        return new TraceDaoMaster(db).newSession();
    }

    public TraceDaoMaster(final SQLiteDatabase db) {
        // Adapts a raw Android SQLiteDatabase to greenDAO's Database interface.
        this(new StandardDatabase(db));
    }

    public TraceDaoMaster(final Database db) {
        super(db, SCHEMA_VERSION);
        // Without this registration newSession could not build the TraceInfoDao that sessions
        // expose.
        registerDaoClass(TraceInfoDao.class);
    }

    @Override
    public TraceDaoSession newSession() {
        // Session scope means one row loaded twice in the same session yields the same object.
        return new TraceDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public TraceDaoSession newSession(final IdentityScopeType type) {
        return new TraceDaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(final Context context, final String name) {
          super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(final Context context,
                          final String name,
                          final SQLiteDatabase.CursorFactory factory) {
            super(context, name,
                    factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(final Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passes false because onCreate runs only on a fresh database, where the table cannot
            // exist yet.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(final Context context,
                             final String name) {
          super(context, name);
        }

        public DevOpenHelper(final Context context,
                             final String name,
                             final SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(final Database db, final int oldVersion, final int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Drops the table with IF EXISTS, then rebuilds it through onCreate, so every stored
            // trace row is discarded on upgrade.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
