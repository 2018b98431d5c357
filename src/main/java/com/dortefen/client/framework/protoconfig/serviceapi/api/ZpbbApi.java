/*
 * Declares the client's HTTP endpoints as a Retrofit service interface: job posting and shelving,
 * resumes and invitations, missions and coins, account binding and company profile. Retrofit
 * builds the implementation at runtime from the annotations, so no method has a body and each call
 * builds exactly one request. @Query values go into the URL, while @Field and @FieldMap values go
 * into a form-encoded body, which only @FormUrlEncoded methods may carry. Call<ResponseBody>
 * methods return the raw body, which the caller must execute or enqueue and then close.
 * rx.Observable methods send nothing until subscribed, and each new subscription sends the request
 * again. Several paths are declared more than once, with different return types or parameter sets,
 * so callers can pick a style.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper01;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Every path below that starts with a slash resolves against the host root of the base URL of
 * whichever Retrofit instance creates this interface, so any base path segment is dropped. The
 * annotation carries the two candidate addresses and the isDebug flag at type level for code that
 * reads it.
 */
@Host(isDebug = false, publish = "https://api.example", test = "https://api-test.example")
public interface ZpbbApi {

    /**
     * Both parts land in one url-encoded body, uid first and then each map entry. If the map also
     * holds a "uid" key, both pairs are sent. Retrofit throws IllegalArgumentException when the
     * map, or any key or value in it, is null.
     */
    @FormUrlEncoded
    @POST("/zcm/api/v2/categorypublish")
    public Call<ResponseBody> doSubmitPublish(@Field("uid") long uid,
                                                   @FieldMap Map<String, String> textFields);
    /**
     * A null ruid is left out of the query string rather than sent empty. uid and btype are
     * primitives and are always written through their toString form, for example 0 becomes "0".
     */
    @GET("/zcm/v3/getchatresumeinfo")
    Call<ResponseBody> getChatResumeinfo(@Query("uid") long uid, @Query("ruid") String ruid, @Query("btype") int btype);

    /**
     * Every map entry becomes its own query pair in iteration order. A null map, or a null key or
     * value, makes Retrofit throw before anything is sent.
     */
    @GET("/zcm/v3/getinvitationforsend")
    Call<ResponseBody> getInvitationForSend(@QueryMap Map<String, String> params);

    /**
     * 批量投递简历
     */
    @FormUrlEncoded
    @POST("/zcm/v3/batchinvitetalentsbyresume")
    Call<ResponseBody> batchPushResume(@Field("uid") long uid, @Field("ruid") String ruid, @Field("rid") String rid,
                                       @Field("sid") String sid, @Field("mversion") long mversion);

    /**
     * Shares its path and form keys with putJobOffShelvesByObserver. The Java parameter source is
     * sent under the form key offshelves, so the annotation, not the parameter name, decides what
     * the server sees.
     */
    @FormUrlEncoded
    @POST("/zcm/api/v2/offshelves")
    Call<ResponseBody> putJobOffShelves(@Field("uid") long uid, @Field("jobid") long jobid, @Field("offshelves") int source);

    /**
     * Same request as putJobOffShelves, but the body is converted to Wrapper02. That needs an
     * RxJava 1 call adapter and a matching converter on the Retrofit instance, or creating the
     * method fails.
     */
    @FormUrlEncoded
    @POST("/zcm/api/v2/offshelves")
    Observable<Wrapper02> putJobOffShelvesByObserver(@Field("uid") long uid, @Field("jobid") long jobid, @Field("offshelves") int source);

    /**
     * The int named source travels as onshelves, and entryFlag as entryFlag. Unlike the
     * off-shelves calls this path is under v6, so the two are not symmetric endpoints.
     */
    @FormUrlEncoded
    @POST("/zcm/api/v6/infoShelfUpV2")
    Call<ResponseBody> putJobOnShelves(@Field("uid") long uid, @Field("jobid") long jobid, @Field("onshelves") int source,@Field("entryFlag") int entryFlag);

    /**
     * All parameters come from the map, so a missing key simply leaves that query pair out. A null
     * value makes Retrofit throw.
     */
    @GET("/zcm/api/v3/resume/getresumecard")
    Observable<Wrapper02> getJobResumeCardInfo(@QueryMap Map<String, String> params);

    /**
     * The whole form body comes from the map, so an empty map posts an empty form.
     */
    @FormUrlEncoded
    @POST("/zcm/v3/invitetalentsbyresumelist")
    Call<ResponseBody> pushResume(@FieldMap Map<String, String> params);

    /**
     * uid, cache and sortid are all primitives, so each is always present in the query. For
     * example uid 5, cache 1 and sortid 0 give uid=5&cache=1&sortid=0.
     */
    @GET("/zcm/api/v3/rec/messageresumelist")
    Call<ResponseBody> getResumeDataByMaxTime(@Query("uid") long uid, @Query("cache") int cache, @Query("sortid") long sortid);

