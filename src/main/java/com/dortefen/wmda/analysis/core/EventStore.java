/*
 * Persists analytics events and per-app device records in a local SQLite file through the nested
 * helper, and reads them back for upload. Events are stored as byte blobs tagged with app id and
 * key. insertEvent appends an event, queryEvents returns the oldest hundred across all apps, and
 * deleteEvents removes one app's rows up to a given id once they are sent. Device rows are keyed
 * by the string appId-appKey, so saveDevice and queryDevice must build that key the same way.
 * Every public method closes the helper in its finally block, so each call reopens the database,
 * and the write paths delete the whole file when they throw.
 */
package com.dortefen.wmda.analysis.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dortefen.wmda.analysis.util.AnalysisLogger;

import java.io.File;
import java.util.ArrayList;

/**
 * 提供最基本的事件存储及查询。
 */
public final class EventStore {

    /**
     * Shared by all methods; its open connection is closed at the end of every call.
     */
    private final EventDbHelper dbHelper;

    public EventStore(Context context) {

        this.dbHelper = new EventDbHelper(context, "wmdasdk.db");
    }

    /**
     * Returns the new row id, or -1 if the insert is rejected or an exception occurs. create_time
     * is stored but not read back by any query in this class.
     */
    public final long insertEvent(String appId, String appKey, byte[] bytes) {

        long insert = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("app_id", appId);
            values.put("app_key", appKey);
            values.put("data", bytes);
            values.put("create_time", System.currentTimeMillis());

            insert = db.insert("t_event", null, values);

        } catch (Exception ex) {

            AnalysisLogger.error("事件插入异常：" + ex);
            // Any exception here drops the whole database file and loses every stored event and
            // device row; the next open recreates empty tables through onCreate.
            dbHelper.deleteDatabase();
        } finally {
            dbHelper.close();
        }

