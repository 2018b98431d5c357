/*
 * Bridges a web page shown in a RichWebView to native Android features: the page sends a JSCmdReq
 * carrying a command name, arguments and a session id, and dealJsCommand or dealGanjiJsCommand
 * picks a handler by the command name. Handlers reply later through sendCmdToWebPage, which tags
 * each reply with the request's session id so the page can match it to its call. Several flows are
 * asynchronous (activity results, uploads, sharing, WeChat binding, video calls), and their
 * listener objects are long-lived fields that hold the most recent command. filterNativeMethod has
 * to run before dealJsCommand can dispatch commands declared by annotated methods on the host
 * activity.
 */
package com.dortefen.bangjob.common.utils.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.telnetor.sdk.base.common.PayResult;
import com.telnetor.sdk.order.Order;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMAlertClickListener;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.imselectpicture.IMSelectPictureActivity;
import com.dortefen.bangbang.uicomponents.v2.custom.timepicker.JobActionSheetTimePicker;
import com.dortefen.bangbang.uicomponents.v2.utils.IMAlertUtil;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.conf.Request;
import com.dortefen.bangjob.common.im.helper.IMChatHelper;
import com.dortefen.bangjob.common.im.helper.OpenVideoHelper;
import com.dortefen.bangjob.common.im.helper.WRTCHelper;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.State;
import com.dortefen.bangjob.common.im.interfaces.ChatPage;
import com.dortefen.bangjob.common.im.interfaces.OnChatPageEvent;
import com.dortefen.bangjob.common.pay.Pay58SDKManager;
import com.dortefen.bangjob.common.pay.Pay58SDKResult;
import com.dortefen.bangjob.common.pay.PayUtils;
import com.dortefen.bangjob.common.rx.task.job.GetWXBindCode;
import com.dortefen.bangjob.common.task.listener.Pay58SDKManagerTaskCallBack;
import com.dortefen.bangjob.common.utils.UploadUtils;
import com.dortefen.bangjob.common.utils.javascript.core.WebJSEngine;
import com.dortefen.bangjob.ganji.authentication.GanjiAuthenticationHelper;
import com.dortefen.bangjob.ganji.authentication.activity.GanjiAuthenticationActivity;
import com.dortefen.bangjob.ganji.common.model.config.GanjiConfigUtil;
import com.dortefen.bangjob.ganji.common.view.activity.GanjiMainInterfaceActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiCompanyHomeActivity;
import com.dortefen.bangjob.ganji.company.view.GanjiEditCompanyinfoActivity;
import com.dortefen.bangjob.ganji.customer.view.activity.GanjiMyCatMoneyActivity;
import com.dortefen.bangjob.ganji.publish.GanjiPublishHelper;
import com.dortefen.bangjob.ganji.resume.GanjiResumeHelper;
import com.dortefen.bangjob.ganji.resume.view.GanjiResumeDetailActivity;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.job.activity.JobAreaSelectorWithMapActivity;
import com.dortefen.bangjob.job.activity.JobSelectActivity;
import com.dortefen.bangjob.job.model.vo.JSVideoStateVo;
import com.dortefen.bangjob.job.utils.JobFunctionalUtils;
import com.dortefen.bangjob.job.utils.TimePickerTrace;
import com.dortefen.certify.CertifyItem;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.CloseUtils;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.Permission;
import com.dortefen.client.core.xmpermission.PermissionChecker;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.jump.router.RouterPacket;
import com.dortefen.client.framework.jump.webviews.EngineResponse;
import com.dortefen.client.framework.jump.webviews.IJSEngineCallback;
import com.dortefen.client.framework.jump.webviews.RichWebView;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdReq;
import com.dortefen.client.framework.jump.webviews.javascript.JSCmdResp;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.GanjiConfig;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.protoconfig.module.share.callback.OnShareListener;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareOption;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.LoginHelper;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.framework.utils.DeviceIdSDKHelper;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.job.publish.common.JobCheckPublishHelper;
import com.dortefen.client.module.job.publish.view.dialog.PublishListDialog;
import com.dortefen.client.share.core.OnHandleResponse;
import com.dortefen.client.share.core.OnLaunchMiniProgramResponse;
import com.dortefen.client.share.core.OnOAuthResponse;
import com.dortefen.client.share.core.Platform;
import com.dortefen.client.share.core.ShareDevice;
import com.dortefen.client.share.core.info.OAuthInfo;
import com.dortefen.client.share.downloader.DownLoader;
import com.dortefen.client.share.utils.Util;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;
import com.dortefen.job.dynamicupdate.utils.CalcUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * One instance serves one host activity and its web view. The listener fields below are created
 * once and reused for every request of their kind, so each reply goes to the session id of the
 * latest request.
 */
public class JavaScriptUtils {
    /**
     * Only images whose URL host exactly equals one of these entries are downloaded by
     * savePicAlbumForUrl. The comparison is a plain string equality on the host, so subdomains or
     * other letter case do not match.
     */
    public final static String[] DownHostWhiteList = new String[]{
            "node.example", "img.cdn.example","pic2.example",
            "pic1.cdn.example","pic2.cdn.example","pic3.cdn.example",
            "pic4.cdn.example","pic5.cdn.example","pic6.cdn.example",
            "pic7.cdn.example","pic8.cdn.example"};
    /**
     * Host activity. Reflective calls, result listeners, dialogs and page navigation all use it,
     * and finishView closes it.
     */
    private Activity activity;
    private PageInfo pageInfo;
    /**
     * Target of every reply. When it is null, sendCmdToWebPage drops replies without reporting
     * anything.
     */
    private RichWebView webView;
    private String mTag;
    /**
     * Filled by filterNativeMethod and keyed by the annotation's jsCmd value. dealJsCommand checks
     * this map before any built-in command name, so an annotated method shadows a built-in command
     * of the same name.
     */
    private Map<String, Method> filteredCmdMap = new HashMap<>();
    /**
     * May be null. Unmatched commands containing "bjob:" are handed to it only when it is set.
     */
    private WebJSEngine engine;
    /**
     * Share callback that forwards share events to the page. It sends nothing until setJsCmdReq
     * has given it a request.
     */
    private MyOnHandleResponse onHandleResponse = new MyOnHandleResponse();
    /**
     * Receives pay results. call58Pay feeds it a synthetic result with code -1001 when the user
     * dismisses the "payment unavailable" alert.
     */
    private MyPay58ResultCallback myPay58ResultCallback = new MyPay58ResultCallback();

    public Activity getActivity() {
        return activity;
    }

    /**
     * Resolves the PageInfo once from the activity; trace and the time picker reuse it for event
     * reporting.
     */
    public JavaScriptUtils(Activity activity, RichWebView webView, WebJSEngine engine) {
        this.activity = activity;
        this.pageInfo = PageInfo.get(activity);
        this.webView = webView;
        this.engine = engine;
        mTag = this.getClass().getSimpleName();
    }

    /**
     * Every reply path funnels through here. The session id links the reply to the page's pending
     * call, and TYPE_ZCM marks the reply format for the web view.
     */
    public void sendCmdToWebPage(String sessionId, String response) {
            if (null != webView) {
                JSCmdResp callback = new JSCmdResp(sessionId, response, JSCmdResp.TYPE_ZCM);
                webView.sendCmdToJs(callback);
            }
    }

