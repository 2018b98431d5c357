/*
 * Lets a user edit a store's photo list. It fills a three-column grid from an image record passed
 * in the intent as JSON, then lets photos be added from the camera or a picker page, previewed and
 * deleted. On save, any local files are uploaded first, turning each into a remote URL; the
 * adapter then swaps each local path for its URL, and only after that does the save task run. A
 * snapshot of the adapter's URL string, taken at load time, decides whether anything changed, both
 * for the save step and for the confirm-on-back dialog. A helper handles picking: it registers
 * itself as an activity-result listener and unregisters after a result, a denial or a cancelled
 * sheet.
 */
package com.dortefen.zpb.storemrg.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.zpb.storemrg.R;
import com.dortefen.zpb.storemrg.Interface.imageupload.JobStoreImageConfig;
import com.dortefen.zpb.storemrg.bean.JobStoreAlbumPicVo;
import com.dortefen.zpb.storemrg.bean.JobStoreMainInfoVo;
import com.dortefen.zpb.storemrg.bean.StorePermissionScene;
import com.dortefen.zpb.storemrg.net.task.JobStoreSaveMainInfoTask;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.zpb.storemrg.utils.ErrorHelper;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.core.utils.FileUtil;
import com.dortefen.zpb.storemrg.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.zpb.storemrg.utils.rxbus.RxBus;
import com.dortefen.zpb.storemrg.utils.toast.JobStoreToast;
import com.dortefen.zpb.storemrg.utils.trace.TraceHelper;
import com.dortefen.zpb.storemrg.view.activity.base.BaseActivity;
import com.dortefen.zpb.storemrg.view.adapter.JobStorePicAdapter;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreBottomPictureSheet;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreHeadBar;
import com.dortefen.zpb.storemrg.view.widgets.JobStoreImgUploadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 企业图片上传页面
 */
public class JobStoreImgUploadActivity extends BaseActivity implements JobStorePicAdapter.ItemClickListener {

    /**
     * Intent extra holding the store image record as a JSON string; initData parses it into
     * baseImgUrlVo.
     */
    public static final String KEY_COMPANY_PIC_DATA = "key_company_pic_data";
    /**
     * Intent extra with the maximum photo count; a missing or non-positive value falls back to
     * MAX_PIC_SIZE.
     */
    public static final String KEY_COMP_IMG_COUNT_LIMIT = "key_comp_img_count_limit";
    /**
     * Intent extra with the store id, sent as "storeId" in the save request.
     */
    public static final String KEY_COMP_STORE_ID = "key_store_id";

    public static final String TAG = "JobStoreImgUploadActivity";
    /**
     * Fallback photo limit, used when the intent gives no positive limit.
     */
    private final int MAX_PIC_SIZE = 9;
    /**
     * Starts at -1 so initData replaces it with MAX_PIC_SIZE unless a positive limit arrives in
     * the intent.
     */
    private int maxPicCountLimit = -1;

