/*
 * Resolves the key carried by a RouterPacket to a handler and runs it. The constructor first fills
 * two tables: one from keys to handler classes, one from keys to plain route paths. For each
 * request, getHandleRouter checks the class table first; it builds the handler by reflection and
 * keeps it per key, or uses ErrorRecordHandleRouter if building it fails. If the key is not in the
 * class table, it falls back to the path table, wrapped in a new DefaultHandleRouter. handRouter
 * reports whether any handler was found for the key.
 */
package com.dortefen.bangjob.common.router.typerouter;

import android.content.Context;

import com.dortefen.bangjob.common.router.handlerouter.AiHrSettingHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.AuthorizationManagementHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.DebugTinkerInstallInfoHandlerRouter;
import com.dortefen.bangjob.common.router.handlerouter.DefaultHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.ErrorRecordHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobAuthenticationHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobBsProductListHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCateringPayHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCertifyHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCommunityFeedByPageHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyAddressHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyAlbumHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyBaseInfoHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyDetailHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyDetailTradeHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyDrawHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyEditHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyHomeHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobCompanyVideoListHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobDiscoveryMsgListHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobDiscoveryMsgplHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobDiscoveryMsgrmHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobIMQuickHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobImChatHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobInterDetailHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobInterestMeHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobLiveHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobLiveMsgVideoHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMainManagerPageRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMainMessageHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMainSettingHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMainTalentHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobModifyInfoHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMsgFlowHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMyCatMoneyDetailHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMyCatMoneyGetHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMyCatMoneyHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMyLiveHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobMyPrivilegeHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobNobleFirstBuyHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobOperationHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobOverviewHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobPersonalScoreHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobPosterHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobPrivilegeInstructionHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobPublishActivityHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobQrCodeHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobRankListHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobRecoveryHandler;
import com.dortefen.bangjob.common.router.handlerouter.JobRefreshQualityHandler;
import com.dortefen.bangjob.common.router.handlerouter.JobResumeDetailHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobResumePackageBuyHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobResumeSearchHandler;
import com.dortefen.bangjob.common.router.handlerouter.JobResumeToTopHandler;
import com.dortefen.bangjob.common.router.handlerouter.JobRewardActiveHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobSelectPromotionWayHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobSetTopListHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.JobSpreadHandler;
import com.dortefen.bangjob.common.router.handlerouter.JobZrfbHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.MainMsgTabPageRouter;
import com.dortefen.bangjob.common.router.handlerouter.NotificationSettingHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.OnShelvesHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.QualityShelvesHandleRouter;
import com.dortefen.bangjob.common.router.handlerouter.SimpleWebHandleRouterImpl;
import com.dortefen.bangjob.common.router.handlerouter.StaticWebHandleRouterImpl;
import com.dortefen.bangjob.common.router.handlerouter.UserPrivacyRightInfoPageHandleRouter;
import com.dortefen.client.framework.jump.router.HandleRouterInterface;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.jump.router.TypeHandleRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Routing on top of TypeHandleRouter. Only keys registered in the constructor are recognised,
 * because neither table is changed after construction.
 */
public class SimplePageHandleRouter extends TypeHandleRouter {

    /**
     * Key to route path, used only as the fallback when a key has no handler class. Several keys
     * may share one path, for example "zp_xiaozs" and "sys".
     */
    private Map<String, String>    routerMapList = new HashMap<>();

    /**
     * Key to handler class. The type is the raw Class, so getHandleRouter must cast the instance
     * it builds to HandleRouterInterface; the bound on registerHandleRouter keeps that cast valid.
     */
    private Map<String, Class>           routerInterfaceMap = new HashMap<>();
    /**
     * One handler instance per key, filled lazily by getHandleRouter and only after an instance is
     * built without error. It is keyed by string, not by class, so two aliases of the same class
     * hold two separate instances.
     */
    private Map<String, HandleRouterInterface> cacheInterfaceMap  = new HashMap<>();

    /**
     * Both tables are filled here, before any handRouter call can see them. Their order does not
     * affect lookups, because getHandleRouter always tries the class table first.
     */
    public SimplePageHandleRouter(){
        initRouterMap();
        initRouterInterfaceMap();
    }

    /**
     * HashMap.put replaces an existing entry, so if a key is registered twice, the last
     * registration wins.
     */
    private void registerMap(String routerName,String routerPath){
        routerMapList.put(routerName,routerPath);
    }

