/*
 * Loads one page of invitations for the current user and parses it into a GanjiInviteVO. The
 * filter values are fixed at construction and passed in order to getInviteOrderListData, which
 * runs on an io thread. The result is parsed by getInviteOrderParser and delivered on the main
 * thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.resume.vo.GanjiInviteVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiGetInviteListTask extends RetrofitTask<GanjiInviteVO> {
    private int invitetype;
    private int page = 1;
    /**
     * Never varies: both the initializer and the constructor set it to "1".
     */
    private String isgetjob = "1";
    private String sorttype = "0";
    private String sex = "-1";
    private String experience = "0";
    private String jobid = "";

    public GanjiGetInviteListTask(int _invitetype, int _page, String _sorttype, String _sex, String _experience, String _jobid) {
        invitetype = _invitetype;
        page = _page;
        isgetjob = "1";
        sorttype = _sorttype;
        sex = _sex;
        experience = _experience;
        jobid = _jobid;
    }

    /**
     * Pulls the "data", "explist" and "joblist" arrays plus the refresh message, refresh code
     * (default 0) and extra message out of the result, and hands all six to GanjiInviteVO.parse.
     */
    private Func1<Wrapper02, GanjiInviteVO> getInviteOrderParser = new Func1<Wrapper02, GanjiInviteVO>() {
        @Override
        public GanjiInviteVO call(Wrapper02 taskResult) {
            try {
                if (taskResult.resultcode == 0) {
                    JSONObject dataObj = ((JSONObject) taskResult.result);
                    if (dataObj != null) {
                        JSONArray dataArray = dataObj.optJSONArray("data");

                        JSONArray explist = dataObj.optJSONArray("explist");
                        JSONArray joblist = dataObj.optJSONArray("joblist");
                        String refreshMsg = dataObj.optString("refreshmsg", "");
                        int refreshcode = dataObj.optInt("refreshcode", 0);
                        String extDataMsg = dataObj.optString("extdatamsg","");
                        GanjiInviteVO inviteVO = new GanjiInviteVO();
                        inviteVO.parse(dataArray, joblist, explist, refreshMsg, refreshcode,extDataMsg);

                        return inviteVO;
                    }
                }
                // Reached when the result code is nonzero or the result object is null.
                throw new ErrorResult(taskResult.resultcode, taskResult.resultmsg);
            } catch (Exception e) {
                // The ErrorResult thrown above is also caught here, so subscribers receive a
                // RuntimeException whose cause is the ErrorResult, not the ErrorResult itself.
                throw new RuntimeException(e);
            }

        }
    };

    @Override
    public Observable<GanjiInviteVO> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getInviteOrderListData(mUser.getUid(), invitetype, page, isgetjob, sorttype, sex, experience, jobid)
                .subscribeOn(Schedulers.io())
                .map(getInviteOrderParser).
                        observeOn(AndroidSchedulers.mainThread());
    }
}
