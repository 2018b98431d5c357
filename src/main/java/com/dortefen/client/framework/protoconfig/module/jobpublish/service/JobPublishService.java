/*
 * Declares the job publish operations. Network-style calls return RxJava 1 Observables, and they
 * cover deleting a position, looking up categories and company names, and loading last-published
 * or category data. Other methods open the publish, edit and company screens from an Activity or
 * Context. The strategy check takes a CompositeSubscription that the caller owns.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.service;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobPublishVO;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public interface JobPublishService {

    /**
     * 删除职位
     */
    Observable<Void> deletePosition(String positionId);


    /**
     * Looks up tag lists by an enterprise name; the list arrives asynchronously through the
     * Observable.
     */
    Observable<List<JobTagRespVo>> getCateByEntName(String entname);

    /**
     * 检查当前账户是优先返回简聘还是老的页面
     * @param context 需要是Activity的Context
     */
    void checkPublishStragegy(Context context,CompositeSubscription subscription);
    Observable<List<String>> getRecommendCompanyNameByPhone();

    Observable<JobPublishVO> getLastPublishData();

    /**
     * Same as the no-argument version but also takes a category id.
     */
    Observable<JobPublishVO> getLastPublishData(String cateid);

    /**
     * Adds a data type and a subcategory to the category id, and emits a single JobPublishVO.
     */
    Observable<JobPublishVO> requestCategotyInfoFromServer(String cateid, int datatype, String subcate);

    void openCompanySummary(String companyName);

    /**
     * The request code is the value used when an Activity is started for a result.
     */
    void openCompanyIntro(Activity activity,String companyName,int requestCode);

    void openJobPublish(Activity context);

    /**
     * The longer overload adds a type, a confirm-dialog flag, a job id and a Serializable category
     * to the plain open call.
     */
    void openJobPublish(Activity context, int type, boolean needConfirmDialog, String jobId, Serializable cate);

    void openJijianInfo(Map<String,String> map, Activity activity, int mode);

    void openJobModifyAct(Activity context, JobJobManagerListVo mJobsBean, boolean isActivedActivity, int mode);

    /**
     * Opens editing by job id and a from tag alone, whereas openJobModifyAct takes the full list
     * item.
     */
    void openJobModifyActById(Activity context, String jobId, String from);

    void openFullJobModifyAct(Activity context, JobJobManagerListVo mJobsBean, int type, boolean cancreatefirm);

}
