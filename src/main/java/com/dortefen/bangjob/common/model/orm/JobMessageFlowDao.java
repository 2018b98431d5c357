package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for JOB_MESSAGE_FLOW. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals stay in step.
 */
public class JobMessageFlowDao extends AbstractDao<JobMessageFlow, Long> {

    public static final String TABLENAME = "JOB_MESSAGE_FLOW";

    public JobMessageFlowDao(DaoConfig config) {
        super(config);
    }

    public JobMessageFlowDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists lets this run on a database that already has the table without raising an error.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MSG_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is the rowid. Given server
        // ids are kept as they are. A null id gets one above the current maximum, which can reuse
        // ids freed by deleting the highest rows.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB_MESSAGE_FLOW\" (" +
                "\"MSG_ID\" INTEGER PRIMARY KEY ," +
                "\"MSG_TITLE\" TEXT ," +
                "\"MSG_TIMESTAMP\" INTEGER ," +
                "\"MSG_TIME\" TEXT ," +
                "\"MSG_TEXT_CONTENT\" TEXT ," +
                "\"MSG_URL\" TEXT ," +
                "\"MSG_IMAGE_URL\" TEXT ," +
                "\"MSG_TYPE\" INTEGER NOT NULL ," +
                "\"UNREAD\" INTEGER NOT NULL ," +
                "\"RESERVE1\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB_MESSAGE_FLOW\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JobMessageFlow entity) {
        // The statement is reused and a null field skips its bind. Clearing first leaves that slot
        // NULL instead of holding the previous entity's value.
        stmt.clearBindings();
        Long msgId = entity.getMsgId();
        // An unbound key slot is NULL, so SQLite assigns the key.
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(2, msgTitle);
        }
        Long msgTimestamp = entity.getMsgTimestamp();
        if (msgTimestamp != null) {
            stmt.bindLong(3, msgTimestamp);
        }
        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(4, msgTime);
        }
        String msgTextContent = entity.getMsgTextContent();
        if (msgTextContent != null) {
            stmt.bindString(5, msgTextContent);
        }
        String msgUrl = entity.getMsgUrl();
        if (msgUrl != null) {
            stmt.bindString(6, msgUrl);
        }
        String msgImageUrl = entity.getMsgImageUrl();
        if (msgImageUrl != null) {
            stmt.bindString(7, msgImageUrl);
        }
        // Always bound because an int cannot be null, matching the NOT NULL columns.
        stmt.bindLong(8, entity.getMsgType());
        stmt.bindLong(9, entity.getUnread());
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(10, reserve1);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JobMessageFlow entity) {
        stmt.clearBindings();
        Long msgId = entity.getMsgId();
        if (msgId != null) {
            stmt.bindLong(1, msgId);
        }
        String msgTitle = entity.getMsgTitle();
        if (msgTitle != null) {
            stmt.bindString(2, msgTitle);
        }
        Long msgTimestamp = entity.getMsgTimestamp();
        if (msgTimestamp != null) {
            stmt.bindLong(3, msgTimestamp);
        }
        String msgTime = entity.getMsgTime();
        if (msgTime != null) {
            stmt.bindString(4, msgTime);
        }
        String msgTextContent = entity.getMsgTextContent();
        if (msgTextContent != null) {
            stmt.bindString(5, msgTextContent);
        }
        String msgUrl = entity.getMsgUrl();
        if (msgUrl != null) {
            stmt.bindString(6, msgUrl);
        }
        String msgImageUrl = entity.getMsgImageUrl();
        if (msgImageUrl != null) {
            stmt.bindString(7, msgImageUrl);
        }
        stmt.bindLong(8, entity.getMsgType());
        stmt.bindLong(9, entity.getUnread());
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(10, reserve1);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // MSG_ID is column 0. The offset lets the entity's columns start later in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JobMessageFlow readEntity(Cursor cursor, int offset) {
        // isNull maps a NULL column to a null field, which getLong and getInt cannot return. The
        // two int columns are NOT NULL and read directly.
        return new JobMessageFlow(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getInt(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)
        );
    }

    @Override
    public void readEntity(Cursor cursor, JobMessageFlow entity, int offset) {
        // Same offsets as the constructor form, filling an existing instance.
        entity.setMsgId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMsgTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setMsgTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMsgTextContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMsgUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsgImageUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgType(cursor.getInt(offset + 7));
        entity.setUnread(cursor.getInt(offset + 8));
        entity.setReserve1(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(JobMessageFlow entity, long rowId) {
        // The rowid equals MSG_ID because that column is INTEGER PRIMARY KEY.
        entity.setMsgId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JobMessageFlow entity) {
        // Tolerates a null entity; hasKey below does not.
        if (entity != null) {
            return entity.getMsgId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JobMessageFlow entity) {
        // The entity must not be null here.
        return entity.getMsgId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update and refresh of loaded entities.
        return true;
    }

    public static class Properties {
        /**
         * Each ordinal is the cursor offset and one less than the bind index. For example, MsgType
         * has ordinal 7 and bind index 8.
         */
        public final static Property MsgId = new Property(0, Long.class, "msgId", true, "MSG_ID");
        public final static Property MsgTitle = new Property(1, String.class, "msgTitle", false, "MSG_TITLE");
        public final static Property MsgTimestamp = new Property(2, Long.class, "msgTimestamp", false, "MSG_TIMESTAMP");
        public final static Property MsgTime = new Property(3, String.class, "msgTime", false, "MSG_TIME");
        public final static Property MsgTextContent = new Property(4, String.class, "msgTextContent", false, "MSG_TEXT_CONTENT");
        public final static Property MsgUrl = new Property(5, String.class, "msgUrl", false, "MSG_URL");
        public final static Property MsgImageUrl = new Property(6, String.class, "msgImageUrl", false, "MSG_IMAGE_URL");
        /**
         * int.class matches the primitive field and its NOT NULL column.
         */
        public final static Property MsgType = new Property(7, int.class, "msgType", false, "MSG_TYPE");
        public final static Property Unread = new Property(8, int.class, "unread", false, "UNREAD");
        public final static Property Reserve1 = new Property(9, String.class, "reserve1", false, "RESERVE1");
    }

}
