/*
 * Turns publish-page JSON into form module objects and sends the form's save, edit, pre-check and
 * success requests, routing each server reply to the right screen or dialog. A static map from
 * moduleType strings to PublishModuleVo subclasses is filled by init(). It is read by parseObject
 * and parseSingleModule, so init must run before either, or every module is skipped. Each network
 * method runs the same way: it turns busy on and gets a ReqCmd from the proxy by a numeric id. It
 * then builds a task from that command and moves results to the main thread. Finally it branches
 * on the reply's pageType, sending errorData replies to errorData and success replies to the proxy
 * callbacks or getPublishSuccessTask.
 */
package com.dortefen.client.module.number.publish.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.address.PublishModuleAddressVo;
import com.dortefen.client.module.number.publish.bean.agentCompany.PublishAgentCompanyVo;
import com.dortefen.client.module.number.publish.bean.cate.PublishModuleCateVo;
import com.dortefen.client.module.number.publish.bean.check.FormPreCheckVo;
import com.dortefen.client.module.number.publish.bean.jobDetail.PublishInfoDetailVo;
import com.dortefen.client.module.number.publish.bean.phone.PublishActionPhoneVo;
import com.dortefen.client.module.number.publish.bean.phone.PublishModulePhoneVo;
import com.dortefen.client.module.number.publish.bean.salary.CombinedSalaryVo;
import com.dortefen.client.module.number.publish.bean.salary.PublishModuleSalaryVo;
import com.dortefen.client.module.number.publish.bean.salary.PublishParttimeSalaryVo;
import com.dortefen.client.module.number.publish.bean.skill.PublishModuleSkillVo;
import com.dortefen.client.module.number.publish.bean.store.PublishModuleStoreAddressVo;
import com.dortefen.client.module.number.publish.bean.tip.PublishModuleTipVo;
import com.dortefen.client.module.number.publish.bean.title.PublishModuleInputVo;
import com.dortefen.client.module.number.publish.bean.welfare.PublishModuleWelfareVo;
import com.dortefen.client.module.number.publish.bean.wheelpick.DoubleWheelPickVo;
import com.dortefen.client.module.number.publish.bean.wheelpick.SingleWheelPickVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishPreCheckTask;
import com.dortefen.client.module.number.publish.net.task.ZpPublishSaveTask;
import com.dortefen.client.module.number.publish.net.task.ZpPublishSuccessTask;
import com.dortefen.client.module.number.publish.utils.IMAlertUtil;
import com.dortefen.client.module.number.publish.view.activity.NumberAddPublishActivity;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.activity.base.BusyDialogHelper;
import com.dortefen.client.module.number.publish.view.dialog.JobPublishCountLimitDialog;
import com.dortefen.client.module.number.publish.view.dialog.ZCMPublishGokuValidatePhoneDlg;
import com.dortefen.client.module.number.publish.view.dialog.alert.IMAlertClickListener;
import com.dortefen.client.module.number.publish.view.toast.IMCustomToast;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.wmda.autobury.WmdaAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses only static members in its parsing and request methods. The one instance method, init,
 * fills the shared registry, so any instance works for that.
 */
public class PublishModuleManager {
    public static final int GUIDE_GJ_SUCCESS = 1;
    // 预检查结果状态
    public static final int PRECHECK_SUCCESS = 0;
    /**
     * Compared with FormPreCheckVo.state in formPreCheck: 1 shows a toast, 2 shows an alert, and 0
     * or any other value shows nothing.
     */
    public static final int PRECHECK_TOAST = 1;
    public static final int PRECHECK_ALERT = 2;
    public static final String TAG = "PublishModuleManager";
    // 接口返回需要特殊处理的页面类型
    // 通用错误页面
    public static final String TYPE_ERROR = "errorPage";
    /**
     * pageType from the publish save that opens NumberAddPublishActivity with the whole reply,
     * instead of finishing as success.
     */
    public static final String TYPE_ADD_UPDATE = "appIncrUpdateTemplate";
    public static final String TYPE_SUCCESS = "successPage";
    /**
     * Accepted as success alongside TYPE_SUCCESS only by savePublishEditData and
     * saveActionWidgetData.
     */
    public static final String TYPE_MODIFY_SUCCESS = "modifySuccess";
    // 已注册模块解析
    private static HashMap<String, Class<? extends PublishModuleVo>> moduleMap = new HashMap<>();

