package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping for IMUSER_INFO. The column order in createTable, the bind indexes, the
 * cursor offsets and the Properties ordinals stay in step.
 */
public class IMUserInfoDao extends AbstractDao<IMUserInfo, Long> {

    public static final String TABLENAME = "IMUSER_INFO";

    public IMUserInfoDao(DaoConfig config) {
        super(config);
    }

    public IMUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses the id of a deleted row.
        // Primitive fields are NOT NULL and text fields may be NULL. No constraint covers UID or
        // SOURCE, so the same uid can be stored in more than one row.
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER_INFO\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"UID\" TEXT ," +
                "\"ICON\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"SOURCE\" INTEGER NOT NULL ," +
                "\"TIPS\" TEXT ," +
                "\"UNFIT\" INTEGER NOT NULL ," +
                "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ," +
                "\"EX1\" TEXT ," +
                "\"EX2\" TEXT ," +
                "\"EX3\" TEXT ," +
                "\"EX_INT\" INTEGER NOT NULL ," +
                "\"CONTEXT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUserInfo entity) {
        // Clearing comes first because the statement can be reused. A skipped null bind must leave
        // NULL, not the value of the entity bound before.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves ?1 NULL, and SQLite assigns the next id. A set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // Primitive fields are always bound, so an unset field is stored as 0, never NULL.
        stmt.bindLong(5, entity.getSource());
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(6, tips);
        }
        stmt.bindLong(7, entity.getUnfit());
        stmt.bindLong(8, entity.getLastUpdateTime());
        String ex1 = entity.getEx1();
        if (ex1 != null) {
            stmt.bindString(9, ex1);
        }
        String ex2 = entity.getEx2();
        if (ex2 != null) {
            stmt.bindString(10, ex2);
        }
        String ex3 = entity.getEx3();
        if (ex3 != null) {
            stmt.bindString(11, ex3);
        }
        stmt.bindLong(12, entity.getEx_int());
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(13, context);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUserInfo entity) {
        // This overload must bind exactly the same indexes as the DatabaseStatement one above.
        // Changing one without the other makes the two paths store different columns.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getSource());
        String tips = entity.getTips();
        if (tips != null) {
            stmt.bindString(6, tips);
        }
        stmt.bindLong(7, entity.getUnfit());
        stmt.bindLong(8, entity.getLastUpdateTime());
        String ex1 = entity.getEx1();
        if (ex1 != null) {
            stmt.bindString(9, ex1);
        }
        String ex2 = entity.getEx2();
        if (ex2 != null) {
            stmt.bindString(10, ex2);
        }
        String ex3 = entity.getEx3();
        if (ex3 != null) {
            stmt.bindString(11, ex3);
        }
        stmt.bindLong(12, entity.getEx_int());
        String context = entity.getContext();
        if (context != null) {
            stmt.bindString(13, context);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0, read at offset + 0. A NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public IMUserInfo readEntity(Cursor cursor, int offset) {
        // Positions are counted from offset. For example, with three columns of another table
        // first, offset is 3 and EX_INT is read at 3 + 11 = 14. Primitive columns are NOT NULL, so
        // they are read without an isNull check.
        return new IMUserInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getLong(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.getInt(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12)
        );
    }

    @Override
    public void readEntity(Cursor cursor, IMUserInfo entity, int offset) {
        // This refresh overwrites every field, id included, with the row's values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.getInt(offset + 4));
        entity.setTips(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnfit(cursor.getInt(offset + 6));
        entity.setLastUpdateTime(cursor.getLong(offset + 7));
        entity.setEx1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEx2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setEx3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setEx_int(cursor.getInt(offset + 11));
        entity.setContext(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(IMUserInfo entity, long rowId) {
        // ID is INTEGER PRIMARY KEY and so is the rowid. The rowId returned by the insert is
        // therefore the new ID.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(IMUserInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(IMUserInfo entity) {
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
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Source = new Property(4, int.class, "source", false, "SOURCE");
        public final static Property Tips = new Property(5, String.class, "tips", false, "TIPS");
        public final static Property Unfit = new Property(6, int.class, "unfit", false, "UNFIT");
        public final static Property LastUpdateTime = new Property(7, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property Ex1 = new Property(8, String.class, "ex1", false, "EX1");
        public final static Property Ex2 = new Property(9, String.class, "ex2", false, "EX2");
        public final static Property Ex3 = new Property(10, String.class, "ex3", false, "EX3");
        public final static Property Ex_int = new Property(11, int.class, "ex_int", false, "EX_INT");
        public final static Property Context = new Property(12, String.class, "context", false, "CONTEXT");
    }

}
