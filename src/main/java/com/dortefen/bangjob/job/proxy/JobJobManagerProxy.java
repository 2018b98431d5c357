/*
 * Backs a job-management screen. It builds the filter option lists and loads the per-status
 * sub-filters from JobGetJobSelectTypeTask. It also fetches WeChat share info and a job's refresh
 * state over mZpbbApi. Each network result goes out through the inherited callback in a
 * ProxyEntity whose action string tells the receiver which request finished. getFilterListData
 * must run before getFilterItemListData, because every list field starts out null. Whenever
 * "notify_job_modify_success" arrives on the RxBus, the proxy also posts an action asking for the
 * job list to be fetched again.
 */
package com.dortefen.bangjob.job.proxy;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.callback.ICallback;
import com.dortefen.bangjob.common.rx.proxy.RxProxy;
import com.dortefen.bangjob.common.rx.task.job.JobGetJobSelectTypeTask;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.ResultCode;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobComNameContactVo;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobRefreshStateVo;
import com.dortefen.client.framework.protoconfig.module.share.service.ModuleShareService;
import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.OkHttpResponse;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JobJobManagerProxy extends RxProxy {

    private Context mContext;

    private ArrayList<BaseFilterEntity> filterTypeArr;//全职/兼职/不限
    private ArrayList<BaseFilterEntity> filterRecruitmentStatusArr;//招聘中/暂停招聘/审核未通过/不限

    /**
     * Status sub-filter lists, one for each recruitment status id: all "-1", recruiting "0",
     * paused "1" and failed review "2". Each is created empty and later replaced wholesale by the
     * list the server returns under that key.
     */
    private ArrayList<BaseFilterEntity> allStatusArr;
    private ArrayList<BaseFilterEntity> inRecruitmentStatusArr;
    private ArrayList<BaseFilterEntity> stopRecruitmentStatusArr;
    private ArrayList<BaseFilterEntity> reviewedFailedStatusArr;

    public JobJobManagerProxy(Handler handler, Context context) {
        super(handler);
        // Keeps only the application context, so the proxy holds no reference to the shorter-lived
        // context the caller passed in.
        mContext = context.getApplicationContext();
    }

    /**
     * Each list is created only while still null, so repeated calls keep the same instances. The
     * status lists are then always requested from the server again, and callback receives true
     * only if that reply holds a non-empty map.
     */
    public void getFilterListData(ICallback<Boolean> callback) {
        if (filterRecruitmentStatusArr == null) {
            filterRecruitmentStatusArr = new ArrayList<BaseFilterEntity>();
            // Ids are strings, with "-1" meaning no limit. The ids "0", "1" and "2" match the keys
            // read in getFilterStatus and in getPositionStatusItemListData.
            filterRecruitmentStatusArr.add(new BaseFilterEntity("-1", "不限"));
            filterRecruitmentStatusArr.add(new BaseFilterEntity("0", "招聘中"));
            filterRecruitmentStatusArr.add(new BaseFilterEntity("1", "暂停招聘"));
            filterRecruitmentStatusArr.add(new BaseFilterEntity("2", "审核未通过"));
        }
        if (filterTypeArr == null) {
            filterTypeArr = new ArrayList<BaseFilterEntity>();
            filterTypeArr.add(new BaseFilterEntity("-1", mContext.getString(R.string.job_jobmanagement_unlimited)));
            // Full-time is id "1" and part-time is id "0", the reverse of their order in the list.
            filterTypeArr.add(new BaseFilterEntity("1", mContext.getString(R.string.job_jobmanagement_fulltime)));
            filterTypeArr.add(new BaseFilterEntity("0", mContext.getString(R.string.job_jobmanagement_parttime)));
        }
        if (allStatusArr == null) {
            allStatusArr = new ArrayList<BaseFilterEntity>();
        }
        if (inRecruitmentStatusArr == null) {
            inRecruitmentStatusArr = new ArrayList<BaseFilterEntity>();
        }
        if (stopRecruitmentStatusArr == null) {
            stopRecruitmentStatusArr = new ArrayList<BaseFilterEntity>();
        }
        if (reviewedFailedStatusArr == null) {
            reviewedFailedStatusArr = new ArrayList<BaseFilterEntity>();
        }
        getFilterStatus(callback);
    }

    /**
     * serial picks the filter column: 0 gives recruitment status, 1 gives job type, and 2 gives
     * the status sub-list chosen by jobTypeId. Any other serial falls back to the job-type list.
     * Example: (2, "1") returns stopRecruitmentStatusArr.
     */
    public ArrayList<BaseFilterEntity> getFilterItemListData(int serial, String jobTypeId) {
        switch (serial) {
            case 0:
                return filterRecruitmentStatusArr;
            case 1:
                return filterTypeArr;
            case 2:
                return getPositionStatusItemListData(jobTypeId);
        }

        return filterTypeArr;
    }

    private ArrayList<BaseFilterEntity> getPositionStatusItemListData(String jobTypeId) {
        // TextUtils.equals accepts null, so a null or unknown jobTypeId falls through to
        // allStatusArr.
        if (TextUtils.equals(jobTypeId, "0")) {
            return inRecruitmentStatusArr;
        } else if (TextUtils.equals(jobTypeId, "1")) {
            return stopRecruitmentStatusArr;
        } else if (TextUtils.equals(jobTypeId, "2")) {
            return reviewedFailedStatusArr;
        } else {
            return allStatusArr;
        }
    }

    private void getFilterStatus(final ICallback<Boolean> callback) {
        // The task is observed on the main thread, so the four status fields are reassigned there.
        addSubscription(new JobGetJobSelectTypeTask().exeForObservable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Map<String, ArrayList<BaseFilterEntity>>>() {

                    @Override
                    public void onNext(Map<String, ArrayList<BaseFilterEntity>> stringArrayListMap) {
                        super.onNext(stringArrayListMap);
                        // A null or empty map leaves the earlier lists in place and never calls
                        // back. A map that lacks one of the four keys sets that field to null.
                        if (stringArrayListMap != null && stringArrayListMap.size() > 0) {
                            allStatusArr = stringArrayListMap.get("-1");
                            inRecruitmentStatusArr = stringArrayListMap.get("0");
                            stopRecruitmentStatusArr = stringArrayListMap.get("1");
                            reviewedFailedStatusArr = stringArrayListMap.get("2");
                            if (callback != null) {
                                callback.onCallback(true);
                            }
                        }
                    }
                }));
    }

    /**
     * True if any of the four status lists is null or empty. This is the case before the server
     * reply arrives, or after a reply that omits a key.
     */
    public boolean isFilterStatusEmpty() {
        return (allStatusArr == null || allStatusArr.size() == 0)
                || (inRecruitmentStatusArr == null || inRecruitmentStatusArr.size() == 0)
                || (stopRecruitmentStatusArr == null || stopRecruitmentStatusArr.size() == 0)
                || (reviewedFailedStatusArr == null || reviewedFailedStatusArr.size() == 0);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * 获取分享信息、包含积分的分享信息
     */
    public void getWXShareInfo(String jobId) {
        // An empty shareType makes the overload below use the share service's default options.
        getWXShareInfo(jobId, "");
    }

    /**
     * 获取分享信息、包含积分的分享信息
     */
    public void getWXShareInfo(String jobId, String shareType) {
        // The entity starts out as a failure, with code 800000 and the other-server-data error
        // text. A network failure, or a success reply without a "result" object, reports that
        // preset unchanged.
        final ProxyEntity proxyEntity = new ProxyEntity();
        proxyEntity.setErrorCode(800000);
        proxyEntity.setAction("action_get_shate_info");
        proxyEntity.setData(ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));

        Call<ResponseBody> call = mZpbbApi.getWXShareInfo("zhaocaimao-android", jobId, "", user.getUid(), shareType);
        ModuleShareService moduleShareService = Docker.getModuleGlobalManager().getModuleApi(ModuleShareService.class);
        // Returning here means this request is never enqueued and no callback is sent.
        if (moduleShareService == null) {
            Logger.td("getWXShareInfo", "ModuleShareService is null");
            return;
        }
        // An empty shareType uses the default share options; any other value uses the options the
        // service builds from "0|1".
        final List shareOptionList = TextUtils.isEmpty(shareType) ? moduleShareService.getDefaultOptions() : moduleShareService.getOptionsByStr("0|1");
        call.enqueue(new OkHttpResponse("getWXShareInfo") {
            @Override
            public void onResponseSuccess(String requestTag, JSONObject jsonObject) throws Exception {
                // A missing resultcode reads as -1, so that reply takes the else branch.
                if (jsonObject.optInt("resultcode", -1) == 0) {
                    JSONObject resultJson = jsonObject.optJSONObject("result");
                    if (resultJson != null) {
                        JobRequestWxShareResultVo jobRequestWxShareResultVo = new JobRequestWxShareResultVo();
                        jobRequestWxShareResultVo.setTitle(resultJson.optString("title", ""));
                        jobRequestWxShareResultVo.setShareUrl(resultJson.optString("shareUrl", ""));
                        jobRequestWxShareResultVo.setPicUrl(resultJson.optString("picUrl", "https://static.example/mobile/static/invite/share.png"));
                        jobRequestWxShareResultVo.setDesc(resultJson.optString("desc", ""));
                        // coincode falls back to -2 when the server leaves it out.
                        int coincode = resultJson.optInt("coincode", -2);
                        String missiontitle = resultJson.optString("missiontitle", "");
                        String missionmsg = resultJson.optString("missionmsg", "");
                        jobRequestWxShareResultVo.setCoincode(coincode);
                        jobRequestWxShareResultVo.setMissiontitle(missiontitle);
                        jobRequestWxShareResultVo.setMissionmsg(missionmsg);
                        jobRequestWxShareResultVo.shareOptionList = shareOptionList;
                        proxyEntity.setErrorCode(0);
                        proxyEntity.setData(jobRequestWxShareResultVo);
                    }
                } else {
                    // A non-zero resultcode is still reported with error code 0. The receiver
                    // tells the two cases apart by the data type: Wrapper02 here,
                    // JobRequestWxShareResultVo on success.
                    Wrapper02 resultVo = new Wrapper02();
                    resultVo.resultcode = jsonObject.optInt("resultcode");
                    resultVo.resultmsg = jsonObject.optString("resultmsg", ResultCode.getError(ResultCode.FAIL_OTHER_SERVER_DATA));
                    proxyEntity.setErrorCode(0);
                    proxyEntity.setData(resultVo);
                }
                callback(proxyEntity);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback(proxyEntity);
            }
        });
    }

    /**
     * 获取刷新信息
     */
    public void getJobPositionRefreshState(final String jobId) {
        final ProxyEntity entity = new ProxyEntity();
        entity.setAction("position_refresh_state");
        Call<ResponseBody> call = mZpbbApi.positionRefreshState(user.getUid(), jobId, "zcm1",
                AndroidUtil.getIP(Docker.getApplication()),
                com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(mContext));
        call.enqueue(new OkHttpResponse("JobPositionRefreshState") {
            @Override
            public void onResponseSuccess(String requestTag, JSONObject jsonObject) throws Exception {
                // getInt and getString throw if resultcode or resultmsg is missing, unlike the opt
                // calls used elsewhere in this class.
                int resultCode = jsonObject.getInt("resultcode");
                String resultMsg = jsonObject.getString("resultmsg");
                if (resultCode == 0) {
                    JSONObject jsonObjectResult = jsonObject.optJSONObject("result");
                    JobRefreshStateVo refreshStateVo = new JobRefreshStateVo();
                    refreshStateVo.setRefreshstate(jsonObjectResult.optInt("refreshstate", -1));
                    refreshStateVo.setRefreshmsg(jsonObjectResult.optString("refreshmsg"));
                    refreshStateVo.setTips(jsonObjectResult.optString("tips"));
                    refreshStateVo.setSave(jsonObjectResult.optString("save"));
                    refreshStateVo.setDesc(jsonObjectResult.optString("desc"));
                    refreshStateVo.setButtonMsg(jsonObjectResult.optString("buttonmsg"));
                    // jobId is taken from the argument, not from the reply, so the result carries
                    // the id that was requested.
                    refreshStateVo.setJobId(jobId);
                    refreshStateVo.setJobComNameContactVo(JobComNameContactVo.parse(jsonObjectResult));
                    entity.setErrorCode(0);
                    entity.setData(refreshStateVo);
                } else {
                    // On a server-side error the entity carries the server's own code, and its
                    // message string as the data.
                    entity.setErrorCode(resultCode);
                    entity.setData(resultMsg);
                }
                callback(entity);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // -1 marks a transport failure, kept apart from the result codes the server sends.
                entity.setErrorCode(-1);
                entity.setData(ResultCode.getError(ResultCode.FAIL_SERVER_DATA));
                callback(entity);
            }
        });
    }


    @Override
    protected void onInitRxbusEvent() {
        super.onInitRxbusEvent();
        // Each "notify_job_modify_success" event on the main thread makes the handler post a
        // job-list reload action.
        addSubscription(RxBus.getInstance().toObservableOnMain("notify_job_modify_success").subscribe(new EventHandler(JobJobManagerProxy.this)));
    }

    /**
     * The proxy is held only through a SoftReference, so this subscriber does not keep it strongly
     * reachable. Once the reference is cleared, events are ignored.
     */
    private static class EventHandler extends SimpleSubscriber<Event> {
        private SoftReference<JobJobManagerProxy> mProxy;

        public EventHandler(JobJobManagerProxy exchangeServiceProxy) {
            mProxy = new SoftReference<JobJobManagerProxy>(exchangeServiceProxy);
        }

        @Override
        public void onNext(Event event) {
            super.onNext(event);

            // The entity carries only the action, with no data or error code set.
            final ProxyEntity entity = new ProxyEntity();
            entity.setAction("action_re_get_job_list");
            if (mProxy == null) {
                return;
            }

            JobJobManagerProxy proxy = mProxy.get();
            if (proxy == null) {
                return;
            }
            proxy.callback(entity);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

    }

}
