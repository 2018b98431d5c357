/*
 * Declares one contract that other modules call into for auth and guide pages, job publishing,
 * area pickers, resume invites, chat, video and similar entry points. It also inherits the web JS
 * engine builder contract. It has no behavior of its own beyond one forwarding default overload,
 * so every result comes from the implementing class. When the contract is fetched through
 * ModuleGlobalManager.getModuleApi, each call is matched to the implementation at run time by name
 * and argument types. Overloads, primitive parameters and null arguments therefore follow the
 * proxy's lookup rules rather than Java's compile-time ones.
 */
package com.dortefen.client.framework.docker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.dortefen.certify.CertifyItem;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.listener.SimpleTypeCallback;
import com.dortefen.client.framework.docker.visible.GanjiAuthGuidePage;
import com.dortefen.client.framework.docker.visible.GanjiAuthPage;
import com.dortefen.client.framework.docker.visible.GanjiMainPage;
import com.dortefen.client.framework.docker.visible.GanjiManagePage;
import com.dortefen.client.framework.docker.visible.GanjiPublishHelperPage;
import com.dortefen.client.framework.docker.visible.IMNoReadCounter;
import com.dortefen.client.framework.docker.visible.JobAuthGuidePage;
import com.dortefen.client.framework.jump.webviews.IWebJSEngineBuilder;
import com.dortefen.client.framework.mvp.ActionActivity;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobDistrictVo;
import com.dortefen.client.framework.protoconfig.module.bangjob.vo.JobPromotionVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.font.IFontManager;
import com.dortefen.client.framework.protoconfig.module.gjauth.vo.GanjiGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.JobAuthGuideShowListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.callback.PositiveClickListener;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobCompanyMailAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobauth.vo.JobGuideAuthVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.QuickResultListener;
import com.dortefen.client.framework.protoconfig.module.jobedit.callback.JobDownGanjiListener;
import com.dortefen.client.framework.protoconfig.module.jobedit.callback.JobUpGanjiListener;
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.InviteResumeNextListener;
import com.dortefen.client.framework.protoconfig.module.jobresume.callback.JobInviteListener;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.module.live.ILiveManager;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.City;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoActionSheetClickListener;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extending IWebJSEngineBuilder lets one implementing object also be passed to
 * ModuleApplication.registerModuleWebJsEngineBuilder besides being registered as a service.
 */
public interface GlobalVisitor extends IWebJSEngineBuilder {
    GanjiAuthGuidePage getGanjiAuthGuidePage();

    JobAuthGuidePage getJobAuthGuidePage();

    /**
     * The int code reaches the proxy boxed as Integer, so the exact signature lookup misses and
     * the search by name and parameter count picks this four-parameter method.
     */
    void getIsAuthGuideDialog(final RxActivity activity, final int code, final JobAuthGuideShowListener showListener, final PositiveClickListener positiveClickListener);

    void getIsAuthGuide(final RxActivity activity, final int code, final JobAuthGuideShowListener listener);

    /**
     * The two jobPublishProxyDoSubmit overloads differ in parameter count, eight against four,
     * which is what lets the proxy's fallback search tell them apart. A further overload with the
     * same count and compatible types would leave the choice to getMethods order.
     */
    void jobPublishProxyDoSubmit(Context context, Handler handler, JobPublishVO jobPublishVO, boolean isCreate, int type, String cateId, String source, int from);

    void jobPublishProxyDoSubmit(Context context, Handler handler, Map<String, String> params, String source);

    void startSelectorWithMapActivity(final Activity activity, final JobAreaVo areaVo);

    void changeJobMainPageTab(final Activity activity, final String tabId);

    /**
     * Returns a primitive boolean, so a call through the proxy with no registered or matching
     * implementation makes the proxy throw NullPointerException instead of yielding false.
     * isAppLive follows the same rule.
     */
    boolean handleCompanyRelateResult(final Activity activity, final JobComNameContactVo result, int requestCode);

    void refreshRecommendList(boolean refresh, JobInviteListener listener);

    GanjiAuthPage getGanJiAuthHelper();

    void changeJobDataUtils(String key, Object value);

    void changeGanJiMainPageTab(final Activity activity, final String tabId);

    /**
     * Through the proxy this also yields null when no implementation is registered or the call
     * fails, not only for unusable JSON.
     */
    JobResumeListItemVo parseJobJobManager(JSONObject jo);

    GanjiMainPage getGanjiMainPage();

    GanjiPublishHelperPage getGanjiPublishHelperPage();

    void handleJobSpread(JobJobManagerListVo managerVo, ActionActivity actionActivity);