    /**
     * Fills the static registry, which all instances share. Calling it again adds nothing, because
     * registerModuleParser skips keys that are already present.
     */
    public void init() {
        setPublishModuleParsers();
    }

    /**
     * Registers fifteen distinct moduleType keys. A server module whose type is not among them is
     * dropped during parsing.
     */
    private void setPublishModuleParsers() {
        //提示语模块
       /* 通栏，带 image 的 */
        registerModuleParser("text_desc", PublishModuleTipVo.class);
        //工资模块
        registerModuleParser("jianzhi_salary", PublishParttimeSalaryVo.class);//兼职,实习的 工资模块
        registerModuleParser("salary_structure", PublishModuleSalaryVo.class); // 工资模块
        //多选框（福利待遇）
        registerModuleParser("checkbox", PublishModuleWelfareVo.class);
        // 图文混编
        registerModuleParser("job_description", PublishInfoDetailVo.class);
        // 标题
        registerModuleParser("input", PublishModuleInputVo.class);
        // app 端 准入沟通电话
        registerModuleParser("app_phone", PublishModulePhoneVo.class);
        //  下拉类型模块
        registerModuleParser("single_select",
                SingleWheelPickVo.class);
        //  双下拉类型模块
        registerModuleParser("double_select",
                DoubleWheelPickVo.class);
        // (职位模块)
        registerModuleParser("job_category", PublishModuleCateVo.class);
        //新工资结构（组合工资）
        registerModuleParser("salary", CombinedSalaryVo.class);
        //工作地点、面试地点地图地址
        registerModuleParser("work_address", PublishModuleAddressVo.class);
        //代招
        registerModuleParser("app_daizhaoCompany", PublishAgentCompanyVo.class);
        //门店地址
        registerModuleParser("storeAddress", PublishModuleStoreAddressVo.class);
        // skill
        registerModuleParser("category_rel_tag", PublishModuleSkillVo.class);
    }

    /**
     * The first class registered for a type wins. A later registration under the same key is
     * ignored, not replaced.
     */
    private void registerModuleParser(String typeName, Class<? extends PublishModuleVo> moduleClz) {
        if (moduleMap.containsKey(typeName)) return;
        moduleMap.put(typeName, moduleClz);
    }

