/*
 * Stores remembered login accounts in the account_list SQLite table, keeping the typed account
 * text encoded with StringUtils2.encodeAccount and decoding it only when the list is read back.
 * insert calls exists to choose between adding a new row and calling update. Both paths build
 * their row through buildValues, which also stamps update_time with the current time.
 * getAllAccountList returns at most the five most recently updated entries and prunes anything
 * older than the fifth, while upgrade rewrites every row through update. Each public method
 * returns early when the database handle is null and logs SQL errors rather than throwing them.
 */
package com.dortefen.loginsdk.database.dao.remember;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dortefen.loginsdk.database.dao.userinfo.UserInfo2;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.utils.IoUtils;
import com.dortefen.loginsdk.utils.StringUtils2;

import java.util.ArrayList;

public class RememberAccountListImpl implements RememberAccountList {
    private static final String TAG = "RememberAccountListImpl";

    /**
     * Supplied by the caller; the public methods check it for null, but its open state is not
     * checked in this class.
     */
    private SQLiteDatabase database;

    public RememberAccountListImpl(SQLiteDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(String userId, String rememberUn) {
        if (database == null) {
            LOGGER.d(TAG, "insert: db  is null");
            return;
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(rememberUn)) {
            LOGGER.d(TAG, "insert: userID or inputAccount  is null ");
            return;
        }
        // exists matches on user_id OR the encoded account, so saving either the same user or the
        // same typed account again refreshes that row's values and update_time instead of adding
        // another row.
        if (exists(userId, rememberUn)) {
            update(userId, rememberUn);
        } else {
            try {
                database.insert("account_list", null, buildValues(userId, rememberUn));
            } catch (Exception exception) {
                LOGGER.d(TAG, "insert:exception", exception);
            }
        }
    }

    /**
     * Called by insert and upgrade after their null checks. The OR clause means every row sharing
     * the user_id or the encoded account is overwritten with the same values.
     */
    public void update(String userId, String rememberUn) {
        try {
            database.update("account_list", buildValues(userId, rememberUn),
                    "user_id = ? OR input_account = ?",
                    new String[]{userId, StringUtils2.encodeAccount(rememberUn)});
        } catch (Exception exception) {
            LOGGER.d(TAG, "update", exception);
        }
    }

    @Override
    public void delete(String userId, String rememberUn) {
        if (database == null) {
            LOGGER.d(TAG, "delete: db is null");
            return;
        }
        // It returns early only when both keys are empty. With one key present, the branches below
        // delete by that key alone; with both present, any row matching either key is removed.
        if (TextUtils.isEmpty(rememberUn) && TextUtils.isEmpty(userId)) {
            LOGGER.d(TAG, "insert: userID or inputAccount  is null ");
            return;
        }
        try {
            if (TextUtils.isEmpty(userId)) {
                // Stored values are encoded, so the lookup key must be encoded the same way to
                // match.
                database.delete("account_list", "input_account = ?",
                        new String[]{StringUtils2.encodeAccount(rememberUn)});
            } else if (TextUtils.isEmpty(rememberUn)) {
                database.delete("account_list", "user_id = ?", new String[]{userId});
            } else {
                database.delete("account_list",
                        "user_id = ? OR input_account = ?",
                        new String[]{userId, StringUtils2.encodeAccount(rememberUn)});
            }
        } catch (Exception exception) {
            LOGGER.d(TAG, "delete:exception", exception);
        }
    }

    @Override
    public ArrayList<UserInfo2> getAllAccountList() {
        if (database == null) {
            LOGGER.d(TAG, "getAllAccountList: db is null");
            return null;
        }
        Cursor cursor = null;
        long refreshCursor = 0;
        try {
            // Sorted newest first by update_time and capped at five rows, which makes cursor
            // position 4 the oldest entry kept.
            cursor = database.rawQuery("SELECT * FROM account_list order by update_time DESC LIMIT (?)",
                    new String[]{String.valueOf(5)});
            if (cursor != null && !cursor.isClosed()) {
                ArrayList<UserInfo2> userInfo2s = new ArrayList<>();
                while (cursor.moveToNext()) {
                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    String rememberUn = cursor.getString(cursor.getColumnIndex("input_account"));
                    rememberUn = StringUtils2.decodeAccount(rememberUn);
                    // Rows with an empty user_id, or with an account that decodes to empty, are
                    // left out of the result but still advance the cursor position checked below.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(rememberUn)) {
                        UserInfo2 userInfo2 = new UserInfo2();
                        userInfo2.userId = userId;
                        userInfo2.rememberName = rememberUn;
                        userInfo2s.add(userInfo2);
                    }
                    // 记住第5条的时间，更早的记录会被删除
                    if (cursor.getPosition() == 4) {
                        refreshCursor = cursor.getLong(cursor.getColumnIndex("update_time"));
                    }
                }
                // Zero means fewer than five rows were read, so nothing is pruned. Example: with
                // update_time values 70, 60, 50, 40, 30, 20, 10, the fifth row gives refreshCursor
                // 30, so the rows at 20 and 10 are deleted; rows tied at 30 survive because the
                // test is strictly less than.
                if (refreshCursor != 0) {
                    try {
                        database.delete("account_list",
                                "update_time < ?",
                                new String[]{refreshCursor + ""});
                    } catch (Exception exception) {
                        LOGGER.d(TAG, "delete:exception", exception);
                    }
                }
                // An empty list, not null, is returned when the table has no usable rows; null
                // means the handle, the query or the cursor failed.
                return userInfo2s;
            } else {
                LOGGER.d(TAG, "getAllAccountList:cursor is null");
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "getAllAccountList:", e);
        } finally {
            IoUtils.close(cursor);
        }
        return null;
    }

