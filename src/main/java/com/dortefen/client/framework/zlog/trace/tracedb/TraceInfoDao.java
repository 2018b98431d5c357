/*
 * Maps TraceInfo objects to rows of the TRACE_INFO table for greenDAO, using a nullable
 * autoincrement Long id as the key. Properties fixes each field's ordinal, which is also its
 * column position in the CREATE statement and in the cursors read back. The DAO binds entity
 * fields into statements and rebuilds entities from a cursor starting at a given offset. After an
 * insert it writes the row id assigned by SQLite back into the entity.
 */
package com.dortefen.client.framework.zlog.trace.tracedb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TraceInfoDao extends AbstractDao<TraceInfo, Long> {

    public static final String TABLENAME = "TRACE_INFO";

    /**
     * Properties of entity TraceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column is named _id and the true flag marks it as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        /**
         * Time and status are primitives, so their columns are NOT NULL and are read without null
         * checks.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Ext = new Property(5, String.class, "ext", false, "EXT");
    }


    public TraceInfoDao(DaoConfig config) {
        super(config);
    }

    public TraceInfoDao(DaoConfig config, TraceDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals, because bindValues and
        // readEntity address columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"TRACE_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT," + // 1: uid
                "\"TIME\" INTEGER NOT NULL ," + // 2: time
                "\"CONTENT\" TEXT," + // 3: content
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"EXT\" TEXT);"); // 5: ext
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRACE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TraceInfo entity) {
        // Clears earlier bindings because the statement is reused; a null field is skipped, so
        // without this it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, one more than the Properties ordinal; a null id
            // leaves _id unbound, so SQLite assigns the next autoincrement value.
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // Time is always bound because it cannot be null; status at index 5 is handled the same
        // way.
        stmt.bindLong(3, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(6, ext);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TraceInfo entity) {
        // Binds the same way as the DatabaseStatement overload but for a raw Android
        // SQLiteStatement; both overloads must stay in step with the column order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindLong(3, entity.getTime());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        stmt.bindLong(5, entity.getStatus());
 
        String ext = entity.getExt();
        if (ext != null) {
            stmt.bindString(6, ext);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in a wider cursor row, and the key
        // is always its first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TraceInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+5; nullable columns become null,
        // while TIME and STATUS are read directly.
        TraceInfo entity = new TraceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.getLong(offset + 2), // time
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // ext
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TraceInfo entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setExt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TraceInfo entity, long rowId) {
        // Copies the SQLite row id into the entity so that a later update or delete can find the
        // row; with INTEGER PRIMARY KEY, the row id equals _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TraceInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TraceInfo entity) {
        // An entity counts as having a key only once its id is set, either by insert or by the
        // caller; unlike getKey, this method requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
