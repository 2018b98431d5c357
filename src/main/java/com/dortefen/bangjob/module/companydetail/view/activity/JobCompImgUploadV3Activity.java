/*
 * Edits a company's picture album: JSON from the intent becomes an editable three-column grid of
 * custom pictures (mAdapter) and a horizontal strip of common pictures (mCommonAdapter) that can
 * be toggled into the grid. Pictures are added from the camera or album, or replaced by a cropped
 * one, through PicSelectHelper, which registers itself as an activity-result listener and reports
 * to a BasePicSelectListener subclass; pictures can also be tagged, deleted or dragged through an
 * ItemTouchHelper. The grid and strip stay in step by matching URLs: selecting a common picture
 * appends it to the grid, and deleting a grid picture clears the strip's selection. Upload sends
 * local files first, swaps their paths in the adapter for remote URLs, then saves the custom list
 * only if its URL or label string differs from the snapshot taken in loadData.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.module.companydetail.R;
import com.dortefen.bangjob.module.companydetail.task.CompanyGetPicTagTask;
import com.dortefen.bangjob.module.companydetail.task.CompanySaveMainInfoTask;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompPicCommonAdapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.JobCompPicV3Adapter;
import com.dortefen.bangjob.module.companydetail.view.adapter.RecycleItemDragHelper;
import com.dortefen.bangjob.module.companydetail.view.widgets.JobCompanyBottomPictureSheet;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVo;
import com.dortefen.bangjob.module.companydetail.vo.CompanyAlbumPicVoCommon;
import com.dortefen.bangjob.module.companydetail.vo.CompanyPicTagVo;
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
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyImageVo;
import com.dortefen.client.framework.utils.FileProviderUtils;
import com.dortefen.client.framework.utils.PermissionAllowDialog;
import com.dortefen.client.framework.utils.ZCMPermissionTextUtils;
import com.dortefen.client.framework.utils.ZCMPermissions;
import com.dortefen.client.framework.zlog.page.PageInfo;
import com.dortefen.client.module.video.view.dialog.JobCompVideoTagDialog;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoTagVo;
import com.zcmcrop.CropAction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Receives grid clicks through JobCompPicV3Adapter.ItemClickListener; onItemClick dispatches on
 * type codes 0 to 4 (preview, add, delete, tag, replace).
 */
public class JobCompImgUploadV3Activity extends RxActivity implements JobCompPicV3Adapter.ItemClickListener {

    public static final String TAG = "JobCompImgUploadV3Activity";

    private IMHeadBar imHeadBar;
    private JobCompPicV3Adapter mAdapter;
    private RecyclerView mPicRv;
    /**
     * Fallback limit when no positive limit arrives in the intent, and also the fixed cap checked
     * when a common picture is added to the grid.
     */
    private final int MAX_PIC_SIZE = 9;
    /**
     * -1 marks "not given"; initData replaces any value of zero or below with MAX_PIC_SIZE, so the
     * adapter always gets a positive limit.
     */
    private int maxPicCountLimit = -1;
    /**
     * Snapshot of the adapter's URL string taken in loadData; hasChanged compares against it, and
     * so does oldPicLabelIDs for labels.
     */
    private String oldPicUrls = null;
    private String oldPicLabelIDs = null;

    /**
     * Custom pictures built from the intent JSON; handed to the adapter once in loadData, after
     * which mAdapter holds the live list.
     */
    List<CompanyAlbumPicVo> mPageData = new ArrayList<>();

    /**
     * Only ever false in this class, so loadData always records the change snapshot.
     */
    private boolean isFirstAdd = false;
    private IMLinearLayout llCompanyCommon;

