/*
 * Stores and reads UserBiometricBean records in the new_user_biometric SQLite table, where a uid
 * plus scene_id pair names one record. Writes go through toContentValues and reads through
 * cursorToBean, so both must use the same column names. insert and update each call getByUid
 * first, which makes insert fall back to update for a known record and makes update return -1 for
 * an unknown one. Each public method checks the shared db handle, catches exceptions, logs them
 * and returns a neutral value (0, null or -1) rather than throwing.
 */
package com.dortefen.loginsdk.database.dao.biometric;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.utils.IoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 指纹识别相关功能实现
 */
public class SqliteBiometricDao implements BiometricDao {
    private static final String TAG = "BiometricDaoImpl";

    /**
     * Shared by all queries and may be null; each public method then logs and returns its default
     * result without touching storage.
     */
    private SQLiteDatabase db;

    public SqliteBiometricDao(SQLiteDatabase db) {
        this.db = db;
    }

    @Override
    public long insert(UserBiometricBean biometricBean) {
        // Stays 0 when db is null, the bean or its uid is missing, or the insert throws;
        // SQLiteDatabase.insert itself returns the new row id, or -1 on error.
        long result = 0;
        if (db != null) {
            if (biometricBean != null && !TextUtils.isEmpty(biometricBean.getUid())) {
                UserBiometricBean oldBean = getByUid(biometricBean.getUid(), biometricBean.getFingerSceneId());
                // An existing record for the same uid and scene turns this call into an update, so
                // the result is then update's row count (or -1), not a row id.
                if (null != oldBean) {
                    return update(biometricBean);
                }

                // Both timestamps get the same current epoch milliseconds, overwriting whatever
                // the caller put in the bean, so a fresh row has create_time equal to update_time.
                biometricBean.setCreateTime(System.currentTimeMillis());
                biometricBean.setUpdateTime(biometricBean.getCreateTime());
                ContentValues values = toContentValues(biometricBean);

                try {
                    result = db.insert("new_user_biometric", null, values);
                } catch (Exception exception) {
                    LOGGER.d(TAG, "insert:exception", exception);
                }
            } else {
                LOGGER.d(TAG, "insert: biometricBean or uid  is null ");
            }
        } else {
            LOGGER.d(TAG, "insert: db  is null");
        }
        return result;
    }

    @Override
    public int deleteByUid(String uid, int sceneId) {
        // Also stays 0 for an empty uid, which is skipped without a log line.
        int result = 0;
        if (db != null) {
            if (!TextUtils.isEmpty(uid)) {
                try {
                    String where = "uid = ? AND scene_id = ?";
                    // Matching on both columns leaves records for the same uid in other scenes
                    // untouched; sceneId is bound as text.
                    String[] params = {uid, String.valueOf(sceneId)};
                    result = db.delete("new_user_biometric", where, params);

                } catch (Exception exception) {
                    LOGGER.d(TAG, "delete:exception", exception);
                }
            }
        } else {
            LOGGER.d(TAG, "delete: db is null");
        }

        return result;
    }


    @Override
    public int update(UserBiometricBean biometricBean) {
        // Result is -1 when no record exists for the uid and scene, 0 when db is null, the bean or
        // uid is missing, or the update throws, and otherwise the number of rows changed.
        int num = 0;
        if (db != null) {
            if (biometricBean != null && !TextUtils.isEmpty(biometricBean.getUid())) {
                // no existing record to update
                if (getByUid(biometricBean.getUid(), biometricBean.getFingerSceneId()) == null) {
                    return -1;
                }

                // Only update_time is refreshed here, but toContentValues writes every column, so
                // create_time takes whatever the bean carries; a bean holding createTime 0 stores
                // 0.
                biometricBean.setUpdateTime(System.currentTimeMillis());
                ContentValues values = toContentValues(biometricBean);
                try {
                    String where = "uid = ? AND scene_id = ?";
                    // Selects the same uid and scene pair that the existence check above used.
                    String[] whereVaule = new String[]{biometricBean.getUid(), String.valueOf(biometricBean.getFingerSceneId())};

                    num = db.update("new_user_biometric", values, where, whereVaule);

                } catch (Exception e) {
                    LOGGER.d(TAG, "update", e);
                }
            } else {
                LOGGER.d(TAG, "insert: biometricBean or uid  is null ");
            }
        } else {
            LOGGER.d(TAG, "UserBiometricBean: db is null");
        }
        return num;
    }