    /**
     * This path sits under /bangbang rather than /zcm, but it still resolves against the same base
     * host.
     */
    @GET("/bangbang/loadflags")
    Call<ResponseBody> getJobloadflags(@Query("uid") long uid);

    /**
     * resumeid and sid are strings, so a null one is omitted. mversion is a long and is always
     * sent.
     */
    @GET("/zcm/v3/invitetalentsbyresumenew")
    Call<ResponseBody> getMatchJoblist(@Query("uid") long uid, @Query("resumeid") String resumeid,
                                       @Query("sid") String sid, @Query("mversion") long mversion);

    /**
     * The only call here keyed by cid alone. It sends no uid, so the response cannot depend on the
     * caller's account through the query.
     */
    @GET("/bangbang/targetarea")
    Call<ResponseBody> getResumeDistricts(@Query("cid") String cid);

    /**
     * ip and imei go into the URL query string, so they show up wherever the full request URL is
     * logged. A null one is dropped from the URL.
     */
    @GET("/zcm/v6/job/positionrefreshstate")
    Call<ResponseBody> positionRefreshState(@Query("uid") long uid, @Query("jobid") String jobid, @Query("fromcode") String fromcode,
                                            @Query("ip") String ip, @Query("imei") String imei);


    /**
     * The form keys come from the annotations, not the Java parameter names. The int passed as
     * source is sent as type, the long passed as mversion as uid, and the int passed as sid as
     * source. Callers must pass values in that positional order.
     */
    @FormUrlEncoded
    @POST("/zcm/v3/delresume")
    Call<ResponseBody> deleteResumeById(@Field("rid") String rid, @Field("type") int source, @Field("uid") long mversion,@Field("source") int sid,@Field("id") long id);

    /**
     * Same path and key mapping as deleteResumeById, so the same positional order applies, but the
     * reply is converted to Wrapper02 when subscribed.
     */
    @FormUrlEncoded
    @POST("/zcm/v3/delresume")
    Observable<Wrapper02> deleteResumeByIdForObservable(@Field("rid") String rid, @Field("type") int source, @Field("uid") long mversion,@Field("source") int sid, @Field("id") long id);

    /**
     * The paging keys here are camelCase pageNum and pageSize. Other paged calls in this interface
     * use other spellings, so the keys cannot be shared between them.
     */
    @GET("/zcm/api/v2/job/getpostlist")
    Call<ResponseBody> getPostListInChatPage(@Query("uid") long uid, @Query("state") String state, @Query("pageNum") int pageNum,
                                             @Query("pageSize") int pageSize);

    /**
     * 获取企业信息
     *
     * @param uid
     * @return ....
     */
    @GET("/bangbang/getuserandcompanyinfo")
    Call<ResponseBody> getCompanyInfo(@Query("uid") long uid);

    /**
     * The paging keys are lowercase pagenum and pagesize. This method and getFreeRefreshEffect are
     * the only ones that convert to Wrapper01 rather than Wrapper02.
     */
    @GET("/zcm/api/v2/job/chooserefreshjob")
    Observable<Wrapper01> chooserefreshjob(@Query("uid") long uid, @Query("pagenum") int pagenum,
                                           @Query("pagesize") int pagesize);

    /**
     * Converts to Wrapper01, like chooserefreshjob, so both depend on a converter for that type
     * being registered.
     */
    @GET("/zcm/api/v2/job/getfreerefresheffect")
    Observable<Wrapper01> getFreeRefreshEffect(@Query("uid") long uid);


    /**
     * 通过二维码绑定公众号接口
     *
     * @param mobileContent 客户端生成包含账户信息的信息字符串
     */
    @GET("/zcm/api/v2/getBindInfo")
    public Observable<JSONObject> getBindInfo(@Query("mobileContent") String mobileContent);

    /**
     * 获取企业页面分享信息
     *
     * @param uid 用户uid
     * @return
     */
    @GET("/zcm/api/v2/share/companyshareinfo")
    public Observable<Wrapper02> getCompanyShareInfo(@Query("uid") long uid);

    /**
     * The job id is a String here, and type is an int that is always sent.
     */
    @GET("/zcm/api/v2/jobispassedv2")
    public Observable<Wrapper02> getJobPass(@Query("uid") long uid, @Query("jobid") String jobid, @Query("type") int type);
    /**
     * The Java parameter jobid is sent under the query key infoId.
     */
    @GET("/zcm/api/v2/showshareinfo/getPosterInfo")
    public Observable<Wrapper02> getJobShowInfo(@Query("uid") long uid, @Query("infoId") String jobid);
    /**
     * The Java parameter jobid is sent under the query key source, not as a job id key.
     */
    @GET("/zcm/v4/zcmpayinfo/getZcmPayInfo")
    public Observable<Wrapper02> getJobPayInfo(@Query("uid") long uid, @Query("source") String jobid);

