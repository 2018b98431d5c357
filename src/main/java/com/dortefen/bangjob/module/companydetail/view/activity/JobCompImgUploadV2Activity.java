/*
 * Lets the user edit a company photo album, then saves it. initData builds the starting picture
 * list and count limit from the launch intent: a parcelable CompanyImgVo, or else a JSON
 * CompanyImgUrlVo. loadData hands that list to a two-column, draggable grid adapter and snapshots
 * its joined URL and label strings. Grid taps add, delete, replace (crop) or re-tag pictures;
 * PicSelectHelper drives camera, album and crop screens through activity results. Saving uploads
 * any local files, swaps their paths for remote URLs, and posts the lists only when they differ
 * from the snapshot. Leaving with changes asks whether to save first.
 */
package com.dortefen.bangjob.module.companydetail.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.v2.custom.JobPicturesActionSheet;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetPicTagTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveBaseInfoTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompPicAdapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.RecycleItemDragHelper;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompImgTipDialog;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.bangjob.module.companydetail.vo.CompanyPicTagVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.xmpermission.OnPermission;
import com.dortefen.client.core.xmpermission.PermissionState;
import com.dortefen.client.framework.base.BaseImgUploadingDialog;
import com.dortefen.client.framework.base.BasePicSelectActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompImgItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlItemVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgUrlVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImgVo;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.zcmcrop.CropAction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JobCompImgUploadV2Activity extends RxActivity implements JobCompPicAdapter.ItemClickListener {

    public static final String TAG = "JobCompImgUploadV2Activity";

    /**
     * Fallback limit, used when neither the intent extra nor the JSON data gives a positive count.
     */
    private final int MAX_PIC_SIZE = 9;
    private RecyclerView mPicRv;
    private JobCompPicAdapter mAdapter;
    /**
     * -1 means "not resolved yet"; initData always leaves it positive before loadData passes it to
     * the adapter.
     */
    private int maxPicCountLimit = -1;

    /**
     * Snapshot of the adapter's joined URL string at load, compared by hasChanged. It stays null
     * when isFirstAdd is set, so hasChanged then reports a change whenever the adapter returns a
     * non-null string.
     */
    private String oldPicUrls = null;
    /**
     * Snapshot of the joined label-ID string, kept and compared exactly like oldPicUrls.
     */
    private String oldPicLabelIDs = null;

    /**
     * Starting pictures filled by initData; loadData hands them to the adapter, which holds the
     * live list from then on.
     */
    List<CompanyAlbumPicVo> mPageData = new ArrayList<CompanyAlbumPicVo>();

    /**
     * Read only from the JSON extra. When true, loadData takes no snapshot, and a successful save
     * commits a task to the global visitor.
     */
    private boolean isFirstAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cm_comp_dtl_img_up_v2_act);
        // initData must run first, because it fills mPageData and resolves maxPicCountLimit, which
        // loadData then reads.
        initData();
        mPicRv = findViewById(R.id.cmmp_img_rv);
        final IMHeadBar headBar = findViewById(R.id.compHeader);
        headBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                onFinishPage();
            }
        });
        this.findViewById(R.id.cmmp_btn_upload).setOnClickListener(this);

        // Creates mAdapter, so it must come before loadData, which calls the adapter.
        initPicRecycleView();
        loadData();
    }

    private void loadData() {
        // The limit is set before the data, so the adapter already knows the cap when it shows the
        // pictures.
        mAdapter.setMaxPicLimitCount(maxPicCountLimit);
        mAdapter.update(mPageData);
        if (!isFirstAdd) {
            // The snapshot is read back from the adapter after update, so later comparisons use
            // the adapter's own formatting of the same data.
            oldPicUrls = mAdapter.getPicUrls();
            oldPicLabelIDs = mAdapter.getPicLabelIDs();
        }
    }

    private void initData() {
        // If the parcelable extra is present it supplies the pictures, and the JSON extra is then
        // used only for its count limit.
        CompanyImgVo todo = getIntent().hasExtra("key_imglist") ? (CompanyImgVo) getIntent().getParcelableExtra("key_imglist") : null;
        CompanyImgUrlVo imgUrlData = null;
        if (getIntent().hasExtra("key_company_pic_data")) {
            String imgDataStr = getIntent().getStringExtra("key_company_pic_data");
            if (!TextUtils.isEmpty(imgDataStr)) {
                // Malformed JSON only prints a stack trace and leaves imgUrlData null, so the page
                // opens with no pictures from that source.
                try {
                    imgUrlData = JsonUtils.getDataFromJson(imgDataStr, CompanyImgUrlVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (todo != null) {
            if (todo.getCompanyUrls() != null && !todo.getCompanyUrls().isEmpty()) {
                for (CompImgItemVo item : todo.getCompanyUrls()) {
                    // Items whose getUrl is empty are skipped; the stored URL is taken from
                    // getUrlStr.
                    if (!TextUtils.isEmpty(item.getUrl())) {
                        CompanyAlbumPicVo vo = new CompanyAlbumPicVo();
                        vo.setType(0);
                        vo.setUrl(item.getUrlStr());
                        vo.setLabelID(item.getLabelId());
                        vo.setLabelName(item.getLabelName());
                        // An item with no domain gets the configured download URL as its domain.
                        if (TextUtils.isEmpty(item.getDomain())) {
                            vo.setDomain(Config.getTargetDownloadUrl());
                        } else {
                            vo.setDomain(item.getDomain());
                        }
                        mPageData.add(vo);
                    }
                }
            }
        } else if (imgUrlData != null) {
            if (imgUrlData.getCompanyUrls() != null && !imgUrlData.getCompanyUrls().isEmpty()) {
                for (CompanyImgUrlItemVo item : imgUrlData.getCompanyUrls()) {
                    // Null entries and entries without a URL are dropped, so the grid never gets
                    // an item with no URL.
                    if (item == null || TextUtils.isEmpty(item.getUrl())) {
                        continue;
                    }
                    CompanyAlbumPicVo vo = new CompanyAlbumPicVo();
                    vo.setSeleted(false);
                    vo.setType(0);
                    vo.setUrl(item.getUrl());
                    // A missing label ID is stored as "-1"; a missing label name leaves the value
                    // object's default in place.
                    if (TextUtils.isEmpty(item.getLabelId())) {
                        vo.setLabelID("-1");
                    } else {
                        vo.setLabelID(item.getLabelId());
                    }
                    if (!TextUtils.isEmpty(item.getLabelName())) {
                        vo.setLabelName(item.getLabelName());
                    }
                    vo.setDomain(Config.getTargetDownloadUrl());
                    mPageData.add(vo);
                }
            }
            // The flag is taken only from the JSON object, so a page opened with the parcelable
            // extra keeps it false.
            isFirstAdd = imgUrlData.isFirstAdd();
        }

        // The limit is resolved in order: intent extra, then the JSON countLimit, then
        // MAX_PIC_SIZE. Each step applies only while the value is still <= 0. Example: extra 0 and
        // JSON 6 gives 6; extra 0 and JSON 0 gives 9.
        if (getIntent().hasExtra("key_comp_img_count_limit")) {
            maxPicCountLimit = getIntent().getIntExtra("key_comp_img_count_limit", MAX_PIC_SIZE);
        }
        if (maxPicCountLimit <= 0 && imgUrlData != null) {
            maxPicCountLimit = imgUrlData.getCountLimit();
        }
        if (maxPicCountLimit <= 0) {
            maxPicCountLimit = MAX_PIC_SIZE;
        }
    }

    private void initPicRecycleView() {
        mAdapter = new JobCompPicAdapter(pageInfo());
        // Two columns. The adapter decides, per position, how many of the two columns an item
        // spans.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getSpanSize(position);
            }
        });
        mPicRv.setLayoutManager(gridLayoutManager);
        mPicRv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        // Lets the user drag items to reorder them through RecycleItemDragHelper, which works
        // directly on the adapter.
        new ItemTouchHelper(new RecycleItemDragHelper(mAdapter)).attachToRecyclerView(mPicRv);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.cmmp_btn_upload) {
            ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_upload_tap");
            // The same save path the back-confirmation dialog uses.
            onCallUpload();
        }
    }

    private void onCallUpload() {
        // Busy stays on until the chain emits or fails; each of the two callbacks clears it.
        setOnBusy(true);
        // On success the page finishes. On failure it stays open with the error shown, so the user
        // can retry.
        uploadAndSyncData2Server().subscribe(new SimpleSubscriber<Boolean>(){
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                setOnBusy(false);

                if (isFirstAdd) {
                    Docker.getGlobalVisitor().commit2TaskManager("1034");
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Hands the adapter's picture list back to the caller under "picLabels", together
                // with RESULT_OK.
                bundle.putParcelableArrayList("picLabels", mAdapter.getPicsData());
                intent.putExtras(bundle);

                IMCustomToast.makeText(JobCompImgUploadV2Activity.this, "保存成功", IMCustomToast.TYPE_SUCCESS).show();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setOnBusy(false);
                showErrormsg(e);
            }
        });

    }

    /**
     * Free slots left: the limit minus the adapter's picture count, clamped at zero. Example:
     * limit 9 with 7 pictures gives 2; with 10 pictures it gives 0.
     */
    private int getPicLimitCount() {
        int remain = maxPicCountLimit - mAdapter.countPics();
        return remain <= 0 ? 0 : remain;
    }

    /**
     * Wraps a local file path as a new, unselected type-0 item with the default domain. No label
     * ID is set here, so the item keeps the value object's default.
     */
    private CompanyAlbumPicVo buildVo(String picUrl) {
        CompanyAlbumPicVo vo = new CompanyAlbumPicVo();
        vo.setSeleted(false);
        vo.setType(0);
        vo.setUrl(picUrl);
        vo.setDomain(Config.getTargetDownloadUrl());
        return vo;
    }

    /**
     * Tag list cached by fetchTagList after the first successful fetch, so later tag edits skip
     * the network.
     */
    List<CompanyPicTagVo> baseTagData = null;

    @Override
    public void onItemClick(int status, View view, final int position, final CompanyAlbumPicVo vo) {
        switch (status) {
            case 1: {
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_add_tap");

                // The helper registers itself as an activity-result listener in its constructor.
                // The camera path delivers one path through onTakePic; the album path delivers a
                // list through onSelectPicsFromAlbum.
                final PicSelectHelper helper = new PicSelectHelper(JobCompImgUploadV2Activity.this, pageInfo(), new BasePicSelectListener() {
                    @Override
                    public void onTakePic(String filePath) {
                        mAdapter.addData(buildVo(filePath));
                    }

                    @Override
                    public void onSelectPicsFromAlbum(List<String> paths) {
                        List<CompanyAlbumPicVo> pics = new ArrayList<>();
                        for (String path : paths) {
                            pics.add(buildVo(path));
                        }
                        mAdapter.addListData(pics);
                    }
                });

                // The remaining slot count is passed on as the album page's "SIZE" limit, so the
                // user can't pick more than fit.
                helper.goSelect(getPicLimitCount());
                break;
            }
            case 2: {
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_delete_tap");
                // Nothing is removed until the user confirms in the dialog.
                showDeleteAlert(position);
                break;
            }
            case 3: {
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_tag_edit_tap");
                // Busy is cleared in both callbacks. A cached list is emitted at once, so the
                // dialog shows without a request.
                setOnBusy(true);

                // The result is delivered on the main thread because the callback builds and shows
                // a dialog.
                fetchTagList().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<List<CompanyPicTagVo>>() {
                            @Override
                            public void onNext(List<CompanyPicTagVo> companyPicTagVos) {
                                setOnBusy(false);

                                // The dialog preselects the item's current label. The choice is
                                // written back by position, not by item identity.
                                JobCompImgTipDialog dialog = new JobCompImgTipDialog(JobCompImgUploadV2Activity.this, companyPicTagVos, vo.getLabelID(), new JobCompImgTipDialog.TipSelectListener() {
                                    @Override
                                    public void onTipSelected(CompanyPicTagVo pickedVo) {
                                        mAdapter.updateTagId(position, pickedVo.getLabelId());
                                    }
                                });
                                dialog.show();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);

                                setOnBusy(false);
                                showErrormsg(e);
                            }
                        });

                break;

            }
            case 4: {
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_image_tap", "1");
                // Replacing asks for a single picture with cropping on. Only onCropPic is
                // overridden, so the cropped file replaces the item at position, and other
                // outcomes change nothing.
                final PicSelectHelper helper = new PicSelectHelper(JobCompImgUploadV2Activity.this, pageInfo(), new BasePicSelectListener() {
                    @Override
                    public void onCropPic(String filePath) {
                        mAdapter.update(position, buildVo(filePath));
                    }
                });
                helper.goSelect(1, true);
                break;
            }
        }
    }

    /**
     * Returns the cached tags when they are present and non-empty. Otherwise it runs
     * CompanyGetPicTagTask and caches whatever it emits; an empty result leaves the cache looking
     * unset, so the next call fetches again.
     */
    private Observable<List<CompanyPicTagVo>> fetchTagList() {
        if (baseTagData != null && !baseTagData.isEmpty()) {
            return Observable.just(baseTagData);
        }

        CompanyGetPicTagTask task = new CompanyGetPicTagTask();
        return task.exeForObservable().doOnNext(new Action1<List<CompanyPicTagVo>>() {
            @Override
            public void call(List<CompanyPicTagVo> companyPicTagVos) {
                baseTagData = companyPicTagVos;
            }
        });
    }

    @Override
    public void onBackPressed() {
        onFinishPage();
    }

    /**
     * The alert is built first but shown only when the page isn't already finishing and hasChanged
     * is true; otherwise the page simply finishes. "Save" runs the full upload and sync, which
     * finishes the page only on success. "Cancel" discards the edits and finishes.
     */
    private void onFinishPage() {
        IMAlert alert = new IMAlert.Builder(this)
                .setEditable(false)
                .setTitle(R.string.cm_comp_dtl_str_back_confirm)
                .setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int action) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowyes_click");
                        onCallUpload();
                    }
                })
                .setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int action) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowno_click");
                        finish();
                    }
                }).create();

        boolean hasLeave = !this.isFinishing() && hasChanged();
        if (hasLeave) {
            ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindow_show");
            alert.show();
        } else {
            finish();
        }
    }

    /**
     * pos is the position captured when the delete icon was tapped; the adapter removes that index
     * once the user confirms.
     */
    private void showDeleteAlert(final int pos) {
        new IMAlert.Builder(mContext).setEditable(false)
                .setTitle(R.string.cm_comp_dtl_want_delete)
                .setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int action) {
                        mAdapter.delData(pos);
                    }
                })
                .setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int action) {
                    }
                })
                .create().show();
    }

    /**
     * With no local files this is just syncData2Server. Otherwise the local paths are uploaded
     * first. The returned path-to-URL map lets the adapter switch those items to remote URLs
     * before the sync reads their strings.
     */
    public Observable<Boolean> uploadAndSyncData2Server() {
        List<CompanyAlbumPicVo> localPics = mAdapter.getLocalPicData();
        if (localPics == null || localPics.isEmpty()) {
            return syncData2Server();
        }

        ArrayList<String> filepathes = new ArrayList<>();
        for (CompanyAlbumPicVo vo : localPics) {
            filepathes.add(vo.getUrl());
        }

        return uploadImgFiles(filepathes).flatMap(new Func1<Map<String, String>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Map<String, String> retMap) {
                mAdapter.updateLocal2RemoteUrl(retMap);
                return syncData2Server();
            }
        });
    }

    /**
     * Compares the current joined URL and label strings with the load-time snapshots. Any edit
     * that changes either string counts, including a reorder if it changes the joined order.
     */
    private boolean hasChanged() {
        if (!TextUtils.equals(oldPicUrls, mAdapter.getPicUrls())) {
            return true;
        }

        if (!TextUtils.equals(oldPicLabelIDs, mAdapter.getPicLabelIDs())) {
            return true;
        }
        return false;
    }

    /**
     * Request body for CompanySaveBaseInfoTask: the adapter's joined URLs and label IDs, plus a
     * fixed segmentkey of 2.
     */
    private Map<String, String> getSyncData2ServerParams() {
        Map<String, String> map = new HashMap<>();
        map.put("urls", mAdapter.getPicUrls());
        map.put("picLabels", mAdapter.getPicLabelIDs());
        map.put("segmentkey", String.valueOf(2));
        return map;
    }

    public Observable<Boolean> syncData2Server() {
        // hasChanged is evaluated when this method is called. Inside uploadAndSyncData2Server that
        // call happens in flatMap, after updateLocal2RemoteUrl, so the check sees the remote URLs.
        return Observable.just(hasChanged()).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean isChanged) {
                // Unchanged data emits true without any request, so saving an untouched page still
                // finishes it successfully.
                if (!isChanged) {
                    return Observable.just(true);
                }

                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {
                        CompanySaveBaseInfoTask task = new CompanySaveBaseInfoTask(getSyncData2ServerParams());
                        // The save runs on the io scheduler and reports on the main thread. Its
                        // subscription is registered with the activity through addSubscription.
                        Subscription sub = task.exeForObservable()
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new SimpleSubscriber<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        super.onNext(s);
                                        // Any value from the save task counts as success; its
                                        // content is not inspected.
                                        subscriber.onNext(true);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        subscriber.onError(e);
                                        subscriber.onCompleted();
                                    }
                                });
                        addSubscription(sub);
                    }
                });
            }
        });
    }

    public Observable<Map<String, String>> uploadImgFiles(final List<String> filePathes) {
        // An empty or null list completes without emitting a map.
        if (filePathes == null || filePathes.isEmpty()) {
            return Observable.empty();
        }

        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(final Subscriber<? super Map<String, String>> subscriber) {
                // The dialog uploads a copy of the path list and emits one string per uploaded
                // file, in order. showForData runs on io, and results come back on the main
                // thread.
                BaseImgUploadingDialog uploadingDialog = new BaseImgUploadingDialog(JobCompImgUploadV2Activity.this, new ArrayList<String>(filePathes));
                uploadingDialog.setLauncher(JobCompImgUploadV2Activity.this);
                final Map<String, String> retMap = new HashMap<>();
                Subscription sub = uploadingDialog.showForData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {
                            // Pairs the n-th emitted URL with the n-th path. Example: paths [a, b]
                            // and emissions [u1, u2] give {a=u1, b=u2}; a third emission finds no
                            // path and sets hasError.
                            int index = 0;
                            boolean hasError = false;

                            private String safeGetItem(List<String> list, int index) {
                                if (list == null || list.isEmpty() || index < 0 || index >= list.size()) {
                                    return null;
                                }
                                return list.get(index);
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // If fewer values arrive than there are paths, the map simply
                                // lacks the later paths. A duplicated path keeps only the last URL
                                // paired with it.
                                String fileName = safeGetItem(filePathes, index++);
                                if (fileName == null) {
                                    hasError = true;

                                } else {
                                    retMap.put(fileName, s);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Any surplus emission turns a normal completion into an error, so
                                // the save chain fails instead of syncing.
                                if (hasError) {

                                    subscriber.onError(new RuntimeException("has error"));
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onNext(retMap);
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.e(TAG, e.toString());
                                subscriber.onError(e);
                                subscriber.onCompleted();
                            }
                        });
                addSubscription(sub);
            }
        });

    }

    /**
     * Each instance serves one picture selection. The constructor registers it for activity
     * results; goSelect shows the camera/album sheet; onActivityResult handles the returned image,
     * compressing or cropping it, and reports through mDefListener.
     */
    private static class PicSelectHelper implements PreferenceManager.OnActivityResultListener {
        /**
         * Separate request codes for the crop and non-crop variants of each source.
         * onActivityResult uses them to decide whether to send the image on to the crop screen.
         */
        private static final int SELECTED_PICTURE = 30;
        private static final int TAKE_PICTURE = 31;
        private static final int SELECTED_PICTURE_CROP = 29;
        private static final int TAKE_PICTURE_CROP = 32;

        /**
         * Target file for the camera capture. After compression it is replaced by the compressed
         * file.
         */
        private File mPicFile;
        private RxActivity mContext;
        private OnPicSelectListener listener;
        private ArrayList<String> oldRecord;
        private PageInfo mPageInfo;

        /**
         * Each callback first unregisters the helper from the activity, then forwards to the
         * caller's listener, so a finished selection stops receiving results.
         */
        private OnPicSelectListener mDefListener = new OnPicSelectListener() {
            @Override
            public void onTakePic(String filePath) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null) {
                    listener.onTakePic(filePath);
                }
            }

            @Override
            public void onCropPic(String filePath) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null) {
                    listener.onCropPic(filePath);
                }
            }

            @Override
            public void onSelectPicsFromAlbum(List<String> paths) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null) {
                    listener.onSelectPicsFromAlbum(paths);
                }
            }

            @Override
            public void onSelectError() {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null) {
                    listener.onSelectError();
                }
            }
        };


        public PicSelectHelper(RxActivity activity, PageInfo pageInfo, OnPicSelectListener listener) {
            mContext = activity;
            this.listener = listener;
            mPageInfo = pageInfo;
            // Registering here means every helper created stays attached to the activity until one
            // of the unregister paths runs.
            activity.addActivityResultListner(this);
        }

        /**
         * The add path does not crop.
         */
        void goSelect(int maxRemainLimit) {
            goSelect(maxRemainLimit, false);
        }

        void goSelect(final int maxRemainLimit, final boolean needCrop) {
            // Forwards the action sheet's numeric status to matching trace events.
            JobPicturesActionSheet.JobPicturesActionSheetHandler handler = new JobPicturesActionSheet.JobPicturesActionSheetHandler() {
                @Override
                public void trace(int status) {
                    switch (status) {
                        case 0: {
                            ZCMTrace.trace(mPageInfo, "bjob_qyzl_tpscsc_show");
                            break;
                        }
                        case 1: {
                            ZCMTrace.trace(mPageInfo, "bjob_qyzl_tpscscxc_click");
                            break;
                        }
                        case 2: {
                            ZCMTrace.trace(mPageInfo, "bjob_qyzl_tpscscpz_click");
                            break;
                        }
                    }
                }
            };

            JobPicturesActionSheet dialog = new JobPicturesActionSheet(mContext, handler).builder();
            dialog.setListener(new JobPicturesActionSheet.PicASItemOnClick() {
                @Override
                public void cameraClick() {
                    getPicFromCamera(needCrop);
                    ZCMTrace.trace(mPageInfo, "bjob_compdtl_pic_tip_click");
                }

                @Override
                public void albumClick() {
                    getPicFromAlbum(maxRemainLimit, needCrop);
                    ZCMTrace.trace(mPageInfo, "bjob_compdtl_pic_tip_click");
                }

                @Override
                public void cancelClick() {
                    // An explicit cancel ends the selection, so the helper unregisters.
                    mContext.removeActivityResultListner(PicSelectHelper.this);

                }
            });
            // Backing out of the sheet cancels it without cancelClick.
            dialog.setOnCancelListener(d -> mContext.removeActivityResultListner(PicSelectHelper.this));
            dialog.show();
        }

        private void getPicFromCamera(boolean needCrop) {
            try {
                // Captures go into a folder on external storage, created if missing, under a
                // millisecond-timestamp file name.
                File imageFolder = new File(Environment.getExternalStorageDirectory() + "/58bangjob/images");
                if (!imageFolder.exists()) {
                    imageFolder.mkdirs();
                }
                String fileName = System.currentTimeMillis() + ".jpg";
                mPicFile = new File(imageFolder, fileName);

                // Needs the camera and external storage permissions. Once they are granted, the
                // camera app writes into mPicFile through a FileProvider URI, and needCrop picks
                // the request code that onActivityResult later checks.
                ZCMPermissions.with(mContext).permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission() {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(mContext, mPicFile));
                                mContext.startActivityForResult(intent, needCrop ? TAKE_PICTURE_CROP : TAKE_PICTURE);
                            }

                            @Override
                            public void noPermission(List<PermissionState> statuses) {
                                // A refused permission ends the selection. In the prompt's
                                // callback, a null argument opens the app's permission settings
                                // and any other value shows the prompt as a toast.
                                mContext.removeActivityResultListner(PicSelectHelper.this);
                                String prompt = ZCMPermissionTextUtils.getPermissionStr(statuses);
                                PermissionAllowDialog.show(mContext, v -> {
                                    if (v == null) {
                                        ZCMPermissions.gotoPermissionSettings(mContext);
                                    } else {
                                        IMCustomToast.showAlert(mContext, prompt);
                                    }
                                }, prompt);
                            }
                        });
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        private void getPicFromAlbum(int maxRemainLimit, boolean needCrop) {
            Intent intent = new Intent(mContext, BasePicSelectActivity.class);
            Bundle extras = new Bundle();
            if (oldRecord != null && !oldRecord.isEmpty()) {
                extras.putStringArrayList("SELECTED_PICTURE", oldRecord);
            }
            // "SIZE" caps how many pictures the album page allows; "SELECTED_PICTURE" preselects
            // earlier paths only when oldRecord is non-empty.
            extras.putInt("SIZE", maxRemainLimit);
            intent.putExtras(extras);
            mContext.startActivityForResult(intent, needCrop ? SELECTED_PICTURE_CROP : SELECTED_PICTURE);
        }

        private void goCropPic(File file) {
            // The cropped image is written to the app's cache directory under a timestamped name,
            // with a target aspect ratio of 2.42. Its result comes back with
            // CropAction.REQUEST_CROP.
            CropAction.buildCrop(Uri.fromFile(file),
                            Uri.fromFile(new File(mContext.getCacheDir(),
                                    System.currentTimeMillis() + "_crop.jpg")))
                    .withTargetAspectRatio(2.42F)
                    .start(mContext);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // A cancelled capture or a missing file clears busy and reports an error. Otherwise
            // compression runs on a plain background thread, and the crop-or-deliver step goes
            // back to the UI thread.
            if (requestCode == PicSelectHelper.TAKE_PICTURE || requestCode == PicSelectHelper.TAKE_PICTURE_CROP) {
                mContext.setOnBusy(true);
                if (resultCode != Activity.RESULT_OK) {
                    mContext.setOnBusy(false);
                    mDefListener.onSelectError();
                    return true;
                }

                if (mPicFile == null || StringUtils.isNullOrEmpty(mPicFile.getPath())) {
                    mContext.setOnBusy(false);
                    mDefListener.onSelectError();
                    return true;
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Compresses the capture into the same images folder, bounded by 512 by
                        // 512, and replaces mPicFile with the result.
                        mPicFile = CompressUtils.getCompressedBitmapFileSyc(mPicFile.getPath(), 512f, 512f, "/58bangjob/images");
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.setOnBusy(false);
                                // requestCode is captured from the enclosing call, so the crop
                                // choice made at launch survives the thread hop.
                                if (requestCode == TAKE_PICTURE_CROP) {
                                    goCropPic(mPicFile);
                                } else {
                                    mDefListener.onTakePic(mPicFile.getAbsolutePath());
                                }
                            }
                        });
                    }
                }).start();

                return true;
            } else if (requestCode == PicSelectHelper.SELECTED_PICTURE || requestCode == PicSelectHelper.SELECTED_PICTURE_CROP) {
                // The album page signals success with its own result code, not RESULT_OK.
                if (resultCode != BasePicSelectActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE) {
                    mDefListener.onSelectError();
                    return true;
                }

                // A result without "dataList" is treated as handled, but no listener callback
                // runs.
                if (data == null || !data.hasExtra("dataList")) {
                    return true;
                }

                ArrayList<String> pics = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (pics == null || pics.isEmpty()) {
                    mDefListener.onSelectError();
                    return true;
                }

//                过滤掉无效文件
                Iterator<String> picIterator = pics.iterator();
                while (picIterator.hasNext()) {
                    String path = picIterator.next();
                    long fsize = FileUtil.getFileSize(path);
                    if (fsize <= 0) {
                        picIterator.remove();
                    }
                }

                if (pics.isEmpty()) {
                    mDefListener.onSelectError();
                    return true;
                }

                if (requestCode == SELECTED_PICTURE_CROP) {
                    // Cropping uses only the first picked picture.
                    goCropPic(new File(pics.get(0)));
                } else {
                    mDefListener.onSelectPicsFromAlbum(pics);
                }

                return true;
            } else if (requestCode == CropAction.REQUEST_CROP) {
                // Any crop result code other than 100, or a missing output URI, is reported as a
                // selection error.
                if (resultCode != 100) {
                    mDefListener.onSelectError();
                    return true;
                }

                Uri outUri = CropAction.getOutput(data);
                if (outUri == null) {
                    mDefListener.onSelectError();
                    return true;
                }

                mDefListener.onCropPic(outUri.getPath());
                return true;
            }
            // Other request codes return false, so other result listeners registered on the
            // activity still get them.
            return false;
        }
    }

    /**
     * No-op base implementation, so callers override only the callbacks they need; the callbacks
     * they leave alone, including errors, do nothing.
     */
    private class BasePicSelectListener implements OnPicSelectListener {
        @Override
        public void onTakePic(String filePath) {

        }

        @Override
        public void onCropPic(String filePath) {

        }

        @Override
        public void onSelectPicsFromAlbum(List<String> paths) {

        }

        @Override
        public void onSelectError() {

        }
    }

    /**
     * Outcomes of one selection: a camera file, a cropped file, album paths, or an error.
     */
    interface OnPicSelectListener {
        void onTakePic(String filePath);

        void onCropPic(String filePath);

        void onSelectPicsFromAlbum(List<String> paths);

        void onSelectError();
    }

}
