/*
 * Shows a company's videos in a two-column grid that merges videos already on the server with
 * local videos that are waiting, uploading or failed, and lets the user publish, play or delete
 * them. A load first runs the claim check, which raises the upload cap from 6 to 10 when it
 * returns code 1, and then fetches the server list. Each successful load rebuilds the shared
 * `list` as server items followed by pending items, switches between the empty-state guide and the
 * grid, and sets the serialized list as the activity result. Upload-manager callbacks and bus
 * events change the same `list` and refresh the adapter. The progress listener is registered in
 * initData and cleared in onDestroy.
 */
package com.dortefen.client.module.video.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dortefen.bangbang.uicomponents.IMAlert;
import com.dortefen.bangbang.uicomponents.IMButton;
import com.dortefen.bangbang.uicomponents.IMHeadBar;
import com.dortefen.bangbang.uicomponents.loading.LoadingHelper;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.base.adapter.OnItemClickListener;
import com.dortefen.client.framework.base.adapter.OnItemLongClickListener;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.module.video.callback.VideoGuideClickListener;
import com.dortefen.client.framework.protoconfig.module.video.vo.PublishVideoVo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.module.video.R;
import com.dortefen.client.module.video.commonview.AutoScrollGuideView;
import com.dortefen.client.module.video.listener.AbstractVideoActionSheetClick;
import com.dortefen.client.module.video.listener.AbstractVideoGuideClick;
import com.dortefen.client.module.video.listener.OnPublishVideoProgressListener;
import com.dortefen.client.module.video.task.DeleteCompanyVideoTask;
import com.dortefen.client.module.video.task.GetCompanyVideoListTask;
import com.dortefen.bangjob.job.proxy.GetIsClaimCompanyTask;
import com.dortefen.client.module.video.videoupload.AbstractPublishVideoProgress;
import com.dortefen.client.module.video.videoupload.PublishVideoManager;
import com.dortefen.client.module.video.view.adapter.CompanyVideoAdapter;
import com.dortefen.jobb.information.view.activity.video.vo.CompanyVideoListItemVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * The activity is its own listener for the head bar's back and right buttons and for item clicks
 * and long clicks. The same `list` instance is handed to the adapter in initData, and every change
 * to it here is followed by updateListView or notifyDataSetChanged.
 */
@Route(path = "/video/company_video_home")
public class JobCompanyVideoListsActivity extends RxActivity implements IMHeadBar.IOnBackClickListener, IMHeadBar.IOnRightBtnClickListener, View.OnClickListener, OnItemLongClickListener<Serializable>, OnItemClickListener<Serializable> {

    private IMHeadBar imHeadBar;
    private RecyclerView recyclerView;
    private CompanyVideoAdapter adapter;
    private IMButton uploadBtn;
    private View guideMaskView;
    /**
     * Four images passed to the auto-scrolling guide, which is only visible while the list is
     * empty.
     */
    private int[] guideResoucesIds = {R.drawable.video_home_bg_guide1, R.drawable.video_home_bg_guide2, R.drawable.video_home_bg_guide3, R.drawable.video_home_bg_guide4};//引导页资源
    private GetCompanyVideoListTask getCompanyVideoListTask;//获取视频列表task
    /**
     * Holds CompanyVideoListItemVo server items first, then PublishVideoVo pending items. The
     * click and long-click handlers index it by adapter position, so it must remain the adapter's
     * data source.
     */
    private ArrayList<Serializable> list;//存放已上传到服务器的视频列表及将要上传的列表
    private LoadingHelper loadingHelper;
    /**
     * Key under which notifyDataChange stores the JSON form of the list in the result intent.
     */
    private final String KEY_VIDEO_RESULT_DATA = "video_result_data";

    private View guideView;
    /**
     * Upload cap checked in publishClickEvent. It starts at 6, and getVideoListData raises it to
     * 10 when the claim check returns code 1; nothing here lowers it again.
     */
    private int countLimit = 6; //默认6个 若直客认领为10个
    private AutoScrollGuideView scrollGuideView;

    /**
     * 整个发布流程
     * 从列表页点发布开始，到本地视频（视频上传处理完毕或已失败）发布的回调进行处理结束
     */
    private VideoGuideClickListener videoGuideClickListener = new AbstractVideoGuideClick(this) {
        // Each override keeps the base behaviour by calling super first and then records a trace
        // event for the chosen source.
        @Override
        public void localClick() {
            super.localClick();
            ZCMTrace.trace(pageInfo(), "zcm_videolist_local_click");
        }

        @Override
        public void shootClick() {
            super.shootClick();
            ZCMTrace.trace(pageInfo(), "zcm_videolist_shoot_click");
        }
    };

