package com.dortefen.bangjob.common.model.orm;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session of the per-user database: one DAO per table of DaoMaster.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, cloned from the master's map, so the identity scope belongs to this
     * session alone.
     */
    private final DaoConfig conversationDaoConfig;
    private final DaoConfig systemMsgDaoConfig;
    private final DaoConfig jobMessageFlowDaoConfig;
    private final DaoConfig jobAssistantDaoConfig;
    private final DaoConfig jobResumeItemDaoConfig;
    private final DaoConfig smartServiceMsgDaoConfig;
    private final DaoConfig referInvitationDaoConfig;
    private final DaoConfig iMUserInfoDaoConfig;
    private final DaoConfig ebMbMappingDaoConfig;
    private final DaoConfig zcmSystemMessageDaoConfig;

    private final ConversationDao conversationDao;
    private final SystemMsgDao systemMsgDao;
    private final JobMessageFlowDao jobMessageFlowDao;
    private final JobAssistantDao jobAssistantDao;
    private final JobResumeItemDao jobResumeItemDao;
    private final SmartServiceMsgDao smartServiceMsgDao;
    private final ReferInvitationDao referInvitationDao;
    private final IMUserInfoDao iMUserInfoDao;
    private final EbMbMappingDao ebMbMappingDao;
    private final ZcmSystemMessageDao zcmSystemMessageDao;

    /**
     * Every block follows the same steps: clone the config, set the identity scope type, build the
     * DAO, then register it by entity class. daoConfigMap must hold every DAO class named here. A
     * missing one returns null and the clone call throws NullPointerException. A new table needs a
     * block here, a config field, a DAO field, a getter and a line in clear.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps initIdentityScope from changing the master's shared config, which other
        // sessions also clone.
        conversationDaoConfig = daoConfigMap.get(ConversationDao.class).clone();
        conversationDaoConfig.initIdentityScope(type);
        conversationDao = new ConversationDao(conversationDaoConfig, this);
        // registerDao maps the entity class to this DAO, so session calls that take a Conversation
        // reach it.
        registerDao(Conversation.class, conversationDao);

        systemMsgDaoConfig = daoConfigMap.get(SystemMsgDao.class).clone();
        systemMsgDaoConfig.initIdentityScope(type);
        systemMsgDao = new SystemMsgDao(systemMsgDaoConfig, this);
        registerDao(SystemMsg.class, systemMsgDao);

        jobMessageFlowDaoConfig = daoConfigMap.get(JobMessageFlowDao.class).clone();
        jobMessageFlowDaoConfig.initIdentityScope(type);
        jobMessageFlowDao = new JobMessageFlowDao(jobMessageFlowDaoConfig, this);
        registerDao(JobMessageFlow.class, jobMessageFlowDao);

        jobAssistantDaoConfig = daoConfigMap.get(JobAssistantDao.class).clone();
        jobAssistantDaoConfig.initIdentityScope(type);
        jobAssistantDao = new JobAssistantDao(jobAssistantDaoConfig, this);
        registerDao(JobAssistant.class, jobAssistantDao);

        jobResumeItemDaoConfig = daoConfigMap.get(JobResumeItemDao.class).clone();
        jobResumeItemDaoConfig.initIdentityScope(type);
        jobResumeItemDao = new JobResumeItemDao(jobResumeItemDaoConfig, this);
        registerDao(JobResumeItem.class, jobResumeItemDao);

        smartServiceMsgDaoConfig = daoConfigMap.get(SmartServiceMsgDao.class).clone();
        smartServiceMsgDaoConfig.initIdentityScope(type);
        smartServiceMsgDao = new SmartServiceMsgDao(smartServiceMsgDaoConfig, this);
        registerDao(SmartServiceMsg.class, smartServiceMsgDao);

        referInvitationDaoConfig = daoConfigMap.get(ReferInvitationDao.class).clone();
        referInvitationDaoConfig.initIdentityScope(type);
        referInvitationDao = new ReferInvitationDao(referInvitationDaoConfig, this);
        registerDao(ReferInvitation.class, referInvitationDao);

        iMUserInfoDaoConfig = daoConfigMap.get(IMUserInfoDao.class).clone();
        iMUserInfoDaoConfig.initIdentityScope(type);
        iMUserInfoDao = new IMUserInfoDao(iMUserInfoDaoConfig, this);
        registerDao(IMUserInfo.class, iMUserInfoDao);

        ebMbMappingDaoConfig = daoConfigMap.get(EbMbMappingDao.class).clone();
        ebMbMappingDaoConfig.initIdentityScope(type);
        ebMbMappingDao = new EbMbMappingDao(ebMbMappingDaoConfig, this);
        registerDao(EbMbMapping.class, ebMbMappingDao);

        zcmSystemMessageDaoConfig = daoConfigMap.get(ZcmSystemMessageDao.class).clone();
        zcmSystemMessageDaoConfig.initIdentityScope(type);
        zcmSystemMessageDao = new ZcmSystemMessageDao(zcmSystemMessageDaoConfig, this);
        registerDao(ZcmSystemMessage.class, zcmSystemMessageDao);
    }

    /** Empties the identity scopes of all DAOs, so entities are read again from the database. */
    public void clear() {
        // Only cached objects are dropped. Rows in the database and objects already handed to
        // callers stay as they are.
        conversationDaoConfig.clearIdentityScope();
        systemMsgDaoConfig.clearIdentityScope();
        jobMessageFlowDaoConfig.clearIdentityScope();
        jobAssistantDaoConfig.clearIdentityScope();
        jobResumeItemDaoConfig.clearIdentityScope();
        smartServiceMsgDaoConfig.clearIdentityScope();
        referInvitationDaoConfig.clearIdentityScope();
        iMUserInfoDaoConfig.clearIdentityScope();
        ebMbMappingDaoConfig.clearIdentityScope();
        zcmSystemMessageDaoConfig.clearIdentityScope();
    }

    public ConversationDao getConversationDao() {
        return conversationDao;
    }

    public SystemMsgDao getSystemMsgDao() {
        return systemMsgDao;
    }

    public JobMessageFlowDao getJobMessageFlowDao() {
        return jobMessageFlowDao;
    }

    public JobAssistantDao getJobAssistantDao() {
        return jobAssistantDao;
    }

    public JobResumeItemDao getJobResumeItemDao() {
        return jobResumeItemDao;
    }

    public SmartServiceMsgDao getSmartServiceMsgDao() {
        return smartServiceMsgDao;
    }

    public ReferInvitationDao getReferInvitationDao() {
        return referInvitationDao;
    }

    public IMUserInfoDao getIMUserInfoDao() {
        return iMUserInfoDao;
    }

    public EbMbMappingDao getEbMbMappingDao() {
        return ebMbMappingDao;
    }

    public ZcmSystemMessageDao getZcmSystemMessageDao() {
        return zcmSystemMessageDao;
    }
}