    @Override
    public UserBiometricBean getByUid(String uid, int sceneId) {
        // Null when db is null, uid is empty, nothing matches or the query throws; insert and
        // update read null as "no record".
        UserBiometricBean result = null;
        Cursor cursor = null;
        if (db != null) {
            if (!TextUtils.isEmpty(uid)) {
                try {
                    String where = "uid = ? AND scene_id =?";
                    final String sql = "SELECT * FROM new_user_biometric" +
                            " WHERE " + where;
                    String[] whereArgs = {uid, String.valueOf(sceneId)};
                    cursor = db.rawQuery(sql, whereArgs);

                    if (cursor != null && !cursor.isClosed()) {
                        // If several rows match, each pass overwrites result, so the last row read
                        // is returned.
                        while (cursor.moveToNext()) {
                            result = cursorToBean(cursor);
                        }
                    } else {
                        LOGGER.d(TAG, "getBiometricInfoByUid:cursor is null");
                    }
                } catch (Exception exception) {
                    result = null;
                    LOGGER.d(TAG, "getBiometricInfoByUid:", exception);
                } finally {
                    // Runs on both success and failure, so the cursor is released on every path
                    // that opened it.
                    IoUtils.closeQuietly(cursor);
                }
            } else {
                LOGGER.d(TAG, "getBiometricInfoByUid:uid is null");
            }
        } else {
            LOGGER.d(TAG, "getBiometricInfoByUid: db is null");
        }
        return result;
    }


    @Override
    public UserBiometricBean getByBiometricToken(String biometricToken, int sceneId) {
        UserBiometricBean result = null;
        Cursor cursor = null;
        if (db != null) {
            if (!TextUtils.isEmpty(biometricToken)) {
                try {
                    final String where = " WHERE biometric_token=? AND scene_id =?";
                    // Several records may share a token; sorting by update_time DESC with LIMIT 1
                    // returns the most recently written one, e.g. of rows updated at 1000 and
                    // 2000, the 2000 row.
                    final String orderByClause = " order by update_time DESC ";
                    final String limitClause = " LIMIT (1)"; // 取时间最近的一条记录
                    final String sql = "SELECT * FROM new_user_biometric" +
                            where +
                            orderByClause +
                            limitClause;

                    String[] whereArgs = {biometricToken, String.valueOf(sceneId)};
                    cursor = db.rawQuery(sql, whereArgs);

                    if (cursor != null && !cursor.isClosed()) {
                        while (cursor.moveToNext()) {
                            result = cursorToBean(cursor);
                        }
                    } else {
                        LOGGER.d(TAG, "getBiometricInfoByOpenToken:cursor is null");
                    }
                } catch (Exception exception) {
                    result = null;
                    LOGGER.d(TAG, "getBiometricInfoByOpenToken:", exception);
                } finally {
                    IoUtils.closeQuietly(cursor);
                }
            } else {
                LOGGER.d(TAG, "getBiometricInfoByOpenToken:openToken is null");
            }
        } else {
            LOGGER.d(TAG, "getBiometricInfoByOpenToken: db is null");
        }
        return result;
    }

    @Override
    public List<UserBiometricBean> getAllByScene(int sceneId) {
        // Null means db is missing, no cursor came back or the query failed, while an empty list
        // means the scene has no records; callers must handle both.
        List<UserBiometricBean> result = null;
        Cursor cursor = null;
        if (db != null) {
            try {
                final String where = " WHERE scene_id =? ";
                final String sql = "SELECT * FROM new_user_biometric" +
                        where;
                String[] whereArgs = {String.valueOf(sceneId)};
                cursor = db.rawQuery(sql, whereArgs);

                if (cursor != null && !cursor.isClosed()) {
                    result = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        UserBiometricBean fingeBean = cursorToBean(cursor);
                        if (fingeBean != null) {
                            result.add(fingeBean);
                        }
                    }
                } else {
                    LOGGER.d(TAG, "getBiometricInfoByUid:cursor is null");
                }
            } catch (Exception exception) {
                result = null;
                LOGGER.d(TAG, "getBiometricInfoByUid:", exception);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        } else {
            LOGGER.d(TAG, "getAllBiometricInfo: db is null");
        }
        return result;
    }

