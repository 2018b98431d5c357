/*
 * Shows one interview video as a page inside IMQuickHandlerActivity's pager, so the recruiter can
 * watch it and mark the candidate as suitable (1) or not suitable (2). The bean passed to
 * newInstance names the delivery to load. The first time the view is both created and visible,
 * lazyLoad fills the text views and fetches player data with GetAIVideoPlayerTask. The result goes
 * into videoVo and is bound to AIVideoPlayerStrategyVideoHolder, which reports player and panel
 * events back through viewOnClickListener. A mark can be sent from the in/out buttons, which then
 * move the pager on, or from AIVideoSetSuitableDialog with tags; both paths refuse a second mark
 * once suitablestate is 1 or 2. Lifecycle and visibility changes pause or resume playback through
 * videoLifeCyclePresenter, which only gets the player view after the first successful fetch.
 */
package com.dortefen.bangjob.common.im.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dortefen.android.wrtckit.util.ToastUtil;
import com.dortefen.bangbang.uicomponents.IMFrameLayout;
import com.dortefen.bangbang.uicomponents.IMImageView;
import com.dortefen.bangbang.uicomponents.IMLinearLayout;
import com.dortefen.bangbang.uicomponents.IMRelativeLayout;
import com.dortefen.bangbang.uicomponents.IMTextView;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.view.video.AIStrategyWPlayerView;
import com.dortefen.bangjob.common.im.view.video.AIVideoPlayerStrategyVideoHolder;
import com.dortefen.bangjob.common.im.vo.IMQuickHandleVideoList;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.NetworkDetection;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.base.RxActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.module.video.commonview.MHorizontalProgressBar;
import com.dortefen.client.module.video.task.AIVideoSetSuitableTask;
import com.dortefen.client.module.video.task.AIVideoUserResumeInfoTask;
import com.dortefen.client.module.video.task.GetAIVideoPlayerTask;
import com.dortefen.client.module.video.task.SetAIVideoUnreadTask;
import com.dortefen.client.module.video.view.dialog.AIVideoSetSuitableDialog;
import com.dortefen.client.module.video.vo.AIVideoPlayerVo;
import com.dortefen.client.module.video.vo.VideoLifeCyclePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick handles every clickable view found in initView, and the small cat once its auto-hide
 * has run. Events raised by the player holder arrive through viewOnClickListener instead.
 */
public class IMQuickHandlerVideoContentFragment extends IMQuickHandlerActivity.QuickFragment implements View.OnClickListener {
    /**
     * Arguments key that newInstance writes the parcelable bean under and onCreate reads it back
     * from.
     */
    public static final String KEY_INTERVIEW_LIST_BEAN = "interviewListBean";

    private IMLinearLayout llSmallCat;
    private IMImageView ivSmallCat;
    private IMTextView tvSmallCatShow;
    private IMLinearLayout llQuickHandle;
    private IMImageView ivQuickHandleState;
    private IMTextView tvQuickHandleState;
    private IMTextView tvQuickHandleIn;
    private IMTextView tvQuickHandleOut;
    private IMTextView tvQuickHandleTip;

    IMRelativeLayout rlUserMsg;
    SimpleDraweeView sdvUserImg;
    IMTextView tvUserName;
    IMImageView ivVideoReadState;
    IMTextView tvUserMsg;
    IMTextView tvUserDetail;
    IMFrameLayout flQuickHandleVideo;
    AIStrategyWPlayerView apvVideoContent;
    IMFrameLayout flPlayerSmallDeal;
    IMImageView ivPlayerExpand;
    IMImageView ivPlayerSilence;
    MHorizontalProgressBar hpbVideoPlay;
    View vGrayLayer;
    IMImageView ivVideoPlayReset;
    IMImageView ivVideoPlay;
    IMTextView tvInterviewTime;
    IMRelativeLayout rlPlayerBigDeal;
    IMImageView ivVideoExpandClose;

    /**
     * True while the player is in the expanded layout. Each place that changes it then calls
     * alertVideoPlayerExpand, which applies the new value to the layout.
     */
    boolean videoExpandState = false;
    private boolean isAppInForeground = true;//前后台标识
    /**
     * Size of apvVideoContent in the normal layout, captured just before alertVideoPlayerExpand
     * switches to the expanded one.
     */
    float videoPlayerSmallWidth = 0;
    float videoPlayerSmallHeight = 0;
    /**
     * Stays null until GetAIVideoPlayerTask returns data. Marking, opening the resume and the
     * suitability dialog all return early while it is null.
     */
    AIVideoPlayerVo videoVo = null;
    /**
     * Set only after the delayed auto-hide has run. From then on startSmallCatAutoHide returns at
     * once, so later visits to the page do not hide the cat again.
     */
    boolean isSmallCatAnimStarted = false;
    private AIVideoSetSuitableDialog aiVideoSetSuitableDialog;


    /**
     * Read from the fragment arguments. Its mark status ("0", "1" or "2") and unread flag are
     * updated in place as the user acts, so the host activity sees the same object change.
     */
    IMQuickHandleVideoList.InterviewListBean interviewListBean;

    private AIVideoUserResumeInfoTask aiVideoUserResumeInfoTask;

    /**
     * Holds the panel enter and exit animations under the keys "anim_in" and "anim_out". The
     * holder receives the whole map.
     */
    private Map<String, Animation> anims;
    /**
     * Wraps the player widgets in this view. It owns the completion flag that gates resuming and
     * the control widgets that are hidden while the dialog is open.
     */
    AIVideoPlayerStrategyVideoHolder videoPlayerExpandHolder;
    private VideoStrategyPlayerNetWorkStatusDialog videoPlayerNetWorkStatusDialog;
    /**
     * One task instance is reused for every unread call. setAIVideoUnread sets its deliver id
     * before each submit.
     */
    private SetAIVideoUnreadTask setAIVideoUnreadTask;