    /**
     * Either string id that is null is omitted, while uid is always present.
     */
    @GET("/bangbang/getjobinfoforsend")
    public Observable<Wrapper02> getJobInfoForSend(@Query("uid") long uid, @Query("touid") String touid, @Query("infoid") String infoid);

    @POST("/zcm/v3/invite/getinvitepersonforsend")
    public Observable<Wrapper02> getInvitePersonForSend(@Query("uid") long uid, @Query("ruserid") String touid, @Query("sid") String sid,
                                                        @Query("mversion") long mversion, @Query("iscard") int iscard, @Query("source") int source,
                                                        @Query("applyjobid") long applyjobid, @Query("operationId") String operationId);
    /**
     * 设置简历已读
     * @param uid
     * @param rid
     * @param source
     * @return
     */
    @GET("/zcm/v3/resumeread")
    public Observable<String> setResumeReadForObservable(@Query("uid") long uid, @Query("rid") long rid, @Query("source") int source);

    /**
     * 猫币检测是否需要上传通讯录
     * @param uid
     * @return
     */
    @GET("/zcm/v6/successthing/isneedupload")
    public Observable<Wrapper02> getCatCoinNeedUpload(@Query("uid") long uid, @Query("idfa") String idfa,@Query("isopenbook") int isopenbook,@Query("cancelUpload")int cancelUpload);

    /**
     * An overload of the four-argument getCatCoinNeedUpload on the same path. It differs only by
     * leaving cancelUpload out of the query, so the server sees no such key at all rather than a
     * default value.
     */
    @GET("/zcm/v6/successthing/isneedupload")
    public Observable<Wrapper02> getCatCoinNeedUpload(@Query("uid") long uid, @Query("idfa") String idfa,@Query("isopenbook") int isopenbook);

    /**
     * 猫币上传通讯录
     * @param uid
     * @return
     */
    @POST("/zcm/v6/successthing/uploadphonebook")
    public Observable<Wrapper02> getCatCoinUploadContact(@Query("uid") long uid, @Query("idfa") String idfa,@Query("contactList") String contactList);

    /**
     * 获取猫币兑换积分弹窗
     * @param uid
     * @return
     */
    @GET("/zcm/v6/successthing/isopenwindows")
    public Observable<Wrapper02> getCatCoinIsOpenWindow(@Query("uid") long uid, @Query("idfa") String idfa,@Query("type")int type);

    /**
     * The reply is handed over as a String. That needs a scalar-capable converter on the Retrofit
     * instance, and any parsing is left to the subscriber.
     */
    @GET("/zcm/api/v2/authenticate/getUserAuthIsSuccess")
    public Observable<String> getUserAuthIsSuccess(@Query("uid") long uid);
    /**
     * Same request as getUserAuthIsSuccess, but it returns the raw body through a Call, so the
     * caller controls the thread and must close the body.
     */
    @GET("/zcm/api/v2/authenticate/getUserAuthIsSuccess")
    public Call<ResponseBody> getUserAuthIsSuccessCall(@Query("uid") long uid);

    /**
     * 请购买向猎头投递的支付监听
     * @param uid
     * @return
     */
    @GET("/zcm/v1/catcoinpayclose")
    public Observable<Wrapper02> postInviteBuyDialogClose(@Query("uid") long uid);
    /**
     * 简历详情运营模板点击监听
     * @param uid
     * @param biz
     * @param key
     * @return
     */
    @GET("/zcm/api/v2/push/pushclickreport")
    public Observable<Wrapper02> postPushClickReport(@Query("uid") long uid, @Query("biz") String biz,@Query("key") String key);

    /**
     * 简历详情卡片操作
     * @param uid
     * @param ruserid
     * @param resumeid
     * @param jobid
     * @param actiontype
     * @param source
     * @return
     */
    @GET("/zcm/v1/invite/cardoperation")
    public Observable<Wrapper02> postCardAction(@Query("uid") long uid, @Query("ruserid") String ruserid, @Query("resumeid") String resumeid,
                          @Query("jobid") long jobid, @Query("actiontype") String actiontype, @Query("source") long source);
    /**
     * 简历下载邀约校验
     * @param zpusertype
     * @param resumeId
     * @param from
     * @param uid
     * @param source
     * @return
     */
    @POST("/zcm/v4/resume/downloadinvitecheck")
    public Observable<Wrapper02> getResumeDownloadInviteCheck(@Query("zpusertype") String zpusertype, @Query("rid") String resumeId, @Query("from") String from,
                                      @Query("uid") long uid, @Query("source") int source);