    /**
     * 发布页
     */
    public static List<PublishModuleVo> parseObject(String jsonStr) {
        // The list is never null. Bad JSON, a missing respNewData array or no known types all give
        // an empty list.
        List<PublishModuleVo> list = new ArrayList<PublishModuleVo>();
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
            JSONArray mJsonArray = json.optJSONArray("respNewData");
            // The page-level infoId is copied onto every module built below. parseSingleModule
            // does not do this.
            String infoId = json.optString("infoId");
            if (mJsonArray == null)
                return list;
            for (int i = 0; i < mJsonArray.length(); i++) {
                JSONObject mJsonObject = mJsonArray.optJSONObject(i);
                String moduleType = mJsonObject.optString("moduleType");
                // Unknown types are skipped quietly, so the result keeps the server's order minus
                // the unregistered entries.
                if (moduleMap.containsKey(moduleType)) {
                    try {
                        PublishModuleVo vo = null;
                        Class clzz = moduleMap.get(moduleType);
                        if (clzz != null) {
                            // Reflection needs a no-arg constructor the code can reach. If
                            // instantiation fails, the error is printed, that one module is left
                            // out and the loop carries on with the rest.
                            vo = (PublishModuleVo) clzz.newInstance();
                            vo.infoId = infoId;
                            // parseObject runs after infoId is set, so the module already has
                            // infoId while it reads its own JSON.
                            vo.parseObject(mJsonObject);
                            list.add(vo);
                        }
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (JSONException e) {
            Logger.e(TAG, e.toString());
        }
        return list;
    }

    /**
     * 保存成功后编辑
     * "singleModule": {
     * "moduleType": "input",
     * "moduleName": "title",
     * "isNeed": 1,
     * "targetKey": "",
     * "title": "招聘5.8号活动，国家补贴",
     * "desc": "招聘活动",
     * "hideBase": 0,
     * "placeholder": "",
     * "limitLength": 20
     */
    public static PublishModuleVo parseSingleModule(String jsonStr) {
        // Returns null when singleModule is absent, its type is unregistered, instantiation fails
        // or the string is not valid JSON.
        JSONObject json = null;
        try {
            json = new JSONObject(jsonStr);
            JSONObject mJsonObject = json.optJSONObject("singleModule");
            if (mJsonObject == null) return null;
            String moduleType = mJsonObject.optString("moduleType");
            if (moduleMap.containsKey(moduleType)) {
                try {
                    PublishModuleVo vo = null;
                    Class clzz = moduleMap.get(moduleType);
                    if (clzz != null) {
                        vo = (PublishModuleVo) clzz.newInstance();
                        vo.parseObject(mJsonObject);
                        return vo;
                    }
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            Logger.e(TAG, e.toString());
        }
        return null;

    }

    /**
     * Returns a new list holding the same module objects in order, with null entries removed. The
     * phone is written into each phone module's actionInputVo.currValue in place, so the caller's
     * objects change too.
     */
    public static List<PublishModuleVo> modifyPhone(List<PublishModuleVo> modules, String phone) {
        List<PublishModuleVo> list = new ArrayList<PublishModuleVo>();
        // An empty module list or an empty phone gives an empty list, not the input unchanged.
        if (modules.isEmpty() || TextUtils.isEmpty(phone)) return list;
        for (PublishModuleVo version : modules) {
            if (version != null) {
                if (version instanceof PublishModulePhoneVo) {
                    PublishModulePhoneVo publishModulePhoneVo = (PublishModulePhoneVo) version;
                    PublishActionPhoneVo actionPhoneVo = publishModulePhoneVo.actionInputVo;
                    if (actionPhoneVo != null) {
                        actionPhoneVo.currValue = phone;
                    }
                }
                // Modules of every other type are carried over untouched, so only phone modules
                // change.
                list.add(version);
            }
        }
        return list;
    }

    /**
     * 发布页保存
     */
    public static void savePublishData(final BaseActivity activity, Map<String, Object> map, final ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback callback) {
        if (activity == null) {
            return;
        }
        // Busy is switched on before the null-command check, so a null ReqCmd switches it off
        // again.
        activity.setOnBusy(true);
        // Command 3 supplies the URL, base params and HTTP method for this save.
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(3);
        if (cmd == null) {
            activity.setOnBusy(false);
            return;
        }
        // The task takes the command's URL and params first, then the form map and the method; all
        // three are set before exec.
        ZpPublishSaveTask task = new ZpPublishSaveTask(cmd.reqUrl, cmd.reqParam);
        task.setParam(map);
        task.method(cmd.reqMethod);
        // The subscription is handed to the activity through addDisposable. saveActionWidgetData
        // has no activity to hand it to.
        activity.addDisposable(
                task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResult) throws Exception {
                        // Busy is cleared before any check, so every reply, including empty or
                        // unparseable ones, ends the loading state.
                        activity.setOnBusy(false);
                        if (TextUtils.isEmpty(baseResult.getData())) {
                            IMCustomToast.showFail(activity, "数据异常");
                            return;
                        }
                        // Exceptions from parsing or from the branches are caught and dropped. A
                        // pageType other than the three handled leaves the screen open with busy
                        // off.
                        try {
                            JSONObject jsonObject = new JSONObject(baseResult.getData());
                            // 获取页面类型
                            String pageType = jsonObject.optString("pageType");
                            if (PublishModuleManager.TYPE_ERROR.equals(pageType)) {
                                // isPublish true tells the phone-validation dialog that this came
                                // from a new publish.
                                errorData(activity, jsonObject, true, callback);
                            } else if (PublishModuleManager.TYPE_SUCCESS.equals(pageType)) {
                                ZpNumberPublish.trace(activity, "b_position_release_success_show", "zp_b_position_release", "pageshow", null);
                                // infoId, both shelfup codes and isNewGuid all come from the top
                                // level of this reply. getPublishSuccessTask then finishes the
                                // activity once its own request ends.
                                PublishModuleManager.getPublishSuccessTask(activity, jsonObject.optString("infoId"), jsonObject.optString("shelfupCode"), jsonObject.optString("gjShelfupCode"), jsonObject.optInt("isNewGuid"));//发布成功或者编辑成功的接口请求
                                // publishSuccess is called as soon as the success request is
                                // started, not when it completes.
                                ZpNumberPublish.getmProxy().publishSuccess();
                            } else if (PublishModuleManager.TYPE_ADD_UPDATE.equals(pageType)) {
                                Intent intent = new Intent(activity, NumberAddPublishActivity.class);
                                // The full reply string travels to the next screen under
                                // "param_add_data", and this activity is finished straight after.
                                intent.putExtra("param_add_data", baseResult.getData());
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        } catch (Exception ex) {
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.setOnBusy(false);
                        // A null throwable still has busy cleared, but no toast is shown.
                        if (throwable == null) return;
                        IMCustomToast.showFail(activity, throwable.getMessage());
                    }
                }));
    }


    /**
     * 处理兼职实习生保存
     */
    public static void saveParttimePublishData(final BaseActivity activity, Map<String, Object> map, final ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback callback) {
        if (activity == null) {
            return;
        }
        activity.setOnBusy(true);
        // Command 21 is the part-time and intern save, with the same busy and command handling as
        // savePublishData.
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(21);
        if (cmd == null) {
            activity.setOnBusy(false);
            return;
        }
        ZpPublishSaveTask task = new ZpPublishSaveTask(cmd.reqUrl, cmd.reqParam);
        task.setParam(map);
        task.method(cmd.reqMethod);
        activity.addDisposable(
                task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResult) throws Exception {
                        activity.setOnBusy(false);
                        if (TextUtils.isEmpty(baseResult.getData())) {
                            IMCustomToast.showFail(activity, "数据异常");
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(baseResult.getData());
                            // 获取页面类型
                            String pageType = jsonObject.optString("pageType");
                            // An optional message from the server replaces the default success
                            // toast text.
                            String pageTypeMsg = jsonObject.optString("pageTypeMsg");
                            if (PublishModuleManager.TYPE_ERROR.equals(pageType)) {
                                errorData(activity, jsonObject, true, callback);
                            } else {
                                if (!TextUtils.isEmpty(pageTypeMsg)) {
                                    IMCustomToast.showSuccess(activity, pageTypeMsg);
                                } else {
                                    IMCustomToast.showSuccess(activity, "职位发布成功！");
                                }
                                // The screen is finished before publishParttimeSuccess, so that
                                // callback runs after finish has been requested.
                                activity.finish();
                                ZpNumberPublish.getmProxy().publishParttimeSuccess();

                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.setOnBusy(false);
                        if (throwable == null) return;
                        IMCustomToast.showFail(activity, throwable.getMessage());
                    }
                }));
    }

    /**
     * 新增添加
     */
    public static void saveAddPublishData(final BaseActivity activity, Map<String, Object> map, final String shelfupCode, final String gjShelfupCode, final int isNewGuide, final ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback callback) {
        if (activity == null) {
            return;
        }
        activity.setOnBusy(true);
        // Uses command 5, the same command saveActionWidgetData sends.
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(5);
        if (cmd == null) {
            activity.setOnBusy(false);
            return;
        }
        ZpPublishSaveTask task = new ZpPublishSaveTask(cmd.reqUrl, cmd.reqParam);
        task.setParam(map);
        task.method(cmd.reqMethod);
        activity.addDisposable(
                task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResult) throws Exception {
                        activity.setOnBusy(false);
                        if (TextUtils.isEmpty(baseResult.getData())) {
                            IMCustomToast.showFail(activity, "数据异常");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(baseResult.getData());
                            // 获取页面类型
                            String pageType = jsonObject.optString("pageType");
                            if (PublishModuleManager.TYPE_ERROR.equals(pageType)) {
                                // isPublish false marks this error as coming from an add or edit
                                // rather than a new publish.
                                errorData(activity, jsonObject, false, callback);
                            } else if (PublishModuleManager.TYPE_SUCCESS.equals(pageType)) {
                                // Here infoId comes from the nested successData object. The
                                // shelfup codes and guide flag come from the caller's arguments,
                                // not the reply.
                                JSONObject successJson = jsonObject.optJSONObject("successData");
                                if (successJson != null) {
                                    PublishModuleManager.getPublishSuccessTask(activity, successJson.optString("infoId"), shelfupCode, gjShelfupCode, isNewGuide);
                                } else {
                                    // With no successData there is no infoId for the success
                                    // request, so the screen only closes.
                                    activity.finish();
                                }
                                // editSuccess fires whether or not successData was present.
                                ZpNumberPublish.getmProxy().editSuccess();

                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.setOnBusy(false);
                        if (throwable == null) return;
                        IMCustomToast.showFail(activity, throwable.getMessage());
                    }
                }));
    }

    /**
     * 单个模块保存
     */
    public static void saveActionWidgetData(final Context context, Map<String, Object> map) {
        if (context == null) {
            return;
        }

        // context must be an Activity for this cast. A fresh busy helper is made on each call and
        // used only for this request.
        final BusyDialogHelper mBusyDialogHelper = new BusyDialogHelper((Activity) context);
        mBusyDialogHelper.setOnBusy(true, true);
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(5);
        if (cmd == null) {
            mBusyDialogHelper.setOnBusy(false, true);
            return;
        }
        ZpPublishSaveTask task = new ZpPublishSaveTask(cmd.reqUrl, cmd.reqParam);
        task.setParam(map);
        task.method(cmd.reqMethod);
        // The subscription is not registered anywhere, so nothing cancels it if the screen goes
        // away first.
        task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<String>>() {
            @Override
            public void accept(IBaseResponse<String> baseResult) throws Exception {
                mBusyDialogHelper.setOnBusy(false, true);
                if (TextUtils.isEmpty(baseResult.getData())) {
                    IMCustomToast.showFail(context, "数据异常");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(baseResult.getData());
                    // 获取页面类型
                    String pageType = jsonObject.optString("pageType");
                    if (PublishModuleManager.TYPE_ERROR.equals(pageType)) {
                        JSONObject errorData = jsonObject.optJSONObject("errorData");
                        // 处理服务器返回的 errorJson
                        Object data = errorData.opt("data");
                        // optString turns an object or array into its JSON text, which is never
                        // empty. The instanceof checks below therefore stop structured data being
                        // shown as a toast.
                        String data1 = errorData.optString("data");
                        // Only a plain non-empty value is toasted. For example, "data":"标题过长"
                        // shows that text, while "data":{...} or an empty value shows the generic
                        // edit message.
                        if (!TextUtils.isEmpty(data1) && !(data instanceof JSONObject) && !(data instanceof JSONArray)) {
                            IMCustomToast.showFail(context, data1);
                        } else {
                            IMCustomToast.showFail(context, "编辑异常，请前往职位详情查看");
                        }

                    } else if (PublishModuleManager.TYPE_MODIFY_SUCCESS.equals(pageType) || PublishModuleManager.TYPE_SUCCESS.equals(pageType)) {
                        // 提交完成
                        ZpNumberPublish.getmProxy().actionWidgetEditSuccess();
                    }
                } catch (Exception e) {

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mBusyDialogHelper.setOnBusy(false, true);
                if (throwable == null) return;
                IMCustomToast.showFail(context, throwable.getMessage());
            }
        });
    }

    /**
     * 编辑职位保存
     */
    public static void savePublishEditData(final BaseActivity activity, Map<String, Object> map, final ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback callback) {
        if (activity == null) {
            return;
        }
        activity.setOnBusy(true);
        // Command 4 is the edit save. On success editSuccess is called and then the screen is
        // finished.
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(4);
        if (cmd == null) {
            activity.setOnBusy(false);
            return;
        }
        ZpPublishSaveTask task = new ZpPublishSaveTask(cmd.reqUrl, cmd.reqParam);
        task.setParam(map);
        task.method(cmd.reqMethod);
        activity.addDisposable(
                task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResult) throws Exception {
                        activity.setOnBusy(false);
                        if (TextUtils.isEmpty(baseResult.getData())) {
                            IMCustomToast.showFail(activity, "数据异常");
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(baseResult.getData());
                            // 获取页面类型
                            String pageType = jsonObject.optString("pageType");
                            if (PublishModuleManager.TYPE_ERROR.equals(pageType)) {
                                // isPublish false, as in saveAddPublishData.
                                errorData(activity, jsonObject, false, callback);
                            } else if (PublishModuleManager.TYPE_MODIFY_SUCCESS.equals(pageType) || PublishModuleManager.TYPE_SUCCESS.equals(pageType)) {
                                // 提交完成
                                ZpNumberPublish.getmProxy().editSuccess();
                                activity.finish();
                            }
                        } catch (Exception e) {

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.setOnBusy(false);
                        if (throwable == null) return;
                        IMCustomToast.showFail(activity, throwable.getMessage());
                    }
                }));
    }

