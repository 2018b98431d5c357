/*
 * Caches job-type filter lists grouped by recruitment status and hands out the list that matches a
 * selected status entity. getTypeFilter reads the cache. When the cache is empty it starts
 * loadFilter, unless a load is already running, and returns null. So data only reaches callers on
 * a later call. loadFilter maps the task's result into a JobManagerFilter and stores it on
 * success. The isloading flag is raised before the request and lowered on either outcome, which
 * keeps overlapping requests from starting.
 */
package com.dortefen.bangjob.job.fragment

import com.dortefen.bangbang.uicomponents.filterentities.BaseFilterEntity
import com.dortefen.bangbang.uicomponents.v2.utils.Logger
import com.dortefen.bangjob.common.rx.task.job.JobGetJobSelectTypeTask
import com.dortefen.bangjob.job.model.JobManagerFilter
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.framework.base.BaseViewModel

class JobManagerViewModel : BaseViewModel() {


    /**
     * Null until the first successful load; this class only ever replaces it with a non-null
     * value.
     */
    var jobManagerFilter:JobManagerFilter? = null

    /**
     * Volatile so a value written in the subscriber callbacks is visible to readers on other
     * threads.
     */
    @Volatile
    private var isloading:Boolean = false

    fun loadFilter() {
        // Raised before subscribing, so a getTypeFilter call made while the request runs does not
        // start a second one.
        isloading = true
        val task = JobGetJobSelectTypeTask()
        // The task answers the lists by status code ("-1" all, "0" recruiting, "1" stopped, "2"
        // unreviewed), which fill the filter's groups.
        task.exeForObservable().map { filterMap ->
            JobManagerFilter().apply {
                allType = filterMap["-1"]
                inRecruitment = filterMap["0"]
                stopRecruitment = filterMap["1"]
                unreviewed = filterMap["2"]
            }
        }.subscribe(object : SimpleSubscriber<JobManagerFilter>(){
            override fun onNext(managerFilter: JobManagerFilter?) {
                super.onNext(managerFilter)
                // Cleared on onNext or onError, so getTypeFilter can start another load after a
                // failed one.
                isloading = false
                // A null result keeps whatever filter was cached before.
                if (managerFilter != null) {
                    jobManagerFilter = managerFilter
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                isloading = false
            }
        })
    }

    /**
     * Returns null if no filter is cached yet, if the bean is null, or if the id is not "-1" to
     * "2" or its group is null. For example, a bean with id "1" after a load gets stopRecruitment.
     */
    fun getTypeFilter(jobFilterBean: BaseFilterEntity?):List<BaseFilterEntity>? {
        Logger.d(TAG, String.format("getTypeFilter isloading:%s, jobManagerFilter:%s, jobFilterBean:%s", isloading, jobManagerFilter, jobFilterBean))
        if (jobManagerFilter == null) {
            if (!isloading) {
                loadFilter()
            }
            // Nothing here notifies the caller when the load finishes, so it has to ask again.
            return null
        }
        if (jobFilterBean == null) {
            return null
        }
        if ("-1" == jobFilterBean.getmId()) {
            if (jobManagerFilter!!.allType != null) {
                return jobManagerFilter!!.allType
            }
        } else if ("0" == jobFilterBean.getmId()) {
            if (jobManagerFilter!!.inRecruitment != null) {
                return jobManagerFilter!!.inRecruitment
            }
        } else if ("1" == jobFilterBean.getmId()) {
            if (jobManagerFilter!!.stopRecruitment != null) {
                return jobManagerFilter!!.stopRecruitment
            }
        } else if ("2" == jobFilterBean.getmId()) {
            if (jobManagerFilter!!.unreviewed != null) {
                return jobManagerFilter!!.unreviewed
            }
        }
        return null
    }

    companion object {
        const val TAG = "JobManagerViewModel"
    }

}
