/*
 * Shows a company's videos in a three-column grid whose rows are the shared `list` field: server
 * videos (CompanyVideoListItemVo), local uploads that are waiting, uploading or failed
 * (PublishVideoVo), and one trailing add placeholder (CompanyAddVideoItemVo). Each load clears the
 * list, adds the server videos, then the uploads kept by PublishVideoManager, and checkFill puts
 * the placeholder back at the end. A horizontal common album, built from the intent's
 * CompanyVideoNewVo, lets the user move shared videos into the custom list; each move saves the
 * whole custom list through ViewSaveCompanyInfoTask. Upload progress callbacks, RxBus events and
 * delete tasks all change the same list and then refresh the adapter. onCreate must find views
 * before initData uses them, and onDestroy clears the progress listener that initData registers.
 */
package com.dortefen.client.module.video.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.protoconfig.module.compdetail.vo.CompanyVideoNewVo;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.listener.AbstractVideoActionSheetClick;
import com.dortefen.client.module.video.listener.AbstractVideoGuideFromClick;
import com.dortefen.client.module.video.listener.OnPublishVideoProgressListener;
import com.dortefen.client.module.video.task.DeleteCompanyVideoTask;
import com.dortefen.client.module.video.task.GetCompanyVideoListTask;
import com.dortefen.client.module.video.task.ViewSaveCompanyInfoTask;
import com.dortefen.client.module.video.videoupload.AbstractPublishVideoProgress;
import com.dortefen.client.module.video.videoupload.PublishVideoManager;
import com.dortefen.client.module.video.videoupload.VideoComposeState;
import com.dortefen.client.module.video.view.adapter.CompanyVideoV3Adapter;
import com.dortefen.client.module.video.view.adapter.VideoCommonAdapter;
import com.dortefen.client.module.video.view.dialog.VideoCompanyBottomPictureSheet;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyAddVideoItemVo;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;
import com.dortefen.client.module.video.vo.VideoAlbumVoCommon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @Desc 公司视频列表界面
 */
