/*
 * Shows a company's videos in a three-column grid, merging videos from the server with local
 * uploads that are pending, uploading or failed, and keeps an add tile at the end. A horizontal
 * strip of common videos from the intent can be toggled into or out of that grid. Every path works
 * on the shared `list`: server refreshes, the publish manager's progress callbacks, RxBus events,
 * common-strip taps and deletions all mutate it, then call `checkFill` and notify the adapter. The
 * upload listener is registered on the `PublishVideoManager` singleton in `initData` and cleared
 * in `onDestroy`.
 */
package com.dortefen.jobb.information.view.activity.video.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.dortefen.api.zp.trace.ZpTrace;
import com.dortefen.bangjob.permission.LogProxy;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;
import com.dortefen.jobb.information.R;
import com.dortefen.jobb.information.base.RxActivity;
import com.dortefen.jobb.information.interfaces.ZpBInfoProxy;
import com.dortefen.jobb.information.task.DeleteCompanyVideoTask;
import com.dortefen.jobb.information.task.GetCompanyVideoListTask;
import com.dortefen.jobb.information.task.ViewSaveCompanyInfoTask;
import com.dortefen.jobb.position.share.ErrorResultHelper;
import com.dortefen.jobb.information.utils.JsonUtils;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.jobb.information.utils.rxbus.Event;
import com.dortefen.jobb.information.utils.rxbus.RxBus;
import com.dortefen.jobb.information.utils.rxbus.SimpleEvent;
import com.dortefen.jobb.information.view.activity.video.AbstractVideoGuideFromClick;
import com.dortefen.jobb.information.view.activity.video.OnPublishVideoProgressListener;
import com.dortefen.jobb.information.view.activity.video.PublishVideoManager;
import com.dortefen.jobb.information.view.activity.video.WOSUtils;
import com.dortefen.jobb.information.view.activity.video.WosConfig;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.jobb.information.view.activity.video.dialog.VideoCompanyBottomPictureSheet;
import com.dortefen.jobb.information.view.activity.video.videoupload.AbstractPublishVideoProgress;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyAddVideoItemVo;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoList;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;
import com.dortefen.jobb.information.view.activity.video.vo.PublishVideoVo;
import com.dortefen.jobb.information.view.activity.video.vo.VideoAlbumVoCommon;
import com.dortefen.jobb.information.view.adapter.CompanyVideoAdapter;
import com.dortefen.jobb.information.view.adapter.VideoCommonAdapter;
import com.dortefen.jobb.information.view.widgets.IMAlert;
import com.dortefen.jobb.information.view.widgets.IMHeadBar;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.jobb.information.vo.DeleteVo;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.wand.spi.android.ServiceProvider;
import com.dortefen.zpb.platform.api.toast.ZPToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serves as the head bar's back and right-button listener and as the grid adapter's item click
 * listener.
 */
public class JobCompanyVideoListsActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener, View.OnClickListener, OnItemClickListener<Serializable> {
    private RecyclerView recyclerView;
    /**
     * Backing list passed to `CompanyVideoAdapter`. It mixes `CompanyVideoListItemVo` (server
     * videos), `PublishVideoVo` (local uploads) and a `CompanyAddVideoItemVo` tile that
     * `checkFill` keeps as the last entry.
     */
    private ArrayList<Serializable> list;
    private CompanyVideoAdapter adapter;
    private IMHeadBar imHeadBar;
    /**
     * Cap on real videos as counted by `getRealVideoCount`. It is checked before opening the
     * picker sheet and before adding a common video, and nothing shown changes it.
     */
    private int countLimit = 6;

