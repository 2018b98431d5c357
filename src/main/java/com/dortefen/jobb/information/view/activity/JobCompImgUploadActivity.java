/*
 * Edits a company's photo album. initData parses a JSON intent extra into two lists: the company's
 * own pictures for a draggable three-column grid, and recommended pictures for a horizontal strip.
 * loadData hands both lists to their adapters and records the starting URLs and label ids. Users
 * add pictures by camera or album through PicSelectHelper, which registers as an activity-result
 * listener on the BaseActivity and passes each result to a callback. They can also preview,
 * delete, tag or crop-replace pictures. A strip item's selected flag follows whether the grid
 * holds the same URL. Saving uploads local files first, swaps in the returned URLs, then posts the
 * list only if it differs from the starting snapshot.
 */
package com.dortefen.jobb.information.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.dortefen.api.zp.permission.IPermissionCallback;
import com.dortefen.api.zp.permission.ZpPermission;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.hrg.utils.CollectionUtil;
import com.dortefen.hrg.utils.FileUtils;
import com.dortefen.hrg.utils.json.JsonUtils;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.BaseActivity;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.jobb.information.common.BInfoPermissionScene;
import com.dortefen.jobb.information.constant.Config;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.CompanyGetPicTagTask;
import com.dortefen.jobb.information.task.CompanySaveMainInfoTask;
import com.dortefen.client.core.utils.CompressUtils;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.FileProviderUtils;
import com.dortefen.jobb.information.utils.GsonUtils;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.utils.subscriber.SimpleSubscriber;
import com.dortefen.jobb.information.view.activity.pic.SelectPictureActivity;
import com.dortefen.jobb.information.view.adapter.JobCompPicCommonAdapter;
import com.dortefen.jobb.information.view.adapter.JobCompPicV3Adapter;
import com.dortefen.jobb.information.view.adapter.RecycleItemDragHelper;
import com.dortefen.jobb.information.view.widgets.BaseImgUploadingDialog;
import com.dortefen.jobb.information.view.widgets.IMAlert;
import com.dortefen.jobb.information.view.widgets.IMHeadBar;
import com.dortefen.jobb.information.view.widgets.JobCompanyBottomPictureSheet;
import com.dortefen.jobb.information.view.widgets.dialog.JobCompVideoTagDialog;
import com.dortefen.jobb.information.vo.CompanyAlbumPicVo;
import com.dortefen.jobb.information.vo.CompanyAlbumPicVoCommon;
import com.dortefen.jobb.information.vo.CompanyPicTagVo;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoTagVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.zcmcrop.CropAction;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 公司相册图片上传
 */
