/*
 * Starts the screens that the dynamic update module can replace. Most methods pass
 * DynamicUpdateApi a layout file name, a script name, an activity name and, where given, a
 * JSONObject of arguments. The names for each screen are fixed in its method, and several methods
 * pass an empty script name. The company home entry differs: it chooses between a routed page and
 * a native activity from the logged-in user's info. startJsActivity is the generic entry point
 * that checks its inputs before delegating.
 */
package com.dortefen.bangjob.du;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangjob.job.activity.JobPersonalCreateActivity;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.job.dynamicupdate.DynamicUpdateApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态更新跳转页面管理类
 * 统一管理需要替换的界面跳转，参数以对象方式传递
 *
 */
public class DynamicUpdateRouter {

    /**
     * 进入企业主页
     */
    public static void startJobCompanyHomeActivity(Context context) {
        // Only a JobUserInfo leads anywhere; any other object, including null, makes this method
        // do nothing.
        Object zcmInfo = User.getInstance().getZcmInfo();
        if (zcmInfo instanceof JobUserInfo) {
            JobUserInfo info = (JobUserInfo) zcmInfo;
            // getCreateqy() must not return null, since equals is called on it; the value "1"
            // opens the company detail route and any other value opens the native creation screen.
            if(info.getCreateqy().equals("1")){
                ARouter.getInstance().build("/compdtl/company_main_detail").navigation();
            }else{
                context.startActivity(new Intent(context, JobPersonalCreateActivity.class));
            }
        }
    }