    /**
     * 显示职位职优状态
     *
     * @param uid
     * @param infoId
     * @return
     */
    @GET("/zcm/v4/commerce/isPrecisePoint")
    Observable<Wrapper02> getPrecisePoint(@Query("uid") long uid, @Query("infoId") String infoId);
    /**
     * 获取职位排名
     *
     * @param uid
     * @param infoId
     * @return
     */
    @GET("/zcm/v4/jobsrankings/getjobsrankings")
    Observable<Wrapper02> getjobsrankings(@Query("uid") long uid,@Query("infoId") String infoId);


    /**
     * 职位详情广告
     *
     * @param uid
     * @param infoId
     * @return
     */
    @GET("/zcm/v6/bussiness/gettopadvinfo")
    Observable<Wrapper02> getJobTopAdvInfo(
        @Query("uid") long uid,
        @Query("infoid") String infoId
    );

    /**
     * 获取职优榜
     *
     * @param uid
     * @return
     */
    @GET("/zcm/v4/jobsrankings/getjobsrankingstext")
    Observable<Wrapper02> getJobsRankingsText(@Query("uid") long uid);


    /**
     * 获取老板点评列表
     *
     * @param uid
     * @return
     */
    @GET("/zcm/v4/jobsrankings/getcommercialbossfeedback")
    Observable<Wrapper02> getcommercialbossfeedback(@Query("uid") long uid);

    /**
     * PositionInviteCount 请求接口
     *
     * @param uid 用户uid
     * @return
     */
    @GET("/zcm/v1/invite/unfitandconfirm")
    public Observable<Wrapper02> getConfirmFitCount(@Query("uid") long uid);


    /**
     *  管理页权限校验
     * @param touid
     * @return
     */
    @GET("/zcm/v4/job/navigation")
    public Observable<Wrapper02> getJobManageGuideAuth(@Query("uid") long touid, @Query("type")int v);


    /**
     *  新手我的页面权限校验
     * @param version
     * @return
     */
    @GET("/zcm/api/v2/authenticate/guideauth")
    Observable<Wrapper02> getMyGuideAuth(@Query("uid") long uid,
                                         @Query("type")int version);
    /**
     *  v3 接口认证
     * @param uid
     * @param version
     * @return
     */

    @GET("/zcm/api/v2/authenticate/getuserstatev3")
    Observable<Wrapper02> getUserAuthInfo(@Query("uid") long uid, @Query("version") int version);

    /**
     * Paired with getWXShareInfo on the same path. This variant emits the body as a String once
     * subscribed. A null callback or encrypted value is left out of the query.
     */
    @GET("/zcm/api/v2/share/wxshare")
    Observable<String> getWXShareInfoObserver(@Query("from") String sourcePage, @Query("infoId") String infoId,@Query("callback") String callback,@Query("uid") long uid,@Query("encrypted") String encrypted);

    /**
     * Same query as getWXShareInfoObserver, returned as a raw Call<ResponseBody> for callers that
     * run it themselves.
     */
    @GET("/zcm/api/v2/share/wxshare")
    Call<ResponseBody> getWXShareInfo(@Query("from") String sourcePage, @Query("infoId") String infoId,@Query("callback") String callback,@Query("uid") long uid,@Query("encrypted") String encrypted);

    /**
     *  老板任务--老板签到接口
     * @return
     */

    @POST("/zcm/v6/mission/signin")
    Observable<Wrapper02> postTaskSignIn(@Query("uid") long uid);

    /**
     * 老板任务--任务墙接口
     * @return
     */
    @GET("/zcm/v6/mission/getmissionlist")
    Observable<Wrapper02> getTaskList(@Query("uid") long uid,
                                      @Query("push") String push);

    /**
     * 老板任务任务领取与提交答案接口
     * @param taskId
     * @return
     */
    @GET("/zcm/v6/mission/getmissionstatus")
    Observable<Wrapper02> getTaskResult(@Query("uid") long uid, @Query("taskid") String taskId, @Query("data") String data);

    /**
     * 老板任务--猫币兑换
     * @return
     */
    @GET("/zcm/v6/mission/goodslist")
    Observable<Wrapper02> getTaskGoodsList(@Query("uid") long uid);

    /**
     * 老板任务--老板身份三要素
     * @return
     */
    @GET("/zcm/v6/mission/header")
    Observable<Wrapper02> getTaskHeader(@Query("uid") long uid);

    /**
     * This mission path is under v5 while the neighbouring mission calls are under v6. It returns
     * a raw body rather than a Wrapper02.
     */
    @GET("/zcm/v5/mission/messageflow")
    Call<ResponseBody> getTaskMessageFlow(@Query("uid") long uid);

    /**
     * A GET that carries only uid, so repeated subscriptions send identical requests.
     */
    @GET("/zcm/v5/sendSystemMsg")
    Observable<Wrapper02> jobSendSysMsg(@Query("uid") long uid);

