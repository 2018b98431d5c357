/*
 * Opens the job-category selection screens and, once a category or job is known, asks the server
 * for template data and routes the user to a new-style publish or edit screen or to a legacy flow,
 * depending on flags in the JSON reply. The three request methods follow the same path: get a
 * ReqCmd from the ZpNumberPublish proxy with argument 1 and return quietly if it is null, build a
 * ZpPublishJobCateInfoTask from its URL and params, show a busy indicator, then handle the reply
 * on the Android main thread. The indicator is cleared in both the success and the error consumer.
 * The single-field path parses the reply into a PublishModuleVo, shows its editor, and saves the
 * edited values together with the job id. The singleton's only state is cateId, which the request
 * methods do not read; they take the category id as a parameter.
 */
package com.dortefen.client.module.number.publish.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishModuleManager;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishJobCateInfoTask;
import com.dortefen.client.module.number.publish.util.rxbus.RxBus;
import com.dortefen.client.module.number.publish.view.activity.NumberPublishActivity;
import com.dortefen.client.module.number.publish.view.activity.NumberPublishEditActivity;
import com.dortefen.client.module.number.publish.view.activity.PositionCateSelectV1Activity;
import com.dortefen.client.module.number.publish.view.activity.PositionHotCateSelActivity;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.activity.base.BusyDialogHelper;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 在职位相关模块中，打开选择职位类目的管理类
 */
public class JobCateManager {

    /**
     * Used as the tag for every proxy log call in this class.
     */
    public static final String TAG = "JobCateManager";
    /**
     * 选类目页打开的类目id
     */
    private String cateId = "";

    /**
     * Private so the only instance is the one built by the Sington holder.
     */
    private JobCateManager() {

    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * runs once even across threads.
     */
    private static class Sington {
        private final static JobCateManager INSTANCE = new JobCateManager();
    }

    public static JobCateManager getInstance() {
        return Sington.INSTANCE;
    }

    public String getCateId() {
        return cateId;
    }

    /**
     * Stored as given, so null is accepted and getCateId may then return null.
     */
    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    /**
     * 启动选择类目activity
     * @param context
     */
    public static void startJobCate(Context context) {
        // All three ids are empty strings, so the selection screen gets blank "parent_cateid",
        // "sub_cateid" and "jobId" extras.
        startJobCateWithId(context,"","","");
    }

    /**
     * 启动选择类目activity
     * @param context
     * @param categoryId 所在大类id
     * @param subCategoryId 叶子类目id
     */
    public static void startJobCateWithId(Context context, String categoryId, String subCategoryId, String jobId){
        Intent intent = new Intent();
        intent.setClass(context, PositionCateSelectV1Activity.class);
        intent.putExtra("parent_cateid", categoryId);
        intent.putExtra("sub_cateid", subCategoryId);
        intent.putExtra("jobId",jobId);
        context.startActivity(intent);
    }

    /**
     * 启动选择类目热门职位页面
     */
    public static void startJobHotCate(Context context){
        Intent intent = new Intent(context, PositionHotCateSelActivity.class);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity for the busy dialog, so a non-Activity context throws
     * ClassCastException before any request is sent.
     */
    public static void getCateTemplateInfo(Context context, String cateId){

        //发布原生入口
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(1);
        // Returning before the dialog is created means nothing is left showing when the proxy has
        // no command.
        if(cmd == null) return;
        BusyDialogHelper mBusyDialogHelper = new BusyDialogHelper((Activity) context);
        mBusyDialogHelper.setOnBusy(true,true);
        ZpPublishJobCateInfoTask task = new ZpPublishJobCateInfoTask(cmd.reqUrl,cmd.reqParam);
        task.selectCateId(cateId)
                .method(cmd.reqMethod).exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        // Cleared before parsing. In RxJava 2 an exception thrown in this
                        // consumer, such as bad JSON, is passed on to the error consumer, which
                        // shows the failure tip.
                        mBusyDialogHelper.setOnBusy(false,true);
                        if(!TextUtils.isEmpty(response.getData())){
                            JSONObject jobj = new JSONObject(response.getData());
                            ZpNumberPublish.getmProxy().log(TAG,"---data:" + jobj.toString());
                            // optInt gives 0 when the key is missing, so a reply without the flag
                            // takes the legacy branch. For example, {"isNewPublish":1} opens
                            // NumberPublishActivity, while {"respOldData":{...}} starts the legacy
                            // publish with that object serialised back to a string.
                            int isNewPublish = jobj.optInt("isNewPublish");
                            if(isNewPublish==1){
                                Intent intent = new Intent();
                                intent.setClass(context, NumberPublishActivity.class);
                                // The raw reply string is passed, not the parsed object.
                                intent.putExtra("param_input", response.getData());
                                context.startActivity(intent);
                            }else{
                                JSONObject respOldData = jobj.optJSONObject("respOldData");
                                // A missing key, or a value that is not an object, ends here with
                                // a tip and starts no screen.
                                if(respOldData==null){
                                    ZpNumberPublish.getmProxy().showTip("数据异常");
                                    return;
                                }
                                ZpNumberPublish.getmProxy().launchOriginalPublish(respOldData.toString());
                            }
                        }else{
                            ZpNumberPublish.getmProxy().showTip("数据异常");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Checked because the message is only read when a throwable is present.
                        if (throwable != null)
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        ZpNumberPublish.getmProxy().showTip("加载失败，请重试");
                        mBusyDialogHelper.setOnBusy(false,true);
                    }
                });

    }