    /**
     * 企业信息绑定
     */
    public static void startJobCompanyRelateActivity(Context context) {
        String xmlPath = "activity_job_company_relate.xml";
        String jsPath = "JobCompanyRelateActivity.js";
        String activityName = "JobCompanyRelateActivity";
        // This page takes no argument object, so the four-argument startActivity overload is used.
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName);
    }

    /**
     * 直通车邮箱填写老流程
     */
    public static void startJobCompanySendingActivity(Context context, JSONObject object) {
        String xmlPath = "activity_job_job_company_sending.xml";
        String jsPath = "JobCompanySendingActivity.js";
        String activityName = "JobCompanySendingActivity";
        // The caller's JSON object is passed on as given, as the page's arguments.
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 直通车邮箱填写新流程
     */
    public static void startJobCompanyNewSendingActivity(Context context, JSONObject object) {
        String xmlPath = "activity_job_company_new_sending.xml";
        String jsPath = "JobCompanyNewSendingActivity.js";
        String activityName = "JobCompanyNewSendingActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 直通车发送成功老流程页面
     */
    public static void startJobEmailSendSuccessActivity(Context context, JSONObject object) {
        String xmlPath = "activity_job_company_send_success.xml";
        String jsPath = "JobEmailSendSuccessActivity.js";
        String activityName = "JobEmailSendSuccessActivity";
        // Uses the same layout file as startGanjiEmailSendSuccessActivity; only the script and
        // activity names differ.
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 直通车发送成功新流程页面
     */
    public static void startJobEmailNewSendSuccessActivity(Context context, JSONObject object) {
        String xmlPath = "activity_job_company_new_send_success.xml";
        String jsPath = "JobEmailNewSendSuccessActivity.js";
        String activityName = "JobEmailNewSendSuccessActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 直通车发送选择品牌页面
     */
    public static void startJobEmailSelectBrandActivity(Context context, JSONObject object) {
        String xmlPath = "activity_job_company_brand_confirm.xml";
        String jsPath = "JobSelectBrandActivity.js";
        String activityName = "JobSelectBrandActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 直通车发送创建品牌页面
     */
    public static void startJobEmailCreateBrandActivity(Context context, JSONObject object) {
        String xmlPath = "activity_job_company_create_brand.xml";
        String jsPath = "JobCreateBrandActivity.js";
        String activityName = "JobCreateBrandActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 直通车发送创建品牌页面
     */
    public static void startJobEmailCreateBrandActivity(Context context, int requestCode, JSONObject object) {
        String xmlPath = "activity_job_company_create_brand.xml";
        String jsPath = "JobCreateBrandActivity.js";
        String activityName = "JobCreateBrandActivity";
        // Result variant of the brand creation page: same names as the overload above, but
        // launched through startActivityForResult with the caller's requestCode and an empty
        // trailing string.
        DynamicUpdateApi.startActivityForResult(context, xmlPath, jsPath, activityName, requestCode, object, "");
    }

    /**
     * 赶集邮箱创建邮件页面
     */
    public static void startGanjiCompanySendingActivity(Context context, JSONObject object) {
        String xmlName = "activity_job_company_sending.xml";
        String jsName = "GanjiCompanySendingActivity.js";
        String className = "GanjiCompanySendingActivity";
        DynamicUpdateApi.startActivity(context, xmlName, jsName, className, object);
    }

    /**
     * 赶集邮箱发送成功
     */
    public static void startGanjiEmailSendSuccessActivity(Context context, JSONObject object) {
        String xmlPath = "activity_job_company_send_success.xml";
        String jsPath = "GanjiEmailSendSuccessActivity.js";
        String activityName = "GanjiEmailSendSuccessActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 优惠充值页面
     */
    public static void startJobFirstBuyActivity(Context context) {
        String xmlPath = "activity_job_first_buy.xml";
        // An empty script name is passed, so the layout and the activity name alone identify this
        // page.
        String jsPath = "";
        String activityName = "JobFirstBuyActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName);
    }

    /**
     * 乡镇招聘特权抢占页面
     */
    public static void startJobSelectSpreadActivity(Context context) {
        String xmlPath = "activity_job_select_spread.xml";
        String jsPath = "";
        String activityName = "JobSelectSpreadActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName);
    }

    /**
     * 我的特权页面
     */
    public static void startNobleDetailActivity(Context context) {
        String xmlPath = "activity_my_privilege.xml";
        String jsPath = "";
        String activityName = "JobMyPrivilegeActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName);
    }

    /**
     * 对我感兴趣说明页面
     */
    public static void startGZInterestMeInfoActivity(Context context, boolean isNew) {
        String xmlPath = "activity_gz_interestme_instruction.xml";
        String jsPath = "";
        String activityName = "JobGZInterestMeInstructionActivity";
        JSONObject object = new JSONObject();
        try {
            // The flag is sent under "type" as the integer 1 or 0, not as a boolean.
            object.put("type", isNew ? 1 : 0);
        } catch (JSONException e) {
            // If put ever throws, the trace is printed and the page still opens with whatever the
            // object holds.
            e.printStackTrace();
        }
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 人力特权说明
     */
    public static void startPrivilegeInstructionActivity(Context context) {
        String xmlPath = "activity_privilege_instruction.xml";
        String jsPath = "";
        String activityName = "JobPrivilegeInstructionActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName);

    }

    /**
     * 赶集金牌展位
     */
    public static void startGanjiGoldBoothActivity(Context context, JSONObject object) {
        // The gold booth page and its management page both forward the caller's object and pass an
        // empty script name.
        String xmlPath = "activity_ganji_gold_booth.xml";
        String jsPath = "";
        String activityName = "GanjiGoldBoothActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 赶集金牌展位管理
     */
    public static void startGanjiGoldBoothManagementActivity(Context context, JSONObject object) {
        String xmlPath = "activity_ganji_gold_booth_management.xml";
        String jsPath = "";
        String activityName = "GanjiGoldBoothManagementActivity";
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }



    /**
     * 智能邀约设置页面
     */
    public static void startJobSmartInvitationSettingActivity (Context context, String from) {
        String xmlPath = "activity_smart_invitation_setting.xml";
        String jsPath = "";
        String activityName = "JobSmartInvitationSettingActivity";
        JSONObject object = new JSONObject();
        try {
            // A null or empty from becomes an empty string, so "type" is always present;
            // org.json's put with a null value would remove the key instead.
            object.put("type", StringUtils.isEmpty(from) ? "" : from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }

    /**
     * 智能邀约信息页面
     */
    public static void startJobSmartInvitationInfoActivity (Context context, String from) {
        String xmlPath = "activity_smart_invitation_info.xml";
        String jsPath = "";
        String activityName = "JobSmartInvitationInfoActivity";
        JSONObject object = new JSONObject();
        try {
            // Same argument shape as the settings page: "type" carries from, or an empty string.
            object.put("type", StringUtils.isEmpty(from) ? "" : from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DynamicUpdateApi.startActivity(context, xmlPath, jsPath, activityName, object);
    }


    /**
     * 最底层的接口，参数不定，每个参数都必须验证参数的合法性，方便使用。
     *
     * @param context      不能为空
     * @param xmlName      不能为空
     * @param jsName       可以为空
     * @param activityName 不能为空
     * @param object       可以为空
     */
    public static void startJsActivity(Context context, String xmlName, String jsName, String activityName, JSONObject object) {
        // Each failed check returns silently without starting anything or reporting why; jsName
        // and object are passed on unchecked.
        if (context == null) {
            return;
        }
        if (StringUtils.isEmpty(xmlName)) {
            return;
        }
        if (StringUtils.isEmpty(activityName)) {
            return;
        }
        DynamicUpdateApi.startActivity(context, xmlName, jsName, activityName, object);
    }

}
