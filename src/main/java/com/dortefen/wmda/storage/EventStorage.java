/*
 * Persists event records in a SQLite table and reads them back in size-bounded batches, with the
 * table name passed in on each call. Every public method opens the database through the shared
 * DatabaseHelper and closes it in its finally block, so no connection stays open between calls.
 * Rows are meant to be drained in order: loadEvents returns the oldest rows, capped near 1 MB, and
 * deleteThrough then removes every row up to the last _id handled. When insertEvent, deleteHead or
 * deleteThrough hits an exception, the whole database file is deleted.
 */
package com.dortefen.wmda.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.text.TextUtils;

import com.dortefen.wmda.util.LogUtil2;

import java.io.File;
import java.util.ArrayList;

public class EventStorage {

    private final DatabaseHelper helper;

    public EventStorage(Context context) {
        helper = new DatabaseHelper(context, "wmda.db");
    }

    /**
     * 已占用空间
     */
    public long getStorageSize() {
        // Returns -1 when the database file is missing or its path could not be resolved.
        return helper.getLength();
    }

    /**
     * 剩余可用磁盘空间
     */
    public long getFreeSpace() {
        // Falls back to 10 MB when the real free space cannot be read.
        return helper.getUsableSpace();
    }

    /**
     * 插入事件，返回表中记录数
     */
    public int insertEvent(String tableName, byte[] data, String userId, byte[] user) {
        if (TextUtils.isEmpty(tableName)) {
            LogUtil2.error("Storage", "事件插入失败，表名称为空");
            return -1;
        }
        if (userId == null) {
            userId = "";
        }
        int recordNum = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("data", data);
            values.put("user_id", userId);
            values.put("user", user);
            // create_time is NOT NULL in the schema and holds epoch milliseconds.
            values.put("create_time", System.currentTimeMillis());
            db.insert(tableName, null, values);
            // The count includes the new row, and it is still returned if insert reported failure
            // without throwing.
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName, null);
            cursor.moveToFirst();
            recordNum = cursor.getInt(0);
        } catch (Exception e) {
            LogUtil2.error("Storage", "事件插入异常：" + e);
            if (cursor != null) {
                cursor.close();
            }
            // Recovery drops every stored event, and recordNum stays -1.
            helper.deleteDatabase();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return recordNum;
    }

    /**
     * 删除表头记录
     */
    public void deleteHead(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            LogUtil2.error("Storage", "删除表头失败，表名称为空");
            return;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + tableName + " ORDER BY _id ASC LIMIT 1", null);

            String firstId = "";
            // Column count is positive for any existing table, so an empty table is caught instead
            // by firstId staying empty.
            if (cursor.getColumnCount() > 0) {
                // With LIMIT 1 the body runs at most once: after moveToFirst, the next moveToNext
                // passes the single row and ends the loop.
                while (cursor.moveToNext()) {
                    firstId = cursor.getString(cursor.getColumnIndex("_id"));
                    cursor.moveToFirst();
                }
                if (TextUtils.isEmpty(firstId)) {
                    LogUtil2.warn("Storage", "First Id 为空");
                    return;
                } else {
                    db.delete(tableName, "_id = " + firstId, null);
                    return;
                }
            } else {
                LogUtil2.warn("Storage", "数据库为空，无需删除");
                return;
            }
        } catch (Exception e) {
            LogUtil2.error("Storage", "删除表头异常：" + e);
            if (cursor != null) {
                cursor.close();
            }

            helper.deleteDatabase();
        } finally {
            helper.close();
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 批量事件信息
     */
    public ArrayList<EventRecord> loadEvents(String tableName, int size) {
        if (TextUtils.isEmpty(tableName)) {
            LogUtil2.error("Storage", "获取事件失败，表名称为空");
            return null;
        }
        Cursor cursor = null;
        ArrayList<EventRecord> recordlist = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            // A non-positive size defaults to 1000 rows.
            if (size <= 0) {
                size = 1000;
            }

            recordlist = new ArrayList<EventRecord>();
            // Example: 1000 rows of 2 KB each exceed 1 MB on the 513th row. getCount is 1000, so
            // size becomes 500, and 500 × 2048 = 1,024,000 bytes fits, returning 500 records. A
            // single row over 1 MB takes size from 1 to 0 and ends with an empty list.
            while (size >= 1) {
                if (cursor != null) {
                    cursor.close();
                }
                cursor = db.rawQuery("SELECT _id,data,user_id,user FROM " + tableName
                        + " ORDER BY _id ASC limit " + size, null);

                EventRecord record;
                int sizecount = 0;
                try {
                    while (cursor.moveToNext()) {
                        try {
                            String id = cursor.getString(cursor.getColumnIndex("_id"));
                            byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
                            String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                            byte[] user = cursor.getBlob(cursor.getColumnIndex("user"));
                            record = new EventRecord();
                            record.id = id;
                            record.data = data;
                            record.userId = userId;
                            record.user = user;

                            // Size counts string characters plus blob bytes. The record that
                            // crosses the limit is not added.
                            sizecount += record.size();
                            // 累计大小超过 1MB 时停止读取
                            if (sizecount > 1024 * 1024) {
                                break;
                            } else {
                                recordlist.add(record);
                            }
                        } catch (Exception e) {
                            LogUtil2.error("Storage", e.toString());
                        }
                    }

                    // Leaving here is the only way out with records. Otherwise size is halved from
                    // the number of rows the query actually returned, and the list is cleared
                    // before the retry.
                    if (sizecount <= 1024 * 1024) {
                        break;
                    }
                } catch (IllegalStateException e) {
                    // An IllegalStateException while iterating skips the break above, so it also
                    // leads to halving and retrying.
                    LogUtil2.warn("Storage", e.toString());
                }

                // 数据过大时条数折半重新读取
                size = cursor.getCount() / 2;
                LogUtil2.warn("Storage", "数据量超过限制,折半上报数据,上报条数: " + size);
                recordlist.clear();
            }

        } catch (Exception e) {
            // Other failures return whatever list exists at that point, which is null if opening
            // the database failed.
            LogUtil2.error("Storage", "获取事件异常：" + e.toString());
        } finally {
            helper.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return recordlist;
    }

    /**
     * 删除 _id 不大于 lastId 的事件，返回剩余记录数
     */
    public int deleteThrough(String tableName, String lastId) {
        if (TextUtils.isEmpty(tableName)) {
            LogUtil2.error("Storage", "清空数据库中之前上传的事件失败，表名称为空");
            return -1;
        }
        int recordNum = -1;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            // _id only grows, so this removes the oldest rows through lastId, which is the batch
            // that loadEvents returned first.
            db.delete(tableName, "_id <= " + lastId, null);

            cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName, null);
            cursor.moveToFirst();
            recordNum = cursor.getInt(0);
        } catch (Exception e) {
            LogUtil2.error("Storage", "清除数据异常：lastId = " + lastId + "\n异常：" + e.toString());
            // Like insertEvent, failure wipes the database file and returns -1.
            helper.deleteDatabase();
        } finally {
            helper.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return recordNum;
    }

    /**
     * Unlike the other methods, this returns 0 rather than -1 for an empty name or an error.
     */
    public int getEventCount(String tableName) {
        if (TextUtils.isEmpty(tableName)) {
            LogUtil2.error("Storage", "获取已存储事件数失败，表名称为空");
            return 0;
        }
        int recordNum = 0;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            cursor = db.rawQuery("SELECT COUNT(*) FROM " + tableName, null);
            cursor.moveToFirst();
            recordNum = cursor.getInt(0);
        } catch (Exception e) {
            LogUtil2.error("Storage", "获取事件数异常：" + e.toString());
        } finally {
            helper.close();
            if (cursor != null) {
                cursor.close();
            }
        }
        return recordNum;
    }

    // 未添加同步
    public static class DatabaseHelper extends SQLiteOpenHelper {
        private final String dbName;
        private File dbFile = null;

        public DatabaseHelper(Context context, String dbName) {
            // Schema version 2. Downgrading drops and recreates t_event, while upgrading keeps
            // existing tables as they are.
            super(context, dbName, null, 2);
            this.dbName = dbName;

            try {
                // dbFile stays null if the lookup throws. The space and length methods check for
                // null, and deleteDatabase logs the resulting exception.
                dbFile = context.getDatabasePath(dbName);
            } catch (Exception e) {
                LogUtil2.error("Storage", "获取数据库路径异常：" + e.toString());
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try {
                // AUTOINCREMENT keeps _id strictly increasing and never reused, so ORDER BY _id
                // gives insertion order, which deleteHead and deleteThrough rely on.
                db.execSQL("CREATE TABLE t_event (" +
                        "_id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB NOT NULL, user_id STRING, user BLOB NOT NULL, create_time INTEGER NOT NULL" +
                        ");");
            } catch (Exception e) {
                LogUtil2.error("Storage", "数据库创建异常：" + e.toString());
            }
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                db.execSQL("DROP TABLE IF EXISTS t_event");
            } catch (Exception e) {
                LogUtil2.error("Storage", "数据库降级异常：" + e.toString());
            }
            // Runs even if the drop failed, so the table is recreated either way.
            onCreate(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // 升级时不做处理
        }

        public void deleteDatabase() {
            try {
                // The database is closed before its file is deleted. The next getWritableDatabase
                // call creates a new file and runs onCreate.
                close();
                dbFile.delete();
            } catch (Exception e) {
                LogUtil2.error("Storage", "数据库删除异常：" + e.toString());
            }
        }

        public long getUsableSpace() {
            // File.getUsableSpace exists only from Gingerbread onward, hence the SDK check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && dbFile != null && dbFile.exists()) {
                return dbFile.getUsableSpace();
            } else {
                return 1024 * 1024 * 10;
            }
        }

        public long getLength() {
            if (dbFile != null && dbFile.exists()) {
                return dbFile.length();
            } else {
                return -1;
            }
        }
    }

    public static class EventRecord {
        public String id;
        public byte[] data;
        public String userId;
        public byte[] user;

        private int size() {
            int size = 0;
            size += id != null ? id.length() : 0;
            size += data != null ? data.length : 0;
            size += userId != null ? userId.length() : 0;
            size += user != null ? user.length : 0;
            return size;
        }
    }
}
