/*
 * Declares the contract for company detail operations: reading, parsing, saving and creating
 * company base information, fetching share data, and opening a tips dialog from a check result.
 * Most methods return RxJava 1 Observables, which callers subscribe to for the result.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.service;

import android.content.Context;

import com.dortefen.client.framework.protoconfig.common.CommonRequestListener;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoResp;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

public interface CompDetailService {
    Observable<JobCompanyInfoVo> getCompanyInfoRequest();
    void openCompanyDetailTipsDialog(Context context, JobCompanyInfoCheckResultVo checkResultVo, boolean typeResume);
    /**
     * Same as the three-argument form, with an added CommonRequestListener.
     */
    void openCompanyDetailTipsDialog(Context context, JobCompanyInfoCheckResultVo checkResultVo, boolean typeResume, CommonRequestListener requestListener);
    JobCompanyInfoVo parseCompanyInfoVo(JSONObject object);
    Observable<CompanyBaseInfoResp> getCompanyBaseInfo();
    /**
     * Fields go in as a String-to-String map; saving yields a String, while creating on the next
     * method yields a Wrapper02.
     */
    Observable<String> saveCompanyBaseInfo(Map<String, String> params);
    Observable<Wrapper02> createCompanyBaseInfo(Map<String, String> params);

    Observable<ShareInfo> getShareCompanyInfo();
}