    /**
     * Stores the bean in the fragment arguments instead of a field, so it is restored when the
     * system recreates the fragment.
     */
    public static IMQuickHandlerVideoContentFragment newInstance(IMQuickHandleVideoList.InterviewListBean interviewListBean) {
        IMQuickHandlerVideoContentFragment fragment = new IMQuickHandlerVideoContentFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INTERVIEW_LIST_BEAN, interviewListBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            interviewListBean = getArguments().getParcelable(KEY_INTERVIEW_LIST_BEAN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tasks are built before initView wires click listeners, so any click handler finds
        // them already in place.
        View view = inflater.inflate(R.layout.fragment_quick_handler_video_container, container, false);
        initTask();
        initView(view);
        return view;
    }

    private void initTask() {
        setAIVideoUnreadTask = new SetAIVideoUnreadTask();
        // Seeded with the bean's deliver id. userLayoutClick later overwrites it with
        // videoVo.deliverid before each submit.
        aiVideoUserResumeInfoTask = new AIVideoUserResumeInfoTask(interviewListBean.getDeliverid());
    }

    private void initView(View view) {
        llSmallCat = view.findViewById(R.id.ll_small_cat);
        ivSmallCat = view.findViewById(R.id.iv_small_cat);
        tvSmallCatShow = view.findViewById(R.id.tv_small_cat_show);
        llQuickHandle = view.findViewById(R.id.ll_quick_handle);
        tvQuickHandleIn = view.findViewById(R.id.tv_quick_handle_in);
        tvQuickHandleIn.setOnClickListener(this);
        tvQuickHandleOut = view.findViewById(R.id.tv_quick_handle_out);
        tvQuickHandleOut.setOnClickListener(this);
        ivQuickHandleState = view.findViewById(R.id.iv_quick_handle_state);
        tvQuickHandleState = view.findViewById(R.id.tv_quick_handle_state);
        tvQuickHandleTip = view.findViewById(R.id.tv_quick_handle_tip);

        rlUserMsg = view.findViewById(R.id.rl_user_msg);
        sdvUserImg = view.findViewById(R.id.sdv_user_img);
        tvUserName = view.findViewById(R.id.tv_user_name);
        ivVideoReadState = view.findViewById(R.id.iv_video_read_state);
        // Runs as soon as ivVideoReadState is found, because it reads that view, so the unread dot
        // matches the bean before the page is shown.
        updateVideoReadState();
        tvUserMsg = view.findViewById(R.id.tv_user_msg);
        tvUserDetail = view.findViewById(R.id.tv_user_detail);
        tvUserDetail.setOnClickListener(this);
        flQuickHandleVideo = view.findViewById(R.id.fl_quick_handle_video);
        apvVideoContent = view.findViewById(R.id.videoPlayer);
        flPlayerSmallDeal = view.findViewById(R.id.fl_player_small_deal);
        flPlayerSmallDeal.setOnClickListener(this);
        ivPlayerExpand = view.findViewById(R.id.iv_player_expand);
        ivPlayerExpand.setOnClickListener(this);
        ivPlayerSilence = view.findViewById(R.id.iv_player_silence);
        ivPlayerSilence.setOnClickListener(this);
        hpbVideoPlay = view.findViewById(R.id.hpb_video_play);
        hpbVideoPlay.setProgress(0);
        hpbVideoPlay.setMax(1000);
        hpbVideoPlay.setIfMove(false);
        vGrayLayer = view.findViewById(R.id.v_gray_layer);
        ivVideoPlayReset = view.findViewById(R.id.iv_video_play_reset);
        ivVideoPlay = view.findViewById(R.id.iv_video_play);
        tvInterviewTime = view.findViewById(R.id.tv_interview_time);
        rlPlayerBigDeal = view.findViewById(R.id.rl_player_big_deal);
        ivVideoExpandClose = view.findViewById(R.id.iv_video_expand_close);
        ivVideoExpandClose.setOnClickListener(this);

        //region video init
        anims = new HashMap<>();
        // The accelerate interpolator makes the panel start slowly and speed up as it enters.
        Animation anim_in = AnimationUtils.loadAnimation(getIMActivity(), R.anim.video_suitable_pannel_in_anim);//进入动效
        anim_in.setInterpolator(new AccelerateInterpolator());//设置插补器，也就是控制该动画播放的加速度等
        anims.put("anim_in", anim_in);

        Animation anim_out = AnimationUtils.loadAnimation(getIMActivity(), R.anim.video_suitable_pannel_out_anim);//退出动效
        anims.put("anim_out", anim_out);

        // The holder gets the root view so it can find the player widgets itself.
        // viewOnClickListener is a field initialised at construction, so it is already set when
        // passed here.
        videoPlayerExpandHolder = new AIVideoPlayerStrategyVideoHolder(view, viewOnClickListener, anims);
        // The network dialog is built eagerly. Its click handler passes either null or the clicked
        // view to netWorkTipDialogClick, which picks between collapsing the player and resuming
        // playback.
        videoPlayerNetWorkStatusDialog = VideoStrategyPlayerNetWorkStatusDialog
                .getDialog(getIMActivity(), v -> {
                    netWorkTipDialogClick(v);
                });
        //endregion
    }

    /**
     * Hides the cat label 5000 ms after the first call. The delayed task checks again that the
     * activity is alive and the fragment still attached, because the page may have been left
     * during the wait. The cat only gets its tap listener after this hide, so taps before then do
     * nothing.
     */
    public void startSmallCatAutoHide(){
        if(isSmallCatAnimStarted){
            return;
        }
        if(ivSmallCat!=null){
            ivSmallCat.postDelayed(() -> {
                if(getIMActivity() == null || getIMActivity().isFinishing() || !isAdded()){
                    return;
                }
                hideSmallCat();
                isSmallCatAnimStarted = true;
                if(ivSmallCat != null){
                    ivSmallCat.setOnClickListener(this::onClick);
                }
            },5000);
        }
    }

    /**
     * Reverses hideSmallCat. Over 300 ms it slides the cat and its label 28 dp right and turns the
     * cat back 25 degrees. The label becomes visible only when the animation ends. Example: a cat
     * at translationX -28 dp and rotation 25 goes back to 0 and 0.
     */
    private void showSmallCat(){
        float translationX = ivSmallCat.getTranslationX();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivSmallCat, "translationX", translationX, translationX + DensityUtil.dip2px(App.getApp().getApplicationContext(),28));
        float showTextTranslationX = tvSmallCatShow.getTranslationX();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvSmallCatShow, "translationX", showTextTranslationX, showTextTranslationX + DensityUtil.dip2px(App.getApp().getApplicationContext(),28));
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivSmallCat, "rotation", ivSmallCat.getRotation(), ivSmallCat.getRotation()-25);
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator2).with(animator3);
        set.setDuration(300);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                tvSmallCatShow.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Over 300 ms it slides the cat and its label 28 dp left and rotates the cat 25 degrees, then
     * sets the label INVISIBLE. INVISIBLE rather than GONE keeps the layout fixed, and onClick
     * reads that exact state to decide whether the next tap shows or hides. A trace event is sent
     * on every hide.
     */
    private void hideSmallCat(){
        if(ivSmallCat!=null && tvSmallCatShow != null){
            float translationX = ivSmallCat.getTranslationX();
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivSmallCat, "translationX", translationX, translationX - com.dortefen.client.core.utils.DensityUtil.dip2px(getContext(), 28));
            float showTextTranslationX = tvSmallCatShow.getTranslationX();
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvSmallCatShow, "translationX", showTextTranslationX, showTextTranslationX - com.dortefen.client.core.utils.DensityUtil.dip2px(getContext(), 28));
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivSmallCat, "rotation", ivSmallCat.getRotation(), ivSmallCat.getRotation()+25);
            ZCMTrace.trace(pageInfo(), "dev_tinker_IMQuick_handle_video_null");
            AnimatorSet set = new AnimatorSet();
            set.play(animator1).with(animator2).with(animator3);
            set.setDuration(300);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tvSmallCatShow.setVisibility(View.INVISIBLE);
                }
            });
            set.start();
        }
    }

    /**
     * Shows the state for mark "1": the in/out buttons are removed and the suitable icon and text
     * are shown. The tip goes INVISIBLE so the bar keeps its height.
     */
    private void showQuickHandleInState(){
        tvQuickHandleIn.setVisibility(View.GONE);
        tvQuickHandleOut.setVisibility(View.GONE);
        tvQuickHandleTip.setVisibility(View.INVISIBLE);

        ivQuickHandleState.setImageDrawable(getResources().getDrawable(R.drawable.icon_quick_handle_in));
        tvQuickHandleState.setText("已标记为\"合适\"");
        ivQuickHandleState.setVisibility(View.VISIBLE);
        tvQuickHandleState.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the state for mark "2", with the same button and tip handling as the suitable state.
     */
    private void showQuickHandleOutState(){
        tvQuickHandleIn.setVisibility(View.GONE);
        tvQuickHandleOut.setVisibility(View.GONE);
        tvQuickHandleTip.setVisibility(View.INVISIBLE);

        ivQuickHandleState.setImageDrawable(getResources().getDrawable(R.drawable.icon_quick_handle_out));
        tvQuickHandleState.setText("已标记为\"不合适\"");
        ivQuickHandleState.setVisibility(View.VISIBLE);
        tvQuickHandleState.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the state for mark "0": the icon and text are cleared and hidden, and the in/out
     * buttons and tip come back so the user can mark.
     */
    private void showQuickHandleAction(){
        ivQuickHandleState.setVisibility(View.GONE);
        tvQuickHandleState.setVisibility(View.GONE);

        ivQuickHandleState.setImageDrawable(null);
        tvQuickHandleState.setText("");
        tvQuickHandleIn.setVisibility(View.VISIBLE);
        tvQuickHandleOut.setVisibility(View.VISIBLE);
        tvQuickHandleTip.setVisibility(View.VISIBLE);

    }

    /**
     * The unread dot is shown exactly while the bean reports unread. setAIVideoUnread calls this
     * again once the server confirms the video was read.
     */
    public void updateVideoReadState() {
        ivVideoReadState.setVisibility(interviewListBean.isIsunread() ? View.VISIBLE : View.GONE);
    }

    /**
     * Lazy-load gate. onViewCreated and setUserVisibleHint(true) each set their own flag and call
     * lazyLoad, so data loads on whichever happens last. It loads again each time the page becomes
     * visible after that.
     */
    boolean isViewCreated;
    boolean isUIVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
            alertVideoPlay(false);
        }
    }

    /**
     * To play, the page must be visible, not hidden and not finished playing. In that case the
     * play icon and gray layer are removed and the presenter resumes the player. Pausing only
     * needs the view to have been created.
     */
    public void alertVideoPlay(boolean doPlay) {
        if (getIMActivity() == null) {
            return;
        }
        if (doPlay) { //播放
            if (checkNetWorkStatus() && isUIVisible && !videoPlayerExpandHolder.getCompletion()) {
                if (getQuickHandleHiddenState()) {
                    return;
                }
                ivVideoPlay.setVisibility(View.GONE);
                vGrayLayer.setVisibility(View.GONE);
                videoLifeCyclePresenter.onResume();
            }
        } else {//暂停
            if (isViewCreated) {
                videoLifeCyclePresenter.onPause();
            }
        }
    }

    private boolean getQuickHandleHiddenState() {
        return isHidden();
    }

    /**
     * Runs only when the view is created and the page is visible. For the page-show trace,
     * isDoAnim is true when the intent is null or its "isShowVideoFragment" extra is true.
     * Example: with the extra missing, isDoAnim is false and "1" is sent. The last value is "1"
     * only on WIFI.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            startSmallCatAutoHide();
            //打点
            if (getIMActivity() != null) {
                Intent intent = getIMActivity().getIntent();
                boolean isDoAnim = !(intent != null && !intent.getBooleanExtra("isShowVideoFragment", false));
                ZCMTrace.trace(pageInfo(),"fast_interview_page_show",isDoAnim?"0":"1","1","WIFI".equals(NetworkDetection.getNetworkType(Docker.getGlobalContext()))?"1":"0");
            }
        }
    }

    /**
     * Resume is skipped while the network dialog is showing, so the video does not start playing
     * behind it.
     */
    @Override
    public void onResume() {
        super.onResume();
        isAppInForeground = true;
        if (!isShowDialog()) {
            alertVideoPlay(true);
        }
    }

    private boolean isShowDialog() {
        return videoPlayerNetWorkStatusDialog != null && videoPlayerNetWorkStatusDialog.isShowing();
    }

    @Override
    public void onPause() {
        super.onPause();
        isAppInForeground = false;
        // Pauses through the presenter each time, which has an effect only once
        // playVideoWithPosition has handed it the player view.
        videoLifeCyclePresenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's release method is spelled onDestory in its API.
        videoLifeCyclePresenter.onDestory();
    }

    /**
     * Builds the detail line by joining age, experience, education and the wanted job with "·".
     * The cast assumes the host is IMQuickHandlerActivity. It then asks the host to show its
     * network tip and starts fetching the video.
     */
    public void loadData() {
        if (interviewListBean != null) {
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(interviewListBean.getFontKey(), tvUserName, interviewListBean.getName());
            Docker.getGlobalVisitor().getFontManager().setCustomFontText(interviewListBean.getFontKey(), tvUserMsg, interviewListBean.getAge() + "·" + interviewListBean.getExperience() + "·" + interviewListBean.getEducation() + "·" + "想找" + interviewListBean.getJobname());
            tvInterviewTime.setText("面试时间:" + interviewListBean.getTime());
            ((IMQuickHandlerActivity) getActivity()).showNetTipIfNeed();

            startAIVideoPlay();
        }
    }


    /**
     * Requests playback for this bean's delivery only. The list has that one id, and pageSize and
     * pageIndex keep their defaults.
     */
    private void startAIVideoPlay() {
        List<String> deliverIdList = new ArrayList<>();
        deliverIdList.add(interviewListBean.getDeliverid());//如果只有一个item 默认播放第一个视频

        AIVideoPlayerVo aiVideoPlayerVo = new AIVideoPlayerVo();
        aiVideoPlayerVo.deliverid = interviewListBean.getDeliverid();
        aiVideoPlayerVo.deliverIdList = deliverIdList;
        startAIVideoPlayHelper(aiVideoPlayerVo);
    }

    /**
     * Returns silently when the source is null or has no deliver id. On success it shows the
     * avatar and copies the request-side id, list and paging fields onto the result. It then
     * stores the result in videoVo, binds the holder at position 0, clears the overlays, starts
     * playback and applies the current mark. A null result shows a toast and binds nothing.
     */
    public void startAIVideoPlayHelper(AIVideoPlayerVo source) {
        if (source == null || StringUtils.isEmpty(source.deliverid)) {//有数据时候要根据id进行检测
            return;
        }
        addSubscription(new GetAIVideoPlayerTask(source.deliverid).exeForObservable().subscribe(new SimpleSubscriber<AIVideoPlayerVo>() {
            @Override
            public void onNext(AIVideoPlayerVo aiVideoPlayerVo) {
                if (aiVideoPlayerVo == null) {
                    ToastUtil.showToast("视频数据异常");
                    return;
                }
                sdvUserImg.setImageURI(aiVideoPlayerVo.icon);

                aiVideoPlayerVo.deliverid = source.deliverid;

                aiVideoPlayerVo.deliverIdList = source.deliverIdList;
                aiVideoPlayerVo.pageSize = source.pageSize;
                aiVideoPlayerVo.pageIndex = source.pageIndex;

                videoVo = aiVideoPlayerVo;
                videoPlayerExpandHolder.onBind(videoVo, 0);
                vGrayLayer.setVisibility(View.GONE);
                ivVideoPlay.setVisibility(View.GONE);
                ivVideoPlayReset.setVisibility(View.GONE);
                playVideoWithPosition();
                updateVideoExpandSuitState(videoVo.suitablestate);
                super.onNext(aiVideoPlayerVo);
            }

            @Override
            public void onError(Throwable t) {
                // An ErrorResult with an empty message returns before reaching super.onError. Any
                // other error goes to the base subscriber.
                if (t instanceof ErrorResult) {
                    ErrorResult bean = (ErrorResult) t;
                    if (StringUtils.isEmpty(bean.getMsg())) {
                        return;
                    }
                    IMCustomToast.makeText(getContext(), bean.getMsg(), IMCustomToast.TYPE_ALERT).show();
                }
                super.onError(t);
            }
        }));
    }

    /**
     * Marks the video read first. It only starts the player when the page is visible, not hidden
     * and the app is in the foreground. Either way it resets the completion flag and hands the
     * view to the presenter, so later onResume and onPause calls act on this player.
     */
    private void playVideoWithPosition() {
        if (getIMActivity() == null) {
            return;
        }
        if (videoVo != null) {
            setAIVideoUnread(videoVo.deliverid);
            AIStrategyWPlayerView playerVideoView = videoPlayerExpandHolder.getMwPlayerVideoView();
            if (playerVideoView != null) {
                if (checkNetWorkStatus() && isUIVisible && !getQuickHandleHiddenState() && isAppInForeground) {
                    playerVideoView.start();
                }
                videoPlayerExpandHolder.setCompletion(false);
                videoLifeCyclePresenter.setMwPlayerVideoView(playerVideoView);
            }
        }
    }

    /**
     * Does nothing once the bean is already read. The flag is cleared and the dot hidden only when
     * the server returns resultcode 0. A failure leaves the video unread, so the next trigger
     * tries again. The parameter is the deliver id to report.
     */
    public void setAIVideoUnread(String delivered) {
        if (!interviewListBean.isIsunread()) {
            return;
        }

        setAIVideoUnreadTask.setDeliverId(delivered);
        addSubscription(submitForObservableWithBusy(setAIVideoUnreadTask)
                .subscribe(new SimpleSubscriber<Wrapper02>() {
                    @Override
                    public void onNext(Wrapper02 wrapper) {
                        super.onNext(wrapper);
                        if (wrapper != null && wrapper.resultcode == 0) {
                            interviewListBean.setIsunread(false);
                            updateVideoReadState();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }

    /**
     * Opening the resume also marks the video read. Tapping the small area or the expand icon
     * expands the player; the close icon first lets the holder tidy its expanded state, then
     * collapses.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_user_detail) { //点击进入简历
            if (interviewListBean == null) return;
            userLayoutClick(v);
            setAIVideoUnread(interviewListBean.getDeliverid());
            ZCMTrace.trace(pageInfo(), "fast_interview_click_detail");

        } else if (viewId == R.id.fl_player_small_deal || viewId == R.id.iv_player_expand) { //视频放大
            videoExpandState = true;
            alertVideoPlayerExpand();
            ZCMTrace.trace(pageInfo(), "fast_interview_click_full");

        } else if (viewId == R.id.iv_video_expand_close) {
            videoPlayerExpandHolder.checkLarge();
            videoExpandState = false;
            alertVideoPlayerExpand();
        } else if (viewId == R.id.iv_player_silence) {
            alertVideoPlayerSound();
        } else if (viewId == R.id.iv_small_cat) {
            // 500 ms tap debounce. Example: taps at 1000 ms and 1300 ms, so the second is ignored.
            // lastClickTime starts at 0, so the first tap always passes.
            long nowTime = System.currentTimeMillis();
            if(nowTime - lastClickTime < 500){
                return;
            }
            lastClickTime = nowTime;
            if(tvSmallCatShow.getVisibility() == View.INVISIBLE){
                showSmallCat();
            } else{
                hideSmallCat();
            }
        } else if(viewId == R.id.tv_quick_handle_in){
            // Quick button path: 1 means suitable, 2 means not suitable, and no tags are sent.
            setSuitableVideo(getVideoVo(),1,new ArrayList<>());
            ZCMTrace.trace(pageInfo(), "fast_interview_click_suitable");
        } else if(viewId == R.id.tv_quick_handle_out){
            setSuitableVideo(getVideoVo(),2,new ArrayList<>());
            ZCMTrace.trace(pageInfo(), "fast_interview_click_not_suitable");
        }
    }

    long lastClickTime = 0;

    /**
     * Used by the quick buttons. It returns early when there is no video, and shows an alert
     * without calling the server when a mark of 1 or 2 already exists. When the server accepts, it
     * updates the bar, the bean and videoVo, marks the video read and advances the pager. A false
     * result leaves everything unchanged.
     */
    private void setSuitableVideo(AIVideoPlayerVo videoVo, int suitablestate, List<String> list) {
        if(videoVo == null){
            return;
        }
        //已经有标记，不允许重复标记
        if (2 == videoVo.suitablestate || 1 == videoVo.suitablestate) {
            if(getIMActivity()!=null){
                IMCustomToast.showAlert(getIMActivity(),"不可重复标记");
            }
            return;
        }
        addSubscription(new AIVideoSetSuitableTask(videoVo.deliverid, suitablestate,list).exeForObservable().subscribe(new SimpleSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean haspass) {
                super.onNext(haspass);
                if (haspass) {
                    updateQuickHandleState(String.valueOf(suitablestate));
                    getInterviewListBean().setMarkStatus(String.valueOf(suitablestate));
                    getVideoVo().suitablestate = suitablestate;
                    updateVideoExpandSuitState(suitablestate);
                    setAIVideoUnread(getInterviewListBean().getDeliverid());//标记已读
                    ZCMTrace.trace(pageInfo(), "dev_tinker_IMQuick_handle_video_index");

                    // 进入下个
                    moveToNextPage();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showErrormsg(t);
            }
        }));
    }

    /**
     * Advancing is left to the host pager and is skipped if the host is not
     * IMQuickHandlerActivity.
     */
    private void moveToNextPage() {
        if (getActivity() instanceof IMQuickHandlerActivity) {
            IMQuickHandlerActivity activity = (IMQuickHandlerActivity) getActivity();
            activity.moveToNextPagerItem(true);
        }
    }

    /**
     * Receives the player holder's events. The empty methods are events this page ignores.
     */
    AIVideoPlayerStrategyVideoHolder.ViewOnClickListener viewOnClickListener = new AIVideoPlayerStrategyVideoHolder.ViewOnClickListener() {
        @Override
        public void OnClickUserView(View view) {
            userLayoutClick(view);
        }

        @Override
        public void OnClickPlayerErrorView(View view, int aiVideoPosition, String vid) {
            // Retrying after a player error fetches the player data again from the start.
            startAIVideoPlay();
        }

        @Override
        public void OnClickPlayerNextView(View view, int aiVideoPosition, AIVideoPlayerVo playerVo) {
        }

        @Override
        public void OnClickPlayerRepeatView(View view, int aiVideoPosition, AIVideoPlayerVo playerVo) {}

        @Override
        public void OnClickQuestionView(View view) {
        }

        // Back from the expanded player: while unmarked ("0"), it opens the dialog with
        // backImValue true, so closing or submitting the dialog collapses the player. Otherwise it
        // collapses directly.
        @Override
        public void OnClickPlayerBackView(View view, int aiVideoPosition, AIVideoPlayerVo playerVo) {
            if("0".equals(interviewListBean.getMarkStatus())){
                openSuitableDialog(true,true);
            } else {
                videoExpandState = false;
                alertVideoPlayerExpand();
            }
        }

        @Override
        public void playVideo(View view, int aiVideoPosition, AIVideoPlayerVo playerVo) {
            // Clears the overlays before playing. The "PLAY_VIDEO_RESTART" tag on the tapped view
            // means replay: it seeks to 0 and resets the bar before starting.
            if (!checkNetWorkStatus() || apvVideoContent == null) {
                return;
            }
            ivVideoPlay.setVisibility(View.GONE);
            ivVideoPlayReset.setVisibility(View.GONE);
            vGrayLayer.setVisibility(View.GONE);
            if ("PLAY_VIDEO_RESTART".equals(view.getTag())) {//点击replay，重新播放
                apvVideoContent.seekTo(0);
                hpbVideoPlay.changeProgress(0);
            }
            apvVideoContent.start();
        }

        @Override
        public void setPlayVideoView() {
            if (!checkNetWorkStatus() || apvVideoContent == null) {
                return;
            }
            ivVideoPlay.setVisibility(View.GONE);
            ivVideoPlayReset.setVisibility(View.GONE);
            vGrayLayer.setVisibility(View.GONE);
        }

        @Override
        public void onPlayerPrepare() {
            if (getActivity() instanceof IMQuickHandlerActivity) {
                IMQuickHandlerActivity activity = (IMQuickHandlerActivity) getActivity();
                alertVideoPlayerSound(activity.isVideoSilence());
            }
        }

        @Override
        public void onPlayerPause() {
            if (vGrayLayer != null && vGrayLayer.getVisibility() == View.GONE) {
                vGrayLayer.setVisibility(View.VISIBLE);
            }
            if (ivVideoPlay != null && ivVideoPlay.getVisibility() == View.GONE && !videoPlayerExpandHolder.getCompletion()) {
                ivVideoPlay.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPlayerCompletion(boolean isTagged, int aiVideoPosition, AIVideoPlayerVo playerVo) {
            vGrayLayer.setVisibility(View.VISIBLE);
            ivVideoPlayReset.setVisibility(View.VISIBLE);
            //弹窗标记
            if(!isTagged){
                openSuitableDialog(true,false);
            }
        }


        @Override
        public void updatePlayProgress(int progress) {
            hpbVideoPlay.changeProgress(progress);
        }

        @Override
        public void onPannelClick(List<String> sit, List<String> unsit, boolean isSelect) {
            if (sit.isEmpty() || unsit.isEmpty()) {
                return;
            }
            openSuitableDialog(isSelect,false, sit, unsit);
        }

        @Override
        public void setRecyclerViewScroll(boolean isScroll) {
        }
    };

    /**
     * While expanded, the cat and quick-handle bar are hidden and the host pager's scrolling is
     * turned off, so a swipe cannot leave the expanded video.
     */
    public void expandVideoView(boolean expand) {
        llSmallCat.setVisibility(expand?View.GONE:View.VISIBLE);
        llQuickHandle.setVisibility(expand?View.GONE:View.VISIBLE);
        ((IMQuickHandlerActivity) getActivity()).setScanScroll(!expand);
    }

    /**
     * Applies videoExpandState to this page and the host. Collapsed, the video frame has margins
     * of 40, 17, 40 and 10 dp; expanded, the margins are 0. The small and big control layers swap.
     * Expanding counts as watching, so it also marks the video read.
     */
    public void alertVideoPlayerExpand() {
        if (videoExpandState) {
            videoPlayerSmallWidth = apvVideoContent.getWidth();
            videoPlayerSmallHeight = apvVideoContent.getHeight();
        }
        if(getIMActivity()!=null){
            ((IMQuickHandlerActivity) getIMActivity()).expandVideoContent(videoExpandState);
            expandVideoView(videoExpandState);
            rlUserMsg.setVisibility(videoExpandState ? View.GONE : View.VISIBLE);
            tvInterviewTime.setVisibility(videoExpandState ? View.GONE : View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flQuickHandleVideo.getLayoutParams();
            layoutParams.setMargins(videoExpandState ? 0 : com.dortefen.client.core.utils.DensityUtil.dip2px(getContext(), 40),
                    videoExpandState ? 0 : com.dortefen.client.core.utils.DensityUtil.dip2px(getContext(), 17),
                    videoExpandState ? 0 : com.dortefen.client.core.utils.DensityUtil.dip2px(getContext(), 40),
                    videoExpandState ? 0 : com.dortefen.client.core.utils.DensityUtil.dip2px(getContext(), 10));
            flQuickHandleVideo.setLayoutParams(layoutParams);
            flPlayerSmallDeal.setVisibility(videoExpandState ? View.GONE : View.VISIBLE);
            apvVideoContent.setPlayerState(videoExpandState);
            rlPlayerBigDeal.setVisibility(videoExpandState ? View.VISIBLE : View.GONE);
        }
        checkNetWorkStatus();
        if(videoExpandState){
            setAIVideoUnread(interviewListBean.getDeliverid());
        }
    }

    /**
     * Flips the activity-wide mute flag. Example: sound on (false) becomes true, the "sound off"
     * toast shows and the player is muted. The new value is then saved on the activity for other
     * pages.
     */
    public void alertVideoPlayerSound() {
        if (getActivity() instanceof IMQuickHandlerActivity) {
            IMQuickHandlerActivity activity = (IMQuickHandlerActivity) getActivity();
            boolean isSilence = !activity.isVideoSilence();
            IMCustomToast.show(getIMActivity(), isSilence ? "声音已关闭" : "声音已打开");
            alertVideoPlayerSound(isSilence);
            activity.setVideoSilence(isSilence);
        }
    }

    /**
     * Sets the player mute, the matching icon and a trace event. It is also called on every
     * prepare, not only on user taps.
     */
    public void alertVideoPlayerSound(boolean isMute) {
        apvVideoContent.setMute(isMute);
        ivPlayerSilence.setImageDrawable(getResources().getDrawable(isMute ? R.drawable.icon_video_play_silence : R.drawable.icon_video_play_noisy));
        ZCMTrace.trace(pageInfo(), isMute?"fast_interview_voice_close":"fast_interview_voice_open");
    }


    public IMQuickHandleVideoList.InterviewListBean getInterviewListBean() {
        return interviewListBean;
    }

    @Override
    public void onSelected(int position) {

    }

    public AIVideoPlayerVo getVideoVo() {
        return videoVo;
    }

    /**
     * Needs videoVo for the deliver id. If the result allows a skip, it opens the resume in a web
     * view. Otherwise it shows the server's alert message, and a null result shows the generic
     * error.
     */
    private void userLayoutClick(View view) {
        if (videoVo == null) return;
        aiVideoUserResumeInfoTask.setDeliverid(videoVo.deliverid);
        addSubscription(submitForObservable(aiVideoUserResumeInfoTask).subscribe(new SimpleSubscriber<AIVideoUserResumeInfoTask.Result>() {
            @Override
            public void onNext(AIVideoUserResumeInfoTask.Result result) {
                super.onNext(result);
                if (result != null && getIMActivity() != null) {//判断返回结果  跳转
                    if (result.resumeSkip) {
                        CommonWebViewActivity.startActivity(getIMActivity(), result.skipTitle, result.skipUrl);
                        ZCMTrace.trace(pageInfo(), "bjob_ai_interview_play_detail_user_icon_click_resume");// 点击头像，跳转简历
                        return;
                    }
                    IMCustomToast.showFail(getIMActivity(), result.alertMsg);
                } else {
                    showErrormsg();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showErrormsg(t);
            }
        }));
    }

    /**
     * Entry point that uses the tag lists carried in videoVo. It stops when the activity is gone,
     * the video is not loaded, or a mark already exists (isMarked shows a toast in that case).
     */
    public void openSuitableDialog(boolean expandImValue, boolean backImValue) {
        if(!checkActivity()){
            return;
        }
        AIVideoPlayerVo vo = getVideoVo();
        if(vo == null){
            return;
        }
        if(isMarked(vo)){
            return;
        }
        openSuitableDialog(expandImValue,backImValue,vo.suitTagList,vo.unsuitTagList);
    }

    //判断数据是否有标记 及时展示
    private boolean isMarked(AIVideoPlayerVo vo) {
        if(vo == null){
            return false;
        }
        if (1 == vo.suitablestate || 2 == vo.suitablestate) {
            if(getIMActivity() != null){
                IMCustomToast.showFail(getIMActivity(),"已经标记过了哦");
            }
            return true;
        }
        return false;
    }

    //弹出合适/不合适标记弹框
    private void openSuitableDialog(boolean expandImValue, boolean backImValue,List<String> sit,List<String> unsit){
        if(aiVideoSetSuitableDialog != null && aiVideoSetSuitableDialog.isShowing()){
            return;
        }
        SuitDialogPrepare();

        if(!checkActivity()){
            return;
        }

        if(sit == null || sit.isEmpty() ||unsit == null || unsit.isEmpty()){
            return;
        }
        aiVideoSetSuitableDialog.isSuitable(expandImValue);
        aiVideoSetSuitableDialog.addTagRes(sit, unsit);
        aiVideoSetSuitableDialog.show();
        aiVideoSetSuitableDialog.setSuitableNextListener(new AIVideoSetSuitableDialog.SuitableNextListener() {
            @Override
            public void onDialogClose() {
                if(videoPlayerExpandHolder !=null){
                    videoPlayerExpandHolder.hideControlWidgets(false);
                }

                if(backImValue && checkActivity()){
                    videoExpandState = false;
                    alertVideoPlayerExpand();
                }
            }

            @Override
            public void noSuitableCheckOnClick() {
                if (!checkActivity()) return;
            }

            @Override
            public void suitableCheckOnClick() {
                if (!checkActivity()) return;
            }

            @Override
            public void sendReportOnClick(boolean suitable, List<String> tags) {
                // The dialog's suitable choice maps to 1 and unsuitable to 2. backImValue decides
                // whether a successful send also collapses the player.
                setSuitableVideo(backImValue, suitable?1:2, tags);
                ZCMTrace.trace(pageInfo(),suitable?"fast_interview_click_suitable":"fast_interview_click_not_suitable");
            }
        });
        if(videoPlayerExpandHolder!=null){
            videoPlayerExpandHolder.hideControlWidgets(true);
        }
    }

    /**
     * The cast assumes the host activity is an RxActivity. Touching outside the dialog cancels it.
     */
    private void SuitDialogPrepare(){
        if(!checkActivity()){
            return;
        }
        aiVideoSetSuitableDialog = new AIVideoSetSuitableDialog((RxActivity)getIMActivity(), R.style.video_dialog_goku);
        aiVideoSetSuitableDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Required before any dialog work, because showing a dialog on a finishing or destroyed
     * activity fails.
     */
    private boolean checkActivity() {
        //检测当前页面如果被回收了所有功能暂不执行
        return getIMActivity() != null && !getIMActivity().isFinishing() && !getIMActivity().isDestroyed();
    }
    //有标记不能重复标记
    private void setSuitableVideo(boolean isAction,int suitableState,List<String> tags) {
        if(getVideoVo() == null){
            return;
        }
        if (2 == getVideoVo().suitablestate || 1 == getVideoVo().suitablestate) {
            if(getIMActivity()!=null){
                IMCustomToast.showAlert(getIMActivity(),"不可重复标记");
            }
            return;
        }
        addSubscription(submitForObservable(new AIVideoSetSuitableTask(getVideoVo().deliverid, suitableState, tags))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean hasPass) {
                        super.onNext(hasPass);
                        if (!hasPass) return;
                        if (aiVideoSetSuitableDialog != null) aiVideoSetSuitableDialog.dismiss();

                        interviewListBean.setMarkStatus(suitableState + "");
                        getVideoVo().suitablestate = suitableState;
                        updateVideoExpandSuitState(suitableState);
                        if(isAction){
                            videoExpandState = false;
                            alertVideoPlayerExpand();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showErrormsg(t);
                    }
                }));
    }

    /**
     * Pushes the mark to the holder's expanded controls and to the quick-handle bar.
     * initShowRightState reads videoVo, so callers update videoVo.suitablestate first.
     */
    public void updateVideoExpandSuitState(int suitablestate) {
        if (videoPlayerExpandHolder != null)
            videoPlayerExpandHolder.onVideoSuitChoice(suitablestate);
        if(videoPlayerExpandHolder != null)
            videoPlayerExpandHolder.initShowRightState(videoVo);

        updateQuickHandleState(String.valueOf(suitablestate));
    }

    /**
     * Only "0", "1" and "2" change the bar; any other value leaves it as it is.
     */
    public void updateQuickHandleState(String markStatus){
        switch (markStatus){
            case "0":
                showQuickHandleAction();
                break;
            case "1":
                showQuickHandleInState();
                break;
            case "2":
                showQuickHandleOutState();
                break;
        }
    }

    /**
     * When the static check says this network change needs a warning and the video is playing, it
     * creates the dialog if missing and pauses playback. The dialog is shown only in the expanded
     * layout. A change to WIFI closes the dialog and resumes if the app is in the foreground, the
     * video is not playing and it has not completed.
     */
    public void dealNetWorkStateAlert(String NetWorkType, boolean changeNet) {
        if (VideoStrategyPlayerNetWorkStatusDialog.isShowDialog(NetWorkType, changeNet)) {
            if (apvVideoContent != null && apvVideoContent.isPlaying()) {
                if (videoPlayerNetWorkStatusDialog == null && getIMActivity() != null) {
                    videoPlayerNetWorkStatusDialog = VideoStrategyPlayerNetWorkStatusDialog
                            .getDialog(getIMActivity(), view -> netWorkTipDialogClick(view));
                }
                if (videoPlayerNetWorkStatusDialog != null) {
                    if (videoExpandState) {
                        videoPlayerNetWorkStatusDialog.show();
                    }
                    apvVideoContent.pause();
                }
            }
        }
        if (changeNet && "WIFI".equals(NetWorkType)) {
            if (videoPlayerNetWorkStatusDialog != null) {
                videoPlayerNetWorkStatusDialog.dismiss();
                if (isAppInForeground && apvVideoContent != null && !apvVideoContent.isPlaying() && !videoPlayerExpandHolder.getCompletion()) {
                    this.apvVideoContent.start();
                }
            }
        }
    }

    /**
     * A null view means the dialog's back action, which collapses the player; any clicked view
     * means the user chose to keep watching, so playback resumes.
     */
    private void netWorkTipDialogClick(View v) {
        if (v == null) {
            videoExpandState = false;
            alertVideoPlayerExpand();
        } else {
            if (this.apvVideoContent != null) {
                this.apvVideoContent.start();
            }
        }
    }

    /**
     * Initialised when the fragment is constructed, so it is set before any lifecycle callback
     * even though it is declared last.
     */
    private VideoLifeCyclePresenter videoLifeCyclePresenter = new VideoLifeCyclePresenter();

    private boolean checkNetWorkStatus() {
        return true;
    }
}