    private JobCompPicCommonAdapter mCommonAdapter;
    private RecyclerView mCommonPickRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cm_comp_dtl_img_up_v3_act);
        initData();
        initView();
        loadData();
        startDelayTimeHide();
    }

    /**
     * Hint text hidden by startDelayTimeHide two seconds after creation.
     */
    private IMTextView tvMoveTip;

    /**
     * Stays null when the extra is missing, empty or fails to parse, which leaves both picture
     * lists empty.
     */
    CompanyImageVo baseImgUrlVo = null;

    List<CompanyAlbumPicVoCommon> mCommonPageData = new ArrayList<>();

    /**
     * Tag list cache filled on the first successful fetch in fetchTagList; null or empty means the
     * next tag click asks the server again.
     */
    List<CompanyPicTagVo> baseTagData = null;

    /**
     * Reads the picture JSON and the count limit from the intent and turns them into the two page
     * lists; it touches no views, so it runs before initView.
     */
    private void initData() {
        if (getIntent().hasExtra("key_company_pic_data")) {
            String mData = getIntent().getStringExtra("key_company_pic_data");
            if (!TextUtils.isEmpty(mData)) {
                try {
                    // Any parse failure is only printed, leaving baseImgUrlVo null.
                    baseImgUrlVo = JsonUtils.getDataFromJson(mData, CompanyImageVo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (null != baseImgUrlVo) {
            if (null != baseImgUrlVo.getCustom()) {
                CompanyAlbumPicVo compVo;
                for (CompanyImageVo.CustomBean pic : baseImgUrlVo.getCustom()) {
                    // Null entries and entries with an empty URL are skipped, so the grid never
                    // holds a blank picture.
                    if (pic != null && !TextUtils.isEmpty(pic.getUrl())) {
                        compVo = new CompanyAlbumPicVo();
                        compVo.setSeleted(false);
                        compVo.setType(0);
                        compVo.setUrl(pic.getUrl());
                        // An empty label id is stored as "-1" so every grid item carries a
                        // non-empty label id for the label string compared in hasChanged.
                        if (TextUtils.isEmpty(pic.getLabelId())) {
                            compVo.setLabelID("-1");
                        } else {
                            compVo.setLabelID(pic.getLabelId());
                        }
                        if (!TextUtils.isEmpty(pic.getLabelName())) {
                            compVo.setLabelName(pic.getLabelName());
                        }
                        // Each item is given the current download domain so the adapter can build
                        // a full address for relative URLs.
                        compVo.setDomain(Config.getTargetDownloadUrl());
                        mPageData.add(compVo);
                    }
                }
            }
            if (null != baseImgUrlVo.getCommon()) {
                // Every common entry is kept; its selected flag is set when any custom entry has
                // the same URL, e.g. common a.jpg next to custom a.jpg starts ticked.
                for (CompanyImageVo.CommonBean commonPic : baseImgUrlVo.getCommon()) {
                    CompanyAlbumPicVoCommon item = new CompanyAlbumPicVoCommon();
                    item.setSelect(false);
                    item.setCommonBean(commonPic);
                    if (baseImgUrlVo.getCustom() != null) {
                        for (CompanyImageVo.CustomBean cc : baseImgUrlVo.getCustom()) {
                            if (commonPic.getUrl().equals(cc.getUrl())) {
                                item.setSelect(true);
                                break;
                            }
                        }
                    }
                    mCommonPageData.add(item);
                }
            }
        }

        // The default 9 only applies when the extra exists but cannot be read as an int; e.g. an
        // extra of 0 or -3 ends up as 9, an extra of 6 stays 6.
        if (getIntent().hasExtra("key_comp_img_count_limit")) {
            maxPicCountLimit = getIntent().getIntExtra("key_comp_img_count_limit", 9);
        }
        if (maxPicCountLimit <= 0) {
            maxPicCountLimit = MAX_PIC_SIZE;
        }
    }

    /**
     * Wires the header: back goes through the save-confirm flow, while the right button uploads at
     * once without asking.
     */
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
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_upload_tap");
                // onCallUpload still skips the server call when nothing changed, then finishes the
                // page with the success toast.
                onCallUpload();
            }
        });
        tvMoveTip = (IMTextView) findViewById(R.id.tv_move_tip);
        llCompanyCommon = (IMLinearLayout) findViewById(R.id.ll_company_common);

        initPicRecycleView();
    }


    /**
     * Sets up both lists: a three-column grid whose per-position span size is asked of the
     * adapter, and the horizontal common strip.
     */
    private void initPicRecycleView() {
        mAdapter = new JobCompPicV3Adapter(pageInfo());
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mAdapter.getSpanSize(position);
            }
        });
        mPicRv.setLayoutManager(layoutManager);
        mPicRv.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        // Touch gestures on the grid are handled by RecycleItemDragHelper acting on mAdapter,
        // which changes the order the adapter reports.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new RecycleItemDragHelper(mAdapter));
        itemTouchHelper.attachToRecyclerView(mPicRv);

        mCommonPickRv = findViewById(R.id.rv_company_album);
        mCommonPickRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        // The strip adapter gets this activity as its context; its click handling is attached
        // later in loadData.
        mCommonAdapter = new JobCompPicCommonAdapter(pageInfo(), this);
        mCommonPickRv.setAdapter(mCommonAdapter);
    }

    /**
     * Pushes the limit and the initial pictures into the grid, records the change snapshot, then
     * fills or hides the common strip.
     */
    private void loadData() {
        // The limit is set before update so the adapter applies it to the first list it shows.
        mAdapter.setMaxPicLimitCount(maxPicCountLimit);
        mAdapter.update(mPageData);
        if (!isFirstAdd) {
            // Taken right after the initial update, so leaving an untouched page makes hasChanged
            // false and skips the confirm dialog.
            oldPicUrls = mAdapter.getPicUrls();
            oldPicLabelIDs = mAdapter.getPicLabelIDs();
        }

        // The common strip is shown only when the intent carried at least one common picture.
        if (mCommonPageData.size() > 0) {
            llCompanyCommon.setVisibility(View.VISIBLE);
            mCommonAdapter.setData(mCommonPageData);
            mCommonAdapter.notifyDataSetChanged();
            mCommonAdapter.setOnItemClickListener(new JobCompPicCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(CompanyAlbumPicVoCommon item) {
                    // Position of the grid picture with the same URL, or -1 when the grid has
                    // none.
                    int index = getCommonInCustomPos(item);

                    // An unticked item is added only while the grid holds fewer than 9 pictures
                    // and does not already contain its URL; a ticked item removes its grid copy
                    // through deleteCommon, which also unticks it.
                    if (!item.isSelect()) {
                        if (mAdapter.getPicsData().size() < MAX_PIC_SIZE) {
                            if (index < 0) {
                                item.setSelect(true);
                                // Only the clicked row is refreshed, located by its index in the
                                // strip's data.
                                mCommonAdapter.updatePicSelect(mCommonAdapter.getData().indexOf(item));
                                mAdapter.addData(buildVo(item.getCommonBean().getUrl()));
                            }
                        } else {
                            // The toast text states the 9-picture cap; at the cap nothing is added
                            // and the tick stays off.
                            IMCustomToast.show(JobCompImgUploadV3Activity.this, "最多添加9张图片");
                        }
                    } else {
                        if (index >= 0) {
                            deleteCommon(index);
                        }
                    }
                }

                // Linear search by URL; the first match wins if the grid holds the same URL twice.
                public int getCommonInCustomPos(CompanyAlbumPicVoCommon item) {
                    for (CompanyAlbumPicVo cc : mAdapter.getPicsData()) {
                        if (item.getCommonBean().getUrl().equals(cc.getUrl())) {
                            return mAdapter.getPicsData().indexOf(cc);
                        }
                    }
                    return -1;
                }
            });
        } else {
            llCompanyCommon.setVisibility(View.GONE);
        }


    }

    /**
     * Wraps a path or URL as an unselected grid item with type 0 and the current download domain;
     * no label is set, so a new picture starts without one.
     */
    private CompanyAlbumPicVo buildVo(String path) {
        CompanyAlbumPicVo vo = new CompanyAlbumPicVo();
        vo.setSeleted(false);
        vo.setType(0);
        vo.setUrl(path);
        vo.setDomain(Config.getTargetDownloadUrl());
        return vo;
    }

    /**
     * Hides the move hint after two seconds on the main thread; the subscription is registered
     * through addSubscription with the activity's others.
     */
    private void startDelayTimeHide() {
        Subscription subscription = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        tvMoveTip.setVisibility(View.GONE);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Shows the busy state for the whole upload-and-save chain and clears it on both outcomes;
     * only success closes the page, an error leaves it open for another try.
     */
    private void onCallUpload() {
        setOnBusy(true);
        uploadAndSyncData2Server()
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        setOnBusy(false);
                        // Commits task "1034" to the global visitor before the success toast.
                        Docker.getGlobalVisitor().commit2TaskManager("1034");
                        IMCustomToast.makeText(JobCompImgUploadV3Activity.this, "保存成功", IMCustomToast.TYPE_SUCCESS).show();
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
     * Free slots left for the album picker, never below zero; e.g. limit 9 with 7 pictures gives
     * 2, and 10 pictures gives 0.
     */
    private int getPicLimitCount() {
        int leftPicCount = maxPicCountLimit - mAdapter.countPics();
        return leftPicCount > 0 ? leftPicCount : 0;
    }

    @Override
    public void onItemClick(int type, View view, int position, CompanyAlbumPicVo vo) {
        switch (type) {
            case 0:
                //预览图片
                Intent intent = new Intent(this, JobCompPicPreviewActivity.class);
                String picUrl = vo.getUrl();
                long fileSize = FileUtil.getFileSize(picUrl);
                if (fileSize <= 0) {
                    // A remote URL without "http" is taken as relative and prefixed with the
                    // download domain, e.g. "/img/a.jpg" becomes domain + "/img/a.jpg".
                    picUrl = vo.getUrl().contains("http") ? vo.getUrl() : Config.getTargetDownloadUrl() + vo.getUrl();
                } else {
                    picUrl = "file://" + picUrl;
                }
                intent.putExtra("picUrl", picUrl);
                startActivity(intent);
                break;
            case 1:
                //新增
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_add_tap");
                // The picker is limited to the free slots; a camera shot arrives as one path, an
                // album pick as a list, and both are wrapped with buildVo.
                new PicSelectHelper(this, pageInfo(), new BasePicSelectListener() {
                    @Override
                    public void onTakePic(String path) {
                        mAdapter.addData(buildVo(path));
                    }

                    @Override
                    public void onSelectPicsFromAlbum(List<String> pathsList) {
                        List<CompanyAlbumPicVo> vos = new ArrayList<>();
                        for (String path : pathsList) {
                            vos.add(buildVo(path));
                        }
                        mAdapter.addListData(vos);
                    }
                }).goSelect(getPicLimitCount());
                break;
            case 2:
                //删除
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_delete_tap");
                showDeleteAlert(position);
                break;
            case 3:
                //标签
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_tag_edit_tap");
                // Busy is shown while the tag list loads; the list comes from the cache or the
                // server and is delivered on the main thread.
                setOnBusy(true);
                fetchTagList().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<List<CompanyPicTagVo>>() {
                            @Override
                            public void onNext(List<CompanyPicTagVo> companyPicTagVos) {
                                setOnBusy(false);
                                List<CompanyVideoTagVo> videoTagVos = new ArrayList<>();
                                // Tag entries are copied field by field into the video tag type
                                // that JobCompVideoTagDialog takes.
                                for (CompanyPicTagVo vo : companyPicTagVos) {
                                    CompanyVideoTagVo vp = new CompanyVideoTagVo();
                                    vp.setLabelId(vo.getLabelId());
                                    vp.setLabelName(vo.getLabelName());
                                    vp.setTagContent(vo.getTagContent());
                                    vp.setEdit(vo.isEdit());
                                    videoTagVos.add(vp);
                                }
                                // After the loop vo again means the clicked picture, so its
                                // current label id is passed to the dialog; a chosen tag is
                                // written back at the captured position.
                                JobCompVideoTagDialog dialog = new JobCompVideoTagDialog(JobCompImgUploadV3Activity.this, videoTagVos, vo.getLabelID(), new JobCompVideoTagDialog.TipSelectListener() {
                                    @Override
                                    public void onTipSelected(CompanyVideoTagVo tag) {
                                        mAdapter.updateTagId(position, tag.getLabelId(), tag.getLabelName());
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
            case 4:
                //修改
                ZCMTrace.trace(pageInfo(), "bjob_company_dictionary_image_edit_image_tap", "1");
                // Replace picks exactly one picture with cropping on; the cropped file's path
                // replaces the item at the clicked position.
                new PicSelectHelper(this, pageInfo(), new BasePicSelectListener() {
                    @Override
                    public void onCropPic(String corpPath) {
                        mAdapter.update(position, buildVo(corpPath));
                    }
                }).goSelect(1, true);
                break;
        }
    }

    /**
     * Returns the cached tag list when present; otherwise fetches it and caches it on arrival, so
     * an empty server answer is fetched again next time.
     */
    private Observable<List<CompanyPicTagVo>> fetchTagList() {
        if (baseTagData == null || baseTagData.isEmpty()) {
            return new CompanyGetPicTagTask().exeForObservable()
                    .doOnNext(new Action1<List<CompanyPicTagVo>>() {
                        @Override
                        public void call(List<CompanyPicTagVo> companyTagVo) {
                            baseTagData = companyTagVo;
                        }
                    });
        } else {
            return Observable.just(baseTagData);
        }
    }

    @Override
    public void onBackPressed() {
        onFinishPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshCommonAlbum();
    }

    /**
     * Redraws the common strip 100 ms after each resume so its tick state matches the current
     * data.
     */
    private void refreshCommonAlbum() {
        Subscription subscription = Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        mCommonAdapter.notifyDataSetChanged();
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Asks whether to save only when the page is not already finishing and the grid differs from
     * the snapshot; otherwise it closes straight away.
     */
    private void onFinishPage() {

        IMAlert.Builder builder = new IMAlert.Builder(this)
                .setEditable(false)
                .setTitle(R.string.cm_comp_dtl_str_back_confirm)
                .setPositiveButton(R.string.cm_comp_dtl_str_ok, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowyes_click");
                        // Yes runs the full upload, which closes the page only on success; No
                        // closes it without saving.
                        onCallUpload();
                    }
                }).setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindowno_click");
                        finish();
                    }
                });
        IMAlert alert = builder.create();

        if (!isFinishing() && hasChanged()) {
            ZCMTrace.trace(pageInfo(), "bjob_qyzl_savewindow_show");
            alert.show();
        } else {
            finish();
        }
    }


    /**
     * 显示删除图片对话框
     *
     * @param position
     */
    private void showDeleteAlert(int position) {
        // Confirming deletes through deleteCommon so a matching common picture is unticked as
        // well; Cancel does nothing.
        IMAlert.Builder builder = new IMAlert.Builder(mContext).setEditable(false)
                .setTitle(R.string.cm_comp_dtl_want_delete)
                .setPositiveButton(R.string.cm_comp_dtl_str_ok,
                        new IMAlert.IOnClickListener() {

                            @Override
                            public void onClick(View v, int which) {
                                deleteCommon(position);
                            }
                        })
                .setNegativeButton(R.string.cm_comp_dtl_str_cancel, new IMAlert.IOnClickListener() {

                    @Override
                    public void onClick(View v, int which) {

                    }
                });
        IMAlert alert = builder.create();
        alert.show();
    }

    /**
     * Removes the grid item at position and, if a common picture shares its URL and is ticked,
     * unticks it and refreshes that row.
     */
    public void deleteCommon(int position) {
        if (null != mAdapter && null != mAdapter.getPicsData() && !mAdapter.getPicsData().isEmpty() && position < mAdapter.getPicsData().size()) {
            // The item is read before delData so its URL is still available for the strip lookup
            // after removal.
            CompanyAlbumPicVo mf = mAdapter.getPicsData().get(position);
            mAdapter.delData(position);
            int idx = getCustomInCommonPos(mf);
            if (idx >= 0 && mCommonAdapter.getItemData(idx).isSelect()) {
                mCommonAdapter.getItemData(idx).setSelect(false);
                mCommonAdapter.updatePicSelect(idx);
            }
        }
    }

    /**
     * Index in the strip of the first common picture whose URL equals mf's, or -1.
     */
    public int getCustomInCommonPos(CompanyAlbumPicVo mf) {
        for (CompanyAlbumPicVoCommon cc : mCommonAdapter.getData()) {
            if (mf.getUrl().equals(cc.getCommonBean().getUrl())) {
                return mCommonAdapter.getData().indexOf(cc);
            }
        }
        return -1;
    }

    /**
     * Local files go first; after the upload map is applied the adapter holds remote URLs, and
     * syncData2Server is called only then, so the saved list and the change check both see remote
     * URLs.
     */
    public Observable<Boolean> uploadAndSyncData2Server() {
        List<CompanyAlbumPicVo> localPics = mAdapter.getLocalPicData();
        // With no local pictures nothing is uploaded and the save step runs directly.
        if (localPics == null || localPics.isEmpty()) {
            return syncData2Server();
        }

        ArrayList<String> local = new ArrayList<>();
        for (CompanyAlbumPicVo vo : localPics) {
            local.add(vo.getUrl());
        }
        // The map is keyed by local path, e.g. {"/sdcard/x.jpg": remote URL}, and
        // updateLocal2RemoteUrl swaps each matching item's URL.
        return uploadImgFiles(local).flatMap(new Func1<Map<String, String>, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Map<String, String> map) {
                mAdapter.updateLocal2RemoteUrl(map);
                return syncData2Server();
            }
        });
    }

    /**
     * True when either the URL string or the label-id string from the adapter differs from the
     * snapshot, so reordering, adding, removing, replacing or retagging all count.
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
     * Builds a single form field "companyImage" whose value is a JSON object with
     * "selected":"custom" and a "custom" array serialised from the adapter's current pictures.
     */
    private Map<String, String> getSyncData2ServerParams() {
        JsonObject picJsson = new JsonObject();
        picJsson.addProperty("selected", "custom");
        picJsson.add("custom", JsonUtils.getJsonArray(JsonUtils.toJson(mAdapter.getCompanyImageCustom())));
        Map<String, String> params = new HashMap<>();
        params.put("companyImage", picJsson.toString());
        return params;
    }

    /**
     * hasChanged is evaluated when this method is called, not at subscription, which is why the
     * upload path calls it only after the URL swap.
     */
    public Observable<Boolean> syncData2Server() {
        return Observable.just(hasChanged()).flatMap(new Func1<Boolean, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(Boolean hasChanged) {
                // Nothing changed: reports success without a request, so the caller still shows
                // the toast and closes.
                if (!hasChanged) {
                    return Observable.just(true);
                }
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {
                        // On success the "company_main_update" event is posted on RxBus so other
                        // screens can reload, then true is emitted and the stream completed.
                        Subscription subscription = submitForObservable(new CompanySaveMainInfoTask(getSyncData2ServerParams()))
                                .subscribe(new SimpleSubscriber<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        super.onNext(s);
                                        RxBus.getInstance().postEmptyEvent("company_main_update");
                                        ZCMTrace.trace(pageInfo(), "zcm_company_page_company_photo_update", "custom");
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


    /**
     * 上传图片显示dialog
     *
     * @param localPics
     * @return 本地路径与上传后地址的对应关系
     */
    public Observable<Map<String, String>> uploadImgFiles(final List<String> localPics) {
        // An empty list completes with no value, so a downstream flatMap emits nothing.
        if (localPics == null || localPics.isEmpty()) {
            return Observable.empty();
        }
        return Observable.create(new Observable.OnSubscribe<Map<String, String>>() {
            @Override
            public void call(final Subscriber<? super Map<String, String>> subscriber) {
                // The dialog gets its own copy of the path list, so the dialog and the pairing
                // below never share one list object.
                BaseImgUploadingDialog uploadingDialog = new BaseImgUploadingDialog(JobCompImgUploadV3Activity.this, new ArrayList<>(localPics));
                uploadingDialog.setLauncher(JobCompImgUploadV3Activity.this);

                final HashMap<String, String> retMap = new HashMap<>();
                Subscription subscription = uploadingDialog.showForData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSubscriber<String>() {
                            // The n-th remote URL emitted is paired with the n-th local path; e.g.
                            // [a, b] with emissions r1, r2 gives {a: r1, b: r2}, while a third
                            // emission finds no path and sets hasError.
                            int index = 0;
                            boolean hasError = false;

                            private String safeGetItem(List<String> data, int i) {
                                if (data == null || data.isEmpty() || i < 0 || i >= data.size()) {
                                    return null;
                                }
                                return data.get(i);
                            }

                            @Override
                            public void onNext(String remoteUrl) {
                                super.onNext(remoteUrl);
                                String local = safeGetItem(localPics, index++);
                                if (local == null) {
                                    hasError = true;
                                } else {
                                    retMap.put(local, remoteUrl);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // Any unpaired emission fails the whole upload instead of
                                // returning a partial map.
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
                                // Upload errors are logged and passed on, which ends up in the
                                // caller's error message.
                                subscriber.onError(e);
                                subscriber.onCompleted();
                            }
                        });
                addSubscription(subscription);
            }
        });

    }

    /**
     * Callbacks for the picker outcomes: camera shot, cropped result, album selection, or failure
     * or cancel.
     */
    interface OnPicSelectListener {
        void onTakePic(String path);

        void onCropPic(String path);

        void onSelectPicsFromAlbum(List<String> pathsList);

        void onSelectError();
    }

    /**
     * Drives one pick from the camera or album, optionally followed by cropping; it adds itself as
     * a result listener on construction and mDefListener removes it before forwarding any outcome.
     */
    private static class PicSelectHelper implements PreferenceManager.OnActivityResultListener {
        /**
         * The request codes pick the flow: album or camera, each with or without cropping.
         */
        private static final int SELECTED_PICTURE = 30;
        private static final int SELECTED_PICTURE_CROP = 29;
        private static final int TAKE_PICTURE = 31;
        private static final int TAKE_PICTURE_CROP = 32;

        private OnPicSelectListener listener;
        private RxActivity mContext;
        private ArrayList<String> oldRecord;
        private PageInfo mPageInfo;

        /**
         * Camera target file; after a shot it is replaced by the compressed copy.
         */
        private File mPicFile;

        /**
         * Wraps the caller's listener so every outcome that passes through it first removes this
         * helper from the activity's result listeners.
         */
        private OnPicSelectListener mDefListener = new OnPicSelectListener() {
            @Override
            public void onTakePic(String path) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null) {
                    listener.onTakePic(path);
                }
            }

            @Override
            public void onCropPic(String path) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null) {
                    listener.onCropPic(path);
                }
            }

            @Override
            public void onSelectPicsFromAlbum(List<String> pathsList) {
                mContext.removeActivityResultListner(PicSelectHelper.this);
                if (listener != null) {
                    listener.onSelectPicsFromAlbum(pathsList);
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


        /**
         * Used by the activity; the page info is needed for the trace events sent from the picture
         * sheet.
         */
        public PicSelectHelper(RxActivity mContext, PageInfo pageInfo, OnPicSelectListener listener) {
            this.mContext = mContext;
            this.listener = listener;
            this.mPageInfo = pageInfo;
            mContext.addActivityResultListner(this);
        }

        /**
         * Takes paths to pass to the album picker as already selected; no page info is set here.
         */
        public PicSelectHelper(RxActivity mContext, OnPicSelectListener listener, ArrayList<String> oldRecord) {
            this.mContext = mContext;
            this.listener = listener;
            this.oldRecord = oldRecord;
            mContext.addActivityResultListner(this);
        }

        void goSelect(int limit) {
            goSelect(limit, false);
        }

        /**
         * Shows the picture sheet; camera and album choices start the matching flow, and the
         * handler maps sheet trace codes 0, 1 and 2 to events.
         */
        void goSelect(final int limit, final boolean needCrop) {
            JobCompanyBottomPictureSheet.JobPicturesActionSheetHandler traceHandler = new JobCompanyBottomPictureSheet.JobPicturesActionSheetHandler() {
                @Override
                public void trace(int traceCode) {
                    switch (traceCode) {
                        case 0:
                            ZCMTrace.trace(mPageInfo, "bjob_qyzl_tpscsc_show");
                            break;
                        case 1:
                            ZCMTrace.trace(mPageInfo, "bjob_qyzl_tpscscxc_click");
                            break;
                        case 2:
                            ZCMTrace.trace(mPageInfo, "bjob_qyzl_tpscscpz_click");
                            break;
                    }
                }
            };
            JobCompanyBottomPictureSheet builder = new JobCompanyBottomPictureSheet(mContext, traceHandler);
            // The sheet never calls cancelClick; backing out of it cancels the dialog instead.
            builder.setOnCancelListener(dialog -> mContext.removeActivityResultListner(PicSelectHelper.this));
            builder.setListener(new JobCompanyBottomPictureSheet.PicASItemOnClick() {

                @Override
                public void cameraClick() {
                    getPicFromCamera(needCrop);
                    ZCMTrace.trace(mPageInfo, "bjob_compdtl_pic_tip_click");
                }

                @Override
                public void cancelClick() {

                }

                @Override
                public void albumClick() {
                    getPicFromAlbum(limit, needCrop);
                    ZCMTrace.trace(mPageInfo, "bjob_compdtl_pic_tip_click");
                }
            }).show();
        }

        private void getPicFromCamera(boolean isCrop) {
            try {

                // The shot goes into an images folder on external storage, created if missing,
                // named by the current milliseconds.
                File dir = new File(Environment.getExternalStorageDirectory() + "/58bangjob/images");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String fileName = String.valueOf(System.currentTimeMillis()) +
                        ".jpg";
                mPicFile = new File(dir, fileName);
                // Camera and storage permissions are requested before the camera starts; on denial
                // the helper removes itself and shows the permission dialog.
                ZCMPermissions.with(mContext)
                        .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission() {
                                Intent picIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The output URI comes from FileProviderUtils so the camera app
                                // writes straight into mPicFile.
                                picIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.uriFromFile(mContext, mPicFile));
                                mContext.startActivityForResult(picIntent, isCrop ? TAKE_PICTURE_CROP : TAKE_PICTURE);
                            }

                            @Override
                            public void noPermission(List<PermissionState> permissionStateList) {
                                mContext.removeActivityResultListner(PicSelectHelper.this);
                                String desc = ZCMPermissionTextUtils.getPermissionStr(permissionStateList);
                                PermissionAllowDialog.show(mContext, view -> {
                                    // A null view opens the system permission settings; any other
                                    // view shows the permission text as an alert toast.
                                    if (view == null) {
                                        ZCMPermissions.gotoPermissionSettings(mContext);
                                    } else {
                                        IMCustomToast.showAlert(mContext, desc);
                                    }
                                }, desc);
                            }
                        });
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }


        private void getPicFromAlbum(int limit, boolean needCrop) {
            // "SIZE" carries the selection limit, and "SELECTED_PICTURE" the earlier picks when
            // any exist.
            Intent intent = new Intent(mContext, BasePicSelectActivity.class);
            Bundle bundle = new Bundle();
            if (oldRecord != null && !oldRecord.isEmpty()) {
                bundle.putStringArrayList("SELECTED_PICTURE", oldRecord);
            }
            bundle.putInt("SIZE", limit);
            intent.putExtras(bundle);
            mContext.startActivityForResult(intent, needCrop ? SELECTED_PICTURE_CROP : SELECTED_PICTURE);
        }

        private void goCropPic(File file) {
            // The cropped copy goes into the cache dir with a time-based name, at a fixed target
            // aspect ratio of 2.42.
            float aspectRatio = 2.42F;
            File dest = new File(mContext.getCacheDir(), String.valueOf(System.currentTimeMillis()) + "_crop.jpg");
            Uri source = Uri.fromFile(file);
            CropAction.buildCrop(source, Uri.fromFile(dest)).withTargetAspectRatio(aspectRatio).start(mContext);
        }

        @Override
        public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
            if (requestCode == TAKE_PICTURE || requestCode == TAKE_PICTURE_CROP) {
                // A cancelled or failed camera shot ends the pick with onSelectError.
                if (resultCode != Activity.RESULT_OK) {
                    mDefListener.onSelectError();
                    return true;
                }

                if (mPicFile == null || StringUtils.isNullOrEmpty(mPicFile.getPath())) {
                    mDefListener.onSelectError();
                    return true;
                }
                // Compression runs on a new thread, and the result is handled back on the UI
                // thread, where crop mode opens the cropper and plain mode reports the path.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // CompressUtils is passed 512F and 512F and writes into the same images
                        // folder as the original shot.
                        mPicFile = CompressUtils.getCompressedBitmapFileSyc(mPicFile.getPath(), 512F, 512F, "/58bangjob/images");
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.setOnBusy(false);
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
            }

            if (requestCode == SELECTED_PICTURE || requestCode == SELECTED_PICTURE_CROP) {
                // Any result code other than the picker's success code ends the pick with
                // onSelectError.
                if (resultCode != BasePicSelectActivity.BACK_PREV_ACTIVITY_SELETED_OK_RESULTCODE) {
                    mDefListener.onSelectError();
                    return true;
                }
                // A success without a "dataList" extra returns without calling any listener.
                if (data == null || !data.hasExtra("dataList")) {
                    return true;
                }
                List<String> stringList = (ArrayList<String>) data.getExtras()
                        .getSerializable("dataList");

                if (stringList == null || stringList.isEmpty()) {
                    mDefListener.onSelectError();
                    return true;
                }

                // Paths whose file size is zero or unreadable are removed; e.g. [a (10 KB), b
                // (missing)] leaves [a], and an empty result is an error.
                Iterator<String> iterator = stringList.iterator();
                while (iterator.hasNext()) {
                    if (FileUtil.getFileSize(iterator.next()) <= 0) {
                        iterator.remove();
                    }
                }
                if (stringList.isEmpty()) {
                    mDefListener.onSelectError();
                    return true;
                }

                // In crop mode only the first remaining path is cropped.
                if (requestCode == SELECTED_PICTURE_CROP) {
                    goCropPic(new File(stringList.get(0)));
                    return true;
                }

                mDefListener.onSelectPicsFromAlbum(stringList);
                return true;
            }

            // crop result
            if (requestCode == CropAction.REQUEST_CROP) {
                // Only result code 100 counts as a finished crop; anything else, or a null output
                // URI, is an error.
                if (resultCode != 100) {
                    mDefListener.onSelectError();
                    return true;
                }
                final Uri urlResult = CropAction.getOutput(data);
                if (urlResult == null) {
                    mDefListener.onSelectError();
                    return true;
                }
                mDefListener.onCropPic(urlResult.getPath());
                return true;
            }
            return false;
        }
    }

    /**
     * No-op defaults so callers override only the callbacks they need; the activity's uses leave
     * onSelectError empty, so a failed pick changes nothing.
     */
    private class BasePicSelectListener implements OnPicSelectListener {
        @Override
        public void onTakePic(String path) {
        }

        @Override
        public void onCropPic(String path) {

        }

        @Override
        public void onSelectPicsFromAlbum(List<String> pathsList) {

        }

        @Override
        public void onSelectError() {

        }
    }
}
