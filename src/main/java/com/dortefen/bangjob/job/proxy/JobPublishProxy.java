/*
 * Talks to the job-publishing backend for the current user: it loads the last saved job form,
 * turns a JSON job record into a JobPublishVO, and submits either a ready parameter map or a
 * filled JobPublishVO. Each request runs as an Rx task, and its subscription goes into one shared
 * CompositeSubscription that destroy clears. Results reach the caller as a ProxyEntity carrying an
 * action string, an error code and data, passed to callback. Submit replies first go through a
 * JobGokuHelper.Origin check. When that check takes over, a later reply can come back through the
 * attachment's onCallback and re-enter the same handler.
 */
package com.dortefen.bangjob.job.proxy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.task.JobCommonmodifyTask;
import com.dortefen.bangjob.job.utils.JobGokuHelper;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultType;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTypeTagItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.user.login.wuba.user.JobUserInfo;
import com.dortefen.client.module.job.publish.task.JobCategoryPublishTask;
import com.dortefen.client.module.job.publish.task.JobGetLastedInfoTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class JobPublishProxy extends RetrofitProxy {

    /**
     * Holds the subscription of every request started here so destroy can cancel them together; it
     * is null after destroy, and from then on new requests are no longer tracked.
     */
    private CompositeSubscription mCompositeSubscription;

    public JobPublishProxy(Handler handler, Context context) {
        super(handler, context);
        if (mCompositeSubscription == null)
            mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Loads the last data with no info id, which the task then receives as job id "0".
     */
    public void getLastData() {
        getLastData("");
    }

    public void getLastData(final String infoid) {

        // One entity per call, preset to 800002 so the error path reports that code while the
        // success path overwrites it with 0.
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction("action_get_last_data");
        entity.setErrorCode(800002);
        final Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(user.getUid()));
        if (!StringUtils.isNullOrEmpty(infoid)) {
            map.put("infoid", infoid);
        }
        // An empty or null info id becomes "0": "" gives task id "0", while "123" is passed as
        // "123".
        String jobid = TextUtils.isEmpty(infoid) ? "0" : infoid;

        JobGetLastedInfoTask task = new JobGetLastedInfoTask(jobid);

        // The same entity is filled by whichever subscriber path runs and handed to callback from
        // there.
        Subscription subscription = task.exeForObservable().subscribe(new SimpleSubscriber<JobPublishVO>() {
            @Override
            public void onNext(JobPublishVO jobPublishVO) {
                super.onNext(jobPublishVO);
                entity.setErrorCode(0);
                // A VO whose toString is empty counts as no data, so the caller gets code 0 with
                // null data.
                if (jobPublishVO != null && !StringUtils.isNullOrEmpty(jobPublishVO.toString())) {
                    entity.setData(jobPublishVO);
                } else {
                    entity.setData(null);
                }
                callback(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String errorMsg = "";
                if (e instanceof ErrorResult) {
                    errorMsg = ((ErrorResult) e).getMsg();
                }
                // Falls back to the generic server-data failure text when the throwable is not an
                // ErrorResult or its message is empty.
                errorMsg = TextUtils.isEmpty(errorMsg) ? ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA) : errorMsg;
                entity.setData(errorMsg);
                JobPublishProxy.this.callback(entity);

            }
        });
        if (mCompositeSubscription != null)
            mCompositeSubscription.add(subscription);
    }


    /**
     * Maps server keys to VO fields with a default for each missing key, so partial records still
     * yield a usable VO; a null object returns null.
     */
    public JobPublishVO jsonParsePublishVO(JSONObject object) {
        if (object == null)
            return null;

        JobPublishVO jobPublishVO = new JobPublishVO();
        jobPublishVO.jobName = object.optString("title", "");
        jobPublishVO.jobTypeId = object.optInt("jobtypeid", 0);
        jobPublishVO.jobTypeStr = object.optString("jobtype", "");
        jobPublishVO.latitude = object.optDouble("latitude", 0);
        jobPublishVO.longitude = object.optDouble("longitude", 0);
        jobPublishVO.address = object.optString("address", "");
        jobPublishVO.addressId = object.optString("addressid", "0");
        // cityid, localid and circleid arrive as strings; a value that does not parse, such as
        // "abc", sets that id to 0 instead of failing the whole record.
        try {
            jobPublishVO.cityId = Integer.parseInt(object.optString("cityid", "0"));
        } catch (Exception e) {
            jobPublishVO.cityId = 0;
        }
        try {
            jobPublishVO.dispLocalId = Integer.parseInt(object.optString("localid", "0"));
        } catch (Exception e) {
            jobPublishVO.dispLocalId = 0;
        }
        try {
            jobPublishVO.circleId = Integer.parseInt(object.optString("circleid", "0"));
        } catch (Exception e) {
            jobPublishVO.circleId = 0;
        }
        // Comma-separated names fill city, district and circle in order: "A,B,C" sets all three,
        // "A,B" leaves circle unset, and four or more parts set city and district only, since
        // circle needs exactly three parts.
        String displocalnames = object.optString("displocalnames", "");
        if (!StringUtils.isNullOrEmpty(displocalnames)) {
            String[] names = displocalnames.split(",");
            if (names.length > 0) {
                jobPublishVO.cityStr = names[0];
                if (names.length > 1) {
                    jobPublishVO.dispLocalStr = names[1];
                    if (names.length == 3) {
                        jobPublishVO.circleStr = names[2];
                    }
                }
            }
        }
        jobPublishVO.salaryStr = object.optString("salstring", "");
        jobPublishVO.salaryId = object.optString("salid", "");
        String welfareStr = object.optString("welfarestring", "");
        if (!StringUtils.isNullOrEmpty(welfareStr)) {
            // The regex escapes the pipe so it matches literally; "a|b" is stored as "a/b".
            welfareStr = welfareStr.replaceAll("\\|", "/");
        }
        jobPublishVO.welfareStr = welfareStr;
        jobPublishVO.welfareId = object.optString("welfareid", "");
        // Missing person count, education or experience text falls back to fixed default labels
        // rather than staying empty.
        jobPublishVO.personNumber = object.optString("personnumber", "若干");

        String edu = object.optString("edu", "");
        jobPublishVO.eduStr = StringUtils.isNullOrEmpty(edu) ? "不限" : edu;
        jobPublishVO.eduId = object.optInt("eduid", 0);
        String experience = object.optString("experience", "");
        jobPublishVO.experienceStr = StringUtils.isNullOrEmpty(experience) ? "不限" : experience;
        jobPublishVO.experienceId = object.optInt("experienceid", 0);
        jobPublishVO.lights = object.optString("lights", "");
        String jobContent = object.optString("jobcontent", "");
        // Newlines become <br /> before Html.fromHtml, because HTML parsing would otherwise fold
        // them into spaces; the stored content is the resulting plain text, and empty content is
        // kept as is.
        jobPublishVO.jobContent = StringUtils.isNullOrEmpty(jobContent) ? jobContent : Html.fromHtml(jobContent.replace("\n", "<br />").replace(" ", " ")).toString();
        jobPublishVO.contact = object.optString("contactperson", "");
        jobPublishVO.phone = object.optString("phone", "");
        // Each tag copies only the lid, lname and ldesc keys present in its entry; an empty or
        // missing array leaves labelinfos untouched.
        if (object.has("labelinfos")) {
            JSONArray labelinfos = object.optJSONArray("labelinfos");
            if (labelinfos != null && labelinfos.length() > 0) {
                List<JobTypeTagItemVo> jobTypeTagItemVos = new ArrayList<>();
                for (int i = 0; i < labelinfos.length(); i++) {
                    try {
                        // An entry that is not a JSON object throws JSONException here, which is
                        // printed and skips just that entry.
                        JSONObject jsonObject = labelinfos.getJSONObject(i);
                        JobTypeTagItemVo jobTypeTagItemVo = new JobTypeTagItemVo();
                        if (jsonObject.has("lid")) {
                            jobTypeTagItemVo.setLid(jsonObject.optString("lid"));
                        }
                        if (jsonObject.has("lname")) {
                            jobTypeTagItemVo.setLname(jsonObject.optString("lname"));
                        }
                        if (jsonObject.has("ldesc")) {
                            jobTypeTagItemVo.setLdesc(jsonObject.optString("ldesc"));
                        }
                        jobTypeTagItemVos.add(jobTypeTagItemVo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The VO's list is replaced by the parsed tags rather than appended to, whether or
                // not it already existed.
                if (jobPublishVO.labelinfos == null) {
                    jobPublishVO.labelinfos = new ArrayList<>();
                } else {
                    jobPublishVO.labelinfos.clear();
                }

                jobPublishVO.labelinfos.addAll(jobTypeTagItemVos);

            }
        }

        // joblabelid and labeltip are only set when their keys exist, so otherwise the VO keeps
        // its own initial values.
        if (object.has("joblabelid")) {
            jobPublishVO.joblableid = object.optString("joblabelid");
        }

        if (object.has("labeltip")) {
            jobPublishVO.labeltip = object.optString("labeltip");
        }

        jobPublishVO.worklocalnames = object.optString("worklocalnames", "");

        return jobPublishVO;
    }

    /**
     * Submits a prepared parameter map, with sourcefrom choosing the endpoint and the trace label;
     * a null map returns without any callback.
     */
    public void doSubmit(final Map<String, String> requestparams, final String sourcefrom) {

        if (requestparams == null)
            return;
        Logger.td(mTag, JsonUtils.toJson(requestparams));
        // True when the map has no phone entry; it goes to the Origin check on the first reply and
        // is forced to false when that check calls back.
        final boolean hasOriginPhone = requestparams.get("phone") == null;
        // "101" and "201" use the V2 publish endpoint and every other source the older one.
        final String requestUrl = "101".equals(sourcefrom) || "201".equals(sourcefrom) ? JobRetrofitEncrptyInterfaceConfig.JOB_GET_COMMON_PUBLISH_V2 : JobRetrofitEncrptyInterfaceConfig.JOB_GET_COMMON_PUBLISH;
        if ("201".equals(sourcefrom)) {
            // This writes into the caller's map, which is also the map later handed to the Origin
            // check.
            requestparams.put("publishSource", "newPublish");
        }
        JobCategoryPublishTask task = new JobCategoryPublishTask(requestparams, requestUrl);
        Subscription subscribe = task.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {

            @Override
            public void onNext(Wrapper02 wrapper02) {
                super.onNext(wrapper02);
                ProxyEntity entity = new ProxyEntity();
                entity.setAction("action_do_submit");
                entity.setErrorCode(wrapper02.resultcode);
                // Code 0 records a success trace and commits tasks 1001 and 1014 to TaskManager,
                // each followed by a commit trace; any other code records a failure trace.
                if (wrapper02.resultcode == 0) {
                    ZCMTrace.trace(JobPublishProxy.this.pageInfo(), "bjob_fb_success", sourcefrom);
                    TaskManager.commitTask("1001");
                    TaskManager.commitTask("1014");
                    ZCMTrace.trace(JobPublishProxy.this.pageInfo(), "dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1001");
                    ZCMTrace.trace(JobPublishProxy.this.pageInfo(), "dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1014");
                }else {
                    ZCMTrace.trace(JobPublishProxy.this.pageInfo(), "bjob_fb_failed", sourcefrom);
                }
                // The code set above is provisional; doSubmitCallBack decides the code and data
                // actually reported.
                JobPublishProxy.this.doSubmitCallBack(requestUrl, wrapper02, entity, requestparams, hasOriginPhone, sourcefrom);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any network or task error is reported as 800002 with the generic failure text,
                // whatever the throwable carries.
                ProxyEntity entity = new ProxyEntity();
                entity.setAction("action_do_submit");
                entity.setErrorCode(800002);
                entity.setData(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
                JobPublishProxy.this.callback(entity);
            }
        });

        if (mCompositeSubscription != null)
            mCompositeSubscription.add(subscribe);
    }

    /**
     * The Origin receives the reply, the request and this same entity; when check returns true,
     * this call clears the busy state and returns without a callback, and the attachment's
     * onCallback can later feed a new reply back here with hasOriginPhone false. Otherwise the
     * result code picks what is reported.
     */
    private void doSubmitCallBack(final String requestUrl, Wrapper02 wrapper02, final ProxyEntity entity, final Map<String, String> requestparams, boolean hasOriginPhone, final String sourcefrom) {
        if (wrapper02 == null || entity == null) {
            return;
        }

        final JobGokuHelper.Origin origin = new JobGokuHelper.Origin(pageInfo(),true, wrapper02.resultcode, wrapper02.result == null ? "" : wrapper02.result.toString(), new JobGokuHelper.OriginAttachment() {

            @Override
            public Activity getActivity() {
                // The cast requires the proxy to have been built with an Activity context.
                return (Activity) mContext;
            }

            @Override
            public void onCallback(Wrapper02 wrapper02) {
                JobPublishProxy.this.doSubmitCallBack(requestUrl, wrapper02, entity, requestparams, false, sourcefrom);
            }
        }, requestUrl, requestparams, entity, hasOriginPhone, sourcefrom);

        if (origin.check()) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).setOnBusy(false);
            }

            // Source "201" also records publish-guide failure reason "3" when the check
            // intercepts, and reason "4" for a plain failure below.
            if ("201".equals(sourcefrom)) {
                ZCMTrace.trace(pageInfo(), "bjob_pub_guide_publish_failure", "3");
            }

            return;
        }


        // Success reports code 0 with the raw result and marks the job user as having an active
        // job.
        if (wrapper02.resultcode == JobHttpResultType.SUCCESS) {
            entity.setErrorCode(0);
            entity.setData(wrapper02.result);
            JobUserInfo userInfo = JobUserInfo.getInstance();
            if (userInfo != null)
                userInfo.setHasEffectJob(true);
        } else if (wrapper02.resultcode == JobCompanyInfoCheckResultVo.RESULT_CODE) {
            // The company-info code sends the parsed comerrors object; this branch expects the
            // result to be a JSONObject.
            entity.setErrorCode(JobCompanyInfoCheckResultVo.RESULT_CODE);
            entity.setData(JobCompanyInfoCheckResultVo.parse(((JSONObject) wrapper02.result).optJSONObject("comerrors")));
        } else {
            if (wrapper02.result != null && (wrapper02.result instanceof JSONObject)) {
                // A limit object in a failed reply is sent as code 800003 with that object as
                // data, returning early so the failure message and the guide trace are skipped.
                JSONObject object = ((JSONObject) wrapper02.result).optJSONObject("limit");
                if (object != null) {
                    entity.setErrorCode(800003);
                    entity.setData(object);
                    callback(entity);
                    return;
                }
            }

            // Otherwise the entity keeps the server code and carries its message, with a fixed
            // fallback when the message is empty or the literal text "null".
            entity.setData(StringUtils.isNullOrEmpty(wrapper02.resultmsg) ||
                    "null".equals(wrapper02.resultmsg) ? "职位发布失败，请稍候重试" : wrapper02.resultmsg);

            if ("201".equals(sourcefrom)) {
                ZCMTrace.trace(pageInfo(), "bjob_pub_guide_publish_failure", "4");
            }

        }
        callback(entity);
    }


    /**
     * Forwards to doModifyJobInfo, so a VO submit always goes through the modify request.
     */
    public void doSubmit(final JobPublishVO jobPublishVO, boolean isPublish, int source, String number, final String sourcefrom, int checkLocation) {
        doModifyJobInfo(jobPublishVO, source, number, sourcefrom, checkLocation);
    }

    /**
     * Flattens the VO into the modify request's parameters, using number as the info id; a null VO
     * returns without any callback.
     */
    private void doModifyJobInfo(JobPublishVO jobPublishVO, int source, String number, final String sourcefrom, int checkLocation) {
        if (jobPublishVO == null)
            return;

        final Map<String, String> map = new HashMap<String, String>();
        map.put("uid", String.valueOf(User.getInstance().getUid()));
        map.put("source", String.valueOf(source));
        map.put("jobname", jobPublishVO.jobName);
        map.put("salaryid", jobPublishVO.salaryId);
        map.put("welfareid", jobPublishVO.welfareId);
        map.put("welfarestring", jobPublishVO.welfareStr);
        // When no circle is chosen the district id is sent as the circle: circleId 0 with
        // dispLocalId 12 sends circleid "12".
        if (jobPublishVO.circleId > 0) {
            map.put("circleid", String.valueOf(jobPublishVO.circleId));
        } else {
            map.put("circleid", String.valueOf(jobPublishVO.dispLocalId));
        }
        map.put("cityid", String.valueOf(jobPublishVO.cityId));
        map.put("localid", String.valueOf(jobPublishVO.dispLocalId));
        map.put("mversion", "1");
        map.put("address", jobPublishVO.address);
        map.put("addressid", jobPublishVO.addressId);
        map.put("longitude", String.valueOf(jobPublishVO.longitude));
        map.put("latitude", String.valueOf(jobPublishVO.latitude));
        map.put("jobtypeid", String.valueOf(jobPublishVO.jobTypeId));
        map.put("jobcontent", jobPublishVO.jobContent);
        map.put("companyname", jobPublishVO.companyName);
        map.put("postsourceid", String.valueOf(29000013));
        map.put("contact", jobPublishVO.contact);
        map.put("phone", jobPublishVO.phone);
        map.put("appmac", AndroidUtil.getLocalMacAddress(mContext));
        map.put("infoid", number);
        map.put("eduid", String.valueOf(jobPublishVO.eduId));
        map.put("experienceid", String.valueOf(jobPublishVO.experienceId));
        map.put("personnumber", jobPublishVO.personNumber);
        map.put("lights", jobPublishVO.lights);
        map.put("joblabelid", jobPublishVO.joblableid);
        map.put("jobtagid", jobPublishVO.jobtagid);
        map.put("checklocation", String.valueOf(checkLocation));
        map.put("dzcompanyid", jobPublishVO.dzcompanyid);
        JobCommonmodifyTask task = new JobCommonmodifyTask(map);
        Subscription subscribe = task.exeForObservable().subscribe(new SimpleSubscriber<Wrapper02>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String errormsg = "";
                if (e instanceof ErrorResult) {
                    errormsg = ((ErrorResult) e).getMsg();
                }
                errormsg = TextUtils.isEmpty(errormsg) ? ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA) : errormsg;
                // Errors end in sendErrorResp, which reports 800002 with the generic failure text.
                sendErrorResp(errormsg, "job.commonmodify", map, sourcefrom);

            }

            @Override
            public void onNext(Wrapper02 wrapper02) {
                super.onNext(wrapper02);

                ProxyEntity entity = new ProxyEntity();
                entity.setAction("action_do_submit");
                entity.setErrorCode(wrapper02.resultcode);
                // Same success and failure tracing and task commits as the map-based doSubmit.
                if (wrapper02.resultcode == 0) {
                    ZCMTrace.trace(JobPublishProxy.this.pageInfo(), "bjob_fb_success", sourcefrom);
                    TaskManager.commitTask("1001");
                    TaskManager.commitTask("1014");
                    ZCMTrace.trace(JobPublishProxy.this.pageInfo(), "dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1001");
                    ZCMTrace.trace(JobPublishProxy.this.pageInfo(), "dev_task_manager_task_update_id_commit", getClass().getSimpleName() + ":1014");
                }else {
                    ZCMTrace.trace(JobPublishProxy.this.pageInfo(), "bjob_fb_failed", sourcefrom);
                }
                // The first reply passes hasOriginPhone as true, and the action name
                // job.commonmodify fills the request URL slot of the Origin.
                JobPublishProxy.this.doSubmitCallback2("job.commonmodify", wrapper02, entity, map, true, sourcefrom);
            }
        });

        if (mCompositeSubscription != null)
            mCompositeSubscription.add(subscribe);
    }

    /**
     * Reports code 800002 with the generic server-data failure text under the submit action.
     */
    private void sendErrorResp(String errormsg, String action,
                               Map<String, String> requestparams, String sourcefrom) {
        ProxyEntity entity = new ProxyEntity();
        entity.setAction("action_do_submit");
        entity.setErrorCode(800002);
        entity.setData(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
        callback(entity);
    }

    /**
     * Mirrors doSubmitCallBack for modify replies, but passes false as the Origin's second
     * argument, sets no user flag on success, has no limit branch or guide traces, and uses a
     * modify-specific fallback message.
     */
    private void doSubmitCallback2(final String requestUrl, Wrapper02 wrapper02, final ProxyEntity entity, final Map<String, String> requestparams, boolean hasOriginPhone, final String sourcefrom) {
        if (wrapper02 == null || entity == null)
            return;

        final JobGokuHelper.Origin origin = new JobGokuHelper.Origin(pageInfo(),
                false,
                wrapper02.resultcode,
                wrapper02.result == null ? "" : wrapper02.result.toString(),
                new JobGokuHelper.OriginAttachment() {

                    @Override
                    public Activity getActivity() {
                        return (Activity) mContext;
                    }

                    @Override
                    public void onCallback(Wrapper02 wrapper02) {
                        JobPublishProxy.this.doSubmitCallback2(requestUrl, wrapper02, entity, requestparams, false, sourcefrom);
                    }
                }, requestUrl, requestparams, entity, hasOriginPhone, sourcefrom);

        if (origin.check()) {
            if (mContext instanceof BaseActivity) {
                ((BaseActivity) mContext).setOnBusy(false);
            }
            return;
        }


        if (wrapper02.resultcode == JobHttpResultType.SUCCESS) {
            entity.setErrorCode(0);
            entity.setData(wrapper02.result);

        } else if (wrapper02.resultcode == JobCompanyInfoCheckResultVo.RESULT_CODE) {
            entity.setErrorCode(JobCompanyInfoCheckResultVo.RESULT_CODE);
            entity.setData(JobCompanyInfoCheckResultVo.parse(((JSONObject) wrapper02.result).optJSONObject("comerrors")));
        } else {
            entity.setData(StringUtils.isNullOrEmpty(wrapper02.resultmsg) ||
                    "null".equals(wrapper02.resultmsg) ? "修改职位信息失败，请稍后重试" : wrapper02.resultmsg);
        }

        callback(entity);
    }

    @Override
    public void destroy() {
        super.destroy();

        // clear unsubscribes every pending request; nulling the field afterwards means requests
        // started later are not tracked.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.clear();
            mCompositeSubscription = null;
        }


    }
}
