/*
 * Upgrades a greenDAO-backed SQLite schema from oldVersion to newVersion one version at a time.
 * The constructor only stores the database and the two versions. doCheck rejects targets above 16,
 * then passes each consecutive pair to doUpdateStep. That method acts only on 14→15, which creates
 * the ReferInvitationDao table, and on 15→16, which creates the IMUserInfoDao table and drops
 * HEAD_ICON; every other pair does nothing. addColumn uses tabbleIsExist and fieldIsExist to add a
 * column only when the table exists and does not already have it.
 */
package com.dortefen.bangjob.common.model.orm;

import android.database.Cursor;
import android.text.TextUtils;

import com.dortefen.client.core.logger.core.Logger;

import org.greenrobot.greendao.database.Database;

public class TableUpdateHelper {

    private final String COL_TYPE_TEXT = "TEXT";

    private final String COL_TYPE_INT = "INTEGER";
    private final String COL_TYPE_REAL = "REAL";

    private Database db;
    private int oldVersion;
    private int newVersion;

    public TableUpdateHelper(Database db, int oldVersion, int newVersion) {
        this.db = db;
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
    }


    /**
     * 执行数据库升级操作
     */
    public void doCheck() {
        // The cap is checked before any step runs, so a target of 17 throws without creating any
        // table.
        if (newVersion > 16) {
            throw new IllegalArgumentException("版本号最大为16");
        }
        int nextVersion;
        // Moves forward one version per pass. From 14 to 16 it calls doUpdateStep(14,15) and then
        // doUpdateStep(15,16). If oldVersion is not below newVersion, no step runs.
        for (int i = oldVersion; i < newVersion;) {
            nextVersion = i + 1;
            doUpdateStep(i, nextVersion);
            i = nextVersion;
        }
    }

    /**
     * The parameters shadow the fields and must match an exact adjacent pair, so a pair such as
     * (14,16) matches nothing.
     */
    private void doUpdateStep(int oldVersion, int newVersion) {
        if (oldVersion == 14 && newVersion == 15) {
            fourteen2Fifteen();
        }else if (oldVersion == 15 && newVersion == 16) {
            Logger.d("TableUpdateHelper","create table IMUserInfo");
            // Errors are printed and swallowed, so the upgrade keeps going. If createTable throws,
            // the HEAD_ICON drop is skipped. Passing true makes creating a table that already
            // exists a no-op.
            try {
                IMUserInfoDao.createTable(db, true);
                db.execSQL("DROP TABLE IF EXISTS \"HEAD_ICON\"");
            }catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * 增加ReferInvitationDao 表
     */
    private void fourteen2Fifteen() {
        // With ifNotExists false, an existing table of that name makes the CREATE fail. Nothing
        // here catches that error, so it leaves doCheck.
        ReferInvitationDao.createTable(db, false);
    }


    /**
     * 为某表添加列
     */
    private void addColumn(String tableName, String columnName, String columnType) {
        //修改表前，先检查表是否存在
        if(!tabbleIsExist(tableName)) {
            Logger.tw("TableUpdateHelper", "the table " + tableName + "not be exist");
            return;
        }
        //修改表前，先检测列是否已经存在
        if (fieldIsExist(tableName, columnName)) {
            Logger.tw("TableUpdateHelper", "the column " + columnName + " of table " +  tableName +" already be exist");
            return;
        }

        // The table and column names are concatenated into the statement rather than bound.
        // Existing rows get NULL in the new column.
        String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " " + columnType;
        db.execSQL(sql);
    }

    /**
     * 判断某张表是否存在
     * @param tabName 表名
     */
    private boolean tabbleIsExist(String tabName){
        boolean result = false;
        if(TextUtils.isEmpty(tabName)){
            return result;
        }

        Cursor cursor = null;
        try {
            String sql = "SELECT COUNT(*) FROM sqlite_master where type='table' and name=?";
            cursor = db.rawQuery(sql, new String[]{tabName});
            // COUNT(*) returns a single row. A query error is printed and leaves the result false.
            if(cursor.moveToNext()){
                int count = cursor.getInt(0);
                if(count > 0){
                    result = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * 判断某张表中是否存在某列
     * @param tableName  表名
     * @param columnName 列名
     */
    private boolean fieldIsExist(String tableName, String columnName) {
        // Decides by whether the table's stored CREATE text contains columnName. A missing table
        // leaves sql null and gives false. Query errors are not caught; they reach the caller
        // after the cursor is closed.
        boolean isExist = true;
        String sql = null;
        String querySQL = "select sql from sqlite_master where type = 'table' and name = ?";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(querySQL, new String[]{tableName});
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    sql = cursor.getString(cursor.getColumnIndex("sql"));
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (sql == null || !sql.contains(columnName)) {
            isExist = false;
        }
        return isExist;
    }
}