        return insert;
    }

    /**
     * Works as an upsert on the appId-appKey key: when insert returns -1, for example because the
     * primary key already exists, the same values are written with update. The value returned is
     * then the count of updated rows, not a row id, for example 1 when one existing device row
     * changed.
     */
    public final long saveDevice(String appId, String appKey, String uuid, int flag) {

        long insert = -1;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();

            String devKey = appId + "-" + appKey;
            values.put("app_id_key", devKey);
            values.put("uuid", uuid);
            values.put("flag", flag);

            insert = db.insert("t_device", null, values);

            if (insert == -1) {
                insert = db.update("t_device", values, "app_id_key=?", new String[]{devKey});
                AnalysisLogger.info("update device flag rowId：" + insert);
            } else {
                AnalysisLogger.info("insert device rowId：" + insert);
            }

        } catch (Exception ex) {

            AnalysisLogger.error("事件插入异常：" + ex);
            dbHelper.deleteDatabase();
        } finally {
            dbHelper.close();
        }

        return insert;
    }

    /**
     * Returns the first matching device, with appId and appKey filled from the arguments, or null
     * when no row matches or the query fails. The limit of 1 and the break mean at most one row is
     * read.
     */
    public final DeviceRecord queryDevice(String appId, String appKey) {
        Cursor cursor = null;
        DeviceRecord rt = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String devKey = appId + "-" + appKey;
            cursor = db.query("t_device",
                    new String[]{"uuid", "flag"},
                        "app_id_key=?",
                        new String[]{devKey},
                        null, null, null, "1");
            try {
                while (cursor.moveToNext()) {

                    DeviceRecord record = new DeviceRecord();
                    rt = record;

                    record.appId = appId;
                    record.appKey = appKey;
                    record.uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                    record.flag = cursor.getInt(cursor.getColumnIndex("flag"));

                    break;
                }
            } catch (IllegalStateException ex) {

                AnalysisLogger.info("get device error " + ex.toString());
            }
        } catch (Exception ex) {

            AnalysisLogger.error("get device error：" + ex.toString());

        } finally {

            dbHelper.close();
            if (cursor != null) {
                cursor.close();
            }
        }

        return rt;

    }

    /**
     * 单次最多查询一百
     */
    public final ArrayList<EventRecord> queryEvents() {

        Cursor cursor = null;
        ArrayList<EventRecord> list = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();

            list = new ArrayList<>();

            // Takes the 100 lowest ids across all apps, oldest first, so the last element carries
            // the batch's largest id. The result is an empty list when the table is empty, and
            // null only if opening the database throws before the list is made.
            cursor = db.query("t_event",
                    new String[]{"_id", "data", "app_id", "app_key"},
                        null,
                        null,
                        null, null, "_id ASC",
                        "100");
            try {
                while (cursor.moveToNext()) {
                    // A row that fails to read is logged and skipped, so the list can hold fewer
                    // rows than the cursor.
                    try {
                        long id = cursor.getLong(cursor.getColumnIndex("_id"));
                        String appId = cursor.getString(cursor.getColumnIndex("app_id"));
                        String appKey = cursor.getString(cursor.getColumnIndex("app_key"));
                        byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));

                        EventRecord eventRecord = new EventRecord();
                        eventRecord.id = id;
                        eventRecord.data = data;
                        eventRecord.appId = appId;
                        eventRecord.appKey = appKey;

                        list.add(eventRecord);
                    } catch (Exception ex) {
                        AnalysisLogger.error(ex.toString());
                    }
                }
            } catch (IllegalStateException ex) {
                AnalysisLogger.info(ex.toString());
            }
        } catch (Exception ex) {
            AnalysisLogger.error("获取事件异常：" + ex.toString());
        } finally {

            dbHelper.close();
            if (cursor != null) {
                cursor.close();
            }

        }
        return list;
    }

    /**
     * Deletes only this app's events with ids up to and including lastId. For example, lastId "60"
     * removes that app's ids 1 to 60 and keeps other apps' rows. Returns the deleted count, or -1
     * after a failure, in which case the database file is also removed.
     */
    public final int deleteEvents(String appId, String appKey, String lastId) {

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            return db.delete("t_event", "app_id=? and app_key=? and _id <=?", new String[]{appId, appKey, lastId});
        } catch (Exception ex) {

            AnalysisLogger.error("清除数据异常：lastId = " + lastId + "\n异常：" + ex.toString());
            dbHelper.deleteDatabase();
            return -1;

        } finally {

            dbHelper.close();
        }
    }


    /**
     * One stored event: id is the t_event row id, and data holds the raw bytes that EventUploader
     * parses as an event message.
     */
    public static final class EventRecord {
        public long id;
        public byte[] data;
        public String appId;
        public String appKey;

    }

    /**
     * Device row joined back to its appId and appKey; EventUploader treats a flag of 1 as a device
     * whose first report has not yet succeeded.
     */
    public static final class DeviceRecord {
        public String appId;
        public String appKey;
        public String uuid;
        public int flag;
    }

    /**
     * Version 1 helper. onCreate builds both tables the first time the file is opened, and runs
     * again on the next open after deleteDatabase removes the file.
     */
    public static final class EventDbHelper extends SQLiteOpenHelper {

        /**
         * Resolved from the context once so that deleteDatabase can remove the file; stays null if
         * the lookup throws.
         */
        private File dbFile = null;

        public EventDbHelper(Context context, String name) {
            super(context, name, null, 1);
            try {
                dbFile = context.getDatabasePath(name);
            } catch (Exception e) {
                AnalysisLogger.error("获取数据库路径异常：" + e.toString());
            }
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            try {
                // AUTOINCREMENT keeps ids rising within one file, which the upload watermark and
                // the <= delete both depend on.
                db.execSQL("CREATE TABLE t_event (_id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB NOT NULL, extra TEXT, app_id TEXT NOT NULL, app_key TEXT NOT NULL, create_time INTEGER NOT NULL);");
                db.execSQL("CREATE TABLE t_device (app_id_key TEXT PRIMARY KEY, uuid TEXT NOT NULL, extra TEXT, flag INTEGER NOT NULL);");
            } catch (Exception ex) {
                AnalysisLogger.error("数据库创建异常：" + ex.toString());
            }
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion,
                int newVersion) {

        }

        /**
         * Runs when the file carries a version higher than 1; it drops the event table and then
         * reruns onCreate.
         */
        @Override
        public final void onDowngrade(SQLiteDatabase db, int oldVersion,
                int newVersion) {
            try {
                db.execSQL("DROP TABLE IF EXISTS t_event");
            } catch (Exception e) {
                AnalysisLogger.error("数据库降级异常：" + e.toString());
            }

            onCreate(db);
        }

        /**
         * Closes open connections before deleting the file; errors are only logged.
         */
        public final void deleteDatabase(){
            try {

                close();

                dbFile.delete();
            }catch (Exception e) {
                AnalysisLogger.error("数据库删除异常：" + e.toString());
            }
        }
    }
}