    @Override
    public List<UserBiometricBean> getInfosSortedByTime(int limit, boolean reverse, int sceneId) {
        // Null when db is null, limit is zero or negative, no cursor came back, or the query
        // fails.
        List<UserBiometricBean> result = null;
        Cursor cursor = null;
        if (db != null && limit > 0) {
            try {
                final String where = " WHERE scene_id =? ";
                final String orderByClause, limitClause;
                // reverse true puts the oldest update first and false the newest first; with limit
                // 2 and reverse false the result is the two most recently updated records of the
                // scene.
                if (reverse) {
                    orderByClause = " order by update_time ASC ";
                } else {
                    orderByClause = " order by update_time DESC ";
                }
                limitClause = "LIMIT (?)";
                final String sql = "SELECT * FROM new_user_biometric" +
                        where +
                        orderByClause +
                        limitClause;
                // Argument order must follow the placeholders: scene id for the WHERE clause, then
                // limit for the LIMIT clause.
                String[] whereArgs = {String.valueOf(sceneId), String.valueOf(limit)};
                cursor = db.rawQuery(sql, whereArgs);
                if (cursor != null && !cursor.isClosed()) {
                    result = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        UserBiometricBean biometricBean = cursorToBean(cursor);
                        if (biometricBean != null) {
                            result.add(biometricBean);
                        }
                    }
                } else {
                    LOGGER.d(TAG, "getBiometricInfosSortByTime = limit <= 0");
                }
            } catch (Exception e) {
                result = null;
                LOGGER.d(TAG, "getBiometricInfosSortByTime:", e);
                LOGGER.d(TAG, "getBiometricInfosSortByTime = limit <= 0");
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        } else {
            if (db == null) {
                LOGGER.d(TAG, "getBiometricInfosSortByTime: db is null");
            } else {
                LOGGER.d(TAG, "getBiometricInfosSortByTime = limit <= 0");
            }
        }
        return result;
    }

    @Override
    public int getCountByScene(int sceneId) {
        // 0 is returned both for an empty scene and for any failure, so the value alone cannot
        // tell them apart.
        int result = 0;
        if (db != null) {
            Cursor cursor = null;
            try {
                final String where = " WHERE scene_id =? ";
                final String orderByClause = " ORDER BY update_time DESC";

                final String sql = "SELECT * FROM new_user_biometric" +
                        where +
                        orderByClause;
                String[] whereArgs = {String.valueOf(sceneId)};

                cursor = db.rawQuery(sql, whereArgs);

                if (cursor != null && !cursor.isClosed()) {
                    // The count is the number of rows in the full result set for the scene.
                    result = cursor.getCount();
                } else {
                    LOGGER.d(TAG, "getCount:cursor is null");
                }
            } catch (Exception exception) {
                LOGGER.d(TAG, "getCount:", exception);
            } finally {
                IoUtils.closeQuietly(cursor);
            }
        } else {
            LOGGER.d(TAG, "getCount: db is null");
        }
        return result;
    }

    /**
     * Keys here must match the names read back in cursorToBean and the table's columns; uid and
     * scene_id are written too, and on update they stay the same because the WHERE clause selects
     * rows with these values.
     */
    private ContentValues toContentValues(UserBiometricBean biometricBean) {
        ContentValues values = new ContentValues();
        values.put("uid", biometricBean.getUid());
        values.put("biometric_token", biometricBean.getBiometricToken());
        values.put("u_name", biometricBean.getUserName());
        values.put("mobile", biometricBean.getMobile());
        values.put("biometric_type", biometricBean.getBiometricType());
        values.put("create_time", biometricBean.getCreateTime());
        values.put("update_time", biometricBean.getUpdateTime());
        values.put("scene_id", biometricBean.getFingerSceneId());

        return values;
    }

    /**
     * Reads whichever row the cursor currently points at, so callers advance it with moveToNext
     * first; lookups by column name make the SELECT * column order irrelevant.
     */
    private UserBiometricBean cursorToBean(Cursor cursor) {
        UserBiometricBean result = null;
        if (cursor != null) {
            result = new UserBiometricBean();
            result.setUid(cursor.getString(cursor.getColumnIndex("uid")));
            result.setUpdateTime(cursor.getLong(cursor.getColumnIndex("update_time")));
            result.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
            result.setMobile(cursor.getString(cursor.getColumnIndex("mobile")));
            result.setBiometricToken(cursor.getString(cursor.getColumnIndex("biometric_token")));
            result.setUserName(cursor.getString(cursor.getColumnIndex("u_name")));
            result.setBiometricType(cursor.getInt(cursor.getColumnIndex("biometric_type")));

            result.setFingerSceneId(cursor.getInt(cursor.getColumnIndex("scene_id")));
        }
        return result;
    }
}