    private GetCompanyVideoListTask getCompanyVideoListTask;
    private VideoCommonAdapter commonAdapter;
    private RecyclerView rvCompanyAlbum;
    private LinearLayout llCommonAlbum;
    /**
     * Stays null when the intent lacks `key_company_video_data`, and `initCommonVideo` then
     * returns before filling or showing the strip.
     */
    private CompanyVideoNewVo companyVideoNewVo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `initView`, whose `findViewById` calls would otherwise
        // return null. `initView` in turn must run before `initData`, which sets adapters on those
        // recyclers.
        setContentView(R.layout.zpb_information_videos_home_layout);
        initView();
        initData();
        initRxEvent();
    }

    private void initView() {
        imHeadBar = (IMHeadBar) findViewById(R.id.compHeader);
        imHeadBar.setOnBackClickListener(this);
        imHeadBar.setOnRightBtnClickListener(this);
        // The right button is hidden, yet `onRightBtnClick` still routes to `publishClickEvent` if
        // it is ever shown.
        imHeadBar.setRightButtonVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        llCommonAlbum = (LinearLayout) findViewById(R.id.ll_common_album);
        rvCompanyAlbum = (RecyclerView) findViewById(R.id.rv_company_album);

        ZpTrace.build(this, "zcm_videolist_show"
                , "zp_b_corporate_information")
                .trace();
    }


    private void initData() {
        if (getIntent().hasExtra("key_company_video_data")) {
            companyVideoNewVo = getIntent().getParcelableExtra("key_company_video_data");
        }
        // Runs before `getVideoListData`, whose response handler reads the manager's three publish
        // maps through `getUploadingVideo`.
        PublishVideoManager.getInstance().initSPPublishVideoData();

        WOSUtils.init(getApplication(), false, WosConfig.sAppId, WosConfig.sBucketZLog, WosConfig.sBucketVideo);
        list = new ArrayList<>();
        adapter = new CompanyVideoAdapter(pageInfo(), this, list);
        adapter.setOnItemClickListener(this);
        adapter.setHasStableIds(true);
        // Three columns, so the add tile and each video take one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        // Built after the grid adapter exists, because the strip's click handler looks up
        // positions in `adapter.getData()`.
        initCommonVideo();
        // The listener lives on a singleton, so it is set to null again in `onDestroy`. Otherwise
        // the manager would keep calling into a finished activity.
        PublishVideoManager.getInstance().setOnPublishVideoProgressListener(videoProgressListener);
        getVideoListData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PublishVideoManager.getInstance().setOnPublishVideoProgressListener(null);
    }

    public void initCommonVideo() {

        // The strip adapter is always attached, even when the early return below leaves it empty.
        commonAdapter = new VideoCommonAdapter(pageInfo(), this);

        rvCompanyAlbum.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvCompanyAlbum.setAdapter(commonAdapter);
        // With no intent data or an empty common list, the method returns before the loop, before
        // setting the click listener and before making the strip visible.
        if (companyVideoNewVo == null
                || companyVideoNewVo.getCommon() == null
                || companyVideoNewVo.getCommon().size() <= 0) {
         return;
        }
        List<VideoAlbumVoCommon> commonVideoList = new ArrayList<>();
        // Marks each common video as selected when its id also appears in the custom list. For
        // example, common ids [a, b] and custom ids [b] give a unselected and b selected.
        for (CompanyVideoNewVo.CommonBean commonBean : companyVideoNewVo.getCommon()) {
            VideoAlbumVoCommon videoAlbumVoCommon = new VideoAlbumVoCommon();
            videoAlbumVoCommon.setSelect(false);
            videoAlbumVoCommon.setCommonBean(commonBean);
            if (companyVideoNewVo.getCustom() != null
                    && companyVideoNewVo.getCustom().size() > 0) {
                for (CompanyVideoNewVo.CustomBean customVo : companyVideoNewVo.getCustom()) {
                    // `commonBean.getVideoId()` is dereferenced, so a common entry with a null id
                    // would throw here.
                    if (commonBean.getVideoId().equals(customVo.getVideoId())) {
                        videoAlbumVoCommon.setSelect(true);
                        break;
                    }
                }
            }
            commonVideoList.add(videoAlbumVoCommon);
        }
        commonAdapter.setData(commonVideoList);
        commonAdapter.notifyDataSetChanged();
        llCommonAlbum.setVisibility(View.VISIBLE);
        commonAdapter.setOnItemClickListener(new VideoCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoAlbumVoCommon albumVoCommon) {

                // Tapping an unselected common video adds it to the grid right away and then saves
                // the whole custom list, unless the grid is already at countLimit. Tapping a selected
                // one deletes the matching grid item through the server. If the item is not found in
                // the grid, nothing happens.
                int pos = getCommonInCustomPos(albumVoCommon);
                if (!albumVoCommon.isSelect()) {
                    // `pos < 0` means the video is not yet in the grid. An unselected common video
                    // that is already in the grid falls through both branches and nothing happens.
                    // With 6 real videos plus the add tile, the list size is 7 but the count is 6,
                    // so the limit toast appears.
                    if (pos < 0 && getRealVideoCount() >= countLimit) {
                        ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(JobCompanyVideoListsActivity.this, getString(R.string.zpb_information_video_more_than_6_tip));
                    } else if (pos < 0) {
                        CompanyVideoListItemVo companyVideoList = buildCommonToVo(albumVoCommon.getCommonBean());
                        // Added to the grid before the server answers. `checkFill` moves the add
                        // tile back behind it, and `requestUpdateAddCommonToCustom` removes the
                        // item again if the save fails.
                        list.add(companyVideoList);
                        checkFill();
                        requestUpdateAddCommonToCustom(albumVoCommon, companyVideoList);
                    }

                } else {
                    if (pos >= 0) {
                        if (adapter.getItemData(pos) instanceof CompanyVideoListItemVo) {
                            // On success, `deleteVideo` removes the item from the grid and clears
                            // the matching strip item's selected flag.
                            deleteVideo((CompanyVideoListItemVo) adapter.getItemData(pos));

                        }
                    }
                }
            }

            // Linear scan that matches on video id and returns the index of the first match, or
            // -1.
            public int getCommonInCustomPos(VideoAlbumVoCommon albumVoCommon) {
                int pos = -1;
                for (Serializable obj : adapter.getData()) {
                    if (obj instanceof CompanyVideoListItemVo && albumVoCommon.getCommonBean().getVideoId().equals(((CompanyVideoListItemVo) obj).getVideoId())) {
                        pos = adapter.getData().indexOf(obj);

                        break;
                    }
                }

                return pos;
            }
        });
    }

    /**
     * Converts a common bean's string fields into a grid item, treating each empty string as "0".
     * For example, an empty width gives `parseInt("0")`, which is 0.
     */
    public CompanyVideoListItemVo buildCommonToVo(CompanyVideoNewVo.CommonBean commonBean) {
        CompanyVideoListItemVo companyVideoList = new CompanyVideoListItemVo();
        companyVideoList.setVideoId(commonBean.getVideoId());
        companyVideoList.setWidth(NumberUtils.parseInt(StringUtils.isEmpty(commonBean.getVideoWidth()) ?
                "0" : commonBean.getVideoWidth()));
        companyVideoList.setHeight(NumberUtils.parseInt(StringUtils.isEmpty(commonBean.getVideoHeight()) ?
                "0" : commonBean.getVideoHeight()));
        companyVideoList.setStatus(NumberUtils.parseInt(StringUtils.isEmpty(commonBean.getVideoStatus()) ?
                "0" : commonBean.getVideoStatus()));
        companyVideoList.setCreateTime(commonBean.getCreateTime());
        // Only the duration is wrapped, because `Long.parseLong` throws `NumberFormatException`.
        // For example, "15" gives 15 and "12a" gives 0.
        try {
            companyVideoList.setDuration(Long.parseLong(StringUtils.isEmpty(commonBean.getVideoTime()) ?
                    "0" : commonBean.getVideoTime()));

        } catch (NumberFormatException e) {
            companyVideoList.setDuration(0);
        }
        companyVideoList.setVideoUrl(commonBean.getVideoUrl());
        companyVideoList.setTags(commonBean.getVideoTagList());
        companyVideoList.setPreview(commonBean.getVideoPicture());
        return companyVideoList;
    }

    private void getVideoListData() {
        // Wrapped in `runOnUiThread` so `setOnBusy` and the subscription start on the main thread
        // whichever thread calls this, such as the publish-success callback or an RxBus event.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setOnBusy(true);
                Disposable disposable = new GetCompanyVideoListTask()
                        .method("POST")
                        .exec()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<IBaseResponse<CompanyVideoList>>() {
                            @Override
                            public void accept(IBaseResponse<CompanyVideoList> data) throws Exception {
                                setOnBusy(false);
                                // A response without data clears the busy state but leaves the
                                // current list untouched.
                                if (data.getData() == null) {
                                    return;
                                }
                                List<CompanyVideoListItemVo> companyVideoListItemVos = data.getData().videoList;
                                // The list is rebuilt from scratch: server videos first, then
                                // local uploads, then the add tile via `updateListView`. For
                                // example, 2 server videos and 1 uploading video give [s1, s2, u1,
                                // add].
                                list.clear();

                                if (companyVideoListItemVos != null && companyVideoListItemVos.size() > 0) {
                                    list.addAll(companyVideoListItemVos);
                                }
                                // Local items come from the manager, not the server, so they are
                                // appended on every refresh to stay visible until their upload
                                // resolves.
                                List<PublishVideoVo> localUploadingVideos = getUploadingVideo();
                                if (localUploadingVideos != null && localUploadingVideos.size() > 0) {
                                    list.addAll(localUploadingVideos);
                                }
                                updateListView();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                setOnBusy(false);
                                // On failure the busy state is cleared and the old list stays as
                                // it was.
                                ErrorResultHelper.showErrorMsg(e);
                            }
                        });
                addDisposable(disposable);
            }
        });
    }


    private void updateListView() {
        if (adapter != null) {
            // `checkFill` runs synchronously so the add tile is in place before the posted notify
            // redraws the grid.
            checkFill();
            // The notify is posted to the view's queue, so it runs after the current callback
            // returns.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Removes every add tile and then appends one, so after each call exactly one add tile sits at
     * the end, even at the limit. For example, [v1, add, v2] becomes [v1, v2, add].
     */
    public void checkFill() {
        if (list == null) {
            return;
        }
        Iterator<Serializable> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (iterator.next() instanceof CompanyAddVideoItemVo) {
                iterator.remove();
            }
        }
        list.add(new CompanyAddVideoItemVo());
    }


    /**
     * Receives upload callbacks from `PublishVideoManager` for as long as it stays registered.
     */
    private OnPublishVideoProgressListener videoProgressListener = new AbstractPublishVideoProgress() {
        @Override
        public void updateProgress(String videoName, int currentProgress, int maxProgress) {
            // Only `PublishVideoVo` items in the UPLOADING state whose name matches receive the
            // new progress. The loop does not break, so every matching item is updated and each
            // change is posted as its own `notifyItemChanged`.
            for (Serializable vo : list) {
                if (vo instanceof PublishVideoVo) {
                    final PublishVideoVo publishVideoVo = (PublishVideoVo) vo;
                    final int position = list.indexOf(publishVideoVo);
                    if (position < 0) {
                        return;
                    }
                    if (publishVideoVo.getCurrentState() == PublishVideoVo.STATE.UPLOADING) {
                        if (videoName.equals(publishVideoVo.getVideoName())) {
                            publishVideoVo.setCurrentProgress(currentProgress);
                            publishVideoVo.setMaxProgress(maxProgress);
                            LogProxy.e("current_progress:", publishVideoVo.getMacProgress()
                                    + "::" + publishVideoVo.getCurrentProgress());
                            if (adapter != null && recyclerView != null) {
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyItemChanged(position);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void publishVideoSuccess(String videoName) {
            // A finished upload triggers a full reload, which replaces the local item with
            // whatever the server and the manager now report.
            getVideoListData();
        }

        @Override
        public void publishError(String name, Throwable e) {
            // Only `ErrorResult` codes 53 and 54 change the list. Any other error leaves it as it
            // is, but the grid is still redrawn below.
            if (e instanceof ErrorResult) {
                ErrorResult errorResult = ((ErrorResult) e);
                // Code 53 removes the matching upload and shows a failure toast. The `break` also
                // exits the for-each before it can iterate a list that was just modified.
                if (errorResult.getCode() == 53) {
                    for (Serializable vo : list) {
                        if (vo instanceof PublishVideoVo) {
                            final PublishVideoVo publishVideoVo = (PublishVideoVo) vo;
                            if (TextUtils.equals(publishVideoVo.getVideoName(), name)) {
                                list.remove(publishVideoVo);
                                ServiceProvider.getService(ZpBInfoProxy.class).showFailedToast(JobCompanyVideoListsActivity.this, "视频合成错误");
                                break;
                            }
                        }
                    }
                } else if (errorResult.getCode() == 54) {
                    for (Serializable vo : list) {
                        if (vo instanceof PublishVideoVo) {
                            final PublishVideoVo publishVideoVo = (PublishVideoVo) vo;
                            if (TextUtils.equals(publishVideoVo.getVideoName(), name)) {
                                publishVideoVo.setCurrentState(PublishVideoVo.STATE.FAILURE);
                                break;
                            }
                        }
                    }
                }
            }

            if (adapter != null && recyclerView != null) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    };

    /**
     * Collects the manager's prepared, publishing and failed videos in that map order. Within each
     * map, items follow that map's own iteration order, and a key present in two maps yields two
     * entries.
     */
    private List<PublishVideoVo> getUploadingVideo() {
        List<PublishVideoVo> localUploadingVideos = new ArrayList<>();
        Map<String, PublishVideoVo> preMap = PublishVideoManager.getInstance().getPreparePublishVideoList();
        Map<String, PublishVideoVo> resMap = PublishVideoManager.getInstance().getPublishVideoList();
        Map<String, PublishVideoVo> errMap = PublishVideoManager.getInstance().getErrorPublishVideoList();

        for (String key : preMap.keySet()) {
            localUploadingVideos.add(preMap.get(key));
        }
        for (String key : resMap.keySet()) {
            localUploadingVideos.add(resMap.get(key));
        }

        for (String key : errMap.keySet()) {
            localUploadingVideos.add(errMap.get(key));
        }
        return localUploadingVideos;
    }


    /**
     * The `view` argument is not read, which is why `onRightBtnClick` can pass null. At the limit,
     * a toast replaces the sheet.
     */
    public void publishClickEvent(View view) {
        if (list != null && getRealVideoCount() >= countLimit) {
            ServiceProvider.getService(ZpBInfoProxy.class).showCommonToast(this, getString(R.string.zpb_information_video_more_than_6_tip));
            return;
        }
        // Handler whose `trace` callback does nothing.
        VideoCompanyBottomPictureSheet.JobPicturesActionSheetHandler jobPicturesActionSheetHandler = new VideoCompanyBottomPictureSheet.JobPicturesActionSheetHandler() {
            @Override
            public void trace(int trace) {
            }
        };
        VideoCompanyBottomPictureSheet bottomPictureSheet = new VideoCompanyBottomPictureSheet(mContext, jobPicturesActionSheetHandler);
        // Each sheet button is forwarded to `videoGuideClickListener`, which owns the shoot and
        // local-album flows.
        bottomPictureSheet.setListener(new VideoCompanyBottomPictureSheet.PicASItemOnClick() {
            @Override
            public void cameraClick() {
                videoGuideClickListener.shootClick();
            }

            @Override
            public void albumClick() {
                videoGuideClickListener.localClick();
            }

            @Override
            public void cancelClick() {
                videoGuideClickListener.cancelClick();
            }
        }).show();
    }


    /**
     * The overrides only delegate to the base class. `getFromSource` tags requests with this
     * activity's simple class name.
     */
    private VideoGuideClickListener videoGuideClickListener = new AbstractVideoGuideFromClick(this) {
        @Override
        public void localClick() {
            super.localClick();
        }

        @Override
        public String getFromSource() {
            return JobCompanyVideoListsActivity.class.getSimpleName();
        }

        @Override
        public void shootClick() {
            super.shootClick();
        }
    };


    //返回当前有效视频的个数
    public int getRealVideoCount() {
        // Counts server videos and local uploads of every state, skipping the add tile. For
        // example, [v1, u1, add] gives 2.
        if (list == null) {
            return 0;
        }
        int count = 0;
        for (Serializable vo : list) {
            if (!(vo instanceof CompanyAddVideoItemVo)) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onRightBtnClick(View view) {
        publishClickEvent(null);
    }

    @Override
    public void onItemClick(View view, int position, Serializable serializable) {
        // The bounds check guards against positions outside the list. Only server videos open the
        // player, and `position == 0` tells the player whether this is the first grid item.
        if (list != null && list.size() > position) {
            Serializable data = list.get(position);
            if (data instanceof CompanyVideoListItemVo) {
                VideoPlayerActivity.startActivity(mContext, (CompanyVideoListItemVo) data, position == 0);
            }
        }
    }

    /**
     * Asks for confirmation first. Server videos are deleted through the server, an uploading
     * local video is refused with a toast, and any other local upload is removed locally.
     */
    public void deleteListItemVideo(final Serializable serializable) {
        IMAlert.Builder dialogBuilder = new IMAlert.Builder(this);
        dialogBuilder.setTitle(getString(R.string.zpb_information_video_tip_title));
        dialogBuilder.setMessage(getString(R.string.zpb_information_video_delete_tips_text));
        dialogBuilder.setEditable(false);
        dialogBuilder.setPositiveButton(getString(R.string.zpb_information_video_delete), (dialog, id) -> {
            if (serializable instanceof CompanyVideoListItemVo) {
                deleteVideo((CompanyVideoListItemVo) serializable);
            } else if (serializable instanceof PublishVideoVo) {
                PublishVideoVo videoVo = (PublishVideoVo) serializable;
                if (videoVo.getCurrentState() == PublishVideoVo.STATE.UPLOADING) {
                    ZPToast.showToast("视频上传中，请稍等");
                    return;
                }
                if (videoVo.getCurrentState() != PublishVideoVo.STATE.UPLOADING) {
                    deletePublisViedeo(videoVo);
                }
            }
        });
        dialogBuilder.setNegativeButton(getString(R.string.zpb_information_video_retain), (dialog, id) -> {
        });
        dialogBuilder.create().show();
    }

    /**
     * The item is removed from the list and the grid refreshed before the manager is told to drop
     * it.
     */
    private void deletePublisViedeo(PublishVideoVo videoVo) {
        list.remove(videoVo);
        updateListView();
        PublishVideoManager.getInstance().deletePublishVideo(videoVo);
    }

    /**
     * A non-empty `msg` in the response is treated as a refusal: the message is toasted and the
     * item stays. Otherwise the item is removed and its strip twin is deselected.
     */
    private void deleteVideo(final CompanyVideoListItemVo videoVo) {
        Disposable disposable = new DeleteCompanyVideoTask(videoVo)
                .method("POST")
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<DeleteVo>>() {
                    @Override
                    public void accept(IBaseResponse<DeleteVo> baseResult) throws Exception {
                        DeleteVo deleteVo = baseResult.getData();
                        if (deleteVo != null && !TextUtils.isEmpty(deleteVo.msg)) {
                            ZPToast.showToast(deleteVo.msg);
                            return;
                        }
                        list.remove(videoVo);
                        updateListView();
                        int pos = getCustomInCommonPos(videoVo);
                        // The strip item is only redrawn when it was selected. A video that has no
                        // strip twin gives -1 and is skipped.
                        if (pos >= 0 && commonAdapter.getItemData(pos).isSelect()) {
                            commonAdapter.getItemData(pos).setSelect(false);
                            commonAdapter.updatePicSelect(pos);
                        }
                    }

                    public int getCustomInCommonPos(CompanyVideoListItemVo companyVideoListItemVo) {
                        int pos = -1;
                        for (VideoAlbumVoCommon obj : commonAdapter.getData()) {
                            if (companyVideoListItemVo.getVideoId().equals(obj.getCommonBean().getVideoId())) {
                                pos = commonAdapter.getData().indexOf(obj);
                                break;
                            }
                        }

                        return pos;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only show a tip, and the list is unchanged.
                        ErrorResultHelper.netErrorDefaultTip(throwable, throwable.getMessage());
                    }
                });
        addDisposable(disposable);
    }

    private void initRxEvent() {
        // Adds a newly published local video once per video name. An event carrying a name already
        // in the list, or data that is not a `PublishVideoVo`, is ignored.
        addDisposable(RxBus.getInstance().toObservableOnMain("video_publish_event").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                if (event instanceof SimpleEvent) {
                    SimpleEvent simpleEvent = (SimpleEvent) event;
                    if (simpleEvent.getData() == null || !(simpleEvent.getData() instanceof PublishVideoVo)) {
                        return;
                    }
                    final PublishVideoVo publishVideoVo = (PublishVideoVo) simpleEvent.getData();
                    boolean isFirstAdd = true;
                    for (Serializable serializable : list) {
                        if (serializable instanceof PublishVideoVo) {
                            if (((PublishVideoVo) serializable).getVideoName().equals(publishVideoVo.getVideoName())) {
                                isFirstAdd = false;
                                break;
                            }
                        }
                    }
                    if (isFirstAdd) {
                        list.add(publishVideoVo);
                        // `updateListView` moves the add tile back behind the new upload.
                        updateListView();
                    }
                }
            }
        }));

        // Deletions and first-video changes made elsewhere are picked up by reloading the whole
        // list.
        addDisposable(RxBus.getInstance().toObservableOnMain("video_delete_success_event").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
                getVideoListData();
            }
        }));

        addDisposable(RxBus.getInstance().toObservableOnMain("video_set_first_success_event").subscribe(new Consumer<Event>() {
            @Override
            public void accept(Event event) {
                getVideoListData();
            }
        }));
    }

    /**
     * Sends the full custom list with only ids and tags, because the server replaces the whole
     * list. On failure, only `videoVo`'s tags are reset to `preTag`, so callers set the new tag on
     * `videoVo` first and pass the old one.
     */
    public void requestUpdateVideoLabel(final CompanyVideoListItemVo videoVo, final String preTag) {

        JsonObject data = new JsonObject();
        data.addProperty("selected", "custom");

        List<CompanyVideoNewVo.CustomBean> videoData = new ArrayList();
        CompanyVideoNewVo.CustomBean videoVot;

        for (Serializable obj : adapter.getData()) {
            if (obj instanceof CompanyVideoListItemVo) {
                videoVot = new CompanyVideoNewVo.CustomBean();
                videoVot.setVideoId(((CompanyVideoListItemVo) obj).getVideoId());
                videoVot.setVideoTagList(((CompanyVideoListItemVo) obj).getTags());
                videoData.add(videoVot);
            }
        }
        // The request body is {"selected":"custom","custom":[...]}, sent as a string under
        // `companyVideo`.
        data.add("custom", JsonUtils.getJsonArray(JsonUtils.toJson(videoData)));

        Map<String, Object> params = new HashMap<>();
        params.put("companyVideo", data.toString());

        addDisposable(new ViewSaveCompanyInfoTask(params).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> data) throws Exception {
                        // On success, other screens are told to refresh and the grid redraws this
                        // item's tags.
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                        if (adapter != null) {
                            adapter.updateTags(videoVo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        videoVo.setTags(preTag);
                        ErrorResultHelper.showErrorMsg(throwable);

                    }
                }));
    }

    /**
     * Saves the whole custom list with every field, including the optimistically added item.
     * Numeric fields are turned back into strings, for example width 720 becomes "720".
     */
    public void requestUpdateAddCommonToCustom(VideoAlbumVoCommon videoAlbumVoCommon, CompanyVideoListItemVo itemVo) {

        JsonObject data = new JsonObject();
        data.addProperty("selected", "custom");
        List<CompanyVideoNewVo.CustomBean> videoData = new ArrayList();
        CompanyVideoNewVo.CustomBean videoVot;
        for (Serializable obj : adapter.getData()) {
            if (obj instanceof CompanyVideoListItemVo) {
                videoVot = new CompanyVideoNewVo.CustomBean();
                CompanyVideoListItemVo vo = (CompanyVideoListItemVo) obj;
                videoVot.setVideoId(vo.getVideoId());
                videoVot.setVideoWidth(vo.getWidth() + "");
                videoVot.setVideoHeight(vo.getHeight() + "");
                videoVot.setCreateTime(vo.getCreateTime());
                videoVot.setVideoPicture(vo.getPreview());
                videoVot.setVideoStatus(vo.getStatus() + "");
                videoVot.setVideoUrl(vo.getVideoUrl());
                videoVot.setVideoTime(vo.getDuration() + "");
                videoVot.setVideoTagList(vo.getTags());
                videoData.add(videoVot);
            }
        }
        data.add("custom", JsonUtils.getJsonArray(JsonUtils.toJson(videoData)));
        Map<String, Object> params = new HashMap<>();
        params.put("companyVideo", data.toString());
        addDisposable(new ViewSaveCompanyInfoTask(params).method("POST").exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> data) throws Exception {
                        // The strip item is only marked selected once the server confirms the
                        // save.
                        videoAlbumVoCommon.setSelect(true);
                        if (commonAdapter != null) {
                            int pos = commonAdapter.getData().indexOf(videoAlbumVoCommon);
                            commonAdapter.updatePicSelect(pos);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the optimistic item is removed, and `checkFill` puts the add
                        // tile back in place.
                        list.remove(itemVo);
                        ErrorResultHelper.showErrorMsg(throwable);
                        checkFill();
                    }
                }));
    }


}