    String getFullPicUrl(String picUrl);

    void updateManagementAdapterStatus(JobJobManagerListVo managerVo);

    void startChat(Context context, int listType, String fromType, String jobId, String content);

    String getUploadCompanyVideoDomainPath();

    void startJobFirstBuyActivity(Activity context);

    void jobQuickUse(final Activity activity, String productId, int jump2Index, QuickResultListener listener);

    void openJobCommWebActivity(Context context, String url, String title, boolean needLogin, int requestCode);

    void jobQuickBuy(Activity activity, String productId, int jump2Index, QuickResultListener listener);

    void startJobMatchHelper(String jobId, RxActivity activity);

    void sendInvitation (String jobId, int requestCode , String resumeId, String message, int position);

    /**
     * The long _cmd arrives as a Long and the lists as their concrete classes such as ArrayList,
     * so the exact lookup misses and the search by declared types decides.
     */
    void inviteResumeAlone (final RxActivity activity, long _cmd, List<String> resumeIds, List<String> ids, InviteResumeNextListener listener, int pop, List<String> message);

    void handleInviteResume(ActionActivity action, int position, JobResumeListItemVo jobResumeListItemVo);

    ILiveManager getLiveManager();

    boolean isAppLive();

    GanjiManagePage getGanjiManagePage();

    void upGanjiJob(Context context, String contractCancelId, JobUpGanjiListener jobUpGanjiListener, String pageSource);

     void downGanjiJob(Context context, String contractCancelId, JobDownGanjiListener jobDownGanjiListener);

    void openJobResumeDetailActivity(Context context, int type, ArrayList<JobResumeListItemVo> jobResumeListItemVos);

    void openDynamicUpdateActivity(Context context, String icon_url, String dynamic_text, String time, JSONObject jo);

    void selectAreaOnly(Activity activity, int requestCode, City oldCityVo, JobDistrictVo oldDistrictVo, String oldID, String onlyCityName);

    void selectForCityAndArea(Activity activity, int requestCode, City oldCityVo, JobDistrictVo oldDistrictVo, String oldID);

    /**
     * The three-argument default below forwards here, so implementing this overload is enough for
     * both calls.
     */
    void openAreaSelectorWithMapAct(Activity activity, int requestCode);

    /**
     * The work-address map picker opened from the new user guide; it is the same picker.
     */
    default void openAreaSelectorWithMapAct(Activity activity, int requestCode, boolean isNewUserGuide) {
        // The isNewUserGuide flag is dropped here unless an implementation overrides this
        // overload.
        openAreaSelectorWithMapAct(activity, requestCode);
    }

     void openCatMoneyAct(Context context, String url, String title);

     void commit2TaskManager(String taskConfig);

    void logout(Context context);

    void openPublishVideoGuideView(Context context, VideoGuideClickListener clickListener);

    void sendNotify2DUApi(String method, String param);

    void openBusinessProductPage(Context context, JobPromotionVo jobPromotionVo);

    void startBusinessWebPage(Context context, JobPromotionVo jobPromotionVo);

    void showUpdateCpcDialog(Context context, String title, String content, String url);

    /**
     * Through the proxy the varargs arrive as one Object[] element, so the exact lookup asks for a
     * method taking Object[] and matches directly. For example, results a and b give args of
     * length one whose only entry is {a, b}.
     */
    void handlePicActResult(Object... result);

    void openImageUpload(BaseActivity activity);

    void startCertify (Activity activity, CertifyItem certifyItem, Bundle bundle);

    void openSelectMediaMakeVideoDialog(RxActivity activity, VideoActionSheetClickListener clickListener);

    Fragment getBossCommunityChatListFragment();

    IFontManager getFontManager();

    void startCompanyMailAuth (Activity activity, JobCompanyMailAuthVo jobCompanyMailAuthVo);

    void startAuthenticateDialog (Activity activity, JobGuideAuthVo jobGuideAuthVo);

    void openAuthPageDialog (Activity activity, GanjiGuideAuthVo ganjiGuideAuthVo);

    void newPublishGokuProgress(Activity mActivity, String jobId, Wrapper02 wrapper02, Map<String, String> submitParams, String source, SimpleTypeCallback callback);

    IMNoReadCounter getIMNoReadCounter();

    /**
     * Opens the page that uploads the app's log (from the login screen's hidden entry).
     */
    void goToUserLogUploadPage(BaseActivity activity);

    /**
     * A null bundle leaves its slot in the proxy's runtime type array empty, so the exact lookup
     * fails and the two-parameter search by declared types resolves the call.
     */
    void goToNumberPublish(BaseActivity activity, Bundle bundle);
}
