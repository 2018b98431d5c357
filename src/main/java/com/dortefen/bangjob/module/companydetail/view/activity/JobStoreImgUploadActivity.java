/*
 * Lets a user edit a store's set of environment photos and save them: it reads the current image
 * list and a count limit from the launching Intent, shows the photos in a three-column grid
 * adapter, and adds pictures from the camera or album or removes them after a confirm dialog.
 * Saving runs as an Rx chain: files that are still local are uploaded first, the adapter swaps
 * their paths for the returned remote URLs, then the store save task is submitted only if the
 * adapter's URL string differs from the snapshot taken at load time. PicSelectHelper registers
 * itself for activity results, turns camera, album and crop results into OnPicSelectListener
 * callbacks, and unregisters once it has delivered one.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.StoreSaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobStorePicAdapter;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobStoreBottomPictureSheet;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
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
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.StoreMainInfoVo;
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
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 店铺精彩环境  图片上传
 */
public class JobStoreImgUploadActivity extends RxActivity implements JobStorePicAdapter.ItemClickListener {

    public static final String TAG = "JobStoreImgUploadActivity";

    /**
     * Request codes for the picker and camera Activities; PicSelectHelper launches with these and
     * matches them again in onActivityResult, with the _CROP variants also sending the image on to
     * the cropper.
     */
    static final int SELECTED_PICTURE_CROP = 29;
    static final int SELECTED_PICTURE = 30;
    static final int TAKE_PICTURE = 31;
    static final int TAKE_PICTURE_CROP = 32;

    /**
     * Default cap on the number of pictures, used whenever the Intent gives no positive limit.
     */
    private final int MAX_PIC_SIZE = 9;

    /**
     * -1 means not set; initData always replaces any value of zero or below with MAX_PIC_SIZE, so
     * by loadData it is positive.
     */
    private int maxPicCountLimit = -1;

    private RecyclerView mPicRv;
    private IMHeadBar imHeadBar;
    /**
     * Sent as "storeId" in the save request; stays 0 if the Intent has no "key_store_id" extra.
     */
    private long storeId = 0L;

    /**
     * Baseline picture URL string captured in loadData; hasChanged compares the adapter's current
     * string against it to decide whether to ask before leaving and whether to call the server at
     * all.
     */
    private String oldPicUrls = null;
    private JobStorePicAdapter mAdapter;

    /**
     * Initial grid items built from the Intent's image list, handed to the adapter once in
     * loadData.
     */
    List<CompanyAlbumPicVo> mPageData = new ArrayList<>();