    /**
     * The bound T extends HandleRouterInterface rejects, at compile time, any class that is not a
     * handler. The class must still have an accessible no-argument constructor, or instantiation
     * in getHandleRouter throws and the key falls back to ErrorRecordHandleRouter.
     */
    private<T extends HandleRouterInterface> void registerHandleRouter(String routerName,Class<T> handleRouterListener){
        routerInterfaceMap.put(routerName,handleRouterListener);
    }
    /**
     * These keys need no custom logic: each becomes a DefaultHandleRouter carrying only its path
     * string. If a key here were also given a handler class, this entry would never be reached.
     */
    private void initRouterMap(){
        registerMap("bjob:discovery_main","/community/main");
        registerMap("bjob:authintercept","/jobauth/do_auth");
        registerMap("bjob_auth","/jobauth/do_auth");
        registerMap("zp_xiaozs","/bangjob/job_msg_flow_activity");
        registerMap("sys","/bangjob/job_msg_flow_activity");
        registerMap("bjob:SearchResumePage","/bangjob/job_resume_search_activity");
        registerMap("zp_jl","/bangjob/job_resume_search_activity");
        registerMap("bjob:task","/bangjob/job_integral_task_main");
        registerMap("bjob:allservice","/community/all_service");
        registerMap("bjob:aihrdesc","/bangjob/ai_hr_basic_activity");
        registerMap("bjob:publish_discovery","/community/publish");
        registerMap("bjob:mymoney","/bangjob/job_my_money_page");
        registerMap("bjob:combopackmain","/bangjob/job_catering_activity");
        registerMap("bjob:ranklist","/jobranking/job_ranking_list_activity");
        registerMap("bjob:callmanagement","/bangjob/protect_phone_num_activity");
        registerMap("bjob:rewardrecruit","/bangjob/job_with_money_activity");
        registerMap("bjob:aihr_job_analysis", "/jobup/job_compatitive_analysis_activity");
        registerMap("bjob:guideCompany", "/compdtl/company_main_detail");
        registerMap("bjob:ai_refresh_list", "/bangjob/ai_refresh_list_activity");
        registerMap("bjob:ai_interview_room_setting", "/bangjob/ai_inter_main_activity");
        registerMap("bjob:ai_interview_room_job_list", "/bangjob/ai_inter_job_list_activity");
        registerMap("bjob:video_interview_list","/bangjob/job_video_interview_list_activity");
        registerMap("bjob:multiInterMgrList","/bangjob/job_multi_inter_list_activity");
        registerMap("bjob:multiInterCreate","/bangjob/job_multi_inter_create_activity");
        registerMap("bjob:deformedPage","/bangjob/job_disabled_people_activity");

        registerMap("bjob:publish_animation_page","/jobpublish/publish_select");
    }

