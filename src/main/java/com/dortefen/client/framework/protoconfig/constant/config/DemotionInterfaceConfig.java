/*
 * Decides, per request URL, whether a call should go to a degraded interface instead. init builds
 * a table that maps full URLs to a DemotionPortVo holding a dotted interface name and the number
 * 1. Each URL is a DomainConfig base for ZCM_COMMON, ZCM_IM or ZCM_COMMON_ZCM with a path
 * appended. parse turns on the shared DEMOTION_PORT switch when a JSON config has rollback equal
 * to 1. getDemotionPortVo returns a table entry only while that switch is on. init must run before
 * any lookup, or each lookup finds an empty table and returns null.
 */
package com.dortefen.client.framework.protoconfig.constant.config;

import android.util.Log;

import com.dortefen.client.framework.protoconfig.constant.vo.DemotionPortVo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * All state here is static, so the table and the switch are shared by every caller in the process
 * and last as long as it does.
 */
public class DemotionInterfaceConfig {
    //特殊处理接口配置
    private static Map<String, DemotionPortVo> urlMap = new HashMap<>();

    /**
     * Starts false, and while false getDemotionPortVo returns null for every URL. parse can set it
     * to true, but nothing in this class sets it back. Once on, it stays on unless other code
     * writes this public field.
     */
    public static boolean DEMOTION_PORT = false;

