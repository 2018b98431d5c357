/*
 * Handles putting job postings on and off shelves and reports outcomes through two LiveData fields
 * that a screen observes. Plain shelf and off-shelf requests go through the JobDetailService
 * obtained from Docker. The pre-shelf flow runs JobWubaPreShelfupTask and then
 * WubaShelfConsumeHelper. wubaShelf fetches pre-shelf info, and processWubaShelf then chooses
 * direct shelving, direct point consumption, or a choice dialog. Consumption results are mapped by
 * jumpCode to a guide, failure or result dialog.
 */
package com.dortefen.client.module.job.detail.helper

import androidx.lifecycle.MutableLiveData

import com.dortefen.client.framework.base.BaseActivity
import com.dortefen.client.framework.base.BaseViewModel
import com.dortefen.client.framework.base.CommonWebViewActivity
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.docker.Docker
import com.dortefen.client.framework.protoconfig.module.jobdetail.listener.ConsumeListener
import com.dortefen.client.framework.protoconfig.module.jobdetail.service.JobDetailService
import com.dortefen.client.framework.protoconfig.module.jobdetail.vo.JobWubaShelfConsumeVo
import com.dortefen.client.framework.protoconfig.module.jobedit.vo.JobJobManagerListVo
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02
import com.dortefen.client.framework.zlog.page.PageInfo
import com.dortefen.client.module.job.detail.task.JobWubaPreShelfupTask
import com.dortefen.client.module.job.detail.view.dialog.DialogItemListener
import com.dortefen.client.module.job.detail.view.dialog.ShelfDownResultDialog
import com.dortefen.client.module.job.detail.view.dialog.UpShelveGuideDialog
import com.dortefen.client.module.job.detail.view.dialog.WubaPreShelfDialog
import com.dortefen.client.module.job.detail.view.dialog.WubaShelfConsumeFailedDialog
import com.dortefen.client.module.job.detail.vo.JobShelfPreItemVo
import com.dortefen.client.module.job.detail.vo.JobWubaShelfPreItemVo
import com.dortefen.client.module.job.detail.vo.JobWubaShelfPreVo

import rx.functions.Action1

class ShelfViewModel : BaseViewModel() {

    /**
     * Receives the upShelf result, null when that request fails, and true after either
     * guide-dialog button. postValue may be called off the main thread; if several values are
     * posted before it runs, observers see only the last.
     */
    val shelfLiveData = MutableLiveData<Boolean>()
    /**
     * Receives a value only when an off-shelf request succeeds.
     */
    val offShelfLiveData = MutableLiveData<Wrapper02>()

    companion object {
        const val TAG = "ShelfViewModel"
    }

