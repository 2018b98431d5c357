package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for JOB_ASSISTANT. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals stay in step.
 */
public class JobAssistantDao extends AbstractDao<JobAssistant, Long> {

    public static final String TABLENAME = "JOB_ASSISTANT";

    public JobAssistantDao(DaoConfig config) {
        super(config);
    }

    public JobAssistantDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME is the only nullable INTEGER column. TYPE and UNREAD are NOT NULL and come from int
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB_ASSISTANT\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TYPE\" INTEGER NOT NULL ," +
                "\"TITLE\" TEXT ," +
                "\"CONTENT\" TEXT ," +
                "\"TIME\" INTEGER ," +
                "\"URL\" TEXT ," +
                "\"UNREAD\" INTEGER NOT NULL ," +
                "\"RESERVE1\" TEXT ," +
                "\"RESERVE2\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB_ASSISTANT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JobAssistant entity) {
        // Clearing comes first because the statement can be reused. Each skipped null bind must
        // leave NULL, not the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves ?1 NULL, and SQLite assigns the next id.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        // A null time leaves ?5 NULL, which readEntity turns back into null.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getUnread());
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(8, reserve1);
        }
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(9, reserve2);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JobAssistant entity) {
        // This overload must bind the same indexes as the DatabaseStatement one above. Both paths
        // have to store the same columns.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(5, time);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(6, url);
        }
        stmt.bindLong(7, entity.getUnread());
        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(8, reserve1);
        }
        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(9, reserve2);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JobAssistant readEntity(Cursor cursor, int offset) {
        // Positions are counted from offset, with TIME at offset + 4. It is the only INTEGER
        // column read with an isNull check, since it is the only nullable one.
        return new JobAssistant(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
    }

    @Override
    public void readEntity(Cursor cursor, JobAssistant entity, int offset) {
        // This refresh overwrites every field, id included, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnread(cursor.getInt(offset + 6));
        entity.setReserve1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReserve2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(JobAssistant entity, long rowId) {
        // ID is INTEGER PRIMARY KEY and so is the rowid. The rowId returned by the insert is
        // therefore the new ID.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JobAssistant entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JobAssistant entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * Each ordinal is the column index used by bindValues and readEntity. true marks the
         * primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, Long.class, "time", false, "TIME");
        public final static Property Url = new Property(5, String.class, "url", false, "URL");
        public final static Property Unread = new Property(6, int.class, "unread", false, "UNREAD");
        public final static Property Reserve1 = new Property(7, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(8, String.class, "reserve2", false, "RESERVE2");
    }

}