    /**
     * Any matching row counts. On a query error this reports false, which sends insert down the
     * plain insert path.
     */
    private boolean exists(String userId, String rememberUn) {
        boolean isExists = false;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM account_list WHERE user_id = ? OR input_account = ?",
                    new String[]{userId, StringUtils2.encodeAccount(rememberUn)});
            if (cursor != null && cursor.getCount() > 0) {
                isExists = true;
            }
        } catch (Exception e) {
            LOGGER.d(TAG, "exists:", e);
        } finally {
            IoUtils.close(cursor);
        }

        return isExists;
    }

    private ContentValues buildValues(String userId, String rememberUn) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId);
        // Only the account is encoded; user_id is stored as given.
        rememberUn = StringUtils2.encodeAccount(rememberUn);
        values.put("input_account", rememberUn);
        values.put("update_time", System.currentTimeMillis());
        return values;
    }

    @Override
    public void upgrade() {
        if (database == null) {
            return;
        }

        Cursor cursor = null;
        try {
            LOGGER.d(TAG, "start remember upgrade");
            // Each input_account is collected as stored, without decoding, and is then handed to
            // update, so each value goes through encodeAccount and update_time is refreshed on
            // every row.
            cursor = database.rawQuery("SELECT * FROM account_list", null);
            if (cursor != null && !cursor.isClosed()) {
                ArrayList<UserInfo2> userInfo2List = new ArrayList<UserInfo2>();
                while (cursor.moveToNext()) {
                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    String rememberUn = cursor.getString(cursor.getColumnIndex("input_account"));
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(rememberUn)) {
                        UserInfo2 userInfo2 = new UserInfo2();
                        userInfo2.userId = userId;
                        userInfo2.rememberName = rememberUn;
                        userInfo2List.add(userInfo2);
                    }
                }
                // All rows are gathered into the list before any write, so the updates start only
                // after the scan loop has finished.
                for (UserInfo2 userInfo2 : userInfo2List) {
                    update(userInfo2.userId, userInfo2.rememberName);
                }
            }
            LOGGER.d(TAG, "start remember upgrade");
        } catch (Exception e) {
            LOGGER.d(TAG, "remember upgrade exception:", e);
        } finally {
            IoUtils.close(cursor);
        }
    }
}
