/*
 * Requests one page of the resume list from RESUME_SEND_LIST and builds a JobRichResumeListVo from
 * it. The constructors chain defaults, and processParams turns the stored fields plus font
 * settings into request parameters. On success the value object parses the header, and each "data"
 * element becomes a JobResumeListItemVo. Non-zero codes raise ErrorResult, and JSON failures raise
 * a RuntimeException.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.JobRichResumeListVo;
import com.dortefen.bangjob.job.utils.JobResumeListItemHelper;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.protoconfig.constant.config.JobRetrofitEncrptyInterfaceConfig;
import com.dortefen.client.framework.protoconfig.module.font.TemporaryFontKey;
import com.dortefen.client.framework.protoconfig.module.jobresume.vo.JobResumeListItemVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.DemotionNewBaseEncryptTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ResumeGetApplyList extends DemotionNewBaseEncryptTask<JobRichResumeListVo> {
    private String pid;

    private int pageCount;//每页多少数据

    private int pageIndex;//请求第几页的数据

    private int type;//简历类型

    /**
     * Adds recommentSourceType directly when called, unlike the other parameters, which are added
     * in processParams.
     */
    public void setSourceType(String sourceType) {
        addParams("recommentSourceType", sourceType);
    }

    /**
     * new ResumeGetApplyList(1) is the same as (1, 2, "", 30): type 2, an empty pid and 30 items
     * per page.
     */
    public ResumeGetApplyList(int startpage) {
        this(startpage, 2);
    }

    public ResumeGetApplyList(int startpage, int type) {
        this(startpage, type, "");
    }

    public ResumeGetApplyList(int startpage, int type, String pid) {
        this(startpage, type, pid, 30);
    }

    public ResumeGetApplyList(int startpage, int type, String pid, int pageCount) {
        super(JobRetrofitEncrptyInterfaceConfig.RESUME_SEND_LIST);
        this.pageCount = pageCount;
        // startpage is stored as pageIndex and sent as "p", while pageCount is sent as "ps".
        this.pageIndex = startpage;
        this.type = type;
        this.pid = pid;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        addParams("ps", pageCount);
        addParams("p", pageIndex);
        addParams("type", type);
        addParams("pid", pid);

        // Sends the current fontKey from the TemporaryFontKey singleton, together with a fixed
        // format of "1" and a fontType of "ttf".
        addParams("fontKey", TemporaryFontKey.instance().getTemporaryFontKey());
        addParams("format", "1");
        addParams("fontType", "ttf");
    }

    @Override
    public Observable<JobRichResumeListVo> exeForObservable() {
        return encrptyExeForObservable()
                .subscribeOn(Schedulers.io())
                .map(new Func1<Wrapper02, JobRichResumeListVo>() {
                    @Override
                    public JobRichResumeListVo call(Wrapper02 wapper) {
                        try {
                            JobRichResumeListVo vo = new JobRichResumeListVo();
                            ArrayList<JobResumeListItemVo> list = new ArrayList<JobResumeListItemVo>();
                            if (wapper.resultcode == 0) {
                                JSONObject object = (JSONObject) wapper.result;
                                vo.parse(object);
                                if (object != null) {
                                    JSONArray data = object.optJSONArray("data");
                                    int length = data.length();
                                    for (int i = 0; i < length; i++) {
                                        // Each element is read with getString and re-parsed into a
                                        // JSONObject. A JSONException here abandons the whole page
                                        // through the catch below.
                                        JobResumeListItemVo item = JobResumeListItemHelper.parse(new JSONObject(data.getString(i)));
                                        // When the list's font key is non-empty it overrides each
                                        // item's fontKey. Otherwise the item keeps whatever the
                                        // helper's parse set.
                                        if (StringUtils.isNotEmpty(vo.fontBean.getFontKey())) {
                                            item.fontKey = vo.fontBean.getFontKey();
                                        }
                                        list.add(item);
                                    }
                                }
                                // The list is attached even when the result object is null, in
                                // which case it is empty.
                                vo.setList(list);
                                return vo;
                            } else {
                                throw new ErrorResult(wapper.resultcode, wapper.resultmsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    protected int getRetrofitBaseUrl() {
        return 22;
    }
}