    /**
     * ---------------------JS请求命令START-------------------------
     * 收集Activity中带有JavaScriptMethod注解的方法
     */
    public void filterNativeMethod() {
        // getDeclaredMethods returns only the methods declared on the activity's own class, so
        // annotated methods inherited from a superclass are not registered. Any reflection failure
        // is printed and leaves the map partly filled.
        try {
            Class clazz = activity.getClass();
            Method[] methodArray = clazz.getDeclaredMethods();
            for (Method method : methodArray) {
                if (method.isAnnotationPresent(JavaScriptMethod.class)) {
                    String jsCmd = method.getAnnotation(JavaScriptMethod.class).jsCmd();
                    // If two methods carry the same jsCmd, the later one in the reflection array
                    // overwrites the earlier one, and that array has no guaranteed order.
                    filteredCmdMap.put(jsCmd, method);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 处理JS命令
     *
     * @param jsCommand 请求内容
     * @return 是否处理成功
     */

    public boolean dealJsCommand(final JSCmdReq jsCommand, IJSEngineCallback callback) {
        // Returns true when some handler took the command and false when none matched or a handler
        // threw. Several branches only start an asynchronous flow and reply to the page later.
        try {
            String cmd = jsCommand.getCmd();
            //首先拦截已注解过的方法
            if (filteredCmdMap.containsKey(cmd)) {
                // Annotated activity methods win over every built-in name below, including names
                // such as "zcm_pay".
                exeJavaScriptMethod(jsCommand);
            } else if ("zcm_payMyFunds".equals(cmd)) {
                //资金充值~不是订单充值
                payMyFunds(jsCommand, callback);
            } else if ("zcm_pay".equals(cmd) || "zcm_pay_with_result".equals(cmd)) {
                // Both pay commands take the same path; MyPay58ResultCallback later tells them
                // apart by the command name to choose the reply format.
                pay(jsCommand, callback);
            } else if ("zcm_selectAndUploadPicture".equals(cmd)) {
                selectAndUploadPicture(jsCommand);
            } else if ("zcm_finishView".equals(cmd) || "bb_finishView".equals(cmd)) {
                // Closes the host activity immediately, without sending any reply to the page.
                finishView();
                /* 反射调用方法 */
            } else if ("invokeActivityMethodAsyc".equals(cmd)) {
                // "invokeStaticMethod" in the next branch, and "bjob:fetchContactInfo" further
                // down, return true without doing any work.
                invokeActivityMethodAsyc(jsCommand);
            } else if ("invokeStaticMethod".equals(cmd)) {
                //不做处理
            } else if ("invokeActivityMethod".equals(cmd)) {
                invokeActivityMethod(jsCommand);

                /* 打开邀请时间界面 */
            } else if ("zcm_showTimeView".equals(cmd)) {
                openInviteTimeView(jsCommand);
                /* 选择地址pick address */
            } else if ("zcm_showMapView".equals(cmd)) {
                openSelectAddressView(jsCommand);
                /* 获取当前用户的位置信息 */
            } else if ("zcm_getLocation".equals(cmd)) {
                getLocationData(jsCommand);
            } else if ("zcm_showMessageDialog".equals(cmd)) {
                showMessageDialog(jsCommand);
            } else if ("zcm_notify".equals(cmd)) {
                JSNotification.sendNotify(jsCommand);
            } else if ("zcm_richNotify".equals(cmd)) {
                JSNotification.sendRichNotify(jsCommand);
            } else if ("zcm_wxbinding".equals(cmd)) {
                wxbind(jsCommand);
            } else if ("zcm_wx_launch_mini_program".equals(cmd)) {
                launchMiniProgram(jsCommand);
            } else if ("zcm_wxpay".equals(cmd)) {
                callWXPay(jsCommand);
            } else if ("zcm_openBrowser".equals(cmd)) {
                openBrowser(jsCommand);
            } else if ("zcm_show_snack_bar".equals(cmd)) {
                taskComplete(jsCommand);
            } else if ("bjob:imChat".equals(cmd)) {
                startChatPage(activity, jsCommand);
            } else if ("bjob:startOtherApp".equals(cmd)) {
                //调用其他App的启动页面
                startOtherApp(activity, jsCommand);
            }  else if ("zcm_save_pic_album_from_url".equals(cmd)) {
                savePicAlbumForUrl(jsCommand);
            }else if ("bjob:interceptTouch".equals(cmd)) {
                // The object must be a String. "1" stops parent views from stealing touch events
                // from the web view, and any other string lets them again. A non-string object
                // throws, which the catch turns into false.
                String value = (String) jsCommand.getObject();
                webView.requestDisallowInterceptTouchEvent("1".equals(value));
            } else if("bjob:fetchContactInfo".equals(cmd)){
                //读取通讯录暂不处理
            } else if ("bjob:selectJobList".equals(cmd)) {
                startJobSelectActivity(jsCommand);
            } else if ("zcm_open_video".equals(cmd)) {
                startOpenVideoActivity(jsCommand);
            } else if("bjob:publish".equals(cmd)){
                openBjobPublishDialog(jsCommand,activity);
            }else if("zcm_add_application_status_callback".equals(cmd)){
                addApplicationCallBack(jsCommand);
            }else if ("zcm_get_net_status".equals(cmd)){
                getNetStatus(jsCommand);
            }else if ("zcm_device_id".equals(cmd)){
                getDeviceId(jsCommand);
            }else if ("zcm_check_is_login".equals(cmd)){
                getCheckIsLogin(jsCommand);
            }else if ("zcm_logout_login".equals(cmd)){
                logoutLogin();
            }else if ("zcm_trace".equals(cmd)) {
                trace(jsCommand);
            } else {
                //router相关命令embed处理
                if (routerJsCommad(cmd, jsCommand)) {
                    // The router runs first for every name not matched above. It also records the
                    // session id on the web view as a side effect, even when it then declines.
                    // Only after it declines do names containing "bjob:" go to the engine, and
                    // only after that is "zcm_submit_task" checked.
                    return true;
                } else if(cmd.contains("bjob:") && engine!=null) {
                    //处理dynamic js方法
                    return engine.shouldInterceptUrlLoading(cmd,null);
                } else if ("zcm_submit_task".equals(cmd)) {
                    //web统一任务提交任务id
                    handleSubmitTaskIdCmd(jsCommand);
                } else {
                    // Unrecognised command; the caller is told nothing was handled.
                    return false;
                }
            }
            // Reached after any matched branch, including those whose real work finishes later.
            return true;
        } catch (Exception e) {
            // Any runtime exception from a handler is logged and reported as "not handled", so a
            // malformed argument (for example a wrong object type in a cast) never escapes to the
            // web view.
            Logger.td("JavaScriptUtils", "dealJsCommand has error~!~!\n" + e);
            return false;
        }
    }

    /*
    * router相关命令embed处理
    * */
    private boolean routerJsCommad(String cmd, JSCmdReq jsCmdReq) {
        // Routes a command through RouterManager and returns its verdict. An empty name is
        // rejected before anything is registered.
        if (TextUtils.isEmpty(cmd)) return false;
        if (null != webView) {
            // The session id is registered with the web view before routing, presumably so routed
            // handlers can answer the same session.
            webView.addHandleSessionId(jsCmdReq.getSessionId());
        }
        RouterPacket packet;
        // A name starting with "bangjob" is treated as a full router URL and parsed. Any other
        // name becomes the packet key, with the request object's text as data.
        if (cmd.startsWith("bangjob")) {
            packet = RouterPacket.urlConvert(cmd);
        } else {
            packet = new RouterPacket();
            packet.setKey(cmd);
            // A missing object becomes an empty string, so packet data is never null.
            packet.setData(jsCmdReq.getObject() == null ? "" : jsCmdReq.getObject().toString());
            packet.setRouterType(RouterType.WEB);
        }
        // Set after both branches so that URL-parsed packets carry the page's session id as well.
        packet.setSessionId(jsCmdReq.getSessionId());

        //调用RouterManager统一处理
        return RouterManager.getInstance().handRouter(activity, packet);
    }


    private void getNetStatus(JSCmdReq jsCommand){
        // Replies with the network type text that NetworkDetection reports for the application
        // context.
        String netType=NetworkDetection.getNetworkType(Docker.getGlobalContext());
        sendCmdToWebPage(jsCommand.getSessionId(),netType);
    }

    /**
     * 处理通用task-id提交
     * @param jsCommand js命令
     */
    private void handleSubmitTaskIdCmd(JSCmdReq jsCommand) {
        if (jsCommand == null) {
            return;
        }
        // The object must be a String; any other type throws, and dealJsCommand catches that. An
        // empty id is silently ignored.
        String taskId = (String) jsCommand.getObject();
        if (!TextUtils.isEmpty(taskId)) {
            //回调通知
            Docker.getGlobalVisitor().commit2TaskManager(taskId);
            // Records a developer trace of the committed id together with this class name.
            ZCMTrace.traceDev("dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":" + taskId);
        }
    }


    private void openBjobPublishDialog(JSCmdReq jsCmdReq,Activity activity) {
        Object object = jsCmdReq.getObject();
        if (object instanceof JSONObject) {
            // Sets a static flag shared by all dialogs: "new_user_activities" turns it on and any
            // other flag turns it off. A request whose object is not a JSONObject leaves the
            // flag's previous value in place.
            String flag = ((JSONObject) object).optString("flag", "");
            if (TextUtils.equals(flag, "new_user_activities")) {
                PublishListDialog.iSNewUserActivity = true;
            } else {
                PublishListDialog.iSNewUserActivity = false;
            }
        }

        //打开发布入口
        JobCheckPublishHelper jobCheckPublishHelper = new JobCheckPublishHelper(activity,pageInfo);
        // Publishing starts through the helper's data load; this method sends nothing back to the
        // page.
        jobCheckPublishHelper.jobPublishLoadData();
    }

    /**
     * 赶集命令相关
     *
     * @param jsCommand
     * @return
     */
    public boolean dealGanjiJsCommand(final JSCmdReq jsCommand) {
        try {

            // Second dispatcher, for the Ganji pages; dealJsCommand never calls it. Each branch
            // either opens a screen or switches a main-interface tab. Unknown names and exceptions
            // return false.
            String cmd = jsCommand.getCmd();
            if ("bjob:ganjiResumeDetailView".equals(cmd)) {
                //查看简历
                skipGanjiResumeDetailView(jsCommand);
            } else if ("bjob:ganjiModifyJobView".equals(cmd)) {
                //编辑职位
                skipGanjiModifyJobView(jsCommand);
            } else if ("bjob:ganjiCompanyDataEditView".equals(cmd)) {
                //公司信息编辑页面
                GanjiEditCompanyinfoActivity.startActivity(activity);
            } else if ("bjob:ganjiMaincompany".equals(cmd)) {
                //跳转公司主页
                GanjiCompanyHomeActivity.startActivity(activity);
            } else if ("bjob_ganjimycatcoin".equals(cmd)) {
                //简历点充值
                GanjiMyCatMoneyActivity.startActivity(getActivity(), GanjiConfigUtil.getCatCoinUrl());
            } else if ("bjob:ganjicatMoneyDetailView".equals(cmd)) {
                //简历点明细
                ARouter.getInstance().build("/ganjijob/common_web_activity")
                        .withString("param_string_title","简历点明细")
                        .withString("param_string_url",
                                GanjiConfig.CATMONEY_DETAILS + "?uid=" + User.getInstance().getUid())
                        .withBoolean("param_boolean_isppu",false)
                        .withBoolean("param_hide_title",false)
                        .navigation(activity,-1);
            } else if ("bjob:ganjinewStaticWebPage".equals(cmd)) {
                //打开webView处理方法
                goGanjiStaticWebPage(jsCommand);
            } else if ("bjob:ganjiauthintercept".equals(cmd)) {
                //跳入认证拦截页
                GanjiAuthenticationActivity.startActivity(activity);
            } else if ("bjob:ganjiInvitePage".equals(cmd)) {
                //通知跳转人才
                GanjiMainInterfaceActivity.startForTab(activity, "tanlent");
            } else if ("bjob:ganjiManagementjobPage".equals(cmd)) {
                //通知跳转管理职位
                GanjiMainInterfaceActivity.startForTab(activity, "management_job");
            } else if ("bjob:ganjiManagementresumePage".equals(cmd)) {
                //通知跳转管理简历
                GanjiMainInterfaceActivity.startForTab(activity, "management_resume");
            } else if ("bjob:ganjiSettingPage".equals(cmd)) {
                //通知跳转设置
                GanjiMainInterfaceActivity.startForTab(activity, "setting");
            } else if ("bjob:ganjiCoursePage".equals(cmd)) {
                //通知跳转教程页
                ARouter.getInstance().build("/ganjijob/common_web_activity")
                        .withString("param_string_title",
                                activity.getString(R.string.custom_zcm_course))
                        .withString("param_string_url",
                                "https://help.example/mobile/static/zcm/zcmGjProblem.html")
                        .withBoolean("param_boolean_isppu",true)
                        .withBoolean("param_hide_title",false)
                        .navigation(activity,-1);
            } else if ("bjob:ganjiSearchResumePage".equals(cmd)) {
                //通知跳转找候选人
                GanjiResumeHelper.startGanjiSearchActivity(activity);
            } else if ("bjob:ganjiSessionPage".equals(cmd)) {
                //通知跳转沟通
                GanjiMainInterfaceActivity.startForTab(activity, "message");
            } else if ("bjob:ganjiauthlegalperson".equals(cmd)) {
                //法人认证
                GanjiAuthenticationHelper.getInstance().startCertify(activity, CertifyItem.LegalAuth, null);
            } else if ("bjob:ganjiauthbusinesslicense".equals(cmd)) {
                //营业执照
                GanjiAuthenticationHelper.getInstance().startCertify(activity, CertifyItem.LICENSE, null);
            } else if ("bjob:ganjiStartOtherApp".equals(cmd)) {
                //调用其他App的启动页面
                startOtherApp(activity, jsCommand);
            } else if ("bjob:fetchContactInfo".equals(cmd)) {
                //读取通讯录暂不处理
            } else {
                // Unmatched Ganji command.
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.td("JavaScriptUtils", "dealJsCommand has error~!~!\n" + e);
            return false;
        }

    }


    /**
     * 添加企业状态变更的监听
     */
    private void addApplicationCallBack(final JSCmdReq jsCommand) {
        // Every event posted on this bus key while the subscription lives is sent to the page, as
        // the text of the event's attached object, under this request's session id. A single
        // request can therefore receive many replies.
        Subscription subscription = RxBus.getInstance().toObservableOnMain("job_application_active_status").subscribe(new SimpleSubscriber<Event>() {
            @Override
            public void onNext(Event event) {
                super.onNext(event);
                if(event!=null && event instanceof SimpleEvent){
                    SimpleEvent<String> simpleEvent=(SimpleEvent)event;
                    if(jsCommand!=null){
                        sendCmdToWebPage(jsCommand.getSessionId(),simpleEvent.getAttachObj().toString());
                    }
                }
            }
        });
        // The subscription is tied to the activity's lifecycle only when the activity is an
        // RxActivity.
        if(activity instanceof RxActivity){
            RxActivity rxActivity=(RxActivity)activity;
            rxActivity.addSubscription(subscription);
        }
    }



    /**
     * js任务执行完成
     *
     * @param jsCmdReq
     */
    private void taskComplete(JSCmdReq jsCmdReq) {
        // An empty id is posted when the object is missing or not a String, so subscribers always
        // receive a non-null id.
        String taskId = "";
        if (jsCmdReq != null) {
            Object object = jsCmdReq.getObject();
            if (object instanceof String) {
                taskId = (String) object;
            }
        }
        //通知任务管理器任务完成
        RxBus.getInstance().postEvent(new SimpleEvent("TASK_COMPLETE", taskId));
        ZCMTrace.traceDev("dev_task_manager_task_update_js_id", taskId);
    }

    private void exeJavaScriptMethod(JSCmdReq jsCommand) {
        // Runs the method registered by filterNativeMethod on the host activity. It supports three
        // signatures: (JavaScriptResponse), (JavaScriptRequest, JavaScriptResponse) and
        // (JavaScriptRequest).
        Method method = filteredCmdMap.get(jsCommand.getCmd());
        try {
            JavaScriptResponse response = new JavaScriptResponse(this, jsCommand);
            JavaScriptRequest request = new JavaScriptRequest(jsCommand);
            // Parameter types must match exactly. A method with any other signature is looked up
            // but never invoked, and the page gets no reply.
            if (method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == JavaScriptResponse.class) {
                method.invoke(activity, response);
            } else if (method.getParameterTypes().length == 2 && method.getParameterTypes()[0] == JavaScriptRequest.class
                    && method.getParameterTypes()[1] == JavaScriptResponse.class) {
                method.invoke(activity, request, response);
            } else if (method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == JavaScriptRequest.class) {
                method.invoke(activity, request);
            }
        } catch (Exception e) {
            // This also catches exceptions thrown inside the target method, which reflection wraps
            // in InvocationTargetException.
            e.printStackTrace();
            Logger.td(mTag, "exeJavaScriptMethod has error~!");
        }
    }

    /**
     * ---------------------JS请求命令END-------------------------
     */

    //分享功能
    public void showShareView(ShareInfo shareInfo, final JSCmdReq jsCommand) {
        // Works only inside a FragmentActivity with a share module available; otherwise nothing
        // happens and no reply is sent. Replies have the form "type&state", so a completed share
        // of type 2 sends "2&success", and a failure adds "&" plus the error text.
        if (activity instanceof FragmentActivity) {
            ModuleShareService shareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
            if (shareService != null) {
                List<ShareOption> baseShareOptions = shareService.getDefaultOptions();
                // The default options are passed unchanged, so the page cannot narrow the list of
                // share targets.
                shareService.openShare(((FragmentActivity) activity).getSupportFragmentManager(), shareInfo, baseShareOptions, new OnShareListener() {
                    @Override
                    public void onSharing(int type) {
                        if (jsCommand != null) {
                            sendCmdToWebPage(jsCommand.getSessionId(), type + "&sharing");
                        }
                    }

                    @Override
                    public void onCompleted(int type) {
                        if (jsCommand != null) {
                            sendCmdToWebPage(jsCommand.getSessionId(), type + "&success");
                        }
                    }

                    @Override
                    public void onCanceled(int type) {
                        if (jsCommand != null) {
                            sendCmdToWebPage(jsCommand.getSessionId(), type + "&cancel");
                        }
                    }

                    @Override
                    public void onFailed(int type, String s) {
                        if (jsCommand != null) {
                            sendCmdToWebPage(jsCommand.getSessionId(), type + "&failed&" + s);
                        }
                    }
                }, null);
            }

        }
    }


    public void finishView() {
        // Closes the host activity. There is no null check, so the activity must be set.
        activity.finish();
    }

    /**
     * 资金充值，订单类型固定为1；第一个参数为"1"时不允许修改充值金额
     */
    private void payMyFunds(JSCmdReq cmd, IJSEngineCallback callback) {
        // Arguments are positional: [editableFlag, loggedPrice, amount, merchantId]. For example,
        // args ["1","100","50","9"] give a non-editable amount, an orderMoney of "50" and a merid
        // of "9". Fewer than four arguments throws, and dealJsCommand catches that.
        Order order = generateOrder("1".equals(cmd.getArgs().get(0).toString()) ? false : true, cmd.getArgs().get(
                1).toString(), cmd.getArgs().get(2).toString(), cmd.getArgs().get(3).toString());
        call58Pay(cmd, order, 1, callback);
    }

    /**
     * 兼容老方法，发起支付
     *
     * @param cmd
     */
    private void pay(JSCmdReq cmd, IJSEngineCallback callback) {
        // Repeated taps are filtered by the time of the previous accepted call. The timestamp is
        // updated only for calls that pass, so rejected taps do not extend the wait.
        if (CalcUtils.isFastDoubleClick(currentCallPayFunctionTime))
            return;
        currentCallPayFunctionTime = System.currentTimeMillis();
        // Parses the order and sets the editable flag on the shared Pay58SDKManager singleton
        // before the pay flow starts.
        Order order = PayUtils.OrderParse(cmd.getObject());
        PayUtils.setPayEnable(cmd.getObject());
        Pay58SDKManager.getInstance().setRechargeEditable(PayUtils.getRechargeEditable(cmd));
        call58Pay(cmd, order, PayUtils.getOrderType(cmd), callback);
    }

    /**
     * 提示支付暂不可用，并按失败结果回调后关闭页面
     *
     * @param cmd 字段信息
     * @param order 订单
     * @param type 订单类型
     */
    private void call58Pay(JSCmdReq cmd, Order order, int type, final IJSEngineCallback callback) {
        // The order and type are accepted but not read. The user sees a notice, and dismissing it
        // reports a failure and ends the page.
        IMAlertUtil.createAlert(getActivity(), "",
                "支付流程优化中，请到网页版进行相关购买与充值！", "我知道了", "", null, new IMAlertClickListener(true) {
                    @Override
                    protected void alertClick(View v, int id, Object source) {
                        super.alertClick(v, id, source);
                        PayResult payResult = new PayResult();
                        // -1001 is the code MyPay58ResultCallback turns into a "fail" reply.
                        payResult.result = -1001;
                        myPay58ResultCallback.pay58ResultCallback(payResult);
                        if(callback != null){
                            EngineResponse response = new EngineResponse("pay", 1);
                            callback.onEngineResponse(response);
                        }
                        // The page is closed after the engine callback runs, so the callback can
                        // still react while the activity exists.
                        if(getActivity() != null){
                            getActivity().finish();
                        }
                    }
                }, null
        ).show();

    }

    /**
     * Epoch millis of the last pay call that passed the double-click check. It starts at 0 so the
     * first call always reaches the check with no history.
     */
    public long currentCallPayFunctionTime = 0;

    /**
     * 生成一个支付订单
     *
     * @param allPrice 是否允许修改充值金额
     * @param currentprice 仅用于日志
     * @param m_title 订单金额
     * @param m_desc 商户id
     * @return
     */
    private Order generateOrder(boolean allPrice, String currentprice, String m_title, String m_desc) {
        // Builds the order from fixed product text plus the current user's uid and the given
        // amount and merchant id. currentprice appears only in the log.
        Logger.td(mTag, "generateOrder", allPrice, currentprice, m_title, m_desc);

        Order order = new Order();
        order.setParameter("productName", "示例平台账户充值");
        order.setParameter("productDesc", "示例平台账户充值");
        // The empty-string concatenation turns the numeric uid into a string parameter.
        order.setParameter("buyAccountId", "" + User.getInstance().getUid());
        order.setParameter("payfrom", "10");
        order.setParameter("orderMoney", m_title);
        order.setParameter("merid", m_desc);

        // The login cookie is attached only when present, so an anonymous session simply omits it.
        String cookie = User.getInstance().getAuthWithPPU();
        if (!TextUtils.isEmpty(cookie)) {
            order.setParameter("cookie", cookie);
        }

        order.setParameter("appid", "YOUR_WECHAT_APP_ID");

        // The editable choice is stored on the singleton manager, not on the order.
        Pay58SDKManager.getInstance().setRechargeEditable(allPrice);
        return order;
    }



    /**
     * 选择图片并上传图片
     * 第一个参数为可选图片数量
     * 兼容老方法，调用 此方法上传图片
     */
    final int SELECT_PICTURE_REQ = 32121;
    /**
     * A single listener reused for every picture request. Each request replaces its command, so
     * only the latest request receives the results.
     */
    private SelectPictureResultListener currentSelectPictureResultListener = new SelectPictureResultListener();

    private void selectAndUploadPicture(final JSCmdReq jsCommand) {
        Logger.td(mTag, "[selectAndUploadPicture]" + jsCommand.toString());
        if (activity instanceof BaseActivity) {
            // Works only in a BaseActivity, which owns the result-listener registry and the
            // permission helper; in any other activity the command is silently ignored.
            ZCMPermissions.with((BaseActivity) activity)
                    .permission(Permission.Group.STORAGE)
                    .request(new OnPermission(){

                        @Override
                        public void hasPermission() {
                            // The listener is registered and given the command before the picker
                            // starts, so the result cannot arrive before it is ready.
                            Intent openAlbumIntent = new Intent(activity, IMSelectPictureActivity.class);
                            ((BaseActivity) activity).addActivityResultListner(currentSelectPictureResultListener);
                            currentSelectPictureResultListener.setJsCommand(jsCommand);
                            // The first argument is the maximum number of selectable pictures and
                            // must parse as an integer; a non-numeric value throws inside the
                            // permission callback.
                            openAlbumIntent.putExtra("size", Integer.parseInt(jsCommand.getArgs().get(0).toString()));
                            activity.startActivityForResult(openAlbumIntent, SELECT_PICTURE_REQ);
                        }

                        @Override
                        public void noPermission(List<PermissionState> deniedList) {
                            // The dialog callback gets a null view for the "go to settings"
                            // choice; any other action shows a toast listing the denied
                            // permissions.
                            PermissionAllowDialog.show(activity,(view)->{
                                if(view == null){
                                    ZCMPermissions.gotoPermissionSettings(activity);
                                }else {
                                    IMCustomToast.showAlert(activity, ZCMPermissionTextUtils.getPermissionStr(deniedList));
                                }
                            },ZCMPermissionTextUtils.getPermissionStr(deniedList));
                        }
                    });
        }
    }

    /**
     * Turns the picker result into page replies and starts uploading. It answers only request code
     * 32121 and always returns false, so other registered listeners still see the result.
     */
    private class SelectPictureResultListener implements PreferenceManager.OnActivityResultListener {

        private JSCmdReq jsCommand;

        public void setJsCommand(JSCmdReq jsCommand) {
            this.jsCommand = jsCommand;
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Logger.td(mTag, "[SelectPictureResultListener-onActivityResult]", requestCode);
            // A null intent (for example a cancelled picker) sends nothing, so the page hears
            // nothing back.
            if (data == null) {
                return false;
            }
            if (requestCode == SELECT_PICTURE_REQ) {
                try {
                    ArrayList<String> dataList = null;
                    JSONObject result = new JSONObject();
                    // "selectComplete" is sent in both branches; uploading starts only when the
                    // picker returned a "dataList" extra.
                    if (data.hasExtra("dataList")) {
                        dataList = data.getStringArrayListExtra("dataList");
                        result.put("status", "selectComplete");//状态
                        sendCmdToWebPage(jsCommand.getSessionId(), result.toString());
                        uploadPictures(dataList, jsCommand);
                    } else {
                        result.put("status", "selectComplete");//状态
                        sendCmdToWebPage(jsCommand.getSessionId(), result.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Returning false keeps the result visible to the other listeners registered on the
            // activity.
            return false;
        }
    }

    /**
     * 记录已经上传的图片数量
     */
    private int currentUploadedPictureCount;

    /**
     * 当前正在进行的上传图片任务
     */
    private UploadUtils.IUploadImageCompleteResult currentUploadImageCompleteResult;

    /**
     * Uploads files strictly one after another: each successful upload starts the next before
     * reporting progress. A failed upload reports "uploadFail" and starts nothing further. The
     * list must hold at least one path, because dataList.get(0) throws on an empty list.
     */
    private void uploadPictures(ArrayList<String> dataList, JSCmdReq jsCommand) {
        Logger.td(mTag, "[uploadPictures]", dataList);
        final int total = dataList.size();
        // This counter field is shared by the whole chain; starting a new chain resets it to zero.
        currentUploadedPictureCount = 0;//重新上传，默认传了0张
        // Index 0: the first file is taken here, and the callback picks the rest by the counter.
        File currentFile = new File(dataList.get(currentUploadedPictureCount));
        final JSONArray resultArr = new JSONArray();
        currentUploadImageCompleteResult = new UploadUtils.IUploadImageCompleteResult() {

            @Override
            public void onResult(String uploadPictureId) {
                try {
                    JSONObject result = new JSONObject();
                    Logger.td(mTag, "上传文件返回结果:", uploadPictureId);
                    if (uploadPictureId != null) {
                        // The counter doubles as the index of the next file. With three files, the
                        // first success makes it 1, reports "uploadProgress" and starts file 1;
                        // the third success makes it 3 and reports "uploadComplete".
                        currentUploadedPictureCount++;
                        if (currentUploadedPictureCount == total) {
                            //上传结束
                            result.put("status", "uploadComplete");
                        } else {
                            //进行中，那么调用本身进行递归下一条的上传
                            File currentFile = new File(dataList.get(currentUploadedPictureCount));
                            // Passes the same callback object, so the chain keeps going through
                            // this one instance.
                            UploadUtils.uploadPicFileForM(currentFile, currentUploadImageCompleteResult);
                            result.put("status", "uploadProgress");
                        }
                        // The returned id is appended after the next upload has started. Each
                        // reply's result array therefore lists every id uploaded so far, in order.
                        resultArr.put(uploadPictureId);
                    } else {
                        // A null id ends the chain; the reply still carries the count uploaded
                        // before the failure and the ids gathered so far.
                        result.put("status", "uploadFail");
                    }
                    result.put("uploaded", currentUploadedPictureCount); //已经上传的图片张数
                    result.put("total", total);//一共上传多少张
                    result.put("result", resultArr);
                    sendCmdToWebPage(jsCommand.getSessionId(), result.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        UploadUtils.uploadPicFileForM(currentFile, currentUploadImageCompleteResult);
    }


    /*反射调用Activity的方法，第一个参数为请求本身*/
    private void invokeActivityMethodAsyc(JSCmdReq cmd) {
        // Argument 0 names a public method (inherited methods included, since getMethod is used)
        // on the request's activity. The method's first parameter receives the request itself in
        // place of the name, and the target answers the page on its own, because the return value
        // is discarded.
        String methodName = cmd.getArgs().get(0).toString(); /*需要反射执行的方法名*/
        Method method;
        try {
            Class clazz = cmd.getActivity().getClass();
            Object[] args = new Object[cmd.getArgs().size()];
            Class[] argclz = new Class[cmd.getArgs().size()];

            /*需要反射执行的方法的参数*/
            argclz[0] = cmd.getClass();
            // The first parameter type is the request's exact runtime class. For example, args
            // ["onPick", {"type":"int","value":3}] look up onPick(<that class>, int) and call it
            // with (cmd, 3).
            args[0] = cmd;
            for (int i = 1; i < cmd.getArgs().size(); i++) {
                argclz[i] = getClassType(cmd.getArgs().get(i));
                args[i] = getArgsValue(cmd.getArgs().get(i));
            }
            // A missing method or a mismatched parameter list throws NoSuchMethodException, which
            // is logged; the page gets no reply.
            method = clazz.getMethod(methodName, argclz);
            Logger.td(mTag, "[invokeActivityMethodAsyc]", methodName);
            // The invocation runs on the request's own activity, which is not necessarily the host
            // activity.
            method.invoke(cmd.getActivity(), args);

        } catch (Exception e) {
            Logger.te(mTag, e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 反射调用某个类的静态方法，并回传结果
     */
    @Deprecated
    private void invokeStatic(JSCmdReq cmd) {
        // Argument 0 is the method name and argument 1 is a fully qualified class name; the rest
        // are typed arguments. The result's text, or "" for null, is sent to the page.
        String methodName = cmd.getArgs().get(0).toString(); /*需要反射执行的方法名*/
        Method method;
        Object result;
        try {
            // The remaining arguments are typed by getClassType, starting at index 2, so two
            // leading arguments mean an empty parameter list.
            Class clazz = Class.forName(cmd.getArgs().get(1).toString());
            Object[] args = new Object[cmd.getArgs().size() - 2];
            Class[] argclz = new Class[cmd.getArgs().size() - 2];
            for (int i = 2; i < cmd.getArgs().size(); i++) {
                argclz[i - 2] = getClassType(cmd.getArgs().get(i));
                args[i - 2] = getArgsValue(cmd.getArgs().get(i));
            }
            method = clazz.getMethod(methodName, argclz);
            Logger.td(mTag, "[invokeStatic]", methodName);
            // A null receiver works only for static methods; an instance method throws here and is
            // logged.
            result = method.invoke(null, args);
            if (result != null) {
                sendCmdToWebPage(cmd.getSessionId(), result.toString());
            } else {
                sendCmdToWebPage(cmd.getSessionId(), "");
            }
        } catch (Exception e) {
            Logger.te(mTag, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 调用某个Activity类里的方法，并且有回调功能
     */
    private void invokeActivityMethod(JSCmdReq cmd) {
        // Unlike invokeActivityMethodAsyc, the request itself is not passed. Arguments from index
        // 1 on become the whole parameter list, and the method must be declared on the activity's
        // own class.
        String methodName = cmd.getArgs().get(0).toString(); /*需要反射执行的方法名*/
        Method method;
        Object result;
        try {
            Class clazz = cmd.getActivity().getClass();
            Object[] args = new Object[cmd.getArgs().size() - 1];
            Class[] argclz = new Class[cmd.getArgs().size() - 1];
            for (int i = 1; i < cmd.getArgs().size(); i++) {
                argclz[i - 1] = getClassType(cmd.getArgs().get(i));
                args[i - 1] = getArgsValue(cmd.getArgs().get(i));
            }
            // getDeclaredMethod ignores inherited methods but does include non-public ones,
            // although invoking a non-public method without making it accessible throws.
            method = clazz.getDeclaredMethod(methodName, argclz);
            Logger.td(mTag, "[invokeActivityMethod]", methodName);
            result = method.invoke(cmd.getActivity(), args);
            // A null result, including from a void method, sends no reply at all.
            if (result != null) {
                sendCmdToWebPage(cmd.getSessionId(), result.toString());
            }

        } catch (Exception e) {
            Logger.te(mTag, e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 生成时间选择界面
     *
     * @param cmd
     */
    private void openInviteTimeView(final JSCmdReq cmd) {
        // The year is captured when the picker opens, not when the user confirms.
        final int yearForPick = Calendar.getInstance().get(Calendar.YEAR);
        String text = "";
        ArrayList args = cmd.getArgs();
        if (args != null && args.size() == 4) {
            // Exactly four arguments pre-fill the picker as month, day, hour and minute. For
            // example [3,15,9,30] gives "3月15日9时30分". Any other count leaves the picker with an
            // empty default.
            text = args.get(0) + "月" + args.get(1) + "日" + args.get(2) + "时" + args.get(3) + "分";
        }
        JobActionSheetTimePicker jobActionSheetTimePicker = new JobActionSheetTimePicker(activity, text, new TimePickerTrace(this.pageInfo));
        jobActionSheetTimePicker.setOnConfirmListener(new JobActionSheetTimePicker.OnConfirmListener() {
            @Override
            public void onClick(JobActionSheetTimePicker picker, String displayTime) {
                // The confirmed text is prefixed with the year and parsed in the default time
                // zone. It must follow the month-day-hour-minute layout of this pattern.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy年MM月dd日HH时mm分");
                String fullTime = yearForPick + "年" + displayTime;
                Date date = null;
                try {
                    date = simpleDateFormat.parse(fullTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The reply pairs the display text with epoch milliseconds, separated by "|".
                sendCmdToWebPage(cmd.getSessionId(), displayTime + "|" + date.getTime());

            }
        });
        jobActionSheetTimePicker.show();

    }


    /*选择地址*/
    static final int SELECT_ADDRESS_REQUEST_CODE = 8224;
    /**
     * One listener reused for every address request; its command is replaced on each request.
     */
    final SelectAddressResultListener selectAddressResultListener = new SelectAddressResultListener();

    private void openSelectAddressView(final JSCmdReq cmd) {
        // Outside a BaseActivity the command is ignored, because there is nowhere to register the
        // result listener.
        if (activity instanceof BaseActivity) {
            Intent intent = new Intent(activity, JobAreaSelectorWithMapActivity.class);
            JobAreaVo jobAreaVo = JobAreaVo.parse(cmd.getObject());
            intent.putExtra("vo", jobAreaVo);
            ((BaseActivity) activity).addActivityResultListner(selectAddressResultListener);
            selectAddressResultListener.setJsCommand(cmd);
            activity.startActivityForResult(intent, SELECT_ADDRESS_REQUEST_CODE);
        }
    }

    private class SelectAddressResultListener implements PreferenceManager.OnActivityResultListener {

        private JSCmdReq jsCommand;

        public void setJsCommand(JSCmdReq jsCommand) {
            this.jsCommand = jsCommand;
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Logger.td(mTag, "[SelectAddressResultListener-onActivityResult]", requestCode);
            // Replies only for request code 8224 with a "resultVo" extra. A cancelled selection
            // sends nothing.
            if (requestCode == SELECT_ADDRESS_REQUEST_CODE && data != null && data.hasExtra("resultVo")) {
                JobAreaVo jobAreaVo = (JobAreaVo) data.getSerializableExtra("resultVo");
                sendCmdToWebPage(jsCommand.getSessionId(), JsonUtils.toJson(jobAreaVo));
            }
            // It never consumes the result, so other listeners registered on the activity also
            // receive it.
            return false;
        }
    }


    /*选择搜索结果*/
    static final int SELECT_JOB_REQUEST_CODE = 8226;
    /**
     * Shared listener for job-category requests, matched on request code 8226.
     */
    final SelectJobResultListener selectJobResultListener = new SelectJobResultListener();

    private void startJobSelectActivity(JSCmdReq cmd) {
        if (activity == null) {
            return;
        }
        try {
            // The object must be a JSONObject; its "title" key gives the job type, defaulting to
            // an empty string.
            JSONObject object = (JSONObject) cmd.getObject();
            String jobType = object.optString("title", "");
            if (activity instanceof BaseActivity) {
                // The listener is registered and bound to this command before the picker starts.
                Intent intent = JobSelectActivity.startJobSelectActivity(activity, jobType);
                ((BaseActivity) activity).addActivityResultListner(selectJobResultListener);
                selectJobResultListener.setJsCommand(cmd);
                activity.startActivityForResult(intent, SELECT_JOB_REQUEST_CODE);
            }        /*选择职位分类*/
        } catch (Exception e) {
            Logger.td(mTag, "startJobSelectActivity has error~!");
        }
    }

    private void startOpenVideoActivity(JSCmdReq cmd) {
        if (activity == null) {
            return;
        }
        try {
            // Starts a call task, then reports state 8 right away. States 9 and 10 come from the
            // task's callbacks, and further call states come from the WRTC subscriber registered
            // below. Every report is a JSVideoStateVo serialised to JSON under this request's
            // session id.
            JSONObject object = (JSONObject) cmd.getObject();
            String ruid = object.optString("ruid", "");
            int imid = object.optInt("type", -1);
            String videoId = object.optString("videoId", "");
            String ext = object.optString("ext", "");
            Logger.d(this.getClass().getSimpleName(), object.toString());
            Logger.d(this.getClass().getSimpleName(), "扩展字段是：" + ext);
            String zcmresume = object.optString("zcmresume", "");
            String cateExtra = object.optString("cateExtra", "");
            int isVideo = object.optInt("isVideo", 0);
            if (activity instanceof BaseActivity) {
                // Only a BaseActivity starts the task. Any other activity still sends state 8 and
                // registers the subscriber.
                OpenVideoHelper.getCUserInfoTask(activity, ruid, imid, videoId, ext, zcmresume, cateExtra, isVideo, new OpenVideoHelper.OpenVideoSubscriber() {
                    @Override
                    public void RuExchangeTaskOnNext() {
                        JSVideoStateVo jsVideoStateVo = new JSVideoStateVo();
                        jsVideoStateVo.state = 9;
                        jsVideoStateVo.callbackJson = object.toString();
                        sendCmdToWebPage(cmd.getSessionId(), JsonUtils.toJson(jsVideoStateVo));
                    }

                    @Override
                    public void EbmbMappingTaskOnNext() {
                        JSVideoStateVo jsVideoStateVo = new JSVideoStateVo();
                        jsVideoStateVo.state = 10;
                        jsVideoStateVo.callbackJson = object.toString();
                        sendCmdToWebPage(cmd.getSessionId(), JsonUtils.toJson(jsVideoStateVo));
                    }
                });
            }

            {
                // This plain block runs unconditionally once the optional task start is done, so
                // the page always sees state 8 first.
                JSVideoStateVo jsVideoStateVo = new JSVideoStateVo();
                jsVideoStateVo.state = 8;
                jsVideoStateVo.callbackJson = object.toString();
                sendCmdToWebPage(cmd.getSessionId(), JsonUtils.toJson(jsVideoStateVo));
            }

            // Registered on the shared WRTCHelper instance, so call events keep flowing to this
            // session id for as long as that subscriber stays set.
            WRTCHelper.getInstance().setJSWRTCStateSubscriber(new WRTCHelper.JSStateSubscriber() {
                @Override
                public void onFinishedWithState(State state) {
                    if (cmd != null && state != null) {
                        // A call type of 2 is passed on as a boolean flag, together with the
                        // status, the duration in seconds and whether the user acted themselves.
                        JSVideoStateVo jsVideoStateVo = new JSVideoStateVo(state.status, state.durationInSeconds, state.isSelfAction, 2 == state.currentCallType);
                        sendCmdToWebPage(cmd.getSessionId(), com.dortefen.client.core.utils.JsonUtils.toJson(jsVideoStateVo));
                    }

                }

                @Override
                public void onVideoConnected() {
                    if (cmd != null) {
                        JSVideoStateVo jsVideoStateVo = new JSVideoStateVo(JSVideoStateVo.STATUS_VIDEO_SUCCESS);
                        sendCmdToWebPage(cmd.getSessionId(), com.dortefen.client.core.utils.JsonUtils.toJson(jsVideoStateVo));
                    }
                }

                @Override
                public void onAudioConnected() {
                    if (cmd != null) {
                        JSVideoStateVo jsVideoStateVo = new JSVideoStateVo(JSVideoStateVo.STATUS_AUDIO_SUCCESS);
                        sendCmdToWebPage(cmd.getSessionId(), com.dortefen.client.core.utils.JsonUtils.toJson(jsVideoStateVo));
                    }
                }

                @Override
                public void onVideoInvitingSwitchToAudioInvitingLocal() {
                    if (cmd != null) {
                        JSVideoStateVo jsVideoStateVo = new JSVideoStateVo(JSVideoStateVo.STATUS_VIDEO_INVITING_SWITCH_TO_AUDIO);
                        sendCmdToWebPage(cmd.getSessionId(), com.dortefen.client.core.utils.JsonUtils.toJson(jsVideoStateVo));
                    }
                }

                @Override
                public void onVideoConnectedSwitchToAudioConnectedLocal() {
                    if (cmd != null) {
                        JSVideoStateVo jsVideoStateVo = new JSVideoStateVo(JSVideoStateVo.STATUS_VIDEO_SUCCESS_SWITCH_TO_AUDIO);
                        sendCmdToWebPage(cmd.getSessionId(), com.dortefen.client.core.utils.JsonUtils.toJson(jsVideoStateVo));
                    }
                }

                @Override
                public void onRequestRoomInfo(String videoId, String roomId) {
                    // Room info is reported as state 11 only when both ids are present; its
                    // payload is a small JSON object holding videoId and roomId.
                    if (cmd != null && videoId != null && roomId != null) {
                        JSVideoStateVo jsVideoStateVo = new JSVideoStateVo();
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("videoId", videoId);
                        jsonObject.addProperty("roomId", roomId);
                        jsVideoStateVo.state = 11;
                        jsVideoStateVo.callbackJson = jsonObject.toString();
                        sendCmdToWebPage(cmd.getSessionId(), com.dortefen.client.core.utils.JsonUtils.toJson(jsVideoStateVo));
                    }
                }
            });

        } catch (Exception e) {
            Logger.td(mTag, "startJobSelectActivity has error~!");
        }
    }

    /**
     * Forwards the selected job category string for request code 8226 and, like the other pickers,
     * never consumes the result.
     */
    private class SelectJobResultListener implements PreferenceManager.OnActivityResultListener {

        private JSCmdReq jsCommand;

        public void setJsCommand(JSCmdReq jsCommand) {
            this.jsCommand = jsCommand;
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Logger.td(mTag, "[SelectJobResultListener-onActivityResult]", requestCode);
            // Needs the "job_result_fe_key" extra; a result without it sends no reply.
            if (requestCode == SELECT_JOB_REQUEST_CODE && data != null && data.hasExtra("job_result_fe_key")) {
                String str = data.getStringExtra("job_result_fe_key");
                sendCmdToWebPage(jsCommand.getSessionId(), JsonUtils.toJson(str));
            }
            return false;
        }
    }


    /**
     * Error codes sent in the contacts reply's "errorCode" field. Codes 0–4 mean success, cancel,
     * failure, missing permission and an unavailable system picker.
     */
    public static final int FETCH_CONTACTS_ERR_SUCCEED=0;
    public static final int FETCH_CONTACTS_ERR_CANCEL=1;
    public static final int FETCH_CONTACTS_ERR_FAILURE=2;
    public static final int FETCH_CONTACTS_ERR_PERMISSION=3;
    public static final int FETCH_CONTACTS_ERR_SYS=4; //系统自带的读取通讯录功能出现异常

    /**
     * 请求读取通讯录
     * @param jsCmdReq
     */
    private void fetchContactsInfo(JSCmdReq jsCmdReq){
        // FAILURE remains the reply when the activity is not a BaseActivity.
        int errCode = FETCH_CONTACTS_ERR_FAILURE;
        if(activity instanceof BaseActivity){
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            ((BaseActivity) activity).addActivityResultListner(new FetchContactsResultListener(jsCmdReq));
            // The listener is already registered at this point. If no contacts picker resolves, no
            // activity is started and SYS is reported instead.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivityForResult(intent, FetchContactsResultListener.REQUEST_CODE);
                return;
            }
            // Reached only inside a BaseActivity when resolveActivity found no picker.
            errCode = FETCH_CONTACTS_ERR_SYS;
        }
        onRespFetchContacts(jsCmdReq, errCode, "", "");
    }

    /***
     * 检查读取通讯录权限
     * @param jsCmdReq
     */
    private void checkContactsPermission(JSCmdReq jsCmdReq){
        // Only checks the permission; it does not ask for it, so a missing grant is answered at
        // once with code 3.
        if (PermissionChecker.hasSelfPermissions(activity,Manifest.permission.READ_CONTACTS)) {
            fetchContactsInfo(jsCmdReq);
        }else{
            onRespFetchContacts(jsCmdReq, FETCH_CONTACTS_ERR_PERMISSION, "", "");
        }
    }

    /**
     * 请求读取通讯录的ActivityResult监听器
     */
    private class FetchContactsResultListener implements PreferenceManager.OnActivityResultListener {
        /**
         * 0x1010 keeps this picker's result apart from the picture, address and job request codes.
         */
        static final int REQUEST_CODE = 0x1010;
        private JSCmdReq jsCommand;
        public FetchContactsResultListener(JSCmdReq jsCommand) {
            this.jsCommand=jsCommand;
        }

        /**
         * 最终的数据回调
         * @param name
         * @param phone
         */
        void onResponse(String name,String phone){
            // Normalises the number: a leading "+86" (and any later "+86" with it, since replace
            // works on every occurrence), spaces and dashes are removed. For example "+86
            // 123-4567" becomes "1234567".
            if(phone.startsWith("+86")){
                phone = phone.replace("+86","");
            }
            phone = phone.replace(" ","");
            phone = phone.replace("-","");
            // A number that is empty after cleaning is reported as FAILURE, with the name still
            // included.
            int error = TextUtils.isEmpty(phone)?FETCH_CONTACTS_ERR_FAILURE:FETCH_CONTACTS_ERR_SUCCEED;
            onRespFetchContacts(jsCommand,error,name,phone);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Unlike the other listeners, this one returns true for its request code and so marks
            // the result as handled.
            if (requestCode==REQUEST_CODE) {
                String name="";
                String phone="";
                if (data != null) {
                    Uri uri = data.getData();
                    Cursor cursor = null;
                    try {
                        if (uri != null) {
                            cursor = activity.getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                int phoneColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                phone = cursor.getString(phoneColumn);
                                int nameColumn = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                                name = cursor.getString(nameColumn);
                                cursor.close();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }finally {
                        // The cursor is closed on every path, including when reading the columns
                        // throws; the explicit close above only covers the success path.
                        CloseUtils.closeQuietly(cursor);
                    }
                    onResponse(name,phone);
                } else {
                    // A null intent is treated as the user backing out of the picker.
                    onRespFetchContacts(jsCommand, FETCH_CONTACTS_ERR_CANCEL, "", "");
                }
                // Returned even after an error, so no other listener sees this request code.
                return true;
            }
            return false;
        }
    }

    /**
     * Always sends a JSON object with errorCode, name and phone; empty strings stand in for data
     * that is not available.
     */
    private void onRespFetchContacts(JSCmdReq jsCmdReq,int errCode,String name,String phone){
        JSONObject result = new JSONObject();
        try {
            result.put("errorCode",errCode);
            result.put("name",name);
            result.put("phone",phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only non-success codes are traced, tagged with the numeric code.
        if(errCode!=FETCH_CONTACTS_ERR_SUCCEED){
            ZCMTrace.traceDev("dev_zcm_m_protocol_report", errCode + "");
        }
        sendCmdToWebPage(jsCmdReq.getSessionId(), result.toString());
    }


    //赶集开启一个新的Activity(执行对应WEB页面查看)
    private void goGanjiStaticWebPage(JSCmdReq jsCommand) {
        try {
            // The object must be a JSONObject; an empty "url" opens nothing and sends no reply.
            JSONObject object = (JSONObject) jsCommand.getObject();
            String title = object.optString("title");
            String url = object.optString("url");
            // A missing "hidetitle" reads as false, so the title bar stays visible.
            boolean hideTitle = object.optBoolean("hidetitle");
            if (!TextUtils.isEmpty(url)) {
                ARouter.getInstance().build("/ganjijob/common_web_activity")
                        .withString("param_string_title",title)
                        .withString("param_string_url",url)
                        .withBoolean("param_boolean_isppu",false)
                        .withBoolean("param_hide_title",hideTitle)
                        .navigation(activity,-1);
            }
        } catch (Exception e) {
            Logger.td(mTag, "goStaticWebPage has error~!");
        }
    }

    /**
     * 获取当前用户的位置信息
     *
     * @param cmd
     */
    private void getLocationData(final JSCmdReq cmd) {
        // Both values are read from the location service as strings.
        String longitude = Docker.getService(CFLocationBaseService.class).getLongtitudeStr();
        String latitudeStr = Docker.getService(CFLocationBaseService.class).getLatitudeStr();
        // The JSON is built by concatenation with the values unquoted, so it is valid only while
        // both strings are numeric. For example "116.4" and "39.9" give
        // {"longitude":116.4,"latitude":39.9}.
        sendCmdToWebPage(cmd.getSessionId(), "{\"longitude\":" + longitude + ",\"latitude\":" + latitudeStr + "}");
    }

    /**
     * 获取用户的设备信息
     * @param cmd
     */
    private void getDeviceId(final JSCmdReq cmd) {
            // The device id string from DeviceIdSDKHelper is sent unchanged.
            String deviceId = DeviceIdSDKHelper.getDeviceId();
            sendCmdToWebPage(cmd.getSessionId(), deviceId);
    }

    private void getCheckIsLogin(JSCmdReq cmd) {
        // The boolean result is sent as the text "true" or "false".
        sendCmdToWebPage(cmd.getSessionId(),LoginHelper.checkIsLogin(2) + "");
    }

    /**
     * 登出登录
     */
    private void logoutLogin() {
        JobFunctionalUtils.logout(getActivity());
    }

    private void trace(JSCmdReq cmd) {
        try {
            // "key" is required; without it nothing is traced. A missing param or describe field
            // is passed on as null, because the fallback given to optString is null.
            JSONObject object = (JSONObject) cmd.getObject();
            String key = object.optString("key", "");
            if(StringUtils.isEmpty(key)){
                return;
            }
            // Values are passed in a fixed order, param1 to param4 and then describe.
            String param1 = object.optString("param1", null);
            String param2 = object.optString("param2", null);
            String param3 = object.optString("param3", null);
            String param4 = object.optString("param4", null);
            String describe = object.optString("describe", null);
            // pageInfo 为当前web 页面的 pageInfo
            ZCMTrace.trace(pageInfo,  "zcm_web_view_trace", key, param1, param2, param3, param4, describe);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.td(mTag, "trace add error~!");
        }
    }

    /**
     * 获取用户的uid
     *
     * @param cmd
     */

    private void getUserInfo(final JSCmdReq cmd) {
        // Returns with no reply when the job user info singleton is not available; the uid itself
        // comes from User.
        if (JobUserInfo.getInstance() == null) {
            return;
        }
        // The uid is sent as its decimal text.
        String uid = User.getInstance().getUid() + "";
        sendCmdToWebPage(cmd.getSessionId(), uid);
    }


    /**
     * 通过bjob页面传过来的数据，显示一个提示对话框，供用户操作
     *
     * @param jsCmdReq
     */
    private void showMessageDialog(final JSCmdReq jsCmdReq) {
        try {
            JSONObject object = (JSONObject) jsCmdReq.getObject();
            String title = object.optString("title");
            String message = object.optString("message");
            // The default button labels apply when okText or cancelText is missing or empty.
            String okButtonText = "确认";
            String cancelButtonText = "取消";
            if (!TextUtils.isEmpty(object.optString("okText"))) {
                okButtonText = object.optString("okText");
            }
            if (!TextUtils.isEmpty(object.optString("cancelText"))) {
                cancelButtonText = object.optString("cancelText");
            }
            // The two branches differ only in setting a title. Either way, the page receives "ok"
            // or "cancel" according to the button pressed.
            if (!TextUtils.isEmpty(title)) {
                new IMAlert.Builder(activity).setEditable(false)
                        .setMessage(message)
                        .setPositiveButton(okButtonText, new IMAlert.IOnClickListener() {
                            @Override
                            public void onClick(View v, int which) {
                                sendCmdToWebPage(jsCmdReq.getSessionId(), "ok");
                            }
                        })
                        .setNegativeButton(cancelButtonText, new IMAlert.IOnClickListener() {
                            @Override
                            public void onClick(View v, int which) {
                                sendCmdToWebPage(jsCmdReq.getSessionId(), "cancel");
                            }
                        }).setTitle(title).create().show();
            } else {
                new IMAlert.Builder(activity).setEditable(false)
                        .setMessage(message)
                        .setPositiveButton(okButtonText, new IMAlert.IOnClickListener() {
                            @Override
                            public void onClick(View v, int which) {

                                sendCmdToWebPage(jsCmdReq.getSessionId(), "ok");
                            }
                        })
                        .setNegativeButton(cancelButtonText, new IMAlert.IOnClickListener() {
                            @Override
                            public void onClick(View v, int which) {

                                sendCmdToWebPage(jsCmdReq.getSessionId(), "cancel");
                            }
                        }).create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.td(mTag, "showMessageDialog has error~!");
        }
    }

    /**
     * 跳转到微信小程序
     *
     * @param jsCmdReq
     */
    private void launchMiniProgram(final JSCmdReq jsCmdReq) {
        try {
            // "username" is required. "type" defaults to "0" and is passed on as the mini-program
            // version.
            JSONObject object = (JSONObject) jsCmdReq.getObject();
            String userName = object.optString("username");
            String path = object.optString("path");
            String version = object.optString("type", "0");
            // A missing username shows a toast and sends no reply, so the page waits.
            if (TextUtils.isEmpty(userName)) {
                IMCustomToast.makeText(activity, "参数错误", IMCustomToast.TYPE_ALERT).show();
                return;
            }
            ShareDevice shareDevice = new ShareDevice();
            // Replies are JSON maps holding the mini-program type name and a state of "sending" or
            // "failed" (with "err"). Completion sends nothing.
            shareDevice.setOnLaunchMiniProgramResponse(new OnLaunchMiniProgramResponse() {
                @Override
                public void onSending(Platform.MiniProgramType miniProgramType) {
                    Map<String, String> result = new HashMap<>();
                    result.put("type", miniProgramType.name());
                    result.put("state", "sending");
                    sendCmdToWebPage(jsCmdReq.getSessionId(), JsonUtils.toJson(result));
                }

                @Override
                public void onFailed(Platform.MiniProgramType miniProgramType, String err) {
                    Map<String, String> result = new HashMap<>();
                    result.put("type", miniProgramType.name());
                    result.put("state", "failed");
                    result.put("err", err);
                    sendCmdToWebPage(jsCmdReq.getSessionId(), JsonUtils.toJson(result));
                }

                // Intentionally empty, so the page receives no completion event.
                @Override
                public void onCompleted(Platform.MiniProgramType miniProgramType, String messsage) {

                }
            });
            shareDevice.launchMiniProgramForWXPubic(activity, userName, path, version);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.td(mTag, "launchMiniProgram  error~!");
        }
    }

    private void wxbind(JSCmdReq jsCommand) {
        // The shared callback is bound to this request before the auth screen opens; a later bind
        // request takes it over.
        onAuthResponse.setJsCommand(jsCommand);
        ShareDevice shareDevice = new ShareDevice();
        shareDevice.setOnAuthResponse(onAuthResponse);
        shareDevice.sendOAuthReqForWXPubic(activity);
    }

    /**
     * One OAuth callback shared by every bind request of this instance.
     */
    private MyOnOAuthResponse onAuthResponse = new MyOnOAuthResponse();

    private class MyOnOAuthResponse implements OnOAuthResponse {

        private JSCmdReq jsCommand;

        public void setJsCommand(JSCmdReq jsCommand) {
            this.jsCommand = jsCommand;
        }

        /**
         * Marks the activity busy while the OAuth flow runs. Each cancel and failure path clears
         * the flag again, as does the end of the server exchange.
         */
        @Override
        public void onSending(Platform.OAuthType oAuthType) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setOnBusy(true);
            }

            sendCmdToWebPage("sending");
        }

        @Override
        public void onCompleted(Platform.OAuthType oAuthType, OAuthInfo oAuthInfo) {
            // After OAuth succeeds, the open id and union id are exchanged with the server, and
            // the page hears the outcome from that call.
            Subscription subscription = new GetWXBindCode(oAuthInfo.getOpenId(), oAuthInfo.getUnionId()).exeForObservable()
                    .subscribe(new SimpleSubscriber<Object>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            sendCmdToWebPage("failed");
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).setOnBusy(false);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            // Only the exact string "BIND_WX_SUCCESS" counts as success, and in
                            // that case the completion callback clears the busy flag.
                            if (o != null && o instanceof String) {
                                if ("BIND_WX_SUCCESS".equals((String) o)) {
                                    sendCmdToWebPage("success");
                                    return;
                                }
                            }
                            // Throwing inside onNext makes the subscription report an error, which
                            // reaches onError; that sends "failed" and clears the busy state.
                            throw new ErrorResult();
                        }

                        @Override
                        public void onCompleted() {
                            // The busy flag is cleared once the server call completes.
                            super.onCompleted();
                            if (activity instanceof BaseActivity) {
                                ((BaseActivity) activity).setOnBusy(false);
                            }
                        }
                    });
            // The server call is tied to the activity's lifecycle only for RxActivity hosts.
            if (activity instanceof RxActivity) {
                RxActivity baseActivity = (RxActivity) activity;
                baseActivity.addSubscription(subscription);
            }
        }

        @Override
        public void onCanceled(Platform.OAuthType oAuthType) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setOnBusy(false);
            }
            sendCmdToWebPage("cancel");
        }

        @Override
        public void onFailed(Platform.OAuthType oAuthType, String error) {
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).setOnBusy(false);
            }
            sendCmdToWebPage("failed&" + error);
        }

        /**
         * Replies only after a command has been bound with setJsCommand; before that every event
         * is dropped.
         */
        private void sendCmdToWebPage(String response) {
            if (null != jsCommand) {
                JavaScriptUtils.this.sendCmdToWebPage(jsCommand.getSessionId(), response);
            }
        }
    }


    private void callWXPay(JSCmdReq jsCommand) {
            // The page always receives "fail", and only after the user dismisses the notice.
            IMAlertUtil.createAlert(getActivity(), "",
                    "支付流程优化中，请到网页版进行相关购买与充值！", "我知道了", "", null, new IMAlertClickListener(true) {
                        @Override
                        protected void alertClick(View v, int id, Object source) {
                            super.alertClick(v, id, source);
                            sendCmdToWebPage(jsCommand.getSessionId(), "fail");
                        }
                    }, null
            ).show();
    }


    /**
     * 调用手机浏览器进行打开链接
     *
     * @param jsCmdReq
     */
    private void openBrowser(final JSCmdReq jsCmdReq) {
        // The object must be a non-empty String; anything else is ignored without a reply.
        Object object = jsCmdReq.getObject();
        if (object == null) {
            return;
        }

        String url = null;
        // Non-String objects leave url null, and the emptiness check below catches that.
        if (object instanceof String) {
            url = (String) object;
        }
        if (TextUtils.isEmpty(url))
            return;

        if (activity == null) {
            return;
        }

        // Hands any URI scheme to the system for viewing; this method sends no reply.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        activity.startActivity(intent);
    }


    /**
     * Maps a typed argument such as {"type":"int","value":5} to its parameter class; here that is
     * int.class. Six short names cover String, CharSequence and five primitives; any other type is
     * loaded as a fully qualified class name.
     */
    public Class<?> getClassType(Object object) {
        if (object instanceof JSONObject) {
            JSONObject obj = (JSONObject) object;
            try {
                if ("CharSequence".equals(obj.get("type"))) {
                    return CharSequence.class;
                } else if ("String".equals(obj.get("type"))) {
                    return String.class;
                } else if ("long".equals(obj.get("type"))) {
                    return long.class;
                } else if ("int".equals(obj.get("type"))) {
                    return int.class;
                } else if ("float".equals(obj.get("type"))) {
                    return float.class;
                } else if ("double".equals(obj.get("type"))) {
                    return double.class;
                } else if ("boolean".equals(obj.get("type"))) {
                    return boolean.class;
                }
                // The class is loaded without initialising it, through this class's loader.
                return Class.forName(obj.getString("type"), false, JavaScriptUtils.class.getClassLoader());
            } catch (Exception exception) {
                exception.printStackTrace();
                // Unknown or unloadable types, and objects without "type", fall back to String.
                return String.class;
            }
        } else {
            return String.class;
        }

    }

    /**
     * Pairs with getClassType: a typed argument yields its "value", a JSONObject without "value"
     * is returned whole, and a plain argument is returned as is.
     */
    private Object getArgsValue(Object obj) {
        if (obj instanceof JSONObject) {
            try {
                return ((JSONObject) obj).get("value");
            } catch (JSONException e) {
                e.printStackTrace();
                return obj;
            }
        }
        return obj;
    }


    /**
     * 是否是js调用
     *
     * @param url
     * @return
     */
    public static boolean isJavaScript(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        // 11 is the length of "javascript:". The match is case-sensitive, so "javascript:void(0)"
        // matches and "JavaScript:x" does not.
        return url.length() >= 11 && "javascript:".equals(url.substring(0, 11));
    }

    /**
     * 获取url拼接信息的value值
     *
     * @param url 链接
     * @param key 拼接信息的key
     * @return
     */
    public static String getValueForUrl(String url, String key) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return "";
        }
        // Matching is a plain substring search on the first occurrence of the key, not a parse of
        // the parameter names.
        int begin = url.indexOf(key, 0);
        if (begin < 0) {
            return "";
        }
        int end = -1;
        // Skips the key and its "=". For "a.com?id=5&x=1" with key "id", begin lands on "5" and
        // the following "&" ends the value, giving "5".
        begin = begin + (key + "=").length();
        end = url.indexOf("&", begin);
        // A value with no following "&" runs to the end of the URL.
        if (begin >= 0 && end < 0) {
            end = url.length();
        }
        String value = "";
        if (begin >= 0 && end >= 0) {
            value = url.substring(begin, end);
        }

        return value;
    }

    /**
     * 添加键值对
     *
     * @param url   链接
     * @param key   拼接信息的key
     * @param value
     * @return
     */
    public static String addKeyValueForUrl(String url, String key, String value) {
        // javascript: URLs are returned unchanged; nothing in the key or value is encoded.
        if (isJavaScript(url)) {
            return url;
        }
        boolean isContain = false;
        // The first parameter gets "?" and later ones get "&". For example "a.com" becomes
        // "a.com?k=v", and "a.com?x=1" becomes "a.com?x=1&k=v".
        if (url.indexOf("?") == -1) {
            isContain = false;
        } else {
            isContain = true;
        }
        if (isContain) {
            return url + "&" + key + "=" + value;
        } else {
            return url + "?" + key + "=" + value;
        }
    }

    /**
     * Shows an alert-style toast on the host activity.
     */
    public void showMsg(String msg) {
        IMCustomToast.makeText(this.activity, msg, IMCustomToast.TYPE_ALERT)
                .show();
    }


    /**
     * Shows the generic "other server failure" text from ResultCode.
     */
    public void showErrormsg() {
        showMsg(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER));
    }

    /**
     * Saves image bytes to the album off the main thread and replies "success" or "error". Being
     * static, it holds the activity only through a WeakReference.
     */
    public static class DownLoadPicAsyncTask extends AsyncTask<Object, Void, File> {
        /**
         * Weak so the pending task does not keep a finished activity alive; the media scan is
         * skipped once it has been collected.
         */
        private WeakReference<Activity> activity;
        private JSCmdReq jsCmdReq;
        private JavaScriptUtils javaScriptUtils;
        private String picName;
        public DownLoadPicAsyncTask(Activity activity,JSCmdReq jsCmdReq,JavaScriptUtils javaScriptUtils,String picName){
            this.activity = new WeakReference<>(activity);
            this.jsCmdReq = jsCmdReq;
            this.javaScriptUtils = javaScriptUtils;
            this.picName = picName;
        }
        @Override
        protected File doInBackground(Object... params) {
            // The first parameter must be the image byte array; any save failure leaves the file
            // null.
            byte[] picByte = (byte[])params[0];
            File picFile = null;
            try {
                picFile = FileUtil.savePicAlbum(picByte, picName);
            }catch (Exception e){
                e.printStackTrace();
            }
            return picFile;
        }

        @Override
        protected void onPostExecute(File file) {
            String result = "error";
            // A null file becomes "error"; a saved file asks the media scanner to index it so the
            // album shows it.
            if(file!=null){
                result = "success";
                /*保存成功后通知系统刷新相册*/
                if(activity.get()!=null) {
                    Intent it = new Intent();
                    it.setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    it.setData(Uri.fromFile(file));//下载文件的绝对路径
                    activity.get().sendBroadcast(it);
                }
            }

            //返回保存结果
            if(jsCmdReq!=null&&this.javaScriptUtils!=null ){
                // The reply is sent even after the activity is gone, as long as the utils instance
                // and request remain.
                javaScriptUtils.sendCmdToWebPage(jsCmdReq.getSessionId(), result);
            }
        }
    }


    /**
     * Accepts either an http(s) URL or an inline base64 image. Files are named "ZCM_" plus the
     * current millis plus an extension.
     */
    private void savePicAlbumForUrl(JSCmdReq jsCmdReq){
        String url = (String)jsCmdReq.getObject();
        if(TextUtils.isEmpty(url)&&!StringUtils.isHttpOrHttpsUrl(url)){ //url为空
            return;
        }
        String picName = "ZCM_"+System.currentTimeMillis();
        if(StringUtils.isHttpOrHttpsUrl(url)){
            try {
                // The extension is taken from the last "." to the end, dot included. For example
                // ".../b.png" gives a name ending in ".png".
                String picExt = url.substring(url.lastIndexOf("."), url.length());
                if(TextUtils.isEmpty(picExt)){
                    picExt = ".jpg";
                }
                picName += picExt;
                URL picUrl = new URL(url);
                // Downloads only when the host equals a whitelist entry. The entries are distinct,
                // so at most one download starts; a host outside the list gets no reply.
                for(String host:DownHostWhiteList){//只下载白名单内图片,防止恶意下载
                    if(host.equals(picUrl.getHost())){
                        DownLoader downLoader = new DownLoader();
                        downLoader.loadThumbImage(url,App.getApp(),new DownLoaderPicListener(jsCmdReq,picName));
                    }
                }
            }catch (Exception  e){
                e.printStackTrace();
            }
        }else{ //图片类型以base64位压缩字符串
            // For an inline image the extension is the text between "image/" and ";". For example
            // "data:image/png;base64,..." gives "png", and an empty extension falls back to "jpg".
            String picExt = url.substring(url.indexOf("image/")+"image/".length(),url.indexOf(";"));
            if(!TextUtils.isEmpty(picExt)){
                picName+="."+picExt;
            }else{
                picName+=".jpg";
            }
            // Decodes the base64 payload and hands the bytes to the background save task, which
            // sends the reply.
            byte[] picByte=Util.getImageDataWithBase64(url);
            DownLoadPicAsyncTask downLoadPicAsyncTask = new DownLoadPicAsyncTask(activity,jsCmdReq,this,picName);
            downLoadPicAsyncTask.execute(picByte);
        }
    }
    /**
     * Continues the URL branch: downloaded bytes go to the same background save as inline images,
     * and a failed download replies "error" at once.
     */
    private class DownLoaderPicListener implements DownLoader.DownLoaderListener{

        private JSCmdReq jsCmdReq;
        private String picName;
        public DownLoaderPicListener(JSCmdReq jsCmdReq,String picName){
            this.jsCmdReq = jsCmdReq;
            this.picName = picName;
        }
        @Override
        public void onLoadThumbSuccess(byte[] thumbDate) {
            DownLoadPicAsyncTask downLoadPicAsyncTask = new DownLoadPicAsyncTask(activity,jsCmdReq,JavaScriptUtils.this,picName);
            downLoadPicAsyncTask.execute(thumbDate);
        }

        @Override
        public void onLoadThumbFailed() {
            // The download failure is reported without any save attempt.
            sendCmdToWebPage( jsCmdReq.getSessionId(),  "error");
        }
    }


    /**
     * Parses "a=b&c=d" into {a=b, c=d}. An empty or null query returns null rather than an empty
     * map.
     */
    private Map<String, String> parserQueryExtMap(String query) {
        Map<String, String> map = null;
        if (!TextUtils.isEmpty(query)) {
            map = new HashMap<>();

            String[] querys = query.split("&");
            for (String q : querys) {
                // Pieces without "=" are skipped, and for "a=b=c" only "b" is kept as the value.
                String[] qe = q.split("=");
                if (qe.length >= 2) {
                    map.put(qe[0], qe[1]);
                }
            }
        }
        return map;
    }

    /**
     * 启动IM聊天页面
     *
     * @param jsCommand.object 包含 userid（用户ID）、source（来源）、name（用户姓名）、image（用户头像）
     */
    private void startChatPage(Activity activity, JSCmdReq jsCommand) {
        // Acts only when the object is a JSONObject; in every other case nothing opens and no
        // reply is sent.
        if (jsCommand != null && jsCommand.getObject() != null && jsCommand.getObject() instanceof JSONObject) {
            try {
                JSONObject object = (JSONObject) jsCommand.getObject();
                String userId = object.optString("userid");
                int source = object.optInt("source");
                String image = object.optString("image");
                String name = object.optString("name");
                Request.Builder builder = new Request.Builder();
                // Missing fields default to empty strings, and source defaults to 0.
                builder.setContext(activity)
                        .setFriendEB(userId)
                        .setSource(source)
                        .setFriendName(name)
                        .setFriendIcon(image)
                        .setFromType(4) //指定从H5发起聊天
                        .registerOnChatPageEvent(new OnChatPageEvent() {
                            @Override
                            public void onCreate(ChatPage chatPage) {
                                // The chat page opens with its extra-actions panel shown; the
                                // other page events are left without handling.
                                chatPage.showMoreLayout();
                            }

                            @Override
                            public void onActivityResult(ChatPage chatPage, int requestCode, int resultCode, Intent data) {

                            }

                            @Override
                            public void onDestory(ChatPage chatPage) {

                            }

                            @Override
                            public boolean onBackClick(ChatPage chatPage) {
                                return false;
                            }

                            @Override
                            public boolean onDispatchTouchEvent(MotionEvent event) {
                                return false;
                            }

                            @Override
                            public void onAddMessage(ChatPage chatPage) {
                            }
                        }).build();
                // Opens the chat; this command never replies to the page.
                IMChatHelper.openChat(builder.build());
            } catch (Exception e) {
                Logger.td("Order", "JsCommand don't have type field~!");
            }
        }
    }

    /**
     * 调起其他App页面
     *
     * @param activity
     * @param jsCommand.object 包含 appName（其他App的PackageName）、appLauncherName（LauncherActivity的类名）、
     * query（参数，格式 a=b&c=d）、errorMsg（未安装该App时的Toast提示）
     */
    private void startOtherApp(Activity activity, JSCmdReq jsCommand) {
        try {
            // "appName" and "appLauncherName" are required; if either is missing, the catch
            // replies "fail".
            JSONObject jsonObject = (JSONObject) jsCommand.getObject();
            String errorMsg = "此应用未安装";
            // The package name checked for installation and then passed to the launcher helper.
            String appName = jsonObject.getString("appName");
            String appLauncherName = jsonObject.getString("appLauncherName");
            String query = jsonObject.optString("query", null);

            // The optional query becomes launch parameters, or null when there is none.
            Map<String,String> params = parserQueryExtMap(query);

            if (jsonObject.has("errorMsg")) {
                errorMsg = jsonObject.getString("errorMsg");
            }

            // An installed app is launched and "success" is sent; otherwise the page gets "fail"
            // and the user sees errorMsg.
            if (AndroidUtil.isAppAvilible(activity, appName)) {
                com.dortefen.client.framework.utils.AndroidUtil.startAppLauncherUI(activity, appName, appLauncherName, params);
                sendCmdToWebPage(jsCommand.getSessionId(), "success");
            } else {
                sendCmdToWebPage(jsCommand.getSessionId(), "fail");
                IMCustomToast.makeText(activity, errorMsg, IMCustomToast.TYPE_FAIL).show();
            }
        } catch (Exception e) {
            Logger.td(mTag, "skipStartOtherApp  error~!");
            // Any parsing or launch error is also answered, so the page is never left waiting on
            // this command.
            sendCmdToWebPage(jsCommand.getSessionId(), "fail");
        }
    }

    //在app中查看简历，申明类型,简历contentJson
    private void skipGanjiResumeDetailView(final JSCmdReq cmd) {
        try {
            JSONObject object = (JSONObject) cmd.getObject();
            // "from" chooses the parser: 1 reads "data" as a resume list item and 2 reads it as an
            // invite order. Any other value opens nothing. "data" is JSON text and is parsed a
            // second time.
            int jobType = object.getInt("from");
            String contentJson = object.getString("data");
            // The string and constant arguments select the detail screen's mode for each source.
            if (jobType == 1) { //写job
                GanjiResumeListItemVo resumeListItemVo = GanjiResumeListItemVo.parse(new JSONObject(contentJson));
                GanjiResumeDetailActivity.startActivity(activity, "2", GanjiResumeDetailActivity.FROM_WEB_RESUME_INVITE_VIEW, resumeListItemVo);
            } else if (jobType == 2) { //写邀请职位
                JobInviteOrderVo jobInviteOrderVo = JobInviteOrderVo.parse(new JSONObject(contentJson));
                GanjiResumeDetailActivity.startActivityFromInvite(activity, "3", GanjiResumeDetailActivity.FROM_WEB_INVITE_VIEW, jobInviteOrderVo, true);
            }
        } catch (Exception e) {
            Logger.td(mTag, "skipGanjiResumeDetailView  error~!");
        }
    }

    //编辑职位,申明类型,编辑状态，职位id
    private void skipGanjiModifyJobView(JSCmdReq jsCommand) {
        try {
            // The object must be a JSONObject; only "jobId" is passed on to the edit screen.
            JSONObject object = (JSONObject) jsCommand.getObject();
            // 缺少type字段时抛出异常
            object.getInt("type");
            String jobId = object.getString("jobId");

            GanjiPublishHelper.getInstance().startJobModifyActivity(activity, jobId);
        } catch (Exception e) {
            Logger.td(mTag, "skipModifyJobView  error~!");
        }

    }

    /**
     * Turns a pay result into replies. The engine callback, when set, receives the raw result
     * paired with the order; the page reply depends on the command name; and a toast is used only
     * when neither a command nor a callback is set.
     */
    private class MyPay58ResultCallback extends Pay58SDKManagerTaskCallBack {
        private IJSEngineCallback callback;
        private JSCmdReq jsCommand;
        private Order order;

        public void setOrder(Order order) {
            this.order = order;
        }

        public void setJsCommand(JSCmdReq jsCommand) {
            this.jsCommand = jsCommand;
        }

        public void setJSEngineCallback(IJSEngineCallback callback) {
            this.callback = callback;
        }

        @Override
        public void resuleCallBack(Pay58SDKResult result) {
            PayResult payResult = result.result;
            // Copies the SDK result code into the PayResult so that the JSON reply carries it.
            payResult.result = result.resultCode;
            if (callback != null) {
                String cmd = jsCommand == null ? "" : jsCommand.getCmd();
                // Response type 4 carries the pair of the SDK result and its order.
                callback.onEngineResponse(new EngineResponse(cmd, 4, Pair.create(result, order)));
            }
            if (jsCommand != null) {
                // "zcm_pay_with_result" pages receive the full PayResult as JSON, whatever the
                // code.
                if ("zcm_pay_with_result".equals(jsCommand.getCmd())) {
                    sendCmdToWebPage(jsCommand.getSessionId(), JsonUtils.toJson(payResult));
                } else if (result.resultCode == 0) {
                    // Success also notifies dynamic pages and bus subscribers that the purchase
                    // went through. The other codes map to "fail" (-1001), "cancel" (-1002) and
                    // "back" (-1); any other code sends nothing.
                    sendCmdToWebPage(jsCommand.getSessionId(), "success");
                    DynamicUpdateApi.sendNotify("buy_cat_coin_success", null);
                    RxBus.getInstance().postEmptyEvent("buy_cat_coin_success");
                } else if (result.resultCode == -1001) {
                    sendCmdToWebPage(jsCommand.getSessionId(), "fail");
                } else if (result.resultCode == -1002) {
                    sendCmdToWebPage(jsCommand.getSessionId(), "cancel");
                } else if (result.resultCode == -1) {
                    sendCmdToWebPage(jsCommand.getSessionId(), "back");
                }
            } else if (callback == null) {
                // The fallback toast covers only success and "anything else".
                if (result.resultCode == 0) {
                    IMCustomToast.makeText(activity, "支付成功", 1).show();
                } else {
                    IMCustomToast.makeText(activity, "支付失败", 2).show();
                }
            }
        }
    }

    /**
     * Callback contract that receives a pay result together with the order it belongs to.
     */
    public interface PayCallBackByOrderInterface {
        void pay58ResultCallback(Pay58SDKResult result, Order order);
    }

    /**
     * Share callback with the same "type&state" reply format as showShareView, bound to a request
     * through setJsCmdReq.
     */
    private class MyOnHandleResponse implements OnHandleResponse {
        private JSCmdReq jsCmdReq;

        public void setJsCmdReq(JSCmdReq jsCmdReq) {
            this.jsCmdReq = jsCmdReq;
        }

        @Override
        public void onSharing(int type) {
            Logger.td("share", "onSharing: ");
            sendCmdToWebPage(type + "&sharing");
        }

        @Override
        public void onCompleted(int type) {
            Logger.td("share", "onCompleted: ");
            sendCmdToWebPage(type + "&success");
        }

        @Override
        public void onCanceled(int type) {
            Logger.td("share", "onCanceled: ");
            sendCmdToWebPage(type + "&cancel");
        }

        @Override
        public void onFailed(int type, String s) {
            Logger.td("share", "onFailed: ");
            sendCmdToWebPage(type + "&failed&" + s);
        }

        /**
         * Events that arrive before a request is bound are dropped without a reply.
         */
        private void sendCmdToWebPage(String response) {
            if (null != jsCmdReq) {
                JavaScriptUtils.this.sendCmdToWebPage(jsCmdReq.getSessionId(), response);
            }
        }
    }
}
