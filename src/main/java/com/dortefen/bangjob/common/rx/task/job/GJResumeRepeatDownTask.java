/*
 * Fetches a resume record through getGJRepeatResume, using the uid, sscode and resume id from the
 * constructor. The call runs on the IO scheduler and the reply must have a zero resultcode. The
 * result is parsed as a ResumeDetailResp58ToGJVo and unwrapped to its inner GanjiResumeListItemVo,
 * which is delivered on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.bangjob.job.model.vo.ResumeDetailResp58ToGJVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GJResumeRepeatDownTask extends RetrofitTask<GanjiResumeListItemVo> {

    private String mUID;
    private String mSScode;
    private String mRID;

    public GJResumeRepeatDownTask(String mUID,String mSScode,String mRID) {
        this.mUID = mUID;
        this.mSScode = mSScode;
        this.mRID = mRID;
    }

    @Override
    public Observable<GanjiResumeListItemVo> exeForObservable() {
        return api(ZpbbApi.class).getGJRepeatResume(mUID, mSScode, mRID)
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, GanjiResumeListItemVo>() {
                    @Override
                    public GanjiResumeListItemVo call(Wrapper02 wrapper02) {
                        // Any non-zero code becomes an ErrorResult, so subscribers see it in
                        // onError and not as an emitted item.
                        if(wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        ResumeDetailResp58ToGJVo resp58ToGJVo = JsonUtils.getDataFromJson(wrapper02.result.toString(), ResumeDetailResp58ToGJVo.class);
                        // If JSON parsing returns null, a new empty item is emitted in place of
                        // null.
                        return resp58ToGJVo == null ? new GanjiResumeListItemVo() : resp58ToGJVo.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
