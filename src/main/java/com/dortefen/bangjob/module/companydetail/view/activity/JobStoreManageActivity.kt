/*
 * Shows and edits the main profile of one store: name, type, scale, introduction, three photos and
 * address. onCreate binds the views and click handlers and subscribes to the "store_main_update"
 * bus topic. onResume and each bus event fetch a StoreMainInfoVo for the current soreId, keep it
 * in lastMainVo and render it through initData. Click handlers read lastMainVo and soreId to open
 * JobStoreWidgetManager dialogs, the image screen or the map selector. A JobAreaVo returned
 * through onActivityResult is turned back into an address, saved with StoreSaveMainInfoTask and
 * followed by a fresh fetch.
 */
package com.dortefen.bangjob.module.companydetail.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.facebook.drawee.view.SimpleDraweeView
import com.dortefen.bangbang.uicomponents.IMHeadBar
import com.dortefen.bangjob.module.companydetail.R
import com.dortefen.bangjob.module.companydetail.task.StoreGetMainInfoTask
import com.dortefen.bangjob.module.companydetail.task.StoreSaveMainInfoTask
import com.dortefen.bangjob.module.companydetail.view.widgets.JobStoreWidgetManager
import com.dortefen.client.core.rx.`fun`.subscriber.SimpleSubscriber
import com.dortefen.client.core.rx.module.bus.RxBus
import com.dortefen.client.core.rx.module.bus.event.Event
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent
import com.dortefen.client.framework.base.RxActivity
import com.dortefen.client.framework.component.trace.ZCMTrace
import com.dortefen.client.framework.docker.Docker
import com.dortefen.client.framework.protoconfig.constant.config.Config
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreMainInfoVo
import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo
import com.dortefen.client.framework.rx.retrofit.ErrorResultHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.HashMap