    fun putJobOnShelves(activity: BaseActivity, jobId: String, jobShelfState: String) {
        // When getModuleApi returns null, the safe call skips the request and nothing is posted.
        val jobDetailService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService::class.java)
        jobDetailService?.upShelf(activity, jobId, 0)?.subscribe(
                Action1 { data ->
                    shelfLiveData.postValue(data)
                },
                Action1 { // 执行上架请求失败
                    shelfLiveData.postValue(null)
                }
        )
    }

    /**
     * Dispatches on itemVo.type: "1" and "3" shelve the job, "2" and "4" take it off the shelf
     * with jobClass converted to a string, and "5" opens itemVo.url in a web page titled
     * itemVo.title. Any other type does nothing except the trace below.
     */
    fun doUpOrDownShelf(activity: BaseActivity, itemVo: JobShelfPreItemVo, vo: JobJobManagerListVo, ext2: String) {
        if ("1" == itemVo.type) {
            putJobOnShelves(activity, vo.jobId, itemVo.jobShelfState)
        } else if ("2" == itemVo.type) {
            gotoOffShelf(activity, vo.jobId, itemVo.jobShelfState, vo.jobClass.toString())
        } else if ("3" == itemVo.type) {
            putJobOnShelves(activity, vo.jobId, itemVo.jobShelfState)
        } else if ("4" == itemVo.type) {
            gotoOffShelf(activity, vo.jobId, itemVo.jobShelfState, vo.jobClass.toString())
        } else if ("5" == itemVo.type) {
            CommonWebViewActivity.startActivity(activity, itemVo.title, itemVo.url, null, 12002, -1, false, false)
        }
        // This trace fires for every type, including unmatched ones, with the type and ext2 as
        // parameters.
        ZCMTrace.trace(PageInfo.get(activity), "zcm_position_pre_shelf_click", itemVo.type, ext2)
    }

    fun gotoOffShelf(activity: BaseActivity, jobId: String, jobshelfstate: String, jobClass: String) {
        val jobDetailService = Docker.getModuleGlobalManager().getModuleApi(JobDetailService::class.java)
        jobDetailService?.let {
            // The error action is empty, so a failed off-shelf request posts nothing to
            // offShelfLiveData.
            addSubscription(it.offShelf(activity, jobId, jobClass).subscribe(Action1 { wrapper02 ->
                offShelfLiveData.postValue(wrapper02)
            }, Action1<Throwable> { }))
        }
    }

    /**
     * 请求上架前置信息, 根据返回结果处理上架流程
     * @param vo 职位数据
     */
    fun wubaShelf(activity: BaseActivity, vo: JobJobManagerListVo, entryFlag: Int) {
        // The busy state is set before the request and cleared in both the success and error
        // actions, so a failed request doesn't leave it on.
        activity.setOnBusy(true)
        addSubscription(JobWubaPreShelfupTask(vo.jobId, entryFlag).exeForObservable()
                .subscribe(Action1 { vo02 ->
                    activity.setOnBusy(false)
                    processWubaShelf(activity, vo, vo02, entryFlag)
                }, Action1 { throwable ->
                    activity.setOnBusy(false)
                }))
    }

    /**
     * 处理服务端返回
     */
    private fun processWubaShelf(activity: BaseActivity, vo: JobJobManagerListVo, wubaShelfPreVo: JobWubaShelfPreVo?, entryFlag: Int) {
        // A null pre-shelf response ends the flow silently; busy has already been cleared by the
        // caller.
        if (null == wubaShelfPreVo) {
            return
        }
        // shelfupType 1 shelves the job directly, 2 consumes points right away, and any other
        // value goes to the choice dialog below.
        if (1 == wubaShelfPreVo.shelfupType) { // 直接上架
            putJobOnShelves(activity, vo.jobId, "1")
        } else if (2 == wubaShelfPreVo.shelfupType) { // 直接消耗点数
            // jumpCode 1 or 2 shows the guide dialog, 4 or 6 shows the failure dialog with the
            // server popWindow, and 5 shows a result dialog. Any other code, such as 3, shows
            // nothing.
            val consumeListener = object : ConsumeListener {
                override fun onConsume(wubaShelfConsumeVo: JobWubaShelfConsumeVo) {
                    // 1、2: 上架引导弹窗
                    // 4、6: 失败提示弹窗
                    // 5: 结果提示弹窗
                    if (1 == wubaShelfConsumeVo.jumpCode || 2 == wubaShelfConsumeVo.jumpCode) {
                        // When popWindow is null, the guide title and content keep the GuideVo
                        // defaults.
                        val guideVo = UpShelveGuideDialog.GuideVo()
                        if (wubaShelfConsumeVo.popWindow != null) {
                            guideVo.headTitle = wubaShelfConsumeVo.popWindow.popWindowTitle
                            guideVo.headContent = wubaShelfConsumeVo.popWindow.popWindowContent
                        }
                        UpShelveGuideDialog.show(activity, guideVo, object : UpShelveGuideDialog.OnButtonClickListener {
                            override fun onClickCancel() {
                                // Both buttons post true, so the observer reacts the same way
                                // whichever one is pressed.
                                shelfLiveData.postValue(true)
                            }

                            override fun onClickPositive() {
                                shelfLiveData.postValue(true)
                            }
                        }, 0)
                    } else if (4 == wubaShelfConsumeVo.jumpCode) {
                        WubaShelfConsumeFailedDialog.show(activity, wubaShelfConsumeVo.popWindow)
                    } else if (5 == wubaShelfConsumeVo.jumpCode) {
                        val vo = ShelfDownResultDialog.GuideVo()
                        if (wubaShelfConsumeVo.popWindow != null) {
                            // The result dialog uses popWindowContent as its title. resultcode is
                            // always 5 in this branch.
                            vo.headTitle = wubaShelfConsumeVo.popWindow.popWindowContent
                        }
                        vo.btnMsg = "我知道了"
                        vo.resultcode = wubaShelfConsumeVo.jumpCode
                        ShelfDownResultDialog.show(activity, vo)
                    } else if (6 == wubaShelfConsumeVo.jumpCode) {
                        WubaShelfConsumeFailedDialog.show(activity, wubaShelfConsumeVo.popWindow)
                    }
                }
            }
            WubaShelfConsumeHelper.requestComsumeTask(activity, vo.jobId, entryFlag, 0, consumeListener)
        } else { // 弹窗
            // A null or empty option list means no dialog is shown and the flow stops.
            if (wubaShelfPreVo.shelfupTypeList == null || wubaShelfPreVo.shelfupTypeList.isEmpty()) {
                return
            }
            // This mapping repeats the direct-consume listener above, so any change to the
            // jumpCode handling has to be made in both places.
            val consumeListener = object : ConsumeListener {
                override fun onConsume(wubaShelfConsumeVo: JobWubaShelfConsumeVo) {
                    if (1 == wubaShelfConsumeVo.jumpCode || 2 == wubaShelfConsumeVo.jumpCode) {
                        val guideVo = UpShelveGuideDialog.GuideVo()
                        if (wubaShelfConsumeVo.popWindow != null) {
                            guideVo.headTitle = wubaShelfConsumeVo.popWindow.popWindowTitle
                            guideVo.headContent = wubaShelfConsumeVo.popWindow.popWindowContent
                        }
                        UpShelveGuideDialog.show(activity, guideVo, object : UpShelveGuideDialog.OnButtonClickListener {
                            override fun onClickCancel() {
                                shelfLiveData.postValue(true)
                            }

                            override fun onClickPositive() {
                                shelfLiveData.postValue(true)
                            }
                        }, 0)
                    } else if (4 == wubaShelfConsumeVo.jumpCode) {
                        WubaShelfConsumeFailedDialog.show(activity, wubaShelfConsumeVo.popWindow)
                    } else if (5 == wubaShelfConsumeVo.jumpCode) {
                        val vo = ShelfDownResultDialog.GuideVo()
                        if (wubaShelfConsumeVo.popWindow != null) {
                            vo.headTitle = wubaShelfConsumeVo.popWindow.popWindowContent
                        }
                        vo.btnMsg = "我知道了"
                        vo.resultcode = wubaShelfConsumeVo.jumpCode
                        ShelfDownResultDialog.show(activity, vo)
                    } else if (6 == wubaShelfConsumeVo.jumpCode) {
                        WubaShelfConsumeFailedDialog.show(activity, wubaShelfConsumeVo.popWindow)
                    }
                }
            }
            // In the choice dialog, typeCode 1 shelves the job and 2 starts point consumption with
            // the listener above; other codes and null items are ignored. Dismissing the dialog
            // does nothing.
            WubaPreShelfDialog.show(activity, wubaShelfPreVo, object : DialogItemListener<JobWubaShelfPreItemVo?> {
                override fun onItemClick(itemVo: JobWubaShelfPreItemVo?, pos: Int) {
                    if (itemVo == null) {
                        return
                    }
                    if (1 == itemVo.typeCode) { // 上架
                        putJobOnShelves(activity, vo.jobId, "1")
                    } else if (2 == itemVo.typeCode) { // 消耗点数
                        WubaShelfConsumeHelper.requestComsumeTask(activity, vo.jobId, entryFlag, 0, consumeListener)
                    }
                }

                override fun onDismiss(isCancel: Boolean) {
                }
            })
        }
    }
}