    /**
     * Key to handler class. Many keys are aliases of one class; for example, "bjob:workbench",
     * "bb", "msg", "zp", "zp_zs", "zp_freeresume" and "bjob_persional_letter" all map to
     * JobMainMessageHandleRouter. Because the cache is keyed by string, each alias creates and
     * keeps its own instance on first use.
     */
    private void initRouterInterfaceMap(){
        // Three separate keys share SimpleWebHandleRouterImpl, so each gets its own cached
        // instance.
        registerHandleRouter("bjob_effect_report",SimpleWebHandleRouterImpl.class);
        registerHandleRouter("bjob:catshop",SimpleWebHandleRouterImpl.class);
        registerHandleRouter("bjob_web",SimpleWebHandleRouterImpl.class);
        registerHandleRouter("bjob:newStaticWebPage", StaticWebHandleRouterImpl.class);
        registerHandleRouter("bjob:workbench", JobMainMessageHandleRouter.class);
        registerHandleRouter("bb", JobMainMessageHandleRouter.class);
        registerHandleRouter("msg", JobMainMessageHandleRouter.class);
        registerHandleRouter("zp_freeresume", JobMainMessageHandleRouter.class);
        registerHandleRouter("zp", JobMainMessageHandleRouter.class);
        registerHandleRouter("zp_zs", JobMainMessageHandleRouter.class);
        registerHandleRouter("bjob_persional_letter", JobMainMessageHandleRouter.class);
        registerHandleRouter("bjob:talent", JobMainTalentHandleRouter.class);
        registerHandleRouter("zp_qiangren", JobMainTalentHandleRouter.class);
        registerHandleRouter("zp_rencai", JobMainTalentHandleRouter.class);
        registerHandleRouter("bjob:me", JobMainSettingHandleRouter.class);
        registerHandleRouter("set", JobMainSettingHandleRouter.class);
        registerHandleRouter("bjob:manager", JobMainManagerPageRouter.class);
        registerHandleRouter("zp_mgr", JobMainManagerPageRouter.class);
        registerHandleRouter("bjob:joblist", JobMainManagerPageRouter.class);
        registerHandleRouter("zp_job", JobMainManagerPageRouter.class);
        registerHandleRouter("zp_apply", JobMainManagerPageRouter.class);
        registerHandleRouter("bjob:company", JobCompanyBaseInfoHandleRouter.class);
        registerHandleRouter("bjob:maincompany", JobCompanyHomeHandleRouter.class);
        registerHandleRouter("bjob:drawmaincompany", JobCompanyDrawHandleRouter.class);
        registerHandleRouter("bjob_company", JobCompanyEditHandleRouter.class);
        registerHandleRouter("bjob:settoplist", JobSetTopListHandleRouter.class);
        registerHandleRouter("bjob:bsproductlist", JobBsProductListHandleRouter.class);
        registerHandleRouter("bjob:companyVideoList", JobCompanyVideoListHandleRouter.class);
        registerHandleRouter("bjob:aihrsetting", AiHrSettingHandleRouter.class);
        registerHandleRouter("bjob:discovery_circle_jx", JobCommunityFeedByPageHandleRouter.class);
        registerHandleRouter("bjob:discovery_msgpl", JobDiscoveryMsgplHandleRouter.class);
        registerHandleRouter("bjob:discovery_msgrm", JobDiscoveryMsgrmHandleRouter.class);
        registerHandleRouter("bjob:companyDataEditViewTrade", JobCompanyDetailTradeHandleRouter.class);
        registerHandleRouter("bjob:companyDataEditView", JobCompanyDetailHandleRouter.class);
        registerHandleRouter("bjob:discovery_msglist", JobDiscoveryMsgListHandleRouter.class);
        registerHandleRouter("bjob:combopackpay", JobCateringPayHandleRouter.class);
        registerHandleRouter("bjob:personalScore", JobPersonalScoreHandleRouter.class);
        registerHandleRouter("bjob:myPrivilegePage", JobMyPrivilegeHandleRouter.class);
        registerHandleRouter("bjob:vip_privilege", JobMyPrivilegeHandleRouter.class);
        registerHandleRouter("bjob:nobleFirstBuyPage", JobNobleFirstBuyHandleRouter.class);
        registerHandleRouter("bjob:vip_first_buy", JobNobleFirstBuyHandleRouter.class);
        registerHandleRouter("bjob:vip_privilege_Instruction", JobPrivilegeInstructionHandleRouter.class);
        registerHandleRouter("bjob:privilegeInstructionPage", JobPrivilegeInstructionHandleRouter.class);
        registerHandleRouter("bjob:vip_interest_details", JobInterestMeHandleRouter.class);
        registerHandleRouter("bjob:nobleInterestDetailsPage", JobInterestMeHandleRouter.class);
        registerHandleRouter("bjob:noblePromotionWayPage", JobSelectPromotionWayHandleRouter.class);
        registerHandleRouter("bjob:vip_generalize", JobSelectPromotionWayHandleRouter.class);
        // "zp_post" and the operation keys below it ("activity" and the "ad_" keys) are handled by
        // classes, not by paths. Add new keys here only if the handler class can be built with no
        // arguments.
        registerHandleRouter("zp_post", JobPublishActivityHandleRouter.class);
        registerHandleRouter("activity", JobOperationHandleRouter.class);
        registerHandleRouter("ad_gift", JobOperationHandleRouter.class);
        registerHandleRouter("ad_dialog", JobOperationHandleRouter.class);
        registerHandleRouter("ad_pagetitle", JobOperationHandleRouter.class);
        registerHandleRouter("ad_setting", JobOperationHandleRouter.class);
        registerHandleRouter("bjob_mycatcoin", JobMyCatMoneyHandleRouter.class);
        registerHandleRouter("bjob_resume_down", JobResumePackageBuyHandleRouter.class);
        registerHandleRouter("bjob_rankPage", JobRankListHandleRouter.class);
        registerHandleRouter("bjob_business_entry", JobZrfbHandleRouter.class);
        registerHandleRouter("bangjob:skipAssistantPage", JobMsgFlowHandleRouter.class);
        registerHandleRouter("bjob:resumeDetailView", JobResumeDetailHandleRouter.class);
        // Four authentication keys share JobAuthenticationHandleRouter. Any difference between
        // them must come from the packet, because the class is built the same way for each key.
        registerHandleRouter("bjob:authlegalperson", JobAuthenticationHandleRouter.class);
        registerHandleRouter("bjob:authbusinesslicense", JobAuthenticationHandleRouter.class);
        registerHandleRouter("bjob:MailAuth", JobAuthenticationHandleRouter.class);
        registerHandleRouter("bjob:kzbusinesslicense", JobAuthenticationHandleRouter.class);
        registerHandleRouter("bjob:rewardactive", JobRewardActiveHandleRouter.class);
        registerHandleRouter("bjob:taskcatcoin", JobMyCatMoneyGetHandleRouter.class);
        registerHandleRouter("bjob:catMoneyDetailView", JobMyCatMoneyDetailHandleRouter.class);
        registerHandleRouter("bjob:modifyJobView", JobModifyInfoHandleRouter.class);
        registerHandleRouter("bjob:imChat", JobImChatHandleRouter.class);
        registerHandleRouter("bangjob:qrcode", JobQrCodeHandleRouter.class);
        registerHandleRouter("notification_setting", NotificationSettingHandleRouter.class);
        registerHandleRouter("bjob:jobRecovery",JobRecoveryHandler.class);
        registerHandleRouter("bjob:job_on_shelves", OnShelvesHandleRouter.class);
        registerHandleRouter("bjob:job_on_quality_shelves", QualityShelvesHandleRouter.class);
        registerHandleRouter("bjob:companyAlbum", JobCompanyAlbumHandleRouter.class);
        registerHandleRouter("bjob:companyAddress", JobCompanyAddressHandleRouter.class);
        registerHandleRouter("bjob:resumeSearch", JobResumeSearchHandler.class);
        registerHandleRouter("bjob:toTop", JobResumeToTopHandler.class);
        registerHandleRouter("bjob:aihr_job_spread", JobSpreadHandler.class);
        registerHandleRouter("bjob:jobRefreshQuality", JobRefreshQualityHandler.class);
        registerHandleRouter("bjob:jobOverview", JobOverviewHandleRouter.class);
        registerHandleRouter("bjob:startCertify", JobCertifyHandleRouter.class);
        registerHandleRouter("bjob_job_poster_share", JobPosterHandleRouter.class);
        registerHandleRouter("bjob:job_live_pusher", JobLiveHandleRouter.class);
        registerHandleRouter("bjob:job_live_video_player", JobLiveMsgVideoHandleRouter.class);
        registerHandleRouter("bjob:job_my_live", JobMyLiveHandleRouter.class);
        registerHandleRouter("bjob:interDetail", JobInterDetailHandleRouter.class);
        // These keys map to nested classes of MainMsgTabPageRouter. Each nested class is
        // registered as its own class, so each key is created and cached on its own.
        registerHandleRouter("bjob:main_msg_100", MainMsgTabPageRouter.Chat.class);
        registerHandleRouter("bjob:main_msg_110", MainMsgTabPageRouter.ChatAll.class);
        registerHandleRouter("bjob:main_msg_120", MainMsgTabPageRouter.ChatInterview.class);
        registerHandleRouter("bjob:main_msg_200", MainMsgTabPageRouter.Intent.class);
        registerHandleRouter("bjob:main_msg_210", MainMsgTabPageRouter.IntentDelivery.class);
        registerHandleRouter("bjob:main_msg_220", MainMsgTabPageRouter.IntentInterested.class);
        registerHandleRouter("bjob:main_msg_230", MainMsgTabPageRouter.IntentRecommend.class);
        registerHandleRouter("bjob:main_msg_300", MainMsgTabPageRouter.Interview.class);
        registerHandleRouter("bjob:main_msg_310", MainMsgTabPageRouter.InterviewAgree.class);
        registerHandleRouter("bjob:main_msg_330", MainMsgTabPageRouter.InterviewAiVideo.class);
        registerHandleRouter("bjob:main_msg_320", MainMsgTabPageRouter.InterviewComplete.class);
        // Further aliases point at the same nested classes as the keys above. For example,
        // "bjob:footprint", "bjob_footprint", "bjob:checkphone", "bjob_interestme" and "zp_tel"
        // all resolve to IntentInterested, each with its own cached instance.
        registerHandleRouter("bjob:resumeRecommendPage", MainMsgTabPageRouter.IntentRecommend.class);
        registerHandleRouter("bjob:footprint", MainMsgTabPageRouter.IntentInterested.class);
        registerHandleRouter("bjob_footprint", MainMsgTabPageRouter.IntentInterested.class);
        registerHandleRouter("bjob:checkphone", MainMsgTabPageRouter.IntentInterested.class);
        registerHandleRouter("bjob_interestme", MainMsgTabPageRouter.IntentInterested.class);
        registerHandleRouter("zp_tel", MainMsgTabPageRouter.IntentInterested.class);
        registerHandleRouter("bjob:deliverList", MainMsgTabPageRouter.IntentDelivery.class);
        registerHandleRouter("zcm_handle_fast", JobIMQuickHandleRouter.class);
        registerHandleRouter("bjob:user_privacy_right_info_page", UserPrivacyRightInfoPageHandleRouter.class);
        registerHandleRouter("bjob:authorizationManagement", AuthorizationManagementHandleRouter.class);
        // The last registration; a key added after this line is still seen before the first
        // lookup, because the constructor finishes before any routing.
        registerHandleRouter("bjob:dev_tinker_install_info", DebugTinkerInstallInfoHandlerRouter.class);




    }

