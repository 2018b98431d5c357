/*
 * Maps ZcmSystemMessage entities to the ZCM_SYSTEM_MESSAGE SQLite table for greenDAO. The static
 * createTable and dropTable methods issue the DDL. The bindValues overloads copy an entity's nine
 * fields into statement positions 1 to 9, and the readEntity methods read them back from cursor
 * columns offset+0 to offset+8. The DDL column order, the bind positions, the cursor offsets and
 * the Properties ordinals all follow one sequence, so a new column must be added at the same place
 * in each. ID is the key and is filled in from the row id after an insert.
 */
package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ZcmSystemMessageDao extends AbstractDao<ZcmSystemMessage, Long> {

    public static final String TABLENAME = "ZCM_SYSTEM_MESSAGE";

    public ZcmSystemMessageDao(DaoConfig config) {
        super(config);
    }

    public ZcmSystemMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS, which turns a create on an existing table into a no-op
     * instead of an error. ID is an INTEGER PRIMARY KEY AUTOINCREMENT and so is the row id: an
     * insert without an ID gets a new value that is not reused after deletes.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ZCM_SYSTEM_MESSAGE\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TID\" INTEGER," +
                "\"ADDTIME\" INTEGER," +
                "\"CONTENT\" TEXT," +
                "\"RESERVE1\" TEXT," +
                "\"RESERVE2\" TEXT," +
                "\"RESERVE3\" TEXT," +
                "\"RESERVE4\" TEXT," +
                "\"RESERVE5\" TEXT);");
    }

    /**
     * ifExists adds IF EXISTS, so dropping a table that is missing does not fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ZCM_SYSTEM_MESSAGE\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based and follow column order, with ID at 1 and RESERVE5 at 9.
     * clearBindings runs first so a reused statement keeps no value from the previous entity. A
     * null field stays unbound and is written as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ZcmSystemMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving ID unbound when it is null lets SQLite assign the key on insert.
            stmt.bindLong(1, id);
        }

        Integer tid = entity.getTid();
        if (tid != null) {
            // The Integer is widened to long, and SQLite stores both as INTEGER.
            stmt.bindLong(2, tid);
        }

        Long addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindLong(3, addtime);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(5, reserve1);
        }

        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(6, reserve2);
        }

        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(7, reserve3);
        }

        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(8, reserve4);
        }

        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(9, reserve5);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, for the platform statement type,
     * so the two overloads must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ZcmSystemMessage entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(2, tid);
        }

        Long addtime = entity.getAddtime();
        if (addtime != null) {
            stmt.bindLong(3, addtime);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String reserve1 = entity.getReserve1();
        if (reserve1 != null) {
            stmt.bindString(5, reserve1);
        }

        String reserve2 = entity.getReserve2();
        if (reserve2 != null) {
            stmt.bindString(6, reserve2);
        }

        String reserve3 = entity.getReserve3();
        if (reserve3 != null) {
            stmt.bindString(7, reserve3);
        }

        String reserve4 = entity.getReserve4();
        if (reserve4 != null) {
            stmt.bindString(8, reserve4);
        }

        String reserve5 = entity.getReserve5();
        if (reserve5 != null) {
            stmt.bindString(9, reserve5);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so ID is at offset+0. A
        // NULL ID returns null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ZcmSystemMessage readEntity(Cursor cursor, int offset) {
        // Cursor index offset+n matches Properties ordinal n. The isNull checks keep SQL NULL as
        // Java null instead of relying on what a getter returns for NULL.
        ZcmSystemMessage entity = new ZcmSystemMessage(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ZcmSystemMessage entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null handling as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAddtime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReserve1(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReserve2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReserve3(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReserve4(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReserve5(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(ZcmSystemMessage entity, long rowId) {
        // In a table with an INTEGER PRIMARY KEY the row id is the ID value, so writing it back
        // gives the newly inserted entity its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ZcmSystemMessage entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ZcmSystemMessage entity) {
        // Reports whether an id is set. Unlike getKey, it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks these entities as updatable for the base DAO.
        return true;
    }

    /**
     * Each Property gives the ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal equals the cursor offset and is one less than the bind position.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Tid = new Property(1, Integer.class, "tid", false, "TID");
        public final static Property Addtime = new Property(2, Long.class, "addtime", false, "ADDTIME");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Reserve1 = new Property(4, String.class, "reserve1", false, "RESERVE1");
        public final static Property Reserve2 = new Property(5, String.class, "reserve2", false, "RESERVE2");
        public final static Property Reserve3 = new Property(6, String.class, "reserve3", false, "RESERVE3");
        public final static Property Reserve4 = new Property(7, String.class, "reserve4", false, "RESERVE4");
        public final static Property Reserve5 = new Property(8, String.class, "reserve5", false, "RESERVE5");
    }

}