    /**
     * 获取积分列表,获取积分记录-我的积分
     * @param uid
     * @return
     */
    @GET("/zcm/v4/score/getscoredetails")
    Observable<Wrapper02> getIntegralList(@Query("uid") long uid,@Query("pageNo")int pageNo,@Query("pageSize")int pageSize);

    /**
     * 获取兑换记录,获取兑换记录列表-我的积分
     * @param uid
     * @return
     */
    @GET("/zcm/v4/mall/orderslist")
    Observable<Wrapper02> getExchangeRecord(@Query("uid") long uid,@Query("pageNo")int pageNo,@Query("pageSize")int pageSize);


    /**
     * 智优服务：我的优化   判断用户能进入精准投递，是否有简历
     * @param uid 用户id
     * @return
     */
    @GET("/zcm/v4/job/myoptimization")
    Observable<Wrapper02> getMyOptimization(@Query("uid") long uid);

    /**
     * 查询投递开关是否开启
     * @param uid
     * @return
     */
    @GET("/zcm/v1/catering/getcateringopen")
    Observable<Wrapper02> getCateringOpenState(@Query("uid") long uid);


    /**
     * 查询投递开关开启时的信息
     * @param uid
     * @return
     */
    @GET("/zcm/v1/catering/getcateringinfo")
    Call<ResponseBody> getCateringInfo(@Query("uid") long uid);

    /**
     * 校验投递用户是否拥有有效职位
     * @param uid
     * @return
     */
    @GET("/zcm/v1/catering/gethavjob")
    Call<ResponseBody> getValidPosition(@Query("uid") long uid);


    /**
     * 职优版  精准投递页面多职位选择器数据源
     * @param uid
     * @param version
     * @param state
     * @return
     */
    @GET("/zcm/v6/job/optimizationinflolist")
    Observable<Wrapper02> getOptimizationNewInflolist(@Query("uid") long uid, @Query("page") int version, @Query("pageSize") int state);

    /**
     * 职优版 精准投递页面 根据职位信息，返回优化配置
     * @param uid
     * @param version  职位id
     * @return
     */
    @GET("/zcm/v6/job/optimizeInfoById")
    Observable<Wrapper02> getOptimizationOneJob(@Query("uid") long uid, @Query("infoId") String version);

    /**
     * 兑换专业版埋点
     * @param uid
     * @return
     */
    @GET("/zcm/v6//job/recordOperationLog")
    Observable<Wrapper02> getOptimizationPageLog(@Query("uid") long uid, @Query("infoId") long infoId,
                                                 @Query("state") int state, @Query("stateType") int stateType, @Query("salaryType") int salaryType);

    /**
     * 获取老板任务的入口信息接口
     * @param uid
     * @param channelPack
     * @param pageName
     * @return
     */
    @GET("/zcm/v5/noble/nobleinfo")
    Observable<Wrapper02> getNobleInfoTask(@Query("uid") long uid,
                                           @Query("channelPack") String channelPack,
                                           @Query("frompage") String pageName);

    /**
     * 视频面试
     * @param uid
     * @param ruid
     * @return
     */
    @GET("/zcm/v3/imcall/getIMCallAvaCount")
    Observable<Wrapper02> getIMCallAva(@Query("uid") long uid, @Query("ruid") String ruid);

    /**
     * 统计面试接受数量
     * @param uid
     * @param timestamp
     * @return
     */
    @GET("/zcm/api/v2/visitor/checkinterestmestatus")
    Observable<Wrapper02> checkInterestmeStatus(@Query("uid") long uid, @Query("timestamp") long timestamp);

    /**
     * 老板任务兑换商品详情弹窗
     * @param uid
     * @param version
     * @return
     */
    @GET("/zcm/v4/noble/getnobleoperationinfo")
    Observable<Wrapper02> getNobleStatusMsg(@Query("uid") long uid, @Query("type") int version);

    /**
     * 运营视频宣传功能，视频信息获取
     * @return
     */
    @GET("https://config.example/mobile/zcm/config/operationVideoConfig2.json")
    Observable<JSONObject> getVideoConfig();

    //职位引导评价埋点
    @GET("/zcm/v4/detailspageguide/getDetailsPageGuide")
    Observable<Wrapper02> getJobDetailGuide(@Query("uid") long uid, @Query("infoId") String infoId);

    //推广引导发布后弹窗的点击换量
    @GET("/zcm/api/v2/showshareinfo/addPuGuangClick")
    Observable<Wrapper02> getJobAddGuangClick(@Query("uid") long uid, @Query("infoId") String infoId);

    //获取精准投递开关状态
    @GET("/zcm/v6/bussiness/expectmatchpage")
    Observable<Wrapper02> getSelectMatchPage(@Query("uid") long uid, @Query("infoid") String jobId);

    //获取屏蔽公司
    @GET("/zcm/api/v2/enterprise/getsearchcomlist")
    Observable<Wrapper02> getSearchComList(@Query("uid") long uid,@Query("inputcontent") String nameStr);

