/*
 * Fetches one page of jobs for the current uid with the given page number and size. It unwraps the
 * two-level Wrapper01 response and returns the parsed job list on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobChooseRefreshJobVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper01;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetChooseRefreshJob extends RetrofitTask<ArrayList<JobChooseRefreshJobVo>> {
    /**
     * Page number and size are sent to the request as given, with no range check here.
     */
    private int pageNum;
    private int pageSize;

    public GetChooseRefreshJob(int pageNumIn, int pageSizeIn) {
        pageNum = pageNumIn;
        pageSize = pageSizeIn;
    }

    @Override
    public Observable<ArrayList<JobChooseRefreshJobVo>> exeForObservable() {

        return api(ZpbbApi.class).chooserefreshjob(mUid, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper01, ArrayList<JobChooseRefreshJobVo>>() {
                    @Override
                    public ArrayList<JobChooseRefreshJobVo> call(Wrapper01 wrapper01) {
                        // The list is created before the checks, so a missing or empty "list"
                        // yields an empty list rather than null.
                        ArrayList<JobChooseRefreshJobVo> wantedJobList = new ArrayList<>();
                        // Both the outer respCode and the inner respData.resultcode must be zero.
                        // The outer error reports the inner resultmsg.
                        if (wrapper01.respCode != 0) {
                            throw new ErrorResult(wrapper01.respCode, wrapper01.respData.resultmsg);
                        }
                        if (wrapper01.respData.resultcode != 0) {
                            throw new ErrorResult(wrapper01.respData.resultcode, wrapper01.respData.resultmsg);
                        }
                        JSONObject jsonObject = (JSONObject) wrapper01.respData.result;
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        if (jsonArray == null || jsonArray.length() == 0) {
                            return wantedJobList;
                        }
                        // Each element is parsed again from its string form. A malformed item is
                        // logged and skipped, so the result can be shorter than the array: five
                        // items with one bad item give four entries.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                wantedJobList.add(JobChooseRefreshJobVo.parse(new JSONObject(jsonArray.getString(i))));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return wantedJobList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
