/*
 * Sends one job's invitation to several resumes in a single encrypted request to
 * JOB_PUBLISH_BATCH_PUSHRESUME. The ids are passed as strings and sent unchanged. The response
 * becomes a JobRequestInviteResultVo. Unless coincode is -1 or -2, each "immsgs" entry is matched
 * by ruid against jobInviteOrderVos and sent as an IM invite through insertCard. A non-zero result
 * code is returned as a value object rather than as an error.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.common.im.helper.IMUtils;
import com.dortefen.bangjob.common.im.helper.WubaCardHelper;
import com.dortefen.bangjob.job.model.vo.BatchInviteMessageVo;
import com.dortefen.bangjob.job.model.vo.JobRequestInviteResultVo;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublishBatchResumeTask extends AbstractEncrptyRetrofitTask<JobRequestInviteResultVo> {

    String jobid;

    String ruids;

    String rids;

    String sids;

    String sources;

    int iscontinue = 0;

    /**
     * insertCard scans this list, so it must be non-null whenever a successful response carries
     * immsgs entries.
     */
    List<JobInviteOrderVo> jobInviteOrderVos;

    int isrecharge;

    public PublishBatchResumeTask(String jobid,
                                  String ruids,
                                  String rids,
                                  String sids,
                                  String sources,
                                  List<JobInviteOrderVo> jobInviteOrderVos,
                                  int iscontinue,
                                  int isrecharge) {
        super(JobRetrofitEncrptyInterfaceConfig.JOB_PUBLISH_BATCH_PUSHRESUME);
        this.jobid = jobid;
        this.ruids = ruids;
        this.rids = rids;
        this.sids = sids;
        this.sources = sources;
        this.iscontinue = iscontinue;
        this.isrecharge = isrecharge;
        this.jobInviteOrderVos = jobInviteOrderVos;

        // The uid is sent as a string from mUser, and mversion carries the app's version code from
        // AndroidUtil.
        addParams("uid", String.valueOf(mUser.getUid()));
        addParams("infoid", jobid);
        addParams("ruid", ruids);
        addParams("rid", rids);
        addParams("sid", sids);
        addParams("sources", sources);
        addParams("iscontinue", iscontinue);
        addParams("isrecharge", isrecharge);
        addParams("mversion", AndroidUtil.getVersionCode(App.getApp()));
    }


    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }

    /**
     * Searches the orders in order and sends one invite for the first order whose userId equals
     * vo.ruid, passing that order's index. The break limits duplicate user ids to one card. If
     * nothing matches, no invite is sent.
     */
    private void insertCard(BatchInviteMessageVo vo) {
        for (int i = 0; i < jobInviteOrderVos.size(); i++) {
            JobInviteOrderVo jobInviteOrderVo = jobInviteOrderVos.get(i);
            if (jobInviteOrderVo.getUserId().equals(vo.ruid)) {
                WubaCardHelper.sendInviteWithEbAsync(vo.ruserid,
                        jobInviteOrderVo.getSource(),
                        vo.inviteway,
                        vo.textmsg,
                        vo.cardmsg,
                        jobInviteOrderVo,
                        false, vo.isSendCard, IMUtils.SENCEID_DO_SEND_LIST_INVITE,
                        i);
                break;
            }
        }
    }

    @Override
    public Observable<JobRequestInviteResultVo> exeForObservable() {
        // observeOn is placed before map, so the parsing and all insertCard calls run on the main
        // thread.
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Wrapper02, JobRequestInviteResultVo>() {
                    @Override
                    public JobRequestInviteResultVo call(Wrapper02 wapper) {
                        if (wapper.resultcode == 0) {
                            JSONObject result = (JSONObject) wapper.result;
                            JobRequestInviteResultVo vo = JobRequestInviteResultVo.parse(result);
                            try {
                                // A coincode of -1 or -2 skips card sending, but the parsed vo is
                                // still returned.
                                if (vo.getCoincode() != -1
                                        && vo.getCoincode() != -2) {
                                    JSONArray jsonArray = result.optJSONArray("immsgs");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            BatchInviteMessageVo vo2;
                                            // getJSONObject throws on a non-object element. The
                                            // catch below then stops the loop: invites already
                                            // sent stay sent, later entries are skipped, and the
                                            // vo is still returned.
                                            vo2 = BatchInviteMessageVo.parse(jsonArray.getJSONObject(i));
                                            insertCard(vo2);

                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            return vo;
                        } else {
                            // A failure code does not call onError; it is copied into invitecode
                            // and invitemsg, so subscribers must check invitecode.
                            JobRequestInviteResultVo vo = new JobRequestInviteResultVo();
                            vo.setInvitecode(wapper.resultcode);
                            vo.setInvitemsg(wapper.resultmsg);
                            return vo;
                        }
                    }
                });
    }
}
