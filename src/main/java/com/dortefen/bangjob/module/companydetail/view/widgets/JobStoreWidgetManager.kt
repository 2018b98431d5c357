/*
 * Shows a store-profile guide sheet only when the user has not dismissed it recently, then routes
 * the user to the store action that the bundle's skipType selects. Accepting the sheet leads to a
 * store list, a type or scale picker, an introduction editor or the store image screen. Edits are
 * sent through StoreSaveMainInfoTask, and success is announced as "store_main_update" on RxBus.
 * Dismissals are stored in the user's MMKV under "storeId_skipType" with a timestamp, and
 * isShowStoreDialog reads that timestamp to hide the sheet for "day" days.
 */
package com.dortefen.bangjob.module.companydetail.view.widgets

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast
import com.dortefen.bangjob.module.companydetail.task.StoreGetStoreScaleTask
import com.dortefen.bangjob.module.companydetail.task.StoreGetStoreTypeTask
import com.dortefen.bangjob.module.companydetail.task.StoreSaveMainInfoTask
import com.dortefen.bangjob.module.companydetail.view.activity.JobCompImgUploadJumpHelper
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent
import com.dortefen.client.core.rx.task.ErrorResult
import com.dortefen.client.framework.base.BusyDialogHelper
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.JobCompanyItemDataVo
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreMainInfoVo
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreScaleListVo
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreTypeListVo
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper
import com.dortefen.client.framework.utils.MMKVHelper
import com.dortefen.client.framework.zlog.page.PageInfo
import kotlin.jvm.JvmStatic
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object JobStoreWidgetManager {
    /**
     * Shared by showCateTypeDialog, showCateScaleDialog and saveMainInfoTask. Each call replaces
     * it with a helper for its own Activity. The callbacks then clear the busy state on whichever
     * helper is stored at the moment they run.
     */
    private var mBusyDialogHelper: BusyDialogHelper? = null

    /**
     * 展示完善信息弹框
     */
    @JvmStatic
    fun showPositionDetailStoreDialog(context: Context, bundle: Bundle) {
        // The gate runs before any trace or view work, so a suppressed sheet leaves no trace
        // event.
        if (!isShowStoreDialog(bundle)) {
            return
        }
        val skipType: String? = bundle.getString("skipType")
        // PageInfo is read once here and then reused by the show trace and by both click
        // callbacks, which run later.
        val lastPageInfo = PageInfo.get(context)

        val tipSheet = JobStoreBottomTipSheet(context, bundle)
        tipSheet.setListener(object : JobStoreBottomTipSheet.OnBtnClick {
            override fun selClick() {
                // Accepting writes no timestamp, so the sheet can appear again on the next call
                // for the same store and type.
                openStoreActionDialog(bundle, context)
                ZCMTrace.trace(
                    lastPageInfo,
                    "zcm_survey_page_store_guide_sure_click",
                    skipType
                )
            }

            override fun cancelClick() {
                val skipType: String? = bundle.getString("skipType")
                // Built the same way as the key in isShowStoreDialog, so that check finds this
                // entry. For example, storeId 12 and skipType "3" give "12_3". A missing storeId
                // gives 0, and a missing skipType gives "12_null".
                val key: String = bundle.getLong("storeId").toString() + "_" + skipType
                val kv = MMKVHelper.getUserKV()
                // Writing the current time in milliseconds starts the suppression window that
                // isShowStoreDialog measures against "day".
                kv.encode(key, System.currentTimeMillis())

                ZCMTrace.trace(
                    lastPageInfo,
                    "zcm_survey_page_store_guide_cancel_click",
                    skipType
                )
            }
        })
        tipSheet.show()

        ZCMTrace.trace(lastPageInfo, "zcm_survey_page_store_guide_show", skipType)
    }

    /**
     * 打开进入门店图片，或者文字录入的弹窗
     */
    private fun openStoreActionDialog(bundle: Bundle, context: Context) {
        val skipType: String? = bundle.getString("skipType")
        // Defaults to -1 here, while isShowStoreDialog and cancelClick read a missing storeId as
        // 0.
        val storeId: Long = bundle.getLong("storeId", -1)
        val infoId: String? = bundle.getString("jobId")
        // A bundle without "storeImage" gives null here, and the image actions then open nothing.
        val storeImage = bundle.getSerializable("storeImage") as? StoreMainInfoVo.StoreImage

        // "0" opens the store list, "1" the type picker, "2" the scale picker, "3" to "5" the
        // image screen and "6" the introduction editor. Any other value, including null, does
        // nothing.
        when (skipType) {
            "0" -> {
                // A missing jobId becomes "", which makes the list dialog broadcast the choice
                // instead of saving it.
                showStoreListDataDialog(storeId, context, infoId ?: "")
            }

            "1" -> {
                // A new StoreMainInfoVo passes the picker's null check, so the picker is shown.
                // Which row is preselected then depends on that object's storeType.
                showCateTypeDialog(
                    "storeType",
                    StoreMainInfoVo(),
                    context,
                    storeId
                )
            }

            "2" -> {
                showCateScaleDialog(
                    "storeScale",
                    StoreMainInfoVo(),
                    context,
                    storeId
                )
            }

            "3" -> {
                showStoreImageActivity(storeImage, context, storeId)
            }

            "4" -> {
                showStoreImageActivity(storeImage, context, storeId)
            }

            "5" -> {
                showStoreImageActivity(storeImage, context, storeId)
            }

            "6" -> {
                showCompanyEditDialog(StoreMainInfoVo(), context, storeId)
            }

            else -> {}
        }
    }

    /**
     * The selected id is handled in one of two ways. With an empty jobId it is posted directly as
     * the payload of "store_main_update". Otherwise it is saved as storeId and infoId, and
     * saveMainInfoTask posts the event only after the save succeeds.
     */
    fun showStoreListDataDialog(storeId: Long?, context: Context, jobId: String) {
        //门店列表
        JobStoreListSelectDialog.show(context, storeId) { originStoreId ->
            if (TextUtils.isEmpty(jobId)) {
                RxBus.getInstance().postEvent(SimpleEvent("store_main_update", originStoreId))
            } else {
                val paramMap = HashMap<String, String>()
                paramMap["storeId"] = originStoreId
                paramMap["infoId"] = jobId
                saveMainInfoTask(paramMap, context)
            }
        }
    }

    //显示门店类别
    fun showCateTypeDialog(
        scaleDialogType: String,
        lastMainVo: StoreMainInfoVo?,
        context: Context,
        storeId: Long
    ) {
        // The dialog is created before the request starts, so the subscriber's helpers can fill it
        // and show it when data arrives.
        var cateTypeDialog: JobStoreScaleDialog? = JobStoreScaleDialog(context)
        // The context must be an Activity. Any other Context fails this cast with a
        // ClassCastException.
        mBusyDialogHelper = BusyDialogHelper(context as Activity)
        mBusyDialogHelper?.setOnBusy(true, true)
        // Unlike saveMainInfoTask, this chain sets no schedulers, so the callbacks run on whatever
        // thread the task's Observable emits on.
        StoreGetStoreTypeTask().exeForObservable()
            .subscribe(object : SimpleSubscriber<StoreTypeListVo>() {
                override fun onNext(cateingTypeVo: StoreTypeListVo) {
                    super.onNext(cateingTypeVo)
                    mBusyDialogHelper?.setOnBusy(false, true)
                    // A null or empty list clears the busy state and shows no dialog.
                    if (cateingTypeVo.list != null) {
                        val jobCompanyItemDataVos = ArrayList<JobCompanyItemDataVo>()
                        for (i in cateingTypeVo.list.indices) {
                            val itemDataVo = JobCompanyItemDataVo()
                            // Each type's numeric shopType becomes the row id as a string.
                            // getSelectedIndex later parses it back to match the current value.
                            itemDataVo.id = (cateingTypeVo.list[i].shopType.toString())
                            itemDataVo.data = (cateingTypeVo.list[i].name)
                            jobCompanyItemDataVos.add(itemDataVo)
                        }
                        if (jobCompanyItemDataVos.size > 0) {
                            showCateTypeDialog(jobCompanyItemDataVos)
                        }
                    }
                }

                private fun showCateTypeDialog(jobCompanyItemDataVos: ArrayList<JobCompanyItemDataVo>) {
                    // With a null lastMainVo the busy state is already cleared, but no dialog
                    // appears.
                    if (lastMainVo == null) return
                    var mSelectedPosition = -1
                    if (lastMainVo.storeType != null) {
                        // For example, rows with shopType 3 and 7, where storeType.shopType is 7,
                        // give index 1. Without a stored type the index stays -1, which means no
                        // preselection.
                        mSelectedPosition =
                            getSelectedIndex(jobCompanyItemDataVos, lastMainVo.storeType)
                    }
                    cateTypeDialog?.updateStoreScaleData(
                        jobCompanyItemDataVos, mSelectedPosition,
                        scaleDialogType, storeId
                    )
                    cateTypeDialog?.show()
                    // The title is set after show().
                    cateTypeDialog?.setTitle("门店类型")
                }

                private fun getSelectedIndex(
                    jobCompanyItemDataVos: ArrayList<JobCompanyItemDataVo>, scaleVo: StoreMainInfoVo.StoreBasicVo
                ): Int {
                    for (i in jobCompanyItemDataVos.indices) {
                        // toInt() would throw on a non-numeric id. Here the ids come from
                        // shopType.toString(), so they parse.
                        if (scaleVo.shopType == jobCompanyItemDataVos[i].id.toInt()) {
                            return i
                        }
                    }
                    return -1
                }

                // ErrorResult failures show their own message, and any other Throwable gets the
                // generic error message.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mBusyDialogHelper?.setOnBusy(false, true)
                    if (e is ErrorResult) {
                        IMCustomToast.showAlert(context, (e).msg)
                    } else {
                        ErrorResultHelper.showErrorMsg()
                    }
                }
            })
    }

    //显示门店规模
    fun showCateScaleDialog(
        scaleDialogType: String,
        lastMainVo: StoreMainInfoVo?,
        context: Context,
        storeId: Long
    ) {
        var storeScaleDialog: JobStoreScaleDialog? = JobStoreScaleDialog(context)
        mBusyDialogHelper = BusyDialogHelper(context as Activity)
        mBusyDialogHelper?.setOnBusy(true, true)
        StoreGetStoreScaleTask().exeForObservable()
            .subscribe(object : SimpleSubscriber<StoreScaleListVo>() {
                override fun onNext(cateingTypeVo: StoreScaleListVo) {
                    super.onNext(cateingTypeVo)
                    mBusyDialogHelper?.setOnBusy(false, true)
                    if (cateingTypeVo.list != null) {
                        val jobCompanyItemDataVos = ArrayList<JobCompanyItemDataVo>()
                        for (i in cateingTypeVo.list.indices) {
                            val itemDataVo = JobCompanyItemDataVo()
                            // Same mapping as the type picker, but the id comes from scaleId.
                            itemDataVo.id = (cateingTypeVo.list[i].scaleId.toString())
                            itemDataVo.data = (cateingTypeVo.list[i].name)
                            jobCompanyItemDataVos.add(itemDataVo)
                        }
                        if (jobCompanyItemDataVos.size > 0) {
                            showStoreDialog(jobCompanyItemDataVos)
                        }
                    }
                }

                // Mirrors the type picker. A null lastMainVo shows nothing, and a missing
                // storeScale leaves no preselection (index -1).
                private fun showStoreDialog(jobCompanyItemDataVos: ArrayList<JobCompanyItemDataVo>) {
                    if (lastMainVo == null) return
                    var mSelectedPosition = -1
                    if (lastMainVo.storeScale != null) {
                        mSelectedPosition =
                            getSelectedIndex(jobCompanyItemDataVos, lastMainVo.storeScale)
                    }
                    storeScaleDialog?.updateStoreScaleData(
                        jobCompanyItemDataVos, mSelectedPosition,
                        scaleDialogType, storeId
                    )
                    storeScaleDialog?.show()
                    storeScaleDialog?.setTitle("门店规模")
                }

                private fun getSelectedIndex(
                    jobCompanyItemDataVos: ArrayList<JobCompanyItemDataVo>, scaleVo: StoreMainInfoVo.StoreBasicVo
                ): Int {
                    for (i in jobCompanyItemDataVos.indices) {
                        if (scaleVo.scaleId == jobCompanyItemDataVos[i].id.toInt()) {
                            return i
                        }
                    }
                    return -1
                }

                // The busy state is cleared before the error is reported, so the spinner never
                // outlives a failed request.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mBusyDialogHelper?.setOnBusy(false, true)
                    if (e is ErrorResult) {
                        IMCustomToast.showAlert(context, (e).msg)
                    } else {
                        ErrorResultHelper.showErrorMsg()
                    }
                }
            })
    }

    fun showCompanyEditDialog(
        lastMainVo: StoreMainInfoVo?,
        context: Context,
        storeId: Long
    ) {
        // A null lastMainVo returns before the dialog is created, so nothing is shown.
        if (lastMainVo == null) return
        // 门店介绍
        val extraDescEditDialog = JobStoreEditDialog(context)
        extraDescEditDialog.setOnSaveClickListener { value ->
            val paramMap = HashMap<String, String>()
            // A null value from the dialog is saved as an empty introduction. Both keys are always
            // sent.
            paramMap["introduction"] = value ?: ""
            paramMap["storeId"] = storeId.toString()
            saveMainInfoTask(paramMap, context)
        }
        // The dialog is prefilled with the current introduction before it is shown.
        extraDescEditDialog.setSummaryInfoVo(lastMainVo.storeIntroduction)
        extraDescEditDialog.show()
    }

    /**
     * 门店形象照片
     */
    fun showStoreImageActivity(
        lastMainVo: StoreMainInfoVo.StoreImage?,
        context: Context,
        storeId: Long
    ) {
        // A null image returns without any navigation or message.
        if (lastMainVo != null) {
            JobCompImgUploadJumpHelper.jumpStoreImage(context, lastMainVo, storeId)
        }
    }

    private fun saveMainInfoTask(paramMap: Map<String, String>, context: Context) {
        mBusyDialogHelper = BusyDialogHelper(context as Activity)
        mBusyDialogHelper?.setOnBusy(true, true)
        // The request runs on the io scheduler and its callbacks on the main thread. On success,
        // the busy state is cleared and an empty "store_main_update" event is posted so that
        // listeners reload. On failure, the error message is taken from the Throwable itself.
        StoreSaveMainInfoTask(paramMap).exeForObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleSubscriber<String>() {
                override fun onNext(s: String) {
                    super.onNext(s)
                    mBusyDialogHelper?.setOnBusy(false, true)
                    RxBus.getInstance().postEmptyEvent("store_main_update")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mBusyDialogHelper?.setOnBusy(false, true)
                    ErrorResultHelper.showErrorMsg(e)
                }
            })
    }

    /**
     * 是否显示门店引导弹框
     * 同一门店同一类型取消后，day天内不再展示
     *
     * @param bundle 包含skipType、storeId和day
     */
    private fun isShowStoreDialog(bundle: Bundle): Boolean {
        val skipType: String? = bundle.getString("skipType")
        val storeId: Long = bundle.getLong("storeId")
        val day: Int = bundle.getInt("day")
        // Must match the key format in cancelClick, or dismissals would never be found.
        val key: String = storeId.toString() + "_" + skipType
        val kv = MMKVHelper.getUserKV()
        // A default of 0 means the sheet was never dismissed, and the check below then returns
        // true.
        val time: Long = kv.decodeLong(key, 0)
        // The sheet shows again once a full window has passed. For day = 3 the window is 3 *
        // 86,400,000 = 259,200,000 ms after the dismissal. A missing day reads as 0, so the sheet
        // always shows. The 24L keeps the product a Long, because day = 30 gives 2,592,000,000,
        // which exceeds Int.MAX_VALUE.
        return time <= 0 || System.currentTimeMillis() - time >= day * 24L * 60 * 60 * 1000
    }
}