    /**
     * 发布成功的原始接口
     */
    public static void getPublishSuccessTask(final BaseActivity activity, String infoID, String shelfupCode, String gjShelfupCode, final int isNewGuide) {
        // An empty infoId returns without finishing the activity, so a success branch that calls
        // this leaves the screen open.
        if (activity == null || TextUtils.isEmpty(infoID)) {
            return;
        }
        //线索 跳转hr
        if (TextUtils.equals(ZpNumberPublish.mOpenType, "OPEN_TYPE_PUBLISH_NOBUSINESS")) {
            activity.finish();
            ZpNumberPublish.getmProxy().userGuidePublishSuccessGuide(infoID);
            return;
        }
        activity.setOnBusy(true);
        // Command 19 fetches the success-page data for the infoId and shelfup codes set below.
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(19);
        // Busy is already on at this point, so a null command switches it off again.
        if (cmd == null) {
            activity.setOnBusy(false);
            return;
        }
        ZpPublishSuccessTask task = new ZpPublishSuccessTask(cmd.reqUrl, cmd.reqParam);
        task.setInfoId(infoID);
        task.setShelfupCode(shelfupCode);
        task.setGjShelfupCode(gjShelfupCode);
        task.method(cmd.reqMethod);
        activity.addDisposable(
                task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> baseResult) throws Exception {
                        activity.setOnBusy(false);
                        // The activity finishes on every outcome, before the data is checked, so
                        // the success guide or toast comes up as the screen closes.
                        activity.finish();
                        if (TextUtils.isEmpty(baseResult.getData())) {
                            IMCustomToast.showFail(activity, "数据异常");
                            return;
                        }
                        // The raw reply string is passed on unparsed, and the proxy decides how to
                        // show it.
                        ZpNumberPublish.getmProxy().launchOriginalSuccessGuide(baseResult.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        activity.setOnBusy(false);
                        activity.finish();
                        if (throwable == null) return;
                        IMCustomToast.showFail(activity, throwable.getMessage());
                    }
                }));
    }

    /**
     * 处理服务器返回的 errorJson
     */
    public static void errorData(Activity activity, JSONObject js, boolean isPublish, ZCMPublishGokuValidatePhoneDlg.GokuPublishCallback callback) {
        // Reads the errorData object inside the reply; a reply without it does nothing.
        if (activity == null || js == null) {
            return;
        }
        JSONObject errorJson = js.optJSONObject("errorData");
        if (errorJson != null) {
            // optInt gives 0 when errorCode is missing, which matches neither special code.
            int errorCode = errorJson.optInt("errorCode");
            // Read as a string for every code. When data is an object, the text is its JSON form.
            String errorToast = errorJson.optString("data");
            // Code 502 carries an object with the phone to check. That phone, isPublish and the
            // callback go to the validation dialog.
            if (errorCode == 502) {
                JSONObject jsonObject = errorJson.optJSONObject("data");
                String phone = jsonObject.optString("phone");
                ZCMPublishGokuValidatePhoneDlg dlg = new ZCMPublishGokuValidatePhoneDlg(activity, isPublish, phone, callback);
                dlg.show();
            } else {
                // For codes other than 502, a non-empty data string is toasted. Only when data is
                // empty and the code is 504 is the count-limit dialog shown; anything else shows
                // nothing.
                if (TextUtils.isEmpty(errorToast)) {
                    if (errorCode == 504) {
                        // 达到上限提示
                        showCountLimitDialog(errorJson, activity);
                    }
                } else {
                    IMCustomToast.showFail(activity, errorToast);
                }
                return;
            }
        }
    }

    /**
     * Reads limitmsg, buyurl and urltitle, all lowercase, from the errorData object, not the whole
     * reply.
     */
    public static void showCountLimitDialog(JSONObject errorJson, final Activity activity) {
        if (activity == null || errorJson == null) return;
        final String limitMsg = errorJson.optString("limitmsg");
        final String buyUrl = errorJson.optString("buyurl");
        final String title = errorJson.optString("urltitle");
        JobPublishCountLimitDialog countLimitDialog = new JobPublishCountLimitDialog(activity, limitMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WmdaAgent.onViewClick(v);
                // Relies on the dialog tagging its buttons with an Integer. 2 opens buyurl in a
                // web page titled urltitle, 1 opens job management and closes this screen, and
                // other values do nothing.
                int notifyType = (int) v.getTag();
                if (notifyType == 2) {
                    // 购买
                    ZpNumberPublish.getmProxy().openH5(activity, title, buyUrl);

                } else if (notifyType == 1) {
                    // 跳转管理
                    ZpNumberPublish.getmProxy().openManage();
                    activity.finish();
                }
            }
        });
        countLimitDialog.show();
    }

    /**
     * Asks the server to pre-check the form with command 26. The outcome is only shown to the user
     * and is not returned to the caller.
     */
    public static void formPreCheck(final BaseActivity activity, Map<String, Object> params) {
        if (activity == null) {
            return;
        }
        activity.setOnBusy(true);
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(26);
        if (cmd == null) {
            activity.setOnBusy(false);
            return;
        }
        ZpPublishPreCheckTask task = new ZpPublishPreCheckTask(cmd.reqUrl, cmd.reqParam);
        task.setParam(params);
        task.method(cmd.reqMethod);
        activity.addDisposable(task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<FormPreCheckVo>>() {
            @Override
            public void accept(IBaseResponse<FormPreCheckVo> formPreCheckVoIBaseResponse) throws Exception {
                activity.setOnBusy(false);
                // The trace fires for every non-null result, including state 0, which shows
                // nothing.
                if (formPreCheckVoIBaseResponse != null && formPreCheckVoIBaseResponse.getData() != null) {
                    ZpNumberPublish.trace(activity, "zp_publish_data_prechek_tip_show", "job_publish_page", "dialogshow", null);
                    FormPreCheckVo checkVo = formPreCheckVoIBaseResponse.getData();
                    // state 1 shows errorTitle as a toast. State 2 shows errorTitle and errorMsg
                    // in an alert with a single 确定 button.
                    if (checkVo.state == PRECHECK_TOAST) {
                        IMCustomToast.show(activity, checkVo.errorTitle);
                    } else if (checkVo.state == PRECHECK_ALERT) {
                        IMAlertUtil.createAlert(activity, checkVo.errorTitle, checkVo.errorMsg, "确定", null, null, new IMAlertClickListener(true, null) {
                            @Override
                            protected void alertClick(View v, int which, Object tag) {
                                // The click handler only passes through to the base listener and
                                // adds nothing of its own.
                                super.alertClick(v, which, tag);
                            }
                        }, null).show();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed pre-check only clears busy, with no message, so the user sees nothing.
                activity.setOnBusy(false);
            }
        }));
    }
}
