/*
 * Keeps one lazily opened greenDAO session for a per-user SQLite database named after the current
 * user id, and hands out DAOs from it. Every getter goes through getSession. getSession reuses the
 * open session while the uid is unchanged, and closes and reopens when another user is signed in.
 * Any getter may return null when no database can be opened, so callers must check. init seeds
 * three default conversation rows the first time the conversation table is empty.
 */
package com.dortefen.bangjob.common.model;

import android.database.sqlite.SQLiteDatabase;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.model.orm.Conversation;
import com.dortefen.bangjob.common.model.orm.ConversationDao;
import com.dortefen.bangjob.common.model.orm.DaoMaster;
import com.dortefen.bangjob.common.model.orm.DaoSession;
import com.dortefen.bangjob.common.model.orm.EbMbMappingDao;
import com.dortefen.bangjob.common.model.orm.IMUserInfoDao;
import com.dortefen.bangjob.common.model.orm.JobAssistantDao;
import com.dortefen.bangjob.common.model.orm.JobMessageFlowDao;
import com.dortefen.bangjob.common.model.orm.JobResumeItemDao;
import com.dortefen.bangjob.common.model.orm.ReferInvitationDao;
import com.dortefen.bangjob.common.model.orm.SmartServiceMsgDao;
import com.dortefen.bangjob.common.model.orm.SystemMsgDao;
import com.dortefen.bangjob.common.model.orm.ZcmSystemMessageDao;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.user.User;

import org.greenrobot.greendao.database.Database;

public class IMUserDaoMgr {

    /**
     * Session shared by all getters. Null means not yet opened, discarded after a user switch, or
     * failed to open.
     */
    private DaoSession mDaoSession;
    /**
     * Uid whose database the current session belongs to. It is -1 until the first open and is set
     * only inside getDBName.
     */
    private long lastUid = -1;

    private IMUserDaoMgr() {
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private final static IMUserDaoMgr INSTANCE = new IMUserDaoMgr();
    }

    public static IMUserDaoMgr getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Synchronized on the instance, like getSession, so seeding cannot interleave with a session
     * switch.
     */
    public synchronized void init() {
        initData();
    }

    private final static String TAG = "IMUserDaoMgr";

    /**
     * Records the uid as a side effect, so lastUid always names the database being opened. For
     * example, uid 12345 gives "12345-db".
     */
    private String getDBName() {
        lastUid = User.getInstance().getUid();
        String dbName = lastUid + "-db";
        logD("getDBName", "dbName->" + dbName);
        return dbName;
    }