    //打开活动有没有直接进行添加了
    private boolean isFirstAdd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before loadData, which pushes its parsed list and limit into the
        // adapter, and initView must run before loadData because it creates mAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_store_img_up_act);
        initData();
        initView();
        loadData();
        ZCMTrace.trace(pageInfo(), "zcm_image_upload_page_show");
    }

    /**
     * Parsed "key_company_pic_data" payload; stays null if the extra is missing, empty or not
     * valid JSON, since the parse exception is only printed. It supplies the "type" field of the
     * save request and is passed to the picture bottom sheet.
     */
    StoreMainInfoVo.StoreImage baseImgUrlVo = null;

    private void initData() {
        //获取活动中传递的 compData
        if (getIntent().hasExtra("key_company_pic_data")) {
            String jsonData = getIntent().getStringExtra("key_company_pic_data");
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    baseImgUrlVo = JsonUtils.getDataFromJson(jsonData, StoreMainInfoVo.StoreImage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 相册主题信息   待上传的 pageData
        if (baseImgUrlVo != null && baseImgUrlVo.storeImageList != null && !baseImgUrlVo.storeImageList.isEmpty()) {
            // Each URL from the payload becomes an item that is not selected and has type 0, with
            // the download domain attached.
            for (String url : baseImgUrlVo.storeImageList) {
                mPageData.add(buildVo(url));
            }
        }
        if (getIntent().hasExtra("key_comp_img_count_limit")) {
            // A missing extra keeps -1, and an extra of 0 or a negative number is also caught by
            // the check below, so both end up as 9.
            maxPicCountLimit = getIntent().getIntExtra("key_comp_img_count_limit", MAX_PIC_SIZE);
        }
        if (maxPicCountLimit <= 0) {
            maxPicCountLimit = MAX_PIC_SIZE;
        }

        if (getIntent().hasExtra("key_store_id")) {
            storeId = getIntent().getLongExtra("key_store_id", 0L);
        }
    }

    private void initView() {
        mPicRv = (RecyclerView) findViewById(R.id.cmmp_img_rv);

        imHeadBar = (IMHeadBar) findViewById(R.id.compHeader);
        imHeadBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                onFinishPage();
            }
        });
        imHeadBar.setRightButtonVisibility(View.VISIBLE);
        imHeadBar.setRightButtonText("上传");
        imHeadBar.setmRightBtnColor(R.color.white);
        imHeadBar.setRightButtonBackground(R.drawable.common_rectangle_ff704f_14dp);
        imHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                ZCMTrace.trace(pageInfo(), "zcm_image_upload_page_upload_btn_click");
                onCallUpload();
            }
        });
        initPicRecycleView();
    }

    private void initPicRecycleView() {
        mAdapter = new JobStorePicAdapter(pageInfo());
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mPicRv.setLayoutManager(manager);
        mPicRv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
    }

    private void loadData() {
        // The limit is set before update so the adapter can apply it to the initial list.
        mAdapter.setMaxPicLimitCount(maxPicCountLimit);

        // 本地图片不能超过  maxPicCountLimit
        mAdapter.update(mPageData);
        if (!isFirstAdd)
            oldPicUrls = mAdapter.getPicUrls();
    }

    /**
     * Wraps one path or URL as a grid item; local file paths and remote URLs both go through here,
     * so the item alone does not show where the picture lives.
     */
    private CompanyAlbumPicVo buildVo(String url) {
        CompanyAlbumPicVo vo = new CompanyAlbumPicVo();
        vo.setSeleted(false);
        vo.setType(0);
        vo.setUrl(url);
        vo.setDomain(Config.getTargetDownloadUrl());
        return vo;
    }

    private void onCallUpload() {
        // Busy is switched off on both success and error; on success the page closes after a save
        // toast.
        setOnBusy(true);
        uploadAndSyncData2Server().subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean event) {
                super.onNext(event);
                setOnBusy(false);
                IMCustomToast.makeText(JobStoreImgUploadActivity.this, "保存成功", IMCustomToast.TYPE_SUCCESS).show();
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
     * Free slots left for a new selection, never negative. Example: limit 9 with 7 pictures gives
     * 2; with 10 pictures, 9 - 10 = -1 is clamped to 0.
     */
    private int getPicLimitCount() {
        int inCount = mAdapter.countPics();
        int limitCount = maxPicCountLimit - inCount;
        if (limitCount <= 0)
            return 0;
        return limitCount;
    }

    /**
     * No-op base for OnPicSelectListener so the add handler overrides only the callbacks it needs;
     * crop results and selection errors are dropped here.
     */
    private class BasePicSelectListener implements OnPicSelectListener {
        @Override
        public void onTakePic(String picFile) {
        }

        @Override
        public void onCropPic(String picFile) {
        }

        @Override
        public void onSelectPicsFromAlbum(List<String> picFiles) {
        }

        @Override
        public void onSelectError() {
        }
    }

    @Override
    public void onItemClick(int type, View v, int position, CompanyAlbumPicVo data) {
        // Adapter click types: 0 previews a picture, 1 is the add tile, 2 asks to delete the item
        // at position.
        switch (type) {
            case 0:
                Intent intent = new Intent(this, JobCompPicPreviewActivity.class);
                intent.putExtra("picUrl", FileUtil.getFileSize(data.getUrl()) <= 0 ?
                        (data.getUrl().contains("http") ? data.getUrl() : (Config.getTargetDownloadUrl() + data.getUrl())) : ("file://" + data.getUrl()));
                startActivity(intent);
                break;

            case 2:
                ZCMTrace.trace(pageInfo(), "zcm_image_upload_page_delete_btn_click");
                showDeleteAlert(position);
                break;

            case 1:
                ZCMTrace.trace(pageInfo(), "zcm_image_upload_page_add_btn_click");

                // The helper registers itself for activity results in its constructor; camera
                // shots are added one at a time and album picks as a batch, all as items still
                // holding local paths until upload.
                PicSelectHelper selectHelper = new PicSelectHelper(JobStoreImgUploadActivity.this, pageInfo(), new BasePicSelectListener() {
                    @Override
                    public void onTakePic(String picFile) {
                        mAdapter.addData(buildVo(picFile));
                    }

                    @Override
                    public void onSelectPicsFromAlbum(List<String> picFiles) {
                        List<CompanyAlbumPicVo> list = new ArrayList<>();
                        for (String url : picFiles) {
                            list.add(buildVo(url));
                        }
                        mAdapter.addListData(list);
                    }
                });
                // needCrop is false, so the plain camera and album request codes are used and no
                // crop step follows.
                selectHelper.goSelect(getPicLimitCount(), baseImgUrlVo, false);

                break;
        }
    }

    @Override
    public void onBackPressed() {
        onFinishPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * If nothing changed, or the Activity is already finishing, the page closes at once. Otherwise
     * the confirm dialog's positive button saves (closing only on success) and the negative button
     * discards the edits by closing.
     */
    private void onFinishPage() {
        IMAlert alert = new IMAlert.Builder(this).
                setEditable(false).
                setTitle(R.string.cm_comp_dtl_str_back_confirm).
                setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int resource_id) {
                        onCallUpload();
                    }
                }).setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int resource_id) {
                        finish();
                    }
                }).create();
        if (!isFinishing() && hasChanged()) {
            alert.show();
        } else {
            finish();
        }
    }

    /**
     * The confirm dialog's negative button does nothing, so cancelling keeps the picture.
     */
    private void showDeleteAlert(final int position) {
        IMAlert alert = new IMAlert.Builder(mContext).
                setEditable(false).
                setTitle(R.string.cm_comp_dtl_want_delete).
                setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int resource_id) {
                        deleteCommon(position);
                    }
                }).setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int resource_id) {
                    }
                }).create();
        alert.show();
    }

    public void deleteCommon(int position) {
        // Does nothing when the adapter holds no pictures; otherwise the position from the click
        // is passed to the adapter unchanged.
        if (mAdapter == null || mAdapter.getPicsData() == null || mAdapter.getPicsData().isEmpty())
            return;
        mAdapter.delData(position);
    }

    public Observable<Boolean> uploadAndSyncData2Server() {
        // With no local files the chain goes straight to the save step. Otherwise the local paths
        // are uploaded, and the resulting path-to-URL map is applied to the adapter before
        // syncData2Server runs, so the saved list holds remote URLs.
        List<CompanyAlbumPicVo> localPics = mAdapter.getLocalPicData();
        if (localPics == null || localPics.isEmpty()) {
            return syncData2Server();
        }
        ArrayList<String> uploadFiles = new ArrayList<>();
        for (CompanyAlbumPicVo vo : localPics) {
            uploadFiles.add(vo.getUrl());
        }
        return uploadImgFiles(uploadFiles).flatMap(new Func1<Map<String, String>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Map<String, String> data) {
                //上传成功后图片, 更新本地URL为远程url
                mAdapter.updateLocal2RemoteUrl(data);
                return syncData2Server();
            }
        });
    }

    private boolean hasChanged() {
        // TextUtils.equals treats two nulls as equal, so a null baseline and a null current string
        // count as unchanged.
        return !TextUtils.equals(oldPicUrls, mAdapter.getPicUrls());
    }

    private Map<String, Object> getSyncData2ServerParams() {
        // Request body: "images" is a JSON object with the payload's type and the adapter's image
        // list turned into a JSON array, next to "storeId".
        JsonObject image = new JsonObject();
        image.addProperty("type", baseImgUrlVo.type);
        image.add("storeImageList", JsonUtils.getJsonArray(JsonUtils.toJson(mAdapter.getCompanyImageCustom())));

        Map<String, Object> params = new HashMap<>();
        params.put("images", image);
        params.put("storeId", storeId);
        return params;
    }

    public Observable<Boolean> syncData2Server() {
        // hasChanged is evaluated when this method is called, not on subscribe; in the upload path
        // that is inside flatMap, after the remote URLs have replaced local paths. An unchanged
        // list emits true with no network call.
        return
                Observable.just(hasChanged())
                        .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Boolean hasChanged) {
                                if (!hasChanged) {
                                    return Observable.just(true);
                                }
                                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                                    @Override
                                    public void call(final Subscriber<? super Boolean> subscriber) {
                                        // On success the "store_main_update" bus event is posted
                                        // before true is emitted; the subscription is also handed
                                        // to addSubscription.
                                        Subscription subscription = submitForObservable(new StoreSaveMainInfoTask(getSyncData2ServerParams()))
                                                .subscribe(new SimpleSubscriber<String>() {
                                                    @Override
                                                    public void onNext(String data) {
                                                        super.onNext(data);
                                                        RxBus.getInstance().postEmptyEvent("store_main_update");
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
                                        addSubscription(subscription);
                                    }
                                });
                            }
                        });
    }

    public Observable<Map<String, String>> uploadImgFiles(final List<String> paths) {
        if (paths == null || paths.isEmpty()) {
            // An empty Observable completes without emitting a map, so a flatMap on it would never
            // reach the save step; uploadAndSyncData2Server avoids this by checking for local
            // pictures first.
            return Observable.empty();
        }
        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(final Subscriber<? super Map<String, String>> subscriber) {

                // The dialog receives its own copy of the path list.
                BaseImgUploadingDialog uploadImgDialog = new BaseImgUploadingDialog(JobStoreImgUploadActivity.this, new ArrayList<String>(paths));
                uploadImgDialog.setLauncher(JobStoreImgUploadActivity.this);

                final Map<String, String> retMap = new HashMap<>();

                // Uploading is subscribed on the IO scheduler and observed on the main thread, so
                // the callbacks below update retMap and the outer subscriber on the UI thread.
                Subscription subscription = uploadImgDialog.
                        showForData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {

                            // Counts emissions: the nth uploaded value is paired with the nth
                            // input path, so the code relies on the dialog emitting results in
                            // input order. hasError is set when more values arrive than there are
                            // paths.
                            int index = 0;
                            boolean hasError = false;

                            private String safeGetItem(List<String> list, int index) {
                                if (list == null || list.isEmpty() || index < 0 || index >= list.size())
                                    return null;
                                return list.get(index);
                            }

                            @Override
                            public void onNext(String data) {
                                super.onNext(data);
                                // Example: paths [a, b] with emissions u1, u2 give {a=u1, b=u2}; a
                                // third emission finds no path, sets hasError, and turns
                                // completion into an error. Fewer emissions than paths just leave
                                // some paths out of the map.
                                String key = safeGetItem(paths, index++);
                                if (key == null) {
                                    hasError = true;
                                    return;
                                }
                                retMap.put(key, data);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // The error is only raised at completion, so values already mapped
                                // are discarded when an extra emission occurred.
                                if (hasError) {
                                    subscriber.onError(new RuntimeException("has error"));
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onNext(retMap);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                Logger.e(TAG, e.toString());
                                subscriber.onError(e);
                                subscriber.onCompleted();
                            }
                        });
                addSubscription(subscription);
            }
        });
    }

    /**
     * 选择图片
     */
    private static class PicSelectHelper implements PreferenceManager.OnActivityResultListener {

        /**
         * Host Activity, used to launch intents, ask for permissions and register or unregister
         * this helper as a result listener.
         */
        private RxActivity mContext;
        private OnPicSelectListener listener;
        private PageInfo mPageInfo;

        /**
         * Paths passed to the album picker under "SELECTED_PICTURE"; only the three-argument
         * constructor sets it.
         */
        private ArrayList<String> oldRecord;


        /**
         * 多图选择请求回调中的resultCode
         **/
        private final static int RESULT_BETAMORE = 51201;

        /**
         * Both constructors register the helper at once. It stays registered until mDefListener
         * delivers a result, the bottom sheet is cancelled, or a permission is refused.
         */
        public PicSelectHelper(RxActivity context, OnPicSelectListener listener, ArrayList<String> oldRecord) {
            this.mContext = context;
            this.listener = listener;
            this.oldRecord = oldRecord;
            context.addActivityResultListner(this);
        }

        public PicSelectHelper(RxActivity context, PageInfo pageInfo, OnPicSelectListener listener) {
            this.mContext = context;
            this.listener = listener;
            this.mPageInfo = pageInfo;
            context.addActivityResultListner(this);
        }

        void goSelect(final int uploadSize, StoreMainInfoVo.StoreImage baseImgUrlVo, final boolean needCrop) {
            // Shows a bottom sheet with camera and album options; uploadSize becomes the album
            // picker's "SIZE" limit.
            JobStoreBottomPictureSheet storeBottomPictureSheet = new JobStoreBottomPictureSheet(mContext, baseImgUrlVo);
            storeBottomPictureSheet.setListener(new JobStoreBottomPictureSheet.PicASItemOnClick() {
                @Override
                public void cameraClick() {
                    //相机
                    getPicFromCamera(needCrop);
                    ZCMTrace.trace(mPageInfo, "zcm_image_upload_page_upload_alert_camera_click");
                }

                @Override
                public void albumClick() {
                    //相册
                    getPicFromAlbum(uploadSize, needCrop);
                    ZCMTrace.trace(mPageInfo, "zcm_image_upload_page_upload_alert_photo_click");
                }

                @Override
                public void cancelClick() {

                }
            });
            // The sheet never calls cancelClick; backing out of it cancels the dialog instead.
            storeBottomPictureSheet.setOnCancelListener(dialog -> mContext.removeActivityResultListner(PicSelectHelper.this));
            storeBottomPictureSheet.show();
            ZCMTrace.trace(mPageInfo, "zcm_image_upload_page_upload_alert_show");
        }

        /**
         * Target file for the camera shot, shared between getPicFromCamera and onActivityResult;
         * after compression it is replaced by the compressed file.
         */
        private File mPicFile;

        /**
         * 开启相机
         */
        private void getPicFromCamera(final boolean needCrop) {
            try {
                // The directory is created under external storage if missing; the file name is the
                // current time in milliseconds plus ".jpg", so each shot gets a new name.
                File directory = new File(Environment.getExternalStorageDirectory()
                        + "/58bangjob/images");
                if (!directory.exists()) {
                    directory.mkdirs();
                }

                String picName = String.valueOf(System.currentTimeMillis() + ".jpg");
                mPicFile = new File(directory, picName);
                ZCMPermissions.with(mContext)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission() {
                                // The output URI comes from FileProviderUtils rather than
                                // Uri.fromFile, and the request code carries needCrop through to
                                // onActivityResult.
                                Intent requestPhotoIntent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                requestPhotoIntent.putExtra(
                                        MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(mContext, mPicFile));

                                mContext.startActivityForResult(requestPhotoIntent, needCrop ? TAKE_PICTURE_CROP : TAKE_PICTURE);
                            }

                            @Override
                            public void noPermission(List<PermissionState> failedList) {
                                // Permission refused: the helper is unregistered before the
                                // explanation dialog. A null view from the dialog opens the system
                                // permission settings; any other view shows the missing
                                // permissions as a toast.
                                mContext.removeActivityResultListner(PicSelectHelper.this);
                                String permissionStr = ZCMPermissionTextUtils.getPermissionStr(failedList);
                                PermissionAllowDialog.show(mContext, view -> {
                                    if (view == null) {
                                        ZCMPermissions.gotoPermissionSettings(mContext);
                                    } else {
                                        IMCustomToast.showAlert(mContext, permissionStr);
                                    }
                                }, permissionStr);
                            }
                        });
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        /**
         * 从相册选取多张
         *
         * @param pickSize 选择的图片数量
         */
        private void getPicFromAlbum(final int pickSize, final boolean needCrop) {
            ZCMPermissions.with(mContext)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission() {
                            // The request code keeps track of whether the single picked image must
                            // be cropped after selection.
                            Intent intent = new Intent(mContext, BasePicSelectActivity.class);
                            Bundle b = new Bundle();
                            if (oldRecord != null && !oldRecord.isEmpty()) {
                                b.putStringArrayList("SELECTED_PICTURE", oldRecord);
                            }
                            b.putInt("SIZE", pickSize);
                            intent.putExtras(b);
                            mContext.startActivityForResult(intent, needCrop ? SELECTED_PICTURE_CROP : SELECTED_PICTURE);
                        }

                        @Override
                        public void noPermission(List<PermissionState> failedList) {
                            mContext.removeActivityResultListner(PicSelectHelper.this);
                            String permissionStr = ZCMPermissionTextUtils.getPermissionStr(failedList);
                            PermissionAllowDialog.show(mContext, view -> {
                                if (view == null) {
                                    ZCMPermissions.gotoPermissionSettings(mContext);
                                } else {
                                    IMCustomToast.showAlert(mContext, permissionStr);
                                }
                            }, permissionStr);
                        }
                    });
        }

        private void goCropPic(File data) {
            // The crop result goes to a timestamped file in the app cache dir with a target aspect
            // ratio of 2.42; its output returns through onActivityResult under
            // CropAction.REQUEST_CROP.
            Uri resultUri = Uri.fromFile(new File(mContext.getCacheDir(), System.currentTimeMillis() + "_crop.jpg"));
            Uri sourceUri = Uri.fromFile(data);
            CropAction.buildCrop(sourceUri, resultUri)
                    .withTargetAspectRatio(2.42f)
                    .start(mContext);
        }

        /**
         * Every path out of onActivityResult goes through this wrapper, which unregisters the
         * helper before forwarding, so a finished selection does not keep receiving results.
         */
        private OnPicSelectListener mDefListener = new OnPicSelectListener() {
            @Override
            public void onTakePic(String picFile) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null)
                    listener.onTakePic(picFile);
            }

            @Override
            public void onCropPic(String picFile) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null)
                    listener.onCropPic(picFile);
            }

            @Override
            public void onSelectPicsFromAlbum(List<String> picFiles) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null)
                    listener.onSelectPicsFromAlbum(picFiles);
            }

            @Override
            public void onSelectError() {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null)
                    listener.onSelectError();
            }
        };


        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Returns true for camera, album and crop request codes so the result counts as
            // handled here, and false for any other code.
            if (requestCode == TAKE_PICTURE || requestCode == TAKE_PICTURE_CROP) {
                if (resultCode != Activity.RESULT_OK) {
                    mDefListener.onSelectError();
                    return true;
                }
                if (mPicFile == null || StringUtils.isNullOrEmpty(mPicFile.getPath())) {
                    mDefListener.onSelectError();
                    return true;
                }

                // Compression runs on a plain background thread because the call is synchronous;
                // the UI thread then either starts a crop or delivers the compressed path, since
                // the listener updates the adapter.
                new Thread(new Runnable() {
                    public void run() {
                        mPicFile = CompressUtils.getCompressedBitmapFileSyc(mPicFile.getPath(), 512, 512, "/58bangjob/images");
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                mContext.setOnBusy(false);
                                if (requestCode == TAKE_PICTURE_CROP) {
                                    goCropPic(mPicFile);
                                    return;
                                }
                                mDefListener.onTakePic(mPicFile.getAbsolutePath());
                            }
                        });
                    }
                }).start();
                return true;

            } else if (requestCode == SELECTED_PICTURE || requestCode == SELECTED_PICTURE_CROP) {
                // The album picker signals success with RESULT_BETAMORE, not RESULT_OK; any other
                // result code is a selection error.
                if (resultCode != PicSelectHelper.RESULT_BETAMORE) {
                    mDefListener.onSelectError();
                    return true;
                }
                if (data != null && data.hasExtra("dataList")) {
                    Bundle bundle = data.getExtras();
                    // "dataList" is read as a serializable ArrayList of file paths.
                    List<String> files = (ArrayList<String>) bundle.getSerializable("dataList");
                    if (files == null || files.isEmpty()) {
                        mDefListener.onSelectError();
                        return true;
                    }

                    // Drops paths whose file size is zero or below, such as missing or empty
                    // files; if none remain it is a selection error.
                    Iterator<String> iterator = files.iterator();
                    while (iterator.hasNext()) {
                        if (FileUtil.getFileSize(iterator.next()) <= 0)
                            iterator.remove();
                    }

                    if (files.isEmpty()) {
                        mDefListener.onSelectError();
                        return true;
                    }
                    if (requestCode == SELECTED_PICTURE_CROP) {
                        // In crop mode only the first picked file is cropped and the rest are
                        // ignored.
                        goCropPic(new File(files.get(0)));
                        return true;
                    }
                    mDefListener.onSelectPicsFromAlbum(files);
                }
                return true;
            } else if (requestCode == CropAction.REQUEST_CROP) {
                // Any result code other than 100 from the cropper is treated as a failure.
                if (resultCode != 100) {
                    mDefListener.onSelectError();
                    return true;
                }

                Uri resultUri = CropAction.getOutput(data);
                if (resultUri == null) {
                    mDefListener.onSelectError();
                    return true;
                }

                mDefListener.onCropPic(resultUri.getPath());
                return true;
            }
            return false;
        }
    }

    /**
     * Results from PicSelectHelper: a camera path, a cropped file path, a list of album paths, or
     * an error for cancelled or failed selections.
     */
    interface OnPicSelectListener {

        void onTakePic(String picFile);

        void onCropPic(String picFile);

        void onSelectPicsFromAlbum(List<String> picFiles);

        void onSelectError();
    }

}
