package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for SYSTEM_MSG. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals stay in step.
 */
public class SystemMsgDao extends AbstractDao<SystemMsg, Long> {

    public static final String TABLENAME = "SYSTEM_MSG";

    public SystemMsgDao(DaoConfig config) {
        super(config);
    }

    public SystemMsgDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the table; with ifNotExists a table that already exists is kept. MSGID is an INTEGER
     * PRIMARY KEY, so SQLite uses it as the rowid and fills it in when it is inserted as NULL.
     * TYPE and UNREAD are NOT NULL because they map to int fields, which are never null.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SYSTEM_MSG\" (" +
                "\"MSGID\" INTEGER PRIMARY KEY ," +
                "\"TID\" TEXT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"CONTENT\" TEXT ," +
                "\"HTMLMSG\" TEXT ," +
                "\"TIME\" INTEGER ," +
                "\"UNREAD\" INTEGER NOT NULL ," +
                "\"HASSHARE\" TEXT ," +
                "\"EVENTID\" TEXT ," +
                "\"RESERVE1\" TEXT ," +
                "\"RESERVE2\" TEXT ," +
                "\"RESERVE3\" TEXT ," +
                "\"RESERVE4\" TEXT ," +
                "\"RESERVE5\" TEXT);");
    }

    /**
     * With ifExists, a missing table is no error; without it, dropping a missing table throws.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYSTEM_MSG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SystemMsg entity) {
        // The statement is reused across entities. Without clearing, a null field would keep the
        // previous entity's bound value instead of going in as NULL.
        stmt.clearBindings();
        // A null msgid is left unbound, so NULL is written and SQLite assigns the next rowid as
        // the key.
        Long msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindLong(1, msgid);
        }
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
        // Type and unread are primitive ints, so they are always bound, which satisfies their NOT
        // NULL columns.
        stmt.bindLong(3, entity.getType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        String htmlmsg = entity.getHtmlmsg();
        if (htmlmsg != null) {
            stmt.bindString(6, htmlmsg);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(7, time);
        }
        stmt.bindLong(8, entity.getUnread());
        String hasshare = entity.getHasshare();
        if (hasshare != null) {
            stmt.bindString(9, hasshare);
        }
        String eventid = entity.getEventid();
        if (eventid != null) {
            stmt.bindString(10, eventid);
        }
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(11, reserve1);
        }
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(12, reserve2);
        }
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(13, reserve3);
        }
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(14, reserve4);
        }
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(15, reserve5);
        }
    }

    /**
     * Same binding as the DatabaseStatement version above for the platform statement; the two must
     * change together. Bind index is the Properties ordinal plus one, e.g. unread is ordinal 7 and
     * index 8.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SystemMsg entity) {
        stmt.clearBindings();
        Long msgid = entity.getMsgid();
        if (msgid != null) {
            stmt.bindLong(1, msgid);
        }
        String tid = entity.getTid();
        if (tid != null) {
            stmt.bindString(2, tid);
        }
        stmt.bindLong(3, entity.getType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        String htmlmsg = entity.getHtmlmsg();
        if (htmlmsg != null) {
            stmt.bindString(6, htmlmsg);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(7, time);
        }
        stmt.bindLong(8, entity.getUnread());
        String hasshare = entity.getHasshare();
        if (hasshare != null) {
            stmt.bindString(9, hasshare);
        }
        String eventid = entity.getEventid();
        if (eventid != null) {
            stmt.bindString(10, eventid);
        }
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(11, reserve1);
        }
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(12, reserve2);
        }
        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(13, reserve3);
        }
        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(14, reserve4);
        }
        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(15, reserve5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is MSGID, the first column in createTable.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SystemMsg readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order; column i is read at offset + i. TYPE and UNREAD
        // are read without an isNull check because their columns are NOT NULL.
        return new SystemMsg(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
                cursor.getInt(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)
        );
    }

    /**
     * Refills an existing entity from the row with the same offsets as the constructor form above.
     */
    @Override
    public void readEntity(Cursor cursor, SystemMsg entity, int offset) {
        entity.setMsgid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHtmlmsg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUnread(cursor.getInt(offset + 7));
        entity.setHasshare(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEventid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReserve1(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReserve2(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReserve3(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setReserve4(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setReserve5(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(SystemMsg entity, long rowId) {
        // MSGID aliases the rowid, so the rowid of the insert is the new key and is written back
        // into the entity.
        entity.setMsgid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SystemMsg entity) {
        // A null entity gives a null key rather than throwing.
        if (entity != null) {
            return entity.getMsgid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SystemMsg entity) {
        // Unlike getKey, this needs a non-null entity; a null one throws NullPointerException.
        return entity.getMsgid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows of this table may be updated in place, not only inserted and deleted.
        return true;
    }

    /**
     * Each ordinal equals the column's cursor offset and is one less than its bind index, e.g.
     * Time is ordinal 6, cursor offset + 6 and bind index 7. Only Msgid is marked as the primary
     * key.
     */
    public static class Properties {
        public final static Property Msgid = new Property(0, Long.class, "msgid", true, "MSGID");
        public final static Property Tid = new Property(1, String.class, "tid", false, "TID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Htmlmsg = new Property(5, String.class, "htmlmsg", false, "HTMLMSG");
        public final static Property Time = new Property(6, Long.class, "time", false, "TIME");
        public final static Property Unread = new Property(7, int.class, "unread", false, "UNREAD");
        public final static Property Hasshare = new Property(8, String.class, "hasshare", false, "HASSHARE");
        public final static Property Eventid = new Property(9, String.class, "eventid", false, "EVENTID");
        public final static Property Reserve1 = new Property(10, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(11, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(12, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(13, String.class, "reserve4", false, "RESERVE4");
        public final static Property Reserve5 = new Property(14, String.class, "reserve5", false, "RESERVE5");
    }

}