    /**
     * Fills the table with 29 fixed entries: 18 video-interview, 4 invite, 6 interview-view and 1
     * home-page. Each key is the text from DomainConfig.getDomain followed by a path, for example
     * the ZCM_COMMON base followed by /aiinter/deliverlistv2. Keys are later compared as whole
     * strings, so a URL with a query string or another base does not match. The interface name in
     * each value is a separate string and need not spell the path: /invite/preinvite maps to
     * invi.preiminvite. Calling init again rebuilds the same keys and overwrites their values.
     */
    public static void init() {

        /**-----------视频面试新接口-----------**/

        //获取投递列表
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/deliverlistv2" , new DemotionPortVo(VIDEO_AI_INTER_DELIVER_LIST , 1));
        //是否有视频面试未读消息
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/unreadvideo" , new DemotionPortVo( VIDEO_AI_INTER_UNREAD  , 1));
        //视频面试投递见面试卡
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/suitmark" , new DemotionPortVo( VIDEO_AIINTER_SUITMARK  , 1));
        //投诉面试官
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/complaint" , new DemotionPortVo(VIDEO_AIINTER_COMPLAINT   , 1));
        //获取用户上传的简历url
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/getresumeurl" , new DemotionPortVo( AI_VIDEO_GET_USER_RESUME_INFO  , 1));
        //获取当前求职者是否初始化，设置初始化相关信息
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/setaiinterinfo" , new DemotionPortVo(AI_INTER_SET_AI_INTER_INFO   , 1));
        //获取是否跳过问卷填写
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/getinfostate" , new DemotionPortVo(AI_VIDEO_SKIP_QUESTION_BEFORE_INFO , 1));
        //初始化拉取职位列表
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/getjoblist" , new DemotionPortVo(AI_INTER_GET_JOB_LIST  , 1));
        //初始化获取题目
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/getquestions" , new DemotionPortVo( AI_INTER_GET_QUESTIONS  , 1));
        //初始化获取form
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/getaiinterinfo" , new DemotionPortVo(AI_INTER_GET_AI_INTER_INFO   , 1));
        //关键词问题提交
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/questioncheck" , new DemotionPortVo( AI_INTER_QUESTIONS_CHECK  , 1));
        //提交问题
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/savequestions" , new DemotionPortVo(AI_INTER_SAVE_QUESTIONS   , 1));
        //获取开场白
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/imchatcontent" , new DemotionPortVo(AI_INTER_GET_QUELIST   , 1));
        //发送面邀请卡
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/sendimchatcard" , new DemotionPortVo( AI_INTER_SEND_INVITE  , 1));
        //im快捷回复获取视频列表
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/expressvideo" , new DemotionPortVo(IM_QUICK_HANDLE_VIDEO_LIST     , 1));
        //im快捷回复获取未读数
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/unreadvideocount" , new DemotionPortVo(IM_QUICK_HANDLE_VIDEO_UNREAD_NUM    , 1));
        //建议留言
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/advise" , new DemotionPortVo(AI_INTER_ADVISE     , 1));
        //获取视频面试视频地址
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON) + "/aiinter/getvideo" , new DemotionPortVo(VIDEO_AIINTER_GET_VIDEO     , 1));

        /**-----------约面请求接口-----------**/

        //约面前置检查接口
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_IM) + "/invite/preinvite" , new DemotionPortVo(JOB_INVITE_BEFORE_CHCECK , 1));
        //发起面试邀约
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_IM) + "/invite/singleinvite" , new DemotionPortVo(JOB_RESUME_INVITE , 1));
        //批量发起面试邀约
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_IM) + "/invite/batchinvite" , new DemotionPortVo( JOB_RESUME_INVITE_BATCH  , 1));
        //获取约面banner
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_IM) + "/mes/imsetting" , new DemotionPortVo( IM_INTERVIEW_GET_BANNER  , 1));

        /**-----------邀约查看接口-----------**/

        //获取标签
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON_ZCM) + "/interview/gettypes", new DemotionPortVo(IM_INTERVIEW_GET_TYPES, 1));
        //获取已结束约面数据列表
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON_ZCM) + "/interview/endlist", new DemotionPortVo(IM_INTERVIEW_GET_END_LIST, 1));
        //获取反馈文案
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON_ZCM) + "/interview/feedbacktype" , new DemotionPortVo( VIDEO_INTERVIEW_GET_FEEDBACK  , 1));
        //提交反馈
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON_ZCM) + "/interview/feedback" , new DemotionPortVo( VIDEO_INTERVIEW_COMMIT_FEEDBACK  , 1));
        //获取待参加面试邀约数据
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON_ZCM) + "/interview/beforelist" , new DemotionPortVo(IM_INTERVIEW_GET_BEFORE_LIST   , 1));
        //获取面试邀约详情
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_COMMON_ZCM) + "/interview/detail" , new DemotionPortVo( IM_INTERVIEW_GET_DETAIL  , 1));


        /**-----------首页-----------**/
        //首页获取未读消息
        urlMap.put(DomainConfig.getDomain(DomainConfig.RetrofitBaseUrl.ZCM_IM) + "/mesflow/shockpoint" , new DemotionPortVo(MAIN_MSG_GET_UNREAD , 1));
    }

    // 降级接口名称
    public static final String VIDEO_AI_INTER_DELIVER_LIST = "aiinter.deliverlistv2";

    /**
     * Each constant below is the dotted name that init places in the DemotionPortVo for one URL.
     * The part before the dot groups it by service: aiinter, invi, mes or interview.
     */
    public static final String VIDEO_AI_INTER_UNREAD = "aiinter.unreadvideo";

    public static final String VIDEO_AIINTER_SUITMARK = "aiinter.suitmark";

    public static final String VIDEO_AIINTER_COMPLAINT = "aiinter.complaint";

    public static final String VIDEO_AIINTER_GET_VIDEO = "aiinter.getvideo";

    public static final String AI_VIDEO_GET_USER_RESUME_INFO = "aiinter.getresumeurl";

    public static final String AI_INTER_SET_AI_INTER_INFO = "aiinter.setaiinterinfo";

    public static final String AI_VIDEO_SKIP_QUESTION_BEFORE_INFO = "aiinter.getinfostate";

    public static final String AI_INTER_GET_JOB_LIST = "aiinter.getjoblist";

    public static final String AI_INTER_GET_QUESTIONS = "aiinter.getquestions";

    public static final String AI_INTER_GET_AI_INTER_INFO = "aiinter.getaiinterinfo";

    public static final String AI_INTER_QUESTIONS_CHECK = "aiinter.questioncheck";

    public static final String AI_INTER_SAVE_QUESTIONS = "aiinter.savequestions";

    public static final String AI_INTER_GET_QUELIST = "aiinter.imchatcontent";

    public static final String AI_INTER_SEND_INVITE = "aiinter.sendimchatcard";

    public static final String IM_QUICK_HANDLE_VIDEO_LIST = "aiinter.expressvideo";

    public static final String IM_QUICK_HANDLE_VIDEO_UNREAD_NUM = "aiinter.unreadvideocount";

    public static final String AI_INTER_ADVISE = "aiinter.advise";

    /**
     * These names belong to the invite paths under the ZCM_IM base. The text after the dot differs
     * from the request path, so to trace one, search by the constant rather than by the path.
     */
    public static final String JOB_INVITE_BEFORE_CHCECK = "invi.preiminvite";

    public static final String JOB_RESUME_INVITE = "invi.iminvitepersonv3";

    public static final String JOB_RESUME_INVITE_BATCH = "invi.batchiminvitev2";

    /**
     * Registered against /mesflow/shockpoint on the ZCM_IM base. It is the only entry in init's
     * home-page group.
     */
    public static final String MAIN_MSG_GET_UNREAD = "mes.shockpoint";

    /**
     * Mapped from /mes/imsetting on the ZCM_IM base and sits in init's invite group, even though
     * its prefix is interview.
     */
    public static final String IM_INTERVIEW_GET_BANNER = "interview.getbanner";

    public static final String IM_INTERVIEW_GET_TYPES = "interview.gettypes";

    /**
     * Paired with /interview/beforelist on the ZCM_COMMON_ZCM base; the two lines below pair with
     * /interview/endlist and /interview/detail.
     */
    public static final String IM_INTERVIEW_GET_BEFORE_LIST = "interview.getbeforelist";
    public static final String IM_INTERVIEW_GET_END_LIST = "interview.getendlistv2";
    public static final String IM_INTERVIEW_GET_DETAIL = "interview.getdetail";

    public static final String VIDEO_INTERVIEW_GET_FEEDBACK = "interview.getfeedbacktype";
    public static final String VIDEO_INTERVIEW_COMMIT_FEEDBACK = "interview.feedback";


    /**
     * Reads only the rollback key. optInt yields 0 when the key is missing or not numeric, so only
     * a value of 1 switches DEMOTION_PORT on. Any other value leaves the switch as it was rather
     * than clearing it. For example, {"rollback":1} sets it to true, while {"rollback":0} or {}
     * changes nothing.
     */
    public static void parse(JSONObject json){
        try {
            boolean isNormal =  (json.optInt("rollback") == 1);
            if (isNormal){
                DEMOTION_PORT = true;
            }

        }catch (Exception e ){
            // A null json throws inside the try and ends up here. The failure is only logged, and
            // the switch keeps its previous value.
            Log.d("DemotionInterfaceConfig" , "parse error~!"+e.toString());
        }
    }

    /**
     * 根据具体url降级接口
     */
    public static DemotionPortVo getDemotionPortVo(String url){
        // Exact key lookup, so the caller must pass the same full URL string that init built.
        DemotionPortVo vo = urlMap.get(url);
        // Returns null when the switch is off, when the URL is not registered, or when init has
        // not run. A non-null result therefore means the switch is on and the URL is in the table.
        return DEMOTION_PORT && vo != null? vo : null;
    }

}