    //精准投递，自定义策略投递，选择数量配置
    @GET("/zcm/v6/bussiness/getcoupon")
    Observable<Wrapper02> getBussinessCopon(@Query("uid") long uid);

    /***置顶功能**/
    //置顶优惠券
    @POST("/zcm/v6/bussiness/gettopcoupon")
    Observable<Wrapper02> getTopCoupon(@Query("uid") String uid);

    //设置匹配时间
    @GET("/zcm/v6/bussiness/setexpectedtime")
    Observable<Wrapper02> setJobMatchTime(@Query("expectid") int expectid, @Query("infoid") String infoId);

    /**职位状态**/
    //获取职位是否刷新
    @GET("/zcm/v6/bussiness/getrefresh")
    Observable<Wrapper02> getJobIsRefresh(@Query("infoid") String jobId);

    /**
     * 命中抽奖后，获取个人中心抽奖入口是否展示
     * @param uid
     * @return
     */
    @GET("/zcm/v5/mission/getlotterystatus")
    Observable<Wrapper02> getPersonScore(@Query("uid") long uid);

    /**
     * 获取个性化入口信息
     * @param uid
     * @param channelPack
     * @param pageName
     * @return
     */
    @GET("/zcm/v4/noble/nobleinfo")
    Observable<Wrapper02> getV4NobleInfoTask(@Query("uid") long uid,
                                           @Query("channelPack") String channelPack,
                                           @Query("frompage") String pageName);

    /**
     * 获取转改匹配引导信息
     * @param uid
     * @param page
     * @param pageSize
     * @return
     */
    @GET("/zcm/v4/noble/choosejob")
    Observable<Wrapper02> getSelectJob(@Query("uid") long uid, @Query("page") int page, @Query("pagesize") int pageSize);

    /**
     * 投递结束屏蔽公司列表，区分是否是新手
     * @return
     */
    @GET("/zcm/api/v2/commoncheckpublish")
    Observable<Wrapper02> loadSelectorData(@Query("uid") long uid, @Query("PostSourceID") int postSourceID
        ,@Query("jobtypeid") String jobtypeId,@Query("checkpublish") int checkPublish
        ,@Query("check") String check,@Query("isvip") String isvip,@Query("cityid") String cityid
    );


    /**
     * 猫币新金融，首次发布职位引导投放中心
     * @return
     */
    @GET("/zcm/api/v2/jzpostcallback")
    Observable<Wrapper02> jzPostCallback(@Query("uid") long uid
    );

    /**
     * 活体检测绑定跳转
     * @param uid
     * @return
     */
    @GET("/zcm/api/v2/enterprise/showbindenterprisecheck")
    Observable<Wrapper02> showBindCheck(@Query("uid") long uid
    );

    /**
     * 登录成功后获取用户信息
     * @param uid
     * @return
     */
    @POST("/zcm/v5/loginsuccess")
    Observable<Wrapper02> getUserinfo(@Query("uid") long uid,
                                              @Query("source") String source,
                                              @Query("platformType") String platformType,
                                              @Query("dpi") String dpi,
                                              @Query("cv") String cv,
                                              @Query("mversion") long mversion
    );

    /**
     * 账号认证相关接口，GJ账户绑定手机号
     * @param gjuid
     * @param phone
     * @param sscode
     * @param yzcode
     * @return
     */
    @GET("/zcm/v6/gjresume/bindgjphone")
    public Observable<Wrapper02> authenGJAccountBindPhone(@Query("gjuid") String gjuid,
                                                        @Query("sscode") String sscode,
                                                        @Query("phone") String phone,
                                                        @Query("yzcode") String yzcode);

    /**
     * 账号认证相关接口，获取验证码
     * @param gjuid
     * @param sscode
     * @param encryptPhone
     * @return
     */
    @GET("/zcm/v6/gjresume/sendsms")
    public Observable<Wrapper02> authenGetVerityCode(@Query("gjuid") String gjuid,
                                                  @Query("sscode") String sscode,
                                                  @Query("encryptPhone") String encryptPhone);
    /**
     * 账号认证相关接口，获取验证码
     * @param gjuid
     * @param sscode
     * @param phone
     * @return
     */
    @GET("/zcm/v6/gjresume/bindgjphonesendsms")
    public Observable<Wrapper02> authenGJAccountSendVerifyCode(@Query("gjuid") String gjuid,
                                                             @Query("sscode") String sscode,
                                                             @Query("phone") String phone);



    /**
     * 账号认证相关接口，验证码校验
     * @param gjuid
     * @param sscode
     * @param encryptPhone
     * @param yzcode
     * @param type
     * @return
     */
    @GET("/zcm/v6/gjresume/checksms")
    public Observable<Wrapper02> authenCheckVerityCode(@Query("gjuid") String gjuid,
                                                     @Query("sscode") String sscode,
                                                     @Query("encryptPhone") String encryptPhone,
                                                     @Query("yzcode") String yzcode,
                                                     @Query("type") int type);