    /**
     * Declared after videoGuideClickListener because field initializers run in textual order and
     * that field is passed in here. Each picker override calls super and then logs its trace
     * events.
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

    /**
     * Receives upload callbacks from PublishVideoManager.
     */
    private OnPublishVideoProgressListener videoProgressListener = new AbstractPublishVideoProgress() {
        @Override
        public void updateProgress(String videoName, int progress, int maxProgress) {
            // Only items in UPLOADING state whose video name matches get the new values; for
            // example, progress 40 of 100 for "a.mp4" updates only that card. View.post queues the
            // refresh on the view's UI thread, whichever thread delivers the progress.
            for (Serializable item : list) {
                if (item instanceof PublishVideoVo) {
                    PublishVideoVo vo = (PublishVideoVo) item;
                    if (vo.getCurrentState() == PublishVideoVo.STATE.UPLOADING && videoName.equals(vo.getVideoName())) {
                        vo.setCurrentProgress(progress);
                        vo.setMaxProgress(maxProgress);
                        if (adapter != null && recyclerView != null) {
                            recyclerView.post(() -> adapter.notifyDataSetChanged());
                        }
                    }
                }
            }
        }

        @Override
        public void publishVideoSuccess(String videoName) {
            // A finished upload triggers a full reload, so the list is rebuilt from the server
            // result plus whatever getUploadingVideo still reports as pending.
            getVideoListData();
        }

        @Override
        public void publishError(String videoName, Throwable e) {
            if (e instanceof ErrorResult) {
                int code = ((ErrorResult) e).getCode();
                // Only error code 53 removes the matching pending item and shows the failure tip;
                // other errors leave the item in place. The break right after the remove stops the
                // for-each from advancing its iterator over the changed list, which would
                // otherwise throw ConcurrentModificationException.
                if (code == 53) {//移出list
                    for (Serializable item : list) {
                        if (item instanceof PublishVideoVo) {
                            PublishVideoVo vo = (PublishVideoVo) item;
                            if (TextUtils.equals(vo.getVideoName(), videoName)) {
                                list.remove(vo);
                                showFailTip(getString(R.string.video_generate_has_error));
                                break;
                            }
                        }
                    }
                }
            }
            // The adapter is refreshed after any error, not only after code 53.
            if (adapter != null && recyclerView != null) {
                recyclerView.post(() -> adapter.notifyDataSetChanged());
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_home_layout);
        ZCMTrace.trace(pageInfo(), "zcm_videolist_show");
        // initView must run first because the later steps use the views it looks up. initData
        // creates `list` and the adapter before initRxEvent's handlers can touch `list`.
        initView();
        initListener();
        initData();
        initRxEvent();
    }

    /**
     * 初始化view
     */
    private void initView() {
        imHeadBar = (IMHeadBar) findViewById(R.id.compHeader);
        imHeadBar.setOnBackClickListener(this);
        imHeadBar.setOnRightBtnClickListener(this);
        imHeadBar.setRightButtonText(getString(R.string.video_upload));
        imHeadBar.setRightButtonVisibility(View.GONE);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        uploadBtn = (IMButton) findViewById(R.id.publish_viedeo_btn);
        guideView = findViewById(R.id.guide_view);
        guideMaskView = findViewById(R.id.guide_mask);
        scrollGuideView = (AutoScrollGuideView) findViewById(R.id.scroll_view);
        scrollGuideView.setImageData(guideResoucesIds);
        // Retrying from the loading helper's failed state reruns the whole load, including the
        // claim check.
        loadingHelper = new LoadingHelper(this, (ViewGroup) findViewById(R.id.layout_loading), v -> getVideoListData());


        // Every content view starts hidden; updateListView decides what to show after the first
        // successful load.
        recyclerView.setVisibility(View.GONE);
        uploadBtn.setVisibility(View.GONE);
        guideView.setVisibility(View.GONE);
        guideMaskView.setVisibility(View.GONE);
        scrollGuideView.setVisibility(View.GONE);

        initGuideMarginTop();
    }

    /**
     * 设置引导图margintop 适配不同手机
     */
    private void initGuideMarginTop() {
        int statusBarHeight = DensityUtil.getStatusBarHeight(Docker.getGlobalContext());
        int bottomuploadBtnHeight = DensityUtil.dip2px(Docker.getGlobalContext(), 45);
        int guideHeight = DensityUtil.dip2px(Docker.getGlobalContext(), 322);
        // margin = (screen height − status bar − 45dp button − 322dp guide) / 3. On a 2000px
        // screen at 3x density with a 60px status bar: (2000 − 60 − 135 − 966) / 3 = 279.67, which
        // the cast below truncates to 279.
        double margin = (DensityUtil.gettDisplayHeight(Docker.getGlobalContext()) - statusBarHeight - bottomuploadBtnHeight - guideHeight) * 1.0 / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideView.getLayoutParams();
        // Only the top margin is computed; left, right and bottom are taken from the view's
        // current layout positions.
        layoutParams.setMargins(guideView.getLeft(), (int) margin, guideView.getRight(), guideView.getBottom());
        guideView.setLayoutParams(layoutParams);
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {
        // Passing the clicked view marks the click as coming from the bottom button, which
        // publishClickEvent uses for tracing.
        uploadBtn.setOnClickListener(v -> publishClickEvent(v));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Loads cached pending uploads into the manager before the first load's getUploadingVideo
        // reads them.
        PublishVideoManager.getInstance().initSPPublishVideoData();//获取本地缓存草稿 正在上传中的视频
        //初始化list 适配器
        list = new ArrayList<>();
        getCompanyVideoListTask = new GetCompanyVideoListTask();
        adapter = new CompanyVideoAdapter(pageInfo(), this, list);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Each row's gap is split between its two cells, 7.5dp each, so the columns end up 15dp
        // apart, matching the 15dp spacing below every item. For example, position 3 is odd and
        // gets its 7.5dp on the left.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = DensityUtil.dip2px(mContext, 15);
                // position为奇数时是右边一列，设置左边间隔为7.5dp
                if (parent.getChildLayoutPosition(view) % 2 == 1) {
                    outRect.left = DensityUtil.dip2px(mContext, 7.5f);
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                    outRect.right = DensityUtil.dip2px(mContext, 7.5f);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        //设置发布进度监听
        PublishVideoManager.getInstance().setOnPublishVideoProgressListener(videoProgressListener);

        //获取服务器已上传列表
        getVideoListData();
    }

    /**
     * 查询视频列表
     */
    private void getVideoListData() {
        // The list request starts only after the claim check emits, because it is produced inside
        // flatMap. The whole chain is registered through addSubscription.
        addSubscription(submitForObservableWithBusy(new GetIsClaimCompanyTask())
                .flatMap(new Func1<Wrapper02, Observable<List<CompanyVideoListItemVo>>>() {
                    @Override
                    public Observable<List<CompanyVideoListItemVo>> call(Wrapper02 rst) {
                        if (rst == null || rst.result == null) {
                            // Returning an error Observable ends the chain through onError. The
                            // loading helper is therefore marked failed and the error is shown on
                            // this path.
                            return Observable.error(new ErrorResult(rst.resultcode, rst.resultmsg));
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(rst.result.toString());
                                // A missing "code" defaults to 0 and keeps the current cap. A JSON
                                // parse failure ends the chain with an ErrorResult built from the
                                // wrapper's code and message, so the video list is not fetched.
                                int code = jsonObject.optInt("code", 0);
                                if (1 == code) {
                                    countLimit = 10;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return Observable.error(new ErrorResult(rst.resultcode, rst.resultmsg));
                            }
                            return getCompanyVideoListTask.exeForObservable();
                        }
                    }
                })
                .subscribe(new SimpleSubscriber<List<CompanyVideoListItemVo>>() {
                    @Override
                    public void onNext(List<CompanyVideoListItemVo> videoList) {
                        super.onNext(videoList);
                        if (loadingHelper != null) {
                            loadingHelper.onSucceed();
                        }
                        // The list is cleared and refilled rather than replaced, because the
                        // adapter was constructed with this same instance.
                        list.clear();
                        //列表视频数据
                        if (videoList != null && videoList.size() > 0) {
                            list.addAll(videoList);
                        }

                        //加上正在上传且未上传到服务器的数据，维护一个数据源
                        List<PublishVideoVo> uploadingList = getUploadingVideo();
                        if (uploadingList != null && uploadingList.size() > 0) {
                            list.addAll(uploadingList);
                        }
                        updateListView();

                        // The result is set only when the rebuilt list is non-empty, so an empty
                        // reload leaves any earlier result intent as it was.
                        if (list != null && list.size() > 0) {//视频列表不为空通知外界更新
                            notifyDataChange();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the message is shown and the loading helper switches to its
                        // failed state, whose retry calls getVideoListData again.
                        super.onError(e);
                        showErrormsg(e);
                        if (loadingHelper != null) {
                            loadingHelper.onFailed();
                        }
                    }
                })
        );
    }

    /**
     * 将视频列表作为结果回传
     */
    private void notifyDataChange() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        String videoListData;
        try {
            // If serialization throws, the result still carries the key, with an empty string as
            // its value.
            videoListData = JsonUtils.toJson(list);
        } catch (Exception e) {
            videoListData = "";
            e.printStackTrace();
        }

        bundle.putString(KEY_VIDEO_RESULT_DATA, videoListData);
        intent.putExtras(bundle);
        // The result goes to whichever caller started this activity for a result.
        setResult(Activity.RESULT_OK, intent);
    }

    /**
     * 更新列表显示
     */
    private void updateListView() {
        // The upload button is shown in both states. The head bar's right button is made visible
        // only when the list has entries, and this method does not hide it again when the list
        // becomes empty.
        uploadBtn.setVisibility(View.VISIBLE);
        if (list.size() == 0) {
            ZCMTrace.trace(pageInfo(), "zcm_videolist_empty_show");
            guideView.setVisibility(View.VISIBLE);
            guideMaskView.setVisibility(View.VISIBLE);
            scrollGuideView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            imHeadBar.setRightButtonVisibility(View.VISIBLE);
            guideView.setVisibility(View.GONE);
            guideMaskView.setVisibility(View.GONE);
            scrollGuideView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 获取正在上传中的视频
     */
    private List<PublishVideoVo> getUploadingVideo() {
        // Collects pending items from the manager's three maps in this order: waiting, uploading,
        // failed. Map iteration decides the order within each group. This local variable shadows
        // the field, so the activity's list is not touched here.
        List<PublishVideoVo> list = new ArrayList<>();

        Map<String, PublishVideoVo> preparePublishVideoList = PublishVideoManager.getInstance().getPreparePublishVideoList();//等待上传中的视频
        Map<String, PublishVideoVo> publishVideoList = PublishVideoManager.getInstance().getPublishVideoList();//正在上传中的视频
        Map<String, PublishVideoVo> errorPublishVideoList = PublishVideoManager.getInstance().getErrorPublishVideoList();//上传异常的视频
        Iterator<String> it1 = preparePublishVideoList.keySet().iterator();//等待上传中的视频
        while (it1.hasNext()) {
            list.add(preparePublishVideoList.get(it1.next()));
        }
        Iterator<String> it2 = publishVideoList.keySet().iterator();//正在上传中的视频
        while (it2.hasNext()) {
            list.add(publishVideoList.get(it2.next()));
        }
        Iterator<String> it3 = errorPublishVideoList.keySet().iterator();//上传异常的视频
        while (it3.hasNext()) {
            list.add(errorPublishVideoList.get(it3.next()));
        }
        return list;
    }


    /*******************************************
     * 点击发布入口
     ******************************************/
    private void publishClickEvent(View v) {
        if (v != null) {//点击底部按钮
            ZCMTrace.trace(pageInfo(), "zcm_videolist_bottom_click", list.size() == 0 ? "empty" : "list");
        }
        // The cap counts every entry, server and pending alike. With countLimit 6, for example, 4
        // server videos plus 2 failed uploads stop the click here.
        if (list != null && list.size() >= countLimit) {
            showMsg(getString(R.string.video_more_than_6_tip));
            return;
        }
        ZCMTrace.trace(pageInfo(), "zcm_videolist_upload_select_local_show");
        // Opens the media selection dialog, whose choices come back through videoActionSheetClick.
        Docker.getGlobalVisitor().openSelectMediaMakeVideoDialog(this, videoActionSheetClick);
    }

    /*******************************************
     * 左上角返回
     ******************************************/
    @Override
    public void onBackClick(View view) {
        finish();
    }

    /*******************************************
     * 右上角发布
     ******************************************/
    @Override
    public void onRightBtnClick(View view) {
        ZCMTrace.trace(pageInfo(), "zcm_videolist_righttop_click");
        // Passing null makes publishClickEvent skip the bottom-button trace.
        publishClickEvent(null);
    }


    /*******************************************
     * 列表数据点击视频
     ******************************************/
    @Override
    public void onItemClick(View v, int position, Serializable data) {
        ZCMTrace.trace(pageInfo(), "zcm_videolist_item_click");
        // Only server videos open the player; pending items ignore clicks. The last argument is
        // true only at position 0, the first entry in the list.
        if (list != null && list.size() > position) {
            Serializable vo = list.get(position);
            if (vo instanceof CompanyVideoListItemVo) {//已上传服务器的视频
                VideoPlayerActivity.startActivity(mContext, (CompanyVideoListItemVo) vo, position == 0 ? true : false);
            }
        }
    }

    /*******************************************
     * 列表数据长按删除
     ******************************************/
    @Override
    public boolean onItemLongClick(View v, int position, Serializable data) {
        // A long press always consumes the event by returning true, even when the position is out
        // of range.
        if (list != null && list.size() > position) {//删除视频
            Serializable vo = list.get(position);
            deleteListItemVideo(vo);
        }
        return true;
    }

    /**
     * 删除视频tip
     */
    private void deleteListItemVideo(final Serializable vo) {
        IMAlert.Builder builder = new IMAlert.Builder(this);
        builder.setTitle(getString(R.string.video_tip_title));
        builder.setMessage(getString(R.string.video_delete_tips_text));
        builder.setEditable(false);
        builder.setPositiveButton(getString(R.string.video_delete), (dialog, which) -> {
            // Server videos are deleted through the network task. A local pending item is removed
            // only if it is not uploading; confirming on an uploading item does nothing.
            if (vo instanceof CompanyVideoListItemVo) {//已上传到服务器的视频
                deleteVideo((CompanyVideoListItemVo) vo);
            } else if (vo instanceof PublishVideoVo) {//本地待发布的视频，上传中的不删除
                PublishVideoVo videoVo = (PublishVideoVo) vo;
                if (videoVo.getCurrentState() != PublishVideoVo.STATE.UPLOADING) {
                    deletePublisViedeo(videoVo);
                }
            }
        });
        // The retain button only closes the dialog.
        builder.setNegativeButton(getString(R.string.video_retain), (dialog, which) -> {
        });
        builder.create().show();
    }

    /*******************************************
     * 删除本地待发布的视频
     ******************************************/
    private void deletePublisViedeo(PublishVideoVo videoVo) {
        // The item leaves the visible list before the manager is told to delete it.
        list.remove(videoVo);
        updateListView();
        PublishVideoManager.getInstance().deletePublishVideo(videoVo);
    }

    /*******************************************
     * 删除视频
     ******************************************/
    private void deleteVideo(final CompanyVideoListItemVo videoVo) {
        ZCMTrace.trace(pageInfo(), "zcm_video_player_delete_ok");
        addSubscription(
                submitForObservableWithBusy(new DeleteCompanyVideoTask(videoVo))
                        .subscribe(new SimpleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                // The item leaves the list only when the task reports true; a
                                // false result keeps it and shows nothing.
                                if (aBoolean) {
                                    list.remove(videoVo);
                                    updateListView();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showErrormsg(e);
                            }
                        })
        );
    }

    /**
     * Subscribes to three bus events delivered on the main thread. A publish event adds its item
     * unless one with the same video name is already listed; the delete and set-first events each
     * trigger a full reload.
     */
    private void initRxEvent() {
        //发布视频
        addSubscription(
                RxBus.getInstance().toObservableOnMain("video_publish_event")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                if (event instanceof SimpleEvent) {
                                    SimpleEvent se = (SimpleEvent) event;
                                    if (se.getAttachObj() != null && se.getAttachObj() instanceof PublishVideoVo) {
                                        PublishVideoVo videoVo = (PublishVideoVo) se.getAttachObj();
                                        boolean isAdd = true;
                                        for (Serializable item : list) {
                                            // Duplicates are matched by video name only; for
                                            // example, a second publish event for "a.mp4" while
                                            // "a.mp4" is already listed adds nothing.
                                            if (item instanceof PublishVideoVo && ((PublishVideoVo) item).getVideoName().equals(videoVo.getVideoName())) {
                                                isAdd = false;
                                                break;
                                            }
                                        }
                                        if (isAdd) {
                                            list.add(videoVo);
                                            updateListView();
                                        }

                                    }
                                }
                            }
                        })
        );

        //删除视频
        addSubscription(
                RxBus.getInstance().toObservableOnMain("video_delete_success_event")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                super.onNext(event);
                                // A reload rather than a local removal, so the list and the result
                                // intent match the server after a delete made elsewhere.
                                getVideoListData();
                            }
                        })
        );

        //设置首页成功
        addSubscription(
                RxBus.getInstance().toObservableOnMain("video_set_first_success_event")
                        .subscribe(new SimpleSubscriber<Event>() {
                            @Override
                            public void onNext(Event event) {
                                super.onNext(event);
                                // A reload, so the new order from the server and the position-0
                                // flag passed to the player stay consistent.
                                getVideoListData();
                            }
                        })
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the manager's listener so upload callbacks stop reaching this activity and its
        // list after it is destroyed.
        PublishVideoManager.getInstance().setOnPublishVideoProgressListener(null);
    }
}
