/*
 * Maps backend operations onto fixed paths under /zhaocaimaogj/v1, grouped by path segment:
 * authenticate, job, resume, resource, enterprise, user, imcall, invite, visitor, login and
 * goldexhibition. Each method turns its arguments into query parameters for GET, or into form
 * fields for @FormUrlEncoded POST, and Retrofit builds the implementation from these annotations
 * alone. Most methods return Observable<Wrapper02>, so the Retrofit instance must carry an RxJava
 * call adapter and a converter for Wrapper02. Two differ: getChatResumeinfo returns a raw
 * Call<ResponseBody>, and setResumeReadForObservable emits a String. The interface holds no state.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.api;

import com.dortefen.client.framework.protoconfig.serviceapi.Host;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

@Host(publish = "https://recruit.example")
public interface GanjiZhaocaimaoApi {

    /**
     * 发布   查询认证状态： /zhaocaimaogj/v1/authenticate/getuserstatenew
     *
     * @param uid
     */
    @GET("/zhaocaimaogj/v1/authenticate/getuserstatenew")
    Observable<Wrapper02> getUserAuthInfo(@Query("uid") long uid);

    /**
     * 发布  查询招才猫认证状态：/zhaocaimaogj/v1/authenticate/gjguideauth
     */
    @GET("/zhaocaimaogj/v1/authenticate/gjguideauth")
    Observable<Wrapper02> getMyAuideauth(@Query("uid") long uid, @Query("type") int type);

    //gjgetcategoryinfo

    /**
     * 发布 发布职位,根据类别获取要填写的选择项信息 - /zhaocaimaogj/v1/job/gjgetcategoryinfo
     *
     * @param uid
     * @param strtagid
     * @param cityid
     */
    @GET("/zhaocaimaogj/v1/job/gjgetcategoryinfo")
    Observable<Wrapper02> getCategoryInfo(@Query("uid") long uid, @Query("tagid") String strtagid, @Query("cityid") int cityid);

    //gjpostwordexperlist


    /**
     * 发布  发布职位,获取经验列表 - /zhaocaimaogj/v1/job/gjpostwordexperlist
     */
    @GET("/zhaocaimaogj/v1/job/gjpostwordexperlist")
    Observable<Wrapper02> getExperienceList();

    //gjcommoncheckpublish

    /**
     * 发布  不同类别发布职位类检查(包括发布、修改) - /zhaocaimaogj/v1/job/gjcommoncheckpublish
     */
    @GET("/zhaocaimaogj/v1/job/gjcommoncheckpublish")
    Observable<Wrapper02> checkPublish(@Query("uid") long uid, @Query("PostSourceID") String type,
                                       @Query("isvip") String isvip, @Query("cityid") String cityid);


    /**
     * 发布  不同类别发布职位提交 - /zhaocaimaogj/v1/job/gjcategorypublish
     *
     * @param uid
     * @param requestMap
     * @return
     */
    @FormUrlEncoded
    @POST("/zhaocaimaogj/v1/job/gjcategorypublish")
    Observable<Wrapper02> doSubmitPublish(@Field("uid") long uid, @FieldMap Map<String, String> requestMap);


    /**
     * 职位列表  职位修改 - /zhaocaimaogj/v1/job/gjcommonmodify
     *
     * @param uid
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("/zhaocaimaogj/v1/job/gjcommonmodify")
    Observable<Wrapper02> doModifyJobInfo(@Field("uid") long uid, @FieldMap Map<String, String> map);

    //gjpublishverificationcode

    /**
     * 发布  发送短信接口 /zhaocaimaogj/v1/job/gjpublishverificationcode
     *
     * @param uid
     * @param phone
     * @return
     */
    @GET("/zhaocaimaogj/v1/job/gjpublishverificationcode")
    Observable<Wrapper02> gjPublishVerificationCode(@Query("uid") long uid, @Query("phone") String phone);

    //getSmartServerUrl

    /**
     * 智能客服显示  /zhaocaimaogj/v1/imcall/gjCustomerServiceRobot
     *
     * @param uid
     * @param type
     * @param ttl
     * @return
     */
    @GET("/zhaocaimaogj/v1/imcall/gjCustomerServiceRobot")
    Observable<Wrapper02> getSmartServerUrl(@Query("uid") long uid, @Query("appToken") String type, @Query("ttl") int ttl);

    /**
     * 应聘我的-批量推荐  /zhaocaimaogj/v1/invite/gjbatchinvitetalentsbyresume
     *
     * @param uid
     * @param ruids
     * @param sjid
     */
    @FormUrlEncoded()
    @POST("/zhaocaimaogj/v1/invite/gjbatchinvitetalentsbyresume")
    Observable<Wrapper02> batchPushResume(@Field("uid") long uid, @Field("ruid") String ruids,
                                          @Field("rid") String rid, @Field("sid") String sjid,
                                          @Field("mversion") long mversion);

    //*****************************简历搜索**************************************************************************************//
    //*****************************简历类****************************************************************************************//

    /**
     * 简历下载 简历详情 - /zhaocaimaogj/v1/resume/gjresumedetail
     *
     * @param uid
     * @param resumeId
     * @param tag
     */
    @GET("/zhaocaimaogj/v1/resume/gjresumedetail")
    Observable<Wrapper02> resumeDetail(@Query("uid") String uid, @Query("resumeid") String resumeId, @Query("tag") String tag);

    //*********************应聘我的********************************************************//

    /**
     * 简历筛选年龄列表：/zhaocaimaogj/v1/resume/gjresumesearchagelist
     */
    @GET("/zhaocaimaogj/v1/resume/gjresumesearchagelist")
    Observable<Wrapper02> getResumeAgeList();

    /**
     * 简历筛选经验列表 /zhaocaimaogj/v1/resume/gjresumesearchexperlist
     */
    @GET("/zhaocaimaogj/v1/resume/gjresumesearchexperlist")
    Observable<Wrapper02> getResumeExperienceList();


    /**
     * 应聘我的-筛选地点、学历、薪资、性别筛选接口 -  /zhaocaimaogj/v1/resume/getcateandother
     *
     * @param uid
     */
    @GET("/zhaocaimaogj/v1/resume/getcateandother")
    Observable<Wrapper02> getCateAndMore(@Query("uid") long uid);

    /**
     * 拉取简历列表  - /zhaocaimaogj/v1/resume/{path}
     *
     * @param params
     * @param paramsPath
     */
    @GET("/zhaocaimaogj/v1/resume/{path}") // path不能用&。直接用"/" 来区别。
    Observable<Wrapper02> getResumeList(@Path(value = "path", encoded = true) String paramsPath, @QueryMap Map<String, String> params);

    //****************************************************************************************************************//

    /**
     * 获取城市区域列表  - /zhaocaimaogj/v1/resume/getlocallist
     *
     * @param cityid
     */
    @GET("/zhaocaimaogj/v1/resume/getlocallist")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<Wrapper02> getLocalList(@Query("cityid") String cityid);

    /**
     * 简历筛选获取岗位 - /zhaocaimaogj/v1/resume/gethotjob
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/resume/gethotjob")
    Observable<Wrapper02> getHotJobNameList(@Query("uid") long uid);

    /**
     * 根据uid批量查询头像和名称：/zhaocaimaogj/v1/user/gjgeticonandnamebyuid
     *
     * @param uid
     * @param questStr
     */
    @GET("/zhaocaimaogj/v1/user/gjgeticonandnamebyuid")
    Observable<Wrapper02> getHeadIconsListData(@Query("uid") long uid, @Query("uids") String questStr);

    /**
     * 根据uid获取当前正在招聘的职位列表（用于从个人中心进入选择查看个人信息）- /zhaocaimaogj/v1/resume/getusernowfind
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/resume/getusernowfind")
    Observable<Wrapper02> getUserNowFindJobList(@Query("uid") long uid);

    /**
     * 根据名称搜索获取招聘企业列表（给上传名片用） - /zhaocaimaogj/v1/enterprise/gjgetsearchcomlist
     *
     * @param uid
     * @param questStr
     * @return
     */
    @GET("/zhaocaimaogj/v1/enterprise/gjgetsearchcomlist")
    Observable<Wrapper02> getSearchComList(@Query("uid") long uid, @Query("inputcontent") String questStr);

    /**
     * 获取搜索的岗位列表（匹配紧急程度）- /zhaocaimaogj/v1/enterprise/gjgetsearchjoblist
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/enterprise/gjgetsearchjoblist")
    Observable<Wrapper02> getSearchJobList(@Query("uid") long uid);

    /**
     * 校验验证码接口 - /zhaocaimaogj/v1/resume/gjchecksms
     *
     * @param uid
     * @param phone
     * @param yzCode
     */
    @GET("/zhaocaimaogj/v1/resume/gjchecksms")
    Observable<Wrapper02> getResumeCheckSms(@Query("uid") long uid, @Query("phone") String phone, @Query("yzcode") String yzCode);

    /**
     * 获取剩余简历点
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/resume/gjgetresource")
    Observable<Wrapper02> getResumeResource(@Query("uid") long uid);

    /**
     * 简历下载 免费下载简历:返回结果中发生correct_error需要购买 - /zhaocaimaogj/v1/resume/gjdownload
     *
     * @param uid
     */
    @GET("/zhaocaimaogj/v1/resume/gjdownload")
    Observable<Wrapper02> downloadResume(@Query("uid") long uid, @Query("rid") String rId,
                                         @Query("source") String source, @Query("continue") String useresumenum,
                                         @Query("city_id") String cityid, @Query("consume") int consume);

    /**
     * 简历下载    /zhaocaimaogj/v1/resume/gjdownloadconfirm
     *
     * @param rId
     * @param uid
     * @param source
     * @return
     */
    @FormUrlEncoded()
    @POST("/zhaocaimaogj/v1/resume/gjdownloadconfirm")
    Observable<Wrapper02> getResumeDownload(@Field("rid") String rId, @Field("uid") long uid, @Field("source") int source);

    /**
     * A GET that sends uid and phone as query parameters, the same pair that getResumeCheckSms
     * sends along with yzcode. Because both are GETs, each value is appended to the URL in
     * parameter order, for example uid=42&phone=…. Apart from URL encoding, this interface does
     * nothing to the phone string, so the caller must apply any formatting the server expects. A
     * null phone drops the parameter entirely instead of sending an empty one. The result arrives
     * as Wrapper02 through the Observable.
     */
    @GET("/zhaocaimaogj/v1/resume/gjgetsms")//发短信接口
    Observable<Wrapper02> getResumeSms(@Query("uid") long uid, @Query("phone") String phone);

    /**
     * 重开职位  /zhaocaimaogj/v1/job/gjpositionrecover
     *
     * @param uid
     * @param infoId
     */
    @FormUrlEncoded()
    @POST("/zhaocaimaogj/v1/job/gjpositionrecover")
    Observable<Wrapper02> reopenJobPosition(@Field("uid") long uid, @Field("infoid") String infoId);

    /**
     * 关闭职位  /zhaocaimaogj/v1/job/gjpositionclosestate
     *
     * @param uid
     * @param infoId
     */
    @GET("/zhaocaimaogj/v1/job/gjpositionclosestate")
    Observable<Wrapper02> closeJobPosition(@Query("uid") long uid, @Query("jobid") String infoId);

    /**
     * 删除简历  - /zhaocaimaogj/v1/resume/gjdelresume
     *
     * @param uid
     * @param type
     * @param rid
     * @param postSourceId
     */
    @FormUrlEncoded
    @POST("/zhaocaimaogj/v1/resume/gjdelresume")
    Observable<Wrapper02> deleteResumeById(@Field("rid") String rid, @Field("type") int type,
                                           @Field("uid") long uid, @Field("postid") long postSourceId);

    /**
     * 币付款    /zhaocaimaogj/v1/resource/catcoinpay
     *
     * @param uid
     * @param id
     * @param cityid
     * @param gifttype
     */
    @GET("/zhaocaimaogj/v1/resource/catcoinpay")
    Observable<Wrapper02> ganjiCatCoinPay(@Query("uid") long uid, @Query("id") long id,
                                          @Query("cityId") String cityid,
                                          @Query("giftType") String gifttype,
                                          @Query("platformType") String platformType);

    /**
     * 币余额查询   /zhaocaimaogj/v1/resource/gjexpirecatcoin
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/resource/gjexpirecatcoin")
    Observable<Wrapper02> getLeftcatcoin(@Query("uid") long uid);

    /**
     * 关闭邀请框 - /zhaocaimaogj/v1/resource/gjcatcoinpayclose
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/resource/gjcatcoinpayclose")
    Observable<Wrapper02> postInviteBuyDialogClose(@Query("uid") long uid);

    /**
     * 获取所有城市列表
     * -/zhaocaimaogj/v1/job/gjallcities
     *
     * @return
     */
    @Headers("Cache-Control: public, max-age=86400")
    @GET("/zhaocaimaogj/v1/job/gjallcities")
    Observable<Wrapper02> getAllCities();

    /**
     * 获取职位福利列表 - /zhaocaimaogj/v1/job/gjgetwelfare
     *
     * @param uid
     * @param strSrc
     * @return
     */
    @GET("/zhaocaimaogj/v1/job/gjgetwelfare")
    Observable<Wrapper02> getJobWelfareInfo(@Query("uid") long uid, @Query("src") String strSrc);


    /**
     * 行业公司性质查询接口（添加公司、修改公司、发布职位）
     *
     * @param uid
     * @param src
     * @return
     */
    @GET("/zhaocaimaogj/v1/enterprise/gjgetnob")
    Observable<Wrapper02> getCompanyProperty(@Query("uid") long uid, @Query("src") int src);

    /**
     * Takes the same uid and int src pair as getCompanyProperty and getCompanySize and returns its
     * data through Wrapper02; only the path differs among the three. Because src is a primitive
     * int, it is always sent: 0 goes out as src=0 and is not omitted the way a null String
     * parameter would be. The three lookups are separate requests, so a caller needing all of them
     * makes three calls, and their Observables complete independently of one another.
     */
    @GET("/zhaocaimaogj/v1/enterprise/gjgetcompanyindustry")
    Observable<Wrapper02> getCompanyIndestry(@Query("uid") long uid, @Query("src") int src);

    /**
     * The same parameters and return type as getCompanyIndestry above; only the gjgetcompanysize
     * path differs. uid and src are primitives, so both always appear in the query, for example
     * uid=7&src=2 for uid 7 and src 2. No Cache-Control header is declared here, unlike
     * getLocalList and getAllCities, so the request carries no cache directive of its own.
     */
    @GET("/zhaocaimaogj/v1/enterprise/gjgetcompanysize")
    Observable<Wrapper02> getCompanySize(@Query("uid") long uid, @Query("src") int src);

    /**
     * 工作地点接口
     *
     * @param map
     * @return
     */
    @GET("/zhaocaimaogj/v1/job/gjtargetarea")
    Observable<Wrapper02> getWorkDitricts(@QueryMap Map<String, String> map);

    /**
     * 获取公司属性列表
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/enterprise/gjgetjobtypelist")
    Observable<Wrapper02> getCompanyTypeList(@Query("uid") long uid);

    /**
     * 创建公司接口
     *
     * @param requestParam
     * @return
     */
    @FormUrlEncoded
    @POST("/zhaocaimaogj/v1/enterprise/gjcreatecominfo")
    Observable<Wrapper02> createCompanyInfo(@FieldMap Map<String, String> requestParam);

    /**
     * 修改公司接口
     *
     * @param requestParam
     * @return
     */
    @FormUrlEncoded()
    @POST("/zhaocaimaogj/v1/enterprise/gjsetcominfo")
    Observable<Wrapper02> setCompanyInfo(@FieldMap Map<String, String> requestParam);


    /**
     * 获取公司信息
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/enterprise/gjgetcompanyinfo")
    Observable<Wrapper02> getCompanyInfo(@Query("uid") long uid);


    /**
     * 获取分享信息
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/enterprise/gjcompanyshareinfo")
    Observable<Wrapper02> getCompanyShareInfo(@Query("uid") long uid);


    //************************************************IM************************************************//

    @GET("/zhaocaimaogj/v1/imcall/gjimtokencheck")
    Observable<Wrapper02> getIMToken(@Query("uid") long uid, @Query("source") int source,
                                     @Query("clientType") String clientType, @Query("appToken") String appToken,
                                     @Query("ttl") int ttl, @Query("isdebug") int isdebug);

    /**
     * 通话记录    - /zhaocaimaogj/v1/imcall/gjgetmsgflow
     */
    @GET("/zhaocaimaogj/v1/imcall/gjgetmsgflow")
    Observable<Wrapper02> getBangbangteamMsgs(@Query("uid") long uid, @Query("msgid") String msgid);

    /**
     * Paging is left entirely to the caller. pageNum and pageSize are sent exactly as given, with
     * no default or range check here, so pageNum 2 and pageSize 20 for uid 5 give
     * ?uid=5&pageNum=2&pageSize=20, in declaration order. Whether pages count from 0 or from 1 is
     * decided by the server, not by this interface. The names here are camel case, while
     * getJobList sends p and ps and getInterestMeList sends page and pagesize, so parameter names
     * must be copied per endpoint.
     */
    @GET("/zhaocaimaogj/v1/job/gjgetpostlist")
    Observable<Wrapper02> getPostListInChatPage(@Query("uid") long uid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 获取im 信息卡信息
     *
     * @param uid
     * @param ruid
     * @param btype
     * @return
     */
    @GET("/zhaocaimaogj/v1/resume/gjgetchatresumeinfo")
    Call<ResponseBody> getChatResumeinfo(@Query("uid") long uid, @Query("ruid") String ruid, @Query("btype") int btype);

    /**
     * 获取热岗列表数据
     *
     * @param uid       uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/resume/gjhotpositionlist")
    Observable<Wrapper02> getHotPositionList(@Query("uid") long uid);


    /**
     * im - 是否在线呼叫标识判断
     * ruid 不加密
     *
     * @param uid
     * @param ruid
     * @return
     */
    @GET("/zhaocaimaogj/v1/imcall/gjgetIMCallAvaCount")
    Observable<Wrapper02> getIMCallAva(@Query("uid") long uid, @Query("ruid") String ruid);


    /**
     * 查询黄金展位信息 - -/zhaocaimaogj/v1/goldexhibition/getenterexhibtionstate
     *
     * @param userId
     * @param infoId
     * @param entityType
     * @return
     */
    @GET("/zhaocaimaogj/v1/goldexhibition/getenterexhibtionstate")
    Observable<Wrapper02> getExpandInfo(@Query("userId") long userId, @Query("infoId") String infoId, @Query("entityType") String entityType);

    /**
     * 获取转发信息 -  /zhaocaimaogj/v1/job/gjgetjobinfoforsend
     *
     * @return
     */
    @GET("/zhaocaimaogj/v1/job/gjgetjobinfoforsend")
    Observable<Wrapper02> getJobInfoForSend(@Query("uid") long uid, @Query("touid") String touid, @Query("infoid") String infoid);


    /**
     * /zhaocaimaogj/v1/invite/gjinviteperson - 获取被转发人信息
     * 注意：此接口需要送参数  --- sid  mversion  source
     *
     * @return
     */
    @GET("/zhaocaimaogj/v1/invite/gjinviteperson")
    Observable<Wrapper02> getInvitePersonForSend(@Query("uid") long uid, @Query("ruserid") String ruserid, @Query("sid") String sid, @Query("mversion") long mversion, @Query("source") int source);

    /**
     * /zhaocaimaogj/v1/job/gjgetinvitationforsend 转发
     * 注意：此接口需要送参数  --- sid  mversion  source  发邀请专用
     *
     * @return
     */
    @GET("/zhaocaimaogj/v1/job/gjgetinvitationforsend")
    Observable<Wrapper02> getInvitationForSend(@QueryMap Map<String, String> params);

    /**
     * 获取职位最新信息;job/gjgetlastedinfo- 全景图，获取职位最新信息
     *
     * @param uid    uid
     * @param infoid
     * @return
     */
    @GET("/zhaocaimaogj/v1/job/gjgetlastedinfo")
    Observable<Wrapper02> getJobLastInfo(@Query("uid") long uid, @Query("infoid") String infoid);

    /**
     * 对我感兴趣列表 interestmelist接口地址
     */
    @GET("/zhaocaimaogj/v1/visitor/gjgetinterestmelist")
    Observable<Wrapper02> getInterestMeList(@Query("uid") long uid, @Query("timestamp") long timestamp, @Query("pagesize") int pageSize, @Query("page") int page, @Query("channelPack") String channelPack);

    /**
     * 设置对我感兴趣状态 - /zhaocaimaogj/v1/visitor/gjsetinterestmestatus
     *
     * @param uid
     * @param touid
     */
    @FormUrlEncoded
    @POST("/zhaocaimaogj/v1/visitor/gjsetinterestmestatus")
    Observable<Wrapper02> setInterestMeStatus(@Field("uid") long uid, @Field("touid") String touid);

    /**
     * 对我感兴趣
     */
    @GET("/zhaocaimaogj/v1/visitor/gjcheckinterestmestatus")
    Observable<Wrapper02> getInterestMeState(@Query("uid") long uid, @Query("timestamp") long timestamp);

    /**
     * 根据简历投递，获取简历列表  -  zhaocaimaogj/v1/resume/gjmessageresumelist
     *
     * @param uid
     * @return
     */
    @GET("/zhaocaimaogj/v1/resume/gjmessageresumelist")
    Observable<Wrapper02> messageResumeList(@Query("uid") long uid, @Query("cache") int cache, @Query("sortid") long sortid);

    /**
     * 登录成功接口 - /zhaocaimaogj/v1/login/gjloginsuccess
     *
     * @param uid
     */
    @GET("/zhaocaimaogj/v1/login/gjloginsuccess")
    Observable<Wrapper02> gjLoginSuccess(@Query("uid") long uid);

    /**
     * 登录授权接口  获取sscode /zhaocaimaogj/v1/login/getuidsscode
     *
     * @param token login_token/iframeToken
     */
    @GET("/zhaocaimaogj/v1/login/getuidsscode")
    Observable<Wrapper02> gjGetUserSSCode(@Query("token") String token);

    /**
     * 登录授权接口      - /zhaocaimaogj/v1/login/checksscode
     *
     * @param uid
     * @param sscode
     */
    @GET("/zhaocaimaogj/v1/login/checksscode")
    Observable<Wrapper02> gjCheckSSCode(@Query("uid") long uid, @Query("sscode") String sscode);

    /**
     * 推荐简历  /zhaocaimaogj/v1/invite/gjinvitetalentsbyresumelist
     *
     * @param map
     */
    @FormUrlEncoded
    @POST("/zhaocaimaogj/v1/invite/gjinvitetalentsbyresumelist")
    Observable<Wrapper02> pushResume(@FieldMap Map<String, String> map);

    /**
     * /zhaocaimaogj/v1/invite/gjinvitetalentsbyresume
     *
     * @param uid
     * @param resumeid
     * @param sid
     * @param mversion
     */
    @GET("/zhaocaimaogj/v1/invite/gjinvitetalentsbyresume")
    Observable<Wrapper02> getMatchJoblist(@Query("uid") long uid, @Query("resumeid") String resumeid,
                                          @Query("sid") String sid, @Query("mversion") long mversion);


    /**
     * 获取邀请列表  /zhaocaimaogj/v1/invite/gjgetinvitelist
     */
    @GET("/zhaocaimaogj/v1/invite/gjgetinvitelist")
    Observable<Wrapper02> getInviteOrderListData(@Query("uid") long uid, @Query("invitetype") int invitetype
            , @Query("page") int page, @Query("isgetjob") String isgetjob, @Query("sorttype") String sorttype
            , @Query("sex") String sex, @Query("experience") String experience, @Query("jobid") String jobid);

    /**
     * 查询企业邮箱认证状态 - /zhaocaimaogj/v1/authenticate/getemailauthstate
     *
     * @param uid
     */
    @GET("/zhaocaimaogj/v1/authenticate/getemailauthstate")
    Observable<Wrapper02> checkCompanyMailAuthStatus(@Query("uid") long uid);

    /**
     * 简历下载前检查 - /zhaocaimaogj/v1/resume/gjdownloadready
     *
     * @param uid
     * @param rid
     */
    @GET("/zhaocaimaogj/v1/resume/gjdownloadready")
    Observable<Wrapper02> checkResumeDownloadInfo(@Query("uid") long uid, @Query("rid") String rid);

    /**
     * Unlike the fixed-path methods, the caller supplies the address. An absolute URL is used as
     * given and ignores this interface's host. A relative one is resolved against the base URL,
     * and one starting with "/" is resolved from that URL's root. The response body goes through
     * the same Wrapper02 conversion as the other methods here. FreedomApi declares the same two
     * getData overloads, and the only difference between them is the host used for relative URLs.
     */
    @GET
    Observable<Wrapper02> getData(@Url String url);

    @GET
    Observable<Wrapper02> getData(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 职位列表 - /zhaocaimaogj/v1/job/gjgetjoblist
     */
    @GET("/zhaocaimaogj/v1/job/gjgetjoblist")
    Observable<Wrapper02> getJobList(@Query("jobtype") int jobType, @Query("jobstate") int jobState,
                                     @Query("p") int page, @Query("ps") int pageSize,
                                     @Query("uid") long uid, @Query("ver") String version);

    /**
     * 职位列表筛选类型 - /zhaocaimaogj/v1/job/gjjobselecttype
     *
     * @param uid
     */
    @GET("/zhaocaimaogj/v1/job/gjjobselecttype")
    Observable<Wrapper02> getJobListStatusData(@Query("uid") long uid);

    /**
     * 简历卡片信息 - /zhaocaimaogj/v1/resume/gjgetresumecard
     *
     * @param params
     */
    @GET("/zhaocaimaogj/v1/resume/gjgetresumecard")
    Observable<Wrapper02> getJobResumeCardInfo(@QueryMap Map<String, String> params);

    /**
     * 职位类别 - /zhaocaimaogj/v1/job/gjgetjobtype
     *
     * @param cid
     */
    @GET("/zhaocaimaogj/v1/job/gjgetjobtype")
    Observable<Wrapper02> getJobType(@Query("cid") String cid);

    /**
     * 薪资列表 - /zhaocaimaogj/v1/job/gjgetsalary
     */
    @GET("/zhaocaimaogj/v1/job/gjgetsalary")
    Observable<Wrapper02> getSalaryData();

    /**
     * 微信分享信息 - /zhaocaimaogj/v1/job/gjwxshare
     */
    @GET("/zhaocaimaogj/v1/job/gjwxshare")
    Observable<Wrapper02> getWXShareInfo(@Query("from") String from, @Query("infoId") String infoId,
                                         @Query("callback") String callback, @Query("uid") long uid,
                                         @Query("encrypted") String encrypted);

    /**
     * A POST to the caller's URL with no declared body. Retrofit sends a zero-length body, so the
     * request is still a POST, and any data must already be in the URL's query string. Relative
     * URLs resolve against this interface's host. FreedomApi.postData is otherwise identical but
     * resolves them against its own host.
     */
    @POST
    Observable<Wrapper02> postData(@Url String url);

    /**
     * /zhaocaimaogj/v1//resume/receiveresumepoint
     *
     * @param uid
     */
    @GET("/zhaocaimaogj/v1//resume/receiveresumepoint")
    Observable<Wrapper02> receiverResumePoint(@Query("uid") long uid);

    /**
     * 简历已读 - /zhaocaimaogj/v1/resume/gjresumeread
     *
     * @param uid
     * @param rid
     * @param infoid
     */
    @GET("/zhaocaimaogj/v1/resume/gjresumeread")
    Observable<String> setResumeReadForObservable(@Query("uid") long uid, @Query("rid") String rid,
                                                  @Query("infoid") long infoid);

}
