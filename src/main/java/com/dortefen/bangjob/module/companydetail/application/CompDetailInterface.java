/*
 * Implements the company-detail service contract by handing each network call to a task object and
 * exposing the result as an RxJava Observable that callers subscribe to. Each request method
 * builds a fresh task on every call, and the class has no fields, so calls and instances share no
 * state. The dialog methods build a two-button alert that reports the user's choice through an
 * optional listener. The confirming button also routes to the company main detail screen. Parsing
 * is delegated to ParserHelper, which also writes to shared preferences and the user singleton
 * while it parses.
 */
package com.dortefen.bangjob.module.companydetail.application;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.common.ParserHelper;
import com.dortefen.bangjob.module.companydetail.task.CompanyCreateBaseInfoTask;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetBaseInfoTask;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetInfoTask;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetShareinfoTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveBaseInfoTask;
import com.dortefen.client.framework.protoconfig.common.CommonRequestListener;
import com.dortefen.client.framework.protoconfig.module.compdetail.service.CompDetailService;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyBaseInfoResp;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoCheckResultVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyInfoVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;

import java.util.Map;

import org.json.JSONObject;

import rx.Observable;

public class CompDetailInterface implements CompDetailService {

    @Override
    public Observable<CompanyBaseInfoResp> getCompanyBaseInfo() {
        return new CompanyGetBaseInfoTask().exeForObservable();
    }

    @Override
    public Observable<String> saveCompanyBaseInfo(Map<String, String> updateParam) {
        return new CompanySaveBaseInfoTask(updateParam).exeForObservable();
    }

    @Override
    public Observable<Wrapper02> createCompanyBaseInfo(Map<String, String> createParam) {
        return new CompanyCreateBaseInfoTask(createParam).exeForObservable();
    }

    @Override
    public Observable<ShareInfo> getShareCompanyInfo() {
        return new CompanyGetShareinfoTask().exeForObservable();
    }

    @Override
    public void openCompanyDetailTipsDialog(Context context, JobCompanyInfoCheckResultVo resultVo, boolean isSeven) {
        // Delegates with a null listener, so neither button reports back to the caller, but the
        // confirming button still navigates.
        openCompanyDetailTipsDialog(context, resultVo, isSeven, null);
    }

    @Override
    public void openCompanyDetailTipsDialog(Context context, JobCompanyInfoCheckResultVo resultVo, boolean isSeven, final CommonRequestListener commonRequestListener) {
        String messageStr = "您当前的公司资料不符合规范，请修改保存后再进行职位发布";
        if (isSeven) {
            // When isSeven is true, the base message is reused with its single occurrence of 发布
            // replaced by 修改, so the two variants differ only in that closing word.
            messageStr = "您当前的公司资料不符合规范，请修改保存后再进行职位发布".replace("发布", "修改");
        }
        IMAlert.Builder builder = new IMAlert.Builder(context);
        builder.setEditable(false);
        // The whole message goes into the title; no separate body text is set on the builder.
        builder.setTitle(messageStr);

        builder.setPositiveButton("去修改", new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                // The listener is optional; when present, it receives the clicked button index
                // through onSuccess before navigation starts.
                if (commonRequestListener != null) {
                    commonRequestListener.onSuccess(which);
                }
                // Navigation runs whether or not a listener was supplied, because it sits outside
                // the null check.
                ARouter.getInstance().build("/compdtl/company_main_detail").navigation();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.cancel), new IMAlert.IOnClickListener() {
            @Override
            public void onClick(View v, int which) {
                if (commonRequestListener != null) {
                    // Cancel reports onFailure, which lets a caller tell cancellation apart from
                    // the confirming path.
                    commonRequestListener.onFailure();
                }
            }
        });
        IMAlert alert = builder.create();
        alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back-key event dismisses the dialog; repeat events from a held
                // key are ignored. Returning false leaves the event unconsumed. This handler calls
                // neither listener callback, so closing with back reports nothing to the caller.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        alert.show();
    }

    @Override
    public JobCompanyInfoVo parseCompanyInfoVo(JSONObject json) {
        // A new helper is made per call; the result is null only when json is null.
        return new ParserHelper().getJobCompanyInfoByJson(json);
    }

    @Override
    public Observable<JobCompanyInfoVo> getCompanyInfoRequest() {
        return new CompanyGetInfoTask().exeForObservable();
    }

}