@Route(path = "/video/company_video_home_v3")
public class JobCompanyVideoListsV3Activity extends RxActivity implements IMHeadBar.IOnBackClickListener,
        IMHeadBar.IOnRightBtnClickListener, View.OnClickListener, OnItemClickListener<Serializable> {
    private IMHeadBar imHeadBar;
    private RecyclerView recyclerView;
    private CompanyVideoV3Adapter adapter;
    private VideoCommonAdapter commonAdapter;
    /**
     * Rows in display order: server videos first, then uploads, then the placeholder. The list is
     * passed to the grid adapter, and every change to it is followed by a notify call.
     */
    private ArrayList<Serializable> list;
    private LoadingHelper loadingHelper;
    private GetCompanyVideoListTask getCompanyVideoListTask;
    private IMLinearLayout llCommonAlbum;
    private RecyclerView rvCompanyAlbum;
    /**
     * Cap checked against getRealVideoCount. That count leaves out the placeholder but includes
     * upload rows.
     */
    private int countLimit = 6;
    /**
     * Stays null unless the intent carries "key_company_video_data". When it is null,
     * initCommonVideo fills no common album.
     */
    private CompanyVideoNewVo companyVideoNewVo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views. initData then needs those
        // views, and initRxEvent needs the list that initData creates.
        setContentView(R.layout.videos_home_layout_v3);
        ZCMTrace.trace(pageInfo(), "zcm_videolist_show");
        initView();
        initData();
        initRxEvent();
    }

    private void initView() {
        imHeadBar = findViewById(R.id.compHeader);
        imHeadBar.setOnBackClickListener(this);
        imHeadBar.setOnRightBtnClickListener(this);
        // The right button is hidden, but onRightBtnClick still routes to publishClickEvent(null)
        // if the button is ever shown.
        imHeadBar.setRightButtonVisibility(View.GONE);
        recyclerView = findViewById(R.id.recycler_view);
        // The loading view's retry action reruns the same list request.
        loadingHelper = new LoadingHelper(this, findViewById(R.id.layout_loading), view -> {
            getVideoListData();
        });
        llCommonAlbum = findViewById(R.id.ll_common_album);
        rvCompanyAlbum = findViewById(R.id.rv_company_album);
    }

    private void initData() {
        // Read before initCommonVideo runs, because initCommonVideo builds its rows from this
        // object.
        if (getIntent().hasExtra("key_company_video_data")) {
            companyVideoNewVo = getIntent().getParcelableExtra("key_company_video_data");
        }
        // Runs before the first getVideoListData call, whose getUploadingVideo reads the manager's
        // waiting, publishing and error maps.
        PublishVideoManager.getInstance().initSPPublishVideoData();

        list = new ArrayList();
        getCompanyVideoListTask = new GetCompanyVideoListTask();
        adapter = new CompanyVideoV3Adapter(pageInfo(), this, list);
        adapter.setOnItemClickListener(this);

        // Three columns, so with seven rows the placeholder sits alone in the third row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        initCommonVideo();
        // Registered before the first load so that progress from an upload already running reaches
        // its row. onDestroy clears this listener.
        PublishVideoManager.getInstance().setOnPublishVideoProgressListener(videoProgressListener);
        getVideoListData();
    }

    /**
     * @Desc 初始化公共相册
     */
    public void initCommonVideo() {
        // The adapter is created even when there is no common data. This matters because
        // deleteVideo later reads commonAdapter without a null check.
        commonAdapter = new VideoCommonAdapter(pageInfo(), this);
        rvCompanyAlbum.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvCompanyAlbum.setAdapter(commonAdapter);
        // The album section is made visible only when there is at least one common video.
        // Otherwise it keeps whatever visibility the layout gives it.
        if (companyVideoNewVo != null && companyVideoNewVo.getCommon() != null
                && companyVideoNewVo.getCommon().size() > 0) {
            List<VideoAlbumVoCommon> commonList = new ArrayList<>();
            for (CompanyVideoNewVo.CommonBean commonBean : companyVideoNewVo.getCommon()) {
                VideoAlbumVoCommon videoAlbumVo = new VideoAlbumVoCommon();
                videoAlbumVo.setSelect(false);
                videoAlbumVo.setCommonBean(commonBean);
                // A common video starts selected when its id matches the id of any custom video.
                // Example: common ids A, B and C with custom ids B and D leaves only B selected.
                if (companyVideoNewVo.getCustom() != null && companyVideoNewVo.getCustom().size() > 0) {
                    for (CompanyVideoNewVo.CustomBean customBean : companyVideoNewVo.getCustom()) {
                        if (commonBean.getVideoId().equals(customBean.getVideoId())) {
                            videoAlbumVo.setSelect(true);
                            break;
                        }
                    }
                }
                commonList.add(videoAlbumVo);
            }
            commonAdapter.setData(commonList);
            commonAdapter.notifyDataSetChanged();
            llCommonAlbum.setVisibility(View.VISIBLE);
            commonAdapter.setOnItemClickListener(new VideoCommonAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(VideoAlbumVoCommon data) {
                    int customIndex = getCommonInCustomPos(data);
                    // An unselected item is added only when no grid row already has its id. If six
                    // real rows exist, the tip is shown instead. If a row with the id already
                    // exists, the click does nothing. A selected item is removed through the
                    // server delete path. The selected flag is set only after the save succeeds.
                    if (!data.isSelect()) {
                        if (customIndex < 0 && getRealVideoCount() >= countLimit) {
                            showMsg(getString(R.string.video_more_than_6_tip));
                        } else if (customIndex < 0) {
                            CompanyVideoListItemVo toVo = buildCommonToVo(data.getCommonBean());
                            // The row is appended after the placeholder. checkFill then moves the
                            // placeholder back to the end before the save request reads the
                            // adapter data.
                            list.add(toVo);
                            checkFill();
                            requestUpdateAddCommonToCustom(data, toVo);
                        }
                    } else {
                        // The index comes from adapter.getData(). The instanceof check keeps the
                        // cast to a server video row from failing.
                        if (customIndex >= 0 && adapter.getItemData(customIndex) instanceof CompanyVideoListItemVo) {
                            deleteVideo((CompanyVideoListItemVo) adapter.getItemData(customIndex));
                        }
                    }
                }

                //检查是否在已选的中有子项
                public int getCommonInCustomPos(VideoAlbumVoCommon data) {
                    // Returns the index of the first row whose video id matches, or -1 when no
                    // server video row matches. Upload rows and the placeholder are skipped.
                    for (Serializable serializable : adapter.getData()) {
                        if (serializable instanceof CompanyVideoListItemVo) {
                            if (data.getCommonBean().getVideoId()
                                    .equals(((CompanyVideoListItemVo) serializable).getVideoId())) {
                                return adapter.getData().indexOf(serializable);
                            }
                        }
                    }
                    return -1;
                }
            });
        }
    }

    /**
     * @Desc 通用相册转化已有相册
     */
    public CompanyVideoListItemVo buildCommonToVo(CompanyVideoNewVo.CommonBean data) {
        // Copies a common-album entry into the grid row type so it can be shown and saved as a
        // custom video. The numeric fields arrive as strings.
        CompanyVideoListItemVo toVo = new CompanyVideoListItemVo();
        toVo.setVideoId(data.getVideoId());
        // An empty width, height or status becomes 0 before parsing, so an empty width string
        // yields width 0.
        toVo.setWidth(Integer.parseInt(StringUtils.isEmpty(data.getVideoWidth()) ? "0" : data.getVideoWidth()));
        toVo.setHeight(Integer.parseInt(StringUtils.isEmpty(data.getVideoHeight()) ? "0" : data.getVideoHeight()));
        toVo.setStatus(Integer.parseInt(StringUtils.isEmpty(data.getVideoStatus()) ? "0" : data.getVideoStatus()));
        toVo.setCreateTime(data.getCreateTime());
        // The duration gets its own fallback. Both an empty string and text that is not a whole
        // number, such as "12.5", leave a duration of 0.
        try {
            toVo.setDuration(Long.parseLong(StringUtils.isEmpty(data.getVideoTime()) ? "0" : data.getVideoTime()));
        } catch (NumberFormatException e) {
            toVo.setDuration(0);
        }
        toVo.setVideoUrl(data.getVideoUrl());
        toVo.setTags(data.getVideoTagList());
        toVo.setPreview(data.getVideoPicture());
        return toVo;
    }

    /**
     * 获取视频列表数据
     */
    private void getVideoListData() {
        // The subscription is tied to the activity's lifecycle through addSubscription. Every
        // reload path ends here: retry, upload success, and the delete and set-first events.
        addSubscription(submitForObservable(getCompanyVideoListTask)
                .subscribe(new SimpleSubscriber<List<CompanyVideoListItemVo>>() {
                    @Override
                    public void onNext(List<CompanyVideoListItemVo> companyVideoListItemVos) {
                        super.onNext(companyVideoListItemVos);
                        if (loadingHelper != null) {
                            loadingHelper.onSucceed();
                        }
                        // The list is rebuilt from scratch. Any row added locally since the last
                        // load is dropped unless the server or the upload manager still reports
                        // it.
                        list.clear();
                        if (companyVideoListItemVos != null && companyVideoListItemVos.size() > 0) {
                            list.addAll(companyVideoListItemVos);
                        }
                        // Pending uploads go after the server videos, so a successful response of
                        // three videos plus one failed upload gives rows video, video, video,
                        // upload, placeholder.
                        List<PublishVideoVo> videoVos = getUploadingVideo();
                        if (videoVos != null && videoVos.size() > 0) {
                            list.addAll(videoVos);
                        }
                        // updateListView adds the placeholder row and notifies the adapter.
                        updateListView();
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // On failure the list is left as it was, and the loading view switches to
                        // its failed state, whose retry calls this method again.
                        showErrormsg(error);
                        if (loadingHelper != null) {
                            loadingHelper.onFailed();
                        }
                    }
                }));
    }

    private void updateListView() {
        if (adapter != null) {
            // checkFill must come first so the adapter is notified with the placeholder already in
            // place.
            checkFill();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ensures exactly one placeholder, at the end of the list. It changes the list but does not
     * notify the adapter, so callers that need a redraw must do that themselves.
     */
    public void checkFill() {
        if (list == null) {
            return;
        }
        // An explicit iterator is used because removing inside a for-each loop over an ArrayList
        // would throw ConcurrentModificationException.
        Iterator<Serializable> it = list.iterator();
        while (it.hasNext()) {
            Serializable serializable = it.next();
            if (serializable instanceof CompanyAddVideoItemVo) {
                it.remove();
            }
        }
        CompanyAddVideoItemVo addVideoItemVo = new CompanyAddVideoItemVo();
        list.add(addVideoItemVo);
    }

    private List<PublishVideoVo> getUploadingVideo() {
        // Collects uploads in group order: waiting first, then publishing, then failed. Within
        // each group the order follows the map's key iteration.
        List<PublishVideoVo> videoVos = new ArrayList<>();
        Map<String, PublishVideoVo> waitVideoVos = PublishVideoManager.getInstance().getPreparePublishVideoList();
        Map<String, PublishVideoVo> publishVideoVos = PublishVideoManager.getInstance().getPublishVideoList();
        Map<String, PublishVideoVo> errorVideoVos = PublishVideoManager.getInstance().getErrorPublishVideoList();
        for (String videoName : waitVideoVos.keySet()) {
            videoVos.add(waitVideoVos.get(videoName));
        }
        for (String videoName : publishVideoVos.keySet()) {
            videoVos.add(publishVideoVos.get(videoName));
        }
        for (String videoName : errorVideoVos.keySet()) {
            videoVos.add(errorVideoVos.get(videoName));
        }
        return videoVos;
    }

    //底部点击事件
    public void publishClickEvent(View view) {
        // A null view means the call came from the head bar's right button, which already logged
        // its own trace. The bottom-click trace is skipped in that case.
        if (view != null) {
            ZCMTrace.trace(pageInfo(), "zcm_videolist_bottom_click", list.size() == 0 ? "empty" : "list");
        }
        // With six real rows, for example five videos and one upload in progress, the picker is
        // not opened and the limit tip is shown instead.
        if (list != null && getRealVideoCount() >= countLimit) {
            showMsg(getString(R.string.video_more_than_6_tip));
            return;
        }
        //拍摄&上传
        ZCMTrace.trace(pageInfo(), "zcm_videolist_upload_select_local_show");
        // The handler's trace callback is left empty, so the sheet's own trace indexes are not
        // recorded here.
        VideoCompanyBottomPictureSheet.JobPicturesActionSheetHandler jobPicturesActionSheetHandler = new VideoCompanyBottomPictureSheet.JobPicturesActionSheetHandler() {
            @Override
            public void trace(int i) {
            }
        };
        VideoCompanyBottomPictureSheet videonPictureSheet = new VideoCompanyBottomPictureSheet(mContext, jobPicturesActionSheetHandler);
        // Each sheet choice is forwarded to videoGuideClickListener, which adds this page's trace
        // on top of the base click handling.
        videonPictureSheet.setListener(new VideoCompanyBottomPictureSheet.PicASItemOnClick() {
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
        });
        videonPictureSheet.show();
    }


    /**
     * Counts every row except the placeholder, so upload rows count toward countLimit. A null list
     * counts as 0.
     */
    public int getRealVideoCount() {
        int count = 0;
        if (list == null) {
            return count;
        } else {
            for (Serializable serializable : list) {
                if (!(serializable instanceof CompanyAddVideoItemVo)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * A field initializer, so it exists before onCreate. publishClickEvent and
     * videoActionSheetClick both rely on that.
     */
    private VideoGuideClickListener videoGuideClickListener = new AbstractVideoGuideFromClick(this) {

        @Override
        public void shootClick() {
            super.shootClick();
            ZCMTrace.trace(pageInfo(), "zcm_videolist_shoot_click");
        }

        @Override
        public void localClick() {
            super.localClick();
            ZCMTrace.trace(pageInfo(), "zcm_videolist_local_click");
        }

        @Override
        public String getFromSource() {
            // The source tag passed to the base class is this activity's simple class name.
            return JobCompanyVideoListsV3Activity.class.getSimpleName();
        }
    };

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onRightBtnClick(View view) {
        ZCMTrace.trace(pageInfo(), "zcm_videolist_righttop_click");
        publishClickEvent(null);
    }

    /**
     * Wraps the base action-sheet handling and adds this page's traces after each super call.
     */
    private AbstractVideoActionSheetClick videoActionSheetClick = new AbstractVideoActionSheetClick(this, videoGuideClickListener) {

        @Override
        public void videoPicker() {
            super.videoPicker();
            ZCMTrace.trace(pageInfo(), "zcm_videolist_local_video_click");
            ZCMTrace.trace(pageInfo(), "zcm_videolist_upload_guide_show");
        }

        @Override
        public void photoPicker() {
            super.photoPicker();
            ZCMTrace.trace(pageInfo(), "zcm_videolist_photo_album_click");
        }
    };

    private OnPublishVideoProgressListener videoProgressListener = new AbstractPublishVideoProgress() {
        @Override
        public void updateProgress(String url, int progress, int maxsize) {
            // Only a row in the UPLOADING state whose videoName equals the reported url is
            // updated. Every matching row gets the new progress values.
            for (Serializable serializable : list) {
                if (serializable instanceof PublishVideoVo) {
                    PublishVideoVo publishVideoVo = (PublishVideoVo) serializable;
                    if (publishVideoVo.getCurrentState() == PublishVideoVo.STATE.UPLOADING) {
                        if (url.equals(publishVideoVo.getVideoName())) {
                            publishVideoVo.setCurrentProgress(progress);
                            publishVideoVo.setMaxProgress(maxsize);
                            if (adapter != null && recyclerView != null) {
                                // The refresh is posted to the RecyclerView's message queue, so
                                // the adapter is notified on the UI thread whatever thread reports
                                // the progress.
                                recyclerView.post(() -> adapter.notifyDataSetChanged());
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void publishVideoSuccess(String path) {
            // A finished upload triggers a full reload. The list is then rebuilt from the server
            // and from the manager's remaining uploads.
            getVideoListData();
            ZCMTrace.trace(pageInfo(), "zcm_company_page_company_video_update", "custom");
        }

        @Override
        public void publishError(String path, Throwable error) {
            // Only a compose failure removes the row and shows the failure tip; other errors just
            // refresh the row as it is.
            if (error instanceof ErrorResult && ((ErrorResult) error).getCode() == VideoComposeState.GENERATE_VIDEO_ERROR) {
                // Only the first row whose name matches the failed path is removed. The break is
                // needed because removing from the list during the for-each loop would otherwise
                // throw on the next step.
                for (Serializable serializable : list) {
                    if (serializable instanceof PublishVideoVo) {
                        PublishVideoVo publishVideoVo = (PublishVideoVo) serializable;
                        if (TextUtils.equals(publishVideoVo.getVideoName(), path)) {
                            list.remove(publishVideoVo);
                            showFailTip(getString(R.string.video_generate_has_error));
                            break;
                        }
                    }

                }
            }
            // Runs for every error type, so rows the manager marks as failed are redrawn.
            if (adapter != null && recyclerView != null) {
                recyclerView.post(() -> adapter.notifyDataSetChanged());
            }
        }
    };

    @Override
    public void onItemClick(View view, int position, Serializable data) {
        ZCMTrace.trace(pageInfo(), "zcm_videolist_item_click");
        // The click is resolved through the list, not the data argument. A position past the end
        // is ignored.
        if (list == null || list.size() <= position) {
            return;
        }
        Serializable dataItem = list.get(position);
        // Only server videos open the player. The placeholder and upload rows do nothing here. The
        // last argument tells the player whether the row is the first one.
        if (dataItem instanceof CompanyVideoListItemVo) {
            VideoPlayerActivity.startActivity(mContext, (CompanyVideoListItemVo) dataItem, position == 0);
        }
    }

    /**
     * Asks for confirmation before deleting. Server videos go through the delete task. Upload rows
     * are removed locally, but only when they are not currently uploading.
     */
    public void deleteListItemVideo(Serializable data) {
        //删除列表数据弹窗
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(getString(R.string.video_tip_title));
        builder.setMessage(getString(R.string.video_delete_tips_text));
        builder.setEditable(false);
        builder.setPositiveButton(getString(R.string.video_delete), (dialogInterface, i) -> {
            if (data instanceof CompanyVideoListItemVo) {
                deleteVideo((CompanyVideoListItemVo) data);
            } else if (data instanceof PublishVideoVo) {
                PublishVideoVo publishVideoVo = (PublishVideoVo) data;
                if (publishVideoVo.getCurrentState() != PublishVideoVo.STATE.UPLOADING) {
                    deletePublisViedeo(publishVideoVo);
                }
            }
        });
        // The keep button has an empty handler, so choosing it only closes the dialog.
        builder.setNegativeButton(getString(R.string.video_retain), (dialogInterface, i) -> {

        });
        builder.create().show();
    }

    /**
     * The row is removed and redrawn first. The upload manager is then told to drop the same
     * upload.
     */
    private void deletePublisViedeo(PublishVideoVo vo) {
        list.remove(vo);
        updateListView();
        PublishVideoManager.getInstance().deletePublishVideo(vo);
    }

    private void deleteVideo(CompanyVideoListItemVo videoVo) {
        ZCMTrace.trace(pageInfo(), "zcm_video_player_delete_ok");
        // The busy variant of the submit call is used because the user waits on this result. A
        // false result leaves both the list and the album unchanged.
        addSubscription(submitForObservableWithBusy(new DeleteCompanyVideoTask(videoVo))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        if (aBoolean) {
                            list.remove(videoVo);
                            updateListView();
                            // After a server delete, the matching common-album item is deselected
                            // and only its view is refreshed. Videos that are not in the album
                            // give -1 and are skipped.
                            int commonPos = getCustomInCommonPos(videoVo);
                            if (commonPos >= 0 && commonAdapter.getItemData(commonPos).isSelect()) {
                                commonAdapter.getItemData(commonPos).setSelect(false);
                                commonAdapter.updatePicSelect(commonPos);
                            }
                            ZCMTrace.trace(pageInfo(), "zcm_company_page_company_video_update", "custom");
                        }
                    }

                    // Searches the common adapter's data by video id and returns the first index,
                    // or -1 when nothing matches.
                    public int getCustomInCommonPos(CompanyVideoListItemVo data) {
                        for (VideoAlbumVoCommon common : commonAdapter.getData()) {
                            if (data.getVideoId().equals(common.getCommonBean().getVideoId())) {
                                return commonAdapter.getData().indexOf(common);
                            }
                        }
                        return -1;
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        showErrormsg(error);
                    }
                }));
    }

    private void initRxEvent() {
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("video_publish_event")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        // A new upload is added only when no upload row has the same videoName, so
                        // repeated events for one upload do not create duplicates.
                        if (event instanceof SimpleEvent) {
                            SimpleEvent simpleEvent = (SimpleEvent) event;
                            if (simpleEvent.getAttachObj() != null && simpleEvent.getAttachObj() instanceof PublishVideoVo) {
                                PublishVideoVo publishVideoVo = (PublishVideoVo) simpleEvent.getAttachObj();
                                boolean isAdd = true;
                                for (Serializable serializable : list) {
                                    if (serializable instanceof PublishVideoVo) {
                                        if (((PublishVideoVo) serializable).getVideoName().equals(publishVideoVo.getVideoName())) {
                                            isAdd = false;
                                            break;
                                        }
                                    }
                                }
                                if (isAdd) {
                                    // The add lands after the placeholder, and updateListView
                                    // moves the placeholder back to the end.
                                    list.add(publishVideoVo);
                                    updateListView();
                                }
                            }
                        }
                    }
                }));
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("video_delete_success_event")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        // Deleting elsewhere, and setting the first video, both lead to a full
                        // reload rather than a local edit.
                        getVideoListData();
                    }
                }));
        addSubscription(RxBus.getInstance()
                .toObservableOnMain("video_set_first_success_event")
                .subscribe(new SimpleSubscriber<Event>() {
                    @Override
                    public void onNext(Event event) {
                        super.onNext(event);
                        getVideoListData();
                    }
                }));
    }

    /**
     * @Desc 回传视频标签
     */
    public void requestUpdateVideoLabel(CompanyVideoListItemVo vo, String preTags) {
        // Sends the full custom list in the form {"selected":"custom","custom":[{videoId, tags},
        // ...]}, built from every server video row in adapter order. The local `list` hides the
        // field of the same name.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("selected", "custom");
        List<CompanyVideoNewVo.CustomBean> list = new ArrayList<>();
        for (Serializable serializable : adapter.getData()) {
            if (serializable instanceof CompanyVideoListItemVo) {
                CompanyVideoNewVo.CustomBean customBean = new CompanyVideoNewVo.CustomBean();
                customBean.setVideoId(((CompanyVideoListItemVo) serializable).getVideoId());
                customBean.setVideoTagList(((CompanyVideoListItemVo) serializable).getTags());
                list.add(customBean);
            }
        }
        String liststr = JsonUtils.toJson(list);
        jsonObject.add("custom", JsonUtils.getJsonArray(liststr));
        Map<String, String> params = new HashMap<>();
        params.put("companyVideo", jsonObject.toString());
        addSubscription(submitForObservable(new ViewSaveCompanyInfoTask(params))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                        if (adapter != null) {
                            // On success the company page is told to update, and the adapter
                            // redraws the row with vo's current tags.
                            adapter.updateTags(vo);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // On failure vo's tags are put back to preTags, which is the value the
                        // caller passes from before the edit.
                        vo.setTags(preTags);
                    }
                }));
    }

    /**
     * Saves the whole custom list, including the row the album click has just appended, with every
     * field turned into a string. For example, width 720 is sent as "720".
     */
    public void requestUpdateAddCommonToCustom(VideoAlbumVoCommon data, CompanyVideoListItemVo vo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("selected", "custom");
        List<CompanyVideoNewVo.CustomBean> list = new ArrayList<>();
        for (Serializable serializable : adapter.getData()) {
            if (serializable instanceof CompanyVideoListItemVo) {
                CompanyVideoNewVo.CustomBean customBean = new CompanyVideoNewVo.CustomBean();
                customBean.setVideoId(((CompanyVideoListItemVo) serializable).getVideoId());
                customBean.setVideoWidth("" + ((CompanyVideoListItemVo) serializable).getWidth());
                customBean.setVideoHeight("" + ((CompanyVideoListItemVo) serializable).getHeight());
                customBean.setCreateTime(((CompanyVideoListItemVo) serializable).getCreateTime());
                customBean.setVideoPicture(((CompanyVideoListItemVo) serializable).getPreview());
                customBean.setVideoStatus("" + ((CompanyVideoListItemVo) serializable).getStatus());
                customBean.setVideoUrl(((CompanyVideoListItemVo) serializable).getVideoUrl());
                customBean.setVideoTime("" + ((CompanyVideoListItemVo) serializable).getDuration());
                customBean.setVideoTagList(((CompanyVideoListItemVo) serializable).getTags());
                list.add(customBean);
            }
        }
        String liststr = JsonUtils.toJson(list);
        jsonObject.add("custom", JsonUtils.getJsonArray(liststr));
        Map<String, String> params = new HashMap<>();
        params.put("companyVideo", jsonObject.toString());
        addSubscription(submitForObservable(new ViewSaveCompanyInfoTask(params))
                .subscribe(new SimpleSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // The album item is marked selected only once the server accepts the save,
                        // so a failed save leaves it unselected.
                        data.setSelect(true);
                        if (commonAdapter != null) {
                            commonAdapter.updatePicSelect(commonAdapter.getData().indexOf(data));
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        RxBus.getInstance().postEmptyEvent("company_main_update");
                        ZCMTrace.trace(pageInfo(), "zcm_company_page_company_video_update", "custom");
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // The activity's field must be named explicitly because the local `list`
                        // hides it. The rejected row is removed, and the placeholder is kept at
                        // the end.
                        JobCompanyVideoListsV3Activity.this.list.remove(vo);
                        checkFill();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Replaces the listener registered in initData with null, so progress updates stop
        // reaching this activity's list after it is destroyed.
        PublishVideoManager.getInstance().setOnPublishVideoProgressListener(null);
    }
}
