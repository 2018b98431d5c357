/*
 * Stores lists of (start, end) segments, one SQLite table per caller-chosen table name, all inside
 * one database file reached through a single shared helper instance. Every public operation locks
 * that instance, and most create the table lazily with the columns _id, start and end before
 * touching it. mergeElement folds a new segment into a caller-supplied ordered list through
 * insertPair, can first empty the table, and then writes the merged list back in one transaction.
 * Readers get a Cursor from getAll or getById and read its columns with getID, getStart and
 * getEnd, which depend on the column order of those two queries.
 */
package com.zenvelor.videocache.downloadJson;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Pair;

import com.zenvelor.videocache.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ConfigDataBase extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance and then reused, so every caller shares one helper and one
     * lock.
     */
    private static ConfigDataBase Instance;
    public static final String LOG_TAG = "ConfigDataBase";
    private static final String DATABASE_NAME = "cacheConfig.db";
    private static final int SCHEMA_VERSION = 2;

    private ConfigDataBase(Context context) {
        super(context, DATABASE_NAME, null, SCHEMA_VERSION);
    }

    /**
     * Synchronized so that two threads starting at once cannot each build a separate helper.
     */
    public static synchronized ConfigDataBase getInstance(Context context) {
        if (Instance == null)
            Instance = new ConfigDataBase(context);
        return Instance;
    }

    /**
     * Left empty because tables are created on demand by createTable, one per name, not when the
     * database is first opened.
     */
    @Override
    public synchronized void onCreate(SQLiteDatabase paramSQLiteDatabase) {
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from version 1 to 2 is handled, and it adds the start column to the table
        // named cacheConfig. Other tables are not altered.
        switch (oldVersion) {
            case 1:
                if (newVersion == 2) {
                    String alter = "ALTER TABLE cacheConfig"
                            + " ADD start integer;";
                    db.execSQL(alter);
                }
        }
    }


    /**
     * where and orderBy are appended to the SQL as raw text, so callers must pass valid clauses.
     * Null for either one leaves that clause out.
     */
    public synchronized Cursor getAll(String where, String orderBy, String table) {
        if (!this.isTabelExit(table)) {
            this.createTable(table);
        }
        // The column order _id, start, end is what getID, getStart and getEnd index into as 0, 1
        // and 2.
        StringBuilder sql = new StringBuilder("SELECT _id, start, end FROM "
                + table);
        if (where != null)
            sql.append(" WHERE ").append(where);
        if (orderBy != null)
            sql.append(" ORDER BY ").append(orderBy);
        return this.getReadableDatabase().rawQuery(sql.toString(), null);
    }

    public synchronized Cursor getById(String id, String table) {
        if (!this.isTabelExit(table)) {
            this.createTable(table);
        }
        // SQLite column names ignore case, so _ID here matches the _id column.
        String sql = "SELECT _id,start, end FROM " + table
                + " WHERE _ID=?";
        String[] whereArgs = new String[]{id};
        return this.getReadableDatabase().rawQuery(sql, whereArgs);
    }

    /**
     * 多线程互斥写入数据库
     */
    public synchronized void insert(long start, long end, String table) {
        if (!this.isTabelExit(table)) {
            this.createTable(table);
        }
        Logger2.debug(LOG_TAG, "ConfigDataBase insert begin start: " + start + " end:" + end + " table:" + table);
        ContentValues values = new ContentValues();
        values.put("start", start);
        values.put("end", end);
        // Passing "start" as the null-column hack only matters when values is empty, and here it
        // always holds both columns.
        this.getWritableDatabase().insert(table, "start", values);
        Logger2.debug(LOG_TAG, "ConfigDataBase insert end start: " + start + " end:" + end + " table:" + table);
    }

    /**
     * 多线程互斥写入数据库
     *
     * @param pairs
     */
    public synchronized void insert(List<Pair<Long, Long>> pairs, String table) {
        if (!this.isTabelExit(table)) {
            this.createTable(table);
        }
        Logger2.debug(LOG_TAG, "ConfigDataBase insert pairs begin " + pairs.toString() + " table:" + table);
        // Every pair goes through one compiled statement inside one transaction, so the batch is
        // committed once at the end instead of once per row.
        String RAW_INSERT_SQL = "INSERT INTO " + table + "  (start, end) VALUES (?, ?)";
        this.getWritableDatabase().beginTransaction();
        SQLiteStatement statement;
        statement = this.getWritableDatabase().compileStatement(RAW_INSERT_SQL);
        for (int i = 0; i < pairs.size(); i++) {
            // Values are bound as text, and the integer column affinity stores numeric text as
            // integers.
            statement.bindString(1, pairs.get(i).first + "");
            statement.bindString(2, pairs.get(i).second + "");
            statement.execute();
            statement.clearBindings();
        }
        // Marking the transaction successful before endTransaction is what makes the rows commit.
        // Without this call the inserts would be rolled back.
        this.getWritableDatabase().setTransactionSuccessful();
        this.getWritableDatabase().endTransaction();
        Logger2.debug(LOG_TAG, "ConfigDataBase insert pairs end " + pairs.toString() + " table:" + table);

    }

    /**
     * currentList should be the segments already stored, ordered by start and not overlapping,
     * because insertPair depends on that order.
     */
    public synchronized void mergeElement(ArrayList<String> ids, List<Pair<Long, Long>> currentList, String table, long start, long end) {
        if (!this.isTabelExit(table)) {
            this.createTable(table);
        }
        Logger2.debug(LOG_TAG, "ConfigDataBase mergeElement begin table:" + table);
        // The table is cleared only when ids is non-empty. If ids is null or empty, the existing
        // rows stay and the merged list is added next to them.
        if ((ids) != null && (ids.size() > 0)) {
            this.getWritableDatabase().beginTransaction();
            String INSERT_SQL = "DELETE FROM " + table;
            SQLiteStatement statement;
            statement = this.getWritableDatabase().compileStatement(INSERT_SQL);
            statement.execute();
            statement.clearBindings();
            this.getWritableDatabase().setTransactionSuccessful();
            this.getWritableDatabase().endTransaction();
            Logger2.debug(LOG_TAG, "ConfigDataBase mergeElement delete end table:" + table);
        }

        this.getWritableDatabase().beginTransaction();

        // If currentList is null, an empty transaction is opened and committed and no rows are
        // written.
        if ((currentList != null)) {
            Logger2.debug(LOG_TAG, "ConfigDataBase mergeElement currentList count :" + currentList.size() + " fileName:" + table + " this:" + this);
            List<Pair<Long, Long>> resuleList = insertPair(currentList, new Pair<Long, Long>(start, end));
            Logger2.debug(LOG_TAG, "insertElement3 merge resultList count:" + resuleList.size() + " fileName:" + table + " this:" + this);
            String RAW_INSERT_SQL = "INSERT INTO " + table + "  (start, end) VALUES (?, ?)";
            SQLiteStatement statement;
            statement = this.getWritableDatabase().compileStatement(RAW_INSERT_SQL);
            for (int i = 0; i < resuleList.size(); i++) {
                statement.bindString(1, resuleList.get(i).first + "");
                statement.bindString(2, resuleList.get(i).second + "");
                statement.execute();
                statement.clearBindings();
            }
            Logger2.debug(LOG_TAG, "ConfigDataBase mergeElement insert end table:" + table);
        }
        this.getWritableDatabase().setTransactionSuccessful();
        this.getWritableDatabase().endTransaction();
        Logger2.debug(LOG_TAG, "ConfigDataBase mergeElement end table:" + table);
    }

    /**
     * Merges the segment into the ordered list of segments, joining overlapping ones.
     */
    public List<Pair<Long, Long>> insertPair(List<Pair<Long, Long>> currentList, Pair<Long, Long> segment) {
        // Works in one pass over the list. Segments wholly before the new one are copied,
        // overlapping ones are widened into it, and the first segment wholly after it causes the
        // new segment to be emitted, after which that later segment takes its place.
        List<Pair<Long, Long>> resuleList = new ArrayList<>();
        for (Pair<Long, Long> cur : currentList) {
            // Example: list (0,10),(20,30),(50,60) with segment (25,40). (0,10) is copied. (20,30)
            // overlaps, so the segment becomes (20,40). At (50,60), (20,40) is added and the
            // segment becomes (50,60), which is added after the loop. The result is
            // (0,10),(20,40),(50,60).
            if (cur.second < segment.first) {
                resuleList.add(cur);
            } else if (cur.first > segment.second) {
                resuleList.add(segment);
                segment = cur;
            } else if (cur.second < segment.first && cur.first > segment.second) {
                // nothing to merge
            } else {
                // Touching or overlapping ranges are joined. (20,30) with (30,45) becomes (20,45),
                // because neither strict comparison above is true.
                segment = new Pair<>(Math.min(cur.first, segment.first),
                        Math.max(segment.second, cur.second));
            }
        }
        // The last pending segment is added after the loop. An empty currentList therefore returns
        // just the new segment.
        resuleList.add(segment);
        return resuleList;
    }


    /**
     * The table is not created here. With no _id in values and no unique constraint on start or
     * end, the replace adds a new row.
     */
    public synchronized void replace(int id, int visit_id, String table) {
        ContentValues values = new ContentValues();
        values.put("start", id);
        values.put("end", visit_id);
        this.getWritableDatabase().replace(table, "start", values);
    }

    public synchronized void del(String itemKey, String itemValue, String table) {
        if (!this.isTabelExit(table)) {
            this.createTable(table);
        }
        Logger2.debug(LOG_TAG, "ConfigDataBase del table:" + table);
        // When both key and value are null, every row is deleted. Otherwise itemKey is used as the
        // WHERE clause and must hold one ? that is filled with itemValue.
        if ((itemKey == null) && (itemValue == null)) {
            this.getWritableDatabase().delete(table, null, null);
            return;
        }
        String[] whereArgs = new String[]{itemValue};
        this.getWritableDatabase().delete(table, itemKey, whereArgs);
    }

    public synchronized void delete(String id, ArrayList<String> idList, String table) {
        if (!this.isTabelExit(table)) {
            this.createTable(table);
        }

        Logger2.debug(LOG_TAG, "ConfigDataBase delete begin table:" + table);
        // The IN list comes from prepareBind, which builds one named placeholder per id. Ids are
        // then bound by position, starting at 1.
        String RAW_INSERT_SQL = "DELETE FROM " + table + " WHERE _ID in " + prepareBind(idList);
        this.getWritableDatabase().beginTransaction();
        SQLiteStatement statement;
        statement = this.getWritableDatabase().compileStatement(RAW_INSERT_SQL);
        for (int i = 0; i < idList.size(); i++) {
            statement.bindString(i + 1, idList.get(i) + "");
            statement.execute();
            statement.clearBindings();
        }
        this.getWritableDatabase().setTransactionSuccessful();
        this.getWritableDatabase().endTransaction();
        Logger2.debug(LOG_TAG, "ConfigDataBase delete end table:" + table);
    }

    /**
     * For three ids the result is "( :param0, :param1, :param2  )". An empty list gives "(  )". A
     * null list returns only the opening bracket.
     */
    private String prepareBind(ArrayList<String> idList) {
        String bindStr = "( ";
        if (idList == null) {
            return bindStr;
        }

        for (int i = 0; i < idList.size(); i++) {
            if (i + 1 != idList.size()) {
                bindStr = bindStr + String.format(":param%d, ", i);
            } else {
                bindStr = bindStr + String.format(":param%d ", i);
            }
        }

        bindStr = bindStr + " )";
        return bindStr;
    }


    public synchronized long getID(Cursor cursor) {
        return cursor.getInt(0);
    }

    public synchronized long getStart(Cursor cursor) {
        return cursor.getLong(1);
    }

    public synchronized long getEnd(Cursor cursor) {
        return cursor.getLong(2);
    }

    public synchronized void clean(String table) {
        Logger2.debug(LOG_TAG, "ConfigDataBase clean table:" + table);
        this.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + table);
    }

    public synchronized void cleanAllTables() {
        // Opening the database for both reading and writing up front means a null result stops the
        // method before any query runs.
        if (this.getReadableDatabase() == null || this.getWritableDatabase() == null) {
            Logger2.error(LOG_TAG, "ConfigDataBase isTabelExit database is null");
            return;
        }

        // sqlite_sequence is left out because SQLite creates it for AUTOINCREMENT and does not
        // allow it to be dropped.
        Cursor cursorTmp = this.getWritableDatabase().rawQuery("SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'", null);
        if (cursorTmp != null) {
            while (cursorTmp.moveToNext()) {
                this.getWritableDatabase().execSQL("DROP TABLE " + cursorTmp.getString(0));
                Logger2.debug(LOG_TAG, "delete table :" + cursorTmp.getString(0));
            }
        }
        if (cursorTmp != null) {
            cursorTmp.close();
        }
    }

    /**
     * Deletes the whole database file through Context. The shared Instance is kept and is not
     * reset.
     */
    public synchronized void deleteTable(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }

    public synchronized void update(String id, long start, long end, String table) {
        ContentValues values = new ContentValues();
        String[] whereArgs = new String[]{id};
        values.put("start", start);
        values.put("end", end);
        // The row is matched by _id. If no row has that id, nothing changes.
        this.getWritableDatabase().update(table, values, "_ID=?", whereArgs);
    }

    private synchronized boolean isTabelExit(String tableName) {
        Cursor cursor = null;
        if (this.getReadableDatabase() == null) {
            Logger2.error(LOG_TAG, "ConfigDataBase isTabelExit database is null");
            return false;
        }
        try {
            String sql = "SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?";
            // The name is trimmed before the lookup, so a name with spaces around it is matched
            // against the plain name.
            cursor = this.getReadableDatabase().rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            Logger2.debug(LOG_TAG, "isTabelExit error:" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    private synchronized void createTable(String tableName) {
        if (this.getWritableDatabase() == null) {
            Logger2.error(LOG_TAG, "ConfigDataBase createTable database is null");
            return;
        }
        try {
            // The name is added to the SQL directly and there is no IF NOT EXISTS. A second create
            // for the same name therefore throws, and the catch below logs the error.
            String sql = "CREATE TABLE " + tableName
                    + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, start integer, end integer);";
            this.getWritableDatabase().execSQL(sql);

        } catch (Exception e) {
            e.toString();
            Logger2.debug(LOG_TAG, "createTable error:" + e.toString());
        }

        Logger2.debug(LOG_TAG, "ConfigDataBase onCreate"
                + " table:" + tableName);
        // The result of this check is discarded, so it has no effect on what callers see.
        this.isTabelExit(tableName);
    }
}
