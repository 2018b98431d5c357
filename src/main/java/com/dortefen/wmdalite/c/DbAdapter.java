/*
 * Stores analytics data in a local SQLite database with three tables: queued event strings,
 * per-type network usage totals and one running app-usage row. Insert methods first check free
 * space, then open the database through the shared DbHelper and close it again in finally, so each
 * call reopens the database. Events are AES-encrypted when DataStructManager.cipherKey is set and
 * decrypted when they are pulled. pullEvents appends the highest row id it read, and that id is
 * meant to be passed to deleteRecordsUpTo after the batch is handled. On most write failures the
 * whole database file is deleted, and the next open recreates empty tables.
 */
package com.dortefen.wmdalite.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.wmdalite.Core;
import com.dortefen.wmdalite.b.AesCrypto;
import com.dortefen.wmdalite.datastruct.DataStructManager;
import com.dortefen.wmdalite.datastruct.bean.FullHeader;
import com.dortefen.wmdalite.datastruct.bean.UpdateAppUsedInfo;

import java.io.File;
import java.util.ArrayList;

public class DbAdapter {

    /**
     * This one helper serves every method, and each method closes it when done.
     */
    private final DbHelper helper;

    public DbAdapter(Context context) {
        this(context, "wmdalite");
    }

    public DbAdapter(Context context, String dbName) {
        helper = new DbHelper(context, dbName);
    }

    /**
     * Returns the row count of t_event after the insert, -2 when space is short (nothing is
     * stored), or -1 after a SQLite failure, in which case the database file has been deleted.
     */
    public int insertEvent(String data) {

        Core.debug("DbAdapter", "insertEventJsonToDB " + data.toString());

        String result = data;
        // If encryption throws, result still holds the plain text and that is what gets stored,
        // while pullEvents will try to decrypt it later.
        if (!TextUtils.isEmpty(DataStructManager.cipherKey)) {
            try {
                result = AesCrypto.encrypt(DataStructManager.cipherKey, data);
            } catch (Exception e) {
                Core.error("DbAdapter" , "encrypt event failed " + e.toString());
            }
        }

        if (!helper.hasEnoughSpace()) {
            // 空间不足时直接丢弃数据
            Core.debug("DbAdapter", "There is not enough space left on the device to store MDA data, so data was discarded");
            return -2;
        }

        SQLiteDatabase db = null;
        Cursor c = null;
        int count = -1;

        try {
            db = helper.getWritableDatabase();
            ContentValues eventsInsertValues = new ContentValues();

            eventsInsertValues.put("data", result);
            eventsInsertValues.put("create_time",System.currentTimeMillis());
            db.insert( "t_event", null, eventsInsertValues);
            // The count covers all queued rows, not only this insert.
            c = db.rawQuery("SELECT COUNT(*) FROM t_event", null);
            c.moveToFirst();
            count = c.getInt(0);
            return count;
        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "Could not add MDA data to table t_event. Re-initializing database." + e);
            if (c != null) {
                c.close();
                c = null;
            }
            // deleteDatabase closes the helper and removes the file. The next getWritableDatabase
            // call recreates the tables through onCreate, so every queued row is lost.
            helper.deleteDatabase();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }

            helper.close();
        }
        return count;
    }


    /**
     * Keeps one row per network type and adds to its used total. For example, an existing "wifi"
     * row with used 100 plus a NetStat of 50 becomes 150. Returns the number of type rows, -2 when
     * space is short, or -1 after a failure that deleted the database.
     */
    public int insertNetStat(FullHeader.NetStat netStat) {
        if (!helper.hasEnoughSpace()) {
            // 空间不足时直接丢弃数据
            Core.debug("DbAdapter", "There is not enough space left on the device to store MDA data, so data was discarded");
            return -2;
        }

        SQLiteDatabase db = null;
        Cursor c = null;
        int count = -1;
        try {
            db = helper.getWritableDatabase();

            int result = queryIdByType(netStat.type, DbHelper.DATA_TABLE_NAME_NET);
            // queryIdByType returns -1 when no row matches, and AUTOINCREMENT ids start at 1, so
            // any value above 0 is an existing row.
            if (result > 0) { // 存在，更新
                StringBuilder updateVal = new StringBuilder();
                updateVal.append("update ").append(DbHelper.DATA_TABLE_NAME_NET);
                updateVal.append(" set used = used+").append(netStat.used);
                updateVal.append(" where _id = ").append(result);
                db.execSQL(updateVal.toString());
            } else {
                ContentValues netstatValues = new ContentValues();

                netstatValues.put("type", netStat.type);
                netstatValues.put("used", netStat.used);
                netstatValues.put("create_time",System.currentTimeMillis());

                db.insert(DbHelper.DATA_TABLE_NAME_NET, null, netstatValues);
            }

            c = db.rawQuery("SELECT COUNT(*) FROM " + DbHelper.DATA_TABLE_NAME_NET, null);
            c.moveToFirst();
            count = c.getInt(0);
            return count;
        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "Could not add MDA data to table t_event. Re-initializing database." + e);

            if (c != null) {
                c.close();
                c = null;
            }
            helper.deleteDatabase();
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }

            helper.close();
        }
        return count;
    }

    /**
     * Keeps a single running row of used time, open count and page-view count. Returns 1 on
     * success, -1 after a SQLite failure that deleted the database, or -2 when space is short.
     */
    public int insertAppUsedInfo(UpdateAppUsedInfo info) {
        if (!helper.hasEnoughSpace()) {
            // 空间不足时直接丢弃数据
            Core.debug("DbAdapter", "There is not enough space left on the device to store MDA data, so data was discarded");
            return -2;
        }
        int count = -1;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            int rows = countRows(DbHelper.DATA_TABLE_NAME_APPUSED);

            if (rows > 0) { // 存在，更新
                StringBuilder updateVal = new StringBuilder();
                updateVal.append("update ").append(DbHelper.DATA_TABLE_NAME_APPUSED);
                // The UPDATE has no WHERE clause, so it applies to every row in t_appused.
                // Example: a row with used 30, otimes 2 and pv 5, given used 10 with updateOtimes
                // true and updatePv false, becomes 40, 3 and 5.
                updateVal.append(" set used=used+").append(info.used);

                if (info.updateOtimes) {
                    updateVal.append(",otimes = otimes+1 ") ;
                }
                if (info.updatePv) {
                    updateVal.append(",pv = pv+1 ") ;
                }

                db.execSQL(updateVal.toString());
            } else {
                ContentValues appValues = new ContentValues();
                if (info.updateOtimes) {
                    appValues.put("otimes", 1);
                } else {
                    appValues.put("otimes", 0);
                }

                if (info.updatePv) {
                    appValues.put("pv", 1);
                } else {
                    appValues.put("pv", 0);
                }

                appValues.put("used", info.used);
                appValues.put("create_time",System.currentTimeMillis());

                db.insert(DbHelper.DATA_TABLE_NAME_APPUSED, null, appValues);
            }

        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "Could not add MDA data to table t_event. Re-initializing database." + e);
            helper.deleteDatabase();
            return count;
        } finally {
            helper.close();
        }
        return 1;
    }

    /**
     * Reads at most the 1000 oldest events. The returned list ends with the _id of the last row
     * read, and that entry is not an event. Returns null when the table is empty or the query
     * fails.
     */
    public ArrayList<String> pullEvents() {
        ArrayList<String> ret = null;
        Cursor c = null;
        String lastId = null;

        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT ");
            sb.append("_id,").append("data");
            sb.append(" FROM t_event ");
            sb.append("ORDER BY _id ASC limit 1000");

            c = db.rawQuery(sb.toString(), null);

            ret = new ArrayList<String>();

            while (c.moveToNext()) {
                // The id is taken from the last row even when that row fails to decrypt. Failed
                // rows are skipped but still fall under the id range that deleteRecordsUpTo will
                // remove.
                if (c.isLast()) {
                    lastId = c.getString(c.getColumnIndex("_id"));
                }
                String eventData = c.getString(c.getColumnIndex("data"));

                try {
                    String result = eventData;
                    if (!TextUtils.isEmpty(DataStructManager.cipherKey)) {
                        result = AesCrypto.decrypt(DataStructManager.cipherKey, eventData);
                    }
                    ret.add(result);
                } catch (Exception e) {
                    Core.debug("DbAdapter", "decrypt event failed " + e.toString());
                }

            }
        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "Could not pull records for MDA out of database t_event" + e);
            lastId = null;
            ret = null;
        } finally {
            helper.close();
            if (c != null) {
                c.close();
                c = null;
            }
        }

        if (lastId == null || ret == null) {
            return null;
        } else {
            ret.add(lastId);
            return ret;
        }
    }

    /**
     * Returns every network row, newest first: an empty list when there are none and null on a
     * SQLite error. Rows are not removed here.
     */
    public ArrayList<FullHeader.NetStat> pullNetStats() {
        ArrayList<FullHeader.NetStat> ret = null;
        Cursor c = null;

        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ").append(DbHelper.DATA_TABLE_NAME_NET);
            sb.append(" ORDER BY _id desc ");

            c = db.rawQuery(sb.toString(), null);
            ret = new ArrayList<FullHeader.NetStat>();
            while (c.moveToNext()) {
                String type = c.getString(c.getColumnIndex("type"));
                long used = c.getInt(c.getColumnIndex("used"));
                ret.add(new FullHeader.NetStat(type, used));
            }
        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "Could not pull records for MDA out of database t_netstate" + e);
        } finally {
            helper.close();
            if (c != null) {
                c.close();
                c = null;
            }
        }

        return ret;
    }

    /**
     * The loop keeps the values of the last row it visits; with descending order that is the row
     * with the lowest _id. An empty table gives an AppUsedInfo of zeros, and a SQLite error gives
     * null.
     */
    public FullHeader.AppUsedInfo pullAppUsedInfo() {
        FullHeader.AppUsedInfo ret = null;
        Cursor c = null;

        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            StringBuilder sb = new StringBuilder();
            sb.append("SELECT * FROM ").append(DbHelper.DATA_TABLE_NAME_APPUSED);
            sb.append(" ORDER BY _id desc ");

            c = db.rawQuery(sb.toString(), null);
            int otimes = 0;
            long used = 0;
            long pv = 0;
            while (c.moveToNext()) {
                otimes = c.getInt(c.getColumnIndex("otimes"));
                used = c.getInt(c.getColumnIndex("used"));
                pv = c.getInt(c.getColumnIndex("pv"));
            }
            ret = new FullHeader.AppUsedInfo(otimes, used ,pv);

        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "Could not pull records for MDA out of database t_netstate" + e);
        } finally {
            helper.close();
            if (c != null) {
                c.close();
            }
        }

        return ret;
    }

    /**
     * Removes every row with _id up to maxId and returns how many rows remain. For example, maxId
     * "42" from pullEvents removes ids 1 through 42, while rows added after the pull survive.
     * maxId is placed straight into the WHERE text.
     */
    public int deleteRecordsUpTo(String tableName, final String maxId) {
        Cursor c = null;
        int count = -1;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();

            db.delete(tableName, "_id <= " + maxId, null);
            c = db.rawQuery("SELECT COUNT(*) FROM " + tableName, null);
            c.moveToFirst();
            count = c.getInt(0);
            return count;
        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "Could not clean sent records from " + tableName + e);
            helper.deleteDatabase();
        } finally {
            helper.close();
            if (c != null) {
                c.close();
            }
        }
        return count;
    }

    /**
     * Empties the table but leaves its schema and the AUTOINCREMENT counter alone. If this fails,
     * the whole database file is deleted.
     */
    public void clearTable(String tableName) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            String sql = "DELETE FROM " + tableName;
            db.execSQL(sql);
        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "Could not clean sent records from " + tableName + ", deleting database" + e);
            helper.deleteDatabase();
        } finally {
            helper.close();
        }
    }

    /**
     * Zeros used and otimes but subtracts only the reported pv, so page views counted after the
     * pull are kept. Example: stored pv 7 with 5 reported leaves 2. Nothing happens when the table
     * is empty.
     */
    public void resetAppUsed(long pv) {
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            int rows = countRows(DbHelper.DATA_TABLE_NAME_APPUSED);
            if (rows > 0) { // 存在，更新
                StringBuilder updateVal = new StringBuilder();
                updateVal.append("update ").append(DbHelper.DATA_TABLE_NAME_APPUSED);
                updateVal.append(" set used=0,otimes = 0,pv = pv-").append(pv);
                db.execSQL(updateVal.toString());
            }
        } catch (final SQLiteException e) {
            Core.error("DbAdapter", "SQLiteException" + e);
            helper.deleteDatabase();
        } finally {
            helper.close();
        }
    }

    /**
     * Returns the _id of the first row whose type matches, or -1 if none matches or the query
     * fails. The type is bound as a parameter, and String.valueOf turns a null type into the text
     * "null".
     */
    public int queryIdByType(String type, String tableName) {
        int result = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            StringBuilder sb = new StringBuilder();
            sb.append("select _id,type from ").append(tableName);
            sb.append(" where type=?");
            cursor = db.rawQuery(sb.toString(), new String[]{String.valueOf(type)});
            if (cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex("_id"));
            }
        } catch (SQLiteException e) {
            Core.error("DbAdapter", "Query failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Returns 0 on any exception, including a missing table, so callers cannot tell an error from
     * an empty table.
     */
    public int countRows(String table) {
        int count = 0;
        Cursor c = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
            c.moveToFirst();
            count = c.getInt(0);
        } catch (Exception e) {
            Core.error("DbAdapter", "rowCountOfTable exception: " + e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return count;
    }


    public int countEvents() {
        int ret = 0;
        ret += countRows(DbHelper.DATA_TABLE_NAME_EVENT);
        return ret;
    }

    /**
     * Owns the schema for database version 1 and the File used for deletion and size checks.
     */
    public static class DbHelper extends SQLiteOpenHelper {

        static final String DATA_TABLE_NAME_EVENT = "t_event";
        static final String DATA_TABLE_NAME_NET = "t_netstate";
        static final String DATA_TABLE_NAME_APPUSED = "t_appused";

        private File dbFile = null;

        public DbHelper(Context context, String name) {
            // The version is fixed at 1, so onUpgrade runs only if this number is raised.
            super(context, name, null, 1);
            try {
                dbFile = context.getDatabasePath(name);
            } catch (Exception e) {
                Core.error("DbAdapter", "getDatabasePath exception: " + e.toString());
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // Each table has an AUTOINCREMENT _id, which the id-range delete and the id test
                // in insertNetStat depend on. Any error here is logged and swallowed, so later
                // queries may fail on missing tables.
                String createAllTable = "CREATE TABLE " + DATA_TABLE_NAME_EVENT + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "data STRING NOT NULL, " +
                        "create_time INTEGER NOT NULL" +
                        ");";
                db.execSQL(createAllTable);

                String createNetTable = "CREATE TABLE " + DATA_TABLE_NAME_NET + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "type STRING NOT NULL, " +
                        "used INTEGER NOT NULL, " +
                        "create_time INTEGER NOT NULL" +
                        ");";
                db.execSQL(createNetTable);

                String createAppUsedTable = "CREATE TABLE " + DATA_TABLE_NAME_APPUSED + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "otimes INTEGER NOT NULL, " +
                        "used INTEGER NOT NULL, " +
                        "pv INTEGER NOT NULL, " +
                        "create_time INTEGER NOT NULL" +
                        ");";
                db.execSQL(createAppUsedTable);

            } catch (Exception e) {
                Core.error("DbAdapter", "onCreate execSQL error: " + e.toString());
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops all three tables and recreates them with the same schema as
            // onCreate, so every stored row is discarded.
            try {
                String dropStatement = "DROP TABLE IF EXISTS " + DATA_TABLE_NAME_EVENT;
                db.execSQL(dropStatement);

                dropStatement = "DROP TABLE IF EXISTS " + DATA_TABLE_NAME_NET;
                db.execSQL(dropStatement);

                dropStatement = "DROP TABLE IF EXISTS " + DATA_TABLE_NAME_APPUSED;
                db.execSQL(dropStatement);

                String createAllTable = "CREATE TABLE " + DATA_TABLE_NAME_EVENT + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "data STRING NOT NULL, " +
                        "create_time INTEGER NOT NULL" +
                        ");";
                db.execSQL(createAllTable);

                String createNetTable = "CREATE TABLE " + DATA_TABLE_NAME_NET + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "type STRING NOT NULL, " +
                        "used INTEGER NOT NULL, " +
                        "create_time INTEGER NOT NULL" +
                        ");";
                db.execSQL(createNetTable);

                String createAppUsedTable = "CREATE TABLE " + DATA_TABLE_NAME_APPUSED + " (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "otimes INTEGER NOT NULL, " +
                        "used INTEGER NOT NULL, " +
                        "pv INTEGER NOT NULL, " +
                        "create_time INTEGER NOT NULL" +
                        ");";
                db.execSQL(createAppUsedTable);
            } catch (Exception e) {
                Core.error("DbAdapter", "onUpgrade execSQL error: " + e.toString());
            }
        }

        public void deleteDatabase() {
            try {
                // The helper is closed first so no open connection still refers to the file when
                // it is deleted.
                close();
                dbFile.delete();
            } catch (Exception e) {
                Core.error("DbAdapter", "delete db exception: " + e.toString());
            }
        }

        /**
         * Returns true when no database file exists yet, or before GINGERBREAD, where
         * File.getUsableSpace is unavailable.
         */
        public boolean hasEnoughSpace() {
            if (!dbFile.exists()) {
                return true;
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                return true;
            }
            final long THRESHOLD = 2 * 1024 * 1024; // 2M
            // Usable space is raised to at least 2 MiB and then compared with the current file
            // size. Example: 1 MiB free with a 1.5 MiB file gives max 2 MiB, which is at least
            // 1.5, so true; 2.5 MiB free with a 3 MiB file gives false.
            final long USABLESPACE = Math.max(dbFile.getUsableSpace(), THRESHOLD);
            final long SPACE = dbFile.length();

            return (USABLESPACE >= SPACE);
        }
    }
}
