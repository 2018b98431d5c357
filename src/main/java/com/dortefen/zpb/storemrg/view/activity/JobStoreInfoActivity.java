/*
 * Shows one store's details and lets the user claim it. onCreate reads the intent, binds the views
 * and subscribes to the "store_main_update" bus event, and every onResume re-fetches the store
 * through JobStoreGetStoreInfoTask, so the data also loads on first show. Each successful fetch is
 * kept in lastMainVo and drawn by initData. The claim bar first asks JobStoreTakeStoreDialogTask
 * for the confirmation sheet's content. Confirming the sheet calls takeStore, which closes the
 * screen on success. Every request sets the busy state before it starts and clears it on both
 * success and error.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.zpb.storemrg.Interface.imageupload.JobStoreImageConfig;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.bean.JobStoreMainInfoVo;
import com.dortefen.zpb.storemrg.net.task.JobStoreGetStoreInfoTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreTakeStoreDialogTask;
import com.dortefen.zpb.storemrg.net.task.JobStoreTakeStoreTask;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.zpb.storemrg.utils.rxbus.RxBus;
import com.dortefen.zpb.storemrg.utils.rxbus.SimpleEvent;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreListBottomDelSheet;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class JobStoreInfoActivity extends BaseActivity {
    /**
     * Starts as the intent's id, or -1 when that extra is missing. Later fetch, bus and claim
     * requests all read it, and both initData and bus events can replace it.
     */
    private long storeId = -1L;
    /**
     * Set once from the intent; only decides whether the claim bar is made visible.
     */
    private Boolean isStoreTake;

    private JobStoreHeadBar headBar;
    private CardView cvSubTitle;
    private TextView tvSubTitle;
    private TextView storeName;
    private TextView storeNameValue;
    private TextView cateTypeScaleName;
    private TextView cateTypeScaleContentTv;
    private TextView storeScaleName;
    private TextView storeScaleContentTv;
    private TextView storeAddressName;
    private TextView storeAddressContentView ;
    private TextView storeIntroduceName;
    private TextView storeIntroduceContent;
    private TextView storePhotoName;
    private SimpleDraweeView storePhotoDoorSd;
    private TextView storePhotoDoorTv;
    private SimpleDraweeView storePhotoAmbienceSd;
    private TextView storePhotoAmbienceTv;
    private SimpleDraweeView storePhotoDormSd;
    private TextView storePhotoDormTv;
    private View storeBottomLayout;

    /**
     * Holds the latest successful store response. initData draws only from this field, so a failed
     * fetch leaves the previous content on screen.
     */
    private JobStoreMainInfoVo lastMainVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_jobstore_store_info);
        // initIntent must run before initView, because initView reads isStoreTake to set the claim
        // bar's visibility.
        initIntent();
        initView();
        initEvent();
        TraceHelper.trace(mContext, "b_store_claim_information_details_view", "zp_b_store_information", "view", null);
    }

    private void initIntent() {
        storeId = getIntent().getLongExtra("storeId", -1L);
        isStoreTake = getIntent().getBooleanExtra("isStoreTake",false);
    }

    /**
     * Fills each section only when its part of the response is non-null. Missing sections keep
     * whatever text they already show. Returns early when no response has arrived yet.
     */
    private void initData() {
        if (lastMainVo == null) {
            return;
        }
        JobStoreMainInfoVo infoVo = lastMainVo;
        if (infoVo.storeName != null) {
            storeName.setText(infoVo.storeName.title);
            storeNameValue.setText(infoVo.storeName.name);
            // Replaces storeId with the id the server returned, so a later claim uses the server's
            // id rather than the intent's.
            storeId = infoVo.storeName.storeId;
        }
        if (infoVo.storeType != null) {
            cateTypeScaleName.setText(infoVo.storeType.title);
            cateTypeScaleContentTv.setText(infoVo.storeType.name);
        }
        if (infoVo.storeScale != null) {
            storeScaleName.setText(infoVo.storeScale.title);
            storeScaleContentTv.setText(infoVo.storeScale.name);
        }
        if (infoVo.storeIntroduction != null) {
            storeIntroduceName.setText(infoVo.storeIntroduction.title);
            storeIntroduceContent.setText(infoVo.storeIntroduction.introduction);
        }
        if (infoVo.storeImages != null) {
            storePhotoName.setText(infoVo.storeImages.title);
            // Fills the photos only when at least three images exist: index 0 goes to the door
            // view, 1 to ambience and 2 to dorm. With fewer than three, all photo views stay
            // unchanged, and any images past the third are ignored.
            if (infoVo.storeImages.images != null && infoVo.storeImages.images.size() >= 3) {
                JobStoreMainInfoVo.StoreImage image = infoVo.storeImages.images.get(0);
                // The label is the name followed by the count in brackets; for example, name
                // "Door" with size 2 gives "Door(2)".
                storePhotoDoorTv.setText(String.format("%s(%d)", image.name, image.size));
                // A URL that contains "http" is used as it is. Any other URL is treated as a
                // relative path and prefixed with the configured download base, so "a/b.jpg"
                // becomes getTargetDownloadUrl() + "a/b.jpg". The same rule repeats for the other
                // two photos.
                String imgPath = image.url.contains("http") ? image.url : (JobStoreImageConfig.getTargetDownloadUrl() + image.url);
                storePhotoDoorSd.setImageURI(Uri.parse(imgPath));

                image = infoVo.storeImages.images.get(1);
                storePhotoAmbienceTv.setText(String.format("%s(%d)", image.name, image.size));
                imgPath = image.url.contains("http") ? image.url : (JobStoreImageConfig.getTargetDownloadUrl() + image.url);
                storePhotoAmbienceSd.setImageURI(Uri.parse(imgPath));

                image = infoVo.storeImages.images.get(2);
                storePhotoDormTv.setText(String.format("%s(%d)", image.name, image.size));
                imgPath = image.url.contains("http") ? image.url : (JobStoreImageConfig.getTargetDownloadUrl() + image.url);
                storePhotoDormSd.setImageURI(Uri.parse(imgPath));
            }
        }
        if (infoVo.storeAddressInfo != null) {
            storeAddressName.setText(infoVo.storeAddressInfo.title);
            storeAddressContentView.setText(infoVo.storeAddressInfo.address);
        }
    }

    private void initView() {
        headBar = findViewById(R.id.headbar_store);
        headBar.setTitle("门店信息");
        headBar.enableDefaultBackEvent(JobStoreInfoActivity.this);

        cvSubTitle = findViewById(R.id.cv_subtitle_store);
        tvSubTitle = findViewById(R.id.tv_subtitle_store);
        storeName = findViewById(R.id.tv_name_store_name);
        storeNameValue = findViewById(R.id.tv_name_store);
        cateTypeScaleName = findViewById(R.id.tv_type_store_name);
        cateTypeScaleContentTv = findViewById(R.id.tv_type_store);
        storeScaleName = findViewById(R.id.tv_scale_store_name);
        storeScaleContentTv = findViewById(R.id.tv_scale_store);
        storeAddressName = findViewById(R.id.tv_address_store_name);
        storeAddressContentView = findViewById(R.id.tv_address_store);
        storeIntroduceName = findViewById(R.id.tv_introduce_store_name);
        storeIntroduceContent = findViewById(R.id.tv_introduce_store);
        storePhotoName = findViewById(R.id.tv_photo_store_name);
        storePhotoDoorSd = findViewById(R.id.sd_doorphoto_store);
        storePhotoDoorTv = findViewById(R.id.tv_doorphoto_store);
        storePhotoAmbienceSd = findViewById(R.id.sd_ambience_store);
        storePhotoAmbienceTv = findViewById(R.id.tv_ambience_store);
        storePhotoDormSd = findViewById(R.id.sd_dorm_store);
        storePhotoDormTv = findViewById(R.id.tv_dorm_store);

        storeBottomLayout = findViewById(R.id.job_storeinfo_bottom_layout);
        // A tap first fetches the confirmation sheet's content. The claim itself only happens when
        // the user confirms in the sheet. The trace call runs right away, without waiting for the
        // request.
        storeBottomLayout.setOnClickListener(view -> {
            setOnBusy(true);
            addDisposable(new JobStoreTakeStoreDialogTask()
                    .exec()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        setOnBusy(false);
                        // When the response or its data is null, the busy state clears and no
                        // sheet appears.
                        if(response != null && response.getData() != null){
                            new JobStoreListBottomDelSheet(mContext, response.getData(), false)
                                    .setListener(() -> {
                                        takeStore();
                                    })
                                    .show();
                        }
                    }, (errorInfo) -> {
                        setOnBusy(false);
                        ErrorHelper.showErrorMsg(errorInfo);
                    }));
            TraceHelper.trace(mContext, "b_store_information_claim_click", "zp_b_store_information",
                    "click", null);
        });
        // This is the only place the claim bar is made visible; when the extra is false, the bar
        // keeps the visibility set in the layout.
        if(isStoreTake){
            storeBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a claim for the current storeId. On success it shows a toast and closes the screen. On
     * error the screen stays open and the message is shown.
     */
    private void takeStore(){
        setOnBusy(true);
        addDisposable(new JobStoreTakeStoreTask()
                .setStoreId(storeId)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setOnBusy(false);
                    JobStoreToast.show(mContext, "认领成功");
                    finish();
                }, (errorInfo) -> {
                    setOnBusy(false);
                    ErrorHelper.showErrorMsg(errorInfo);
                }));
    }

    private void initEvent() {
        // A SimpleEvent carries a store id in action(). When that id equals the current one, the
        // event is ignored; otherwise the screen switches to the new id and re-fetches.
        addDisposable(RxBus.getInstance().toObservableOnMain("store_main_update").subscribe(_event -> {
            try {
                if (_event != null && _event instanceof SimpleEvent) {
                    SimpleEvent event = (SimpleEvent) _event;
                    String newStoreId = event.action();
                    // Long.parseLong throws on a non-numeric action. The empty catch swallows it,
                    // so no fetch follows.
                    if(storeId == Long.parseLong(newStoreId)){
                        return;
                    }
                    storeId = Long.parseLong(newStoreId);
                }
                // An event that is not a SimpleEvent still reaches this line and re-fetches the
                // unchanged store.
                requestDataFromServer();
            } catch (Exception e) {

            }
        }));
    }

    /**
     * Fetches the store for the current storeId. A non-null result is stored in lastMainVo and
     * drawn at once; a null response or null data changes nothing.
     */
    private void requestDataFromServer() {
        setOnBusy(true);
        addDisposable(new JobStoreGetStoreInfoTask()
                .setStoreId(storeId)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    setOnBusy(false);
                    if(response != null && response.getData() != null){
                        lastMainVo = response.getData();
                        initData();
                    }
                }, (errorInfo) -> {
                    setOnBusy(false);
                    ErrorHelper.showErrorMsg(errorInfo);
                }));
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Re-fetching on every resume refreshes the details after returning from another screen,
        // and also performs the first load after onCreate.
        requestDataFromServer();
    }
}
