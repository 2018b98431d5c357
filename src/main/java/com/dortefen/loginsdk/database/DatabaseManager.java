/*
 * Shares one SQLite connection to login_user.db through a reference count. Each open() increments
 * the count and opens the database on the first call, and each close() decrements it and closes
 * the database when it reaches zero. The package-private DAO getters wrap the current connection
 * and return null while it is closed, so callers open before getting a DAO and close when done.
 */
package com.dortefen.loginsdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dortefen.loginsdk.database.dao.remember.RememberAccountList;
import com.dortefen.loginsdk.database.dao.remember.RememberAccountListImpl;
import com.dortefen.loginsdk.database.dao.biometric.BiometricDao;
import com.dortefen.loginsdk.database.dao.biometric.SqliteBiometricDao;
import com.dortefen.loginsdk.database.dao.userinfo.UserInfoDao;
import com.dortefen.loginsdk.database.dao.userinfo.UserInfoDaoImpl;
import com.dortefen.loginsdk.log.LOGGER;

/**
 * 1. 提供可操作的db实例
 */
public class DatabaseManager {
    private final String TAG = "DBManager";

    // 数据库文件名。
    private static final String DB_NAME = "login_user.db";

    private LoginDbHelper dbHelper;

    private SQLiteDatabase database;

    // 打开数据库的数量
    private volatile int openCount = 0;

    /**
     * Guards openCount and database so that open and close calls from different threads do not
     * interleave.
     */
    private final Object mLock = new Object();
    private Context mContext;
    public DatabaseManager(Context context){

        mContext = context;
        try {
            // If the helper cannot be built, dbHelper stays null. open() then catches the
            // resulting exception, database stays null, and every DAO getter returns null.
            dbHelper = new LoginDbHelper(mContext, DB_NAME);
        } catch (Exception e) {
            LOGGER.d(TAG, "openDB-error", e);
        }
    }
    public void open() {
        synchronized (mLock) {
            // Only the first open creates the connection. Example: open, open, close leaves the
            // count at 1 with the database open, and a second close shuts it. The count rises even
            // when opening failed.
            if (openCount == 0) {
                try {
                    database = dbHelper.getReadableDatabase();
                    LOGGER.d(TAG,"getOldversion:"+database.getVersion());
                } catch (Exception e) {
                    LOGGER.d(TAG, "openDB-error", e);
                }
            }
            openCount++;
        }
    }

    public void close() {
        synchronized (mLock) {
            // Surplus closes stop at zero instead of going negative; at zero the close is retried,
            // guarded by isOpen.
            if (openCount > 0) {
                openCount--;
            }
            if (openCount == 0) {
                try {
                    if (database != null && database.isOpen()) {
                        database.close();
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "closeDB-error", e);
                }
            }

        }

    }

    /**
     * The getters read database outside the lock and build a new DAO on each call.
     */
    BiometricDao getBiometricDao() {
        if (database != null && database.isOpen()) {
            return new SqliteBiometricDao(database);
        }
        return null;
    }

    UserInfoDao getUserDao() {
        if (database != null && database.isOpen()) {
            return new UserInfoDaoImpl(database);
        }
        return null;
    }
    RememberAccountList getAccountListDao(){
        if (database != null && database.isOpen()) {
            return new RememberAccountListImpl(database);
        }
        return null;
    }
}
