/*
 * Serves as the single entry point for reading and writing stored users, biometric records and
 * remembered accounts, and runs every database access on one shared background worker. Each
 * operation wraps its DAO call in a task that opens the database through DatabaseManager, does its
 * work and closes it in a finally block, so open and close stay paired per task. Writes return at
 * once, lookups that take an ICallback post their result through TaskExecutor.post, and lookups
 * that return a value block the caller on a Future until the worker has run them. The queue is
 * FIFO and has a single worker, so tasks run in the order they were submitted.
 */
package com.dortefen.loginsdk.database;

import android.text.TextUtils;

import com.dortefen.loginsdk.database.dao.remember.RememberAccountList;
import com.dortefen.loginsdk.database.dao.biometric.BiometricDao;
import com.dortefen.loginsdk.database.dao.biometric.UserBiometricBean;
import com.dortefen.loginsdk.database.dao.userinfo.UserInfo2;
import com.dortefen.loginsdk.database.dao.userinfo.UserInfoDao;
import com.dortefen.loginsdk.log.LOGGER;
import com.dortefen.loginsdk.login.LoginSettings;
import com.dortefen.loginsdk.storage.LoginPrefs;
import com.dortefen.loginsdk.task.DelayedTask;
import com.dortefen.loginsdk.task.TaskExecutor;
import com.dortefen.loginsdk.task.callback.ICallback;
import com.dortefen.loginsdk.thirdapi.bioauth.BiometricConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UserDataCenter {

    /**
     * Log tag passed to every LOGGER.d call in this class.
     */
    private static final String TAG = "DataCoreCenter";

    /**
     * Row cap used only by getRecentUserInfos, so at most 10 recent users are requested.
     */
    private final int queryLimit = 10;
    /**
     * Created lazily by getInstance. It is guarded by the class lock because getInstance is static
     * synchronized.
     */
    private static UserDataCenter instance;

    private static final long timeoutSeconds = 30;
    /**
     * With a core size of 0, a maximum of 1 and an unbounded queue, the pool never grows past one
     * thread. execute queues each task and starts a worker only when none is alive. All database
     * work is therefore serialized in submission order. An idle worker exits after 30 seconds, and
     * a new one starts with the next task.
     */
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, timeoutSeconds, TimeUnit.SECONDS, new LinkedBlockingQueue());

    /**
     * Created once in the constructor and shared by every task. It is only used from the
     * executor's single worker, which keeps the per-task open/close pairs from overlapping.
     */
    private DatabaseManager daoManager;

    /**
     * Captures LoginSettings.appContext as it is at the first getInstance call; a context assigned
     * later is not picked up.
     */
    private UserDataCenter() {
        daoManager = new DatabaseManager(LoginSettings.appContext);
    }


    public synchronized static UserDataCenter getInstance() {
        if (instance == null) {
            instance = new UserDataCenter();
        }
        return instance;
    }

    /**
     * Queues an insert and returns at once. The caller gets no signal of success or failure,
     * because errors are only logged. If the task is cancelled before it runs, nothing is written.
     */
    public void addUserInfo(final UserInfo2 userInfo) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao != null) {
                        dao.insert(userInfo);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "addUserInfo-error", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Runs the same insert as addUserInfo; the two differ only in the message logged on failure.
     */
    public void addThirdUserInfo(final UserInfo2 userInfo2) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao != null) {
                        dao.insert(userInfo2);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "addThirdUserInfo-error", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Loads every stored user and keeps only rows that have both a non-empty userId and a
     * non-empty rememberName. For example, three rows where one lacks rememberName yield a
     * two-element list. An empty list is delivered when no row qualifies or no DAO is available.
     */
    public void getAllUserInfos(final ICallback<ArrayList<UserInfo2>> callback) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                try {
                    openDatabase();
                    ArrayList<UserInfo2> mUserList = new ArrayList<>();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao != null) {
                        List<UserInfo2> userInfo2List = dao.getAllUserInfos();
                        if (userInfo2List != null && userInfo2List.size() > 0) {
                            for (UserInfo2 userInfo2 : userInfo2List) {
                                if (TextUtils.isEmpty(userInfo2.userId) || TextUtils.isEmpty(userInfo2.rememberName)) {
                                    continue;
                                }
                                mUserList.add(userInfo2);
                            }
                        }
                    }
                    // Cancellation is checked after the query rather than before, so a cancelled
                    // task still reads the database but does not call back. If an exception is
                    // thrown, the callback is not called at all.
                    if (!isCancel()) {
                        deliver(mUserList);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "addUserInfo-error", e);
                } finally {
                    closeDatabase();
                }
            }

            // Posts the callback through TaskExecutor so that it runs outside the database worker,
            // once the result list is complete.
            private void deliver(final ArrayList<UserInfo2> result) {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.call(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Requests up to queryLimit (10) users from getUserInfosSortByTime and delivers them. Unlike
     * getAllUserInfos, it does no filtering and no cancellation check.
     */
    public void getRecentUserInfos(final ICallback<ArrayList<UserInfo2>> callback) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                ArrayList<UserInfo2> result = null;
                try {
                    openDatabase();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao != null) {
                        // The returned List is cast to ArrayList. If the DAO returns another List
                        // type, the ClassCastException is caught below and null is delivered.
                        result = (ArrayList<UserInfo2>) dao.getUserInfosSortByTime(queryLimit, false);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserInfos-error", e);
                } finally {
                    closeDatabase();
                }
                // Called after the finally block, so the callback fires on every path, with null
                // when the DAO is missing or the query throws.
                deliver(result);
            }

            private void deliver(final ArrayList<UserInfo2> result) {
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.call(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Blocks the calling thread until the queued lookup has run behind any earlier tasks. It must
     * not be called from a task running on this executor, because the only worker would then wait
     * on a future it can never run. Returns null when the DAO is missing, no row matches or the
     * query fails.
     */
    public UserInfo2 getUserInfoByUid(final String userId) {
        Future<UserInfo2> future = executor.submit(new Callable<UserInfo2>() {
            @Override
            public UserInfo2 call() throws Exception {
                return query();
            }

            public UserInfo2 query() throws Exception {
                try {
                    openDatabase();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao == null) {
                        return null;
                    }
                    return dao.getUserInfo(userId);
                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserInfos-error", e);
                } finally {
                    closeDatabase();
                }
                return null;
            }
        });

        UserInfo2 userInfo = null;
        try {
            userInfo = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userInfo;
    }

    /**
     * Uses the same blocking pattern as getUserInfoByUid, but returns only the token field of the
     * matched row.
     */
    public String getTokenByUserId(final String userId) {
        Future<String> future = executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return query();
            }

            public String query() throws Exception {
                try {
                    openDatabase();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao == null) {
                        return null;
                    }
                    UserInfo2 result = dao.getUserInfo(userId);
                    if (result == null) {
                        return null;
                    }
                    return result.token;
                } catch (Exception e) {
                    LOGGER.d(TAG, "getTokenByUserID-error", e);
                } finally {
                    closeDatabase();
                }
                return null;
            }
        });

        // This empty-string default survives only if future.get itself throws. A missing row, a
        // missing DAO or a query error makes the task return null instead.
        String token = "";
        try {
            token = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return token;
    }

    /**
     * Queues a delete by userId; no confirmation reaches the caller, and a cancelled task deletes
     * nothing.
     */
    public void deleteUserByUid(final String userId) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao != null) {
                        dao.deleteByUserId(userId);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "deleteUserByUID-error", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Reads the row, replaces its token and writes it back inside one task. Because the worker is
     * single-threaded, no other task from this class can run between the read and the update.
     * Nothing is written if the user does not exist.
     */
    public void updateUserToken(final String userId, final String token) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao != null) {
                        UserInfo2 userInfo = dao.getUserInfo(userId);
                        if (userInfo != null) {
                            userInfo.token = token;
                            dao.update(userInfo);
                        }
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "deleteUserByUID-error", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Asks getUserInfosSortByTime for one row and returns its userName. Returns null when the
     * table is empty, the DAO is missing or the query fails. It blocks the caller like the other
     * Future-based lookups.
     */
    public String getLatestUserName() {
        Future<String> future = executor.submit(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return query();
            }

            public String query() throws Exception {
                try {
                    openDatabase();
                    UserInfoDao dao = daoManager.getUserDao();
                    if (dao == null) {
                        return null;
                    }
                    List<UserInfo2> users = dao.getUserInfosSortByTime(1, false);
                    if (users != null && users.size() > 0) {
                        return users.get(0).userName;
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserIdByInputName-error", e);
                } finally {
                    closeDatabase();
                }
                return null;
            }
        });

        String name = "";
        try {
            name = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    /**
     * Inserts the record, then recounts the login-scene rows and stores the count in LoginPrefs.
     * The preference is refreshed from the table after each insert rather than incremented
     * separately.
     */
    public void addUserBiometric(final UserBiometricBean userBiometric) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    BiometricDao biometricDao = daoManager.getBiometricDao();
                    if (biometricDao != null) {
                        biometricDao.insert(userBiometric);
                        LoginPrefs.setOpenBiometricCount(biometricDao.getCountByScene(BiometricConstants.SCENE_LOGIN));
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "deleteUserByUID-error", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Hands the bean to the DAO's update method. Unlike the uid-based delete, this task does not
     * refresh the LoginPrefs count.
     */
    public void deleteUserBiometric(final UserBiometricBean userBiometric) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    BiometricDao biometricDao = daoManager.getBiometricDao();
                    if (biometricDao != null) {
                        biometricDao.update(userBiometric);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "deleteUserByUID-error", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Looks up one biometric record by uid and scene and delivers it, or null if no DAO exists or
     * the query throws. When callback is null, the query is skipped, although the database is
     * still opened and closed. A cancelled task never calls back.
     */
    public void getUserBiometricByUid(final String uid, final int sceneId, final ICallback<UserBiometricBean> callback) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    if (callback != null) {
                        BiometricDao dao = daoManager.getBiometricDao();
                        if (dao != null) {
                            deliver(dao.getByUid(uid, sceneId));
                        } else {
                            deliver(null);
                        }
                    }

                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserBiometricByUid:", e);
                    deliver(null);
                } finally {
                    closeDatabase();
                }
            }

            // The null check on callback is repeated here because the catch path calls deliver
            // without the earlier guard.
            private void deliver(final UserBiometricBean userBiometric) {
                TaskExecutor.post(new DelayedTask() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.call(userBiometric);
                        }
                    }
                });
            }
        });
    }

    /**
     * Convenience form with no callback. deliver still posts a task, but that task does nothing.
     */
    public void removeUserBiometricByUid(String uid, int sceneId) {
        deleteUserBiometricByUid(uid, sceneId, null);
    }

    /**
     * Deletes the record for uid and sceneId, then delivers true, or false on cancellation or an
     * exception. If the DAO is missing, deliver is never called, so the callback is never invoked.
     */
    public void deleteUserBiometricByUid(final String uid, final int sceneId, final ICallback<Boolean> callback) {
        LOGGER.d(TAG, "deleteUserBiometricByUid: uid" + uid);
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    deliver(false);
                    return;
                }
                try {
                    openDatabase();
                    BiometricDao dao = daoManager.getBiometricDao();
                    if (dao != null) {
                        dao.deleteByUid(uid, sceneId);
                        // Only the login scene has its count mirrored in LoginPrefs, matching
                        // addUserBiometric, which always recounts SCENE_LOGIN.
                        if (sceneId == BiometricConstants.SCENE_LOGIN) {
                            int count = dao.getCountByScene(sceneId);
                            LoginPrefs.setOpenBiometricCount(count);
                        }
                        deliver(true);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserBiometricByUid:", e);
                    deliver(false);
                } finally {
                    closeDatabase();
                }
            }

            private void deliver(final Boolean result) {
                TaskExecutor.post(new DelayedTask() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.call(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Follows the same flow as getUserBiometricByUid, but matches on the biometric token within
     * the given scene.
     */
    public void getUserBiometricByToken(final String token, final int sceneId, final ICallback<UserBiometricBean> callback) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    if (callback != null) {
                        BiometricDao dao = daoManager.getBiometricDao();
                        if (dao != null) {
                            deliver(dao.getByBiometricToken(token, sceneId));
                        } else {
                            deliver(null);
                        }
                    }

                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserBiometricByUid:", e);
                    deliver(null);
                } finally {
                    closeDatabase();
                }
            }

            private void deliver(final UserBiometricBean userBiometric) {
                TaskExecutor.post(new DelayedTask() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.call(userBiometric);
                        }
                    }
                });
            }
        });
    }

    /**
     * Passes limit, isDesc and sceneId straight to getInfosSortedByTime and delivers the list, or
     * null if the DAO is missing or an error occurs.
     */
    public void getUserBiometrics(final int limit, final boolean isDesc, final int sceneId, final ICallback<List<UserBiometricBean>> callback) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    if (callback != null) {
                        BiometricDao dao = daoManager.getBiometricDao();
                        if (dao != null) {
                            deliver(dao.getInfosSortedByTime(limit, isDesc, sceneId));
                        } else {
                            deliver(null);
                        }
                    }

                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserBiometricByUid:", e);
                    deliver(null);
                } finally {
                    closeDatabase();
                }
            }

            private void deliver(final List<UserBiometricBean> result) {
                TaskExecutor.post(new DelayedTask() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.call(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delivers every record of the given scene through getAllByScene. It handles a null callback,
     * cancellation and errors the same way as the other biometric lookups.
     */
    public void getAllUserBiometricInfo(final int sceneId, final ICallback<List<UserBiometricBean>> callback) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                if (isCancel()) {
                    return;
                }
                try {
                    openDatabase();
                    if (callback != null) {
                        BiometricDao dao = daoManager.getBiometricDao();
                        if (dao != null) {
                            deliver(dao.getAllByScene(sceneId));
                        } else {
                            deliver(null);
                        }
                    }

                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserBiometricByUid:", e);
                    deliver(null);
                } finally {
                    closeDatabase();
                }
            }

            private void deliver(final List<UserBiometricBean> result) {
                TaskExecutor.post(new DelayedTask() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.call(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Blocks and returns the number of biometric records for sceneId. It returns 0 when the DAO is
     * missing, the query fails or waiting on the future fails, so a result of 0 does not tell an
     * empty table from an error.
     */
    public int getBiometricStatus(final int sceneId) {
        Future<Integer> future = executor.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return query();
            }

            public Integer query() throws Exception {
                try {
                    openDatabase();
                    BiometricDao dao = daoManager.getBiometricDao();
                    if (dao != null) {
                        return dao.getCountByScene(sceneId);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "getUserIdByInputName-error", e);
                } finally {
                    closeDatabase();
                }
                return 0;
            }
        });
        int count = 0;
        try {
            // Unboxes the Integer; the task's own fallbacks return 0, never null.
            count = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Stores an account/password pair in the remembered-account list. Unlike the user-info writes,
     * this task does not check isCancel before writing.
     */
    public void addRememberAccount(final String account, final String password) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                try {
                    openDatabase();
                    RememberAccountList dao = daoManager.getAccountListDao();
                    if (dao != null) {
                        dao.insert(account, password);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "addRememberAccount-error", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Removes the matching pair. Like addRememberAccount, it neither checks isCancel nor reports
     * back.
     */
    public void deleteRememberAccount(final String account, final String password) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                try {
                    openDatabase();
                    RememberAccountList dao = daoManager.getAccountListDao();
                    if (dao != null) {
                        dao.delete(account, password);
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "deleteRememberAccount:", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Delivers the remembered accounts as UserInfo2 entries, or null if the DAO is missing or
     * reading fails. The DAO is not read when callback is null.
     */
    public void getHistoryAccounts(final ICallback<ArrayList<UserInfo2>> callback) {
        executor.execute(new DelayedTask() {
            @Override
            public void run() {
                try {
                    openDatabase();
                    if (callback != null) {
                        RememberAccountList dao = daoManager.getAccountListDao();
                        if (dao != null) {
                            deliver(dao.getAllAccountList());
                        } else {
                            deliver(null);
                        }
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "getHistoryAccountName:", e);
                    deliver(null);
                } finally {
                    closeDatabase();
                }
            }

            private void deliver(final ArrayList<UserInfo2> result) {
                TaskExecutor.post(new DelayedTask() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.call(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Queues a named task that calls upgrade on the account-list DAO. Nothing is reported back,
     * and failures are only logged.
     */
    public void encryptAllData() {
        executor.execute(new DelayedTask("encryptAllData") {
            @Override
            public void run() {
                try {
                    openDatabase();
                    RememberAccountList dao = daoManager.getAccountListDao();
                    if (dao != null) {
                        dao.upgrade();
                    }
                } catch (Exception e) {
                    LOGGER.d(TAG, "encryptAllData:", e);
                } finally {
                    closeDatabase();
                }
            }
        });
    }

    /**
     * Every task calls this first and pairs it with closeDatabase in a finally block, so the
     * manager is closed after each task even when the DAO call throws.
     */
    private void openDatabase() {
        if (daoManager != null) {
            daoManager.open();
        }
    }

    /**
     * Uses the same null guard as openDatabase; daoManager is assigned in the constructor.
     */
    private void closeDatabase() {
        if (daoManager != null) {
            daoManager.close();
        }
    }
}