    /**
     * Returns the cached or newly built handler for a class-table key, an ErrorRecordHandleRouter
     * if building it failed, a fresh DefaultHandleRouter for a path-table key, or null when the
     * key is in neither table. For example, "bjob:talent" gives a JobMainTalentHandleRouter,
     * "bjob:task" gives DefaultHandleRouter("/bangjob/job_integral_task_main"), and an
     * unregistered key gives null.
     */
    private HandleRouterInterface getHandleRouter(String router) {
        // The class table is checked first, so it takes priority over the path table for any key
        // present in both.
        if(routerInterfaceMap.containsKey(router)){
            HandleRouterInterface  routerInterface = null;
            Exception routerException=null;
            try {
                // A cache hit returns at once and skips the fallback below; a cached entry is
                // always a handler built without error.
                if(cacheInterfaceMap.containsKey(router)){
                    return cacheInterfaceMap.get(router);
                }else{
                    // Class.newInstance calls the public no-argument constructor. A missing or
                    // inaccessible constructor, or an exception thrown by the constructor, lands
                    // in the catch below instead of reaching the caller.
                    routerInterface = (HandleRouterInterface) routerInterfaceMap.get(router).newInstance();
                    // Only reached after a successful build, so a failed key is never cached and
                    // is retried from scratch on the next lookup.
                    cacheInterfaceMap.put(router,routerInterface);
                }
            }catch (Exception e){
                // The exception is printed and kept, so it can be handed to
                // ErrorRecordHandleRouter; the request still gets a handler rather than failing.
                e.printStackTrace();
                routerException=e;
            }
            // Reached only when the build threw, since a successful build already set
            // routerInterface. A new error handler is made on each failed lookup and is not
            // cached.
            if(routerInterface==null){
                routerInterface = new ErrorRecordHandleRouter(routerException);
            }
            return routerInterface;
        }
        // Fallback for path-only keys. A new DefaultHandleRouter is created on every call and is
        // not cached, unlike the class-based handlers.
        if(routerMapList.containsKey(router)){
            return new DefaultHandleRouter(routerMapList.get(router));
        }
        // Unknown keys give null. Because no null key is registered, a null key from the packet
        // also ends here, since HashMap.containsKey(null) is then false for both tables.
        return null;
    }

    /**
     * Returns true as soon as a handler is found and has run, including an ErrorRecordHandleRouter
     * standing in for a failed build. The handler's own boolean result is not used, so true means
     * only that the key was recognised. For example, "set" returns true through
     * JobMainSettingHandleRouter, and an unregistered key returns false without calling anything.
     */
    @Override
    public boolean handRouter(Context context, RouterPacket routerPacket) {
        HandleRouterInterface routerInterface = getHandleRouter(routerPacket.getKey());
        if(routerInterface!=null){
            // The same context and packet are passed on unchanged, so the handler reads any extra
            // data it needs from the packet itself.
            routerInterface.handRouter(context,routerPacket);
            return true;
        }
        return false;
    }
}
