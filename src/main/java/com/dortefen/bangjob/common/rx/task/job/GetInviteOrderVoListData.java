/*
 * Builds a paged, encrypted request for invite list data and turns the reply into a JobInviteVO.
 * The constructor fills in every request parameter and stores the page number. The parser later
 * passes that page number to JobInviteVO.parse. exeForObservable chains the encrypted call, the
 * parser and a switch to the Android main thread, so subscribers receive either the JobInviteVO or
 * an error there.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobInviteVO;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetInviteOrderVoListData extends AbstractEncrptyRetrofitTask<JobInviteVO> {
    /**
     * Page requested by this task, copied from pageNum in the constructor. The parser hands it to
     * JobInviteVO.parse so the parsed object knows which page it came from.
     */
    private int page = 1;

    public GetInviteOrderVoListData(int inviteType, int pageNum, String sortType, String gender, String age, String educational, String cateid) {
        super(JobRetrofitEncrptyInterfaceConfig.INVI_INVITE_LIST_DATA_LIST);
        addParams("uid", mUid);
        addParams("inviteType", inviteType);
        addParams("pageNum", pageNum);
        page = pageNum;
        addParams("isGetJob",1);
        addParams("sortType",sortType);
        addParams("gender",gender);
        // The age argument is sent under the key experience, not age.
        addParams("experience",age);
        addParams("educational",educational);
        addParams("cateid",cateid);
        addParams("showType",0);
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format","1");
        addParams("fontType","ttf");
    }

    public GetInviteOrderVoListData(int pageNum) {
        // Uses these defaults: invite type 3, sortType "0", gender and age "-1", educational "0"
        // and an empty cateid.
        this(3, pageNum, "0", "-1", "-1", "0", "");
    }

    /**
     * Requests the given page with the given invite type.
     */
    public GetInviteOrderVoListData(int pageNum, int inviteType) {
        // Same defaults as the page-only constructor; only the invite type differs.
        this(inviteType, pageNum, "0", "-1", "-1", "0", "");
    }

    /**
     * Fails the stream with ErrorResult when resultcode is nonzero or the result object is null.
     * Otherwise it parses the JSON object into a new JobInviteVO, using the stored page.
     */
    private Func1<Wrapper02, JobInviteVO> getInviteOrderParser = new Func1<Wrapper02, JobInviteVO>() {
        @Override
        public JobInviteVO call(Wrapper02 responseData02) {
            try {
                if (responseData02.resultcode != 0) {
                    throw new ErrorResult(responseData02.resultcode, responseData02.resultmsg);
                }
                JSONObject jsonObject = (JSONObject) responseData02.result;
                if (jsonObject == null) {
                    throw new ErrorResult(responseData02.resultcode, responseData02.resultmsg);
                }
                JobInviteVO jobInviteVO = new JobInviteVO();
                jobInviteVO.parse(jsonObject, page);
                return jobInviteVO;
            } catch (Exception e) {
                // Every exception reaches subscribers wrapped in a RuntimeException, including the
                // ErrorResult thrown above. Error handlers must unwrap the cause to read the
                // result code.
                throw new RuntimeException(e);
            }
        }
    };

    @Override
    public Observable<JobInviteVO> exeForObservable() {
        // observeOn delivers the parsed value and any error to the subscriber on the Android main
        // thread.
        return encrptyExeForObservable().subscribeOn(Schedulers.io()).map(getInviteOrderParser).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 18;
    }
}