public class JobCompImgUploadActivity extends BaseActivity implements
        JobCompPicV3Adapter.ItemClickListener {
    /**
     * Log tag used when an upload error is logged in uploadImgFiles.
     */
    public static final String TAG = "JobCompImgUploadV3Activity";
    // 回来时候的标识码
    public static final int BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE = 51201;

    private IMHeadBar imHeadBar;
    private RecyclerView mPicRv;
    private TextView tvMoveTip;
    /**
     * Grid adapter; it owns the live picture list that saving, change detection and deletion all
     * read from.
     */
    private JobCompPicV3Adapter mAdapter;
    /**
     * Default picture cap, used when the intent gives no positive limit.
     */
    private final int MAX_PIC_SIZE = 9;// 图片最大张数

    /**
     * Starts at -1 as "not given"; initData replaces any value of zero or below with MAX_PIC_SIZE,
     * so after initData it is at least 1 (for example, extra 0 becomes 9 and extra 12 stays 12).
     */
    private int maxPicCountLimit = -1;

    /**
     * Starting snapshot of the adapter's URL string, taken in loadData; hasChanged compares
     * against it with TextUtils.equals, which also accepts null.
     */
    private String oldPicUrls = null;// 用于判断图片是否有改动

    /**
     * Starting snapshot of the adapter's label-id string, compared the same way as oldPicUrls.
     */
    private String oldPicLabelIDs = null;

    /**
     * Grid items built from the payload's custom entries; handed to the adapter in loadData.
     */
    List<CompanyAlbumPicVo> mPageData = new ArrayList<>();

    /***
     * isFirstAdd 为 false 时记录进入页面时的图片及标签，用于判断是否有改动
     */
    private boolean isFirstAdd = false;

    //推荐图片
    private RecyclerView mCommonPickRv;
    /**
     * Container for the recommended strip; loadData hides it when there are no recommended
     * pictures.
     */
    private LinearLayout llCompanyCommon;
    private JobCompPicCommonAdapter mCommonAdapter;
    /**
     * One wrapper per recommended entry; its select flag is kept in step with the presence of the
     * same URL in the grid.
     */
    List<CompanyAlbumPicVoCommon> mCommonPageData = new ArrayList<>();
    /**
     * Parsed intent payload; stays null when the extra is missing, empty or fails to parse, which
     * leaves both lists empty.
     */
    CompanyImageVo baseImgUrlVo = null;
    /**
     * Tag list cached after the first successful CompanyGetPicTagTask call, so later tag clicks
     * skip the request.
     */
    List<CompanyPicTagVo> baseTagData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpb_information_comp_dtl_img_up_v3_act);
        // initData must run before loadData, which needs the parsed lists, and initView must also
        // run before it, because it creates the adapters loadData fills.
        initData();
        initView();
        loadData();
        startDelayTimeHide();
        ZpTrace.build(this, "zcm_imagelist_show", "zp_b_corporate_information")
            .trace();
    }

    private void initData() {
        if (getIntent().hasExtra("key_company_pic_data")) {
            String jsonString = getIntent().getStringExtra(
                    "key_company_pic_data");
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    // Parse failures are only printed; the page then opens with no pictures rather
                    // than failing.
                    baseImgUrlVo = JsonUtils.fromJson(jsonString, CompanyImageVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if(baseImgUrlVo != null){
            if (baseImgUrlVo.getCustom() != null) {
                for (CompanyImageVo.CustomBean custom :baseImgUrlVo.getCustom()) {
                    // Entries that are null or have no URL are skipped, so the grid never holds an
                    // item without a URL.
                    if(custom == null || TextUtils.isEmpty(custom.getUrl())){
                        continue;
                    }
                    CompanyAlbumPicVo vo = new CompanyAlbumPicVo();
                    vo.setSeleted(false);
                    vo.setType(JobCompPicV3Adapter.TYPE_NORMAL);
                    vo.setUrl(custom.getUrl());
                    // A missing label id is stored as the string "-1", so every starting grid item
                    // has a non-empty label id for the snapshot.
                    if(TextUtils.isEmpty(custom.getLabelId())){
                        vo.setLabelID("-1");
                    }else {
                        vo.setLabelID(custom.getLabelId());
                    }
                    if(!TextUtils.isEmpty(custom.getLabelName())){
                        vo.setLabelName(custom.getLabelName());
                    }

                    // Each item gets the download base URL as its domain.
                    vo.setDomain(Config.getTargetDownloadUrl());
                    mPageData.add(vo);
                }
            }
            if (baseImgUrlVo.getCommon() != null) {
                for (CompanyImageVo.CommonBean commonBean :baseImgUrlVo.getCommon()) {
                    CompanyAlbumPicVoCommon vo = new CompanyAlbumPicVoCommon();
                    vo.setSelect(false);
                    vo.setCommonBean(commonBean);
                    // Marks a recommended picture as selected when any custom entry has the same
                    // URL, so the strip starts in step with the grid.
                    if(baseImgUrlVo != null && baseImgUrlVo.getCustom() != null){
                        for (CompanyImageVo.CustomBean custom : baseImgUrlVo.getCustom()) {
                            if(custom != null && commonBean.getUrl().equals(custom.getUrl())){
                                vo.setSelect(true);
                                break;
                            }
                        }
                    }
                    mCommonPageData.add(vo);
                }
            }
        }

        if (getIntent().hasExtra("key_comp_img_count_limit")) {
            maxPicCountLimit = getIntent().getIntExtra(
                    "key_comp_img_count_limit", MAX_PIC_SIZE);
        }

        // 未指定有效上限时使用默认最大张数
        if (maxPicCountLimit <= 0 ) {
            // Covers both the missing extra (field still -1) and an explicit non-positive value.
            maxPicCountLimit = MAX_PIC_SIZE;
        }
    }

    private void initView() {
        mPicRv = findViewById(R.id.cmmp_img_rv);

        imHeadBar = (IMHeadBar) findViewById(R.id.compHeader);
        // The back arrow goes through onFinishPage, so unsaved changes prompt before the page
        // closes.
        imHeadBar.setOnBackClickListener(new IMHeadBar.IOnBackClickListener() {

            @Override
            public void onBackClick(View v) {
                onFinishPage();
            }
        });
        imHeadBar.setRightButtonVisibility(View.VISIBLE);
        imHeadBar.setRightButtonText("上传");
        imHeadBar.setmRightBtnColor(R.color.zpb_information_color_white);
        imHeadBar.setRightButtonBackground(R.drawable.zpb_information_rectangle_ff704f_14dp);
        // The right "上传" button records a tracking event and then starts the same save path as the
        // exit dialog's confirm button.
        imHeadBar.setOnRightBtnClickListener(new IMHeadBar.IOnRightBtnClickListener() {
            @Override
            public void onRightBtnClick(View v) {
                ZpTrace.build(JobCompImgUploadActivity.this,
                    "bjob_company_dictionary_image_edit_upload_tap",
                    "zp_b_corporate_information").trace();
                onCallUpload();
            }
        });




        tvMoveTip = findViewById(R.id.tv_move_tip);
        llCompanyCommon = findViewById(R.id.ll_company_common);
        // init RecyleView
        initPicRecycleView();
    }

    private void initPicRecycleView() {
        mAdapter = new JobCompPicV3Adapter(pageInfo(), this);
        // Three-column grid; the adapter decides per position how many of the three columns an
        // item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getSpanSize(position);
            }
        });
        mPicRv.setLayoutManager(gridLayoutManager);
        mPicRv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        // Dragging items reorders them inside the adapter, so the order sent on save follows the
        // drag.
        RecycleItemDragHelper dragHelper = new RecycleItemDragHelper(mAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragHelper);
        touchHelper.attachToRecyclerView(mPicRv);

        mCommonPickRv = findViewById(R.id.rv_company_album);
        // The recommended pictures scroll horizontally in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        mCommonPickRv.setLayoutManager(layoutManager);
        mCommonAdapter = new JobCompPicCommonAdapter(pageInfo(),this);
        mCommonPickRv.setAdapter(mCommonAdapter);
    }

    private void loadData() {
        // The limit is set before update so the adapter already knows it when it lays out the
        // first data.
        mAdapter.setMaxPicLimitCount(maxPicCountLimit);
        // data 处理
        mAdapter.update(mPageData);
        // isFirstAdd is false here, so the snapshot records the pictures and labels the page
        // opened with; hasChanged compares against it.
        if (!isFirstAdd){
            oldPicUrls = mAdapter.getPicUrls();
            oldPicLabelIDs = mAdapter.getPicLabelIDs();
        }


        // The strip and its click handler are set up only when the payload had recommended
        // pictures.
        if(mCommonPageData.size()>0){
            llCompanyCommon.setVisibility(View.VISIBLE);
            mCommonAdapter.setData(mCommonPageData);
            mCommonAdapter.notifyDataSetChanged();
            mCommonAdapter.setOnItemClickListener(new JobCompPicCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CompanyAlbumPicVoCommon vo) {
                    // Looks up the picture's grid position before branching, so both the add and
                    // remove paths use the same match by URL.
                    int existPos = getCommonInCustomPos(vo);
                    if(!vo.isSelect()){
                        // Adding is capped at 9 grid pictures here, counted from the adapter's
                        // picture data; when the URL is already in the grid nothing is added and
                        // the item stays unselected.
                        if(mAdapter.getPicsData().size()<9){
                            if(existPos<0){
                                vo.setSelect(true);
                                // Only the tapped strip item is refreshed, found by its index in
                                // the adapter's data.
                                mCommonAdapter.updatePicSelect(mCommonAdapter.getData().indexOf(vo));
                                mAdapter.addData(buildVo(vo.getCommonBean().getUrl()));
                            }
                        }else {
                            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(JobCompImgUploadActivity.this,"最多添加9张图片");
                        }
                    }else {
                        // Unselecting removes the grid item with the same URL; deleteCommon also
                        // clears this strip item's selection.
                        if(existPos >=0){
                            deleteCommon(existPos);
                        }
                    }

                }

                // 推荐图片在已选图片中的位置，不存在时返回 -1
                public int getCommonInCustomPos(CompanyAlbumPicVoCommon vo) {
                    // Returns the grid index of the first picture whose URL equals the recommended
                    // URL, or -1 when there is none.
                    for (CompanyAlbumPicVo picVo : mAdapter.getPicsData()) {
                        if (vo.getCommonBean().getUrl().equals(picVo.getUrl())) {
                            return mAdapter.getPicsData().indexOf(picVo);
                        }
                    }
                    return -1;
                }
            });
        }else {
            llCompanyCommon.setVisibility(View.GONE);
        }

    }
    /**
     * Builds an unselected, normal-type grid item for a local path or remote URL; unlike items
     * from initData it gets no label id.
     */
    private CompanyAlbumPicVo buildVo(String url){
        CompanyAlbumPicVo vo = new CompanyAlbumPicVo();
        vo.setSeleted(false);
        vo.setType(JobCompPicV3Adapter.TYPE_NORMAL);
        vo.setUrl(url);
        vo.setDomain(Config.getTargetDownloadUrl());
        return vo;
    }

    private void startDelayTimeHide() {
        // Hides the drag hint two seconds after opening; the subscription is handed to
        // addSubscription.
        addSubscription(Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleSubscriber<Long>() {
                @Override
                public void onNext(Long aLong) {
                    tvMoveTip.setVisibility(View.GONE);
                }
            }));
    }

    private void onCallUpload() {
        // Busy is set before the save chain starts; each outcome path below or inside
        // syncData2Server clears it.
        setOnBusy(true);

        uploadAndSyncData2Server()
            .subscribe(new SimpleSubscriber<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    super.onNext(aBoolean);
                    setOnBusy(false);
                    // On success the page reports task "1034", shows a toast and closes.
                    ServiceProvider.getService(ZpBInfoProxy.class)
                        .commit2TaskManager("1034");
                    ServiceProvider.getService(ZpBInfoProxy.class)
                        .showCommonToast(JobCompImgUploadActivity.this,
                            "保存成功");
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    setOnBusy(false);
                    // Errors that reach this subscriber, for example from a failed upload, show
                    // their message and keep the page open.
                    ServiceProvider.getService(ZpBInfoProxy.class)
                        .showFailedToast(JobCompImgUploadActivity.this,
                            e.getMessage());
                }
            });
    }

    /**
     * Free slots left under the limit, clamped at zero: with limit 9 and 7 pictures it returns 2;
     * with 10 pictures it returns 0.
     */
    private int getPicLimitCount() {
        int count = maxPicCountLimit - mAdapter.countPics();
        return count <= 0 ? 0 : count;
    }

    @Override
    public void onItemClick(int type, View v, final int position,
            final CompanyAlbumPicVo vo) {
        // The adapter's click types: 0 preview, 1 add pictures, 2 delete, 3 choose tag, 4 replace
        // with a cropped picture.
        switch (type) {
        case 0:
            Intent intent = new Intent(JobCompImgUploadActivity.this,
                    JobCompPicPreviewActivity.class);
            String videoUrl;
            if (FileUtils.getFolderSize(new File(vo.getUrl())) > 0) {
                videoUrl = "file://" + vo.getUrl();
            } else {
                if (vo.getUrl().contains("http")) {
                    videoUrl = vo.getUrl();
                } else {
                    videoUrl = Config.getTargetDownloadUrl() + vo.getUrl();
                }
            }
            intent.putExtra("picUrl", videoUrl);
            startActivity(intent);
            break;
        case 1:
            // The helper registers itself for activity results; the album picker is limited to the
            // slots still free.
            new PicSelectHelper(this, pageInfo(), new BasePicSelectListener() {
                @Override
                public void onTakePic(String bitmapPath) {
                    mAdapter.addData(buildVo(bitmapPath));
                }

                @Override
                public void onSelectPicsFromAlbum(List<String> paths) {
                    List<CompanyAlbumPicVo> list = new ArrayList<>();
                    for (String path : paths){
                        list.add(buildVo(path));
                    }
                    // Album results are added as one batch, one grid item per path.
                    mAdapter.addListData(list);
                }
            }).goSelect(getPicLimitCount());
            break;
        case 2:
            showDeleteAlert(position);
            break;
        case 3:
            // Uses the cached tag list when present; otherwise fetches it with busy shown.
            if(!CollectionUtil.isEmpty(baseTagData)){
                showTagList(baseTagData,position,vo);
            }else {
                setOnBusy(true);
                addDisposable(new CompanyGetPicTagTask()
                        .method("POST")
                        .exec()
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<IBaseResponse<List<CompanyPicTagVo>>>() {
                            @Override
                            public void accept(IBaseResponse<List<CompanyPicTagVo>> bean) throws Exception {
                                setOnBusy(false);
                                // An empty response leaves the cache empty and shows no dialog, so
                                // the next tap fetches again.
                                if (CollectionUtil.isEmpty(bean.getData())){
                                    return;
                                }
                                baseTagData = bean.getData();
                                showTagList(baseTagData,position,vo);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ErrorResultHelper.showErrorMsg(throwable);
                                setOnBusy(false);
                            }
                        }));
            }
            break;
        case 4:
            // Selects a single picture with cropping; the cropped file replaces the item at the
            // tapped position.
            new PicSelectHelper(this, pageInfo(), new BasePicSelectListener() {
                @Override
                public void onCropPic(String bitmapPath) {
                    mAdapter.update(position, buildVo(bitmapPath));
                }
            }).goSelect(1, true);
            break;
        default:
            break;
        }
    }
    /**
     * Copies the picture tags into the tag objects the shared tag dialog takes, preselects the
     * item's current label id, and writes the chosen id and name back to the item at position.
     */
    private void showTagList(List<CompanyPicTagVo> baseTagData, final int position, final CompanyAlbumPicVo vo){
        List<CompanyVideoTagVo> tagData = new ArrayList<>();
        for (CompanyPicTagVo picTagVo :baseTagData) {
            CompanyVideoTagVo tagVo = new CompanyVideoTagVo();
            tagVo.setLabelId(picTagVo.getLabelId());
            tagVo.setLabelName(picTagVo.getLabelName());
            tagVo.setTagContent(picTagVo.getTagContent());
            tagVo.setEdit(picTagVo.isEdit());
            tagData.add(tagVo);
        }

        new JobCompVideoTagDialog(this, tagData, vo.getLabelID(), new JobCompVideoTagDialog.TipSelectListener() {
            @Override
            public void onTipSelected(CompanyVideoTagVo tagVo) {
                mAdapter.updateTagId(position,tagVo.getLabelId(),tagVo.getLabelName());
            }
        }).show();
    }

    /**
     * No-op callbacks, so each caller overrides only the results it handles.
     */
    private class BasePicSelectListener implements OnPicSelectListener {
        @Override
        public void onSelectError() {
        }

        @Override
        public void onTakePic(String bitmapPath) {
        }

        @Override
        public void onSelectPicsFromAlbum(List<String> paths) {
        }

        @Override
        public void onCropPic(String bitmapPath) {
        }
    }

    /**
     * Runs one camera or album selection, with optional crop, and turns the activity results into
     * OnPicSelectListener callbacks; it returns true for its own request codes and false
     * otherwise.
     */
    private static class PicSelectHelper implements PreferenceManager.OnActivityResultListener {
        private BaseActivity mContext;
        private OnPicSelectListener listener;
        /**
         * Paths passed to the album picker as already selected; only the second constructor sets
         * it.
         */
        private ArrayList<String> oldRecord;
        /**
         * Camera output file; after capture it is replaced by the compressed copy.
         */
        private File mPicFile;
        private static final int SELECTED_PICTURE_CROP = 0x1d;
        private static final int SELECTED_PICTURE = 0x1e;
        private static final int TAKE_PICTURE = 0x1f;
        private static final int TAKE_PICTURE_CROP = 0x20;

        /**
         * Each callback unregisters the helper before forwarding to the caller's listener, so one
         * finished selection ends the helper's result handling.
         */
        private OnPicSelectListener mDefListener = new OnPicSelectListener() {
            @Override
            public void onSelectError() {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null)
                    listener.onSelectError();
            }

            @Override
            public void onTakePic(String bitmapPath) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null)
                    listener.onTakePic(bitmapPath);
            }

            @Override
            public void onSelectPicsFromAlbum(List<String> paths) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null)
                    listener.onSelectPicsFromAlbum(paths);
            }

            @Override
            public void onCropPic(String bitmapPath) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null)
                    listener.onCropPic(bitmapPath);
            }
        };
        /**
         * Page info from the first constructor; the second constructor leaves it null.
         */
        private PageInfo mPageInfo;


        /**
         * The constructor registers the helper as an activity-result listener immediately. The
         * helper removes itself once one of mDefListener's callbacks runs, or when the sheet is
         * cancelled or a permission is denied.
         */
        public PicSelectHelper(BaseActivity activity, PageInfo pageInfo, OnPicSelectListener listener) {
            this.mContext = activity;
            this.listener = listener;
            this.mPageInfo = pageInfo;
            mContext.addActivityResultListner(this);
        }

        public PicSelectHelper(BaseActivity activity, OnPicSelectListener listener, ArrayList<String> oldRecord) {
            this.mContext = activity;
            this.listener = listener;
            this.oldRecord = oldRecord;
            mContext.addActivityResultListner(this);
        }

        void goSelect(int perSelectLimitCount) {
            goSelect(perSelectLimitCount, false);
        }

        /**
         * Shows the bottom sheet; camera and album choices each ask for their permission first,
         * and needCrop selects request codes whose results are cropped before delivery.
         */
        void goSelect(int perSelectLimitCount, boolean needCrop) {
            JobCompanyBottomPictureSheet.JobPicturesActionSheetHandler handler = new JobCompanyBottomPictureSheet.JobPicturesActionSheetHandler() {
                @Override
                public void trace(int scene) {
                }
            };
            JobCompanyBottomPictureSheet sheet = new JobCompanyBottomPictureSheet(mContext, handler);
            // The sheet never calls cancelClick; backing out of it cancels the dialog instead.
            sheet.setOnCancelListener(dialog -> mContext.removeActivityResultListner(PicSelectHelper.this));
            sheet.setListener(new JobCompanyBottomPictureSheet.PicASItemOnClick() {
                @Override
                public void cameraClick() {
                    getPicFromCamera(needCrop);
                }

                @Override
                public void albumClick() {
                    getPicFromAlbum(perSelectLimitCount, needCrop);
                }

                @Override
                public void cancelClick() {
                }

                private void getPicFromCamera(boolean needCrop) {
                    try {
                        // Captures go into a folder on external storage, created when missing,
                        // with a file name taken from the current time.
                        File fileDir = new File(Environment.getExternalStorageDirectory() + "/58bangjob/images");
                        if (!fileDir.exists()) {
                            fileDir.mkdirs();
                        }
                        String fileName = String.valueOf(System.currentTimeMillis()) + ".jpg";
                        mPicFile = new File(fileDir, fileName);
                        ZpPermission.requestPermission(mContext, BInfoPermissionScene.ALL_CAMERA, new IPermissionCallback() {
                            @Override
                            public void onGranted(boolean isAllGranted) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes to mPicFile through a provider URI built from
                                // it.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(mContext, mPicFile));
                                // The request code records whether cropping is wanted, which
                                // onActivityResult reads back.
                                mContext.startActivityForResult(intent, needCrop ? TAKE_PICTURE_CROP : TAKE_PICTURE);
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {
                                // A denied permission unregisters the helper, since no result will
                                // arrive.
                                mContext.removeActivityResultListner(PicSelectHelper.this);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }

                private void getPicFromAlbum(final int perSelectLimitCount, final boolean needCrop) {
                    ZpPermission.requestPermission(mContext, BInfoPermissionScene.ALL_STORAGE, new IPermissionCallback() {
                        @Override
                        public void onGranted(boolean isAllGranted) {
                            Intent intent = new Intent(mContext, SelectPictureActivity.class);
                            Bundle bundle = new Bundle();
                            // Previously chosen paths are passed only when the list is non-empty.
                            if (oldRecord != null && !oldRecord.isEmpty()) {
                                bundle.putStringArrayList("SELECTED_PICTURE", oldRecord);
                            }
                            // Caps how many pictures the picker allows; from the add click this is
                            // getPicLimitCount(), which can be 0.
                            bundle.putInt("SIZE", perSelectLimitCount);
                            intent.putExtras(bundle);
                            mContext.startActivityForResult(intent, needCrop ? SELECTED_PICTURE_CROP : SELECTED_PICTURE);
                        }

                        @Override
                        public void onDenied(List<String> deniedList) {
                            mContext.removeActivityResultListner(PicSelectHelper.this);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }

            }).show();
        }

        private void goCropPic(File picFile) {
            // Crop output goes to a time-named file in the cache directory, with a target aspect
            // ratio of 2.42.
            CropAction action = CropAction.buildCrop(Uri.fromFile(picFile), Uri.fromFile(new File(mContext.getCacheDir(), System.currentTimeMillis() + "_crop.jpg")))
                    .withTargetAspectRatio(2.42f);
            action.start(mContext);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            if (TAKE_PICTURE == requestCode || TAKE_PICTURE_CROP == requestCode) {
                // A cancelled or failed capture ends the selection through onSelectError.
                if (resultCode != Activity.RESULT_OK) {
                    mDefListener.onSelectError();
                    return true;
                }

                if (mPicFile == null || TextUtils.isEmpty(mPicFile.getPath())) {
                    mDefListener.onSelectError();
                    return true;
                }

                // Compression runs on a new thread so the UI thread is not blocked, then the
                // result is handled back on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mPicFile = CompressUtils.getCompressedBitmapFileSyc(mPicFile.getPath(), 512, 512, "/58bangjob/images");
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.setOnBusy(false);
                                // Crop requests go on to the cropper; plain captures are delivered
                                // as a path right away.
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
            } else if (SELECTED_PICTURE == requestCode || SELECTED_PICTURE_CROP == requestCode) {
                // The album picker must return BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE; any other
                // code counts as a failed selection.
                if (resultCode != BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE) {
                    mDefListener.onSelectError();
                    return true;
                }
                // Without a dataList extra it returns without calling any callback, so the helper
                // stays registered.
                if (data == null || !data.hasExtra("dataList")) {
                    return true;
                }
                List<String> paths = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (paths == null || paths.isEmpty()) {
                    mDefListener.onSelectError();
                    return true;
                }

                // 去掉不存在或为空的文件
                Iterator iterator = paths.iterator();
                // Drops paths whose file is missing or empty, measured by FileUtils.getFolderSize
                // being zero or less.
                while (iterator.hasNext()) {
                    String s = (String) iterator.next();
                    if (FileUtils.getFolderSize(new File(s)) <= 0) {
                        iterator.remove();
                    }
                }

                if (paths.isEmpty()) {
                    mDefListener.onSelectError();
                    return true;
                }
                // In crop mode only the first remaining path is cropped.
                if (requestCode == SELECTED_PICTURE_CROP) {
                    File f = new File(paths.get(0));
                    goCropPic(f);
                } else {
                    mDefListener.onSelectPicsFromAlbum(paths);
                }
                return true;
            } else if (requestCode == 6709) {
                // The crop branch accepts only result code 100; the output URI's path becomes the
                // replacement picture.
                if (resultCode != 100) {
                    mDefListener.onSelectError();
                    return true;
                }
                Uri cropUri = CropAction.getOutput(data);
                if (cropUri == null) {
                    mDefListener.onSelectError();
                } else {
                    mDefListener.onCropPic(cropUri.getPath());
                }
                return true;
            }
            // Returns false for request codes it did not start, leaving them to other listeners.
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button follows the same unsaved-changes check as the header back arrow.
        onFinishPage();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the strip on every resume, after a 100 ms delay on the main thread.
        refreshCommonAlbum();
    }

    private void refreshCommonAlbum() {
        addSubscription(Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        mCommonAdapter.notifyDataSetChanged();
                    }
                }));
    }

    // ---------------- BTN Logic --------------

    private void onFinishPage() {
        // Confirm saves through onCallUpload; cancel closes without saving.
        IMAlert alert = new IMAlert.Builder(this).setEditable(false)
                .setTitle(R.string.zpb_information_dtl_str_back_confirm)
                .setPositiveButton(R.string.zpb_information_dtl_str_ok,
                        new IMAlert.IOnClickListener() {
                            @Override
                            public void onClick(View v, int which) {
                                onCallUpload();
                            }
                        })
                .setNegativeButton(R.string.zpb_information_dtl_str_cancel,
                        new IMAlert.IOnClickListener() {
                            @Override
                            public void onClick(View v, int which) {
                                finish();
                            }
                        })
                .create();
        // The dialog appears only while the page is not already finishing and the pictures or
        // labels differ from the snapshot; otherwise the page closes at once.
        if (!isFinishing() && hasChanged()) {
            alert.show();
        } else {
            finish();
        }
    }

    private void showDeleteAlert(final int position) {
        IMAlert.Builder builder = new IMAlert.Builder(mContext).setEditable(false)
                .setTitle(R.string.zpb_information_dtl_want_delete)
                .setPositiveButton(R.string.zpb_information_dtl_str_ok,
                        new IMAlert.IOnClickListener() {

                            @Override
                            public void onClick(View v, int which) {
                                // Confirming deletes through deleteCommon, which also clears the
                                // strip selection for a matching recommended picture.
                                deleteCommon(position);
                            }
                        })
                .setNegativeButton(R.string.zpb_information_dtl_str_cancel,
                        new IMAlert.IOnClickListener() {

                            @Override
                            public void onClick(View v, int which) {
                            }
                        });
        builder.create().show();
    }

    public void deleteCommon(int position){
        // 删除
        if(mAdapter ==null || mAdapter.getPicsData() == null || mAdapter.getPicsData().isEmpty()|| position>=mAdapter.getPicsData().size()){
            return;
        }
        // The item is read before deletion so its URL can still be matched against the strip.
        CompanyAlbumPicVo vo = mAdapter.getPicsData().get(position);
        mAdapter.delData(position);

        int existCommonPos = getCustomInCommonPos(vo);
        // Clears the strip selection only when a recommended picture with this URL is currently
        // selected.
        if(existCommonPos>=0 && mCommonAdapter.getItemData(existCommonPos).isSelect()){
            mCommonAdapter.getItemData(existCommonPos).setSelect(false);
            mCommonAdapter.updatePicSelect(existCommonPos);
        }

    }
    /**
     * Returns the strip index of the first recommended picture with this item's URL, or -1.
     */
    public int getCustomInCommonPos(CompanyAlbumPicVo vo){
        for (CompanyAlbumPicVoCommon commonVo : mCommonAdapter.getData()) {
            if(vo.getUrl().equals(commonVo.getCommonBean().getUrl())){
                return mCommonAdapter.getData().indexOf(commonVo);
            }
        }
        return -1;
    }

    public Observable<Boolean> uploadAndSyncData2Server() {
        // Items the adapter reports as local must be uploaded before the list is saved; with none,
        // it saves directly.
        List<CompanyAlbumPicVo> localVideoVos = mAdapter.getLocalPicData();
        if (localVideoVos == null || localVideoVos.isEmpty()) {
            return syncData2Server();
        }
        ArrayList<String> strings = new ArrayList<>();
        for (CompanyAlbumPicVo vo : localVideoVos) {
            strings.add(vo.getUrl());
        }
        return uploadImgFiles(strings).flatMap(new Func1<Map<String, String>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Map<String, String> stringStringMap) {
                // Replaces each uploaded local path with its returned URL before the save builds
                // its payload.
                mAdapter.updateLocal2RemoteUrl(stringStringMap);
                return syncData2Server();
            }
        });
    }

    /**
     * True when either the URL string or the label-id string from the adapter differs from the
     * snapshot taken in loadData.
     */
    private boolean hasChanged() {
        if (!TextUtils.equals(oldPicUrls, mAdapter.getPicUrls())){
            return true;
        }
        if (!TextUtils.equals(oldPicLabelIDs, mAdapter.getPicLabelIDs())){
            return true;
        }
        return false;
    }

    /**
     * 获取同步到服务器的参数
     */
    private Map<String, Object> getSyncData2ServerParams() {
        // Payload shape: {"selected":"custom","custom":[...]}, sent as one string under the
        // companyImage key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("selected", "custom");
        jsonObject.add("custom", GsonUtils.getJsonArray(JsonUtils.toJson(mAdapter.getCompanyImageCustom())));

        Map<String, Object> map = new HashMap<>();
        map.put("companyImage", jsonObject.toString());
        return map;
    }

    public Observable<Boolean> syncData2Server() {
        // hasChanged() is evaluated when this method is called, not on subscription; in the upload
        // path that happens inside flatMap, after the URLs were replaced.
        return Observable.just(hasChanged()).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean needUpdate) {
                if (!needUpdate) {
                    // With no change it emits true without a request, so the caller still shows
                    // success and closes.
                    return Observable.just(true);
                }
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {
                        // Bridges the task's RxJava 2 result into this RxJava 1 subscriber; the
                        // disposable is handed to the activity.
                        Disposable disposable = new CompanySaveMainInfoTask(getSyncData2ServerParams())
                                .method("POST")
                                .exec()
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<IBaseResponse<String>>() {
                                    @Override
                                    public void accept(IBaseResponse<String> bean) throws Exception {
                                        setOnBusy(false);
                                        String data = bean.getData();
                                        // The response data is parsed as JSON; a non-empty
                                        // errorMessage shows a failure toast and returns without
                                        // emitting anything to the subscriber.
                                        JSONObject jsonObject = new JSONObject(data);
                                        String error = jsonObject.optString("errorMessage", "");
                                        if (!TextUtils.isEmpty(error)) {
                                            ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(JobCompImgUploadActivity.this, error);
                                            return;
                                        }
                                        // Posts "company_main_update" on RxBus before reporting
                                        // success.
                                        RxBus.getInstance().postEmptyEvent("company_main_update");
                                        subscriber.onNext(true);
                                        subscriber.onCompleted();
                                    }
                                }, new Consumer<Throwable>() {

                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        // A request error clears busy and shows the message; the
                                        // subscriber is not notified.
                                        setOnBusy(false);
                                        ErrorResultHelper.showErrorMsg(e);
                                    }
                                });
                        addDisposable(disposable);
                    }
                });
            }
        });
    }

    /**
     * 文件上传
     *
     * @param picPaths 本地图片路径
     * @return 无文件时为空的 Observable，有上传失败时发出错误
     */
    public Observable<Map<String, String>> uploadImgFiles(final List<String> picPaths) {
        if (picPaths == null || picPaths.isEmpty()) {
            // With no paths it completes without emitting, so a flatMap on it produces nothing.
            return Observable.empty();
        }
        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(final Subscriber<? super Map<String, String>> subscriber) {
                // The dialog uploads the given paths and emits one string per upload.
                final BaseImgUploadingDialog dialog = new BaseImgUploadingDialog(JobCompImgUploadActivity.this, new ArrayList(picPaths));
                dialog.setLauncher(JobCompImgUploadActivity.this);

                final Map map = new HashMap();
                // Results are finally delivered on the main thread, where the map is filled.
                Subscription subscription = dialog.showForData()
                        .observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {
                            // index pairs each emission with picPaths by order; hasError marks an
                            // emission with no path left to match.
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
                                // For example, paths [a, b] with emissions x and y give {a: x, b:
                                // y}; a third emission z finds no path, sets hasError, and the
                                // stream then ends in an error.
                                String localPath = safeGetItem(picPaths, index++);
                                if (localPath == null) {
                                    hasError = true;
                                    return;
                                }
                                map.put(localPath, s);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // A surplus emission turns the whole upload into an error instead
                                // of emitting a partial map.
                                if (hasError) {
                                    subscriber.onError(new RuntimeException("has error"));
                                    subscriber.onCompleted();
                                    return;
                                }
                                subscriber.onNext(map);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Upload failures are logged and passed downstream, where
                                // onCallUpload shows the message.
                                Logger.e(TAG, e.toString());
                                subscriber.onError(e);
                                subscriber.onCompleted();
                            }
                        });
                // The subscription is handed to addSubscription.
                addSubscription(subscription);

            }
        });
    }

    /**
     * Results of one picture selection; each helper result ends in one of these callbacks or in no
     * callback at all.
     */
    interface OnPicSelectListener {
        void onSelectError();

        void onTakePic(String bitmapPath);

        void onSelectPicsFromAlbum(List<String> paths);

        void onCropPic(String bitmapPath);
    }
}
