/*
 * Fetches job tags for an entity name through JobGetCateByEntnameTask and exposes the result in
 * two ways: getLiveData() for observers, and getJobTagRespVos() for a direct read of the last
 * successful list.
 */
package com.dortefen.bangjob.common.userguide.fragment;

import androidx.lifecycle.MutableLiveData;

import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.framework.base.BaseViewModel;
import com.dortefen.client.framework.protoconfig.module.jobpublish.vo.JobTagRespVo;
import com.dortefen.client.module.job.publish.task.JobGetCateByEntnameTask;

import java.util.List;

public class GuideViewModel extends BaseViewModel {
    private static final String TAG = "GuideViewModel";

    /**
     * Observers receive the list on success and null on failure, so null must be handled as the
     * error case.
     */
    private MutableLiveData<List<JobTagRespVo>> liveData = new MutableLiveData<>();

    private List<JobTagRespVo> jobTagRespVos;

    public MutableLiveData<List<JobTagRespVo>> getLiveData() {
        return liveData;
    }

    public List<JobTagRespVo> getJobTagRespVos() {
        return jobTagRespVos;
    }

    public void getCateByName(String entname){
        new JobGetCateByEntnameTask(entname).exeForObservable().subscribe(new SimpleSubscriber<List<JobTagRespVo>>() {
            @Override
            public void onNext(List<JobTagRespVo> jobTagRespVos) {
                super.onNext(jobTagRespVos);
                // The list is cached before it is posted, so an observer woken by the post can
                // also read it through getJobTagRespVos().
                GuideViewModel.this.jobTagRespVos=jobTagRespVos;
                liveData.postValue(jobTagRespVos);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The cached list is not cleared here, so getJobTagRespVos() can still return an
                // earlier result while observers receive null.
                liveData.postValue(null);
            }
        });
    }


}
