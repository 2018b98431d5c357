package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for EB_MB_MAPPING. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals stay in step.
 */
public class EbMbMappingDao extends AbstractDao<EbMbMapping, String> {

    public static final String TABLENAME = "EB_MB_MAPPING";

    public EbMbMappingDao(DaoConfig config) {
        super(config);
    }

    public EbMbMappingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // MB is a TEXT primary key, not the rowid, so the key is always the entity's own mb.
        db.execSQL("CREATE TABLE " + constraint + "\"EB_MB_MAPPING\" (" +
                "\"MB\" TEXT PRIMARY KEY NOT NULL ," +
                "\"EB\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EB_MB_MAPPING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EbMbMapping entity) {
        // Clearing comes first because the statement can be reused. A null field skips its bind
        // and must leave NULL behind, not the previous entity's value.
        stmt.clearBindings();
        String mb = entity.getMb();
        if (mb != null) {
            stmt.bindString(1, mb);
        }
        String eb = entity.getEb();
        if (eb != null) {
            stmt.bindString(2, eb);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EbMbMapping entity) {
        stmt.clearBindings();
        String mb = entity.getMb();
        if (mb != null) {
            stmt.bindString(1, mb);
        }
        String eb = entity.getEb();
        if (eb != null) {
            stmt.bindString(2, eb);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this table's first column. It is 0 for a plain load and
        // higher when other columns come before.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public EbMbMapping readEntity(Cursor cursor, int offset) {
        return new EbMbMapping(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
    }

    @Override
    public void readEntity(Cursor cursor, EbMbMapping entity, int offset) {
        entity.setMb(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setEb(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(EbMbMapping entity, long rowId) {
        return entity.getMb();
    }

    @Override
    public String getKey(EbMbMapping entity) {
        if (entity != null) {
            return entity.getMb();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EbMbMapping entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getMb() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    public static class Properties {
        /**
         * The ordinal is the column index used in binding and reading. true marks the primary key.
         */
        public final static Property Mb = new Property(0, String.class, "mb", true, "MB");
        public final static Property Eb = new Property(1, String.class, "eb", false, "EB");
    }

}