    /**
     * Stays 0 when the intent carries no store id, and is sent to the server as is.
     */
    private long storeId = 0;
    private RecyclerView mPicRv;
    private JobStorePicAdapter mAdapter;
    private JobStoreHeadBar imHeadBar;
    /**
     * Baseline of the adapter's URL string, taken in loadData; hasChanged compares the current
     * string against it.
     */
    private String oldPicUrls = null;
    /**
     * Initial photos built from the intent record; loadData hands them to the adapter once.
     */
    List<JobStoreAlbumPicVo> mPageData = new ArrayList<>();
    private boolean isFirstAdd = false;
    /**
     * Parsed intent record; also passed to the picture sheet, and it supplies the "type" field of
     * the save request.
     */
    JobStoreMainInfoVo.StoreImage baseImgUrlVo = null;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cm_jobstore_img_up_act);
        // initData must run before loadData, which hands the list and limit built there to the
        // adapter; initView must also come before loadData because it creates the adapter.
        initData();
        initView();
        loadData();

        TraceHelper.trace(mContext, "b_store_image_tpscsc_show",
                "zp_b_store_image_upload", "view", null);
    }

    private void initData() {
        // A malformed JSON string is only logged, which leaves baseImgUrlVo null and the page
        // starting with no photos.
        if (getIntent().hasExtra(KEY_COMPANY_PIC_DATA)) {
            String data = getIntent().getStringExtra(KEY_COMPANY_PIC_DATA);
            if (!TextUtils.isEmpty(data)) {
                try {
                    baseImgUrlVo = JsonUtils.getDataFromJson(data, JobStoreMainInfoVo.StoreImage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Each stored URL becomes an unselected normal item whose domain is the current download
        // base, the same shape buildVo produces.
        if (baseImgUrlVo != null && baseImgUrlVo.storeImageList != null && !baseImgUrlVo.storeImageList.isEmpty()) {
            for (int i = 0; i < baseImgUrlVo.storeImageList.size(); i++) {
                String url = baseImgUrlVo.storeImageList.get(i);
                JobStoreAlbumPicVo vo = new JobStoreAlbumPicVo();
                vo.setSeleted(false);
                vo.setType(JobStorePicAdapter.TYPE_NORMAL);
                vo.setUrl(url);
                vo.setDomain(JobStoreImageConfig.getTargetDownloadUrl());
                mPageData.add(vo);
            }

        }

        // Example: an extra of 5 keeps 5; an extra of 0, or no extra at all (still -1), becomes 9
        // through the check below.
        if (getIntent().hasExtra(KEY_COMP_IMG_COUNT_LIMIT)) {
            this.maxPicCountLimit = getIntent().getIntExtra(KEY_COMP_IMG_COUNT_LIMIT, MAX_PIC_SIZE);
        }
        if (this.maxPicCountLimit <= 0) {
            this.maxPicCountLimit = MAX_PIC_SIZE;
        }

        if (getIntent().hasExtra(KEY_COMP_STORE_ID)) {
            storeId = getIntent().getLongExtra(KEY_COMP_STORE_ID, 0);
        }
    }

    private void initView() {
        mPicRv = findViewById(R.id.cmmp_img_rv);
        imHeadBar = findViewById(R.id.compHeader);
        imHeadBar.setTitle("上传照片");
        imHeadBar.setOnBackClickListener(new JobStoreHeadBar.IOnBackClickListener() {
            @Override
            public void onBackClick(View view) {
                onFinishPage();
            }
        });
        imHeadBar.setRightButtonVisibility(View.VISIBLE);
        imHeadBar.setRightButtonText("上传");
        imHeadBar.setmRightBtnColor(R.color.cm_jobstore_white);
        imHeadBar.setRightButtonBackground(R.drawable.cm_jobstore_rectangle_ff704f_14dp);

        imHeadBar.setOnRightBtnClickListener(new JobStoreHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View view) {
                TraceHelper.trace(mContext, "b_store_image_edit_upload_tap",
                        "zp_b_store_image_upload", "click", null);

                onCallUpload();
            }
        });

        initPicRecycleView();
    }

    private void initPicRecycleView() {
        mAdapter = new JobStorePicAdapter();

        // Photos are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mPicRv.setLayoutManager(layoutManager);
        mPicRv.setAdapter(mAdapter);

        mAdapter.setItemClickListener(this);

    }

    private void loadData() {
        mAdapter.setMaxPicLimitCount(this.maxPicCountLimit);
        mAdapter.update(mPageData);

        // The baseline is taken right after the adapter holds the initial photos, so any later
        // add, delete or URL swap makes hasChanged true.
        if (!this.isFirstAdd) {
            oldPicUrls = mAdapter.getPicUrls();
        }
    }

    /**
     * Same item shape as in initData; here the url is a local file path returned by the camera or
     * the picker.
     */
    private JobStoreAlbumPicVo buildVo(String url) {
        JobStoreAlbumPicVo vo = new JobStoreAlbumPicVo();
        vo.setSeleted(false);
        vo.setType(JobStorePicAdapter.TYPE_NORMAL);
        vo.setUrl(url);
        vo.setDomain(JobStoreImageConfig.getTargetDownloadUrl());
        return vo;
    }

    /**
     * Busy stays on until the chain emits or fails. On success the page shows a toast and closes,
     * so this also serves as the save path from the confirm-on-back dialog.
     */
    private void onCallUpload() {
        setOnBusy(true);
        Observable<Boolean> observable = uploadAndSyncData2Server();
        observable.subscribe(new rx.Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                setOnBusy(false);
                ErrorHelper.showErrorMsg(throwable);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                setOnBusy(false);
                JobStoreToast.makeText(JobStoreImgUploadActivity.this, "保存成功！", JobStoreToast.DEFAULT_DURATION, JobStoreToast.TYPE_SUCCESS);
                JobStoreImgUploadActivity.this.finish();
            }
        });
    }

    /**
     * Free slots for the picker: the limit minus the current pictures, floored at 0. Example: a
     * limit of 9 with 4 pictures gives 5; with 10 pictures it gives 0, not -1.
     */
    private int getPicLimitCount() {
        int count = this.maxPicCountLimit - mAdapter.countPics();
        if (count <= 0) {
            return 0;
        }
        return count;
    }

    @Override
    public void onItemClick(int type, View view, int pos, JobStoreAlbumPicVo vo) {
        // Type 1 opens the add flow, type 0 previews the tapped picture and type 2 asks before
        // deleting it.
        switch (type) {
            case 1:
                TraceHelper.trace(mContext, "b_store_image_edit_add_tap",
                        "zp_b_store_image_upload", "click", null);

                // Only the camera and album callbacks are overridden; crop and error results fall
                // to the no-op defaults of BasePicSelectListener.
                PicSelectHelper mPicSelectHelper = new PicSelectHelper(this, new BasePicSelectListener() {
                    @Override
                    public void onTakePic(String picFile) {
                        mAdapter.addData(buildVo(picFile));
                    }

                    @Override
                    public void onSelectPicsFromAlbum(List<String> list) {
                        List<JobStoreAlbumPicVo> addList = new ArrayList<>();
                        for (String path : list) {
                            addList.add(buildVo(path));
                        }
                        mAdapter.addListData(addList);
                    }
                });
                // Crop is off, so results come back on TAKE_PICTURE or SELECTED_PICTURE, the two
                // request codes the helper's onActivityResult consumes.
                mPicSelectHelper.goSelect(getPicLimitCount(), baseImgUrlVo, false);
                break;
            case 0:
                Intent intent = new Intent(this, JobStorePicPreviewActivity.class);

                String previewUrl = vo.getUrl();
                if (FileUtil.getFileSize(previewUrl) <= 0) {
                    // 非本地文件：不带 http 的相对路径补全下载域名
                    if (!previewUrl.contains("http")) {
                        previewUrl = JobStoreImageConfig.getTargetDownloadUrl() + vo.getUrl();
                    }
                } else {
                    previewUrl = "file://" + previewUrl;
                }

                // The preview page receives one ready-to-load URI under "picUrl".
                intent.putExtra("picUrl", previewUrl);
                this.startActivity(intent);
                break;
            case 2:
                TraceHelper.trace(mContext, "b_store_image_edit_delete_tap",
                        "zp_b_store_image_upload", "click", null);
                showDeleteAlert(pos);
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirm logic as the header back button.
        onFinishPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The dialog is built every time but shown only when the list differs from the load-time
     * baseline and the page is not already finishing; otherwise the page closes at once.
     */
    private void onFinishPage() {
        // 返回时处理
        IMAlert alert = new IMAlert.Builder(JobStoreImgUploadActivity.this)
                .setEditable(false)
                .setTitle(R.string.cm_jobstore_str_back_confirm)
                .setPositiveButton(R.string.cm_jobstore_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int whichButton) {
                        TraceHelper.trace(mContext, "b_store_image_savewindowyes_click",
                                "zp_b_store_image_upload", "click", null);

                        // Saving from here closes the page only after a successful save; on
                        // failure the page stays open and shows the error.
                        JobStoreImgUploadActivity.this.onCallUpload();
                    }
                })
                .setNegativeButton(R.string.cm_jobstore_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int whichButton) {
                        TraceHelper.trace(mContext, "b_store_image_savewindowno_click",
                                "zp_b_store_image_upload", "click", null);

                        // Closes the page without sending the edits.
                        JobStoreImgUploadActivity.this.finish();
                    }
                }).create();

        if (!isFinishing() && hasChanged()) {
            TraceHelper.trace(mContext, "b_store_image_savewindow_show",
                    "zp_b_store_image_upload", "view", null);
            alert.show();
        } else {
            this.finish();
        }
    }

    /**
     * pos is captured at tap time and used only if the user confirms; the cancel button just
     * dismisses the dialog.
     */
    private void showDeleteAlert(final int pos) {
        IMAlert alert = new IMAlert.Builder(mContext)
                .setEditable(false)
                .setTitle(R.string.cm_jobstore_want_delete)
                .setPositiveButton(R.string.cm_jobstore_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int whichButton) {
                        deleteCommon(pos);
                    }
                })
                .setNegativeButton(R.string.cm_jobstore_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int whichButton) {


                    }
                }).create();

        alert.show();
    }

    /**
     * Deletion is skipped when the adapter holds no pictures.
     */
    public void deleteCommon(int pos) {
        if (mAdapter != null
                && mAdapter.getPicsData() != null
                && !mAdapter.getPicsData().isEmpty()) {
            mAdapter.delData(pos);
        }
    }

    /**
     * Drives one photo pick. The constructor registers the helper for the host's activity results
     * and goSelect shows the camera/album sheet. The result goes through mDefListener, which
     * unregisters the helper and then forwards to the caller's listener.
     */
    private static class PicSelectHelper implements PreferenceManager.OnActivityResultListener {
        /**
         * Crop codes are used only when needCrop is true; onActivityResult returns false for them,
         * leaving those results to other listeners.
         */
        private static final int SELECTED_PICTURE_CROP = 29;
        private static final int SELECTED_PICTURE = 30;
        private static final int TAKE_PICTURE = 31;
        private static final int TAKE_PICTURE_CROP = 32;

        private BaseActivity mContext;
        /**
         * Target file for the camera shot; after capture it is replaced by the compressed file.
         */
        private File mPicFile;
        /**
         * Set only by the three-argument constructor; sent to the picker page as already selected
         * paths.
         */
        private ArrayList<String> oldRecord;
        private OnPicSelectListener listener;
        /**
         * Each outcome unregisters the helper first, so it cannot handle another activity result
         * after this pick ends.
         */
        private OnPicSelectListener mDefListener = new OnPicSelectListener() {

            @Override
            public void onTakePic(String picFile) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (null != listener) {
                    listener.onTakePic(picFile);
                }
            }

            @Override
            public void onCropPic(String path) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (null != listener) {
                    listener.onCropPic(path);
                }
            }

            @Override
            public void onSelectPicsFromAlbum(List<String> pics) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (null != listener) {
                    listener.onSelectPicsFromAlbum(pics);
                }
            }

            @Override
            public void onSelectError() {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (null != listener) {
                    listener.onSelectError();
                }
            }
        };

        public PicSelectHelper(BaseActivity activity, OnPicSelectListener listener) {
            this.mContext = activity;
            this.listener = listener;
            mContext.addActivityResultListner(this);
        }

        public PicSelectHelper(BaseActivity activity, OnPicSelectListener listener,
                               ArrayList<String> oldSelectedPic) {
            this.mContext = activity;
            this.listener = listener;
            this.oldRecord = oldSelectedPic;
            mContext.addActivityResultListner(this);
        }

        /**
         * size is the free slot count, passed on to the picker page as "SIZE".
         */
        void goSelect(int size, JobStoreMainInfoVo.StoreImage baseImgUrlVo, final boolean needCrop) {
            JobStoreBottomPictureSheet dialog = new JobStoreBottomPictureSheet(mContext, baseImgUrlVo);
            // The sheet never calls cancelClick; backing out of it cancels the dialog instead.
            dialog.setOnCancelListener(d -> mContext.removeActivityResultListner(PicSelectHelper.this));
            dialog.setListener(new JobStoreBottomPictureSheet.PicASItemOnClick() {
                @Override
                public void cameraClick() {
                    getPicFromCamera(needCrop);
                    TraceHelper.trace(mContext, "b_store_image_tpscscpz_click",
                            "zp_b_store_image_upload", "click", null);
                }

                @Override
                public void albumClick() {
                    getPicFromAlbum(size, needCrop);
                    TraceHelper.trace(mContext, "b_store_image_tpscscxc_click",
                            "zp_b_store_image_upload", "click", null);
                }

                @Override
                public void cancelClick() {
                }
            }).show();
        }

        private void getPicFromCamera(final boolean needCrop) {
            try {
                // Photos go under a fixed folder on external storage, created on first use; naming
                // each file with the current milliseconds keeps shots apart.
                String path = Environment.getExternalStorageDirectory() + "/58bangjob/images";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String name = String.valueOf(System.currentTimeMillis()) + ".jpg";
                mPicFile = new File(dir, name);
                // The file object is created before the permission request so the granted callback
                // can give its FileProvider URI to the camera as EXTRA_OUTPUT, making the camera
                // write the full image to that file.
                ZpPermission.requestPermission(mContext, StorePermissionScene.ALL_CAMERA, new IPermissionCallback() {
                    @Override
                    public void onGranted(boolean everGranted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(mContext, mPicFile));
                        mContext.startActivityForResult(intent, needCrop ? TAKE_PICTURE_CROP : TAKE_PICTURE);

                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // A denial ends the pick, so the helper drops its result listener.
                        mContext.removeActivityResultListner(PicSelectHelper.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            } catch (SecurityException se) {
                se.printStackTrace();
            }
        }

        private void getPicFromAlbum(final int size, final boolean needCrop) {
            ZpPermission.requestPermission(mContext, StorePermissionScene.ALL_STORAGE, new IPermissionCallback() {
                @Override
                public void onGranted(boolean everGranted) {
                    // The picker page receives the free slot count, plus any prior selection, in
                    // one bundle.
                    Intent intent = new Intent(mContext, JobStorePicSelectActivity.class);
                    Bundle bundle = new Bundle();
                    if (oldRecord != null && !oldRecord.isEmpty()) {
                        bundle.putStringArrayList("SELECTED_PICTURE", oldRecord);
                    }
                    bundle.putInt("SIZE", size);

                    intent.putExtras(bundle);
                    mContext.startActivityForResult(intent, needCrop ? SELECTED_PICTURE_CROP : SELECTED_PICTURE);

                }

                @Override
                public void onDenied(List<String> permissions) {
                    mContext.removeActivityResultListner(PicSelectHelper.this);
                }

                @Override
                public void onCancel() {

                }
            });

        }

        /**
         * Returns true for the two codes it consumes and false for any other, so unrelated results
         * pass through.
         */
        @Override
        public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            if (requestCode == TAKE_PICTURE) {
                // A cancelled or failed capture is reported as an error and the result is still
                // consumed.
                if (resultCode != Activity.RESULT_OK) {
                    mDefListener.onSelectError();
                    return true;
                }

                if (mPicFile == null || StringUtils.isNullOrEmpty(mPicFile.getPath())) {
                    mDefListener.onSelectError();
                    return true;
                }

                // Compression runs off the main thread, shrinking the image to fit a 512 by 512
                // bound in the same folder; the callback is posted back to the UI thread because
                // the listener changes the adapter.
                final Thread compressTask = new Thread(new Runnable() {

                    @Override
                    public void run() {
                        mPicFile = CompressUtils.getCompressedBitmapFileSyc(mPicFile.getPath(), 512f, 512f, "/58bangjob/images");

                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.setOnBusy(false);
                                // The caller receives the compressed file's path, not the original
                                // capture.
                                mDefListener.onTakePic(mPicFile.getAbsolutePath());
                            }
                        });


                    }
                });
                compressTask.start();

                return true;
            } else if (requestCode == SELECTED_PICTURE) {
                // 51201 为选图页返回的成功结果码
                if (resultCode != 51201) {
                    mDefListener.onSelectError();
                    return true;
                }

                // With no "dataList" extra, the result is consumed without calling any callback.
                if (data != null && data.hasExtra("dataList")) {
                    List<String> dataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    if (dataList == null || dataList.isEmpty()) {
                        mDefListener.onSelectError();
                        return true;
                    }

                    // Drops paths whose files are missing or empty. Example: three paths with one
                    // missing file forward two; if all three are missing, an error is reported
                    // instead.
                    Iterator<String> iterator = dataList.iterator();
                    while (iterator.hasNext()) {
                        String path = iterator.next();
                        if (FileUtil.getFileSize(path) <= 0) {//排除掉不存在文件
                            iterator.remove();
                        }
                    }
                    if (dataList.isEmpty()) {
                        mDefListener.onSelectError();
                        return true;
                    }
                    mDefListener.onSelectPicsFromAlbum(dataList);
                }
                return true;
            }
            return false;
        }

    }

    /**
     * No-op base so callers override only the callbacks they need.
     */
    private class BasePicSelectListener implements OnPicSelectListener {

        @Override
        public void onTakePic(String picFile) {

        }

        @Override
        public void onCropPic(String path) {

        }

        @Override
        public void onSelectPicsFromAlbum(List<String> pics) {

        }

        @Override
        public void onSelectError() {

        }

    }

    /**
     * Outcomes of a pick: a camera file path, a cropped path, album paths or a failure.
     */
    interface OnPicSelectListener {
        void onTakePic(String picFile);

        void onCropPic(String path);

        void onSelectPicsFromAlbum(List<String> pics);

        void onSelectError();
    }

    /**
     * True when the adapter's URL string differs from the load-time snapshot; TextUtils.equals
     * also handles null on either side.
     */
    private boolean hasChanged() {
        String newUrls = mAdapter.getPicUrls();

        return !TextUtils.equals(this.oldPicUrls, newUrls);
    }

    /**
     * Request body: "images" holds the record's type plus the adapter's image list converted to a
     * JSON array, and "storeId" holds the id from the intent.
     */
    private Map<String, Object> getSyncData2ServerParams() {
        JsonObject imageParam =new JsonObject();
        imageParam.addProperty("type", baseImgUrlVo.type);
        imageParam.add("storeImageList", JsonUtils.getJsonArray( JsonUtils.toJson(mAdapter.getCompanyImageCustom())));

        Map<String, Object> params = new HashMap<>();

        params.put("images", imageParam);
        params.put("storeId", storeId);
        return params;
    }

    /***
     * 更新编辑结果到服务器
     */
    public Observable<Boolean> syncData2Server() {
        // hasChanged is evaluated when this method is called, not at subscribe time, so it must be
        // called after the adapter holds its final URLs.
        Observable<Boolean> observable = Observable.just(hasChanged())
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean changed) {
                        // An unchanged list skips the network and reports success straight away.
                        if (!changed) {
                            return Observable.just(true);
                        }

                        return Observable.create(new Observable.OnSubscribe<Boolean>() {

                            @Override
                            public void call(final Subscriber<? super Boolean> mSubscriber) {
                                setOnBusy(true);

                                // Results are observed on the main thread because the callbacks
                                // update the busy state and emit to a subscriber that shows a
                                // toast and closes the page.
                                Disposable disposable= new JobStoreSaveMainInfoTask(getSyncData2ServerParams()).exec().observeOn(AndroidSchedulers.mainThread())
                                        .subscribe((response) -> {
                                                    setOnBusy(false);
                                                    // Tells other screens through the event bus that the
                                                    // store info was updated.
                                                    RxBus.getInstance().postEmptyEvent("store_main_update");
                                                    mSubscriber.onNext(true);
                                                    mSubscriber.onCompleted();
                                                }
                                                , (error) -> {
                                                    setOnBusy(false);
                                                    mSubscriber.onError(error);
                                                    mSubscriber.onCompleted();
                                                    ErrorHelper.showErrorMsg(error);
                                                });
                                // The subscription is handed to the activity's disposable
                                // tracking.
                                addDisposable(disposable);
                            }
                        });
                    }
                });

        return observable;
    }

    /**
     * @return key为 文件本地路径，value 为远端Url
     */
    public Observable<Map<String, String>> uploadImgFiles(final List<String> paths) {
        // Empty input emits nothing, so a flatMap chained on it would never reach the save.
        if (paths == null || paths.isEmpty()) {
            return Observable.empty();
        }

        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(final Subscriber<? super Map<String, String>> _subscriber) {
                // The dialog gets its own copy of the path list and does the uploads, emitting one
                // remote URL per file.
                JobStoreImgUploadingDialog uploadingDialog = new JobStoreImgUploadingDialog(JobStoreImgUploadActivity.this, new ArrayList<>(paths));

                final Map<String, String> retMap = new HashMap<>();
                Observable<String> observable = uploadingDialog.showForData();
                observable.subscribeOn(Schedulers.io()).
                        observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                        subscribe(new Subscriber<String>() {
                            // index pairs each emitted URL with the path at the same position, so
                            // URLs must arrive in path order. Example: paths [p0, p1] with URLs
                            // u0, u1 give {p0: u0, p1: u1}; a third URL finds no path and sets
                            // hasError.
                            int index = 0;
                            boolean hasError = false;

                            private String safeGetItem(List<String> pics, int pos) {
                                if (pics == null || pics.isEmpty() || pos < 0 || pos >= pics.size()) {
                                    return null;
                                }
                                return pics.get(pos);
                            }

                            @Override
                            public void onCompleted() {
                                // The map is emitted only if every URL found a matching path;
                                // otherwise the whole upload fails on completion.
                                if (hasError) {
                                    _subscriber.onError(new RuntimeException("has error"));
                                    _subscriber.onCompleted();
                                } else {
                                    _subscriber.onNext(retMap);
                                    _subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A null error is still forwarded, only without logging.
                                if (e != null) {
                                    Logger.e(TAG, e.getMessage());
                                }

                                _subscriber.onError(e);
                                _subscriber.onCompleted();
                            }

                            @Override
                            public void onNext(String url) {
                                String key = safeGetItem(paths, index++);
                                if (key == null) {
                                    hasError = true;
                                } else {
                                    retMap.put(key, url);
                                }
                            }
                        });

            }
        });
    }

    /***
     * 处理企业图片的上传和单独修改
     */
    public Observable<Boolean> uploadAndSyncData2Server() {
        // Local pictures are the ones still pointing at device files; if there are none, only the
        // save runs.
        List<JobStoreAlbumPicVo> localPics = mAdapter.getLocalPicData();
        if (localPics == null || localPics.isEmpty()) {
            return syncData2Server();
        }

        // Paths are collected in adapter order, and that order is what uploadImgFiles uses to pair
        // each path with its returned URL.
        List<String> localPaths = new ArrayList<>();
        for (JobStoreAlbumPicVo vo : localPics) {
            String localPath = vo.getUrl();
            localPaths.add(localPath);
        }

        Observable<Map<String, String>> mUploadObservalble = uploadImgFiles(localPaths);
        Observable<Boolean> uploadObservable = mUploadObservalble.flatMap(new Func1<Map<String, String>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Map<String, String> map) {
                // The adapter swaps each local path for its uploaded URL before syncData2Server is
                // called, so its change check and request body both see remote URLs.
                mAdapter.updateLocal2RemoteUrl(map);

                return syncData2Server();
            }
        });

        return uploadObservable;
    }
}
