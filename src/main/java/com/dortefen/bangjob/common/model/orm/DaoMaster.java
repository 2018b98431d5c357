package com.dortefen.bangjob.common.model.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema owner of the per-user database ("<uid>-db", see IMUserDaoMgr). An older file is brought
 * up to date step by step by TableUpdateHelper, which keeps the stored rows.
 */
public class DaoMaster extends AbstractDaoMaster {

    /** TableUpdateHelper holds the steps up to this version. */
    public static final int SCHEMA_VERSION = 16;

    /**
     * Creates every table of the schema. With ifNotExists false an existing table makes execSQL
     * throw, so onCreate passes false only for a new file, and onUpgrade passes true.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ConversationDao.createTable(db, ifNotExists);
        SystemMsgDao.createTable(db, ifNotExists);
        JobMessageFlowDao.createTable(db, ifNotExists);
        JobAssistantDao.createTable(db, ifNotExists);
        JobResumeItemDao.createTable(db, ifNotExists);
        SmartServiceMsgDao.createTable(db, ifNotExists);
        ReferInvitationDao.createTable(db, ifNotExists);
        IMUserInfoDao.createTable(db, ifNotExists);
        EbMbMappingDao.createTable(db, ifNotExists);
        ZcmSystemMessageDao.createTable(db, ifNotExists);
    }

    /**
     * Drops every table together with its rows. With ifExists false, a table that is not there
     * makes execSQL throw.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ConversationDao.dropTable(db, ifExists);
        SystemMsgDao.dropTable(db, ifExists);
        JobMessageFlowDao.dropTable(db, ifExists);
        JobAssistantDao.dropTable(db, ifExists);
        JobResumeItemDao.dropTable(db, ifExists);
        SmartServiceMsgDao.dropTable(db, ifExists);
        ReferInvitationDao.dropTable(db, ifExists);
        IMUserInfoDao.dropTable(db, ifExists);
        EbMbMappingDao.dropTable(db, ifExists);
        ZcmSystemMessageDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each DAO registered here also needs a createTable and dropTable call above and a block in
     * DaoSession. DaoSession looks up every class in daoConfigMap, so an unregistered class gives
     * null and its clone call throws.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConversationDao.class);
        registerDaoClass(SystemMsgDao.class);
        registerDaoClass(JobMessageFlowDao.class);
        registerDaoClass(JobAssistantDao.class);
        registerDaoClass(JobResumeItemDao.class);
        registerDaoClass(SmartServiceMsgDao.class);
        registerDaoClass(ReferInvitationDao.class);
        registerDaoClass(IMUserInfoDao.class);
        registerDaoClass(EbMbMappingDao.class);
        registerDaoClass(ZcmSystemMessageDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default Session scope caches entities by key for the life of one session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION goes to the helper, so onCreate runs for a new file and onUpgrade
            // runs when the stored version is lower.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * This onUpgrade migrates through TableUpdateHelper instead of dropping the tables.
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);
            // The migration runs before the create pass, so existing tables are brought up to date
            // before any missing table is added.
            new TableUpdateHelper(db, oldVersion, newVersion).doCheck();
            // A table that an old file never had is created; the others keep their rows.
            createAllTables(db, true);
        }
    }
}