    /**
     * 账号认证相关接口，新账号认证绑定
     * @param uid
     * @return
     */
    @POST("/zcm/v6/gjresume/authbindgj")
    public Observable<Wrapper02> accountAuthenBind(@Query("uid") long uid);


    /**
     * 账号验证，下载GJ简历
     * @param uid
     * @param rid
     * @param source
     * @return
     */
    @POST("/zcm/v6/gjresume/downloadgj")
    public Observable<Wrapper02> downloadGJResume(@Query("gjuid") String uid,
                                                  @Query("sscode") String sscode,
                                                  @Query("rid") String rid,
                                                  @Query("source") String source,
                                                  @Query("city_id") String city_id,
                                                  @Query("continue") String continue_,
                                                  @Query("consume") String consume);

    /**
     * 账号验证，下载GJ简历前校验
     * @param uid
     * @param rid
     * @param source
     * @return
     */
    @GET("/zcm/v6/gjresume/gjcheckdownload")
    public Observable<Wrapper02> checkGJResumeDownload(@Query("uid") String uid,
                                                  @Query("rid") String rid,
                                                 @Query("source") String source);
    /**
     * 账号验证，下载GJ简历前校验，重复检测
     * @param uid
     * @param sscode
     * @param rid
     * @return
     */
    @GET("/zcm/v6/gjresume/gjresumeRepeat")
    public Observable<Wrapper02> getGJRepeatResume(@Query("gjuid") String uid,
                                                  @Query("sscode") String sscode,
                                                  @Query("rid") String rid);

    /**
     * 账号验证，下载GJ简历前校验，预下载简历
     * @param uid
     * @param rid
     * @param source
     * @return
     */
    @GET("/zcm/v6/gjresume/readlydowngjresume")
    public Observable<Wrapper02> preDownloadGJResume(@Query("uid") String uid,
                                                     @Query("rid") String rid,
                                                     @Query("source") String source);

    /**
     * 发送聊天消息
     * @param fromUid
     * @param toUid
     * @param senderSource
     * @param toSource
     * @param sendHide
     * @param sendObjectString
     * @return
     */
    @POST("/zcm/v4/sendim")
    Observable<Wrapper02> sendIm(@Query("fromUid") String fromUid, @Query("toUid") String toUid, @Query("senderSource") int senderSource, @Query("toSource") int toSource, @Query("sendHide") int sendHide, @Query("id") String sendObjectString);

    @POST("/zcm/api/v2/user/setUserinfo")
    Observable<Wrapper02> craeteCompanyinfo(@Query("uid") long uid, @Query("entname") String entname,
                                            @Query("longitude") String longitude, @Query("latitude") String latitude,
                                            @Query("cityid") int cityid, @Query("localid") int localid, @Query("sqid") int sqid,
                                            @Query("address") String address, @Query("userIp") String userIp, @Query("type") int type);

    /**
     * A single-key GET whose reply is converted to Wrapper02.
     */
    @GET("/zcm/v4/resume/getlookingforcate")
    Observable<Wrapper02> getFindJobList(@Query("uid") long uid);

    /**
     * resumeid is a String and is omitted when null, which leaves uid as the only query key.
     */
    @GET("/zcm/api/v3/numberprotection/getVirtualNumber")
    Observable<Wrapper02> getSecretPhoneInfo(@Query("uid") long uid, @Query("resumeid") String resumeid);

    /**
     * frompage is an int and always sent, while from and resumeid drop out of the URL when null.
     */
    @GET("/zcm/api/v2/shareresume/resume")
    Observable<Wrapper02> getShareResumeInfo(@Query("uid") long uid, @Query("from") String from,
                                             @Query("resumeid") String resumeid, @Query("frompage") int frompage);

    /**
     * Path is under v4, while getSmartInviteJudgement below is under v3.
     */
    @GET("/zcm/v4/smartinvite/entrance")
    Observable<Wrapper02> getSmartInviteEnterData(@Query("uid") long uid);

    /**
     * Only uid is sent, so repeated subscriptions send identical requests.
     */
    @GET("/zcm/v3/smartinvite/prejudgement")
    Observable<Wrapper02> getSmartInviteJudgement(@Query("uid") long uid);

    /**
     * Same numberprotection prefix as getSecretPhoneInfo, adding ruid. A null ruid or resumeid is
     * dropped from the query.
     */
    @GET("/zcm/api/v3/numberprotection/getVirtualNumberMes")
    Observable<Wrapper02> getVirtualNumberMes(@Query("uid") long uid, @Query("resumeid") String resumeid,
                                              @Query("ruid") String ruid);