class JobStoreManageActivity : RxActivity() {
    private var headBar: IMHeadBar? = null
    private var cvSubTitle: CardView? = null
    private var tvSubTitle: TextView? = null
    private var storeName: TextView? = null
    private var storeNameValue: TextView? = null
    private var cateTypeScaleName: TextView? = null
    private var cateTypeScaleContentTv: TextView? = null
    private var cateTypeScaleView: View? = null
    private var storeScaleName: TextView? = null
    private var storeScaleContentTv: TextView? = null
    private var storeScaleView: View? = null
    private var storeAddressName: TextView? = null
    private var storeAddressContentView: TextView? = null
    private var storeAddressView: View? = null
    private var storeIntroduceName: TextView? = null
    private var storeIntroduce: ImageView? = null
    private var storeIntroduceContent: TextView? = null
    private var storePhotoName: TextView? = null
    private var storePhotoDoor: View? = null
    private var storePhotoDoorSd: SimpleDraweeView? = null
    private var storePhotoDoorTv: TextView? = null
    private var storePhotoAmbience: View? = null
    private var storePhotoAmbienceSd: SimpleDraweeView? = null
    private var storePhotoAmbienceTv: TextView? = null
    private var storePhotoDorm: View? = null
    private var storePhotoDormSd: SimpleDraweeView? = null
    private var storePhotoDormTv: TextView? = null
    /**
     * Latest server response, null until the first fetch succeeds. initData, showImageActivity and
     * companyAddressClick return early while it is null; the type, scale and introduction dialogs
     * receive it as it is.
     */
    private var lastMainVo: StoreMainInfoVo? = null
    /**
     * Starts at -1, so the first fetch from onResume asks for id -1 until a response or bus event
     * replaces it. It is sent with every fetch, dialog and save.
     */
    var soreId: Long = -1
    /**
     * Request code matched in onActivityResult; only results carrying this code reach
     * workspaceResult.
     */
    private var WORKSPACE_ACTIVITY_CODE = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cm_comp_dtl_job_store_manage)
        initView()
        initEvent()
        ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_show")
    }

    /**
     * Copies each non-null section of lastMainVo into its views. A null section is skipped rather
     * than cleared, so those views keep whatever an earlier response put there.
     */
    private fun initData() {
        if (lastMainVo == null) {
            return
        }
        // The audit banner shows only for non-empty text; null or "" hides it entirely.
        if (lastMainVo!!.auditContent != null && !TextUtils.isEmpty(lastMainVo!!.auditContent)) {
            tvSubTitle?.text = lastMainVo!!.auditContent
            cvSubTitle?.visibility = View.VISIBLE
        } else {
            cvSubTitle?.visibility = View.GONE
        }
        if (lastMainVo!!.storeName != null) {
            storeName?.text = lastMainVo!!.storeName.title
            storeNameValue?.text = lastMainVo!!.storeName.name
            // Takes the store id from the response, so later dialogs, saves and fetches follow
            // whichever store the server returned.
            soreId = lastMainVo!!.storeName.storeId
        }
        if (lastMainVo!!.storeType != null) {
            cateTypeScaleName?.text = lastMainVo!!.storeType.title
            cateTypeScaleContentTv?.text = lastMainVo!!.storeType.name
        }
        if (lastMainVo!!.storeScale != null) {
            storeScaleName?.text = lastMainVo!!.storeScale.title
            storeScaleContentTv?.text = lastMainVo!!.storeScale.name
        }
        if (lastMainVo!!.storeIntroduction != null) {
            storeIntroduceName?.text = lastMainVo!!.storeIntroduction.title
            storeIntroduceContent?.text = lastMainVo!!.storeIntroduction.introduction
        }
        // The photos label lets return@photos leave just this block, so a short image list does
        // not stop initData before the address section.
        if (lastMainVo!!.storeImages != null) run photos@{
            storePhotoName?.text = lastMainVo!!.storeImages.title
            val storeImages = lastMainVo!!.storeImages
            // A null image list or fewer than three entries skips all three photo slots; the
            // address section below is still set.
            if (storeImages.images == null) {
                return@photos
            }
            // door, ambience and dorm photos are expected in this order
            if (storeImages.images.size < 3) {
                return@photos
            }
            val storeImage1 = storeImages.images[0]
            // Caption is name plus size in brackets, e.g. name "Door" with size 2 gives "Door(2)".
            storePhotoDoorTv?.text = String.format("%s(%d)", storeImage1.name, storeImage1.size)
            // A url containing "http" is used as given; any other url, e.g. "/img/a.jpg", is
            // treated as a path and prefixed with Config.getTargetDownloadUrl().
            val photo1Url = if (storeImage1.url.contains("http")) storeImage1.url else Config.getTargetDownloadUrl() + storeImage1.url
            storePhotoDoorSd?.setImageURI(Uri.parse(photo1Url))

            val storeImage2 = storeImages.images[1]
            storePhotoAmbienceTv?.text = String.format("%s(%d)", storeImage2.name, storeImage2.size)
            val photo2Url = if (storeImage2.url.contains("http")) storeImage2.url else Config.getTargetDownloadUrl() + storeImage2.url
            storePhotoAmbienceSd?.setImageURI(Uri.parse(photo2Url))

            val storeImage3 = storeImages.images[2]
            storePhotoDormTv?.text = String.format("%s(%d)", storeImage3.name, storeImage3.size)
            val photo3Url = if (storeImage3.url.contains("http")) storeImage3.url else Config.getTargetDownloadUrl() + storeImage3.url
            storePhotoDormSd?.setImageURI(Uri.parse(photo3Url))
        }

        if (lastMainVo!!.storeAddressInfo != null) {
            storeAddressName?.text = lastMainVo!!.storeAddressInfo.title
            storeAddressContentView?.text = lastMainVo!!.storeAddressInfo.address
        }
    }

    private fun initView() {
        headBar = findViewById(R.id.headbar_store)
        headBar?.setRightButtonText("切换门店")
        headBar?.enableDefaultBackEvent(this)
        // Passes the current store id to the store list dialog, or -1 when no response with a
        // store name has arrived yet.
        headBar?.setOnRightBtnClickListener { v ->
            var storeId: Long = -1
            if (lastMainVo != null && lastMainVo!!.storeName != null) {
                storeId = lastMainVo!!.storeName.storeId
            }
            JobStoreWidgetManager.showStoreListDataDialog(storeId, this@JobStoreManageActivity, "")
            ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_store_mgr_click", "0")
        }

        cvSubTitle = findViewById(R.id.cv_subtitle_store)
        tvSubTitle = findViewById(R.id.tv_subtitle_store)
        storeName = findViewById(R.id.tv_name_store_name)
        storeNameValue = findViewById(R.id.tv_name_store)
        cateTypeScaleName = findViewById(R.id.tv_type_store_name)
        cateTypeScaleView = findViewById(R.id.layout_type_store)
        cateTypeScaleContentTv = findViewById(R.id.tv_type_store)
        storeScaleName = findViewById(R.id.tv_scale_store_name)
        storeScaleView = findViewById(R.id.layout_scale_store)
        storeScaleContentTv = findViewById(R.id.tv_scale_store)
        storeAddressName = findViewById(R.id.tv_address_store_name)
        storeAddressView = findViewById(R.id.layout_address_store)
        storeAddressContentView = findViewById(R.id.tv_address_store)
        storeIntroduceName = findViewById(R.id.tv_introduce_store_name)
        storeIntroduce = findViewById(R.id.iv_introduce_store)
        storeIntroduceContent = findViewById(R.id.tv_introduce_store)
        storePhotoName = findViewById(R.id.tv_photo_store_name)
        storePhotoDoor = findViewById(R.id.layout_doorp_store)
        storePhotoDoorSd = findViewById(R.id.sd_doorphoto_store)
        storePhotoDoorTv = findViewById(R.id.tv_doorphoto_store)
        storePhotoAmbience = findViewById(R.id.layout_ambience_store)
        storePhotoAmbienceSd = findViewById(R.id.sd_ambience_store)
        storePhotoAmbienceTv = findViewById(R.id.tv_ambience_store)
        storePhotoDorm = findViewById(R.id.layout_dorm_store)
        storePhotoDormSd = findViewById(R.id.sd_dorm_store)
        storePhotoDormTv = findViewById(R.id.tv_dorm_store)

        // The type and scale dialogs get a field key, the whole response and soreId. The trace
        // code in the last argument identifies which row was tapped.
        cateTypeScaleView?.setOnClickListener { v ->
            JobStoreWidgetManager.showCateTypeDialog("storeType", lastMainVo, this@JobStoreManageActivity,
                    soreId)
            ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_store_mgr_click", "1")
        }
        storeScaleView?.setOnClickListener { v ->
            JobStoreWidgetManager.showCateScaleDialog("storeScale", lastMainVo, this@JobStoreManageActivity,
                    soreId)
            ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_store_mgr_click", "2")
        }
        storeIntroduce?.setOnClickListener { v ->
            JobStoreWidgetManager.showCompanyEditDialog(lastMainVo, this@JobStoreManageActivity,
                    soreId)
            ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_store_mgr_click", "6")
        }
        // All three photo rows share showImageActivity, which picks the image by the clicked
        // view's id.
        storePhotoDoor?.setOnClickListener { v ->
            showImageActivity(v)
            ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_store_mgr_click", "3")
        }
        storePhotoAmbience?.setOnClickListener { v ->
            showImageActivity(v)
            ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_store_mgr_click", "4")
        }
        storePhotoDorm?.setOnClickListener { v ->
            showImageActivity(v)
            ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_store_mgr_click", "5")
        }
        storeAddressView?.setOnClickListener { v ->
            companyAddressClick()
            ZCMTrace.trace(pageInfo(), "zcm_store_mgr_page_store_mgr_click", "7")
        }
    }

    private fun initEvent() {
        // Each event on "store_main_update" triggers a reload, except when it names the store
        // already shown.
        addSubscription(RxBus.getInstance().toObservable("store_main_update").subscribe(object : SimpleSubscriber<Event>() {
            override fun onNext(event: Event) {
                if (event is SimpleEvent<*>) {
                    // attachObj carries the id of the store to show
                    if (event.attachObj != null) {
                        // attachObj must be a numeric String here. Example: with soreId 12, an
                        // event carrying "12" returns without reloading, while "15" sets soreId to
                        // 15 and then fetches.
                        val storeId = event.attachObj as String
                        if (soreId == storeId.toLong()) {
                            return
                        }
                        soreId = storeId.toLong()
                    }
                }
                // Reached for events that are not SimpleEvent, that carry no attachObj, or that
                // name a different store; the first two reload the current soreId.
                requestDataFromServer()
            }
        }))
    }

    private fun showImageActivity(v: View?) {
        // Same three-image rule as initData: without at least three images no photo screen opens.
        if (lastMainVo == null || lastMainVo!!.storeImages == null || lastMainVo!!.storeImages.images == null || lastMainVo!!.storeImages.images.size < 3) {
            return
        }
        var imageVo: StoreMainInfoVo.StoreImage? = null
        // Index 0, 1 and 2 map to the door, ambience and dorm rows. Any other view id leaves
        // imageVo null.
        when (v?.id) {
            R.id.layout_doorp_store -> imageVo = lastMainVo!!.storeImages.images[0]
            R.id.layout_ambience_store -> imageVo = lastMainVo!!.storeImages.images[1]
            R.id.layout_dorm_store -> imageVo = lastMainVo!!.storeImages.images[2]
        }
        JobStoreWidgetManager.showStoreImageActivity(imageVo, this@JobStoreManageActivity, soreId)
    }

    private fun companyAddressClick() {
        // Without a global visitor the tap does nothing.
        if (Docker.getGlobalVisitor() != null) {
            if (lastMainVo == null || lastMainVo!!.storeAddressInfo == null) {
                return
            }
            val addressInfo = lastMainVo!!.storeAddressInfo
            val jobArea = JobAreaVo()
            // With an empty cityName no fields are copied, and an empty JobAreaVo is still handed
            // to the map selector.
            if (!TextUtils.isEmpty(addressInfo.cityName)) {
                jobArea.cityId = addressInfo.cityId
                jobArea.cityName = addressInfo.cityName
                jobArea.dispLocalName = addressInfo.localName
                jobArea.dispLocalId = addressInfo.localId
                jobArea.bussName = addressInfo.sqName
                jobArea.bussId = addressInfo.sqId
                jobArea.address = addressInfo.address
                // Both parses share one try, so a latitude that fails to parse also skips the
                // longitude; the error is only printed.
                try {
                    if (!TextUtils.isEmpty(addressInfo.latitude)) {
                        jobArea.latitude = java.lang.Double.valueOf(addressInfo.latitude)
                    }
                    if (!TextUtils.isEmpty(addressInfo.longitude)) {
                        jobArea.longitude = java.lang.Double.valueOf(addressInfo.longitude)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

            }
            // Opens the map-based area selector seeded with the current address.
            Docker.getGlobalVisitor()!!.startSelectorWithMapActivity(this, jobArea)
        }
    }

    /**
     * Fetches the store for the current soreId and re-renders on success. A failure only clears
     * the busy state and leaves lastMainVo and the views unchanged.
     */
    private fun requestDataFromServer() {
        // Busy is switched on before the request and off in both onNext and onError, so either
        // outcome releases it.
        setOnBusy(true)
        addSubscription(StoreGetMainInfoTask(soreId).exeForObservable()
                .subscribe(object : SimpleSubscriber<StoreMainInfoVo>() {
                    override fun onNext(storeMainInfoVo: StoreMainInfoVo) {
                        super.onNext(storeMainInfoVo)
                        setOnBusy(false)
                        // The response is stored before initData runs, because initData and every
                        // click handler read lastMainVo.
                        lastMainVo = storeMainInfoVo
                        initData()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        setOnBusy(false)
                    }
                })
        )
    }

    /**
     * Refetches on every resume, so returning from a dialog, the image screen or the map selector
     * shows current server data.
     */
    override fun onResume() {
        super.onResume()
        requestDataFromServer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WORKSPACE_ACTIVITY_CODE) {
                workspaceResult(data)
            }
        }
    }

    /**
     * Maps a selected JobAreaVo back into a StoreAddressVo, reversing the field mapping in
     * companyAddressClick, and saves it for the current store.
     */
    private fun workspaceResult(data: Intent?) {
        if (data == null) {
            return
        }
        // A missing extra, or one that is not a JobAreaVo, returns without saving.
        if (data.getSerializableExtra("resultVo") == null) {
            return
        }
        if (data.getSerializableExtra("resultVo") !is JobAreaVo) {
            return
        }
        val jobAreaVo = data.getSerializableExtra("resultVo") as JobAreaVo
        val storeAddressVo = StoreMainInfoVo.StoreAddressVo()
        storeAddressVo.cityId = jobAreaVo.cityId
        storeAddressVo.cityName = jobAreaVo.cityName
        storeAddressVo.localName = jobAreaVo.dispLocalName
        storeAddressVo.localId = jobAreaVo.dispLocalId
        storeAddressVo.sqName = jobAreaVo.bussName
        storeAddressVo.sqId = jobAreaVo.bussId
        // Coordinates go back as strings through concatenation, e.g. 31.2 becomes "31.2".
        storeAddressVo.latitude = "" + jobAreaVo.latitude
        storeAddressVo.longitude = "" + jobAreaVo.longitude
        storeAddressVo.address = jobAreaVo.address
        // The save request carries only the new address and the store id under the keys
        // "addressInfo" and "storeId".
        val params = HashMap<String, Any>()
        params["addressInfo"] = storeAddressVo
        params["storeId"] = soreId
        saveMainInfoTask(params)
    }

    /**
     * Runs the save on the io scheduler and handles the result on the main thread.
     */
    private fun saveMainInfoTask(params: Map<String, Any>) {
        addSubscription(submitForObservable(StoreSaveMainInfoTask(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SimpleSubscriber<String>() {
                    override fun onNext(msg: String) {
                        super.onNext(msg)
                        setOnBusy(false)
                        // A successful save triggers a full refetch, so the address shown comes
                        // from the server, not from the local selection.
                        requestDataFromServer()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        setOnBusy(false)
                        // On failure the error message is shown and the earlier data stays on
                        // screen.
                        ErrorResultHelper.showErrorMsg(e)
                    }
                }))
    }


    /**
     * Values "0" through "6" match the literal trace codes passed to ZCMTrace in initView for the
     * store switch, type, scale, three photo rows and introduction.
     */
    companion object {
        const val STORE_SEL = "0"
        const val STORE_TYPE = "1"
        const val STORE_SCALE = "2"
        const val STORE_DOOR_IMAGES = "3"
        const val STORE_AMBIENCE_IMAGES = "4"
        const val STORE_DORM_IMAGES = "5"
        const val STORE_INTRO = "6"
    }
}
