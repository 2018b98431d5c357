/*
 * Loads audit information through AuditGetInfoTask and a PDF download link through
 * AuditGetPdfUrlTask, exposing the former via LiveData and copying the latter to the clipboard.
 * setAuditType must be called before excuteGetAuditInfoTask, because the type is read when the
 * task is built. Each successful info load replaces the cached AuditInfoVO and tags it with the
 * caller's refresh flag. Task errors are shown through ErrorResultHelper. It also formats area
 * names from two address types into dash-joined text.
 */
package com.dortefen.bangjob.job.model.viewmodel;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.job.model.vo.AuditInfoVO;
import com.dortefen.bangjob.job.task.AuditGetInfoTask;
import com.dortefen.bangjob.job.task.AuditGetPdfUrlTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.BaseActivity;
import com.dortefen.client.framework.base.BaseViewModel;
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper;

public class AuditViewModel extends BaseViewModel {
    private MutableLiveData<AuditInfoVO> liveData = new MutableLiveData<>();
    private AuditInfoVO auditInfoVO;
    /**
     * Set from the most recent excuteGetAuditInfoTask call, before its request completes.
     */
    private String isFirstIn;
    private String source;
    private String auditType;

    public String getIsFirstIn() {
        return isFirstIn;
    }

    public MutableLiveData<AuditInfoVO> getLiveData() {
        return liveData;
    }

    /**
     * Falls back to "0" when no source was set or it is empty.
     */
    public String getSource() {
        if (StringUtils.isNullOrEmpty(source)) {
            return "0";
        }
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public AuditInfoVO getAuditInfoVO() {
        return auditInfoVO;
    }

    /**
     * Records isFirstIn immediately, then fetches; a null result is ignored, so the cached value
     * and LiveData stay as they were.
     */
    public void excuteGetAuditInfoTask(String isFirstIn, boolean isRefreshData) {
        this.isFirstIn = isFirstIn;
        AuditGetInfoTask task = new AuditGetInfoTask(isFirstIn);
        task.setAuditType(getAuditType());
        task.exeForObservable().subscribe(new SimpleSubscriber<AuditInfoVO>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ErrorResultHelper.showErrorMsg(e);
            }

            @Override
            public void onNext(AuditInfoVO auditInfoVO) {
                super.onNext(auditInfoVO);
                if (auditInfoVO != null){
                    AuditViewModel.this.auditInfoVO = auditInfoVO;
                    // The flag is written onto the same object that is cached and posted, so
                    // observers read it from that instance.
                    AuditViewModel.this.auditInfoVO.isRefresh = isRefreshData;
                    AuditViewModel.this.liveData.postValue(AuditViewModel.this.auditInfoVO);
                }
            }
        });
    }

    /**
     * Same fetch with isRefreshData set to false.
     */
    public void excuteGetAuditInfoTask(String isFirstIn){
        excuteGetAuditInfoTask(isFirstIn,false);
    }

    /**
     * Shows the busy state before the request and clears it on both success and error; an empty
     * link clears busy without copying or showing a toast.
     */
    public void excuteGetPDFUrlTask(Context context) {
        AuditGetPdfUrlTask task = new AuditGetPdfUrlTask();
        setOnBusy(context,true);
        task.exeForObservable().subscribe(new SimpleSubscriber<String>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(context,false);
                ErrorResultHelper.showErrorMsg(e);
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                setOnBusy(context,false);
                if (!TextUtils.isEmpty(s)) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(s);
                    // The toast tells the user the download link has been copied.
                    IMCustomToast.makeText(context, "下载链接已复制", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Only a BaseActivity context can show the busy state; null and other contexts are ignored.
     */
    public void setOnBusy(Context context,boolean isBusy){
        if (context != null && context instanceof BaseActivity){
            ((BaseActivity)context).setOnBusy(isBusy);
        }
    }

    /**
     * Joins city, locality and circle names with dashes, skipping empty parts, so city A, locality
     * B and an empty circle give "A-B"; any exception, such as a null city name reaching the
     * StringBuilder constructor, returns "".
     */
    public String getAreaText(AuditInfoVO.EnterpriseAddress address){
        if (address==null){
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder(address.cityName);
            String localName = address.localName;
            if (!TextUtils.isEmpty(localName)){
                sb.append("-");
                sb.append(localName);
            }
            String circleName = address.circleName;
            if (!TextUtils.isEmpty(circleName)){
                sb.append("-");
                sb.append(circleName);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same joining for a JobAreaVo, using dispLocalName and bussName as the second and third
     * parts.
     */
    public String getAreaText(JobAreaVo address){
        if (address==null){
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder(address.cityName);
            String localName = address.dispLocalName;
            if (!TextUtils.isEmpty(localName)){
                sb.append("-");
                sb.append(localName);
            }
            String bussName = address.bussName;
            if (!TextUtils.isEmpty(bussName)){
                sb.append("-");
                sb.append(bussName);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
