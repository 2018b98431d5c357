/*
 * Requests the resumes offered as a publish guide for a job and builds a JobInviteOrderResultVo
 * straight from the raw JSON. The constructor sends uid, jobid, the current temporary font key and
 * fixed format and fontType values. exeForObservable runs the encrypted request on the io
 * scheduler, parses the font bean, coinnum and the data array, and decides which entries start
 * checked. It copies the font key onto each entry and delivers the result on the main thread. A
 * nonzero resultcode, a missing data array or a JSON error is thrown as an ErrorResult.
 */
package com.dortefen.client.module.job.publish.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderResultVo;
import com.dortefen.client.framework.protoconfig.module.jobinvite.vo.JobInviteOrderVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbstractEncrptyRetrofitTask;
import com.dortefen.client.framework.service.location.CFLocationBaseService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取发布引导的简历列表，直接解析返回的json
 */
public class GetPublishResumeListTask extends AbstractEncrptyRetrofitTask<JobInviteOrderResultVo> {
    private String jobid;

    public GetPublishResumeListTask(String jobid) {
        super(JobRetrofitEncrptyInterfaceConfig.GET_PUBLISH_GUIDE_RESUME_LIST);
        this.jobid = jobid;
        CFLocationBaseService locationService = Docker.getService(CFLocationBaseService.class);
        addParams("uid", mUid);
        addParams("jobid", jobid);
        // The key is read from the shared TemporaryFontKey instance when the task is constructed,
        // so the request carries whichever key is current at that moment.
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    public Observable<JobInviteOrderResultVo> exeForObservable() {
        return encrptyExeForObservable()
                .map(new Func1<Wrapper02, JobInviteOrderResultVo>() {
                    @Override
                    public JobInviteOrderResultVo call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode != 0) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        JobInviteOrderResultVo result = new JobInviteOrderResultVo();
                        JSONObject resultJo = (JSONObject) wrapper02.result;
                        // The font bean is parsed first because the loop below copies its font key
                        // onto every entry.
                        result.paserFontBean(resultJo);
                        JSONArray resultJa = resultJo.optJSONArray("data");
                        int coinnum = resultJo.optInt("coinnum", 0);
                        // A missing or non-array data field is reported as an ErrorResult carrying
                        // the server message and the original resultcode, which is 0 at this point
                        // since nonzero codes were already rejected.
                        if (resultJa == null) {
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                        try {
                            List<JobInviteOrderVo> list = new ArrayList<>();
                            for (int i = 0; i < resultJa.length(); i++) {
                                JSONObject tempJo = resultJa.getJSONObject(i);
                                // An entry starts checked only when its index is below both
                                // coinnum and 10. With coinnum 3, entries 0 to 2 are checked. With
                                // coinnum 25, only entries 0 to 9 are. With coinnum 0 or absent,
                                // none are.
                                JobInviteOrderVo tempVo = JobInviteOrderVo.parse(tempJo);
                                //这里需要判断下，只有能够显示的，并且用户有钱的才可以被勾上
                                tempVo.isCheck = ((coinnum > i) && (i < 10));
                                // setFontKey is called only when the parsed font bean holds a
                                // non-empty key.
                                if (StringUtils.isNotEmpty(result.getFontBean().getFontKey())){
                                    //字体加密
                                    tempVo.setFontKey(result.getFontBean().getFontKey());
                                }
                                list.add(tempVo);
                            }
                            result.setList(list);
                            return result;
                        } catch (JSONException e) {
                            // One malformed entry discards the whole list, because the
                            // JSONException is rethrown as an ErrorResult and no partial list is
                            // returned.
                            throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
                        }
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 1;
    }
}
