package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for JOB_RESUME_ITEM. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals stay in step.
 */
public class JobResumeItemDao extends AbstractDao<JobResumeItem, Long> {

    public static final String TABLENAME = "JOB_RESUME_ITEM";

    public JobResumeItemDao(DaoConfig config) {
        super(config);
    }

    public JobResumeItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses the id of a deleted row, even the highest one,
        // because it tracks the largest id handed out.
        db.execSQL("CREATE TABLE " + constraint + "\"JOB_RESUME_ITEM\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB_RESUME_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JobResumeItem entity) {
        // A null id skips the bind. Clearing keeps slot 1 NULL instead of the previous entity's
        // id.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JobResumeItem entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JobResumeItem readEntity(Cursor cursor, int offset) {
        // Single column at offset 0, the same as readKey.
        return new JobResumeItem(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    public void readEntity(Cursor cursor, JobResumeItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }

    @Override
    protected final Long updateKeyAfterInsert(JobResumeItem entity, long rowId) {
        // The rowid equals ID because that column is INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(JobResumeItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(JobResumeItem entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * The ordinal matches cursor offset 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
    }

}
