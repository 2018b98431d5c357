/*
 * Persists per-user login data in the user SQLite table and rebuilds UserInfo2 objects from it,
 * encoding the mobile number on write and decoding it on read. insert and update each hand off to
 * the other depending on whether getUserInfo finds the user_id, so either can serve as an upsert.
 * New rows are added inside a transaction that then calls trimOldRecords, which uses getCount and
 * getUserInfosSortByTime to drop the oldest entries once the table grows past its cap. Reads order
 * by cur_time, which is taken from the caller's object rather than from the clock.
 */
package com.dortefen.loginsdk.database.dao.userinfo;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.model.BeanUtils;
import com.dortefen.loginsdk.utils.IoUtils;
import com.dortefen.loginsdk.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * user 表相关操作
 */
public class UserInfoDaoImpl implements UserInfoDao {
    private static final String TAG = "UserInfoDaoImpl";
    // 超出上限时一次删除的最旧记录条数
    private final int trimCount = 16;
    // 表中保留记录的上限
    private final int maxUserCount = 25;
    /**
     * Every public method checks it for null; only insert, update and getUserInfo also check
     * isOpen.
     */
    private SQLiteDatabase database;

    public UserInfoDaoImpl(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public long insert(UserInfo2 userInfo2) {
        if (database == null || !database.isOpen()) {
            LOGGER.d(TAG, "insert: db is null");
            return 0;
        }
        if (userInfo2 == null || TextUtils.isEmpty(userInfo2.userId)) {
            LOGGER.d(TAG, "insert: bean or uid is null");
            return 0;
        }
        // The existence check, the write and the trim run in one transaction. endTransaction in
        // finally commits only if setTransactionSuccessful was reached, so an exception in any
        // step rolls all of them back and the method returns 0.
        database.beginTransaction();
        try {
            if (getUserInfo(userInfo2.userId) != null) {
                // An existing user is updated in place, and the returned row count is passed back
                // as a long. The trim is skipped because the number of rows does not change.
                int ret = update(userInfo2);
                database.setTransactionSuccessful();
                return ret;
            }
            ContentValues values = buildValues(userInfo2);
            // Returns the new rowid, or -1 if SQLite rejects the insert.
            long ret = database.insert("user", null, values);
            trimOldRecords();
            database.setTransactionSuccessful();
            return ret;
        } catch (Exception exception) {
            LOGGER.d(TAG, "insert:", exception);
        } finally {
            database.endTransaction();
        }
        return 0;
    }

    private void trimOldRecords() {
        // Example: with maxUserCount 25, the 26th row triggers deletion of the 16 oldest rows by
        // cur_time, leaving 10; at 25 rows or fewer nothing is removed.
        if (getCount() > maxUserCount) {
            List<UserInfo2> delList = getUserInfosSortByTime(trimCount, true);
            if (delList != null && delList.size() > 0) {
                for (UserInfo2 userInfo2 : delList) {
                    // Runs inside insert's transaction, so these deletes commit or roll back
                    // together with the new row.
                    deleteByUserId(userInfo2.userId);
                }
            }
        }
    }

    @Override
    public int deleteByUserId(String userId) {
        int rows = 0;
        if (database != null) {
            if (!TextUtils.isEmpty(userId)) {
                try {
                    // Returns the number of rows removed; an empty id or an error leaves the
                    // result at 0.
                    rows = database.delete("user", "user_id = ?", new String[]{userId});
                } catch (Exception exception) {
                    LOGGER.d(TAG, "delete:exception", exception);
                }
            }
        } else {
            LOGGER.d(TAG, "delete: db is null");
        }
        return rows;
    }

    @Override
    public int update(UserInfo2 userInfo2) {
        int ret = 0;
        if (database == null || !database.isOpen()) {
            LOGGER.d(TAG, "update: db is null");
            return ret;
        }
        if (userInfo2 == null || TextUtils.isEmpty(userInfo2.userId)) {
            LOGGER.d(TAG, "update: bean or uid is null");
            return 0;
        }
        // A missing user is handed to insert, which checks again and takes its insert path; the
        // rowid it returns is narrowed to int.
        if (getUserInfo(userInfo2.userId) == null) {
            return (int) insert(userInfo2);
        }

        ContentValues values = buildValues(userInfo2);
        try {
            ret = database.update("user", values,
                    "user_id = ?",
                    new String[]{userInfo2.userId});
        } catch (Exception e) {
            LOGGER.d(TAG, "update", e);
        }
        return ret;
    }

    @Override
    public UserInfo2 getUserInfo(String userId) {
        UserInfo2 userInfo2 = null;
        if (database == null || !database.isOpen()) {
            LOGGER.d(TAG, "getUserInfoByUid:DB is null or DB is not open");
            return null;
        }
        Cursor cursor = null;
        try {
            // A null or empty id selects the row with the largest cur_time instead of a specific
            // user.
            if (TextUtils.isEmpty(userId)) {
                //此处的逻辑是，查询最近的一条
                cursor = database.rawQuery("SELECT * FROM user ORDER BY cur_time DESC LIMIT 1", null);
            } else {
                cursor = database.rawQuery("SELECT * FROM user WHERE user_id = ?", new String[]{userId});
            }
            if (cursor != null && !cursor.isClosed()) {
                // If several rows share a user_id, the loop keeps the last one the cursor returns.
                while (cursor.moveToNext()) {
                    userInfo2 = cursorToUserInfo(cursor);
                }
            } else {
                LOGGER.d(TAG, "getUserInfoByUid:cursor is null");
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "getUserInfoByUid:", e);
            // Errors yield null, which insert and update read as meaning no such user exists.
            return null;
        } finally {
            IoUtils.close(cursor);
        }

        return userInfo2;
    }

    @Override
    public List<UserInfo2> getAllUserInfos() {
        if (database == null) {
            LOGGER.d(TAG, "getAllBiometricInfo: db is null");
            return null;
        }

        Cursor cursor = null;
        try {
            // Newest first. An empty table gives an empty list, while a null handle or a failed
            // query gives null.
            cursor = database.rawQuery("SELECT * FROM user ORDER BY cur_time DESC", null);
            if (cursor != null && !cursor.isClosed()) {
                List<UserInfo2> userInfo2List = new ArrayList<UserInfo2>();
                while (cursor.moveToNext()) {
                    UserInfo2 userInfo2 = cursorToUserInfo(cursor);
                    if (userInfo2 != null) {
                        userInfo2List.add(userInfo2);
                    }
                }
                return userInfo2List;
            } else {
                LOGGER.d(TAG, "getBiometricInfoByUid:cursor is null");
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "getBiometricInfoByUid:", e);
        } finally {
            IoUtils.close(cursor);
        }

        return null;

    }

    @Override
    public List<UserInfo2> getUserInfosSortByTime(int maxCapacity, boolean flag) {
        if (database == null) {
            LOGGER.d(TAG, "getUserInfosSortByTime: db is null");
            return null;
        }
        if (maxCapacity <= 0) {
            LOGGER.d(TAG, "getUserInfosSortByTime = limit <= 0");
            return null;
        }

        Cursor cursor = null;
        try {
            // When flag is true, rows are sorted by cur_time ascending, so trimOldRecords receives
            // the oldest rows first; LIMIT caps the list at maxCapacity.
            cursor = database.rawQuery("SELECT * FROM user order by cur_time"
                            + (flag ? " ASC " : " DESC ") + "LIMIT (?)",
                    new String[]{String.valueOf(maxCapacity)});
            if (cursor != null && !cursor.isClosed()) {
                List<UserInfo2> userInfo2List = new ArrayList<UserInfo2>();
                while (cursor.moveToNext()) {
                    UserInfo2 userInfo2 = cursorToUserInfo(cursor);
                    if (userInfo2 != null) {
                        userInfo2List.add(userInfo2);
                    }
                }
                return userInfo2List;
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "getUserInfosSortByTime:", e);
        } finally {
            IoUtils.close(cursor);
        }

        LOGGER.d(TAG, "getUserInfosSortByTime = limit <= 0");
        return null;
    }

    @Override
    public int getCount() {
        if (database == null) {
            LOGGER.d(TAG, "getAllBiometricInfo: db is null");
            return 0;
        }
        Cursor cursor = null;
        try {
            // Counts by loading every row into the cursor and reading getCount; 0 is also the
            // result on any failure.
            cursor = database.rawQuery("SELECT * FROM user ORDER BY cur_time DESC", null);
            if (cursor != null && !cursor.isClosed()) {
                return cursor.getCount();
            } else {
                LOGGER.d(TAG, "getBiometricInfoByUid:cursor is null");
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "getBiometricInfoByUid:", e);
        } finally {
            IoUtils.close(cursor);
        }
        return 0;
    }

    private ContentValues buildValues(UserInfo2 userInfo2) {
        ContentValues values = new ContentValues();
        values.put("user_id", userInfo2.userId);//用戶的用戶ID
        values.put("head_url", userInfo2.headUrl);//用戶頭像
        values.put("user_name", userInfo2.userName);//用戶的用戶名
        values.put("user_ppu", userInfo2.ppu);//用戶双向认证ppu cookie值
        values.put("user_finger_token", userInfo2.token);// 指纹登录token
        // cur_time comes from the object, so the ordering, the choice of latest user and the
        // trimming all depend on callers setting curTime; a value of 0 sorts as the oldest.
        values.put("cur_time", userInfo2.curTime);// 记录时间
        values.put("user_ticket", BeanUtils.ticketsToString(userInfo2.tickets));
        // The bizPath and bizDomain fields of the object are not used on write; the current
        // LoginSettings values are stored instead.
        values.put("biz_path", LoginSettings.brand);// 路由的path
        values.put("biz_domain", LoginSettings.cookieDomain);// 路由的domain
        // Encoded here and decoded in cursorToUserInfo, so the column holds the encoded form.
        String userMobile = StringUtils2.encodeAccount(userInfo2.userMobile);
        values.put("user_mobile", userMobile);
        return values;
    }

    private UserInfo2 cursorToUserInfo(Cursor cursor) {
        UserInfo2 userInfo2 = null;
        if (cursor != null) {
            userInfo2 = new UserInfo2();
            userInfo2.userId = cursor.getString(cursor.getColumnIndex("user_id"));
            // buildValues does not write remember_un, so this reads whatever that column already
            // holds.
            userInfo2.rememberName = cursor.getString(cursor.getColumnIndex("remember_un"));
            userInfo2.headUrl = cursor.getString(cursor.getColumnIndex("head_url"));
            userInfo2.userName = cursor.getString(cursor.getColumnIndex("user_name"));
            userInfo2.ppu = cursor.getString(cursor.getColumnIndex("user_ppu"));
            userInfo2.token = cursor.getString(cursor.getColumnIndex("user_finger_token"));
            userInfo2.curTime = cursor.getLong(cursor.getColumnIndex("cur_time"));
            // Tickets are stored as the string from BeanUtils.ticketsToString and parsed back here
            // with parseTicketJson.
            userInfo2.tickets = BeanUtils.parseTicketJson(cursor.getString(cursor.getColumnIndex("user_ticket")));
            userInfo2.bizPath = cursor.getString(cursor.getColumnIndex("biz_path"));
            userInfo2.bizDomain = cursor.getString(cursor.getColumnIndex("biz_domain"));

            String userMobile = cursor.getString(cursor.getColumnIndex("user_mobile"));
            userInfo2.userMobile = StringUtils2.decodeAccount(userMobile);
        }
        return userInfo2;
    }
}
