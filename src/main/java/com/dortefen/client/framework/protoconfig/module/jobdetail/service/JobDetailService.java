/*
 * Contract for job-detail operations: putting a job on the shelf and taking it off, fetching its
 * review, close and business state, and loading popup content. Most calls return rx Observables,
 * and callers subscribe to them to get results. One call reports through a listener, one returns
 * nothing, and one answers an authorization check synchronously as a boolean.
 */
package com.dortefen.client.framework.protoconfig.module.jobdetail.service;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.framework.protoconfig.module.bangjob.vo.BusinessInfoVO;
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.SearchResultListener;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobStatusVO;
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.NoblePopupInfoVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import org.json.JSONObject;

import rx.Observable;

public interface JobDetailService {

    /**
     * 上架
     */
    Observable<Boolean> upShelf(Activity activity, String infoId, int type);

    /**
     * 下架
     */
    Observable<Wrapper02> offShelf(Activity activity, String infoId, String reason);

    /**
     * 下架没有校验接口
     */
    Observable<Wrapper02> offShelfNoCheck(Activity activity, String infoId, String reason);

    /**
     * 上报点击
     */
    Observable<Wrapper02> reportJobPackageClick();

    /**
     * The listener is the raw SearchResultListener type, so the success value arrives unchecked as
     * Object and callers must cast it themselves.
     */
    void getJobManagerListVoById(long id, SearchResultListener listener);

    /**
     * Returns void and takes no callback, so callers get no result back from this call itself.
     */
    void getJobPositionRefreshState(long jobId, long companyId, Activity activity);

    /**
     * 获取jobDetail广告
     */
    Observable<NoblePopupInfoVo> getNoblePopupInfo(String type, String from);


    /**
     * Takes the job id as a String, although the two void methods above take long ids.
     */
    Observable<BusinessInfoVO> getBusinessPosition(String jobId);

    /*
        权限判断
    * */
    boolean checkAuthenStatus(int authenStatus, int source, Context context);

    /*
     * 职位审核状态
     * */
    Observable<JobStatusVO> getJobPassed(String mJobId, int source);

    /*
     * 职位审核状态
     * */
    Observable<JobStatusVO> getJobPassed(String mJobId);

    /**
     * 企业状态校验
     */
    Observable<JSONObject> getPositionCloseStatus(String jobId);
}
