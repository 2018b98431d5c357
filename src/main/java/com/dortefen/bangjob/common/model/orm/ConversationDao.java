package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for CONVERSATION. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals stay in step.
 */
public class ConversationDao extends AbstractDao<Conversation, Long> {

    public static final String TABLENAME = "CONVERSATION";

    public ConversationDao(DaoConfig config) {
        super(config);
    }

    public ConversationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the call can run on a database that already has the table without
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"CONVERSATION\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UID\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"TIME\" INTEGER ," +
                "\"TITLE\" TEXT ," +
                "\"CONTENT\" TEXT ," +
                "\"INFO\" TEXT ," +
                "\"UNREAD\" INTEGER NOT NULL ," +
                "\"RESERVE1\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONVERSATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Conversation entity) {
        // Cleared first, so a null field left unbound becomes NULL and does not carry over the
        // previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, one more than the cursor offsets. An unbound id is NULL,
            // and SQLite then picks the row id.
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        // Always bound, since the type is a primitive and its column is NOT NULL.
        stmt.bindLong(3, entity.getType());
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(7, info);
        }
        stmt.bindLong(8, entity.getUnread());
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(9, reserve1);
        }
    }

    /**
     * Same binding for the platform statement type; the two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Conversation entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        stmt.bindLong(3, entity.getType());
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(4, time);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(7, info);
        }
        stmt.bindLong(8, entity.getUnread());
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(9, reserve1);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this table's columns start in the cursor, which is non-zero when the
        // query joins other tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Conversation readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order. Offsets 2 and 7 have no isNull check because
        // those columns are NOT NULL.
        return new Conversation(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
    }

    @Override
    public void readEntity(Cursor cursor, Conversation entity, int offset) {
        // Refreshes an existing instance in place instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUnread(cursor.getInt(offset + 7));
        entity.setReserve1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(Conversation entity, long rowId) {
        // The new row id is stored on the entity so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Conversation entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Conversation entity) {
        // No null check here, so the entity must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update() write existing rows.
        return true;
    }

    public static class Properties {
        /**
         * Ordinals 0 to 8 equal the cursor offsets and the column order of createTable. Only Id is
         * marked as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Time = new Property(3, Long.class, "time", false, "TIME");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Info = new Property(6, String.class, "info", false, "INFO");
        public final static Property Unread = new Property(7, int.class, "unread", false, "UNREAD");
        public final static Property Reserve1 = new Property(8, String.class, "reserve1", false, "RESERVE1");
    }

}
