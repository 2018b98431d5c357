/*
 * Requests one page of invite list data through an encrypted Retrofit call and turns the reply
 * into a JobInviteVO. The constructors fill the request parameters, and the shorter forms default
 * the sort and filter values. exeForObservable runs the request on the IO scheduler, passes the
 * wrapped reply through the parser and delivers the result on the Android main thread. The page
 * number is also kept in a field because the parser hands it to JobInviteVO.parse.
 */
package com.dortefen.bangjob.job.simple;

import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SimpleGetRecommendListTask extends AbstractEncrptyRetrofitTask<JobInviteVO> {

    /**
     * Set by the constructor before any request runs, so the parser always sees the page that was
     * actually requested.
     */
    private int page = 1;

    /**
     * Accepts only a reply with result code 0 and a non-null result, which it casts to a
     * JSONObject; any other reply becomes an ErrorResult carrying the server code and message.
     */
    private Func1<Wrapper02, JobInviteVO> getInviteOrderParser = new Func1<Wrapper02, JobInviteVO>() {
        @Override
        public JobInviteVO call(Wrapper02 httpResult) {
            try {
                if (httpResult.resultcode == 0 && httpResult.result != null) {
                    JSONObject jsonObject = (JSONObject) httpResult.result;
                    JobInviteVO bean = new JobInviteVO();
                    bean.parse(jsonObject, page);
                    return bean;
                }
                throw new ErrorResult(httpResult.resultcode, httpResult.resultmsg);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };

    public SimpleGetRecommendListTask(int inviteType, int page, String sortType,
                                String gender, String experience, String educational, String cateid) {
        super(JobRetrofitEncrptyInterfaceConfig.INVI_INVITE_LIST_DATA_LIST);
        addParams("inviteType", inviteType);
        addParams("pageNum", page);
        this.page = page;
        addParams("isGetJob", 1);
        addParams("sortType", sortType);
        addParams("gender", gender);
        addParams("experience", experience);
        addParams("educational", educational);
        addParams("cateid", cateid);
        addParams("showType", 0);

    }

    /**
     * Same request with inviteType 3 and default filters.
     */
    public SimpleGetRecommendListTask(int page) {
        this(3, page, "0", "-1", "-1", "0", "");
    }

    /**
     * Requests the given page of the given inviteType.
     */
    public SimpleGetRecommendListTask(int page, int inviteType) {
        this(inviteType, page, "0", "-1", "-1", "0", "");
    }

    @Override
    public Observable<JobInviteVO> exeForObservable() {
        // The map sits before observeOn, so JSON parsing runs on the IO thread and only the
        // finished JobInviteVO is handed to the main thread.
        return encrptyExeForObservable().subscribeOn(Schedulers.io())
                .map(getInviteOrderParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 18;
    }
}