    private synchronized DaoSession getSession() {
        try {
            // Reuses the session only if one exists and the signed-in uid still matches lastUid.
            // Otherwise it falls through to open a new one.
            if (mDaoSession == null || lastUid != User.getInstance().getUid()) {
                // 用户切换时关闭旧库
                if (mDaoSession != null) {
                    logD("getSession", "need switch db lastUid/uid=>" + lastUid + "/" + User.getInstance().getUid());
                    Database db = mDaoSession.getDatabase();
                    if (db != null) {
                        logD("getSession", "switch db close");
                        // The previous user's database is closed before its session is dropped, so
                        // its file is not left open.
                        db.close();
                    }
                    mDaoSession = null;
                }
            } else {
                return mDaoSession;
            }
            if (mDaoSession == null) {
                synchronized (IMUserDaoMgr.class) {
                    if (mDaoSession == null) {
                        // greenDAO's DevOpenHelper drops and recreates all tables when the schema
                        // version changes, so stored rows are lost on such an upgrade.
                        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(Docker.getGlobalContext(), getDBName(), null);
                        SQLiteDatabase db = openHelper.getWritableDatabase();
                        // If the first open returns a closed database, it tries one more time
                        // before giving up.
                        if (!db.isOpen()) {// retry once on open failure
                            logE("getSession", "open failure try once");
                            db.close();
                            db = openHelper.getWritableDatabase();
                        }
                        if (db.isOpen()) {
                            logD("getSession", "new Session");
                            DaoMaster mDaoMaster = new DaoMaster(db);
                            mDaoSession = mDaoMaster.newSession();
                        } else {
                            // On a second failure the session stays null, and every getter returns
                            // null until a later call opens successfully.
                            mDaoSession = null;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception leaves the session null, so the next call starts a fresh open attempt.
            e.printStackTrace();
            mDaoSession = null;
        }
        return mDaoSession;
    }

    /**
     * Clears the cached entities held by the current session, if one can be obtained.
     */
    public synchronized void clearSession() {
        if (getSession() != null)
            getSession().clear();
    }

    private void initData() {
        initConversationData();
    }

    private void initConversationData() {
        DaoSession session = getSession();
        if(session == null) {
            return;
        }
        ConversationDao mConversationDao = session.getConversationDao();
        if(mConversationDao == null) {
            return;
        }
        // Seeds only an empty table, so rows are inserted once per user database. All three rows
        // have uid "0" and zero unread, with types 2 (team), 3 (system messages) and 4 (visitor
        // footprints). The visitor row's time is set to the current time.
        if (mConversationDao.loadAll().size() == 0) {
            Conversation group = new Conversation();
            group.setUid("0");
            group.setUnread(0);
            group.setType(2);
            group.setTime(0L);
            group.setTitle("帮帮团队");
            group.setContent("暂时没有帮帮团队消息");
            mConversationDao.insert(group);

            Conversation system = new Conversation();
            system.setUid("0");
            system.setUnread(0);
            system.setType(3);
            system.setTime(0L);
            system.setTitle("系统消息");
            system.setContent("暂无系统消息");
            mConversationDao.insert(system);

            Conversation visitor = new Conversation();
            visitor.setUid("0");
            visitor.setUnread(0);
            visitor.setType(4);
            visitor.setTime(System.currentTimeMillis());
            visitor.setTitle("访客足迹");
            visitor.setContent("暂无最新访客，有访客会及时提醒。");
            mConversationDao.insert(visitor);
        }
    }

    /**
     * Each DAO getter follows the same pattern: null when there is no session. When the session
     * returns a null DAO, a trace event records the process name and instance, and null is still
     * returned.
     */
    public JobResumeItemDao getmJobResumeItemDao() {
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        JobResumeItemDao mJobResumeItemDAO = session.getJobResumeItemDao();
        if (mJobResumeItemDAO == null) {
            ZCMTrace.traceDevWithContent("dev_im_user_dao_null",
                    "mJobResumeItemDAO IS NULL process name = "
                            + AndroidUtil.getProcessName(App.getApp(), android.os.Process.myPid()) + " instance = " + InstanceHolder.INSTANCE.toString() );
        }
        return mJobResumeItemDAO;
    }

    public SystemMsgDao getmSystemMsgDao() {
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        SystemMsgDao mSystemMsgDAO = session.getSystemMsgDao();
        if (mSystemMsgDAO == null) {
            ZCMTrace.traceDevWithContent("dev_im_user_dao_null",
                    "mSystemMsgDAO IS NULL process name = "
                            + AndroidUtil.getProcessName(App.getApp(), android.os.Process.myPid()) + " instance = " + InstanceHolder.INSTANCE.toString() );
        }
        return mSystemMsgDAO;
    }

    public ConversationDao getConversationDao() {
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        ConversationDao mConversationDAO = session.getConversationDao();
        if (mConversationDAO == null) {
            ZCMTrace.traceDevWithContent("dev_im_user_dao_null",
                    "mConversationDAO IS NULL process name = "
                            + AndroidUtil.getProcessName(App.getApp(), android.os.Process.myPid()) + " instance = " + InstanceHolder.INSTANCE.toString() );
        }
        return mConversationDAO;
    }

    public JobMessageFlowDao getmJobMessageFlowDao() {
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        JobMessageFlowDao mJobMessageFlowDAO = session.getJobMessageFlowDao();
        if (mJobMessageFlowDAO == null) {
            ZCMTrace.traceDevWithContent("dev_im_user_dao_null",
                    "mJobMessageFlowDAO IS NULL process name = "
                            + AndroidUtil.getProcessName(App.getApp(), android.os.Process.myPid()) + " instance = " + InstanceHolder.INSTANCE.toString() );
        }
        return mJobMessageFlowDAO;
    }

    public JobAssistantDao getJobAssistantDao() {
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        JobAssistantDao mJobAssistantDao = session.getJobAssistantDao();
        if (mJobAssistantDao == null) {
            ZCMTrace.traceDevWithContent("dev_im_user_dao_null",
                    "mJobAssistantDao IS NULL process name = "
                            + AndroidUtil.getProcessName(App.getApp(), android.os.Process.myPid()) + " instance = " + InstanceHolder.INSTANCE.toString() );
        }
        return mJobAssistantDao;
    }

    public EbMbMappingDao getEbMbMappingDao(){
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        EbMbMappingDao mEbMbMappingDao = session.getEbMbMappingDao();
        if (mEbMbMappingDao == null) {
            ZCMTrace.traceDevWithContent("dev_im_user_dao_null",
                    "mEbMbMappingDao IS NULL process name = "
                            + AndroidUtil.getProcessName(App.getApp(), android.os.Process.myPid()) + " instance = " + InstanceHolder.INSTANCE.toString() );
        }
        return mEbMbMappingDao;
    }


    public ZcmSystemMessageDao getZcmSystemMessageDao(){
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        ZcmSystemMessageDao mZcmSystemMessageDao = session.getZcmSystemMessageDao();
        if (mZcmSystemMessageDao == null) {
            ZCMTrace.traceDevWithContent("dev_im_user_dao_null",
                    "mZcmSystemMessageDao IS NULL process name = "
                            + AndroidUtil.getProcessName(App.getApp(), android.os.Process.myPid()) + " instance = " + InstanceHolder.INSTANCE.toString() );
        }
        return mZcmSystemMessageDao;
    }

    /**
     * These last three getters return the session's DAO directly, with no trace event when it is
     * null.
     */
    public SmartServiceMsgDao getmSmartServiceDao() {
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        return session.getSmartServiceMsgDao();
    }

    public ReferInvitationDao getmReferInvitationDao(){
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        return session.getReferInvitationDao();
    }

    public IMUserInfoDao getIMUserInfoDao(){
        DaoSession session = getSession();
        if(session == null) {
            return null;
        }
        return session.getIMUserInfoDao();
    }

    /**
     * Log tags take the form "IMUserDaoMgr::method", for example "IMUserDaoMgr::getSession".
     */
    private void logE(String method, String msg) {
        Logger.e(TAG + "::" + method, msg);
    }

    private void logD(String method, String msg) {
        Logger.d(TAG + "::" + method, msg);
    }
}