    /**
     * A mission call under v5 that takes only uid.
     */
    @GET("/zcm/v5/mission/operationmission")
    Observable<Wrapper02> getWhiteTaskList(@Query("uid") long uid);

    /**
     * Returns the raw body. msgid is a String, so passing null sends the request with uid alone.
     */
    @GET("/zcm/v4/commerce/getmsgflow")
    Call<ResponseBody> getZcmCommerceSystemMessages(@Query("uid") long uid, @Query("msgid") String msgid);

    /**
     * Despite the name, this is a plain GET whose six values all go into the URL. The keys are
     * sent exactly as the annotations spell them, including targetLoalid.
     */
    @GET("/zcm/v4/resumeview")
    Observable<Wrapper02> markResumeView(@Query("uid") long uid, @Query("ruid") String ruid, @Query("addtime") long addtime,
                                         @Query("targetCateid") int targetCateid, @Query("targetLoalid") int targetLoalid,
                                         @Query("salaryId") int salaryId);

    /**
     * All nine values go into the form body. sources is a single String, so any list must be
     * joined by the caller before the call, and a null String field is skipped. iscontinue,
     * isrecharge and mversion are primitives and always sent.
     */
    @FormUrlEncoded
    @POST("/zcm/v3/batchinvitetalentsbypost")
    Observable<Wrapper02> publishBatchInvite(@Field("uid") long uid, @Field("infoid") String infoid,
                                             @Field("ruid") String ruid, @Field("rid") String rid, @Field("sid") String sid,
                                             @Field("sources") String sources, @Field("iscontinue") int iscontinue,
                                             @Field("isrecharge") int isrecharge, @Field("mversion") long mversion);

    /**
     * Like pushResume, the entire form comes from the map, and a null key or value throws before
     * sending.
     */
    @FormUrlEncoded
    @POST("/zcm/v4/startup/recordstartup")
    Observable<Wrapper02> recordStartUp(@FieldMap Map<String, String> params);

    /**
     * One of the few form posts under /bangbang. A null infoid drops that field, leaving only uid
     * in the body.
     */
    @FormUrlEncoded
    @POST("/bangbang/updateappleytime")
    Observable<Wrapper02> resetUnReadCount(@Field("uid") long uid, @Field("infoid") String infoid);

    /**
     * A POST whose values all go into the URL with an empty body. The address text is
     * percent-encoded into the query string.
     */
    @POST("/zcm/v1/setaddress")
    Observable<Wrapper02> setAddress(@Query("uid") long uid, @Query("address") String address, @Query("longitude") String longitude,
                                     @Query("latitude") String latitude, @Query("cityid") int cityid, @Query("localid") int localid,
                                     @Query("sqid") int sqid);

    /**
     * urls is one String, so several image addresses must be packed into it by the caller before
     * the call.
     */
    @POST("/zcm/v1/setcompanyimages")
    Observable<Wrapper02> setCompanyImages(@Query("uid") long uid, @Query("urls") String urls);

    /**
     * The summary text is sent as a URL query value, not in the body, so its whole length ends up
     * in the request line.
     */
    @POST("/zcm/v1/setsummary")
    Observable<Wrapper02> setSummary(@Query("uid") long uid, @Query("summary") String summary);

    /**
     * A GET that changes a setting. isAutoPush is an int that is always sent, so the server
     * receives every repeated subscription as a new write.
     */
    @GET("/zcm/v6/mission/settingauto")
    Observable<Wrapper02> setTaskAutoPush(@Query("uid") long uid, @Query("isAutoPush") int isAutoPush);

    /**
     * Shares its path with craeteCompanyinfo, adding identity, icon and contact and leaving out
     * type. Every value is a query parameter, and any null String is omitted.
     */
    @POST("/zcm/api/v2/user/setUserinfo")
    Observable<Wrapper02> setUserinfo(@Query("uid") long uid, @Query("entname") String entname, @Query("identity") String identity,
                                      @Query("longitude") String longitude, @Query("latitude") String latitude, @Query("cityid") int cityid,
                                      @Query("localid") int localid, @Query("sqid") int sqid, @Query("address") String address,
                                      @Query("icon") String icon, @Query("contact") String contact, @Query("userIp") String userIp);

    /**
     * welfareid is a single String and identical an int that is always present. As with the other
     * set calls, this is a POST with an empty body.
     */
    @POST("/zcm/v1/setwelfare")
    Observable<Wrapper02> setWelfare(@Query("uid") long uid, @Query("welfareid") String welfareid, @Query("identical") int identical);

    /**
     * The content of one operation position (banner, pop-up, float window) for a platform, as text
     * (NewOperationTask parses it). The first commit gives no path for it; this one follows the
     * api's other operation calls.
     */
    @GET("/zcm/v1/operation/getnewoperation")
    Observable<String> getNewOperation(@Query("position") String position, @Query("platform") String platform);
}