    /**
     * 执行单字段编辑请求
     * @param context
     * @param jobId
     * @param fieldKey
     */
    public static void callActionWidget(Context context, String jobId, String fieldKey){

        //发布原生入口
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(1);
        // Returns before any busy UI, the same as the category request.
        if(cmd == null) return;
        BusyDialogHelper mBusyDialogHelper = new BusyDialogHelper((Activity) context);
        mBusyDialogHelper.setOnBusy(true,true);
        ZpPublishJobCateInfoTask task = new ZpPublishJobCateInfoTask(cmd.reqUrl,cmd.reqParam);
        // Same task as the category request, but keyed by job id and tagged with the field key and
        // the "singleFieldUpdate" source.
        task.selectJobId(jobId)
                .setModuleKey(fieldKey)
                .setTemplateSource("singleFieldUpdate")
                .method(cmd.reqMethod).exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        mBusyDialogHelper.setOnBusy(false,true);
                        if(!TextUtils.isEmpty(response.getData())){
                            // Parsed here only for logging, but the parse also rejects a reply
                            // that is not JSON before it reaches actionWeight.
                            JSONObject jobj = new JSONObject(response.getData());
                            ZpNumberPublish.getmProxy().log(TAG,"---data:" + jobj.toString());

                            actionWeight(context,response.getData(),jobId);

                        }else{
                            ZpNumberPublish.getmProxy().showTip("数据异常");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null)
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        ZpNumberPublish.getmProxy().showTip("加载失败，请重试");
                        mBusyDialogHelper.setOnBusy(false,true);
                    }
                });

    }

    /**
     * 解析单字段模块并展示编辑视图
     * @param context
     * @param res
     * @param jobId
     */
    private static void actionWeight(Context context, String res, String jobId) {
        // A null result ends silently, with no tip, unlike an empty reply.
        PublishModuleVo vo = PublishModuleManager.parseSingleModule(res);
        if (vo == null)
            return;
        // The callback receives the edited value object; the lambda captures context and jobId so
        // the save knows which job to update.
        vo.showView(context, valueVo -> undateServerData(context, valueVo, jobId));
    }

    /**
     * 更新编辑结果
     * @param context
     * @param vo
     */
    private static void undateServerData(Context context, PublishModuleVo vo, String jobId){
        // The job id goes in under "infoId" before the module adds its own fields, and the map is
        // then handed to PublishModuleManager to save.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("infoId",jobId);
        vo.addParams(map);
        PublishModuleManager.saveActionWidgetData(context, map);
    }


    /**
     * 选类目成功后拉取模版数据
     * @param cateId
     * @param jobId
     * @param acitivity
     */
    public void getCateTemplateInfo(String cateId, String jobId, BaseActivity acitivity){
        //发布原生入口
        ReqCmd cmd = ZpNumberPublish.getmProxy().reqCmd(1);
        if(cmd == null) return;
        // Uses the activity's own busy state instead of a separate BusyDialogHelper.
        acitivity.setOnBusy(true);
        ZpPublishJobCateInfoTask task = new ZpPublishJobCateInfoTask(cmd.reqUrl,cmd.reqParam);
        // The subscription is handed to the activity through addDisposable.
        acitivity.addDisposable(task.selectCateId(cateId).selectJobId(jobId)
                .method(cmd.reqMethod).exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        acitivity.setOnBusy(false);
                        if(!TextUtils.isEmpty(response.getData())){
                            JSONObject jobj = new JSONObject(response.getData());
                            ZpNumberPublish.getmProxy().log(TAG,"---data:" + jobj.toString());
                            int isNewPublish = jobj.optInt("isNewPublish");

                            // Routing is chosen as follows. With isNewPublish 1, pageType 1 opens
                            // NumberPublishActivity and any other value, including a missing one,
                            // opens NumberPublishEditActivity. Otherwise pageType 2 calls
                            // launchOriginalEdit and anything else needs respOldData. For example,
                            // {"isNewPublish":0,"pageType":2} starts the legacy edit without
                            // reading respOldData.
                            int pageType = jobj.optInt("pageType");//1-convert 2-oldEdit 其他-oldPublish
                            if(isNewPublish==1){
                                Intent intent = new Intent();
                                if(pageType==1)
                                    intent.setClass(acitivity, NumberPublishActivity.class);
                                else
                                    intent.setClass(acitivity, NumberPublishEditActivity.class);

                                intent.putExtra("param_input", response.getData());
                                acitivity.startActivity(intent);
                            }else{
                                if (pageType == 2) {
                                    ZpNumberPublish.getmProxy().launchOriginalEdit();
                                } else {
                                    JSONObject respOldData = jobj.optJSONObject("respOldData");
                                    if(respOldData==null){
                                        ZpNumberPublish.getmProxy().showTip("数据异常");
                                        // Returning here also skips the "job_cate_click" event and
                                        // finish(), so the current page stays open.
                                        return;
                                    }
                                    ZpNumberPublish.getmProxy().launchOriginalPublish(respOldData.toString());
                                }

                            }
                            //通知职位类目页关闭
                            RxBus.getInstance().postEmptyEvent("job_cate_click");
                            //结束当前页面
                            acitivity.finish();
                        }else{
                            // An empty reply also leaves the page open and posts no close event.
                            ZpNumberPublish.getmProxy().showTip("数据异常");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null)
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                        ZpNumberPublish.getmProxy().showTip("加载失败，请重试");
                        acitivity.setOnBusy(false);
                    }
                }));
    }


}
